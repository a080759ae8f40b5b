/*
 * Supplies the Slovenian texts for this module's error messages as one fixed table of key and
 * message pairs, handed out through the overridden getContents method. Each row pairs a string
 * key, by which code asks for a message, with its translated text; the keys are the same as in the
 * Swedish table, so only the second column changes from one language to the next. Markers such as
 * {0} and {1} stand for arguments the caller passes by position, so a translation may move them
 * within the sentence but must keep each index. The class keeps no state besides the static table,
 * which is built once when the class is initialized.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Subclasses RomErrors and adds only the table and its accessor, so any lookup or fallback logic
 * comes from RomErrors and not from here.
 */
public class RomErrors_sl extends RomErrors
{
   /**
    * Overrides the contents method declared above this class; because the table field is private,
    * this method is the only way its rows leave the class.
    */
   @Override
public Object[][] getContents()
   {
      // Returns the same array object on every call, not a copy, so every caller works with the
      // one shared table and a change made through the returned reference would be seen by all
      // later callers.
      return CONTENTS;
   }

   /**
    * Each inner array is a pair: index 0 holds the key and index 1 holds the Slovenian message. A
    * new message needs a row here and a row with the identical key in every other language table.
    * Keys must be spelled exactly as the other tables spell them, including the leading capitals
    * of ObjectIdentifierNotValidInSession and DESessionMustNotBeNull. The \" escapes put literal
    * double quotes around the {0} value in the object identifier message. As the text states, the
    * accepted scaling factor is 0 or a value from 10 to 400, so 5 or 401 would fall outside it.
    */
   static final private Object[][] CONTENTS =
   {
   {"invalidParentAxisForBreak", "Neveljavna nadrejena os za prelom"},
   {"invalidParentBreakForBreak","Neveljaven nadrejeni prelom za prelom"},

   {"ObjectIdentifierNotValidInSession", "Identifikator objekta z vrednostjo \"{0}\" ni veljaven za to sejo."},
   {"objectInFormulaNotValidInSession", "Eden ali več žetonov objekta formule ({0}) ni veljavnih v tej seji"},
   {"objectInFormulaOfContentNotValidInSession", "Eden ali več žetonov objekta formule ({0}) lastnosti vsebine ni veljavnih v tej seji"},
   {"objectInAliasDefNotValidInSession", "Eden ali več žetonov objekta definicije aliasa ({0}) ni veljavnih v tej seji"},

   {"dataContextMustHaveValidName",        "Kontekst podatkov mora imeti naziv."},
   {"dataContextNameMustBeUniqueInDataSet", "Naziv konteksta podatkov mora biti enoznačen v podatkovnem nizu"},
   

   {"DESessionMustNotBeNull",           "{0} seja ne sme biti ničelna vrednost"},

   {"ParamMustHaveSameSessionThatDE", "Parameter {0} mora imeti isto sejo kot {1}"},

   {"localeMustNotBeNull",      "Novo okolje ne sme biti ničelna vrednost"},
   {"documentSessionMustBeSession", "Seja dokumenta mora biti ista seja kot ta."},

   {"invalidRS",      "Neveljaven RS. Oglejte si getValidationErrorList() metodo za priklic detajlov"},
   {"RSMustBeValidated", "RS mora biti validiran!"},

   {"documentIsReadOnly", "Dokument je samo za branje. Ukazov za posodobitev ni možno generirati"},

   {"elementSessionMustBeNull", "Seja elementa mora biti ničelna vrednost"},

   {"axisIndexCantBeNegative","Indeks osi ne sme biti negativen"},
   {"axisCantBeNull","Os ne sme biti ničelna vrednost"},
   {"axisAlreadyContainsDataBlock","Ta dynamicBlock že vsebuje os z drugim indeksom"},
   {"newAliasNameAlreadyDefined","Novi alias naziv je že definiran: {0}"},

   {"unexpectedErrorOfPropResolution","Nepričakovana napaka pri razreševanju lastnosti"},

   {"propNotSupportExpression", "Lastnost ne podpira izraza: {0}"},
   {"propNotSupportedByObj","Objekt {0} ne podpira lastnosti"},
   {"cantSetReadOnlyProp","Lastnosti samo za branje ni možno nastaviti: {0}"},
   {"cantSetPropDefNotFound","Lastnosti ni možno nastaviti; definicija ni najdena: {0}"},


    {"couldNotGetAttachment", "Priklic priloge ni bil možen: Neznana dimenzija"},

     {"parentOfNewElementNotNull", "Nadrejeni element novega elementa poročila ni ničelna vrednost"},
    // if the parent of the element IS NOT null, can't add the element
     {"elementBelongToAnOtherContainer", "Element pripada drugemu zbirniku"},
    // if the element already belongs to a container, can't add the element
     {"rootDocNotFoundcantResolveStyleRef", "Korenski dokument ni najden: Razrešitev reference sloga ni možna"},
    // if the reference to the style could not be found in the hierarchy

    // Insertion Rules Problems:
    // +++++++++++++++++++++++++
     {"cantAddElementInSpecifiedZone", "Dodajanje elementa v navedeno področje ni možno: Ni avtorizacije za prelom"},


     {"objectTokenNameMustNotBeNullOrEmpty","Naziv žetona objekta ne sme biti ničelna vrednost ali prazen"},

      {"errorWhileWritingRsCommands","Napaka pri zapisovanju RSCOMMANDS"},

      // When exporting objects
      { "allObjectsMustBelongToSameDoc","Vsi objekti za izvoz morajo pripadati istemu dokumentu"},
      { "objectsMustBeExportedBeforeImport","Preden objekte uvozite, jih morate izvoziti"},
      { "sessionMustNotBeNull", "Seja ne sme biti ničelna vrednost"},
      { "elementMustBeExportedObject", "Element mora biti izvožen objekt"},
      { "mustExportObjectsBeforeImport", "Pred serializacijo zbirnika za izvoz morate uspešno izvoziti elemente"},


      {"cantConvertFrom0To1", "Pretvorba iz {0} v {1} ni možna"},


      // RSBinding
      {"cantSerializeNullFormula", "Formula ničelne vrednosti ne sme biti serializirana!"},


      // ReportElement
      {"reContentSerializationFailed", "Serializacija vsebine elementa poročila ni uspela"},
      {"reContentDeserializationFailed", "Deserializacija vsebine elementa poročila ni uspela"},
      {"reContentDeserializationFailedNoContent", "Deserializacija vsebine elementa poročila ni uspela: Ni vsebine"},
      {"reContentDeserializationFailedNoType", "Deserializacija vsebine elementa poročila ni uspela: Ni tipa"},
      

      {"invalidScalingFactorValue","Faktor skaliranja mora biti enak 0 ali med 10 in 400"},


      // Tables... (ITable et CrossTable)


      {"cantSerializeLocalizedLabel","Serializacija lokalizirane oznake ni možna"},

      {"cantSetBDIOnREWithNoContainer", "Nastavitev podvojenih informacij o prelomu za element poročila, ki nima zbirnika, ni možna"},
      {"cantSetBDIOnREWichIsNotITable", "Nastavitev podvojenih informacij o prelomu za element poročila, ki ni v ITable, ni možna"},

      {"failedToParse0InvalidTags1",   "Razčlenjevanje {0} ni uspelo. Neveljavna oznaka: {1}"},
      {"failedToParse0",   "Razčlenjevanje {0} ni uspelo"},
      {"badTag", "Neveljavna oznaka"},

      {"RSVersionNotFound", "RS-verzija ni najdena v dokumentu: Strežnik ni kompatibilen"},
      {"RSVersionNotFoundInExportContainer", "Verzija ni najdena v zbirniku za izvoz. Zbirnika za izvoz ni možno znova kreirati"},

      {"invalidComponent",   "Neveljavna komponenta"},
      {"referenceFileNotFound", "Referenčna datoteka ni najdena"},
      {"unexpectedErrorDuringDiff", "Nepričakovana napaka pri primerjavi"},

      // ROMSYN
      {"serializeRSFailed",   "SerializeRS ni uspelo: {0}"},
      {"unexpectedErrorDuringSerialization",   "Nepričakovana izjema pri SerializeRS"},
      {"unexpectedErrorDuringIncrementalDump",   "Nepričakovana izjema pri incrementalDump: {0}."},
      
      

      {"parentMustNotBeNull",   "Nadrejeni element ne sme biti ničelna vrednost"},
      {"createTwicePropertyDef",   "Definicija lastnosti bo kreirana dvakrat: {0}"},
      
      //LABEL
      {"foldExceptionDeserializationFailure", "Deserializacija izjem skrčenja ni uspela"},
      {"invalidFoldUnfoldExceptionList", "Neveljaven seznam izjem skrčenja/razširitve"},
      {"failedToDeserializeLabelNoLabel", "Deserializacija oznake ni uspela: Ni oznake"},
      {"failedToDeserializeLabel", "Deserializacija lokalizirane oznake ni uspela"},
      {"failedToSerializeLabel", "Serializacija lokalizirane oznake ni uspela"}
      
  
   };
}
