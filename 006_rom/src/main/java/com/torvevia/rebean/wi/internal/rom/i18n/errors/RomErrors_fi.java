/*
 * Supplies the Finnish text for the same report-model, data-engine, serialization and internal
 * error messages, as a table of identifier and message pairs. It has the same keys in the same
 * order as the Spanish table. Its only behaviour is getContents, which passes that table to the
 * RomErrors superclass. Lookup and argument substitution happen elsewhere. Messages with {0} and
 * {1} placeholders take the caller's arguments by position.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * The _fi suffix is the Finnish language code in the ResourceBundle naming pattern of base name
 * plus locale. If the table is loaded through java.util.ResourceBundle, that lookup only finds the
 * class under this exact name and package.
 */
public class RomErrors_fi extends RomErrors
{
    /**
     * Each inner array pairs a key with its Finnish message. Keys are case-sensitive and must be
     * written exactly as in the other locale tables for a lookup to land on the Finnish text.
     * Non-ASCII letters and the dash in the scaling-factor message are written as Java Unicode
     * escapes, which the compiler turns into characters before reading the source. This keeps the
     * text the same under any source encoding. For example, "cantConvertFrom0To1" filled with "A"
     * and "B" reads "Ei voi muuntaa muodosta A muotoon B". As in the Spanish table, no message
     * contains an apostrophe, which would start quoted text under java.text.MessageFormat.
     */
    private static final Object[][] CONTENTS = {
            /* Report Object Model */
            {"invalidParentAxisForBreak", "Virheellinen yl\u00e4tason akseli vaihdolle"},
            {"invalidParentBreakForBreak", "Virheellinen yl\u00e4tason vaihto vaihdolle"},
            {"ObjectIdentifierNotValidInSession", "Objektin tunnistin \"{0}\" ei ole voimassa t\u00e4ss\u00e4 istunnossa"},
            {"objectInFormulaNotValidInSession", "V\u00e4hint\u00e4\u00e4n yksi kaavan ({0}) objektitunnus ei ole voimassa t\u00e4ss\u00e4 istunnossa"},
            {"objectInFormulaOfContentNotValidInSession", "V\u00e4hint\u00e4\u00e4n yksi sis\u00e4lt\u00f6ominaisuuden kaavan ({0}) objektitunnus ei ole voimassa t\u00e4ss\u00e4 istunnossa"},
            {"objectInAliasDefNotValidInSession", "V\u00e4hint\u00e4\u00e4n yksi aliasm\u00e4\u00e4rityksen ({0}) objektitunnus ei ole voimassa t\u00e4ss\u00e4 istunnossa"},
            {"dataContextMustHaveValidName", "Tietokontekstilla on oltava nimi"},
            {"dataContextNameMustBeUniqueInDataSet", "Tietokontekstin nimen t\u00e4ytyy olla yksil\u00f6iv\u00e4 tietojoukossa"},

            /* Data Engine objects */
            {"DESessionMustNotBeNull", "Istunto {0} ei saa olla nolla"},
            {"ParamMustHaveSameSessionThatDE", "Parametrilla {0} on oltava sama istunto kuin parametrilla {1}"},
            {"localeMustNotBeNull", "Uusi aluekohtainen asetus ei saa olla nolla"},
            {"documentSessionMustBeSession", "Asiakirjan istunnon on oltava sama kuin t\u00e4m\u00e4."},


            {"invalidRS", "Virheellinen RS. Katso lis\u00e4tiedot menetelm\u00e4st\u00e4 getValidationErrorList()"},
            {"RSMustBeValidated", "RS on vahvistettava!"},
            {"documentIsReadOnly", "Asiakirja on vain luku -tilassa. P\u00e4ivityskomentoja ei voi luoda"},
            {"elementSessionMustBeNull", "Elementin istunnon on oltava nolla"},
            {"axisIndexCantBeNegative", "Akselin indeksi ei voi olla negatiivinen"},
            {"axisCantBeNull", "Akseli ei voi olla nolla"},
            {"axisAlreadyContainsDataBlock", "Akseli on jo t\u00e4ss\u00e4 dynaamisessa lohkossa toisella indeksill\u00e4"},
            {"newAliasNameAlreadyDefined", "Uusi aliasnimi on jo m\u00e4\u00e4ritetty: {0}"},
            {"unexpectedErrorOfPropResolution", "Odottamaton virhe ominaisuuden ratkaisussa"},
            {"propNotSupportExpression", "Ominaisuus ei tue lauseketta: {0}"},
            {"propNotSupportedByObj", "Objekti ei tue ominaisuutta: {0}"},
            {"cantSetReadOnlyProp", "Ei voi asettaa kirjoitussuojattua ominaisuutta: {0}"},
            {"cantSetPropDefNotFound", "Ei voi asettaa ominaisuutta. M\u00e4\u00e4rityst\u00e4 ei l\u00f6ytynyt: {0}"},
            {"couldNotGetAttachment", "Liitett\u00e4 ei voitu noutaa: tuntematon ulottuvuus"},
            {"parentOfNewElementNotNull", "Uuden raportin yl\u00e4taso ei ole nolla"},
            {"elementBelongToAnOtherContainer", "Elementti kuuluu toiseen s\u00e4il\u00f6\u00f6n"},
            {"rootDocNotFoundcantResolveStyleRef", "Juuriasiakirjaa ei l\u00f6ytynyt: tyyliviitett\u00e4 ei voi ratkaista"},
            {"cantAddElementInSpecifiedZone", "Elementti\u00e4 ei voi lis\u00e4t\u00e4 m\u00e4\u00e4ritettyyn alueeseen: vaihto ei ole sallittu"},
            {"objectTokenNameMustNotBeNullOrEmpty", "Objektitunnuksen nimi ei saa olla nolla tai tyhj\u00e4"},

            /* Serialization */
            {"errorWhileWritingRsCommands", "Virhe kirjoitettaessa RSCOMMANDS"},
            {"allObjectsMustBelongToSameDoc", "Kaikkien objektien on kuuluttava samaan asiakirjaan"},
            {"objectsMustBeExportedBeforeImport", "Objektit on viet\u00e4v\u00e4 ennen niiden tuontia"},
            {"sessionMustNotBeNull", "Istunto ei saa olla nolla"},
            {"elementMustBeExportedObject", "Elementin t\u00e4ytyy olla viety objekti"},
            {"mustExportObjectsBeforeImport", "Elementit on viet\u00e4v\u00e4 ennen vientis\u00e4il\u00f6n sarjoittamista"},
            {"cantConvertFrom0To1", "Ei voi muuntaa muodosta {0} muotoon {1}"},
            {"cantSerializeNullFormula", "Nollakaavaa ei voi sarjoittaa!"},
            {"reContentSerializationFailed", "Raporttielementin sis\u00e4ll\u00f6n sarjoitus ep\u00e4onnistui"},
            {"reContentDeserializationFailed", "Raporttielementin sis\u00e4ll\u00f6n sarjoituksen poisto ep\u00e4onnistui"},
            {"reContentDeserializationFailedNoContent", "Raporttielementin sis\u00e4ll\u00f6n sarjoituksen poisto ep\u00e4onnistui: ei sis\u00e4lt\u00f6\u00e4"},
            {"reContentDeserializationFailedNoType", "Raporttielementin sis\u00e4ll\u00f6n sarjoituksen poisto ep\u00e4onnistui: ei tyyppi\u00e4"},
            {"invalidScalingFactorValue", "Skaalauskertoimen t\u00e4ytyy olla yht\u00e4 suuri kuin 0 tai alueella 10\u2013400"},
            {"cantSerializeLocalizedLabel", "Lokalisoitua tunnusta ei voi sarjoittaa"},
            {"cantSetBDIOnREWithNoContainer", "Vaihdon kaksoiskappaleen tietoja ei voi m\u00e4\u00e4ritt\u00e4\u00e4 raporttielementtiin, jolla ei ole s\u00e4il\u00f6\u00e4"},
            {"cantSetBDIOnREWichIsNotITable", "Vaihdon kaksoiskappaleen tietoja ei voi m\u00e4\u00e4ritt\u00e4\u00e4 raporttielementtiin, joka ei ole ITablessa"},
            {"failedToParse0InvalidTags1", "Kohteen {0} j\u00e4sennys ep\u00e4onnistui. Virheellinen tunniste: {1}"},
            {"failedToParse0", "Kohteen {0} j\u00e4sennys ep\u00e4onnistui"},

            /* Internal errors */
            {"badTag", "Virheellinen tunniste"},
            {"RSVersionNotFound", "RS-versio ei l\u00f6ydy asiakirjasta: palvelin ei ole yhteensopiva"},
            {"RSVersionNotFoundInExportContainer", "Versiota ei l\u00f6ydy vientis\u00e4il\u00f6st\u00e4. Vientis\u00e4il\u00f6\u00e4 ei voi luoda"},
            {"invalidComponent", "Virheellinen komponentti"},
            {"referenceFileNotFound", "Viitetiedostoa ei l\u00f6ydy"},
            {"unexpectedErrorDuringDiff", "Odottamaton virhe eriytt\u00e4misen aikana"},
            {"serializeRSFailed", "SerializeRS ep\u00e4onnistui: {0}"},
            {"unexpectedErrorDuringSerialization", "Odottamaton poikkeus SerializeRS:n aikana"},
            {"unexpectedErrorDuringIncrementalDump", "Odottamaton poikkeus incrementalDump-vedostuksen aikana: {0}"},
            {"parentMustNotBeNull", "Yl\u00e4taso ei saa olla nolla"},
            {"createTwicePropertyDef", "Ominaisuusm\u00e4\u00e4ritys luodaan kahdesti: {0}"},

            {"foldExceptionDeserializationFailure", "Taitospoikkeusten sarjoituksen poisto ep\u00e4onnistui"},
            {"invalidFoldUnfoldExceptionList", "virheellinen taitto-/avauspoikkeusten luettelo"},
            {"failedToDeserializeLabelNoLabel", "Tunnuksen sarjoituksen poisto ep\u00e4onnistui: ei tunnusta"},
            {"failedToDeserializeLabel", "Lokalisoidun tunnuksen sarjoituksen poisto ep\u00e4onnistui"},
            {"failedToSerializeLabel", "Lokalisoidun tunnuksen sarjoitus ep\u00e4onnistui"},

    };

   /**
    * Overrides the superclass method by handing back the static table directly. Each call returns
    * the same array instance without building or copying anything.
    */
   @Override
   public Object[][] getContents()
   {
      // Returning the shared array means a pair added to CONTENTS shows up through this method
      // with no further change. The new key should also be added to the other locale tables so
      // that they stay in step.
      return CONTENTS;
   }

}
