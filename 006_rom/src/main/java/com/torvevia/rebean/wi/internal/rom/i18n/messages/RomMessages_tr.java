/*
 * Supplies Turkish description texts for report item properties as one fixed table of key and text
 * pairs. The table is a static array built once, when the class is initialised, and every instance
 * shares it. getContents is the only way the shown code exposes that table, so any lookup of a
 * description starts there and scans or indexes the rows by their first column. Every key in the
 * table begins with "propertyDescription", followed by the property it describes, such as
 * "propertyDescriptionFontSize", which maps to "Görüntülenen yazı tipinin boyutu".
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Extends RomMessages without adding a constructor, so only the implicit no-argument one exists.
 * Its one behaviour of its own is the getContents override below, which returns this class's
 * table. Any other behaviour comes from RomMessages. A caller that wants these texts only has to
 * create or be handed an instance and read the rows. Nothing in this class depends on call order,
 * and it keeps no per-instance state, so separate instances return identical content.
 */
public class RomMessages_tr extends RomMessages
{
    /**
     * Returns the table as rows of two Object cells, with the key at index 0 and the text at index
     * 1. For example, the row for "propertyDescriptionCellWhat" gives "İçerik" at index 1.
     * Although the declared type is Object, every row shown holds two String literals, so a caller
     * may cast either cell to String. The method takes no arguments, does no work beyond the
     * return and cannot fail once the class has loaded.
     */
    public Object[][] getContents()
    {
        // Hands back the static array itself rather than a copy, so every call, on any instance,
        // yields the same reference. Because final only stops the field from being reassigned, a
        // caller that replaces a row or cell changes what all later callers see. Code that needs
        // to adjust the table should copy it first. Returning the shared reference also keeps each
        // call constant-time, whatever the table's size.
        return CONTENTS;
    }
    /**
     * Each row is a two-element array of key then text. The field is declared below the method but
     * is initialised during class initialisation, before any instance can call getContents, so the
     * method never sees null. Keys are matched as exact strings, so a row's key must be spelled
     * exactly as the callers request it, including the "Backgroud" spelling used by the background
     * entries. In the propertyDescriptionEnableAltStyle text, each "\\n" in the source becomes a
     * backslash followed by n, not a line break. Each \" becomes a literal double quote.
     * "CSS''den" keeps two apostrophes, which java.text.MessageFormat would reduce to one if the
     * text were passed through it. The HAttachType and VAttachType rows have identical texts under
     * different keys.
     */
    private static final Object[][] CONTENTS = {
    { "propertyDescriptionActiveColor", "Etkinleştirilen köprülerin renkleri" },
    { "propertyDescriptionAlerters", "İlişkili uyarıcı kimliklerin listesi" },
    { "propertyDescriptionAltStyleFreq", "Alternatif stil uygulamasının sıklığı" },
    { "propertyDescriptionAutofitHeight", "Öğe yüksekliğinin içeriğe uyacak şekilde ayarlanıp ayarlanamayacağı" },
    { "propertyDescriptionAutofitWidth", "Öğe genişliğinin içeriğe uyacak şekilde ayarlanıp ayarlanamayacağı" },
    { "propertyDescriptionBackgroudColor", "Arka planda görüntülenecek renk" },
    { "propertyDescriptionBackgroudFill", "Arka planda neyin gösterileceğini tanımlar" },
    { "propertyDescriptionBackgroudHAlign", "Arka plan resminin yatay konumu" },
    { "propertyDescriptionBackgroudImage", "Arka planda görüntülenecek resim" },
    { "propertyDescriptionBackgroudInnerHeight", "Arka planın iç yüksekliği" },
    { "propertyDescriptionBackgroudInnerWidth", "Arka planın iç genişliği" },
    { "propertyDescriptionBackgroudName", "Arka planın adı" },
    { "propertyDescriptionBackgroudType", "Arka plan resminin nasıl döşeneceğini veya tekrarlanacağını belirler" },
    { "propertyDescriptionBackgroudVAlign", "Arka plan resminin dikey konumu" },
    { "propertyDescriptionBookmark", "Öğenin yer imlerine eklenip eklemeyeceğini belirtir" },
    { "propertyDescriptionBorderBottomColor", "Öğe alt kenarlığının rengi" },
    { "propertyDescriptionBorderBottomStyle", "Öğe alt kenarlığının stili" },
    { "propertyDescriptionBorderBottomWidth", "Öğe alt kenarlığının genişliği" },
    { "propertyDescriptionBorderLeftColor", "Öğe sol kenarlığının rengi" },
    { "propertyDescriptionBorderLeftStyle", "Öğe sol kenarlığının stili" },
    { "propertyDescriptionBorderLeftWidth", "Öğe sol kenarlığının genişliği" },
    { "propertyDescriptionBorderRightColor", "Öğe sağ kenarlığının rengi" },
    { "propertyDescriptionBorderRightStyle", "Öğe sağ kenarlığının stili" },
    { "propertyDescriptionBorderRightWidth", "Öğe sağ kenarlığının genişliği" },
    { "propertyDescriptionBorderTopColor", "Öğe üst kenarlığının rengi" },
    { "propertyDescriptionBorderTopStyle", "Öğe üst kenarlığının stili" },
    { "propertyDescriptionBorderTopWidth", "Öğe üst kenarlığının genişliği" },
    { "propertyDescriptionBreakDuplicateInfoType", "Tekrarlanan değerlerin (sonların) nasıl işleneceği" },
    { "propertyDescriptionBreakNewPage", "Sonun yeni sayfada başlayıp başlamaması gerektiğini belirtir" },
    { "propertyDescriptionBreakOnePage", "Sonun tek bir sayfaya sığdırılıp sığdırılmayacağını belirtir" },
    { "propertyDescriptionCellFormatNumber", "Sayı biçimi" },
    { "propertyDescriptionCellWhat", "İçerik" },
    { "propertyDescriptionClass", "CSS sınıfı. Adların boşlukla ayrılmış listesi" },
    { "propertyDescriptionClientId", "CVOM tanımlayıcı" },
    { "propertyDescriptionCol", "Öğenin yerleştirildiği sütunun dizini. Bu, öğe bir düzen kapsayıcısına ait olduğu zaman kullanılır." },
    { "propertyDescriptionColor", "Ön plan rengi" },
    { "propertyDescriptionColSpan", "Düzen kapsayıcısına ait olan bir öğenin kaç sütun kapsayacağı" },
    { "propertyDescriptionContent", "Rapor öğesinin içeriği" },
    { "propertyDescriptionDefaultDateHAlign", "Bir tarih görüntülendiğinde varsayılan yatay hizalama" },
    { "propertyDescriptionDefaultHierarchyHAlign", "Bir hiyerarşi görüntülendiğinde varsayılan yatay hizalama" },
    { "propertyDescriptionDefaultNumericHAlign", "Bir sayısal değer görüntülendiğinde varsayılan yatay hizalama" },
    { "propertyDescriptionDefaultTextHAlign", "Bir metin görüntülendiğinde varsayılan yatay hizalama" },
    { "propertyDescriptionDefaultDateVAlign", "Bir tarih görüntülendiğinde varsayılan dikey hizalama" },
    { "propertyDescriptionDefaultHierarchyVAlign", "Bir hiyerarşi görüntülendiğinde varsayılan dikey hizalama" },
    { "propertyDescriptionDefaultNumericVAlign", "Bir sayısal değer görüntülendiğinde varsayılan dikey hizalama" },
    { "propertyDescriptionDefaultTextVAlign", "Bir metin görüntülendiğinde varsayılan dikey hizalama" },
    { "propertyDescriptionDescription", "Öğe tanımı" },
    { "propertyDescriptionEnableAltStyle", "Alternatif stillerin bu eksen için nasıl etkinleştirileceğini tanımlar :\\n \"NO\" değeri alternatif stilleri devre dışı bırakır.\\n \"STANDARD\" değeri alternatif stilleri etkinleştirir ve CSS''den özellik devralmalarını sağlar.\\n \"LOCAL\" genelde eski belge versiyonlarında kullanılır; alternatif stilleri etkinleştirir ancak yalnızca yerel özellikleri kullanmalarını sağlar." },
    { "propertyDescriptionFold", "Öğenin katlı olup olmadığını belirtir" },
    { "propertyDescriptionFoldExcludeList", "Katlama hariç tutma listesi" },
    { "propertyDescriptionFontFamily", "Yazı tipi ailesinin adı" },
    { "propertyDescriptionFontOrientation", "Görüntülenen metnin yönünü tanımlar" },
    { "propertyDescriptionFontSize", "Görüntülenen yazı tipinin boyutu" },
    { "propertyDescriptionFontStyleItalic", "İtalik yazı tipini etkinleştirir" },
    { "propertyDescriptionForeignObjects", "İlişkili yabancı nesne tanıtıcılarının listesi" },
    { "propertyDescriptionHAttachTo", "Öğenin yatay konumunun belirtilen öğeye göre olduğunu belirtir" },
    { "propertyDescriptionHAttachType", "Öğe bir başka öğeye göre konumlandırıldığında bu özellik merkez olarak kullanılacak kenarlığı belirtir" },
    { "propertyDescriptionHeight", "Satır yüksekliği alt sınırı" },
    { "propertyDescriptionHEveryPage", "Öğenin her yeni yatay sayfada tekrarlanıp tekrarlanmayacağını belirtir" },
    { "propertyDescriptionHide", "Öğenin gizli olup olmadığını belirtir" },
    { "propertyDescriptionEnable", "Öğenin etkin olup olmadığını belirtir" },
    { "propertyDescriptionHNewPage", "Öğe gösteriminin yeni bir yatay sayfada başlayıp başlamayacağını belirtir" },
    { "propertyDescriptionHOnePage", "Öğenin tek bir yatay sayfaya sığdırılıp sığdırılmayacağını belirtir" },
    { "propertyDescriptionHorizontalAlign", "Öğenin yatay konumu" },
    { "propertyDescriptionHorizontalBreakDuplicateInfo", "Yatay son tanımlayıcısı" },
    { "propertyDescriptionHoverColor", "Kullanıcı tarafından belirlendiğinde köprülerin rengi (işaretleme cihazıyla)" },
    { "propertyDescriptionHSpacing", "Alt öğelerin yatay boşluğu" },
    { "propertyDescriptionLinkColor", "Köprülerin rengi" },
    { "propertyDescriptionMinimalHeight", "Öğe yüksekliği alt sınırı" },
    { "propertyDescriptionMinimalWidth", "Öğe genişliği alt sınırı" },
    { "propertyDescriptionName", "Öğenin adı" },
    { "propertyDescriptionNeverAlternate", "Bu özellik öğeye alternatif stil uygulanmaması için kullanılabilir" },
    { "propertyDescriptionPaddingBottom", "Alt kenarlıkla öğe içeriği arasında bırakılacak boşluk" },
    { "propertyDescriptionPaddingLeft", "Sol kenarlıkla öğe içeriği arasında bırakılacak boşluk" },
    { "propertyDescriptionPaddingRight", "Sağ kenarlıkla öğe içeriği arasında bırakılacak boşluk" },
    { "propertyDescriptionPaddingTop", "Üst kenarlıkla öğe içeriği arasında bırakılacak boşluk" },
    { "propertyDescriptionPage", "İlişkili sayfa tanımının tanımlayıcısı" },
    { "propertyDescriptionPageFormatDimensionHeight", "Sayfa yüksekliği" },
    { "propertyDescriptionPageFormatDimensionWidth", "Sayfa genişliği" },
    { "propertyDescriptionPageFormatMarginBottom", "Sayfa alt boşluğunun boyutu" },
    { "propertyDescriptionPageFormatMarginLeft", "Sayfa sol boşluğunun boyutu" },
    { "propertyDescriptionPageFormatMarginRight", "Sayfa sağ boşluğunun boyutu" },
    { "propertyDescriptionPageFormatMarginTop", "Sayfa üst boşluğunun boyutu" },
    { "propertyDescriptionPageFormatName", "Sayfa biçimi adı" },
    { "propertyDescriptionPageFormatOrientation", "Sayfa yönü" },
    { "propertyDescriptionPageRecordsHorizontal", "Hızlı Görüntüleme modunda sayfa boşluğu tetiklenmeden önce yatay olarak kaç veri kaydı görüntüleneceğini belirtir" },
    { "propertyDescriptionPageRecordsVertical", "Hızlı Görüntüleme modunda sayfa boşluğu tetiklenmeden önce dikey olarak kaç veri kaydı görüntüleneceğini belirtir" },
    { "propertyDescriptionPageScalingFactor", "Yakınlaştırma yüzdesi" },
    { "propertyDescriptionPageScalingTall", "Bu özellik tanımlandığında rapor, verilen yüksekliğe sığacak şekilde ölçeklendirilir" },
    { "propertyDescriptionPageScalingWide", "Bu özellik tanımlandığında rapor, verilen genişliğe sığacak şekilde ölçeklendirilir" },
    { "propertyDescriptionPageTargetMode", "Sayfalandırma modu: hızlı görüntüleme veya değil" },
    { "propertyDescriptionParentStyle", "Üst stil tanımlayıcısı" },
    { "propertyDescriptionReadingDirection", "Belgenin sağdan sola veya soldan sağa olma durumu" },
    { "propertyDescriptionRow", "Öğenin yerleştirildiği satırın dizini. Bu, öğe bir düzen kapsayıcısına ait olduğu zaman kullanılır" },
    { "propertyDescriptionRowSpan", "Düzen kapsayıcısına ait olan bir öğenin kaç satır kapsayacağı" },
    { "propertyDescriptionStructMinHeight", "Yapı modunda görüntülendiğinde öğe yüksekliği alt sınırı" },
    { "propertyDescriptionStructMinWidth", "Yapı modunda görüntülendiğinde öğe genişliği alt sınırı" },
    { "propertyDescriptionStyle", "İlişkili stil tanımlayıcısı" },
    { "propertyDescriptionStylesheet", "Bu belgeye uygulanması gereken stil sayfasının kaynak başvurusu" },
    { "propertyDescriptionTextDecorationLineThrough", "Üstü çizili metin şeklini etkinleştirir" },
    { "propertyDescriptionTextDecorationUnderline", "Altı çizili metin şeklini etkinleştirir" },
    { "propertyDescriptionTextHAlign", "Metnin yatay hizalaması" },
    { "propertyDescriptionTextVAlign", "Metnin dikey hizalaması" },
    { "propertyDescriptionTextWrap", "Metnin kaydırılıp kaydırılmayacağını belirtir" },
    { "propertyDescriptionVisitedColor", "Ziyaret edilen köprülerin rengi" },
    { "propertyDescriptionVAttachTo", "Öğenin dikey konumunun belirtilen öğeye göre olduğunu belirtir" },
    { "propertyDescriptionVAttachType", "Öğe bir başka öğeye göre konumlandırıldığında bu özellik merkez olarak kullanılacak kenarlığı belirtir" },
    { "propertyDescriptionVerticalAlign", "Öğenin dikey konumu" },
    { "propertyDescriptionVerticalBreakDuplicateInfo", "Dikey son tanımlayıcısı" },
    { "propertyDescriptionVEveryPage", "Öğenin her yeni dikey sayfada tekrarlanıp tekrarlanmayacağını belirtir" },
    { "propertyDescriptionVNewPage", "Öğe gösteriminin yeni bir dikey sayfada başlayıp başlamayacağını belirtir" },
    { "propertyDescriptionVOnePage", "Öğe gösteriminin tek bir sayfaya sığdırılıp sığdırılmayacağını belirtir" },
    { "propertyDescriptionVSpacing", "Alt öğelerin dikey boşluğu" },
    { "propertyDescriptionWeightBold", "Kalın yazı tipini etkinleştirir" },
    { "propertyDescriptionWidth", "Sütun genişliği alt sınırı" },
    { "propertyDescriptionX", "öğenin x konumu" },
    { "propertyDescriptionY", "öğenin y konumu" },
    { "propertyDescriptionFoldEnableHide", "Bölüm sahibi katlanmış olduğunda öğenin gizli olup olmadığını tanımla" },
    { "propertyDescriptionFoldHide", "Kapalı üst öğe durumundan öğe durumu" },
    { "propertyDescriptionOverFlowX", "Genişliği, üst öğesinin genişliğinden büyük olduğunda içeriğin dökülmesine izin ver" },
    { "propertyDescriptionOverFlowY", "Yüksekliği, üst öğesinin yüksekliğinden büyük olduğunda içeriğin dökülmesine izin ver" },
    { "propertyDescriptionFreezeVerticalHeader", "Başlık Sütununu Dondur" },
    { "propertyDescriptionFreezeHorizontalHeader", "Başlık Satırını Dondur" },
    { "propertyDescriptionFreezeColumnNumber", "İlk Sütunları Dondur" },
    { "propertyDescriptionFreezeRowNumber", "Üst Satırları Dondur" },
    { "propertyDescriptionSubtype", "Bir öğenin alt türü" },
    { "propertyDescriptionHighestId", "Belgede kullanılan en yüksek En Yüksek Kimlik" }
    };
}
