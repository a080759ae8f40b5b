/*
 * Provides Czech texts for the same keys as RomErrors, and ResourceBundle.getBundle picks it for
 * locales whose language is cs. It extends RomErrors, but its own table replaces the base one
 * through getContents. Any key missing here is answered by the base RomErrors bundle, which
 * getBundle sets as this bundle's parent.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * The _cs suffix on the base name RomErrors is what ties this class to Czech in standard bundle
 * lookup, so the name must keep that exact form. It must also stay public and keep the implicit
 * no-argument constructor for reflective creation. Extending RomErrors does not merge the two
 * tables: the inherited getContents is overridden below, so English fallback comes only from the
 * parent chain that getBundle builds, not from inheritance.
 */
public class RomErrors_cs extends RomErrors {
   /**
    * Keys mirror RomErrors row for row and in the same order, and each text carries the same
    * placeholders as its English counterpart. For example, ErrorKeys.cantConvertFrom0To1 with
    * locale cs yields Převod z {0} na {1} není možný, which with arguments A and B formats to
    * Převod z A na B není možný. A translation that drops or renumbers a slot loses that argument
    * without any error. No text here contains an apostrophe; one added later would need doubling
    * if the text goes through MessageFormat.
    */
   private static final Object[][] CONTENTS = {
         /* Rebeans Errors */
         { "invalidParentAxisForBreak" , "Neplatná nadřazená osa pro zalomení" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "invalidParentBreakForBreak" , "Neplatné nadřazené zalomení pro zalomení" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "ObjectIdentifierNotValidInSession" , "Identifikátor objektu s hodnotou {0} není v této relaci platný" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "objectInFormulaNotValidInSession" , "Nejméně jeden token objektu vzorce ({0}) není v této relaci platný" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "objectInFormulaOfContentNotValidInSession" , //$NON-NLS-1$
            "Nejméně jeden token objektu vzorce ({0}) vlastnosti obsahu není v této relaci platný" }, //$NON-NLS-1$
         { "objectInAliasDefNotValidInSession" , "Nejméně jeden token objektu definice aliasu ({0}) není v této relaci platný" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "dataContextMustHaveValidName" , "Kontext dat musí mít název" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "dataContextNameMustBeUniqueInDataSet" , "Název kontextu dat musí být jedinečný v sadě dat" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "DESessionMustNotBeNull" , "Relace {0} nesmí být null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "ParamMustHaveSameSessionThatDE" , "Parametr {0} musí mít stejnou relaci jako {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "localeMustNotBeNull" , "Nové národní prostředí nesmí být null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "documentSessionMustBeSession" , "Relace dokumentu musí být stejná jako tato." }, //$NON-NLS-1$ //$NON-NLS-2$
         { "invalidRS" , "Neplatná sada výsledků. Podrobnosti naleznete u metody getValidationErrorList()" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "RSMustBeValidated" , "Sada výsledků musí být ověřena!" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "documentIsReadOnly" , "Dokument je jen pro čtení. Nelze generovat příkazy pro aktualizaci." }, //$NON-NLS-1$ //$NON-NLS-2$
         { "elementSessionMustBeNull" , "Relace prvku musí být null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "axisIndexCantBeNegative" , "Index osy nemůže být záporný" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "axisCantBeNull" , "Osa nemůže být null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "axisAlreadyContainsDataBlock" , "Osa již obsahuje tento dynamický blok s jiným indexem" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "newAliasNameAlreadyDefined" , "Nový název alias je již definován: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "unexpectedErrorOfPropResolution" , "Neočekávaná chyba při rozlišování vlastností" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "propNotSupportExpression" , "Vlastnost nepodporuje výraz: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "propNotSupportedByObj" , "Vlastnost není objektem podporována: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSetReadOnlyProp" , "Nelze nastavit vlastnost jen pro čtení: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSetPropDefNotFound" , "Nelze nastavit vlastnost. Definice nebyla nalezena: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "couldNotGetAttachment" , "Přílohu nelze získat: neznámá dimenze." }, //$NON-NLS-1$ //$NON-NLS-2$
         { "parentOfNewElementNotNull" , "Nadřazený prvek nového prvku sestavy není null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "elementBelongToAnOtherContainer" , "Prvek patří do jiného kontejneru" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "rootDocNotFoundcantResolveStyleRef" , "Kořenový dokument nebyl nalezen: referenci stylu nelze vyřešit" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantAddElementInSpecifiedZone" , "Do zadané zóny nelze přidat prvek: přerušení není povoleno" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "objectTokenNameMustNotBeNullOrEmpty" , "Název tokenu objektu nesmí být null ani prázdný" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "errorWhileWritingRsCommands" , "Chyba při zapisování příkazů RS" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "allObjectsMustBelongToSameDoc" , "Všechny objekty určené k exportu musí patřit do stejného dokumentu" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "objectsMustBeExportedBeforeImport" , "Před importem je třeba objekty nejprve exportovat." }, //$NON-NLS-1$ //$NON-NLS-2$
         { "sessionMustNotBeNull" , "Relace nesmí být null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "elementMustBeExportedObject" , "Prvkem musí být exportovaný objekt" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "mustExportObjectsBeforeImport" , //$NON-NLS-1$
            "Před serializací kontejneru exportu je třeba provést úspěšný export prvků" }, //$NON-NLS-1$
         { "cantConvertFrom0To1" , "Převod z {0} na {1} není možný" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSerializeNullFormula" , "Prázdný vzorec nelze serializovat!" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "reContentSerializationFailed" , "Nepodařilo se serializovat obsah prvku sestavy" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "reContentDeserializationFailed" , "Nepodařilo se deserializovat obsah prvku sestavy" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "reContentDeserializationFailedNoContent" , "Nepodařilo se deserializovat obsah prvku sestavy: žádný obsah" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "reContentDeserializationFailedNoType" , "Nepodařilo se deserializovat obsah prvku sestavy: žádný typ" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "invalidScalingFactorValue" , "Měřítko musí být rovno 0 nebo v rozsahu od 10 do 400" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSerializeLocalizedLabel" , "Nelze serializovat lokalizovaný popisek" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "cantSetBDIOnREWithNoContainer" , //$NON-NLS-1$
            "Nelze nastavit informace o duplikátu zalomení u prvku sestavy, který nemá žádný kontejner" }, //$NON-NLS-1$
         { "cantSetBDIOnREWichIsNotITable" , //$NON-NLS-1$
            "Nelze nastavit informace o duplikátu zalomení u prvku sestavy, který není v tabulce ITable" }, //$NON-NLS-1$
         { "failedToParse0InvalidTags1" , "{0} nelze analyzovat. Neplatná značka: {1}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "failedToParse0" , "{0} nelze analyzovat" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "badTag" , "Chybná značka" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "RSVersionNotFound" , "V dokumentu nebyla nalezena verze sady výsledků: server není kompatibilní" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "RSVersionNotFoundInExportContainer" , //$NON-NLS-1$
            "V kontejneru exportu nebyla nalezena verze. Kontejner exportu nelze znovu vytvořit." }, //$NON-NLS-1$
         { "invalidComponent" , "Neplatná komponenta" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "referenceFileNotFound" , "Nebyl nalezen soubor referencí" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "unexpectedErrorDuringDiff" , "Neočekávaná chyba během operace diff" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "serializeRSFailed" , "Operace SerializeRS se nezdařila: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "unexpectedErrorDuringSerialization" , "Neočekávaná výjimka během operace SerializeRS" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "unexpectedErrorDuringIncrementalDump" , "Neočekávaná výjimka během operace incrementalDump: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "parentMustNotBeNull" , "Nadřazený objekt nesmí být null" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "createTwicePropertyDef" , "Definice vlastnosti je vytvářena dvakrát: {0}" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "foldExceptionDeserializationFailure" , "Nepodařilo se deserializovat výjimky sbalení" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "invalidFoldUnfoldExceptionList" , "neplatný seznam výjimek sbalení/rozbalení" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "failedToDeserializeLabelNoLabel" , "Nepodařilo se deserializovat popisek: žádný popisek" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "failedToDeserializeLabel" , "Nepodařilo se deserializovat lokalizovaný popisek" }, //$NON-NLS-1$ //$NON-NLS-2$
         { "failedToSerializeLabel" , "Nepodařilo se serializovat lokalizovaný popisek" } //$NON-NLS-1$ //$NON-NLS-2$
   };

   /*
    * (non-Javadoc)
    * 
    * @see java.util.ListResourceBundle#getContents()
    */
   public Object[][] getContents() {
      // Returns only the Czech rows, from which ListResourceBundle builds this bundle's map on
      // first use. A key absent from that map is looked up in the parent RomErrors bundle. As a
      // result, a new ErrorKeys constant with a row only in RomErrors shows its English text to
      // Czech users until a row is added here.
      return CONTENTS;
   }
}
