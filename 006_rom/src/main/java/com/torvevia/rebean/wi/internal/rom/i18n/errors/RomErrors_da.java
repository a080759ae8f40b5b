/*
 * Supplies the Danish wording for this module's error keys as a table of key and text pairs. The
 * static CONTENTS table is built once when the class is initialised, and getContents hands that
 * same table to every caller. Keys are spelled exactly as in the German and English tables, so one
 * key maps to the matching sentence in each language. Texts use numbered slots such as {0} and {1}
 * for caller arguments, and '' for a written apostrophe, following java.text.MessageFormat syntax.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * The _da suffix follows the java.util.ResourceBundle naming convention of appending a language
 * code to a base name, here Danish, alongside the _de and _en variants. The class declares no
 * constructor, so Java supplies a public no-argument one, which lets it be created by name through
 * reflection. It holds no instance state, so every instance returns the same contents. A key added
 * to the other tables needs a row here too if Danish users are to get their own wording. Keys are
 * Java strings and compare case-sensitively, so "ObjectIdentifierNotValidInSession" with its
 * capital O differs from a lowercase spelling.
 */
public class RomErrors_da extends RomErrors {

    private static final Object[][] CONTENTS = {
                                                {"invalidParentAxisForBreak", "Ugyldig overordnet akse for skift"},
                                                {"invalidParentBreakForBreak","Ugyldigt overordnet skift for skift"},

                                                {
                                                 "ObjectIdentifierNotValidInSession",
                                                 "Objekt-id''et med v\u00e6rdien \"{0}\" er ikke gyldig i denne session"},

                                                {
                                                 "objectInFormulaNotValidInSession",
                                                 "Et eller flere objekttokener i formlen ({0}) er ikke gyldige i denne session"},

                                                {
                                                 "objectInFormulaOfContentNotValidInSession",
                                                 "Et eller flere objekttokener i formlen ({0}) i indholdsegenskaben er ikke gyldige for denne session"},

                                                {
                                                 "objectInAliasDefNotValidInSession",
                                                 "Et eller flere objekttokener i aliasdefinitionen ({0}) er ikke gyldige for denne session"},

                                                {"dataContextMustHaveValidName","Datakonteksten skal have et navn"},
                                                {"dataContextNameMustBeUniqueInDataSet","Navnet p\u00e5 en datakontekst skal v\u00e6re unik i datas\u00e6ttet"},

                                                {"DESessionMustNotBeNull","Sessionen {0} m\u00e5 ikke v\u00e6re null"},
                                                {
                                                 "ParamMustHaveSameSessionThatDE",
                                                 "Parametret {0} skal have den samme session som {1}"},
                                                {"localeMustNotBeNull","Den nye landestandard m\u00e5 ikke v\u00e6re null"},
                                                {
                                                 "documentSessionMustBeSession",
                                                 "Dokumentsessionen skal v\u00e6re samme session som denne her."},

                                                {
                                                 "invalidRS",
                                                 "Ugyldigt RS. Se getValidationErrorList()-metoden for detaljer"},

                                                {
                                                 "RSMustBeValidated",
                                                 "RS skal valideres!"},
                                                {
                                                 "documentIsReadOnly",
                                                 "Dokumentet er skrivebeskyttet. Opdateringskommandoer kan ikke genereres"},
                                                {
                                                 "elementSessionMustBeNull",
                                                 "Elementsessionen skal v\u00e6re null"},
                                                {"axisIndexCantBeNegative","Akseindeks m\u00e5 ikke v\u00e6re negativ"},
                                                {"axisCantBeNull","Akse m\u00e5 ikke v\u00e6re null"},
                                                {
                                                 "axisAlreadyContainsDataBlock",
                                                 "Akse indeholder allerede denne dynamiske blok med et andet indeks"},
                                                {
                                                 "newAliasNameAlreadyDefined",
                                                 "Det nye aliasnavn er allerede defineret: {0}"},

                                                {
                                                 "unexpectedErrorOfPropResolution",
                                                 "Uventet fejl ved egenskabsopl\u00f8sning"},
                                                {
                                                 "propNotSupportExpression",
                                                 "Egenskab underst\u00f8tter ikke udtryk: {0}"},
                                                {
                                                 "propNotSupportedByObj",
                                                 "Egenskab st\u00f8ttes ikke af objekt: {0}"},

                                                {
                                                 "cantSetReadOnlyProp",
                                                 "Kan ikke indstille som skrivebeskyttet: {0}"},

                                                {
                                                 "cantSetPropDefNotFound",
                                                 "Egenskab kan ikke indstilles, definition ikke fundet: {0}"},
                                                {
                                                 "couldNotGetAttachment",
                                                 "Kunne ikke hente vedh\u00e6ftede: ukendt dimension"},
                                                {
                                                 "parentOfNewElementNotNull",
                                                 "Nyt rapportelements overordnede er ikke null"},
                                                {
                                                 "elementBelongToAnOtherContainer",
                                                 "Element tilh\u00f8rer en anden beholder"},

                                                {
                                                 "rootDocNotFoundcantResolveStyleRef",
                                                 "Roddokument ikke fundet: Kan ikke l\u00f8se typografireference"},

                                                {
                                                 "cantAddElementInSpecifiedZone",
                                                 "Kan ikke tilf\u00f8je element i den angivne zone: Skift ikke tilladt"},

                                                {"objectTokenNameMustNotBeNullOrEmpty","Et objekttokens navn m\u00e5 ikke v\u00e6re null eller tomt"},

                                                {"errorWhileWritingRsCommands","Fejl under skrivning af kommandoer til opdatering af dokumentdefinition"},

                                                {
                                                 "allObjectsMustBelongToSameDoc",
                                                 "Alle objekter, der skal eksporteres, skal h\u00f8re til samme dokument"},
                                                {
                                                 "objectsMustBeExportedBeforeImport",
                                                 "Du skal eksportere objekterne, inden du kan importere dem."},
                                                {"sessionMustNotBeNull","Sessionen m\u00e5 ikke v\u00e6re null"},
                                                {
                                                 "elementMustBeExportedObject",
                                                 "Elementet skal v\u00e6re et eksporteret element"},
                                                {
                                                 "mustExportObjectsBeforeImport",
                                                 "Du skal have eksporteret elementer(ne), f\u00f8r du kan serialisere eksportbeholderen"},
                                                {"cantConvertFrom0To1","Kan ikke konvertere fra {0} til {1}"},
                                                {
                                                 "cantSerializeNullFormula",
                                                 "En null formel kan ikke serialiseres!"},

                                                {"reContentSerializationFailed","Kunne ikke serialisere rapportelementets indhold"},
                                                {"reContentDeserializationFailed","Kunne ikke deserialisere rapportelementets indhold"},
                                                {
                                                 "reContentDeserializationFailedNoContent",
                                                 "Kunne ikke deserialisere rapportelementets indhold: intet indhold"},
                                                {
                                                 "reContentDeserializationFailedNoType",
                                                 "Kunne ikke deserialisere rapportelementets indhold: ingen type"},
                                                {
                                                 "invalidScalingFactorValue",
                                                 "Skaleringsfaktoren skal v\u00e6re lig 0 eller v\u00e6re mellem 10 og 400"},
                                                {
                                                 "cantSerializeLocalizedLabel",
                                                 "Kan ikke serialisere lokaliseret etikette"},

                                                {
                                                 "cantSetBDIOnREWithNoContainer",
                                                 "Kan ikke indstille skiftduplikatinformation p\u00e5 et rapportelement, som ikke har nogen beholder"},

                                                {
                                                 "cantSetBDIOnREWichIsNotITable",
                                                 "Kan ikke indstille skiftduplikatinformation p\u00e5 et rapportelement, som ikke er i en ITable"},
                                                {
                                                 "failedToParse0InvalidTags1",
                                                 "Kunne ikke analysere {0}. Ugyldig kode: {1}"},
                                                {"failedToParse0","Kunne ikke analysere {0}"},
                                                {"badTag","Forkert kode"},
                                                {
                                                 "RSVersionNotFound",
                                                 "RS-version blev ikke fundet i dokumentet: serveren er ikke kompatibel"},
                                                {
                                                 "RSVersionNotFoundInExportContainer",
                                                 "Version ikke fundet i eksportbeholder. Eksportbeholderen kan ikke genskabes"},
                                                {"invalidComponent","Ugyldigt komponent"},
                                                {"referenceFileNotFound","Referencefil ikke fundet"},
                                                {"unexpectedErrorDuringDiff","Uventet fejl under sammenligning"},
                                                {"serializeRSFailed","Serialisering af dokumentdefinition mislykkedes: {0}"},
                                                {
                                                 "unexpectedErrorDuringSerialization",
                                                 "Uventet undtagelse under serialisering af dokumentdefinition"},
                                                {
                                                 "unexpectedErrorDuringIncrementalDump",
                                                 "Uventet undtagelse under trinvis sikkerhedskopiering: {0}"},
                                                {"parentMustNotBeNull","Overordnet element m\u00e5 ikke v\u00e6re null"},
                                                {
                                                 "createTwicePropertyDef",
                                                 "Egenskabsdefinition bliver oprettet to gange: {0}"},

                                                {
                                                 "foldExceptionDeserializationFailure",
                                                 "Kunne ikke deserialisere foldning af undtagelser"},
                                                {"invalidFoldUnfoldExceptionList","ugyldig foldning/udfoldning af undtagelsesliste"},
                                                {
                                                 "failedToDeserializeLabelNoLabel",
                                                 "Kunne ikke deserialisere etikette: ingen etikette"},
                                                {
                                                 "failedToDeserializeLabel",
                                                 "Kunne ikke deserialisere lokaliseret etikette"},
                                                {
                                                 "failedToSerializeLabel",
                                                 "Kunne ikke serialisere lokaliseret etikette"}};

    /**
     * Returns the Danish key and text table. The name and the Object[][] return type match
     * getContents in java.util.ListResourceBundle, which expects exactly this shape of key and
     * value rows. No work is done per call, because the table already exists from class
     * initialisation. The call therefore cannot fail and costs only a field read. The rows come
     * back in the order written above, with nothing sorted, filtered or merged.
     */
    public @Override
    Object[][] getContents() {
        // Returns the static array itself, not a copy, so every call and every instance share one
        // object. The final modifier fixes only the reference, not the contents of the inner
        // arrays. Callers must treat the rows as read-only, because changing an element would
        // change the Danish text seen by every later reader of this class in the same class
        // loader.
        return CONTENTS;
    }

}
