/*
 * Supplies the Spanish wording for the FCSDK_ERR_ message keys as a fixed two-column table that
 * callers read through getContents. The table is built once when the class initializes and is then
 * held in a static field, so every instance hands out the same rows and nothing has to be called
 * before reading it. Each row pairs a key string with its text, and whatever resolves a key reads
 * the row's second cell. One key, FCSDK_ERR_LOVRANGESEPARATOR, holds the separator "..." rather
 * than an error sentence.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * Adds nothing to Resdk_DeskIFC beyond the Spanish table and its accessor. The _es suffix follows
 * the language-suffix naming that java.util.ResourceBundle uses when choosing a variant for a
 * locale. The French variant next to it carries the same key strings in the same order.
 */
public class Resdk_DeskIFC_es extends Resdk_DeskIFC
{
	static private final Object[][] CONTENTS =
	{
		{ "FCSDK_ERR_RAS_NOT_AVAILABLE", "No hubo ning\u00fan servidor disponible para" + " procesar la solicitud. Vuelva a intentarlo m\u00e1s tarde." },
		{ "FCSDK_ERR_RAS_RETURN_NO_RESULT", "El servidor no devuelve ning\u00fan resultado. El servidor" + " debe estar inactivo." },
		{ "FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "El resultado devuelto por el servidor no es v\u00e1lido. El servidor" + " debe estar inactivo." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "Se produjo un error al abrir el documento." + " No se puede analizar la respuesta de XML del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "Se produjo un error al recuperar una lista de valores. No se puede analizar la respuesta de XML del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "Se produjo un error el recuperar proveedores de datos." + " No se puede analizar la respuesta de XML del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "Se produjo un error al recuperar peticiones. No se puede analizar la respuesta" + " de XML del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "Se produjo un error al recuperar el mapa de informes. " + "No se puede analizar la respuesta de XML del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "Se produjo un error al recuperar la vista. " + "No se puede analizar la respuesta de XML del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "Se produjo un error al recuperar los conjuntos de registros. No se pudo analizar la respuesta de XML del servidor." },
		{ "FCSDK_ERR_RAS_CONNECTION_FAILED", "Se produjo un error al intentar conectar con el servidor RAS y obtener la conexi\u00f3n." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "No se puede analizar la respuesta XML recibida del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "Se produjo un error al recuperar la imagen. " + "No se puede analizar la respuesta XML recibida del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "Se produjo un error al guardar el documento. " + "No se puede analizar la respuesta XML recibida del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "Se produjo un error al establecer las peticiones. " + "No se puede analizar la respuesta XML recibida del servidor." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "Se produjo un error al cerrar el documento. " + "No se puede analizar la respuesta XML recibida del servidor." },
		{ "FCSDK_ERR_NOTSUPPORTED", "Esta funci\u00f3n no es compatible para cliente completo." },
		{ "FCSDK_ERR_GET_STORAGETOKEN_FAILED", "No se pudo obtener el token de almacenamiento." },
		{ "FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "Se produjo un error en el servidor al recuperar las peticiones de consulta del documento." },
		{ "FCSDK_ERR_GET_LOV_FAILED", "Se produjo un error en el servidor al recuperar una lista de valores." },
		{ "FCSDK_ERR_GET_DP_FAILED", "Se produjo un error al recuperar resultados de proveedores de datos." },
		{ "FCSDK_ERR_GET_VIEW_FAILED", "Se produjo un error al recuperar la vista." },
		{ "FCSDK_ERR_GET_VALUE_FAILED", "Se produjo un error al recuperar los valores." },
		{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "Se produjo un error en el servidor al recuperar el documento" + " del token de almacenamiento." },
		{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "No se pudo recuperar el documento con el token obsoleto" + " pasado." },
		{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "No se pudo recuperar el documento con el token incorrecto" + " pasado." },
		{ "FCSDK_ERR_GET_REPORT_FAILED", "Se produjo un error al obtener el informe." },
		{ "FCSDK_ERR_GET_TREENODE_FAILED", "Se produjo un error en el servidor al recuperar el nodo de \u00e1rbol" + " solicitado." },
		{ "FCSDK_ERR_GET_ROWVALUE_FAILED", "Se produjo un error en el servidor al recuperar los valores de filas." },
		{ "FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "No se puede abrir el documento ya que se guard\u00f3 con la" + " opci\u00f3n \\\"Contrase\u00f1a de escritura\\\". Pida" + " al publicador del documento que elimine la" + " contrase\u00f1a y vuelva a intentarlo." },
		{ "FCSDK_ERR_PROTECTION_PASSWORD", "No se puede abrir el documento ya que se guard\u00f3 con la" + " opci\u00f3n \\\"Contrase\u00f1a de protecci\u00f3n\\\". Pida" + " al publicador del documento que elimine la" + " contrase\u00f1a y vuelva a intentarlo." },
		{ "FCSDK_ERR_DOC_CLOSED", "El documento ya est\u00e1 cerrado." },
		{ "FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "Se produjo un error al recuperar el nodo de la ruta" + " de acceso especificada." },
		{ "FCSDK_ERR_USERINPUT_FOR_PROMPT", "Se requiere informaci\u00f3n del usuario para la petici\u00f3n." },
		{ "FCSDK_ERR_VIEW_UTF8", "Se produjo un error al visualizar en UTF8." },
		{ "FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "El motor de informes no est\u00e1 disponible." },
		{ "FCSDK_ERR_INVALIDENCODE", "La codificaci\u00f3n no es compatible." },
		{ "FCSDK_ERR_EMPTYLOV", "La lista de valores est\u00e1 vac\u00eda." },
		{ "FCSDK_ERR_LOVRANGESEPARATOR", "..." },
		{ "FCSDK_ERR_OPEN_DOC_FAILED", "Se produjo un error al abrir el documento." },
		{ "FCSDK_ERR_SAVEAS_OVERWRITE", "No se puede guardar el documento con el mismo nombre." + " Esta funci\u00f3n no es compatible." },
		{ "FCSDK_ERR_INVALID_VIEW_TYPE", "No se admite el tipo de vista solicitado" + "." },
		{ "FCSDK_ERR_INVALID_PAGE", "La p\u00e1gina solicitada no existe." },
                { "FCSDK_ERR_INVALID_PATH", "La ruta de acceso especificada no es v\u00e1lida." },
                { "FCSDK_ERR_INVALID_SUPPORTED_VIEW", "La vista compatible solicitada no es v\u00e1lida." },
                { "FCSDK_ERR_INVALID_SECTION", "La secci\u00f3n especificada no es v\u00e1lida." },
                { "FCSDK_ERR_INVALID_NOTSUPPORTED", "El contexto est\u00e1 vac\u00edo." },
                { "FCSDK_ERR_INVALID_NODATAPROVIDERS", "No hay ning\u00fan proveedor de datos disponible." },
                { "FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", " No hay dicha etiqueta en la vista HTML. " },
                { "FCSDK_ERR_INVALID_LOVNOTFILLED", "Todav\u00eda no se rellena la Lista de valores." },
                { "FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "\u00cdndice de columna no v\u00e1lido para obtener el conjunto" + " de registros." },
                { "FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "\u00cdndice de fila no v\u00e1lido para definir el contenido" + " en un conjunto de registros." },
                { "FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "No se admite el formato del informe de salida requerido." },
                { "FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "La interfaz requerida no existe." },
                { "FCSDK_ERR_INVALID_REPORTMAP_INDEX", "\u00cdndice del mapa de informe no v\u00e1lido." },
                { "FCSDK_ERR_INVALID_REPORTNAME", "Nombre de informe no v\u00e1lido." },
                { "FCSDK_ERR_INVALID_REPORTID", "ID de informe no v\u00e1lido." },
                { "FCSDK_ERR_INVALID_CHARSET", "Juego de caracteres no v\u00e1lido." },
                { "FCSDK_ERR_INVALID_NODOCPROPERTIES", "El documento no tiene ninguna propiedad." },
                { "FCSDK_ERR_INVALID_XMLVIEW_FILTER", "No se admite el filtro de vista XML solicitado." },
                { "FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "El nombre de archivo especificado no es v\u00e1lido." },
                { "FCSDK_ERR_INVALID_REPORT_SELECTED", "El informe solicitado no existe." },
                { "FCSDK_ERR_FLUSH_CACHE", "La instancia del documento ya no est\u00e1 disponible. Vuelva a abrir el" + " documento." }
	};

	/**
	 * Returns the prepared table without building or converting anything. Repeated calls are
	 * therefore cheap and each one yields the identical array, whatever state the instance is in.
	 */
	public Object[][] getContents()
	{
		// Hands back the shared static array itself rather than a copy. The final modifier only
		// stops the field from being reassigned, so the array and its rows can still be changed. A
		// caller that writes into the returned array or one of its rows changes the Spanish
		// messages for every instance of this class from then on.
		return CONTENTS;
	}
}
