/*
 * Supplies Danish texts for a fixed set of string keys, each key describing one property of a
 * report element: colors, borders, padding, alignment, page format and margins, breaks, folding,
 * freezing and similar settings. All of the data lives in one static two-column table, with the
 * key in the first column and the Danish text in the second. getContents hands that table back to
 * callers. The class name ends in _da, the suffix java.util.ResourceBundle naming uses for Danish.
 * Apart from the table, the class holds no state, and its methods need no particular call order.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * getContents is the only method overridden, so every Danish text this class provides comes from
 * the table below. Adding a translation means adding a row whose key matches, character for
 * character, the key string used for that property elsewhere. Spellings such as the Backgroud keys
 * must be kept exactly as written, because they identify rows. Different keys may share the same
 * text: the HAttachType and VAttachType rows carry identical Danish wording, and only their keys
 * tell them apart.
 */
public class RomMessages_da extends RomMessages
{
  /**
   * Each row must hold exactly two entries, the key and then the text, because the table is shaped
   * as a key/value list. For example, asking for propertyDescriptionHeight should yield
   * "Minimumshøjde på rækken". Inside a Java string, "\\n" is two characters, a backslash and the
   * letter n, not a line break; the enableAltStyle text splits into lines only if the code that
   * shows it converts that pair. The \" sequences put literal double quotes around NO, STANDARD
   * and LOCAL. A doubled apostrophe, as in id''er, prints as a single apostrophe when the text
   * passes through java.text.MessageFormat, which treats '' as an escaped quote. Read without
   * formatting, both apostrophes remain.
   */
  private static final Object CONTENTS[][] = {
    { "propertyDescriptionActiveColor", "Farve på hyperlinks, når de er blevet aktiveret" },
    { "propertyDescriptionAlerters", "Liste over tilknyttede alarmers id''er" },
    { "propertyDescriptionAltStyleFreq", "Anvendelsesfrekvens for alternative typografier" },
    { "propertyDescriptionAutofitHeight", "Angiver, om et elements højde kan tilpasses indholdet" },
    { "propertyDescriptionAutofitWidth", "Angiver, om et elements bredde kan tilpasses indholdet" },
    { "propertyDescriptionBackgroudColor", "Farve, der vises i baggrunden" },
    { "propertyDescriptionBackgroudFill", "Beskriver, hvad der vil blive vist i baggrunden" },
    { "propertyDescriptionBackgroudHAlign", "Vandret placering af baggrundsbilledet" },
    { "propertyDescriptionBackgroudImage", "Billeder, der vises i baggrunden" },
    { "propertyDescriptionBackgroudInnerHeight", "Baggrundens indvendige højde" },
    { "propertyDescriptionBackgroudInnerWidth", "Baggrundens indvendige bredde" },
    { "propertyDescriptionBackgroudName", "Navn på baggrund" },
    { "propertyDescriptionBackgroudType", "Angiver, hvordan baggrundsbilledet vil blive lagt frem eller gentaget" },
    { "propertyDescriptionBackgroudVAlign", "Lodret placering af baggrundsbilledet" },
    { "propertyDescriptionBookmark", "Angiver, om elementet vil få et bogmærke" },
    { "propertyDescriptionBorderBottomColor", "Farve på et elements nederste ramme" },
    { "propertyDescriptionBorderBottomStyle", "Typografi på et elements nederste ramme" },
    { "propertyDescriptionBorderBottomWidth", "Bredde på et elements nederste ramme" },
    { "propertyDescriptionBorderLeftColor", "Farve på et elements venstre ramme" },
    { "propertyDescriptionBorderLeftStyle", "Typografi på et elements venstre ramme" },
    { "propertyDescriptionBorderLeftWidth", "Bredde på et elements venstre ramme" },
    { "propertyDescriptionBorderRightColor", "Farve på et elements højre ramme" },
    { "propertyDescriptionBorderRightStyle", "Typografi på et elements højre ramme" },
    { "propertyDescriptionBorderRightWidth", "Bredde på et elements højre ramme" },
    { "propertyDescriptionBorderTopColor", "Farve på et elements øverste ramme" },
    { "propertyDescriptionBorderTopStyle", "Typografi på et elements øverste ramme" },
    { "propertyDescriptionBorderTopWidth", "Bredde på et elements øverste ramme" },
    { "propertyDescriptionBreakDuplicateInfoType", "Viser, hvordan gentagne værdier (for skift) behandles" },
    { "propertyDescriptionBreakNewPage", "Angiver, om skiftet skal starte på en ny side" },
    { "propertyDescriptionBreakOnePage", "Angiver, om skiftet skal tilpasses på én side" },
    { "propertyDescriptionCellFormatNumber", "Talformat" },
    { "propertyDescriptionCellWhat", "Hvad er indholdet" },
    { "propertyDescriptionClass", "CSS-klasse. En tom, separeret liste med navne" },
    { "propertyDescriptionClientId", "CVOM-id" },
    { "propertyDescriptionCol", "Indeks for den kolonne, som elementet er placeret i. Dette anvendes, når elementet tilhører en layoutbeholder." },
    { "propertyDescriptionColor", "Farve på forgrund" },
    { "propertyDescriptionColSpan", "Viser, hvor mange kolonner elementet vil indeholde, når det tilhører en layoutbeholder" },
    { "propertyDescriptionContent", "Indhold af rapportelement" },
    { "propertyDescriptionDefaultDateHAlign", "Vandret standardjustering, når en dato vises" },
    { "propertyDescriptionDefaultHierarchyHAlign", "Vandret standardjustering, når et hierarki vises" },
    { "propertyDescriptionDefaultNumericHAlign", "Vandret standardjustering, når en numerisk værdi vises" },
    { "propertyDescriptionDefaultTextHAlign", "Vandret standardjustering, når en tekst vises" },
    { "propertyDescriptionDefaultDateVAlign", "Lodret standardjustering, når en dato vises" },
    { "propertyDescriptionDefaultHierarchyVAlign", "Lodret standardjustering, når et hierarki vises" },
    { "propertyDescriptionDefaultNumericVAlign", "Lodret standardjustering, når en numerisk værdi vises" },
    { "propertyDescriptionDefaultTextVAlign", "Lodret standardjustering, når en tekst vises" },
    { "propertyDescriptionDescription", "Beskrivelse af element" },
    { "propertyDescriptionEnableAltStyle", "Beskriver, hvordan alternative typografier aktiveres for denne akse :\\n Værdien \"NO\" deaktiverer de alternative typografier.\\n Værdien \"STANDARD\" aktiverer de alternative typografier, og de kan nedarve egenskaber fra CSS.\\n Værdien \"LOCAL\" anvendes generelt på ældre dokumentversioner. Den aktiverer de alternative typografier, men disse anvender kun de lokale egenskaber." },
    { "propertyDescriptionFold", "Angiver, om elementet er foldet" },
    { "propertyDescriptionFoldExcludeList", "Fold udeladelsesliste" },
    { "propertyDescriptionFontFamily", "Navn på skrifttypefamilie" },
    { "propertyDescriptionFontOrientation", "Beskriver den viste teksts retning" },
    { "propertyDescriptionFontSize", "Størrelse på den viste skrifttype" },
    { "propertyDescriptionFontStyleItalic", "Aktiverer den kursiverede skrifttypetypografi" },
    { "propertyDescriptionForeignObjects", "Liste over tilknyttede fremmede objekters id''er" },
    { "propertyDescriptionHAttachTo", "Angiver, at den vandrette placering af elementet står i forhold til det angivne element" },
    { "propertyDescriptionHAttachType", "Når elementet er placeret i forhold til et andet element, angiver denne egenskab hvilken ramme, der anvendes som den oprindelige" },
    { "propertyDescriptionHeight", "Minimumshøjde på rækken" },
    { "propertyDescriptionHEveryPage", "Angiver, om elementet skal gentages på alle nye, vandrette sider" },
    { "propertyDescriptionHide", "Angiver, om elementet er skjult" },
    { "propertyDescriptionEnable", "Angiver, om elementet er aktiveret" },
    { "propertyDescriptionHNewPage", "Angiver, om elementet skal starte på en ny, vandret side" },
    { "propertyDescriptionHOnePage", "Angiver, om elementet skal stå på én vandret side" },
    { "propertyDescriptionHorizontalAlign", "Vandret placering af elementet" },
    { "propertyDescriptionHorizontalBreakDuplicateInfo", "Id for det vandrette skift" },
    { "propertyDescriptionHoverColor", "Farve på hyperlinks, når brugeren peger på dem (med et pegeredskab)" },
    { "propertyDescriptionHSpacing", "Vandret placering af underordnede elementer" },
    { "propertyDescriptionLinkColor", "Farve på hyperlinks" },
    { "propertyDescriptionMinimalHeight", "Minimumshøjde på element" },
    { "propertyDescriptionMinimalWidth", "Minimumsbredde på element" },
    { "propertyDescriptionName", "Navn på element" },
    { "propertyDescriptionNeverAlternate", "Denne egenskab kan anvendes til at undgå, at den alternative typografi anvendes på elementet" },
    { "propertyDescriptionPaddingBottom", "Afstand mellem nederste ramme og indholdet af elementet" },
    { "propertyDescriptionPaddingLeft", "Afstand mellem venstre ramme og indholdet af elementet" },
    { "propertyDescriptionPaddingRight", "Afstand mellem højre ramme og indholdet af elementet" },
    { "propertyDescriptionPaddingTop", "Afstand mellem øverste ramme og indholdet af elementet" },
    { "propertyDescriptionPage", "Id for den tilknyttede sidedefinition" },
    { "propertyDescriptionPageFormatDimensionHeight", "Sidehøjde" },
    { "propertyDescriptionPageFormatDimensionWidth", "Sidebredde" },
    { "propertyDescriptionPageFormatMarginBottom", "Størrelse på sidens bundmargen" },
    { "propertyDescriptionPageFormatMarginLeft", "Størrelse på sidens venstremargen" },
    { "propertyDescriptionPageFormatMarginRight", "Størrelse på sidens højremargen" },
    { "propertyDescriptionPageFormatMarginTop", "Størrelse på sidens topmargen" },
    { "propertyDescriptionPageFormatName", "Navn på sideformat" },
    { "propertyDescriptionPageFormatOrientation", "Sideretning" },
    { "propertyDescriptionPageRecordsHorizontal", "I hurtigvisningstilstand angives det, hvor mange dataposter der kan vises vandret, inden det udløser et sideskift" },
    { "propertyDescriptionPageRecordsVertical", "I hurtigvisningstilstand angives det, hvor mange dataposter der kan vises lodret, inden det udløser et sideskift" },
    { "propertyDescriptionPageScalingFactor", "Zoom i procent" },
    { "propertyDescriptionPageScalingTall", "Når denne egenskab defineres, vil rapporten blive skaleret, så den passer til den angivne højde" },
    { "propertyDescriptionPageScalingWide", "Når denne egenskab defineres, vil rapporten blive skaleret, så den passer til den angivne bredde" },
    { "propertyDescriptionPageTargetMode", "Sideinddelingstilstand: hurtig visning eller ej" },
    { "propertyDescriptionParentStyle", "Id for overordnet typografi" },
    { "propertyDescriptionReadingDirection", "Er dokumentet i tilstand højre til venstre eller venstre til højre" },
    { "propertyDescriptionRow", "Indeks for den række, som elementet er placeret i. Dette anvendes, når elementet tilhører en layoutbeholder" },
    { "propertyDescriptionRowSpan", "Viser, hvor mange rækker elementet vil indeholde, når det tilhører en layoutbeholder" },
    { "propertyDescriptionStructMinHeight", "Mindstehøjde for elementet, når det vises i strukturtilstand" },
    { "propertyDescriptionStructMinWidth", "Mindstebredde for elementet, når det vises i strukturtilstand" },
    { "propertyDescriptionStyle", "Id for den tilknyttede typografi" },
    { "propertyDescriptionStylesheet", "Typografiarkets ressourcereference, som skal anvendes på dette dokument" },
    { "propertyDescriptionTextDecorationLineThrough", "Aktiverer den gennemstregede tekstdekoration" },
    { "propertyDescriptionTextDecorationUnderline", "Aktiverer den understregede tekstdekoration" },
    { "propertyDescriptionTextHAlign", "Vandret justering af teksten" },
    { "propertyDescriptionTextVAlign", "Lodret justering af teksten" },
    { "propertyDescriptionTextWrap", "Angiver, om teksten kan ombrydes" },
    { "propertyDescriptionVisitedColor", "Farve på besøgte hyperlinks" },
    { "propertyDescriptionVAttachTo", "Angiver, at den lodrette placering af elementet står i forhold til det angivne element" },
    { "propertyDescriptionVAttachType", "Når elementet er placeret i forhold til et andet element, angiver denne egenskab hvilken ramme, der anvendes som den oprindelige" },
    { "propertyDescriptionVerticalAlign", "Lodret placering af elementet" },
    { "propertyDescriptionVerticalBreakDuplicateInfo", "Id for det lodrette skift" },
    { "propertyDescriptionVEveryPage", "Angiver, om elementet skal gentages på alle nye, lodrette sider" },
    { "propertyDescriptionVNewPage", "Angiver, om visningen af dette element skal begynde på en ny lodret side" },
    { "propertyDescriptionVOnePage", "Angiver, om visningen af dette element skal stå på én lodret side" },
    { "propertyDescriptionVSpacing", "Lodret afstand mellem underordnede elementer" },
    { "propertyDescriptionWeightBold", "Aktiverer fed skrifttypetypografi" },
    { "propertyDescriptionWidth", "Kolonnens mindstebredde" },
    { "propertyDescriptionX", "x-position af element" },
    { "propertyDescriptionY", "y-position af element" },
    { "propertyDescriptionFoldEnableHide", "Definer, om elementet er skjult, når sektionsejeren er foldet" },
    { "propertyDescriptionFoldHide", "Elementtilstand fra foldestatus for overordnet element" },
    { "propertyDescriptionOverFlowX", "Gem indholdet, når dets bredde er større end bredden på dets overordnede element" },
    { "propertyDescriptionOverFlowY", "Gem indholdet, når dets højde er større end højden på dets overordnede element" },
    { "propertyDescriptionFreezeVerticalHeader", "Frys sidehovedkolonne" },
    { "propertyDescriptionFreezeHorizontalHeader", "Frys sidehovedrække" },
    { "propertyDescriptionFreezeColumnNumber", "Frys første kolonne" },
    { "propertyDescriptionFreezeRowNumber", "Frys toprækker" },
    { "propertyDescriptionSubtype", "Undertype for et element" },
    { "propertyDescriptionHighestId", "Højeste id, der bruges i dokumentet" }
    };

  @Override
  public Object[][] getContents()
  {
    // Every call returns the same static array rather than a copy, so all callers see one shared
    // table. The array is built once, when the class is initialized, so repeated calls do nothing
    // beyond reading the field. An edit to a row in the source therefore affects every lookup made
    // through this class, and no other copy of the Danish text exists here to keep in step.
    return CONTENTS;
  }
}
