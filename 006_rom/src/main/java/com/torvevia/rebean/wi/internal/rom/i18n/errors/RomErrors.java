/*
 * Supplies the default message texts for the keys named by ErrorKeys as a list-based resource
 * bundle. It is the base of the family that ErrorKeys.getResourceBundle loads, so it serves any
 * locale that has no subclass of its own. It also answers keys missing from locale bundles such as
 * RomErrors_cs. Its table is built once per class and handed to the ListResourceBundle machinery
 * through getContents.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

import java.util.ListResourceBundle;

/**
 * Must stay public and keep a public no-argument constructor (the implicit one here), because
 * ResourceBundle.getBundle instantiates bundle classes reflectively by name. The class name is
 * also the family base name, so moving or renaming it changes what ErrorKeys resolves and breaks
 * the link to every suffixed locale class.
 */
public class RomErrors extends ListResourceBundle {
   /**
    * Rows of String key and text; each ErrorKeys constant has a row here under the same spelling
    * and in the same order, though lookup does not depend on order. Texts use MessageFormat
    * pattern syntax, with {0} and {1} as argument slots. If they are formatted that way, a doubled
    * apostrophe as in can''t renders one apostrophe, while a lone one would open a quoted run and
    * hide later slots. For example, cantConvertFrom0To1 formatted with A and B gives Can't convert
    * from A to B.
    */
   private static final Object[][] CONTENTS = {
         /* Rebeans Errors */
         { "invalidParentAxisForBreak" , "Invalid parent axis for break" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "invalidParentBreakForBreak" , "Invalid parent break for break" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "ObjectIdentifierNotValidInSession" , "The object identifier with value \"{0}\" is not valid in this session" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "objectInFormulaNotValidInSession" , "One or more object tokens of the formula ({0}) are not valid in this session" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "objectInFormulaOfContentNotValidInSession" , //$NON-NLS-1$
            "One or more object tokens of the formula ({0}) of the content property are not valid in this session" }, //$NON-NLS-1$
         { "objectInAliasDefNotValidInSession" , "One or more object tokens of the alias definition ({0}) are not valid in this session" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "dataContextMustHaveValidName" , "Data context must have a name" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "dataContextNameMustBeUniqueInDataSet" , "The name of a data context must be unique in the data set" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "DESessionMustNotBeNull" , "{0} session must not be null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "ParamMustHaveSameSessionThatDE" , "{0} parameter must have the same session than {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "localeMustNotBeNull" , "The new locale must not be null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "documentSessionMustBeSession" , "Document session must be this session." }, //$NON-NLS-1$ //$NON-NLS-2$
         { "invalidRS" , "Invalid RS. See getValidationErrorList() method to get details" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "RSMustBeValidated" , "RS must be validated !!!" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "documentIsReadOnly" , "The document is read only. Update commands cannot be generated" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "elementSessionMustBeNull" , "The element session must be null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "axisIndexCantBeNegative" , "Axis index can''t be negative" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "axisCantBeNull" , "Axis can''t be null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "axisAlreadyContainsDataBlock" , "Axis already contains in this dynamicBlock with another index" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "newAliasNameAlreadyDefined" , "The new alias name is already defined : {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "unexpectedErrorOfPropResolution" , "Unexpected error of property resolution" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "propNotSupportExpression" , "Property does not support expression: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "propNotSupportedByObj" , "Property is not supported by object: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSetReadOnlyProp" , "Cannot set read only property: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSetPropDefNotFound" , "Cannot set property; definition not found: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "couldNotGetAttachment" , "Could not get attachment : unknow dimension" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "parentOfNewElementNotNull" , "Parent of new report element not null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "elementBelongToAnOtherContainer" , "Element belongs to an other container" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "rootDocNotFoundcantResolveStyleRef" , "Root document not found : cannot resolve style reference" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantAddElementInSpecifiedZone" , "Cannot add element in the zone specified : break not authorized" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "objectTokenNameMustNotBeNullOrEmpty" , "The name of an object token must not be null or empty" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "errorWhileWritingRsCommands" , "Error while writing RSCOMMANDS" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "allObjectsMustBelongToSameDoc" , "All objects to export must belong to the same document" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "objectsMustBeExportedBeforeImport" , "You must export objects before import them" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "sessionMustNotBeNull" , "Session must not be null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "elementMustBeExportedObject" , "The element must be an exported object" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "mustExportObjectsBeforeImport" , //$NON-NLS-1$
            "You must export element(s) with success before serializing export container" }, //$NON-NLS-1$
         { "cantConvertFrom0To1" , "Can''t convert from {0} to {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSerializeNullFormula" , "Null formula can''t be serialized !!!" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "reContentSerializationFailed" , "Failed to serialize report element content" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "reContentDeserializationFailed" , "Failed to deserialize re content" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "reContentDeserializationFailedNoContent" , "Failed to deserialize re content: no content" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "reContentDeserializationFailedNoType" , "Failed to deserialize re content: no type" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "invalidScalingFactorValue" , "Scaling factor must be equal to 0 or in a range from 10 to 400" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSerializeLocalizedLabel" , "Cannot serialize localized label" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSetBDIOnREWithNoContainer" , //$NON-NLS-1$
            "Can not set a break duplicate info on a report element which does not have any container" }, //$NON-NLS-1$
         { "cantSetBDIOnREWichIsNotITable" , //$NON-NLS-1$
            "can not set a break duplicate info on a report element which are not in a ITable" }, //$NON-NLS-1$
         { "failedToParse0InvalidTags1" , "Failed to parse {0}. Invalid tag: {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "failedToParse0" , "Failed to parse {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "badTag" , "Bad tag" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "RSVersionNotFound" , "RS Version not found in document: server is not compatible" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "RSVersionNotFoundInExportContainer" , //$NON-NLS-1$
            "Version not found in export container. Can''t recreate export container" }, //$NON-NLS-1$
         { "invalidComponent" , "Invalid component" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "referenceFileNotFound" , "Reference file not found" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "unexpectedErrorDuringDiff" , "Unexpected error during diff" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "serializeRSFailed" , "SerializeRS failed: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "unexpectedErrorDuringSerialization" , "Unexpected exception during SerializeRS" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "unexpectedErrorDuringIncrementalDump" , "Unexpected exception during incrementalDump: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "parentMustNotBeNull" , "Parent must not be null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "createTwicePropertyDef" , "Property definition is being created twice: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "foldExceptionDeserializationFailure" , "Failed to deserialize fold exceptions" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "invalidFoldUnfoldExceptionList" , "invalid fold/unfold exception list" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "failedToDeserializeLabelNoLabel" , "Failed to deserialize label: no label" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "failedToDeserializeLabel" , "Failed to deserialize localized label" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "failedToSerializeLabel" , "Failed to serialize localized label" } //$NON-NLS-1$ //$NON-NLS-2$
   };

   /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents() {
      // ListResourceBundle calls this the first time a key is requested and builds its lookup map
      // from the rows. Every row must therefore hold a non-null String key and a non-null value,
      // or that load throws NullPointerException. The same static array is returned on every call.
      return CONTENTS;
   }
}
