/*
 * Provides the English error texts for this module as key and text rows in one static table
 * returned by getContents. The Danish and German tables translate the same keys. This table can
 * serve as the reference when checking a translation: each English text shows which numbered
 * slots, {0} alone or {0} and {1}, the other languages keep for that key. Apostrophes are doubled,
 * as in "Axis can''t be null", because the texts follow MessageFormat syntax.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * English variant, marked by the _en language-code suffix in the ResourceBundle naming convention.
 * The class has no declared constructor, so Java adds a public no-argument one, allowing it to be
 * created by name. The class holds no instance state beyond the shared static table. A new key
 * belongs in this table and in the Danish and German tables alike, with the same spelling and the
 * same slot numbers, so that callers can pass one argument list whatever the language.
 */
public class RomErrors_en extends RomErrors {

    /**
     * Each row is a two-element array, key first and English text second. When formatted by
     * MessageFormat, "Axis can''t be null" prints "Axis can't be null", and "Can''t recreate" in
     * RSVersionNotFoundInExportContainer works the same way. A single apostrophe would instead
     * start a quoted run and suppress any later {0}. Slots fill by index:
     * ParamMustHaveSameSessionThatDE with arguments "A" and "B" gives "A parameter must have the
     * same session than B". The numbers 0, 10 and 400 in invalidScalingFactorValue are literal
     * text, not slots, so no argument fills them. The parentheses in "getValidationErrorList()"
     * are plain text to MessageFormat, which only parses braces and apostrophes.
     */
    private static final Object[][] CONTENTS = {
                                                {"invalidParentAxisForBreak", "Invalid parent axis for break"},
                                                {"invalidParentBreakForBreak", "Invalid parent break for break"},

                                                {
                                                 "ObjectIdentifierNotValidInSession",
                                                 "The object identifier with value \"{0}\" is not valid in this session"},

                                                {
                                                 "objectInFormulaNotValidInSession",
                                                 "One or more object tokens of the formula ({0}) are not valid in this session"},

                                                {
                                                 "objectInFormulaOfContentNotValidInSession",
                                                 "One or more object tokens of the formula ({0}) of the content property are not valid in this session"},

                                                {
                                                 "objectInAliasDefNotValidInSession",
                                                 "One or more object tokens of the alias definition ({0}) are not valid in this session"},

                                                {"dataContextMustHaveValidName", "Data context must have a name"},
                                                {"dataContextNameMustBeUniqueInDataSet","The name of a data context must be unique in the data set"},

                                                {"DESessionMustNotBeNull","{0} session must not be null"},
                                                {
                                                 "ParamMustHaveSameSessionThatDE",
                                                 "{0} parameter must have the same session than {1}"},
                                                {"localeMustNotBeNull","The new locale must not be null"},
                                                {
                                                 "documentSessionMustBeSession",
                                                 "Document session must be the same session as this one."},

                                                {
                                                 "invalidRS",
                                                 "Invalid RS. See getValidationErrorList() method to get details"},

                                                {
                                                 "RSMustBeValidated",
                                                 "RS must be validated !"},
                                                {
                                                 "documentIsReadOnly",
                                                 "The document is read only. Update commands cannot be generated"},
                                                {
                                                 "elementSessionMustBeNull",
                                                 "The element session must be null"},
                                                {
                                                 "axisIndexCantBeNegative",
                                                 "Axis index cannot be negative"},
                                                {
                                                 "axisCantBeNull",
                                                 "Axis can''t be null"},
                                                {
                                                 "axisAlreadyContainsDataBlock",
                                                 "Axis already contains in this dynamicBlock with another index"},
                                                {
                                                 "newAliasNameAlreadyDefined",
                                                 "The new alias name is already defined: {0}"},

                                                {
                                                 "unexpectedErrorOfPropResolution",
                                                 "Unexpected error of property resolution"},
                                                {
                                                 "propNotSupportExpression",
                                                 "Property does not support expression: {0}"},
                                                {
                                                 "propNotSupportedByObj",
                                                 "Property is not supported by object: {0}"},

                                                {
                                                 "cantSetReadOnlyProp",
                                                 "Cannot set read only property: {0}"},
                                                {
                                                 "cantSetPropDefNotFound",
                                                 "Cannot set property; definition not found: {0}"},
                                                {
                                                 "couldNotGetAttachment",
                                                 "Could not get attachment : unknown dimension"},

                                                {
                                                 "parentOfNewElementNotNull",
                                                 "Parent of new report element not null"},

                                                {
                                                 "elementBelongToAnOtherContainer",
                                                 "Element belongs to another container"},

                                                {
                                                 "rootDocNotFoundcantResolveStyleRef",
                                                 "Root document not found: cannot resolve style reference"},

                                                {
                                                 "cantAddElementInSpecifiedZone",
                                                 "Cannot add element in the zone specified: break not authorized"},

                                                {
                                                 "objectTokenNameMustNotBeNullOrEmpty",
                                                 "The name of an object token must not be null or empty"},

                                                {
                                                 "errorWhileWritingRsCommands",
                                                 "Error while writing RSCOMMANDS"},

                                                {
                                                 "allObjectsMustBelongToSameDoc",
                                                 "All objects to export must belong to the same document"},
                                                {
                                                 "objectsMustBeExportedBeforeImport",
                                                 "You must export objects before you can import them"},
                                                {
                                                 "sessionMustNotBeNull",
                                                 "Session must not be null"},
                                                {
                                                 "elementMustBeExportedObject",
                                                 "The element must be an exported object"},
                                                {
                                                 "mustExportObjectsBeforeImport",
                                                 "You must export element(s) with success before serializing export container"},
                                                {
                                                 "cantConvertFrom0To1",
                                                 "Cannot convert from {0} to {1}"},
                                                {
                                                 "cantSerializeNullFormula",
                                                 "Null formula cannot be serialized!"},

                                                {
                                                 "reContentSerializationFailed",
                                                 "Failed to serialize report element content"},
                                                {
                                                 "reContentDeserializationFailed",
                                                 "Failed to deserialize report element content"},
                                                {
                                                 "reContentDeserializationFailedNoContent",
                                                 "Failed to deserialize report element content: no content"},
                                                {
                                                 "reContentDeserializationFailedNoType",
                                                 "Failed to deserialize report element content: no type"},
                                                {
                                                 "invalidScalingFactorValue",
                                                 "Scaling factor must be equal to 0 or in a range from 10 to 400"},
                                                {
                                                 "cantSerializeLocalizedLabel",
                                                 "Cannot serialize localized label"},

                                                {
                                                 "cantSetBDIOnREWithNoContainer",
                                                 "Cannot set a break duplicate info on a report element which does not have any container"},

                                                {
                                                 "cantSetBDIOnREWichIsNotITable",
                                                 "Cannot set a break duplicate info on a report element which is not in a ITable"},
                                                {
                                                 "failedToParse0InvalidTags1",
                                                 "Failed to parse {0}. Invalid tag: {1}"},
                                                {
                                                 "failedToParse0",
                                                 "Failed to parse {0}"},
                                                {
                                                 "badTag",
                                                 "Bad tag"},
                                                {
                                                 "RSVersionNotFound",
                                                 "RS Version not found in document: server is not compatible"},
                                                {
                                                 "RSVersionNotFoundInExportContainer",
                                                 "Version not found in export container. Can''t recreate export container"},
                                                {
                                                 "invalidComponent",
                                                 "Invalid component"},
                                                {
                                                 "referenceFileNotFound",
                                                 "Reference file not found"},
                                                {
                                                 "unexpectedErrorDuringDiff",
                                                 "Unexpected error during diff"},
                                                {
                                                 "serializeRSFailed",
                                                 "SerializeRS failed: {0}"},
                                                {
                                                 "unexpectedErrorDuringSerialization",
                                                 "Unexpected exception during SerializeRS"},
                                                {
                                                 "unexpectedErrorDuringIncrementalDump",
                                                 "Unexpected exception during incrementalDump: {0}"},
                                                {
                                                 "parentMustNotBeNull",
                                                 "Parent must not be null"},
                                                {
                                                 "createTwicePropertyDef",
                                                 "Property definition is being created twice: {0}"},
                                                {
                                                 "foldExceptionDeserializationFailure",
                                                 "Failed to deserialize fold exceptions"},
                                                {
                                                 "invalidFoldUnfoldExceptionList",
                                                 "invalid fold/unfold exception list"},
                                                {
                                                 "failedToDeserializeLabelNoLabel",
                                                 "Failed to deserialize label: no label"},
                                                {
                                                 "failedToDeserializeLabel",
                                                 "Failed to deserialize localized label"},
                                                {
                                                 "failedToSerializeLabel",
                                                 "Failed to serialize localized label"}};

    /**
     * Returns the English key and text table. The name and the Object[][] result match getContents
     * in java.util.ListResourceBundle, which expects rows of key and value. The table is complete
     * from class initialisation, so each call is only a field read, and it returns the rows in
     * source order, unchanged.
     */
    public @Override
    Object[][] getContents() {
        // Hands back the static array itself rather than a copy, so all callers share one object.
        // Its rows must be treated as read-only, since final protects only the reference, and an
        // edited element would change the English message for every later reader in the same class
        // loader.
        return CONTENTS;
    }

}
