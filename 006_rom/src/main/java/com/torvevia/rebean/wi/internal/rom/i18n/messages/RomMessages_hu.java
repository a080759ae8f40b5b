/*
 * Supplies Hungarian user-facing descriptions of properties as a fixed table of key and text
 * pairs. A single static two-column array holds every pair and is built once when the class is
 * initialised. getContents hands that array out with no lookup, filtering or formatting of its
 * own. Each key is the string propertyDescription followed by a property name. Each value is a
 * Hungarian phrase or sentence explaining that property, such as a colour, border, padding, page
 * format or alignment setting. Nothing is computed at run time, so changing a text means editing
 * only the table.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Overrides only getContents and adds no instance fields, so any other behaviour comes from
 * RomMessages and this class differs from it only in the data it returns. The Hungarian accented
 * letters are written directly in the source rather than as Unicode escapes. The compiler must
 * therefore read this file in the encoding it was saved in, or those letters reach every text
 * garbled.
 */
public class RomMessages_hu extends RomMessages
{
	/**
	 * Every row is a two-element array, key first and text second, and new rows must keep that
	 * shape. Keys are used exactly as written, including forms such as
	 * propertyDescriptionBackgroudColor. Rows follow no strict order: propertyDescriptionEnable
	 * comes after propertyDescriptionHide, and the Fold, OverFlow, Freeze, Subtype and HighestId
	 * rows sit at the end. The propertyDescriptionEnableAltStyle text is joined from five literals
	 * with +. Its quotes around NO, STANDARD and LOCAL are escaped so they stay in the text. Its
	 * first three literals end in a backslash followed by n, two characters rather than a line
	 * break.
	 */
	private static final Object[][] CONTENTS = { 
		{ "propertyDescriptionActiveColor", "Hivatkozások színe az aktiválást követően" }, 
		{ "propertyDescriptionAlerters", "Kapcsolódó riasztók azonosítóinak listája" }, 
		{ "propertyDescriptionAltStyleFreq", "Másodlagos stílus alkalmazásának gyakorisága" }, 
		{ "propertyDescriptionAutofitHeight", "Itt adhatja meg, hogy az elem magassága illeszthető-e a tartalmához" }, 
		{ "propertyDescriptionAutofitWidth", "Itt adhatja meg, hogy az elem szélessége illeszthető-e a tartalmához" }, 
		{ "propertyDescriptionBackgroudColor", "A háttérben megjelenítendő szín" }, 
		{ "propertyDescriptionBackgroudFill", "Leírja, hogy mi jelenik meg a háttérben" }, 
		{ "propertyDescriptionBackgroudHAlign", "A háttérkép vízszintes pozíciója" }, 
		{ "propertyDescriptionBackgroudImage", "A háttérben megjelenítendő kép" }, 
		{ "propertyDescriptionBackgroudInnerHeight", "A háttér belső magassága" },
		{ "propertyDescriptionBackgroudInnerWidth", "A háttér belső szélessége" },
		{ "propertyDescriptionBackgroudName", "A háttér neve" }, 
		{ "propertyDescriptionBackgroudType", "Itt adhatja meg a háttérkép elrendezésének vagy ismétlésének módját" }, 
		{ "propertyDescriptionBackgroudVAlign", "A háttérkép függőleges pozíciója" }, 
		{ "propertyDescriptionBookmark", "Itt adhatja meg, hogy kívánja-e a könyvjelzőkhöz adni az elemet" }, 
		{ "propertyDescriptionBorderBottomColor", "Az elem alsó szegélyének színe" }, 
		{ "propertyDescriptionBorderBottomStyle", "Az elem alsó szegélyének stílusa" }, 
		{ "propertyDescriptionBorderBottomWidth", "Az elem alsó szegélyének szélessége" }, 
		{ "propertyDescriptionBorderLeftColor", "Az elem bal szegélyének színe" }, 
		{ "propertyDescriptionBorderLeftStyle", "Az elem bal szegélyének stílusa" }, 
		{ "propertyDescriptionBorderLeftWidth", "Az elem bal szegélyének szélessége" }, 
		{ "propertyDescriptionBorderRightColor", "Az elem jobb szegélyének színe" }, 
		{ "propertyDescriptionBorderRightStyle", "Az elem jobb szegélyének stílusa" }, 
		{ "propertyDescriptionBorderRightWidth", "Az elem jobb szegélyének szélessége" }, 
		{ "propertyDescriptionBorderTopColor", "Az elem felső szegélyének színe" }, 
		{ "propertyDescriptionBorderTopStyle", "Az elem felső szegélyének stílusa" }, 
		{ "propertyDescriptionBorderTopWidth", "Az elem felső szegélyének szélessége" }, 
		{ "propertyDescriptionBreakDuplicateInfoType", "A töréspontok ismétlődő értékeinek feldolgozási módja" }, 
		{ "propertyDescriptionBreakNewPage", "Azt jelzi, hogy a töréspontnak új oldalon kell-e kezdődnie" }, 
		{ "propertyDescriptionBreakOnePage", "Azt jelzi, hogy a töréspontot egy oldalra kell-e illeszteni" }, 
		{ "propertyDescriptionCellFormatNumber", "Számformátum" }, 
		{ "propertyDescriptionCellWhat", "Mi a tartalom" }, 
		{ "propertyDescriptionClass", "CSS-osztály. A nevek szóközzel tagolt listája" }, 
		{ "propertyDescriptionClientId", "CVOM-azonosító" }, 
		{ "propertyDescriptionCol", "Annak az oszlopnak az indexe, amelybe az elem kerül. Akkor használatos, ha az elem elrendezéstárolóhoz tartozik." }, 
		{ "propertyDescriptionColor", "Előtérszín" }, 
		{ "propertyDescriptionColSpan", "Hány oszlopra terjed ki az elem, ha elrendezéstárolóhoz tartozik" }, 
		{ "propertyDescriptionContent", "Jelentéselem tartalma" }, 
		{ "propertyDescriptionDefaultDateHAlign", "Alapértelmezett vízszintes igazítás dátum megjelenítésekor" }, 
		{ "propertyDescriptionDefaultHierarchyHAlign", "Alapértelmezett vízszintes igazítás hierarchia megjelenítésekor" }, 
		{ "propertyDescriptionDefaultNumericHAlign", "Alapértelmezett vízszintes igazítás numerikus érték megjelenítésekor" }, 
		{ "propertyDescriptionDefaultTextHAlign", "Alapértelmezett vízszintes igazítás szöveg megjelenítésekor" }, 
		{ "propertyDescriptionDefaultDateVAlign", "Alapértelmezett függőleges igazítás dátum megjelenítésekor" }, 
		{ "propertyDescriptionDefaultHierarchyVAlign", "Alapértelmezett függőleges igazítás hierarchia megjelenítésekor" }, 
		{ "propertyDescriptionDefaultNumericVAlign", "Alapértelmezett függőleges igazítás numerikus érték megjelenítésekor" }, 
		{ "propertyDescriptionDefaultTextVAlign", "Alapértelmezett függőleges igazítás szöveg megjelenítésekor" }, 
		{ "propertyDescriptionDescription", "Elem leírása" }, 
		{ "propertyDescriptionEnableAltStyle", 
			"A tengely másodlagos stílusainak aktiválási módját írja le:\\n"+
			" A \"NO\" érték deaktiválja a másodlagos stílusokat.\\n"+
			" A \"STANDARD\" érték aktiválja a másodlagos stílusokat, melyek a CSS-ből örökölhetik a tulajdonságokat.\\n"+
			" A \"LOCAL\" értéket általában a dokumentumok régebbi verzióiban használják. Ez az érték aktiválja a másodlagos stílusokat, "+
			"melyek azonban csak a lokális tulajdonságokat használhatják." }, 
		{ "propertyDescriptionFold", "Azt jelzi, hogy az elem össze van-e csukva" },
		{ "propertyDescriptionFoldExcludeList", "Visszazárás kizárási listája" },
		{ "propertyDescriptionFontFamily", "Betűtípuscsalád neve" }, 
		{ "propertyDescriptionFontOrientation", "A megjelenített szöveg tájolását írja le" }, 
		{ "propertyDescriptionFontSize", "A megjelenített betűtípus mérete" }, 
		{ "propertyDescriptionFontStyleItalic", "A dőlt betűstílust aktiválja" }, 
		{ "propertyDescriptionForeignObjects", "Társított idegenobjektum-azonosítók listája" }, 
		{ "propertyDescriptionHAttachTo", "Azt jelzi, hogy az elem vízszintes pozíciója a megadott elemhez van viszonyítva" }, 
		{ "propertyDescriptionHAttachType", "Ha az elem pozíciója másik elemhez van viszonyítva, ez a tulajdonság jelzi, hogy melyik szegélyt kell eredetként használni" }, 
		{ "propertyDescriptionHeight", "Sor minimális magassága" }, 
		{ "propertyDescriptionHEveryPage", "Itt adhatja meg, hogy az elem ismétlődjön-e minden új vízszintes oldalon" }, 
		{ "propertyDescriptionHide", "Itt adhatja meg, hogy az elem rejtett-e" }, 
		{ "propertyDescriptionEnable", "Itt engedélyezhető az elem" }, 
		{ "propertyDescriptionHNewPage", "Azt jelzi, hogy az elem megjelenítése új vízszintes oldalon kezdődjön-e" }, 
		{ "propertyDescriptionHOnePage", "Azt jelzi, hogy az elem egy vízszintes oldalon jelenjen-e meg" }, 
		{ "propertyDescriptionHorizontalAlign", "Az elem vízszintes pozíciója" }, 
		{ "propertyDescriptionHorizontalBreakDuplicateInfo", "Vízszintes töréspont azonosítója" }, 
		{ "propertyDescriptionHoverColor", "Hivatkozások színe, amikor a felhasználó rájuk mutat (mutatóeszközzel)" }, 
		{ "propertyDescriptionHSpacing", "Gyermekek vízszintes térköze" }, 
		{ "propertyDescriptionLinkColor", "Hivatkozások színe" }, 
		{ "propertyDescriptionMinimalHeight", "Elem minimális magassága" }, 
		{ "propertyDescriptionMinimalWidth", "Elem minimális szélessége" }, 
		{ "propertyDescriptionName", "Elem neve" }, 
		{ "propertyDescriptionNeverAlternate", "A tulajdonság használatával elkerülhető a másodlagos stílus használata az elemen" }, 
		{ "propertyDescriptionPaddingBottom", "Térköz az alsó szegély és az elem tartalma között" }, 
		{ "propertyDescriptionPaddingLeft", "Térköz a bal szegély és az elem tartalma között" }, 
		{ "propertyDescriptionPaddingRight", "Térköz a jobb szegély és az elem tartalma között" }, 
		{ "propertyDescriptionPaddingTop", "Térköz a felső szegély és az elem tartalma között" }, 
		{ "propertyDescriptionPage", "A társított oldal definíciójának azonosítója" }, 
		{ "propertyDescriptionPageFormatDimensionHeight", "Oldal magassága" }, 
		{ "propertyDescriptionPageFormatDimensionWidth", "Oldal szélessége" }, 
		{ "propertyDescriptionPageFormatMarginBottom", "Oldal alsó margójának szélessége" }, 
		{ "propertyDescriptionPageFormatMarginLeft", "Oldal bal margójának szélessége" }, 
		{ "propertyDescriptionPageFormatMarginRight", "Oldal jobb margójának szélessége" }, 
		{ "propertyDescriptionPageFormatMarginTop", "Oldal felső margójának szélessége" }, 
		{ "propertyDescriptionPageFormatName", "Oldalformátum neve" }, 
		{ "propertyDescriptionPageFormatOrientation", "Oldal tájolása" }, 
		{ "propertyDescriptionPageRecordsHorizontal", "Itt adhatja meg, hogy hány adatrekord jeleníthető meg vízszintesen gyors megjelenítési módban, mielőtt oldaltörés történne" }, 
		{ "propertyDescriptionPageRecordsVertical", "Itt adhatja meg, hogy hány adatrekord jeleníthető meg függőlegesen gyors megjelenítési módban, mielőtt oldaltörés történne" }, 
		{ "propertyDescriptionPageScalingFactor", "Nagyítás százaléka" }, 
		{ "propertyDescriptionPageScalingTall", "A tulajdonság megadása esetén a jelentés az adott magassághoz méretezve jelenik meg" }, 
		{ "propertyDescriptionPageScalingWide", "A tulajdonság megadása esetén a jelentés az adott szélességhez méretezve jelenik meg" }, 
		{ "propertyDescriptionPageTargetMode", "Oldalakra tördelés módja: gyors megjelenítés vagy nem" }, 
		{ "propertyDescriptionParentStyle", "Szülőstílus azonosítója" }, 
		{ "propertyDescriptionReadingDirection", "A dokumentum írásiránya jobbról balra vagy balról jobbra" }, 
		{ "propertyDescriptionRow", "Annak a sornak az indexe, amelybe az elem kerül. Ez akkor szükséges, ha az elem elrendezéstárolóhoz tartozik" }, 
		{ "propertyDescriptionRowSpan", "Hány sorra terjed ki az elem, ha elrendezéstárolóhoz tartozik" }, 
		{ "propertyDescriptionStructMinHeight", "Az elem minimális magassága struktúra módban történő megjelenítéskor" }, 
		{ "propertyDescriptionStructMinWidth", "Az elem minimális szélessége struktúra módban történő megjelenítéskor" }, 
		{ "propertyDescriptionStyle", "Kapcsolódó stílus azonosítója" }, 
		{ "propertyDescriptionStylesheet", "A dokumentumon alkalmazandó stíluslap forrásreferenciája" }, 
		{ "propertyDescriptionTextDecorationLineThrough", "Aktiválja az áthúzott szöveg stílust" }, 
		{ "propertyDescriptionTextDecorationUnderline", "Aktiválja az aláhúzott szöveg stílust" }, 
		{ "propertyDescriptionTextHAlign", "Szöveg vízszintes igazítása" }, 
		{ "propertyDescriptionTextVAlign", "Szöveg függőleges igazítása" }, 
		{ "propertyDescriptionTextWrap", "Itt adhatja meg, hogy a szöveg tördelhető-e" }, 
		{ "propertyDescriptionVisitedColor", "Látogatott hivatkozások színe." }, 
		{ "propertyDescriptionVAttachTo", "Azt jelzi, hogy az elem függőleges pozíciója a megadott elemhez van viszonyítva" }, 
		{ "propertyDescriptionVAttachType", "Ha egy elemet egy máskhoz viszonyítva pozicionál, ez a tulajdonság jelzi, hogy mely szegély használatos kiindulópontként" }, 
		{ "propertyDescriptionVerticalAlign", "Az elem függőleges pozíciója" }, 
		{ "propertyDescriptionVerticalBreakDuplicateInfo", "Függőleges töréspont azonosítója" }, 
		{ "propertyDescriptionVEveryPage", "Itt adhatja meg, hogy az elem ismétlődjön-e minden új függőleges oldalon" }, 
		{ "propertyDescriptionVNewPage", "Azt jelzi, hogy az elem megjelenítése új függőleges oldalon kezdődjön-e" }, 
		{ "propertyDescriptionVOnePage", "Azt jelzi, hogy az elem megjelenítése egy függőleges oldalon történjen-e" }, 
		{ "propertyDescriptionVSpacing", "Gyermekek függőleges térköze" }, 
		{ "propertyDescriptionWeightBold", "A félkövér betűstílust aktiválja" }, 
		{ "propertyDescriptionWidth", "Oszlop minimális szélessége" }, 
		{ "propertyDescriptionX", "elem x pozíciója" }, 
		{ "propertyDescriptionY", "elem y pozíciója" } ,
		{ "propertyDescriptionFoldEnableHide", "Itt adható meg, hogy az elem el legyen-e rejtve, ha a szakasz tulajdonosa vissza van zárva" },
		{ "propertyDescriptionFoldHide", "Elemállapot a visszazárt szülő állapotából" },
		{ "propertyDescriptionOverFlowX", "Itt engedélyezhető a tartalom kiírása, ha a szélessége nagyobb, mint a szülő szélessége" },
		{ "propertyDescriptionOverFlowY", "Itt engedélyezhető a tartalom kiírása, ha a magassága nagyobb, mint a szülő magassága" },
		{ "propertyDescriptionFreezeVerticalHeader", "Fejlécoszlop rögzítése" },
		{ "propertyDescriptionFreezeHorizontalHeader", "Fejlécsor rögzítése" },
		{ "propertyDescriptionFreezeColumnNumber", "Első oszlopok rögzítése" },
		{ "propertyDescriptionFreezeRowNumber", "Felső sorok rögzítése" },
		{ "propertyDescriptionSubtype", "Elem altípusa" },
		{ "propertyDescriptionHighestId", "A dokumentumban használt legnagyobb azonosító" }
	};

	/**
	 * Returns the complete table in one call. This class has no per-key method, so finding the
	 * text for a key happens outside it; for example, the row keyed propertyDescriptionColor pairs
	 * with the text Előtérszín. Because CONTENTS is final and filled during class initialisation,
	 * this may be called at any time and any number of times. It never returns null or an empty
	 * array.
	 */
	@Override
	public Object[][] getContents()
	{
		// The static array itself is returned, not a copy, so each call yields the same reference.
		// Any change made through it, such as replacing a row or a text, would be seen by every
		// later caller, so callers must treat it as read-only. The final modifier on CONTENTS
		// fixes only which array the field points to, not the rows inside it, although the String
		// texts themselves cannot be altered in place.
		return CONTENTS;
	}

}
