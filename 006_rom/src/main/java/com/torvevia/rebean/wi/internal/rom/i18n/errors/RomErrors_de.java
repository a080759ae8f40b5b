/*
 * Holds the German texts for this module's error keys and hands them out through getContents. The
 * table is filled once during class initialisation and is only read after that. Each row pairs a
 * key, spelled exactly as in the Danish and English tables, with its German sentence. Numbered
 * slots such as {0} are left in the text for the caller's arguments. Terms are rendered in German
 * wording, so for example the English "break" appears as "Gruppenwechsel".
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * German variant, marked by the _de language-code suffix in the ResourceBundle naming convention.
 * Because no constructor is declared, Java supplies a public no-argument one, so the class can be
 * instantiated by name. The class carries no fields of its own besides the static table, so all
 * instances behave identically. When a key is added to the English table, a German row is needed
 * here for that key to have German wording.
 */
public class RomErrors_de extends RomErrors {

    private static final Object[][] CONTENTS = {
                                                {"invalidParentAxisForBreak", "Ung\u00fcltige \u00fcbergeordnete Achse f\u00fcr Gruppenwechsel"},
                                                {"invalidParentBreakForBreak","Ung\u00fcltiger \u00fcbergeordneter Gruppenwechsel f\u00fcr Gruppenwechsel"},

                                                {
                                                 "ObjectIdentifierNotValidInSession",
                                                 "Die Objekt-ID mit dem Wert \"{0}\" ist in dieser Sitzung nicht g\u00fcltig"},

                                                {
                                                 "objectInFormulaNotValidInSession",
                                                 "Ein oder mehrere Objekte der Formel ({0}) sind in dieser Sitzung nicht g\u00fcltig"},

                                                {
                                                 "objectInFormulaOfContentNotValidInSession",
                                                 "Ein oder mehrere Objekt-Token der Formel ({0}) der Inhaltseigenschaft sind in dieser Sitzung nicht g\u00fcltig"},

                                                {
                                                 "objectInAliasDefNotValidInSession",
                                                 "Ein oder mehrere Objekt-Token der Aliasdefinition ({0}) sind in dieser Sitzung nicht g\u00fcltig"},

                                                {"dataContextMustHaveValidName","Der Datenkontext erfordert einen Namen"},
                                                {"dataContextNameMustBeUniqueInDataSet","Der Name eines Datenkontexts muss im Datensatz eindeutig sein"},

                                                {"DESessionMustNotBeNull","Die Sitzung {0} darf nicht Null sein"},
                                                {
                                                 "ParamMustHaveSameSessionThatDE",
                                                 "Der Parameter {0} muss dieselbe Sitzung wie {1} aufweisen"},
                                                {"localeMustNotBeNull","Das neue Gebietsschema darf nicht Null sein"},
                                                {
                                                 "documentSessionMustBeSession",
                                                 "Die Dokumentsitzung muss dieselbe Sitzung wie diese Sitzung sein."},

                                                {
                                                 "invalidRS",
                                                 "RS ung\u00fcltig. Einzelheiten hierzu siehe Methode getValidationErrorList()"},

                                                {
                                                 "RSMustBeValidated",
                                                 "RS muss validiert werden!"},
                                                {
                                                 "documentIsReadOnly",
                                                 "Das Dokument ist schreibgesch\u00fctzt. Es k\u00f6nnen keine Aktualisierungsbefehle generiert werden."},
                                                {"elementSessionMustBeNull","Die Elementsitzung muss Null sein"},
                                                {"axisIndexCantBeNegative","Der Achsenindex darf nicht negativ sein"},
                                                {"axisCantBeNull","Die Achse darf nicht Null sein"},
                                                {
                                                 "axisAlreadyContainsDataBlock",
                                                 "Achse bereits in diesem dynamischen Block mit einem anderen Index enthalten"},
                                                {
                                                 "newAliasNameAlreadyDefined",
                                                 "Der neue Aliasname ist bereits definiert: {0}"},
                                                {
                                                 "unexpectedErrorOfPropResolution",
                                                 "Unerwarteter Fehler der Eigenschaftsaufl\u00f6sung"},

                                                {
                                                 "propNotSupportExpression",
                                                 "Eigenschaft unterst\u00fctzt den Ausdruck: {0} nicht"},
                                                {
                                                 "propNotSupportedByObj",
                                                 "Eigenschaft wird nicht von Objekt: {0} unterst\u00fctzt"},
                                                {
                                                 "cantSetReadOnlyProp",
                                                 "Eigenschaft \"Schreibgesch\u00fctzt\" kann nicht festgelegt werden: {0}"},
                                                {
                                                 "cantSetPropDefNotFound",
                                                 "Eigenschaft kann nicht festgelegt werden; Definition nicht gefunden: {0}"},
                                                {
                                                 "couldNotGetAttachment",
                                                 "Anhang konnte nicht abgerufen werden: unbekannte Dimension"},

                                                {
                                                 "parentOfNewElementNotNull",
                                                 "\u00dcbergeordnetes Element des neuen Berichtselements ist nicht  Null"},

                                                {
                                                 "elementBelongToAnOtherContainer",
                                                 "Element geh\u00f6rt zu einem anderen Container"},

                                                {
                                                 "rootDocNotFoundcantResolveStyleRef",
                                                 "Ursprungsdokument nicht gefunden: Stilreferenz kann nicht aufgel\u00f6st werden"},

                                                {
                                                 "cantAddElementInSpecifiedZone",
                                                 "Element kann nicht in der angegebenen Zone hinzugef\u00fcgt werden: Gruppenwechsel nicht autorisiert"},

                                                {
                                                 "objectTokenNameMustNotBeNullOrEmpty",
                                                 "Der Name eines Objekt-Tokens darf nicht Null oder leer sein"},

                                                {"errorWhileWritingRsCommands","Fehler beim Schreiben von RSCOMMANDS"},

                                                {
                                                 "allObjectsMustBelongToSameDoc",
                                                 "Alle zu exportierenden Objekte m\u00fcssen zum selben Dokument geh\u00f6ren"},
                                                {
                                                 "objectsMustBeExportedBeforeImport",
                                                 "Objekte m\u00fcssen vor dem Import exportiert werden"},
                                                {"sessionMustNotBeNull","Sitzung darf nicht Null sein"},
                                                {
                                                 "elementMustBeExportedObject",
                                                 "Das Element muss ein exportiertes Objekt sein"},
                                                {
                                                 "mustExportObjectsBeforeImport",
                                                 "Elemente m\u00fcssen zuerst erfolgreich exportiert worden sein, bevor der Exportcontainer serialisiert wird"},
                                                {"cantConvertFrom0To1","Konvertieren von {0} in {1} nicht m\u00f6glich"},
                                                {
                                                 "cantSerializeNullFormula",
                                                 "Null-Formel kann nicht serialisiert werden."},

                                                {
                                                 "reContentSerializationFailed",
                                                 "Fehler beim Serialisieren des Berichtselementinhalts"},
                                                {
                                                 "reContentDeserializationFailed",
                                                 "Fehler beim Deserialisieren des Berichtselementinhalts"},
                                                {
                                                 "reContentDeserializationFailedNoContent",
                                                 "Fehler beim Deserialisieren des Berichtselementinhalts: kein Inhalt"},
                                                {
                                                 "reContentDeserializationFailedNoType",
                                                 "Fehler beim Deserialisieren des Berichtselementinhalts: kein Typ"},
                                                {
                                                 "invalidScalingFactorValue",
                                                 "Der Skalierungsfaktor muss 0 sein oder zwischen 10 und 400 liegen"},
                                                {
                                                 "cantSerializeLocalizedLabel",
                                                 "Lokalisierte Beschriftung kann nicht serialisiert werden"},

                                                {
                                                 "cantSetBDIOnREWithNoContainer",
                                                 "Festlegen einer doppelten Gruppenwechselinfo f\u00fcr ein Berichtselement, das \u00fcber keinen Container verf\u00fcgt, nicht m\u00f6glich"},

                                                {
                                                 "cantSetBDIOnREWichIsNotITable",
                                                 "Festlegen einer doppelten Gruppenwechselinfo f\u00fcr ein Berichtselement, das sich nicht in einer lTabelle befindet, nicht m\u00f6glich"},
                                                {
                                                 "failedToParse0InvalidTags1",
                                                 "Fehler beim Parsen von {0}. Ung\u00fcltiges Tag: {1}"},
                                                {"failedToParse0","Fehler beim Parsen von {0}"},
                                                {"badTag","Falsches Tag"},
                                                {
                                                 "RSVersionNotFound",
                                                 "RS-Version nicht im Dokument gefunden: der Server ist nicht kompatibel"},
                                                {
                                                 "RSVersionNotFoundInExportContainer",
                                                 "Version nicht im Exportcontainer gefunden. Exportcontainer kann nicht neu erstellt werden"},
                                                {"invalidComponent","Ung\u00fcltige Komponente"},
                                                {"referenceFileNotFound","Refernzdatei nicht gefunden"},
                                                {"unexpectedErrorDuringDiff","Unerwarteter Fehler w\u00e4hrend diff"},
                                                {"serializeRSFailed","Fehler bei der RS-Serialisierung: {0}"},
                                                {
                                                 "unexpectedErrorDuringSerialization",
                                                 "Unerwartete Ausnahme bei der RS-Serialisierung"},
                                                {
                                                 "unexpectedErrorDuringIncrementalDump",
                                                 "Unerwartete Ausnahme bei inkrementellem Dump: {0}"},
                                                {"parentMustNotBeNull","\u00dcbergeordnetes Element darf nicht Null sein"},
                                                {
                                                 "createTwicePropertyDef",
                                                 "Eigenschaftsdefinition wird zweimal erstellt: {0}"},
                                                {
                                                 "foldExceptionDeserializationFailure",
                                                 "Fehler beim Deserialisieren von Verdecken-Ausnahmen"},
                                                {"invalidFoldUnfoldExceptionList","Ung\u00fcltige Verdecken/Aufdecken-Liste"},
                                                {
                                                 "failedToDeserializeLabelNoLabel",
                                                 "Fehler beim Deserialisieren von Beschriftung: keine Beschriftung"},
                                                {
                                                 "failedToDeserializeLabel",
                                                 "Fehler beim Deserialisieren von lokalisierter Beschriftung"},
                                                {
                                                 "failedToSerializeLabel",
                                                 "Fehler beim Serialisieren von lokalisierter Beschriftung"}};

    /**
     * Gives the German table to the caller, using the method name and Object[][] type of
     * java.util.ListResourceBundle.getContents. Nothing is computed on the call, because the rows
     * were created with the class. A key that has no row in this table has no German text here at
     * all. Each key therefore needs its own row, not just a similar-looking one, such as
     * failedToParse0 next to failedToParse0InvalidTags1.
     */
    public @Override
    Object[][] getContents() {
        // The static field is returned directly, with no defensive copy. One array is shared by
        // all callers, and its rows must not be altered, because a change would alter every later
        // German message obtained from this class.
        return CONTENTS;
    }

}
