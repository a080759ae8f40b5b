/*
 * Supplies the Dutch text for the same error keys that the Norwegian table serves. A single static
 * table maps each key to its message, and getContents returns that table as it is. The class does
 * nothing more. Key lookup, and filling placeholders such as {0} and {1}, are handled by RomErrors
 * and by whichever code formats the returned string. Adding a key means adding a row here and in
 * each other locale table, so that every language keeps the same set of keys.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Extends RomErrors and overrides only getContents, so lookup and any other behaviour are
 * inherited unchanged. The 66 rows use the same keys, in the same order, as RomErrors_nb. A
 * comparison between the two files then shows at once whether a key has been added to one language
 * but not the other.
 */
public class RomErrors_nl extends RomErrors
{
   /**
    * Overrides getContents so that callers of this class receive the Dutch rows instead of
    * whatever the RomErrors base class returns.
    */
   @Override
   public Object[][] getContents()
   {
      // Hands back the one static array rather than a fresh copy, so repeated calls return the
      // same reference. Every caller shares the rows, and a change made through that reference
      // would show up in all later results.
      return m_contents;
   }
   
   /**
    * Two-element rows, key first and message second, built once at class initialisation since the
    * field is static final. The keys must match the names that callers pass in exactly, including
    * case. For example, ObjectIdentifierNotValidInSession begins with a capital letter while
    * objectInFormulaNotValidInSession does not. Placeholders keep their positions:
    * ParamMustHaveSameSessionThatDE puts its first argument at {0} and its second at {1}. Entries
    * without markers, such as invalidComponent, are returned as fixed text.
    */
   private static final Object[][] m_contents = new Object[][] {
      {"invalidParentAxisForBreak", "Ongeldige bovenliggende as voor onderverdeling"},
      {"invalidParentBreakForBreak", "Ongeldige bovenliggende onderverdeling voor onderverdeling"},
      {"ObjectIdentifierNotValidInSession", "De object-id met waarde {0} is niet geldig in deze sessie"},
      {"objectInFormulaNotValidInSession", "Een of meer objecttokens van de formule ({0}) zijn niet geldig in deze sessie"},
      {"objectInFormulaOfContentNotValidInSession", "Een of meer objecttokens van de formule ({0}) van de inhoudseigenschap zijn niet geldig in deze sessie"},
      {"objectInAliasDefNotValidInSession", "Een of meer objecttokens van de aliasdefinitie ({0}) zijn niet geldig in deze sessie"},
      {"dataContextMustHaveValidName", "Gegevenscontext moet een naam hebben"},
      {"dataContextNameMustBeUniqueInDataSet", "De naam van een gegevenscontext moet uniek zijn in de gegevensset"},
      {"DESessionMustNotBeNull", "{0} sessie mag niet null zijn"},
      {"ParamMustHaveSameSessionThatDE", "{0} parameter moet dezelfde sessie hebben als {1}"},
      {"localeMustNotBeNull", "De nieuwe landinstelling mag niet null zijn"},
      {"documentSessionMustBeSession", "Documentsessie moet dezelfde zijn als deze sessie."},
      {"invalidRS", "Ongeldige RS. Zie getValidationErrorList()-methode voor details"},
      {"RSMustBeValidated", "RS moet worden gevalideerd!"},
      {"documentIsReadOnly", "Het document is alleen-lezen. Updateopdrachten kunnen niet worden gegenereerd"},
      {"elementSessionMustBeNull", "De elementsessie moet null zijn"},
      {"axisIndexCantBeNegative", "Asindex mag niet negatief zijn"},
      {"axisCantBeNull", "As mag niet null zijn"},
      {"axisAlreadyContainsDataBlock", "As bevat deze dynamicBlock al met een andere index"},
      {"newAliasNameAlreadyDefined", "De nieuwe aliasnaam is al gedefinieerd: {0}"},
      {"unexpectedErrorOfPropResolution", "Onverwachte fout van eigenschapsresolutie"},
      {"propNotSupportExpression", "Eigenschap biedt geen ondersteuning voor expressie: {0}"},
      {"propNotSupportedByObj", "Eigenschap wordt niet ondersteund door object: {0}"},
      {"cantSetReadOnlyProp", "Kan alleen-lezen eigenschap niet instellen: {0}"},
      {"cantSetPropDefNotFound", "Kan eigenschap niet instellen; definitie niet gevonden: {0}"},
      {"couldNotGetAttachment", "Kan bijlage niet ophalen: onbekende dimensie"},
      {"parentOfNewElementNotNull", "Bovenliggend element van nieuw rapportelement niet null"},
      {"elementBelongToAnOtherContainer", "Element hoort bij andere container"},
      {"rootDocNotFoundcantResolveStyleRef", "Hoofddocument niet gevonden: stijlverwijzing kan niet worden opgelost"},
      {"cantAddElementInSpecifiedZone", "Kan element niet aan opgegeven zone toevoegen: onderverdeling niet geautoriseerd"},
      {"objectTokenNameMustNotBeNullOrEmpty", "De naam van een objecttoken mag niet null of leeg zijn"},
      {"errorWhileWritingRsCommands", "Fout bij schrijven van RSCOMMANDS"},
      {"allObjectsMustBelongToSameDoc", "Alle te exporteren objecten moeten bij hetzelfde document horen"},
      {"objectsMustBeExportedBeforeImport", "U moet objecten exporteren voordat u deze kunt importeren"},
      {"sessionMustNotBeNull", "Sessie mag niet null zijn"},
      {"elementMustBeExportedObject", "Het element moet een geëxporteerd object zijn"},
      {"mustExportObjectsBeforeImport", "Export van een of meer elementen moet geslaagd zijn voordat u een exportcontainer serialiseert"},
      {"cantConvertFrom0To1", "Kan niet converteren van {0} naar {1}"},
      {"cantSerializeNullFormula", "Null-formule kan niet worden geserialiseerd!"},
      {"reContentSerializationFailed", "Serialisatie van rapportelementinhoud mislukt"},
      {"reContentDeserializationFailed", "Deserialisatie van rapportelementinhoud mislukt"},
      {"reContentDeserializationFailedNoContent", "Deserialisatie van rapportelementinhoud mislukt: geen inhoud"},
      {"reContentDeserializationFailedNoType", "Deserialisatie van rapportelementinhoud mislukt: geen type"},
      {"invalidScalingFactorValue", "Schaalfactor moet gelijk zijn aan 0 of binnen een bereik van 10 tot 400 liggen"},
      {"cantSerializeLocalizedLabel", "Kan gelokaliseerde tabel niet serialiseren"},
      {"cantSetBDIOnREWithNoContainer", "Kan geen info over dubbele onderverdeling instellen op een rapportelement dat geen containers bevat"},
      {"cantSetBDIOnREWichIsNotITable", "Kan geen info over dubbele onderverdeling instellen op een rapportelement dat zich niet in een ITable bevindt"},
      {"failedToParse0InvalidTags1", "Parseren van {0} mislukt. Ongeldige code: {1}"},
      {"failedToParse0", "Parseren van {0} mislukt"},
      {"badTag", "Ongeldige code"},
      {"RSVersionNotFound", "RS-versie niet gevonden in document: server is niet compatibel"},
      {"RSVersionNotFoundInExportContainer", "Versie niet gevonden in exportcontainer. Kan exportcontainer niet opnieuw maken"},
      {"invalidComponent", "Ongeldig onderdeel"},
      {"referenceFileNotFound", "Referentiebestand niet gevonden"},
      {"unexpectedErrorDuringDiff", "Onverwachte fout tijdens diff"},
      {"serializeRSFailed", "SerializeRS mislukt: {0}"},
      {"unexpectedErrorDuringSerialization", "Onverwachte uitzondering tijdens SerializeRS"},
      {"unexpectedErrorDuringIncrementalDump", "Onverwachte uitzondering tijdens incrementalDump: {0}"},
      {"parentMustNotBeNull", "Bovenliggend element mag niet null zijn"},
      {"createTwicePropertyDef", "Eigenschapsdefinitie wordt twee keer gemaakt: {0}"},
      {"foldExceptionDeserializationFailure", "Deserialisatie van uitzonderingen voor samenvouwen mislukt"},
      {"invalidFoldUnfoldExceptionList", "ongeldige lijst met uitzonderingen voor samenvouwen/uitvouwen"},
      {"failedToDeserializeLabelNoLabel", "Deserialisatie van label mislukt: geen label"},
      {"failedToDeserializeLabel", "Deserialisatie van gelokaliseerd label mislukt"},
      {"failedToSerializeLabel", "Serialisatie van gelokaliseerd label mislukt"}
   };
}
