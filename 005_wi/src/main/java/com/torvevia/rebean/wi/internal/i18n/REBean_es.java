/*
 * Supplies a fixed Spanish message table for the reporting SDK's internal strings, kept in a
 * static two-column array of keys and texts. The table holds error texts for argument, server,
 * storage, filter, drilling, input form and custom element failures. It also holds short labels
 * such as "Recuento:" and "Suma:", page format names, gradient orientation names and custom
 * element property names and descriptions. The array is built once, when the class is initialized,
 * and getContents hands it out on request, so there is no call order to respect and no
 * per-instance state.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Adds nothing to REBean except the table returned by getContents, so every other behaviour of an
 * instance comes from the superclass. Keys are the same identifiers in each row, while the second
 * element carries the text; some texts stay in English or equal their key, for example "A4",
 * "Letter" and "B4 Japanese Industrial Standards (JIS)", and those are the values handed out as
 * they stand.
 */
public class REBean_es extends REBean {
	private static final Object[][] CONTENTS = {
    {"InvalidSectionPathFormat", "El formato de la ruta de acceso de la secci\u00F3n no es v\u00E1lida."},
	{"InvalidSectionPath", "La ruta de acceso de la secci\u00F3n no es v\u00E1lida."},
	{"InvalidArray", "La matriz no es v\u00E1lida en este contexto."},
	{"InvalidLovType", "El argumento LovType no es v\u00E1lido en este contexto." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"InvalidBatchSize", "El tama\u00f1o de proceso por lotes no puede ser ni negativo ni igual a cero."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InvalidOutputFormatType", "El argumento OutputFormatType no es v\u00E1lido en este contexto." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"XmlWriteException", "Error al elaborar el mensaje para enviar al servidor de Web Intelligence. P\u00F3ngase en contacto con el administrador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ServerCommException", "Error al llamar al servidor de Web Intelligence. P\u00F3ngase en contacto con el administrador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ClassLoadError", "No se pudo cargar un componente necesario. P\u00F3ngase en contacto con el administrador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ServerXmlInvalid", "El servidor de Web Intelligence devolvi\u00F3 un XML no v\u00E1lido. P\u00F3ngase en contacto con el administrador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"StorageGetFromFail", "Se produjo un error al recuperar el documento del token de almacenamiento." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"StorageGetFromObsolete", "No se pudo recuperar el documento con el token obsoleto pasado." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"StorageGetFromMalformed", "No se pudo recuperar el documento con el token incorrecto pasado." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"StorageGetFail", "SDK - Error al obtener el archivo de salida del documento." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"CouldNotReachServer", "No se pudo alcanzar el servidor de Web Intelligence. P\u00F3ngase en contacto con el administrador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ArgumentExceptionPattern", "{0}: {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ArgumentOutOfRange", "El argumento est\u00E1 fuera del rango." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"UserInputForPrompt", "Se requiere la informaci\u00F3n del usuario para una petici\u00F3n de orden en la consulta." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"UserInputForContext", "Es necesaria la informaci\u00F3n del usuario para seleccionar un contexto de universo para la consulta." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"TooManyOperands", "Hay demasiados operandos para el operador actual." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"NotEnoughOperands", "No hay suficientes operandos para el operador actual." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"FltrNoPrompts", "Las peticiones de orden no son posibles en filtros creados a nivel del informe." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"FltrNoPrecondOperand", "No puede modificar operadores y operandos en condiciones predefinidas." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"NoFcOperand", "Falta FilterConditionOperand." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"LikeOperatorOnNonText", "Los operadores COMO y DIFERENTE_DE s\u00F3lo se permiten en objetos ObjectType.TEXT." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"IllegalOperatorOnDocFilter", "El operador especificado no se puede aplicar en un filtro de documento." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"UnableToAttachALov", "No se puede vincular una LOV a la petici\u00F3n de orden cuyo objeto de origen asociado no tiene una LOV." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"IncompatibleObjsComparison", "Hay objetos de origen de datos incompatibles en la comparaci\u00F3n de la condici\u00F3n del filtro." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ObjectNameMask", "=????" }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ExprNotInAxis", "La expresi\u00F3n no se encuentra en el eje." }, //$NON-NLS-1$ //$NON-NLS-2$
    {"OnlyMeasureObj", "S\u00F3lo se permiten objetos de tipo indicador en este eje." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"MeasureInSection", "No se puede basar una secci\u00F3n en un objeto de tipo indicador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"TwoExprInSection", "No se puede agregar m\u00E1s de una expresi\u00F3n a un eje de la secci\u00F3n." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"CircularAttachment", "No se pueden utilizar datos adjuntos circulares." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ExprNotInCell", "La expresi\u00F3n es distinta a la expresi\u00F3n de la celda de tabla." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"AttachDifferentContainer", "No se puede adjuntar a elementos que no est\u00E1n en el mismo ReportElementContainer." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"HorAttachmentOnSection", "No se permite crear datos adjuntos horizontales en una secci\u00F3n." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"CannotRemoveBody", "No se permite eliminar todas las filas y columnas del cuerpo de la tabla. Debe permanecer por lo menos una fila y una columna." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"OnlyDimensionObj", "En este eje s\u00F3lo se permiten objetos de tipo dimensi\u00F3n e informaci\u00F3n." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"NoAdditionalObj", "No se permite ning\u00FAn objeto adicional para agregarlo en un eje de un bloque basado en la forma del bloque." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"DoubleSideAttachment", "Este elemento del informe no puede tener datos adjuntos de doble cara." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"CellRemoved", "Se ha eliminado una celda de esta tabla." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"EmptyQuery", "No se permite ejecutar una consulta vac\u00EDa." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"CannotDeleteLastDP", "No se puede eliminar el \u00FAltimo proveedor de datos." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"DPNameExists", "Ya existe un proveedor de datos con el nombre especificado." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"UncompatibleCombinedQueries", "Existen objetos del resultado no compatibles en consultas combinadas." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"AreCombinedQueries", "No se puede utilizar DataProvider.getQuery() para obtener consultas combinadas." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"NotEnoughDSObjects", "No existen suficientes objetos del origen de datos para suprimir la expresi\u00F3n." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"DSObjectNameExists", "No se puede crear el v\u00EDnculo. Ya existe uno con el nombre ({0})." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"OutOfRangeWhileUpdting", "No se puede actualizar CustomSortLov con una nueva lista de valores que es mayor que el tama\u00F1o admitido." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"OutOfRangeWhileCreating", "No se puede crear CustomSortLov cuando el tama\u00F1o de la LOV de Report Expression es mayor que el tama\u00F1o admitido de CustomSortLov." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"OutOfRangeWhileEditing", "No se puede editar CustomSortLov cuando el tama\u00F1o de la LOV de Report Expression es mayor que el tama\u00F1o admitido de CustomSortLov." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"SessionInitFail", "SDK - Error al inicializar la sesi\u00F3n del servidor." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"UnableToLoadSessionTypeProperties", "No se puede cargar el archivo sessiontype.properties." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"SessionTimeOut", "La sesi\u00F3n de Web Intelligence ya no es v\u00E1lida." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"CouldNotWriteStream", "No se pudo escribir la secuencia de salida. P\u00F3ngase en contacto con el administrador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"EngineTransformer", "SDK - Error al obtener un convertidor de XML." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ConfigTempFail", "Error al obtener el directorio temporal desde el archivo webi.properties. P\u00F3ngase en contacto con el administrador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"DPResultFail", "SDK - Error al obtener el resultado de PD." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"DrillSerialize", "SDK - Error al serializar XML para la exploraci\u00F3n." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"DrillXml", "SDK - Error al crear XML Factory." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"EngineTranslet", "SDK - Error al crear una instancia de translet." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"StorageCreateFail", "SDK - Error al crear el archivo Storage desde el directorio temporal." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ViewParser", "SDK - Error al obtener el ID del analizador XML." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"ViewTransform", "SDK - Error al convertir de XML a HTML." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"OutOfMemory", "No se pudo obtener el contenido; no hay suficiente memoria. P\u00F3ngase en contacto con el administrador." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"RecordsetCacheError", "Ocurrieron errores al acceder al archivo en cach\u00E9." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"InvalidPromptOperation", "Se\u00F1ala una operaci\u00F3n no v\u00E1lida con peticiones de entrada." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"InvalidComparisonOperator", "El valor del operador de comparaci\u00F3n debe ser ANY." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"DifferentPaddingValues", "Valores diferentes para el relleno solicitado (superior/inferior o izquierda/derecha)." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"AlerterIDInvalid", "El identificador del alertador no es v\u00E1lido." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"InvalidVariableQualification", "Calificaci\u00F3n de variable no v\u00E1lida: {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"FormulaAsVariableDimension", "No se puede crear una variable con una f\u00F3rmula como dimensi\u00F3n asociada: {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"VariableDimensionNotDimension", "No es una dimensi\u00F3n: {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"VariableNameExists", "El nombre de variable ya se est\u00E1 usando: {0}." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"RecordSetIsClosed", "El conjunto de registros est\u00E1 cerrado."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"SectionHeaderName", "Secci\u00F3n:" },
	{"FormulaOnDocFilter", "No se puede crear un filtro de documento en una f\u00F3rmula." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"CouldNotHandleReportElementCopy", "No se puede copiar el elemento de informe en este contenedor." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"CommentTextTooLong", "Su comentario es demasiado largo. No puede superar los {0} bytes." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"EmptyCommentText", "No puede crear comentarios vac\u00EDos ni comentarios que solo contengan espacios." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"Block", "Bloquear"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"Cell", "Celda"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"Comment", "Comentario"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InvalidServerProtocolVersion", "La versi\u00F3n del servidor es incompatible con esta versi\u00F3n del cliente. P\u00F3ngase en contacto con el administrador de BusinessObjects." },
	{"CountLabel", "Recuento:"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"MinLabel", "M\u00EDn.:"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"MaxLabel", "M\u00E1x.:"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"SumLabel", "Suma:"}, //$NON-NLS-1$ //$NON-NLS-2$
    {"TotalLabel", "Total:"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"PercentLabel", "Porcentaje:"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"AverageLabel", "Promedio:"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"PercentHeader", "Porcentaje"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"UnableFetchInRandomOrder", "Las consultas combinadas no son compatibles con el modo de obtener orden aleatorio."}, //$NON-NLS-1$ //$NON-NLS-2$
    {"InavalidPathIndex", "Ruta no v\u00E1lida: \u00EDndice={0}, tama\u00F1o={1}." }, //$NON-NLS-1$ //$NON-NLS-2$
    {"MapPath", "SDK - Ruta no v\u00E1lida para el mapa de informes." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"SamplingIncompatibleWithCombinedQuery", "Las consultas combinadas no son compatibles con el modo de muestreo activado."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"OutRowColumnAttachment", "No se puede adjuntar en un elemento con valores de fila o columna distintos." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"BreakNotFoundInTable", "No se ha definido una ruptura en la tabal actual." }, //$NON-NLS-1$ //$NON-NLS-2$
	{"InvalidResourceStream", "No se han podido leer {0} bytes del flujo especificado."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"AlerterNotInDictionary", "El alertador no est\u00E1 definido en el documento actual." },//$NON-NLS-1$ //$NON-NLS-2$
	{"IllegalTrackDataChangeState", "El seguimiento de cambios de los datos debe estar activo para realizar la acci\u00F3n de seguimiento de cambio de datos."},
	{"RestrictionViolation", "La expresi\u00F3n proporcionada infringe una de las restricciones de alimentador."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"VisualizationFramework", "Ocurri\u00F3 una excepci\u00F3n en el entorno de visualizaci\u00F3n."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"NoAxisForFeed", "No se puede encontrar ning\u00FAn eje para el alimentador especificado."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"RenderSampleVisualization", "La estructura de visualizaci\u00F3n no puede presentar la muestra."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"IllegalDrillState", "El modo de exploraci\u00F3n debe estar activo para realizar acciones de exploraci\u00f3n"}, //$NON-NLS-1$ //$NON-NLS-2$

    {"ReportTitle", "T\u00EDtulo del informe"},
	{"ReportName", "Informe"},
	{"PredefinedPageFormat_A4", "A4"},
	{"PredefinedPageFormat_A3", "A3"},
	{"PredefinedPageFormat_A2", "A2"},
	{"PredefinedPageFormat_A1", "A1"},
	{"PredefinedPageFormat_A0", "A0"},
	{"PredefinedPageFormat_LETTER", "Letter"},
	{"PredefinedPageFormat_SIX_3_4_ENVELOPE", "N.\u00BA de sobre 6 3/4"},
	{"PredefinedPageFormat_A5", "A5"},
	{"PredefinedPageFormat_A6", "A6"},
	{"PredefinedPageFormat_B4", "B4"},
	{"PredefinedPageFormat_B4_JIS", "B4 Japanese Industrial Standards (JIS)"},
	{"PredefinedPageFormat_B5", "B5"},
	{"PredefinedPageFormat_B5_JIS", "B5 Japanese Industrial Standards (JIS)"},
	{"PredefinedPageFormat_ENVELOPE_9", "N.\u00BA de sobre 9"},
	{"PredefinedPageFormat_ENVELOPE_C5", "Sobre C5"},
	{"PredefinedPageFormat_ENVELOPE_C6", "Sobre C6 "},
	{"PredefinedPageFormat_ENVELOPE_DL", "Sobre DL"},
	{"PredefinedPageFormat_EXECUTIVE", "Executive"},
	{"PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "German legal fanfold"},
	{"PredefinedPageFormat_GERMAN_STD_FANFOLD", "German standard fanfold"},
	{"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "Japanese chou 3"},
	{"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "Japanese chou 4"},
	{"PredefinedPageFormat_LEDGER_TABLOID", "Ledger tabloid"},
	{"PredefinedPageFormat_LEGAL", "Oficio"},
	{"GradientOrientation_HORIZONTAL", "Horizontal"},
	{"GradientOrientation_HORIZONTAL_INVERSE", "Invertido horizontalmente"},
	{"GradientOrientation_VERTICAL", "Vertical"},
	{"GradientOrientation_VERTICAL_INVERSE","Invertido verticalmente"},
	{"GradientOrientation_DIAGONAL_UP", "Diagonal hacia arriba"},
	{"GradientOrientation_DIAGONAL_UP_INVERSE","Diagonal hacia arriba invertida"},
	{"GradientOrientation_DIAGONAL_DOWN", "Diagonal hacia abajo"},
	{"GradientOrientation_DIAGONAL_DOWN_INVERSE","Diagonal hacia abajo invertida"},
	{"InvalidDrillAction", "No se puede realizar una acci\u00F3n de exploraci\u00F3n; comando de acci\u00F3n de exploraci\u00F3n incorrecto."},
	{"CannotPerformDrillAction", "No se puede realizar la acci\u00F3n de exploraci\u00F3n. Faltan par\u00E1metros del contexto o de las peticiones."},
	{"Alerter", "Alertador"},
	{"InvalidReportPartReference", "No es posible recuperar las partes de informe solicitadas. O bien las referencias de las partes del informe no son v\u00E1lidas o los datos correspondientes ya no existen."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"NoCssException", "No se encuentra ning\u00FAn CSS registrado para este documento."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"SameCssException", "El CSS seleccionado ya lo est\u00E1 usando el documento actual."}, //$NON-NLS-1$ //$NON-NLS-2$

	{"InvalidFormulaException", "No se puede analizar la f\u00F3rmula {0} {1}."}, //$NON-NLS-1$ //$NON-NLS-2$

	// InputForm internationalized error messages
	{"InputFormDocumentBuilderException", "No se puede crear el elemento XML InputForms."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormUnfoundNodeException", "No se puede encontrar el nodo {0} en el XML: {1}"}, //$NON-NLS-1$ //$NON-NLS-2$

	{"InputFormCannotCreateNodeException", "No se ha podido crear el nodo {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormCannotReadAttributeException", "No se ha podido leer el atributo {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormCannotRemoveInputForm", "No se ha podido eliminar el formulario de entrada con el ID {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormCannotRemoveTarget", "No se ha podido eliminar el destino con ID {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormTransformerException", "No se puede transformar XML en cadena."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormWrongReportIDException", "No se puede recuperar el ID de informe: {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormCurrentFilterValuesException", "Error al obtener los valores de filtro actuales"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InvalidInputFormException", "El formulario de entrada {0} no es v\u00E1lido: {1}"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormUpdateDocPropertyException", "Error al actualizar la propiedad del documento para formularios de entrada"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormSetDocPropertyException", "No se puede actualizar la propiedad del documento para el ID del informe: {0}"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormCannotMoveToGlobalException", "No se puede mover el formulario de entrada al documento"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormCannotMoveToLocalException", "No se puede mover el formulario de entrada al informe actual"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"InputFormCannotUpdateInputFormException", "No se puede actualizar el formulario de entrada"}, //$NON-NLS-1$ //$NON-NLS-2$
	{"CustomElement", "Se ha producido una excepci\u00F3n en una acci\u00F3n que implica elementos personalizados."},
	{"CustomElementServerList", "Se ha producido una excepci\u00F3n al intentar obtener la lista de servidores de elementos personalizados de terceros registrados."},
	{"CustomElementInitialization", "Se ha producido una excepci\u00F3n al recuperar informaci\u00F3n serializada del elemento personalizado."},
	{"CustomElementAvailableTypes", "Se ha producido una excepci\u00F3n al recuperar los metadatos de alimentaci\u00F3n del servicio de elementos personalizados de terceros."},
	{"CustomElementFeeding", "Se ha producido una excepci\u00F3n al recuperar los metadatos de alimentaci\u00F3n del serviciode elementos personalizados de terceros."},
	{"CustomElementInvalidServerInfo", "Se ha producido esta excepci\u00F3n cuando Web Intelligence no puede ubicar un servidor de terceros. Este servidor de terceros puede que no est\u00E9 registrado en el CMS o que est\u00e9 desactivado. Tambi\u00e9n puede que est\u00e9 desconectado."},
	{"CustomElementInvalidVisualizationType", "Esta excepci\u00F3n se inicia cuando el tipo de un elemento personalizado existente no existe en este servidor de terceros."},
	{"CustomElementSetting", "Se ha producido una excepci\u00F3n al recuperar los metadatos de configuraci\u00f3n del servicio de elementos personalizados de terceros."},


   	// Custom element property categories
	{"General", "General"}, //$NON-NLS-1$ //$NON-NLS-2$

	// Custom element property sub-categories
	{"PaletteStyle", "Paleta y estilo"},

    // Custom element property category descriptions
	{"GeneralDescription", "Propiedades generales "}, //$NON-NLS-1$ //$NON-NLS-2$

	// Standard custom element properties
	{"Palette", "Paleta principal"},
	{"PaletteDescription", "Paleta principal utilizada en el elemento personalizado."},
	{"Font", "Fuente principal"},
	{"FontDescription", "La fuente principal del elemento personalizado."},
	{"FontName", "Nombre"},
	{"FontNameDescription", "Nombre de fuente"},
	{"FontSize", "Tama\u00F1o"},
	{"FontSizeDescription", "Tama\u00F1o de fuente"},
	{"FontBold", "Negrita"},
	{"FontBoldDescription", "Negrita"},
	{"FontItalic", "Cursiva"},
	{"FontItalicDescription", "Cursiva"},
	{"FontUnderline", "Subrayado"},
	{"FontUnderlineDescription", "Subrayado"},
	{"FontColor", "Color"},
	{"FontColorDescription", "Color del texto"},

	{"NoRightsOnServerGroup", "No se puede abrir el documento debido a que no son suficientes los privilegios de seguridad."}, //$NON-NLS-1$ //$NON-NLS-2$
	{"UpdateReportSpecLightException", "Se ha producido una excepci\u00f3n al descodificar, analizar o aplicar la especificaci\u00f3n del informe: {0}."}, //$NON-NLS-1$ //$NON-NLS-2$
	
	};


	/**
	 * The compiler uses the annotation to confirm that REBean declares a getContents with this
	 * signature, so a renamed or retyped method fails to build instead of silently adding a second
	 * method. The method does no work of its own: it has no parameters, it cannot return null
	 * because the field is assigned at class initialization, and it does not depend on any order
	 * of earlier calls.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the static field itself rather than a copy, so every call on every instance
		// returns the same outer array and the same row arrays. The final modifier only stops the
		// field from being pointed at another array; the rows inside it stay ordinary arrays that
		// code holding this reference could change.
		return (CONTENTS);
	}
}
