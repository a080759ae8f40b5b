/*
 * Supplies the Swedish texts for this module's error messages as a fixed table of key and message
 * pairs, returned by the overridden getContents method. The keys are the same as in the Slovenian
 * table and appear in the same order, so a missing or misspelled key is easy to spot by comparing
 * the two side by side. Each message is plain text with numbered markers such as {0} and {1},
 * which the caller fills by argument position. Apart from that static table the class holds no
 * state, and the table is set up once when the class is first initialized.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Extends RomErrors with the Swedish rows and nothing more; how messages are looked up and
 * formatted is left to RomErrors and to its callers.
 */
public class RomErrors_sv extends RomErrors
{
   /**
    * Overrides the superclass contents method; the table field is private, so other code reaches
    * these rows only through this method.
    */
   @Override
public Object[][] getContents()
   {
      // Hands back the shared static array itself rather than a copy, so each call returns the
      // same object and anything written into it through this reference would persist for every
      // later caller.
      return CONTENTS;
   }

   /**
    * Every row is a two-element array with the key at index 0 and the Swedish text at index 1.
    * Because markers are matched by index and not by place, a translation can reorder them:
    * ParamMustHaveSameSessionThatDE here starts with {0}-parametern and puts {1} at the end, which
    * still reads {0} as the parameter and {1} as the object whose session it must share. New keys
    * belong in this table and in each other language table with exactly the same spelling. As its
    * text says, invalidScalingFactorValue reports a factor that is neither 0 nor between 10 and
    * 400, for example 9.
    */
   static final private Object[][] CONTENTS =
   {
   {"invalidParentAxisForBreak", "Ogiltig överordnad axel för brytning"},
   {"invalidParentBreakForBreak","Ogiltig överordnad brytning för brytning"},

   {"ObjectIdentifierNotValidInSession", "Objektidentifierare med värdet \"{0}\" är inte giltig i denna session"},
   {"objectInFormulaNotValidInSession", "Ett eller flera objekt-token för formeln ({0}) är inte giltiga i denna session"},
   {"objectInFormulaOfContentNotValidInSession", "Ett eller flera objekt-token för formeln ({0}) för innehållsegenskapen är inte giltiga i denna session"},
   {"objectInAliasDefNotValidInSession", "Ett eller flera objekt-token för aliasdefinitionen ({0}) är inte giltiga i denna session"},

   {"dataContextMustHaveValidName",        "Datakontext måste ha ett namn"},
   {"dataContextNameMustBeUniqueInDataSet", "Namn på datakontext måste vara unikt i datauppsättningen"},

   {"DESessionMustNotBeNull",           "Sessionen {0} får inte vara null"},

   {"ParamMustHaveSameSessionThatDE", "{0}-parametern måste ha samma session som {1}"},

   {"localeMustNotBeNull",      "Ny språkvariant får inte vara null"},
   {"documentSessionMustBeSession", "Dokumentsession måste vara sama session som denna."},

   {"invalidRS",      "Ogiltig RS. Se metoden getValidationErrorList() för att få detaljerad information"},
   {"RSMustBeValidated", "RS måste vara validerad!"},

   {"documentIsReadOnly", "Dokumentet är skrivskyddat. Uppdateringskommandon kan inte genereras"},

   {"elementSessionMustBeNull", "Elementsession måste vara null"},

   {"axisIndexCantBeNegative","Axelindex kan inte vara negativt"},
   {"axisCantBeNull","Axel kan inte vara null"},
   {"axisAlreadyContainsDataBlock","Axel finns redan i detta dynamicBlock med ett annat index"},
   {"newAliasNameAlreadyDefined","Nytt aliasnamn har redan definierats: {0}"},

   {"unexpectedErrorOfPropResolution","Oväntat fel för egenskapsupplösning"},

   {"propNotSupportExpression", "Egenskapen hanterar inte uttrycket: {0}"},
   {"propNotSupportedByObj","Egenskapen hanteras inte av objektet: {0}"},
   {"cantSetReadOnlyProp","Skrivskyddad egenskap kan inte ställas in: {0}"},
   {"cantSetPropDefNotFound","Egenskap kan inte ställas in - definition har inte hittats: {0}"},


    {"couldNotGetAttachment", "Bilaga kunde inte hämtas Okänd dimension"},

     {"parentOfNewElementNotNull", "Överordnad för nytt rapportelement är inte null"},
    // if the parent of the element IS NOT null, can't add the element
     {"elementBelongToAnOtherContainer", "Element tillhör en annan container"},
    // if the element already belongs to a container, can't add the element
     {"rootDocNotFoundcantResolveStyleRef", "Rotdokument har inte hittats: Formatreferens kunde inte tolkas"},
    // if the reference to the style could not be found in the hierarchy

    // Insertion Rules Problems:
    // +++++++++++++++++++++++++
     {"cantAddElementInSpecifiedZone", "Element kan inte läggas till i angiven zon: Behörighet saknas för brytning"},


     {"objectTokenNameMustNotBeNullOrEmpty","Namn på objekt-token får inte vara null eller tomt"},


      {"errorWhileWritingRsCommands","Fel vid skrivning av RSCOMMANDS"},

      // When exporting objects
      { "allObjectsMustBelongToSameDoc","Alla objekt för export måste tilhöra samma dokument"},
      { "objectsMustBeExportedBeforeImport","Du måste exportera objekt innan du kan importera dem"},
      { "sessionMustNotBeNull", "Session får inte vara null"},
      { "elementMustBeExportedObject", "Elementet måste vara ett exporterat objekt"},
      { "mustExportObjectsBeforeImport", "Du måste exportera element utan fel innan exportcontainern serialiseras"},


      {"cantConvertFrom0To1", "Konvertering från {0} till {1} kan inte utföras"},


      // RSBinding
      {"cantSerializeNullFormula", "Null-formel kan inte serialiseras!"},


      // ReportElement
      {"reContentSerializationFailed", "Innehåll i rapportelement kunde inte serialiseras"},
      {"reContentDeserializationFailed", "Innehåll i rapportelement kunde inte deserialiseras"},
      {"reContentDeserializationFailedNoContent", "Innehåll i rapportelement kunde inte deserialiseras: Innehåll saknas"},
      {"reContentDeserializationFailedNoType", "Innehåll i rapportelement kunde inte deserialiseras: Typ saknas"},


      {"invalidScalingFactorValue","Skalningsfaktor måste vara samma som 0 eller i ett intervall från 10 till 400"},


      // Tables... (ITable et CrossTable)


      {"cantSerializeLocalizedLabel","Lokaliserad etikett kan inte serialiseras"},

      {"cantSetBDIOnREWithNoContainer", "Brytningsdubblettinfo kan inte anges för ett rapportelement som inte har en container"},
      {"cantSetBDIOnREWichIsNotITable", "Brytningsdubblettinfo kan inte anges för ett rapportelement som inte är i en ITable"},

      {"failedToParse0InvalidTags1",   "{0} kunde inte tolkas. Ogiltig tagg: {1}"},
      {"failedToParse0",   "{0} kunde inte tolkas"},
      {"badTag", "Felaktig tagg"},

      {"RSVersionNotFound", "RS-version saknas i dokumentet: Servern är inte kompatibel"},
      {"RSVersionNotFoundInExportContainer", "Version saknas i exportcontainer. Exportcontainer kan inte omgenereras"},

      {"invalidComponent",   "Ogiltig komponent"},
      {"referenceFileNotFound", "Referensfil har inte hittats"},
      {"unexpectedErrorDuringDiff", "Oväntat fel under diff"},

      // ROMSYN
      {"serializeRSFailed",   "SerializeRS har misslyckats: {0}"},
      {"unexpectedErrorDuringSerialization",   "Oväntat undantag under SerializeRS"},
      {"unexpectedErrorDuringIncrementalDump",   "Oväntat undantag under incrementalDump: {0}"},
      
      

      {"parentMustNotBeNull",   "Överordnad får inte vara null"},
      {"createTwicePropertyDef",   "Egenskapsdefinition har skapats två gånger: {0}"},

      //LABEL
      {"foldExceptionDeserializationFailure", "Vikningsundantag kunde inte deserialiseras"},
      {"invalidFoldUnfoldExceptionList", "Undantagslista för ogiltig vikning/utvikning"},
      {"failedToDeserializeLabelNoLabel", "Etikett kunde inte deserialiseras: Etikett saknas"},
      {"failedToDeserializeLabel", "Lokaliserad etikett kunde inte deserialiseras"},
      {"failedToSerializeLabel", "Lokaliserad etikett kunde inte serialiseras"}
      


   };
}
