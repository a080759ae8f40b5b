/*
 * Supplies Slovak text for message keys as a static table of two-element rows, each holding a key
 * string first and its text second, and exposes that table through getContents as an override of
 * the REBean method. The keys cover error and exception messages, aggregate labels such as count
 * and sum, report and section captions, predefined page formats, gradient orientations, input form
 * errors, and custom element property names and descriptions. Some values are patterns with
 * indexed placeholders such as {0} and {1}, which the caller must fill with arguments in that
 * order; the value for ArgumentExceptionPattern consists only of two placeholders joined by a
 * colon. The table is built once, when the class is initialized, and every instance shares it.
 * Lookups succeed only when the key a caller uses matches a key here exactly, spelling included,
 * so keys such as InavalidPathIndex and OutOfRangeWhileUpdting must be left as they are.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * <p>
 * This class contains the locale data.
 * </p>
 *
 */
public class REBean_sk extends REBean
{
	/**
	 * The key/value pairs for this resource bundle.
	 */
    static private final Object[][] CONTENTS =
    {
          {"InvalidSectionPathFormat", "Formát cesty sekcie je neplatný."}
        , {"InvalidSectionPath", "Cesta sekcie je neplatná."}
        , {"InvalidArray", "Pole je v tomto kontexte neplatné."}
        , {"InvalidLovType", "Argument LovType je v tomto kontexte neplatný."}
        , {"InvalidBatchSize", "Veľkosť dávky nemôže byť záporná alebo sa rovnať nule."}
        , {"InvalidOutputFormatType", "Argument OutputFormatType je v tomto kontexte neplatný."}
        , {"XmlWriteException", "Nepodarilo sa vytvoriť správu na odoslanie na server Web Intelligence. Obráťte sa na správcu."}
        , {"ServerCommException", "Volanie servera Web Intelligence zlyhalo. Obráťte sa na správcu."}
        , {"ClassLoadError", "Požadovanú súčasť nebolo možné načítať. Obráťte sa na správcu."}
        , {"ServerXmlInvalid", "Server Web Intelligence vrátil neplatný XML. Obráťte sa na správcu."}
        , {"StorageGetFromFail", "Pri načítavaní dokumentu z tokenu ukladacieho priestoru sa vyskytla chyba."}
        , {"StorageGetFromObsolete", "S odovzdaným zastaraným tokenom sa nepodarilo načítať dokument."}
        , {"StorageGetFromMalformed", "S odovzdaným nesprávnym tokenom sa nepodarilo načítať dokument."}
        , {"StorageGetFail", "SDK - nepodarilo sa získať výstupný súbor dokumentu."}
        , {"CouldNotReachServer", "Nebolo možné získať prístup k serveru Web Intelligence. Obráťte sa na správcu."}
        , {"ArgumentExceptionPattern", "{0}: {1}"}
        , {"ArgumentOutOfRange", "Argument je mimo rozsahu."}
        , {"UserInputForPrompt", "Pre výzvu v dotaze sa požaduje vstup používateľa."}
        , {"UserInputForContext", "Pre výber kontextu univerza pre dotaz sa požaduje vstup používateľa."}
        , {"TooManyOperands", "Pre aktuálny operátor existuje príliš veľa operandov."}
        , {"NotEnoughOperands", "Pre aktuálny operátor neexistuje dostatok operandov."}
        , {"FltrNoPrompts", "Výzvy nie sú možné na filtroch vytvorených na úrovni zostavy."}
        , {"FltrNoPrecondOperand", "V preddefinovaných podmienkach nemôžete upravovať operátory a operandy."}
        , {"NoFcOperand", "Chýba FilterConditionOperand."}
        , {"LikeOperatorOnNonText", "Operátory LIKE a NOT_LIKE sú povolené len na objektoch ObjectType.TEXT."}
        , {"IllegalOperatorOnDocFilter", "Zadaný operátor sa nemôže použiť na filter dokumentu."}
        , {"UnableToAttachALov", "K výzve, ktorej združený zdrojový objekt nemá LOV, sa nedá priložiť zoznam hodnôt LOV."}
        , {"IncompatibleObjsComparison", "Porovnanie podmienok filtra obsahuje nekompatibilné objekty zdroja údajov."}
        , {"ObjectNameMask", "=????"}
        , {"ExprNotInAxis", "Výraz nie je na osi."}
        , {"OnlyMeasureObj", "Na tejto osi sú povolené len objekty ukazovateľa."}
        , {"MeasureInSection", "Sekcia sa nemôže zakladať na ukazovateli."}
        , {"TwoExprInSection", "Na os sekcie sa nedá pridať viac ako jeden výraz."}
        , {"CircularAttachment", "Cyklická príloha je zakázaná."}
        , {"ExprNotInCell", "Výraz je odlišný od výrazu v bunke tabuľky."}
        , {"AttachDifferentContainer", "Prvky, ktoré nie sú v tom istom ReportElementContainer, sa nedajú priložiť."}
        , {"HorAttachmentOnSection", "Vytvorenie horizontálnej prílohy v sekcii nie je povolené."}
        , {"CannotRemoveBody", "Odstránenie všetkých riadkov a stĺpcov tela tabuľky nie je povolené. Musí zostať minimálne jeden riadok a jeden stĺpec."}
        , {"OnlyDimensionObj", "Na tejto osi sú povolené len objekty dimenzie a podrobností."}
        , {"NoAdditionalObj", "Na os bloku, ktorá je založená na tvare bloku, nie je povolené pridávať ďalšie objekty."}
        , {"DoubleSideAttachment", "Tento prvok zostavy nemôže mať obojstrannú prílohu."}
        , {"CellRemoved", "Bunka tabuľky bola odstránená z tabuľky."}
        , {"EmptyQuery", "Spustenie prázdneho dotazu nie je povolené."}
        , {"CannotDeleteLastDP", "Posledný poskytovateľ údajov sa nedá odstrániť."}
        , {"DPNameExists", "Poskytovateľ údajov so zadaným názvom už existuje."}
        , {"UncompatibleCombinedQueries", "V kombinovaných dotazoch sú nekompatibilné objekty výsledku."}
        , {"AreCombinedQueries", "Kombinované dotazy sa nedajú získať pomocou DataProvider.getQuery()."}
        , {"NotEnoughDSObjects", "Na odstránenie výrazu nie je dostatok objektov zdroja údajov."}
		, {"DSObjectNameExists", "Prepojenie nemožno vytvoriť. Jedno prepojenie s názvom {0} už existuje."}
	    , {"OutOfRangeWhileUpdting", 				"CustomSortLov sa nedá aktualizovať s novým zoznamom hodnôt väčším ako je podporovaná veľkosť."}
        , {"OutOfRangeWhileCreating", 				"Ak je veľkosť zoznamu hodnôt Report Expression väčšia, ako je veľkosť podporovaná CustomSortLov, CustomSortLov sa nedá vytvoriť."}
        , {"OutOfRangeWhileEditing", 				"Ak je veľkosť zoznamu hodnôt Report Expression väčšia, ako je veľkosť podporovaná CustomSortLov, CustomSortLov sa nedá upraviť."}
        , {"SessionInitFail", "SDK - nepodarilo sa inicializovať reláciu servera."}
        , {"UnableToLoadSessionTypeProperties", "Nie je možné načítať súbor sessiontype.properties."}
        , {"SessionTimeOut", "Vaša relácia Web Intelligence už nie je platná."}
        , {"CouldNotWriteStream", "Nebolo možné zapisovať do výstupného prúdu. Obráťte sa na správcu."}
        , {"EngineTransformer", "SDK - nepodarilo sa získať TRANSFORMÁTOR XML."}
        , {"ConfigTempFail", "Zo súboru webi.properties sa nepodarilo získať dočasný adresár. Obráťte sa na správcu."}
        , {"DPResultFail", "SDK - nepodarilo sa získať výsledok DP."}
        , {"DrillSerialize", "SDK - nepodarilo sa serializovať XML na prechádzanie."}
        , {"DrillXml", "SDK - nepodarilo sa vytvoriť XML Factory."}
        , {"EngineTranslet", "SDK - nepodarilo sa vytvoriť inštanciu transletu."}
        , {"StorageCreateFail", "SDK - z dočasného adresára sa nepodarilo vytvoriť súbor na ukladanie."}
        , {"ViewParser", "SDK - nepodarilo sa získať identifikáciu analyzátora XML."}
        , {"ViewTransform", "SDK - nepodarilo sa transformovať XML na HTML."}
        , {"OutOfMemory", "Obsah sa nepodarilo získať. Nedostatok pamäte. Obráťte sa na správcu."}
        , {"RecordsetCacheError", "Pri prístupe k súboru vyrovnávacej pamäte sa vyskytli chyby."}
        , {"InvalidPromptOperation", "Signalizuje neplatnú operáciu s výzvami."}
        , {"InvalidComparisonOperator", "Hodnota operátora porovnania by mala byť ĽUBOVOĽNÉ."}
        , {"DifferentPaddingValues", "Odlišné hodnoty pre požadované odsadenie (zhora/zdola alebo zľava/sprava)."}
        , {"AlerterIDInvalid", "Identifikátor spúšťača výstrah je neplatný."}
        , {"InvalidVariableQualification", "Neplatná kvalifikácia premennej: {0}."}
        , {"FormulaAsVariableDimension", "Nie je možné vytvoriť premennú so vzorcom ako súvisiacu dimenziu: {0}."}
        , {"VariableDimensionNotDimension", "Nie je dimenzia: {0}."}
        , {"VariableNameExists", "Názov premennej sa už používa: {0}."}
        , {"RecordSetIsClosed", "Skupina záznamov je uzavretá."}
        , {"SectionHeaderName", "Sekcia:"}
        , {"FormulaOnDocFilter", "Nie je možné vytvoriť filter dokumentu vo vzorci."}
        , {"CouldNotHandleReportElementCopy", "Nie je možné kopírovať prvok zostavy v tomto kontajneri."}
        , {"CommentTextTooLong", "Komentár je príliš dlhý. Nemôžete prekročiť hodnotu {0} B."}
        , {"EmptyCommentText", "Nemôžete vytvárať prázdne komentáre ani komentáre obsahujúce len medzery."}
        , {"Block", "Blok"}
        , {"Cell", "Bunka"}
        , {"Comment", "Komentár"}
        , {"InvalidServerProtocolVersion", "Verzia servera nie je kompatibilná s touto verziou klienta. Kontaktujte správcu BusinessObjects."}
        , {"CountLabel", "Počet:"}
        , {"MinLabel", "Min.:"}
        , {"MaxLabel", "Max.:"}
        , {"SumLabel", "Súčet:"}
        , {"TotalLabel", "Celkovo:"}
        , {"PercentLabel", "Percento:"}
        , {"AverageLabel", "Priemer:"}
        , {"PercentHeader", "Percento"}
        , {"UnableFetchInRandomOrder", "Kombinované dotazy nie sú kompatibilné s režimom načítania v náhodnom poradí."}
        , {"InavalidPathIndex", "Neplatná cesta: index={0}, veľkosť={1}."}
        , {"MapPath", "SDK - neplatná cesta pre mapu zostavy"}
        , {"SamplingIncompatibleWithCombinedQuery", "Kombinované dotazy nie sú kompatibilné s aktivovaným režimom vzorkovania."}
        , {"OutRowColumnAttachment", "Pripojenie k prvku s inými hodnotami riadka alebo stĺpca je zakázané."}
        , {"BreakNotFoundInTable", "Zlom nie je v aktuálnej tabuľke definovaný."}
        , {"InvalidResourceStream", "Nepodarilo sa prečítať {0} bajtov zo zadaného prúdu."}
        , {"AlerterNotInDictionary", "Spúšťač výstrah nie je v aktuálnom dokumente definovaný."}
        , {"IllegalTrackDataChangeState", "Režim sledovania zmeny údajov by mal byť aktívny, aby bolo možné vykonať akciu sledovania zmeny údajov."}
        , {"RestrictionViolation", "Zadaný výraz porušuje jedno z obmedzení vstupu."}
        , {"VisualizationFramework", "Vo frameworku vizualizácie nastala výnimka."}
        , {"NoAxisForFeed", "Pre daný vstup sa nenašla žiadna os."}
        , {"RenderSampleVisualization", "Framework vizualizácie nemôže vykresliť ukážku."}
        , {"IllegalDrillState", "Režim prechádzania by mal byť aktívny, aby bolo možné vykonávať akcie prechádzania"}
        , {"ReportTitle", "Názov zostavy"}
		, {"ReportName", "Zostava"}
        , {"PredefinedPageFormat_A4", "A4"}
        , {"PredefinedPageFormat_A3", "A3"}
        , {"PredefinedPageFormat_A2", "A2"}
        , {"PredefinedPageFormat_A1", "A1"}
        , {"PredefinedPageFormat_A0", "A0"}
        , {"PredefinedPageFormat_LETTER", "Letter"}
        , {"PredefinedPageFormat_SIX_3_4_ENVELOPE", "Obálka č. 6 3/4"}
        , {"PredefinedPageFormat_A5", "A5"}
        , {"PredefinedPageFormat_A6", "A6"}
        , {"PredefinedPageFormat_B4", "B4"}
        , {"PredefinedPageFormat_B4_JIS", "Japonské priemyselné štandardy B4 (JIS)"}
        , {"PredefinedPageFormat_B5", "B5"}
        , {"PredefinedPageFormat_B5_JIS", "Japonské priemyselné štandardy B5 (JIS)"}
        , {"PredefinedPageFormat_ENVELOPE_9", "Obálka č. 9"}
        , {"PredefinedPageFormat_ENVELOPE_C5", "Obálka C5"}
        , {"PredefinedPageFormat_ENVELOPE_C6", "Obálka C6"}
        , {"PredefinedPageFormat_ENVELOPE_DL", "Obálka DL"}
        , {"PredefinedPageFormat_EXECUTIVE", "Executive"}
        , {"PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "Nemecký legal skladaný"}
        , {"PredefinedPageFormat_GERMAN_STD_FANFOLD", "Nemecký štandardný skladaný"}
        , {"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "Chou 3 (Japonsko)"}
        , {"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "Chou 4 (Japonsko)"}
        , {"PredefinedPageFormat_LEDGER_TABLOID", "Ledger tabloid"}
        , {"PredefinedPageFormat_LEGAL", "Legal"}

        , {"GradientOrientation_HORIZONTAL", "Vodorovne"}
        , {"GradientOrientation_HORIZONTAL_INVERSE", "Vodorovne inverzne"}
        , {"GradientOrientation_VERTICAL", "Zvisle"}
        , {"GradientOrientation_VERTICAL_INVERSE", "Zvisle inverzne"}
        , {"GradientOrientation_DIAGONAL_UP", "Priečne hore"}
        , {"GradientOrientation_DIAGONAL_UP_INVERSE", "Priečne hore inverzne"}
        , {"GradientOrientation_DIAGONAL_DOWN", "Priečne dole"}
        , {"GradientOrientation_DIAGONAL_DOWN_INVERSE", "Priečne dole inverzne"}


 
        , {"InvalidDrillAction", "Nie je možné vykonať akciu prechádzania. Nesprávny príkaz akcie prechádzania."}
        , {"CannotPerformDrillAction", "Nie je možné vykonať akciu prechádzania. V kontexte alebo vo výzvach chýbajú parametre."}

        , {"Alerter", "Spúšťač výstrah"}
        , {"InvalidReportPartReference", "Nepodarilo sa načítať požadované časti zostavy. Odkazy na časti zostavy sú neplatné alebo príslušné údaje už neexistujú."}
        , {"NoCssException", "Nedá sa nájsť žiadna zaregistrovaná šablóna CSS pre tento dokument."}
        , {"SameCssException", "Vybratú šablónu CSS už používa aktuálny dokument."}
        , {"InvalidFormulaException", "Nie je možné analyzovať vzorec, ktorý obsahuje {0}: {1}."}

		, {"InputFormDocumentBuilderException", "Nie je možné vytvoriť prvok XML InputForms."}
		, {"InputFormUnfoundNodeException", "Nie je možné nájsť uzol {0} v súbore XML: {1}"}
		, {"InputFormCannotCreateNodeException", "Uzol {0} nebolo možné vytvoriť."}
		, {"InputFormCannotReadAttributeException", "Atribút {0} nebolo možné čítať."}
		, {"InputFormCannotRemoveInputForm", "Vstupný formulár s ID {0} nebolo možné odstrániť."}
		, {"InputFormCannotRemoveTarget", "Cieľ s ID {0} nebolo možné odstrániť."}
		, {"InputFormTransformerException", "XML sa nedá transformovať na reťazec."}
		, {"InputFormWrongReportIDException", "Nie je možné načítať ID zostavy: {0}."}
		, {"InputFormCurrentFilterValuesException", "Chyba pri načítavaní aktuálnych hodnôt filtra"}
		, {"InvalidInputFormException", "Vstupný formulár {0} je neplatný: {1}"}
		, {"InputFormUpdateDocPropertyException", "Chyba pri aktualizácii vlastnosti dokumentu pre vstupné formuláre"}
		, {"InputFormSetDocPropertyException", "Nemožno aktualizovať vlastnosť dokumentu pre ID zostavy: {0}"}
		, {"InputFormCannotMoveToGlobalException", "Nie je možné presunúť vstupný formulár do dokumentu"}
		, {"InputFormCannotMoveToLocalException", "Nie je možné presunúť vstupný formulár do aktuálnej zostavy"}
		, {"InputFormCannotUpdateInputFormException", "Nie je možné aktualizovať vstupný formulár"}
		
        , {"CustomElement", "V akcii zahŕňajúcej vlastné prvky sa vyskytla výnimka."}
        , {"CustomElementServerList", "Pri pokuse o získanie zoznamu registrovaných serverov tretej strany pre vlastný prvok sa vyskytla výnimka."}
        , {"CustomElementInitialization", "Počas vyvolávania serializovaných informácií vlastného prvku sa vyskytla výnimka."}
        , {"CustomElementAvailableTypes", "Pri vyvolávaní zdrojových metadát zo služby tretej strany pre vlastný prvok sa vyskytla výnimka."}
        , {"CustomElementFeeding", "Počas vyvolávania zdrojových metadát zo služby tretej strany pre vlastný prvok sa vyskytla výnimka."}
        , {"CustomElementInvalidServerInfo", "Táto výnimka sa vyskytne, keď Web Intelligence nedokáže nájsť server tretej strany. Tento server tretej strany možno nie je zaregistrovaný v systéme CMS alebo deaktivovaný. Server tretej strany sa tiež môže vypnúť."}
        , {"CustomElementInvalidVisualizationType", "Táto výnimka sa spustí, keď sa typ existujúceho vlastného prvku nedá nájsť na svojom serveri tretej strany."}
        , {"CustomElementSetting", "Počas vyvolávania metadát nastavení zo služby tretej strany pre vlastný prvok sa vyskytla výnimka."}


        , {"General", "Všeobecné"}
        , {"PaletteStyle", "Paleta a štýl"}
        , {"GeneralDescription", "Všeobecné vlastnosti"}
        , {"Palette", "Hlavná paleta"}
        , {"PaletteDescription", "Hlavná paleta použitá vo vlastnom prvku."}
        , {"Font", "Hlavné písmo"}
        , {"FontDescription", "Hlavné písmo vlastného prvku."}
        , {"FontName", "Názov"}
        , {"FontNameDescription", "Názov písma"}
        , {"FontSize", "Veľkosť"}
        , {"FontSizeDescription", "Veľkosť písma"}
        , {"FontBold", "Tučné"}
        , {"FontBoldDescription", "Tučné"}
        , {"FontItalic", "Kurzíva"}
        , {"FontItalicDescription", "Kurzíva"}
        , {"FontUnderline", "Podčiarknuté"}
        , {"FontUnderlineDescription", "Podčiarknuté"}
        , {"FontColor", "Farba"}
        , {"FontColorDescription", "Farba textu"}
        
        , {"NoRightsOnServerGroup",	"Dokument nie je možné otvoriť v dôsledku nedostatočných oprávnení zabezpečenia."}
        // UpdateReportSpecLightException
        , {"UpdateReportSpecLightException", "Vyskytla sa výnimka počas dekódovania, analýzy alebo použitia špecifikácie zostavy: {0}."}

    };


    /**
     * @see REBean#getContents
     *
     * <p>
     * Returns the contents of this ResourceBundle.
     * </p>
     *
     * @return the key/value pairs of this bundle
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the same static array on every call, without building or copying rows, so each
        // caller and every instance gets one shared table. Rows keep their declared order, and
        // each row always has the key at index 0 and the text at index 1. A caller that overwrites
        // a row or an element would change the text for all later lookups.
        return CONTENTS;
    }
}
