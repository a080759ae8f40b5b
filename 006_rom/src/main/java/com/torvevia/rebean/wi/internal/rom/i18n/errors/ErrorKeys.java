/*
 * Enumerates the error message keys of this package and ties each one to the RomErrors resource
 * family. A caller holding a constant gets its lookup key from getBundleKey and the bundle for a
 * locale from getResourceBundle, then combines the two to fetch the localized text.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

import com.torvevia.sdk.core.i18n.MessageKey;

import java.util.Locale;
import java.util.ResourceBundle;

public enum ErrorKeys implements MessageKey {
   /**
    * Constant names are the bundle keys verbatim, case included (ObjectIdentifierNotValidInSession
    * starts with a capital). Renaming a constant without renaming its entries in RomErrors and
    * RomErrors_cs leaves that key absent from the bundles.
    */
   invalidParentAxisForBreak, invalidParentBreakForBreak, ObjectIdentifierNotValidInSession,
   objectInFormulaNotValidInSession, objectInFormulaOfContentNotValidInSession, objectInAliasDefNotValidInSession,
   dataContextMustHaveValidName, dataContextNameMustBeUniqueInDataSet, DESessionMustNotBeNull,
   ParamMustHaveSameSessionThatDE, localeMustNotBeNull, documentSessionMustBeSession, invalidRS, RSMustBeValidated,
   documentIsReadOnly, elementSessionMustBeNull, axisIndexCantBeNegative, axisCantBeNull, axisAlreadyContainsDataBlock,
   newAliasNameAlreadyDefined, unexpectedErrorOfPropResolution, propNotSupportExpression, propNotSupportedByObj,
   cantSetReadOnlyProp, cantSetPropDefNotFound, couldNotGetAttachment, parentOfNewElementNotNull,
   elementBelongToAnOtherContainer, rootDocNotFoundcantResolveStyleRef, cantAddElementInSpecifiedZone,
   objectTokenNameMustNotBeNullOrEmpty, errorWhileWritingRsCommands, allObjectsMustBelongToSameDoc,
   objectsMustBeExportedBeforeImport, sessionMustNotBeNull, elementMustBeExportedObject,
   mustExportObjectsBeforeImport, cantConvertFrom0To1, cantSerializeNullFormula, reContentSerializationFailed,
   reContentDeserializationFailed, reContentDeserializationFailedNoContent, reContentDeserializationFailedNoType,
   invalidScalingFactorValue, cantSerializeLocalizedLabel, cantSetBDIOnREWithNoContainer,
   cantSetBDIOnREWichIsNotITable, failedToParse0InvalidTags1, failedToParse0, badTag, RSVersionNotFound,
   RSVersionNotFoundInExportContainer, invalidComponent, referenceFileNotFound, unexpectedErrorDuringDiff,
   serializeRSFailed, unexpectedErrorDuringSerialization, unexpectedErrorDuringIncrementalDump, parentMustNotBeNull,
   createTwicePropertyDef, foldExceptionDeserializationFailure, invalidFoldUnfoldExceptionList,
   failedToDeserializeLabelNoLabel, failedToDeserializeLabel, failedToSerializeLabel;

   /**
    * Resolves by the fully qualified name of RomErrors. Standard lookup therefore picks
    * RomErrors_cs for a Czech locale and otherwise falls back through the default locale to the
    * base RomErrors, which also becomes the parent of any locale bundle. A null locale makes
    * getBundle throw NullPointerException.
    */
   public ResourceBundle getResourceBundle(final Locale locale) {
      return ResourceBundle.getBundle(RomErrors.class.getName(), locale);
   }

   /**
    * No toString override exists here, so this is the constant's declared name; for example
    * cantConvertFrom0To1 yields "cantConvertFrom0To1".
    */
   public String getBundleKey() {
      return this.toString();
   }
}
