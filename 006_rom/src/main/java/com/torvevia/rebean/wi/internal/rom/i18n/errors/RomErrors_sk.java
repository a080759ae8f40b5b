/*
 * Holds the Slovak wording for the same rom error keys as the Romanian table above, again as one
 * constant array of key and text pairs returned whole by getContents. The key set and order match
 * the Romanian file row for row, so both tables, and any other locale tables, must change together
 * when a key is added or renamed. No state is kept besides the static array, and no call order is
 * needed.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * The _sk ending marks the Slovak variant under the java.util.ResourceBundle naming rule. As in
 * the Romanian class, the only members are the table and the getContents override, and any other
 * behaviour is inherited from RomErrors.
 */
public class RomErrors_sk extends RomErrors {
    private final static Object[][] CONTENTS = { {"invalidParentAxisForBreak" , "Neplatná nadradená os pre zlom"},
                                                 {"invalidParentBreakForBreak" , "Neplatný nadradený zlom pre daný zlom"},
                                                 {"ObjectIdentifierNotValidInSession" , "Identifikátor objektu s hodnotou \"{0}\" nie je v tejto relácii platný"},
                                                 {"objectInFormulaNotValidInSession" , "Jeden alebo viaceré tokeny objektu vzorca ({0}) nie sú v tejto relácii platné"},
                                                 {"objectInFormulaOfContentNotValidInSession" , "Jeden alebo viaceré tokeny objektu vzorca ({0}) pre vlastnosť obsahu nie sú v tejto relácii platné"},
                                                 {"objectInAliasDefNotValidInSession" , "Jeden alebo viaceré tokeny objektu definície aliasu ({0}) nie sú v tejto relácii platné"},
                                                 {"dataContextMustHaveValidName" , "Kontext údajov musí mať názov"},
                                                 {"dataContextNameMustBeUniqueInDataSet" , "Názov kontextu údajov musí byť v množine údajov jednoznačný"},
                                                 {"DESessionMustNotBeNull" , "Relácia {0} nemôže byť null"},
                                                 {"ParamMustHaveSameSessionThatDE" , "Parameter {0} musí mať rovnakú reláciu ako {1}"},
                                                 {"localeMustNotBeNull" , "Nové miestne nastavenia nemôžu byť null"},
                                                 {"documentSessionMustBeSession" , "Relácia dokumentu musí byť rovnaká ako táto relácia."},
                                                 {"invalidRS" , "Neplatné RS. Detaily nájdete v časti popisujúcej metódu getValidationErrorList()"},
                                                 {"RSMustBeValidated" , "RS musí byť overené!"},
                                                 {"documentIsReadOnly" , "Dokument je určený len na čítanie. Príkazy na aktualizáciu nie je možné vygenerovať"},
                                                 {"elementSessionMustBeNull" , "Relácia prvku musí byť null"},
                                                 {"axisIndexCantBeNegative" , "Index osi nemôže byť záporný"},
                                                 {"axisCantBeNull" , "Os nemôže byť null"},
                                                 {"axisAlreadyContainsDataBlock" , "Os už tento blok dynamicBlock obsahuje s iným indexom"},
                                                 {"newAliasNameAlreadyDefined" , "Nový názov aliasu je už definovaný: {0}"},
                                                 {"unexpectedErrorOfPropResolution" , "Neočakávaná chyba rozpoznávania vlastnosti"},
                                                 {"propNotSupportExpression" , "Vlastnosť nepodporuje výraz: {0}"},
                                                 {"propNotSupportedByObj" , "Vlastnosť nie je podporovaná objektom: {0}"},
                                                 {"cantSetReadOnlyProp" , "Nemožno nastaviť vlastnosť len na čítanie: {0}"},
                                                 {"cantSetPropDefNotFound" , "Nemožno nastaviť vlastnosť. Definícia sa nenašla: {0}"},
                                                 {"couldNotGetAttachment" , "Nemožno načítať prílohu: neznáma dimenzia"},
                                                 {"parentOfNewElementNotNull" , "Nadradený prvok pre nový prvok zostavy nie je null"},
                                                 {"elementBelongToAnOtherContainer" , "Prvok patrí do iného kontajnera"},
                                                 {"rootDocNotFoundcantResolveStyleRef" , "Hlavný dokument sa nenašiel: nemožno rozpoznať referenciu štýlu"},
                                                 {"cantAddElementInSpecifiedZone" , "V zadanej zóne nemožno pridať prvok: zlom nie je autorizovaný"},
                                                 {"objectTokenNameMustNotBeNullOrEmpty" , "Názov tokenu objektu nemôže byť null alebo prázdny"},
                                                 {"errorWhileWritingRsCommands" , "Chyba počas zapisovania RSCOMMANDS"},
                                                 {"allObjectsMustBelongToSameDoc" , "Všetky objekty na export musia patriť do rovnakého dokumentu"},
                                                 {"objectsMustBeExportedBeforeImport" , "Objekty môžete importovať až po ich exporte"},
                                                 {"sessionMustNotBeNull" , "Relácia nemôže byť null"},
                                                 {"elementMustBeExportedObject" , "Prvok musí byť exportovaný objekt"},
                                                 {"mustExportObjectsBeforeImport" , "Pred vykonaním serializácie kontajnera exportu je nutné prvky úspešne exportovať"},
                                                 {"cantConvertFrom0To1" , "Nemožno vykonať konverziu z {0} na {1}"},
                                                 {"cantSerializeNullFormula" , "Vzorec null nemôže byť serializovaný!"},
                                                 {"reContentSerializationFailed" , "Obsah prvku zostavy sa nepodarilo serializovať"},
                                                 {"reContentDeserializationFailed" , "Obsah prvku zostavy sa nepodarilo deserializovať"},
                                                 {"reContentDeserializationFailedNoContent" , "Obsah prvku zostavy sa nepodarilo deserializovať: žiadny obsah"},
                                                 {"reContentDeserializationFailedNoType" , "Obsah prvku zostavy sa nepodarilo deserializovať: žiadny typ"},
                                                 {"invalidScalingFactorValue" , "Faktor mierky sa musí rovnať 0 alebo musí byť v rozsahu 10 až 400"},
                                                 {"cantSerializeLocalizedLabel" , "Lokalizované označenie nemožno serializovať"},
                                                 {"cantSetBDIOnREWithNoContainer" , "Pre prvok zostavy, ktorý neobsahuje žiadny kontajner, nemožno nastaviť informácie o duplicite zlomu"},
                                                 {"cantSetBDIOnREWichIsNotITable" , "Pre prvok zostavy, ktorý sa nenachádza v rozhraní ITable, nemožno nastaviť informácie o duplicite zlomu"},
                                                 {"failedToParse0InvalidTags1" , "Nepodarilo sa analyzovať {0}. Neplatná značka: {1}"},
                                                 {"failedToParse0" , "Nepodarilo sa analyzovať {0}"},
                                                 {"badTag" , "Nesprávna značka"},
                                                 {"RSVersionNotFound" , "Verzia RS sa v dokumente nenašla: server nie je kompatibilný"},
                                                 {"RSVersionNotFoundInExportContainer" , "Verzia sa v kontajneri exportu nenašla. Kontajner exportu nemožno znovu vytvoriť"},
                                                 {"invalidComponent" , "Neplatný komponent"},
                                                 {"referenceFileNotFound" , "Súbor referencie sa nenašiel"},
                                                 {"unexpectedErrorDuringDiff" , "Neočakávaná chyba počas iného"},
                                                 {"serializeRSFailed" , "Operácia SerializeRS zlyhala: {0}"},
                                                 {"unexpectedErrorDuringSerialization" , "Neočakávaná výnimka počas operácie SerializeRS"},
                                                 {"unexpectedErrorDuringIncrementalDump" , "Neočakávaná vynimka počas incrementalDump: {0}"},
                                                 {"parentMustNotBeNull" , "Nadradený objekt nemôže byť null"},
                                                 {"createTwicePropertyDef" , "Vytvorenie definície vlastnosti sa vykonáva dvakrát: {0}"},
                                                 {"foldExceptionDeserializationFailure" , "Deserializácia výnimiek zbalenia zlyhala"},
                                                 {"invalidFoldUnfoldExceptionList" , "neplatný zoznam výnimiek zbalenia/rozbalenia"},
                                                 {"failedToDeserializeLabelNoLabel" , "Nepodarilo sa deserializovať označenie: žiadne označenie"},
                                                 {"failedToDeserializeLabel" , "Nepodarilo sa deserializovať lokalizované označenie"},
                                                 {"failedToSerializeLabel" , "Serializácia lokalizovaného označenia zlyhala"},
    };

    /**
     * Overrides getContents with the signature java.util.ListResourceBundle declares for it and
     * performs no lookup itself, returning the full table in one call.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array, not a copy, so all callers read the same rows.
        // Changing any element through the returned reference would change the Slovak text for
        // every later use.
        return CONTENTS;
    }
}// end of class RomErrors_sk
