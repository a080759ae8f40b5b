/*
 * Supplies Swedish display texts that describe element, style and page properties, each text keyed
 * by a name beginning with propertyDescription. The class holds one static table of key and text
 * pairs and hands it out through the getContents override, so finding a text by key is left to
 * whoever calls getContents. The _sv suffix follows the Java resource-bundle naming pattern for a
 * Swedish-language variant of the base RomMessages bundle. Adding a translated property means
 * adding one pair to the table with the same key the base bundle and the calling code use.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Declares nothing but the table and its accessor, so the only behaviour it adds to RomMessages is
 * which key and text pairs getContents returns.
 */
public class RomMessages_sv extends RomMessages
{

	/**
	 * Each inner array is one pair: index 0 is the key string and index 1 is the Swedish text for
	 * it, so any new row must keep that two-element shape. Keys are compared as exact strings, so
	 * spellings such as the Backgroud keys must stay as they are unless every place that asks for
	 * them changes too. In the EnableAltStyle text, the doubled backslashes put a backslash
	 * followed by n into the string rather than a newline character, and the escaped quotes put
	 * literal double quotes around NO, STANDARD and LOCAL. The //$NON-NLS-1$ and //$NON-NLS-2$
	 * markers tell string-externalization tooling that the first and second literals on that line
	 * are meant to stay in the source, so a new row should carry both markers too. Being static
	 * final fixes only the reference held in CONTENTS; the inner arrays and their elements can
	 * still be replaced at run time.
	 */
	static final private Object[][] CONTENTS = new Object[][]
	{
		{ "propertyDescriptionActiveColor", "Färg på hyperlänkar när de har aktiverats" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionAlerters", "Lista över associerade varnings-ID" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionAltStyleFreq", "Frekvens för applikation i alternativt format" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionAutofitHeight", "Anger om höjden på elementet kan justeras så att den anpassas efter innehållet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionAutofitWidth", "Anger om bredden på elementet kan justeras så att den anpassas efter innehållet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudColor", "Färg för visning i bakgrunden" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudFill", "Beskriver vad som ska visas i bakgrunden" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudHAlign", "Horisontell position för bakgrundsbild" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudImage", "Bild för visning i bakgrunden" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudInnerHeight", "Inre höjd på bakgrund" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudInnerWidth", "Inre bredd på bakgrund" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudName", "Namn på bakgrund" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudType", "Avgör hur bakgrundsbilden kommer att läggas ut eller upprepas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBackgroudVAlign", "Vertikal position för bakgrundsbild" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBookmark", "Anger om elementet ska bokmärkas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderBottomColor", "Färg på nedre kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderBottomStyle", "Format för nedre kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderBottomWidth", "Bredd på nedre kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderLeftColor", "Färg på vänster kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderLeftStyle", "Format för vänster kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderLeftWidth", "Bredd på vänster kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderRightColor", "Färg på höger kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderRightStyle", "Format för höger kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderRightWidth", "Bredd på höger kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderTopColor", "Färg på övre kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderTopStyle", "Format för övre kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBorderTopWidth", "Bredd på övre kantlinje för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBreakDuplicateInfoType", "Hur upprepade värden (av brytningar) bearbetas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBreakNewPage", "Indikerar om brytningen måste startas på en ny sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionBreakOnePage", "Indikerar om brytningen måste passas in på en sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionCellFormatNumber", "Talformat"}, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionCellWhat", "Vad är innehållet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionClass", "CSS-klass. En blankstegsseparerad lista över namn" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionClientId", "CVOM-identifierare" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionCol", "Index för den kolumn där elementet har placerats. Det används om elementet tillhör en layoutcontainer." }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionColor", "Förgrundsfärg" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionColSpan", "Hur många kolumner elementet omfattar om det tillhör en layoutcontainer" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionContent", "Innehåll i rapportelement" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDefaultDateHAlign", "Horisontell standardjustering om ett datum visas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDefaultHierarchyHAlign", "Horisontell standardjustering om en hierarki visas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDefaultNumericHAlign", "Horisontell standardjustering om ett numeriskt värde visas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDefaultTextHAlign", "Horisontell standardjustering om en text visas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDefaultDateVAlign", "Vertikal standardjustering om ett datum visas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDefaultHierarchyVAlign", "Vertikal standardjustering om en hierarki visas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDefaultNumericVAlign", "Vertikal standardjustering om ett numeriskt värde visas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDefaultTextVAlign", "Vertikal standardjustering om en text visas" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionDescription", "Beskrivning av element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionEnableAltStyle", "Beskriver hur alternativa format aktiveras för axeln:\\n Värdet \"NO\" inaktiverar de alternativa formaten.\\n Värdet \"STANDARD\" aktiverar de alternativa formaten och de kan ärva egenskaper från CSS.\\n Värdet \"LOCAL\" används normalt i dokument av äldre version - det aktiverar de alternativa formaten men använder endast lokala egenskaper" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFold", "Indikerar om elementet är vikt eller inte" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFoldExcludeList", "Undantagslista för vikning" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFontFamily", "Namn på teckensnittsfamilj" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFontOrientation", "Beskriver orientering av visad text" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFontSize", "Storlek på visat teckensnitt" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFontStyleItalic", "Aktiverar kursivt teckenformat" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionForeignObjects", "Lista över associerade ID för externa objekt" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHAttachTo", "Indikerar att elementets horisontella position relateras till angivet element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHAttachType", "Om elementet är placerat i förhållande till ett annat så anger denna egenskap vilken ram som används som ursprung" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHeight", "Minimihöjd för raden" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHEveryPage", "Anger om elementet ska upprepas på varje ny horisontell sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHide", "Anger om elementet är dolt" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionEnable", "Anger om elementet har aktiverats" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHNewPage", "Indikerar om visningen av elementet ska startas på en ny horisontell sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHOnePage", "Indikerar om elementet som finnas på en enda horisontell sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHorizontalAlign", "Horisontell placering av elementet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHorizontalBreakDuplicateInfo", "Identifierare för horisontell brytning" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHoverColor", "Färg på hyperlänkar om användaren tilldelar sådan (med en pekare)" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHSpacing", "Horisontellt avstånd för underordnade" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionLinkColor", "Färg på hyperlänkar" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionMinimalHeight", "Minimihöjd på elementet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionMinimalWidth", "Minimibredd på elementet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionName", "Namn på elementet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionNeverAlternate", "Egenskapen kan användas för att undvika tillämpning av alternativt format för elementet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPaddingBottom", "Mellanrum mellan nedre kantlinje och elementets innehåll" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPaddingLeft", "Mellanrum mellan vänster kantlinje och elementets innehåll" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPaddingRight", "Mellanrum mellan höger kantlinje och elementets innehåll" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPaddingTop", "Mellanrum mellan övre kantlinje och elementets innehåll" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPage", "Identifierare för associerad siddefinition" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageFormatDimensionHeight", "Höjd på sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageFormatDimensionWidth", "Bredd på sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageFormatMarginBottom", "Storlek på sidans bottenmarginal" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageFormatMarginLeft", "Storlek på sidans vänstermarginal" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageFormatMarginRight", "Storlek på sidans högermarginal" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageFormatMarginTop", "Storlek på sidans toppmarginal" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageFormatName", "Namn på sidformat" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageFormatOrientation", "Orientering för sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageRecordsHorizontal", "I  snabbvisningsläget anges hur många dataposter som kan visas hoisontellt innan en sidbrytning läggs in" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageRecordsVertical", "I  snabbvisningsläget anges hur många dataposter som kan visas vertikalt innan en sidbrytning läggs in" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageScalingFactor", "Zoomprocent" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageScalingTall", "När egenskapen har definierats skaländras rapporten så att den passar för angiven höjd" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageScalingWide", "När egenskapen har definierats skaländras rapporten så att den passar för angiven bredd" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionPageTargetMode", "Pagineringsläge: Snabbvisning eller inte" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionParentStyle", "Identifierare för överordnat format" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionReadingDirection", "Är dokumentet i höger-till-vänster-läge eller vänster-till-höger-läge" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionRow", "Index för den rad där elementet är placerat. Det används om elementet tillhör en layoutcontainer" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionRowSpan", "Hur många rader elementet kommer att omfatta om det tillhör en layoutcontainer" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionStructMinHeight", "Elementets minsta höjd vid visning i strukturläge" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionStructMinWidth", "Elementets minsta bredd vid visning i strukturläge" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionStyle", "Identifierare för associerat format" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionStylesheet", "Resursreferens för den formatmall som måste användas till dokumentet" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionTextDecorationLineThrough", "Aktiverar överstruken textutsmyckning" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionTextDecorationUnderline", "Aktievrar understruken textutsmyckning" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionTextHAlign", "Horisontell justering av text" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionTextVAlign", "Vertikal justering av text" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionTextWrap", "Anger om texten kan vara radbruten" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVisitedColor", "Färg på besökta hyperlänkar" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVAttachTo", "Indikerar att elementets vertikala position relateras till angivet element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVAttachType", "Om elementet är placerat i förhållande till ett annat så anger denna egenskap vilken ram som används som ursprung" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVerticalAlign", "Vertikal placering av element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVerticalBreakDuplicateInfo", "Identifierare för vertikal brytning" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVEveryPage", "Anger om elementet ska upprepas på varje ny vertikal sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVNewPage", "Indikerar om visningen av elementet ska startas på en ny vertikal sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVOnePage", "Indikerar om visningen av elementet ska finnas på en enda vertikal sida" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionVSpacing", "Vertikalt avstånd för underordnade" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionWeightBold", "Aktiverar teckenformatet fet stil" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionWidth", "Minimibredd på kolumnen" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionX", "x-position för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionY", "y-position för element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFoldEnableHide", "Definiera om elementet är dolt när sektionsägaren är vikt" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFoldHide", "Elementläge från status för vikt överordnad" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionOverFlowX", "Dumpa innehållet när dess höjd är större än bredden på dess överordnade" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionOverFlowY", "Dumpa innehållet när dess höjd är större än höjden på dess överordnade" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFreezeVerticalHeader", "Lås huvudkolumn" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFreezeHorizontalHeader", "Lås huvudrad" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFreezeColumnNumber", "Lås första kolumnerna"}, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionFreezeRowNumber", "Lås översta raderna"}, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionSubtype", "Undertyp av element" }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "propertyDescriptionHighestId", "ID på översta nivå som används i dokumentet" } //$NON-NLS-1$ //$NON-NLS-2$
    };

	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy, so every call yields the same
		// reference, and a change a caller makes to any inner array would be seen by all later
		// callers.
		return CONTENTS;
	}
}
