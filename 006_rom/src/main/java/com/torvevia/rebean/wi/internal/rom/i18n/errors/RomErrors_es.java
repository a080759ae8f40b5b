/*
 * Supplies the Spanish text for the error messages of the report object model, the data engine
 * objects, serialization and internal failures, as a table of identifier and message pairs. The
 * class's only behaviour is getContents, which hands that table to code in the RomErrors
 * superclass. Lookup by key, choice of locale and filling in arguments all happen outside this
 * class. Several messages carry numbered placeholders such as {0} and {1}, which take the caller's
 * arguments by position.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * The _es suffix is the Spanish language code in the base-name-plus-locale naming pattern that
 * java.util.ResourceBundle uses to find a locale variant. If the table is loaded that way,
 * renaming the class or moving it to another package stops the lookup from finding it for a
 * Spanish locale.
 */
public class RomErrors_es extends RomErrors
{
    /**
     * Each inner array is one pair, with the key first and the message second. Keys are
     * case-sensitive strings, so "DESessionMustNotBeNull" and "sessionMustNotBeNull" are separate
     * entries with separate texts. The block comments only group entries by area and play no part
     * in lookup. For example, "ParamMustHaveSameSessionThatDE" filled with "p" and "s" reads "El
     * parámetro p debe tener la misma sesión que s". No message contains an apostrophe, which
     * matters if these patterns go through java.text.MessageFormat, where a single quote starts
     * quoted text. Accented letters are written literally, so they come out as intended only when
     * the file is compiled with a matching source encoding.
     */
    private static final Object[][] CONTENTS = {
            /* Report Object Model */
            {"invalidParentAxisForBreak", "Eje principal no válido para el salto"},
            {"invalidParentBreakForBreak", "Salto principal no válido para el salto"},
            {"ObjectIdentifierNotValidInSession", "El identificador del objeto con el valor \"{0}\" no es válido en esta sesión"},
            {"objectInFormulaNotValidInSession", "Uno o varios tokens de objeto de la fórmula ({0}) no son válidos en esta sesión"},
            {"objectInFormulaOfContentNotValidInSession", "Uno o varios tokens de objeto de la fórmula ({0}) de la propiedad de contenido no son válidos en esta sesión"},
            {"objectInAliasDefNotValidInSession", "Uno o varios tokens de objeto de la definición de alias ({0}) no son válidos en esta sesión"},
            {"dataContextMustHaveValidName", "El contexto de datos debe tener un nombre"},
            {"dataContextNameMustBeUniqueInDataSet", "El nombre del contexto de datos debe ser exclusivo en el conjunto de datos"},

            /* Data Engine objects */
            {"DESessionMustNotBeNull", "La sesión {0} no debe ser nula"},
            {"ParamMustHaveSameSessionThatDE", "El parámetro {0} debe tener la misma sesión que {1}"},
            {"localeMustNotBeNull", "La nueva configuración regional no debe ser nula"},
            {"documentSessionMustBeSession", "La sesión del documento debe ser al misma sesión que esta."},


            {"invalidRS", "RS no válido. Consulte el método getValidationErrorList() para obtener detalles"},

            {"RSMustBeValidated", "El RS se debe validar"},
            {"documentIsReadOnly", "El documento es de sólo lectura. Los comandos de actualización no se pueden generar"},
            {"elementSessionMustBeNull", "La sesión del elemento debe ser nula"},
            {"axisIndexCantBeNegative", "El índice de eje no puede ser negativo"},
            {"axisCantBeNull", "El eje no puede ser nulo"},
            {"axisAlreadyContainsDataBlock", "El eje ya contiene este bloque dinámico con otro índice"},
            {"newAliasNameAlreadyDefined", "Ya se ha definido el nuevo nombre de alias: {0}"},
            {"unexpectedErrorOfPropResolution", "Error inesperado de la resolución de propiedad"},
            {"propNotSupportExpression", "La propiedad no admite la expresión: {0}"},
            {"propNotSupportedByObj", "El objeto no admite la propiedad: {0}"},
            {"cantSetReadOnlyProp", "No se puede configurar la propiedad de sólo lectura: {0}"},
            {"cantSetPropDefNotFound", "No se puede configurar la propiedad; falta la definición: {0}"},
            {"couldNotGetAttachment", "No se pudo obtener los datos adjuntos: dimensión desconocida"},
            {"parentOfNewElementNotNull", "El principal del nueve elemento de informe no es nulo"},
            {"elementBelongToAnOtherContainer", "El elemento pertenece a otro contenedor"},
            {"rootDocNotFoundcantResolveStyleRef", "El documento raíz no existe: no se pudo resolver la referencia de estilo"},
            {"cantAddElementInSpecifiedZone", "No se puede añadir el elemento en la zona especificada: ruptura no autorizada"},
            {"objectTokenNameMustNotBeNullOrEmpty", "El nombre de un token de objeto no debe ser nulo o estar vacío"},

            /* Serialization */
            {"errorWhileWritingRsCommands", "Error al escribir RSCOMMANDS"},
            {"allObjectsMustBelongToSameDoc", "Todos los objetos para exportar deben pertenecer al mismo documento"},
            {"objectsMustBeExportedBeforeImport", "Debe exportar los objetos antes de poder importarlos"},
            {"sessionMustNotBeNull", "La sesión no debe ser nula"},
            {"elementMustBeExportedObject", "El elemento debe ser un objeto exportado"},
            {"mustExportObjectsBeforeImport", "Debe exportar los elementos correctamente antes de serializar el contenedor de exportación"},
            {"cantConvertFrom0To1", "No se puede convertir de {0} a {1}"},
            {"cantSerializeNullFormula", "No se puede serializar la fórmula"},
            {"reContentSerializationFailed", "Error al serializar el contenido del elemento de informe"},
            {"reContentDeserializationFailed", "Error al deserializar el contenido del elemento de informe"},
            {"reContentDeserializationFailedNoContent", "Error al deserializar el contenido del elemento de informe: sin contenido"},
            {"reContentDeserializationFailedNoType", "Error al deserializar el contenido del elemento de informe: sin tipo"},
            {"invalidScalingFactorValue", "El factor de escala debe ser igual a 0 o estar en un intervalo de 10 a 400"},
            {"cantSerializeLocalizedLabel", "No se puede serializar la etiqueta localizada"},
            {"cantSetBDIOnREWithNoContainer", "No se puede configurar la información de salto duplicado en un elemento de informe que no dispone de ningún contenedor"},
            {"cantSetBDIOnREWichIsNotITable", "No se puede configurar la información de salto duplicado en un elemento de informe que no se encuentre en una ITable"},
            {"failedToParse0InvalidTags1", "Error al analizar {0}. Etiqueta no válida: {1}"},
            {"failedToParse0", "Error al analizar {0}"},

            /* Internal errors */
            {"badTag", "Etiqueta errónea"},
            {"RSVersionNotFound", "Falta la versión de RS en el documento: el servidor no es compatible"},
            {"RSVersionNotFoundInExportContainer", "Falta la versión en el contenedor de exportación. No se puede volver a crear el contenedor de exportación"},
            {"invalidComponent", "Componente no válido"},
            {"referenceFileNotFound", "Falta el archivo de referencia"},
            {"unexpectedErrorDuringDiff", "Error inesperado durante la diferencia"},
            {"serializeRSFailed", "Error de SerializeSR: {0}"},
            {"unexpectedErrorDuringSerialization", "Excepción inesperada durante SerializeRS"},
            {"unexpectedErrorDuringIncrementalDump", "Excepción inesperada durante incrementalDump: {0}"},
            {"parentMustNotBeNull", "El principal no debe ser nulo"},
            {"createTwicePropertyDef", "La definición de la propiedad se está creando dos veces: {0}"},
            {"foldExceptionDeserializationFailure", "Error al deserializar las excepciones plegadas"},
            {"invalidFoldUnfoldExceptionList", "lista de excepciones plegadas/desplegadas no válida"},
            {"failedToDeserializeLabelNoLabel", "Error al deserializar la etiqueta: sin etiqueta"},
            {"failedToDeserializeLabel", "Error al deserializar la etiqueta localizada"},
            {"failedToSerializeLabel", "Error al serializar la etiqueta localizada"},


    };

   /**
    * Overrides the superclass method by returning the static table as it is. Every call therefore
    * yields the same array instance, and nothing is built or sorted per call.
    */
   @Override
   public Object[][] getContents()
   {
      // Because the method returns the shared array, a pair added to CONTENTS becomes visible
      // through it with no other change.
      return CONTENTS;
   }

}
