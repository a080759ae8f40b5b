/*
 * Supplies Slovene description texts for properties as one fixed table of key and text pairs,
 * exposed through an override of getContents from RomMessages. Each row pairs a key beginning with
 * "propertyDescription" with the Slovene sentence shown for that property. The class holds no
 * state besides the static table and adds no logic of its own, so adding or changing a translation
 * means editing a row in CONTENTS.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Slovene implementation of <tt>RomMessages</tt>.
 *
 */
public class RomMessages_sl extends RomMessages {

  /**
   * Each inner array is a two-element row with the key at index 0 and the Slovene text at index 1.
   * The array is built once, when the class initializes; final fixes only the reference, not the
   * array's elements. Keys are plain strings matched exactly, so spellings such as "Backgroud"
   * must stay as they are, or the text is no longer found under the old key. In the EnableAltStyle
   * text, each "\\n" becomes a backslash followed by n at runtime, not a line break, and each \"
   * becomes a literal quote. Blank lines between rows only group them and do not change the array.
   */
  private static final Object [] [] CONTENTS = {
    {"propertyDescriptionActiveColor", "Barva hiperpovezav, ko so bile aktivirane"},
    {"propertyDescriptionAlerters", "Seznam povezanih identifikatorjev opozorilnikov"},
    {"propertyDescriptionAltStyleFreq", "Pogostost uporabe alternativnega sloga"},
    {"propertyDescriptionAutofitHeight", "Določa, ali je višino elementa možno prilagoditi, da ustreza vsebini"},
    {"propertyDescriptionAutofitWidth", "Določa, ali je širino elementa možno prilagoditi, da ustreza vsebini"},
    {"propertyDescriptionBackgroudColor", "Barva za prikaz v ozadju"},
    {"propertyDescriptionBackgroudFill", "Opisuje, kaj bo prikazano v ozadju"},
    {"propertyDescriptionBackgroudHAlign", "Horizontalni položaj slike ozadja"},
    {"propertyDescriptionBackgroudImage", "Slika za prikaz v ozadju"},
    {"propertyDescriptionBackgroudInnerHeight", "Notranja višina ozadja"},
    {"propertyDescriptionBackgroudInnerWidth", "Notranja širina ozadja"},
    {"propertyDescriptionBackgroudName", "Naziv ozadja"},
    {"propertyDescriptionBackgroudType", "Določa, kako bo razporejena slika ozadja oz. kako se bo ponavljala"},
    {"propertyDescriptionBackgroudVAlign", "Vertikalni položaj slike ozadja"},
    {"propertyDescriptionBookmark", "Določa, ali bo element dodan med zaznamke"},
    {"propertyDescriptionBorderBottomColor", "Barva spodnjega roba elementa"},
    {"propertyDescriptionBorderBottomStyle", "Slog spodnjega roba elementa"},
    {"propertyDescriptionBorderBottomWidth", "Širina spodnjega roba elementa"},
    {"propertyDescriptionBorderLeftColor", "Barva levega roba elementa"},
    {"propertyDescriptionBorderLeftStyle", "Slog levega roba elementa"},
    {"propertyDescriptionBorderLeftWidth", "Širina levega roba elementa"},
    {"propertyDescriptionBorderRightColor", "Barva desnega roba elementa"},
    {"propertyDescriptionBorderRightStyle", "Slog desnega roba elementa"},
    {"propertyDescriptionBorderRightWidth", "Širina desnega roba elementa"},
    {"propertyDescriptionBorderTopColor", "Barva zgornjega roba elementa"},
    {"propertyDescriptionBorderTopStyle", "Slog zgornjega roba elementa"},
    {"propertyDescriptionBorderTopWidth", "Širina zgornjega roba elementa"},
    {"propertyDescriptionBreakDuplicateInfoType", "Način procesiranja ponovljenih vrednosti (prelomov)"},
    {"propertyDescriptionBreakNewPage", "Označuje, ali se mora prelom začeti na novi strani"},
    {"propertyDescriptionBreakOnePage", "Označuje, ali se mora prelom prilegati eni strani"},
    {"propertyDescriptionCellFormatNumber", "Oblika številke"},
    {"propertyDescriptionCellWhat", "Kakšna je vsebina"},
    {"propertyDescriptionClass", "CSS-razred. Seznam nazivov, ločen s presledki"},
    {"propertyDescriptionClientId", "CVOM-identifikator"},
    {"propertyDescriptionCol", "Indeks stolpca, v katerem je element. To se uporablja, ko element pripada zbirniku izgledov."},
    {"propertyDescriptionColor", "Barva ospredja"},
    {"propertyDescriptionColSpan", "Koliko stolpcev obsega element, ko pripada zbirniku izgleda"},
    {"propertyDescriptionContent", "Vsebina elementa poročila"},
    {"propertyDescriptionDefaultDateHAlign", "Privzeta horizontalna poravnava, ko je prikazan datum"},
    {"propertyDescriptionDefaultHierarchyHAlign", "Privzeta horizontalna poravnava, ko je prikazana hierarhija"},
    {"propertyDescriptionDefaultNumericHAlign", "Privzeta horizontalna poravnava, ko je prikazana numerična vrednost"},
    {"propertyDescriptionDefaultTextHAlign", "Privzeta horizontalna poravnava, ko je prikazan tekst"},
    {"propertyDescriptionDefaultDateVAlign", "Privzeta vertikalna poravnava, ko je prikazan datum"},
    {"propertyDescriptionDefaultHierarchyVAlign", "Privzeta vertikalna poravnava, ko je prikazana hierarhija"},
    {"propertyDescriptionDefaultNumericVAlign", "Privzeta vertikalna poravnava, ko je prikazana numerična vrednost"},
    {"propertyDescriptionDefaultTextVAlign", "Privzeta vertikalna poravnava, ko je prikazan tekst"},
    {"propertyDescriptionDescription", "Opis elementa"},
    {"propertyDescriptionEnableAltStyle", "Opisuje, kako se aktivirajo alternativni slogi za to os:\\n Vrednost \"NO\" deaktivira alternativne sloge.\\n Vrednost \"STANDARD\" aktivira alternativne sloge, ki lahko podedujejo lastnosti iz CSS.\\n Vrednost \"LOCAL\" se na splošno uporablja v starejših verzijah dokumentov; aktivira alternativne sloge, vendar ti uporabljajo samo lokalne lastnosti."},
    {"propertyDescriptionFold", "Označuje, ali je element skrčen, ali ne"},
    {"propertyDescriptionFoldExcludeList", "Skrči seznam izključitev"},
    {"propertyDescriptionFontFamily", "Naziv družine pisav"},
    {"propertyDescriptionFontOrientation", "Opisuje postavitev prikazanega teksta"},
    {"propertyDescriptionFontSize", "Velikost prikazane pisave"},
    {"propertyDescriptionFontStyleItalic", "Aktivira ležeči slog pisave"},
    {"propertyDescriptionForeignObjects", "Seznam povezanih identifikatorjev eksternih objektov"},
    {"propertyDescriptionHAttachTo", "Označuje, ali je horizontalni položaj elementa relativen glede na navedeni element"},
    {"propertyDescriptionHAttachType", "Ko je element postavljen relativno na drug element, ta lastnost označuje, kateri rob naj se uporabi za izvor"},
    {"propertyDescriptionHeight", "Minimalna višina vrstice"},
    {"propertyDescriptionHEveryPage", "Določa, ali naj se element ponavlja na vsaki novi horizontalni strani"},
    {"propertyDescriptionHide", "Določa, ali je element skrit"},
    {"propertyDescriptionEnable", "Določa, ali je element omogočen"},
    {"propertyDescriptionHNewPage", "Označuje, ali naj bo ta element prikazan od nove horizontalne strani naprej"},
    {"propertyDescriptionHOnePage", "Označuje, ali se mora element prilegati eni horizontalni strani"},
    {"propertyDescriptionHorizontalAlign", "Horizontalna postavitev elementa"},
    {"propertyDescriptionHorizontalBreakDuplicateInfo", "Identifikator horizontalnega preloma"},
    {"propertyDescriptionHoverColor", "Barva hiperpovezav, ko se uporabnik postavi nanje (s kurzorjem)"},
    {"propertyDescriptionHSpacing", "Horizontalni razmik podrejenih elementov"},
    {"propertyDescriptionLinkColor", "Barva hiperpovezav"},
    {"propertyDescriptionMinimalHeight", "Minimalna višina elementa"},
    {"propertyDescriptionMinimalWidth", "Minimalna širina elementa"},
    {"propertyDescriptionName", "Naziv elementa"},
    {"propertyDescriptionNeverAlternate", "To lastnost lahko uporabljate, da se izognete uporabi alternativnega sloga za element"},
    {"propertyDescriptionPaddingBottom", "Razmik med spodnjim robom in vsebino elementa"},
    {"propertyDescriptionPaddingLeft", "Razmik med levim robom in vsebino elementa"},
    {"propertyDescriptionPaddingRight", "Razmik med desnim robom in vsebino elementa"},
    {"propertyDescriptionPaddingTop", "Razmik med zgornjim robom in vsebino elementa"},
    {"propertyDescriptionPage", "Identifikator definicije povezane strani"},
    {"propertyDescriptionPageFormatDimensionHeight", "Višina strani"},
    {"propertyDescriptionPageFormatDimensionWidth", "Širina strani"},
    {"propertyDescriptionPageFormatMarginBottom", "Velikost spodnjega roba strani"},
    {"propertyDescriptionPageFormatMarginLeft", "Velikost levega roba strani"},
    {"propertyDescriptionPageFormatMarginRight", "Velikost desnega roba strani"},
    {"propertyDescriptionPageFormatMarginTop", "Velikost zgornjega roba strani"},
    {"propertyDescriptionPageFormatName", "Naziv oblike strani"},
    {"propertyDescriptionPageFormatOrientation", "Postavitev strani"},
    {"propertyDescriptionPageRecordsHorizontal", "V modusu hitrega prikaza navede, koliko podatkovnih zapisov naj bo prikazanih horizontalno, preden je vstavljen prelom strani"},
    {"propertyDescriptionPageRecordsVertical", "V modusu hitrega prikaza navede, koliko podatkovnih zapisov naj bo prikazanih vertikalno, preden je vstavljen prelom strani"},
    {"propertyDescriptionPageScalingFactor", "Odstotek povečave"},
    {"propertyDescriptionPageScalingTall", "Ko je ta lastnost definirana, bo poročilo skalirano, tako da se bo prilegalo dani višini"},
    {"propertyDescriptionPageScalingWide", "Ko je ta lastnost definirana, bo poročilo skalirano, tako da se bo prilegalo dani širini"},
    {"propertyDescriptionPageTargetMode", "Modus oštevilčenja: Hitri prikaz ali ne"},
    {"propertyDescriptionParentStyle", "Identifikator nadrejenega sloga"},
    {"propertyDescriptionReadingDirection", "Je dokument v modusu od desne proti levi ali od leve proti desni"},
    {"propertyDescriptionRow", "Indeks vrstice, v kateri je element. To se uporablja, ko element pripada zbirniku izgleda"},
    {"propertyDescriptionRowSpan", "Koliko vrstic obsega element, ko pripada zbirniku izgleda"},
    {"propertyDescriptionStructMinHeight", "Minimalna višina elementa, ko je prikazan v modusu strukture"},
    {"propertyDescriptionStructMinWidth", "Minimalna širina elementa, ko je prikazan v modusu strukture"},
    {"propertyDescriptionStyle", "Identifikator povezanega sloga"},
    {"propertyDescriptionStylesheet", "Referenca resursa slogovne predloge, ki jo morate uporabiti za ta dokument"},
    {"propertyDescriptionTextDecorationLineThrough", "Aktivira prečrtanje teksta"},
    {"propertyDescriptionTextDecorationUnderline", "Aktivira podčrtanje teksta"},
    {"propertyDescriptionTextHAlign", "Horizontalna poravnava teksta"},
    {"propertyDescriptionTextVAlign", "Vertikalna poravnava teksta"},
    {"propertyDescriptionTextWrap", "Določa, ali je tekst možno prelomiti"},
    {"propertyDescriptionVisitedColor", "Barva obiskanih hiperpovezav"},
    {"propertyDescriptionVAttachTo", "Označuje, ali je vertikalni položaj elementa relativen glede na navedeni element"},
    {"propertyDescriptionVAttachType", "Ko je element postavljen relativno na drug element, ta lastnost označuje, kateri rob naj se uporabi za izvor"},
    {"propertyDescriptionVerticalAlign", "Vertikalna postavitev elementa"},
    {"propertyDescriptionVerticalBreakDuplicateInfo", "Identifikator vertikalnega preloma"},
    {"propertyDescriptionVEveryPage", "Določa, ali naj se element ponavlja na vsaki novi vertikalni strani"},
    {"propertyDescriptionVNewPage", "Označuje, ali naj bo ta element prikazan od nove vertikalne strani naprej"},
    {"propertyDescriptionVOnePage", "Označuje, ali se mora element prilegati eni vertikalni strani"},
    {"propertyDescriptionVSpacing", "Vertikalni razmik podrejenih elementov"},
    {"propertyDescriptionWeightBold", "Aktivira krepki slog pisave"},
    {"propertyDescriptionWidth", "Minimalna širina stolpca"},
    {"propertyDescriptionX", "Položaj x elementa"},
    {"propertyDescriptionY", "Položaj y elementa"},

    {"propertyDescriptionFoldEnableHide", "Definira, ali je element skrit, ko je lastnik segmenta skrčen"},
    {"propertyDescriptionFoldHide", "Stanje elementa iz statusa skrčenega nadrejenega elementa"},
    {"propertyDescriptionOverFlowX", "Vsebina naj se zavrže, ko je njena širina večja od širine nadrejenega elementa "},
    {"propertyDescriptionOverFlowY", "Vsebina naj se zavrže, ko je njena višina večja od višine nadrejenega elementa"},

    {"propertyDescriptionFreezeVerticalHeader", "Zamrznitev stolpca glave"},
    {"propertyDescriptionFreezeHorizontalHeader", "Zamrznitev vrstice glave"},
    {"propertyDescriptionFreezeColumnNumber", "Zamrznitev prvih stolpcev"},
    {"propertyDescriptionFreezeRowNumber", "Zamrznitev zgornjih vrstic"},
    {"propertyDescriptionSubtype", "Podtip elementa"},

    {"propertyDescriptionHighestId", "Najvišji ID, uporabljen v dokumentu"},

  };

  /**
   * {@inheritDoc}
   *
   * @overrides
   * <code>com.torvevia.rebean.wi.internal.rom.i18n.messages.RomMessages#getContents()</code>
   */
  @Override
  public Object[][] getContents() {
    // Returns the static array itself, so every call gets the same instance, and any write into it
    // would be seen by all later calls. For example, getContents()[0][0] is
    // "propertyDescriptionActiveColor", and getContents()[0][1] is its Slovene text about the
    // color of activated hyperlinks.
    return CONTENTS;
  }

}
