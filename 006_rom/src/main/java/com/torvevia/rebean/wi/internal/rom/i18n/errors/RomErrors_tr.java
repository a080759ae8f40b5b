/*
 * Supplies the Turkish text for this module's error messages as a table of key and message pairs
 * that getContents returns to code working through the RomErrors type. Each row pairs a fixed
 * lookup key with a message pattern. The class name carries the locale suffix tr, so a per-locale
 * lookup can choose it alongside the tables for other languages. The static table is built once
 * when the class initializes, and each call returns that same array, so nothing changes after
 * that.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Holds no logic beyond the table. Callers must spell keys exactly as written here, including
 * case: ObjectIdentifierNotValidInSession, DESessionMustNotBeNull, ParamMustHaveSameSessionThatDE,
 * RSMustBeValidated and the two RSVersionNotFound keys start with a capital, unlike most keys.
 */
public class RomErrors_tr extends RomErrors
{
    @Override
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy, so every caller sees the same outer
        // and inner arrays.
        return CONTENTS;
    }



    /**
     * Each row is {key, message}, and the messages use MessageFormat pattern syntax. {0} and {1}
     * are argument slots filled in order, so cantConvertFrom0To1 with arguments A and B reads "A,
     * B dönüştürmesi yapılamıyor". A doubled apostrophe stands for one apostrophe after
     * formatting, so RS''nin shows as RS'nin and 0''a as 0'a. A lone apostrophe would instead be
     * dropped and would start a quoted run in which placeholders are not expanded. The comma after
     * the last row is legal Java and adds no element. Because the table is static final, it is set
     * when the class initializes, before getContents can run, even though it is declared below the
     * method.
     */
    private static final Object[][] CONTENTS = new Object[][] {

        { "invalidParentAxisForBreak", "Son için geçersiz üst eksen" },
        { "invalidParentBreakForBreak", "Son için geçersiz üst son" },
        { "ObjectIdentifierNotValidInSession", "\"{0}\" değerli nesne tanımlayıcı bu oturum için geçerli değil" },
        { "objectInFormulaNotValidInSession", "Formüldeki nesne simgelerinden biri veya daha fazlası ({0}) bu oturumda geçerli değil" },
        { "objectInFormulaOfContentNotValidInSession", "İçerik özelliğindeki formül nesne simgelerinden biri veya daha fazlası ({0}) bu oturumda geçerli değil" },
        { "objectInAliasDefNotValidInSession", "Takma ad tanımındaki nesne simgelerinden biri veya daha fazlası ({0}) bu oturumda geçerli değil" },
        { "dataContextMustHaveValidName", "Veri bağlamının adı olmalıdır" },
        { "dataContextNameMustBeUniqueInDataSet", "Veri bağlamı adı veri kümesinde benzersiz olmalıdır" },
        { "DESessionMustNotBeNull", "{0} oturum boş olmamalıdır" },
        { "ParamMustHaveSameSessionThatDE", "{0} parametresi {1} ile aynı oturuma sahip olmalıdır" },
        { "localeMustNotBeNull", "Yeni yerel ayar boş olamaz" },
        { "documentSessionMustBeSession", "Belge oturumu bununla aynı oturumda olmalıdır." },
        { "invalidRS", "RS geçersiz. Ayrıntılar için getValidationErrorList() yöntemine bakın" },
        { "RSMustBeValidated", "RS''nin doğrulanması gerekiyor !" },
        { "documentIsReadOnly", "Bu belge salt okunur. Güncelleme komutları oluşturulamaz" },
        { "elementSessionMustBeNull", "Öğe oturumu boş olmalıdır" },
        { "axisIndexCantBeNegative", "Eksen dizini negatif olamaz" },
        { "axisCantBeNull", "Eksen boş değerli olamaz" },
        { "axisAlreadyContainsDataBlock", "Eksen zatenbu dynamicBlock öğesini başka bir dizinde içeriyor" },
        { "newAliasNameAlreadyDefined", "Yeni diğer ad önceden tanımlandı: {0}" },
        { "unexpectedErrorOfPropResolution", "Özellik çözünürlüğünde beklenmeyen hata" },
        { "propNotSupportExpression", "Özellik ifadeyi desteklemiyor: {0}" },
        { "propNotSupportedByObj", "Özellik nesne tarafından desteklenmiyor: {0}" },
        { "cantSetReadOnlyProp", "Salt okunur özelliği belirlenemiyor: {0}" },
        { "cantSetPropDefNotFound", "Özellik belirlenemiyor; tanım bulunamadı: {0}" },
        { "couldNotGetAttachment", "Ek alınamıyor: boyut bilinmiyor" },
        { "parentOfNewElementNotNull", "Yeni rapor üst öğesi boş değil" },
        { "elementBelongToAnOtherContainer", "Öğe başla bir kapsayıcıya ait" },

        { "rootDocNotFoundcantResolveStyleRef", "Kök belge bulunamadı: Stil başvurusu çözümlenemiyor" },
        { "cantAddElementInSpecifiedZone", "Belirtilen bölgeye öğe eklenemiyor: son yetkilendirilmemiş" },
        { "objectTokenNameMustNotBeNullOrEmpty","Nesne simgesi adı boş veya boş değerli olamaz" },
        { "errorWhileWritingRsCommands", "RSCOMMANDS yazarken hata oluştu" },
        { "allObjectsMustBelongToSameDoc", "Dışa aktarılacak tüm nesnelerin aynı belgeye ait olması gerekir" },
        { "objectsMustBeExportedBeforeImport", "Nesneleri içe aktarmadan önce dışa aktarmanız gerekir" },
        { "sessionMustNotBeNull", "Oturum boş değere sahip olmamalıdır" },
        { "elementMustBeExportedObject", "Öğenin dışa aktarılan nesne olması gerekir" },
        { "mustExportObjectsBeforeImport", "Dışa aktarma kapsayıcısını serileştirebilmek için öğeleri başarıyla dışa aktarmanız gerekir" },
        { "cantConvertFrom0To1", "{0}, {1} dönüştürmesi yapılamıyor" },
         { "cantSerializeNullFormula", "Boş formül serileştirilemez!" },
        { "reContentSerializationFailed", "Rapor öğesi içeriği serileştirilemedi" },
        { "reContentDeserializationFailed", "Rapor öğesi içeriği serileştirmesi kaldırılamadı" },
        { "reContentDeserializationFailedNoContent", "Rapor öğesi içeriği serileştirmesi kaldırılamadı: içerik yok" },
        { "reContentDeserializationFailedNoType", "Rapor öğesi içeriği serileştirmesi kaldırılamadı: tür yok" },
        { "invalidScalingFactorValue", "Ölçekleme faktörü 0''a eşit veya 10-400 aralığında olmalıdır" },
        { "cantSerializeLocalizedLabel", "Yerelleştirilmiş etiket serileştirilemiyor" },
        { "cantSetBDIOnREWithNoContainer", "Kapsayıcısı olmayan bir rapor öğesinde son kopyalama bilgisi belirlenemiyor" },
        { "cantSetBDIOnREWichIsNotITable", "ITable içinde olmayan bir rapor öğesinde son kopyalama bilgisi belirlenemiyor" },
        { "failedToParse0InvalidTags1", "{0} ayrıştırılamadı. Geçersiz etiket: {1}" },
        { "failedToParse0", "{0} ayrıştırılamadı" },
        { "badTag", "Geçersiz etiket" },
        { "RSVersionNotFound", "Belgede RS Versiyonu bulunamadı: sunucu uyumlu değil" },
        { "RSVersionNotFoundInExportContainer", "Versiyon dışa aktarma kapsayıcısında bulunamadı. Dışa aktarma kapsayıcısı yeniden oluşturulamıyor" },
        { "invalidComponent", "Bileşen geçersiz" },
        { "referenceFileNotFound", "Başvuru dosyası bulunamadı" },
        { "unexpectedErrorDuringDiff", "Fark sırasında beklenmeyen hata" },
        { "serializeRSFailed", "SerializeRS başarısız oldu: {0}" },
        { "unexpectedErrorDuringSerialization", "SerializeRS sırasında beklenmeyen özel durum" },
        { "unexpectedErrorDuringIncrementalDump", "incrementalDump sırasında beklenmeyen özel durum: {0}" },
        { "parentMustNotBeNull", "Üst öğe boş değere sahip olmamalıdır" },
        { "createTwicePropertyDef", "Özellik tanımı iki kere oluşturuluyor: {0}" },
        { "foldExceptionDeserializationFailure", "Kat özel durumlarının serileştirilmesi kaldırılamadı" },
        { "invalidFoldUnfoldExceptionList", "geçersiz katla/katı aç özel durum listesi" },
        { "failedToDeserializeLabelNoLabel", "Nesnenin serileştirilmesi kaldırılamadı: etiket yok" },
        { "failedToDeserializeLabel", "Yerelleştirilmiş etiketin serileştirilmesi kaldırılamadı" },
        { "failedToSerializeLabel", "Yerelleştirilmiş etiket serileştirilemedi" },
    };

}
