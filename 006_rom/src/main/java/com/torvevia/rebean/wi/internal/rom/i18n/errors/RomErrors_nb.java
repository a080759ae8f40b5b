/*
 * Supplies the Norwegian text for this package's error messages. A single static table pairs each
 * message key with its translated string, and getContents hands that table out unchanged. The
 * class adds no other behaviour. Looking up a key, and putting values into placeholders such as
 * {0} and {1}, are left to RomErrors and to the callers that format the returned text.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Subclass of RomErrors whose only override is getContents, so every other behaviour comes from
 * RomErrors. The table below holds the same 66 keys, in the same order, as the Dutch table in
 * RomErrors_nl. A key that works for one language therefore finds a row in the other, and keeping
 * the two lists aligned makes a missing or extra key easy to spot.
 */
public class RomErrors_nb extends RomErrors
{
   /**
    * Overrides getContents so that callers of this class get the Norwegian rows declared below
    * instead of whatever RomErrors would return.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the static array itself rather than a copy, so every call and every caller see the
      // same rows. Changing an entry through the returned reference would change it for all later
      // callers in the running process.
      return m_contents;
   }
   
   /**
    * Each row is a two-element pair: the key comes first and the translated message second. The
    * table is built once, when the class is initialised, because the field is static final.
    * Messages keep {0} and {1} markers where arguments go. For example, cantConvertFrom0To1 takes
    * two arguments, the source first and the target second, while keys with no marker, such as
    * badTag, take none. The invalidScalingFactorValue text states the accepted values, 0 or 10 to
    * 400, so a changed range means editing this text in each locale table.
    */
   private static final Object[][] m_contents = new Object[][] {
      {"invalidParentAxisForBreak", "Ugyldig overordnet akse for brudd"},
      {"invalidParentBreakForBreak", "Ugyldig overordnet brudd for brudd"},
      {"ObjectIdentifierNotValidInSession", "Objektidentifikatoren med verdien \"{0}\" er ikke gyldig i denne økten"},
      {"objectInFormulaNotValidInSession", "Ett eller flere objektsymboler i formelen ({0}) er ikke gyldig i denne økten"},
      {"objectInFormulaOfContentNotValidInSession", "Ett eller flere objektsymboler i formelen ({0}) til innholdsegenskapen er ikke gyldig i denne økten"},
      {"objectInAliasDefNotValidInSession", "Ett eller flere objektsymboler i aliasformelen ({0}) er ikke gyldig i denne økten"},
      {"dataContextMustHaveValidName", "Datakontekst må ha et navn"},
      {"dataContextNameMustBeUniqueInDataSet", "Navnet på datakonteksten må være unikt i datasettet"},
      {"DESessionMustNotBeNull", "Økten {0} må ikke være null"},
      {"ParamMustHaveSameSessionThatDE", "Parameteren {0} må ha samme økt som {1}"},
      {"localeMustNotBeNull", "De nye regionale innstillingene kan ikke være null"},
      {"documentSessionMustBeSession", "Dokumentøkten må være samme økt som denne."},
      {"invalidRS", "Ugyldig RS. Se metoden getValidationErrorList() for mer informasjon"},
      {"RSMustBeValidated", "RS må valideres!"},
      {"documentIsReadOnly", "Dokumentet er skrivebeskyttet. Oppdateringskommandoer kan ikke genereres"},
      {"elementSessionMustBeNull", "Elementøkten må være null"},
      {"axisIndexCantBeNegative", "Akseindeks kan ikke være negativ"},
      {"axisCantBeNull", "Akse kan ikke være null"},
      {"axisAlreadyContainsDataBlock", "Aksen inneholder allerede denne dynamicBlock med en annen indeks"},
      {"newAliasNameAlreadyDefined", "Det nye aliasnavnet er allerede definert: {0}"},
      {"unexpectedErrorOfPropResolution", "Det oppstod en uventet feil under egenskapsløsningen"},
      {"propNotSupportExpression", "Egenskapen støtter ikke uttrykket: {0}"},
      {"propNotSupportedByObj", "Egenskapen støttes ikke av objektet: {0}"},
      {"cantSetReadOnlyProp", "Kan ikke angi skrivebeskyttet egenskap: {0}"},
      {"cantSetPropDefNotFound", "Kan ikke angi egenskap. Finner ikke definisjon: {0}"},
      {"couldNotGetAttachment", "Kunne ikke hente vedlegg: ukjent dimensjon"},
      {"parentOfNewElementNotNull", "Overordnet for nytt rapportelement er ikke null"},
      {"elementBelongToAnOtherContainer", "Elementet tilhører en annen beholder"},
      {"rootDocNotFoundcantResolveStyleRef", "Finner ikke rotdokumentet: kan ikke løse stilreferansen"},
      {"cantAddElementInSpecifiedZone", "Kan ikke legge til element i sonen som er oppgitt: brudd er ikke autorisert"},
      {"objectTokenNameMustNotBeNullOrEmpty", "Navnet på et objektsymbol må være null eller tomt"},
      {"errorWhileWritingRsCommands", "Feil under skriving av RSCOMMANDS"},
      {"allObjectsMustBelongToSameDoc", "Alle objekter som skal eksporteres. må tilhøre det samme dokumentet"},
      {"objectsMustBeExportedBeforeImport", "Du må eksportere objekter før du kan importere dem"},
      {"sessionMustNotBeNull", "Økten kan ikke være null"},
      {"elementMustBeExportedObject", "Elementet må være et eksportert objekt"},
      {"mustExportObjectsBeforeImport", "Du må eksportere element(er) før serialisering av eksportbeholder"},
      {"cantConvertFrom0To1", "Kan ikke konvertere fra {0} til {1}"},
      {"cantSerializeNullFormula", "Nullformel kan ikke serialiseres!"},
      {"reContentSerializationFailed", "Kan ikke serialisere rapportelementinnhold"},
      {"reContentDeserializationFailed", "Kan ikke deserialisere rapportelementinnhold"},
      {"reContentDeserializationFailedNoContent", "Kan ikke deserialisere rapportelementinnhold: intet innhold"},
      {"reContentDeserializationFailedNoType", "Kan ikke deserialisere rapportelementinnhold: ingen type"},
      {"invalidScalingFactorValue", "Skaleringsfaktor må være lik 0 eller i et verdiområde fra 10 til 400"},
      {"cantSerializeLocalizedLabel", "Kan ikke serialisere lokalisert etikett"},
      {"cantSetBDIOnREWithNoContainer", "Kan ikke angi brudduplikatinfo for et rapportelement som ikke har noen beholder"},
      {"cantSetBDIOnREWichIsNotITable", "Kan ikke angi brudduplikatinfo for et rapportelement som ikke er i en ITable"},
      {"failedToParse0InvalidTags1", "Kan ikke analysere {0}. Ugyldig kode: {1}"},
      {"failedToParse0", "Kan ikke analysere {0}"},
      {"badTag", "Ugyldig kode"},
      {"RSVersionNotFound", "Fant ikke RS-versjon i dokument: server er ikke kompatibel"},
      {"RSVersionNotFoundInExportContainer", "Fant ikke versjon i eksportbeholder. Kan ikke gjenopprette eksportbeholder"},
      {"invalidComponent", "Ugyldig komponent"},
      {"referenceFileNotFound", "Finner ikke referansefil"},
      {"unexpectedErrorDuringDiff", "Uventet feil under diff"},
      {"serializeRSFailed", "SerializeRS mislyktes: {0}"},
      {"unexpectedErrorDuringSerialization", "Uventet unntak oppstod under SerializeRS"},
      {"unexpectedErrorDuringIncrementalDump", "Uventet unntak oppstod under incrementalDump: {0}"},
      {"parentMustNotBeNull", "Overordnet kan ikke være null"},
      {"createTwicePropertyDef", "Egenskapsdefinisjon opprettes to ganger: {0}"},
      {"foldExceptionDeserializationFailure", "Kan ikke deserialisere brettunntak"},
      {"invalidFoldUnfoldExceptionList", "Ugyldig unntaksliste for brett/brett ut"},
      {"failedToDeserializeLabelNoLabel", "Kan ikke deserialisere etikett: ingen etikett"},
      {"failedToDeserializeLabel", "Kan ikke deserialisere lokalisert etikett"},
      {"failedToSerializeLabel", "Kan ikke serialisere lokalisert etikett"}
   };
}
