/*
 * Supplies Polish text for a set of message keys: a static table pairs each string key with its
 * Polish message, and getContents hands that table to REBean or a supertype that declares the
 * method. The entries cover error messages for report, query, filter, drill, storage, session and
 * input-form failures. They also cover display labels such as aggregate captions, page-format
 * names, gradient orientations and font settings. No lookup or formatting logic lives here. The
 * class only holds data, built once when the class is initialised, and returns it on request.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Adds nothing but the table and its accessor, so any lookup, fallback or formatting behaviour
 * that callers rely on comes from REBean, not from this subclass.
 */
public class REBean_pl extends REBean
{
    /**
     * Each row has exactly two elements: the key at index 0 and the Polish message at index 1.
     * Keys are matched as exact strings, so ones with unusual spellings, such as InavalidPathIndex
     * or OutOfRangeWhileUpdting, must be used exactly as written here. Several messages contain
     * numbered placeholders like {0} and {1}, which the caller fills by index. In
     * InvalidFormulaException, {1} appears before {0}, so the order in the text is not the order
     * of the arguments. ArgumentExceptionPattern is only "{0}: {1}", so all its visible text comes
     * from the arguments. Different keys may share text, for example SumLabel and TotalLabel both
     * give "Suma:".
     */
    private static final Object[][] CONTENTS = {
            {"InvalidSectionPathFormat"
            , "Format sekcji ścieżki jest nieprawidłowy."}
            ,{"InvalidSectionPath"
            , "Ścieżka sekcji jest nieprawidłowa."}
            ,{"InvalidArray"
            , "Tablica jest nieprawidłowa w tym kontekście."}
            ,{"InvalidLovType"
            , "Argument LovType jest nieprawidłowy w tym kontekście."}
            ,{"InvalidBatchSize"
            , "Wielkość pakietu nie może być ujemna ani równa zero."}
            ,{"InvalidOutputFormatType"
            , "Argument OutputFormatType jest nieprawidłowy w tym kontekście."}
            ,{"XmlWriteException"
            , "Nie można utworzyć wiadomości do wysłania na serwer Web Intelligence. Skontaktuj się z administratorem."}
            ,{"ServerCommException"
            , "Nie można wywołać serwera Web Intelligence. Skontaktuj się z administratorem."}
            ,{"ClassLoadError"
            , "Nie można załadować wymaganego składnika. Skontaktuj się z administratorem."}
            ,{"ServerXmlInvalid"
            , "Z serwera Web Intelligence zostało zwrócone nieprawidłowe wyrażenie XML. Skontaktuj się z administratorem."}
            ,{"StorageGetFromFail"
            , "Podczas pobierania dokumentu z magazynu o podanym tokenie wystąpił błąd."}
            ,{"StorageGetFromObsolete"
            , "Nie można pobrać dokumentu za pomocą podanego nieaktualnego tokenu."}
            ,{"StorageGetFromMalformed"
            , "Nie można pobrać dokumentu za pomocą podanego błędnego tokenu."}
            ,{"StorageGetFail"
            , "SDK - nie można uzyskać pliku wyjściowego dokumentu."}
            ,{"CouldNotReachServer"
            , "Nie można nawiązać połączenia z serwerem Web Intelligence. Skontaktuj się z administratorem."}
            ,{"ArgumentExceptionPattern"
            , "{0}: {1}"}
            ,{"ArgumentOutOfRange"
            , "Argument leży poza zakresem."}
            ,{"UserInputForPrompt"
            , "Monit w zapytaniu wymaga interwencji użytkownika."}
            ,{"UserInputForContext"
            , "Aby wybrać kontekst świata obiektów dla zapytania, wymagane jest wpisanie informacji przez użytkownika."}
            ,{"TooManyOperands"
            , "Za dużo argumentów dla bieżącego operatora."}
            ,{"NotEnoughOperands"
            , "Za mało argumentów dla bieżącego operatora."}
            ,{"FltrNoPrompts"
            , "Monity nie są możliwe w przypadku filtrów utworzonych na poziomie raportu."}
            ,{"FltrNoPrecondOperand"
            , "Nie można modyfikować operatorów i argumentów w predefiniowanych warunkach."}
            ,{"NoFcOperand"
            , "Brak argumentu FilterConditionOperand."}
            ,{"LikeOperatorOnNonText"
            , "Operatory LIKE i NOT_LIKE są dozwolone tylko dla obiektów ObjectType.TEXT."}
            ,{"IllegalOperatorOnDocFilter"
            , "Nie można zastosować określonego operatora w filtrze dokumentów."}
            ,{"UnableToAttachALov"
            , "Nie można dołączyć listy wartości do monitu, którego skojarzony obiekt źródłowy nie ma listy wartości."}
            ,{"IncompatibleObjsComparison"
            , "W warunku porównawczym w filtrze są wymienione niezgodne obiekty źródełdanych."}
            ,{"ObjectNameMask"
            , "=????"}
            ,{"ExprNotInAxis"
            , "Wyrażenia nie ma na osi."}
            ,{"OnlyMeasureObj"
            , "Na tej osi mogą znajdować się tylko obiekty miar."}
            ,{"MeasureInSection"
            , "Miara nie może być podstawą dla sekcji."}
            ,{"TwoExprInSection"
            , "Do osi sekcji nie można dodać więcej niż jednego wyrażenia."}
            ,{"CircularAttachment"
            , "Załącznik kołowy jest niedozwolony."}
            ,{"ExprNotInCell"
            , "Wyrażenie różni się od wyrażenia w komórce tabeli."}
            ,{"AttachDifferentContainer"
            , "Nie można dołączać do elementów, które nie znajdują się w tym samym kontenerze ReportElementContainer."}
            ,{"HorAttachmentOnSection"
            , "Tworzenie załącznika poziomego w sekcji jest niedozwolone."}
            ,{"CannotRemoveBody"
            , "Usunięcie wszystkich wierszy i kolumn z tabeli jest niedozwolone. Należy pozostawić co najmniej jeden wiersz i jedną kolumnę."}
            ,{"OnlyDimensionObj"
            , "Na tej osi można umieszczać wyłącznie obiekty wymiarów i szczegółów."}
            ,{"NoAdditionalObj"
            , "Nie można dodać obiektów do osi bloku wyznaczonej przez jego kształt."}
            ,{"DoubleSideAttachment"
            , "Do tego elementu raportu nie można przypisać załącznika dwustronnego."}
            ,{"CellRemoved"
            , "Z tej tabeli usunięto komórkę."}
            ,{"EmptyQuery"
            , "Uruchamianie pustego zapytania jest niedozwolone."}
            ,{"CannotDeleteLastDP"
            , "Nie można usunąć ostatniego dostawcy danych."}
            ,{"DPNameExists"
            , "Istnieje już dostawca danych o określonej nazwie."}
            ,{"UncompatibleCombinedQueries"
            , "W zapytaniach połączonych istnieją niezgodne obiekty wyników."}
            ,{"AreCombinedQueries"
            , "Nie można użyć funkcji DataProvider.getQuery() w celu uzyskania informacji o zapytaniach łączonych."}
            ,{"NotEnoughDSObjects"
            , "Za mało obiektów źródła danych, aby usunąć wyrażenie."}
            ,{"DSObjectNameExists"
            , "Nie można utworzyć łącza. Już istnieje łącze o nazwie ({0})."}
            ,{"OutOfRangeWhileUpdting"
            , "Nie można zaktualizować listy CustomSortLov przy użyciu nowej listy wartości o rozmiarze większym niż obsługiwany."}
            ,{"OutOfRangeWhileCreating"
            , "Nie można utworzyć listy CustomSortLov, gdy lista wartości wyrażenia Report Expression ma rozmiar większy niż rozmiar obsługiwany przez listę CustomSortLov."}
            ,{"OutOfRangeWhileEditing"
            , "Nie można edytować listy CustomSortLov, gdy lista wartości wyrażenia Report Expression ma rozmiar większy niż rozmiar obsługiwany przez listę CustomSortLov."}
            ,{"SessionInitFail"
            , "SDK - nie można zainicjować sesji serwera."}
            ,{"UnableToLoadSessionTypeProperties"
            , "Nie można załadować pliku sessiontype.properties."}
            ,{"SessionTimeOut"
            , "Sesja Web Intelligence nie jest już prawidłowa."}
            ,{"CouldNotWriteStream"
            , "Nie można zapisać strumienia wyjściowego. Skontaktuj się z administratorem."}
            ,{"EngineTransformer"
            , "SDK - nie można pobrać transformatora XML."}
            ,{"ConfigTempFail"
            , "Nie można pobrać katalogu tymczasowego z pliku webi.properties. Skontaktuj się z administratorem."}
            ,{"DPResultFail"
            , "SDK - nie można uzyskać wyniku DP."}
            ,{"DrillSerialize"
            , "SDK - nie można uszeregować kodu XML w celu drążenia."}
            ,{"DrillXml"
            , "SDK - nie można utworzyć fabryki XML."}
            ,{"EngineTranslet"
            , "SDK - nie można utworzyć wystąpienia transletu."}
            ,{"StorageCreateFail"
            , "SDK - nie można utworzyć pliku magazynu z katalogu tymczasowego."}
            ,{"ViewParser"
            , "SDK - nie można pobrać identyfikatora analizatora składni XML."}
            ,{"ViewTransform"
            , "SDK - nie można przekształcić kodu XML na HTML."}
            ,{"OutOfMemory"
            , "Nie można pobrać zawartości; za mało pamięci. Skontaktuj się z administratorem."}
            ,{"RecordsetCacheError"
            , "Wystąpił błąd podczas uzyskiwania dostępu do pliku pamięci podręcznej"}
            ,{"InvalidPromptOperation"
            , "Sygnalizuje nieprawidłową operację za pomocą monitów."}
            ,{"InvalidComparisonOperator"
            , "Operator porównania powinien mieć wartość ANY (dowolne)."}
            ,{"DifferentPaddingValues"
            , "Różne wartości dla żądanego dopełniania (góra/dół lub lewa/prawa)."}
            ,{"AlerterIDInvalid"
            , "Identyfikator czujki nie jest prawidłowy."}
            ,{"InvalidVariableQualification"
            , "Nieprawidłowa kwalifikacja zmiennej: {0}."}
            ,{"FormulaAsVariableDimension"
            , "Nie można utworzyć zmiennej z formułą jako skojarzonym wymiarem: {0}."}
            ,{"VariableDimensionNotDimension"
            , "To nie jest wymiar: {0}."}
            ,{"VariableNameExists"
            , "Nazwa zmiennej jest już używana: {0}."}
            ,{"RecordSetIsClosed"
            , "Zestaw rekordów jest zamknięty."}
            ,{"SectionHeaderName"
            , "Sekcja:"}
            ,{"FormulaOnDocFilter"
            , "Nie można utworzyć filtru dokumentów na podstawie formuły."}
            ,{"CouldNotHandleReportElementCopy"
            , "Nie można skopiować elementu raportu w tym kontenerze."}
            ,{"CommentTextTooLong"
            , "Komentarz jest zbyt długi. Nie może przekraczać {0} B."}
            ,{"EmptyCommentText"
            , "Nie można tworzyć pustych komentarzy ani komentarzy zawierających tylko spacje."}
            ,{"Block"
            , "Blok"}
            ,{"Cell"
            , "Komórka"}
            ,{"Comment"
            , "Komentarz"}
            ,{"InvalidServerProtocolVersion"
            , "Wersja serwera jest niezgodna z wersją klienta. Skontaktuj się z administratorem programu BusinessObjects."}
            ,{"CountLabel"
            , "Liczba:"}
            ,{"MinLabel"
            , "Minimum:"}
            ,{"MaxLabel"
            , "Maksimum:"}
            ,{"SumLabel"
            , "Suma:"}
            ,{"TotalLabel"
            , "Suma:"}
            ,{"PercentLabel"
            , "Procent:"}
            ,{"AverageLabel"
            , "Średnia:"}
            ,{"PercentHeader"
            , "Procent"}
            ,{"UnableFetchInRandomOrder"
            , "Zapytania łączone są niezgodne z trybem pobierania w kolejności losowej."}
            ,{"InavalidPathIndex"
            , "Nieprawidłowa ścieżka: indeks={0}, rozmiar={1}."}
            ,{"MapPath"
            , "SDK — nieprawidłowa ścieżka dla mapy raportu"}
            ,{"SamplingIncompatibleWithCombinedQuery"
            , "Zapytania łączone są niezgodne z uaktywnionym trybem próbkowania."}
            ,{"OutRowColumnAttachment"
            , "Dołączanie do elementu z innymi wartościami wiersza lub kolumny jest niedozwolone."}
            ,{"BreakNotFoundInTable"
            , "Podział nie jest zdefiniowany w bieżącej tabeli."}
            ,{"InvalidResourceStream"
            , "Nie można odczytać {0} B z określonego strumienia."}
            ,{"AlerterNotInDictionary"
            , "Czujka nie jest zdefiniowana w bieżącym dokumencie."}
            ,{"IllegalTrackDataChangeState"
            , "Tryb śledzenia zmian danych powinien być aktywny, aby można było wykonać czynność śledzenia zmian danych."}
            ,{"RestrictionViolation"
            , "Podane wyrażenie narusza jedno z ograniczeń kanału."}
            ,{"VisualizationFramework"
            , "Wystąpił wyjątek w platformie wirtualizacji."}
            ,{"NoAxisForFeed"
            , "Nie można znaleźć osi dla danego kanału."}
            ,{"RenderSampleVisualization"
            , "Środowisko wizualizacji nie może wyświetlić próbki."}
            ,{"IllegalDrillState"
            , "Tryb drążenia danych powinien być aktywny, aby można było wykonywać czynności drążenia danych."}
            ,{"ReportTitle"
            , "Tytuł raportu"}
            ,{"ReportName"
            , "Raport"}
            ,{"PredefinedPageFormat_A4"
            , "A4"}
            ,{"PredefinedPageFormat_A3"
            , "A3"}
            ,{"PredefinedPageFormat_A2"
            , "A2"}
            ,{"PredefinedPageFormat_A1"
            , "A1"}
            ,{"PredefinedPageFormat_A0"
            , "A0"}
            ,{"PredefinedPageFormat_LETTER"
            , "Letter"}
            ,{"PredefinedPageFormat_SIX_3_4_ENVELOPE"
            , "Koperta 6 3/4"}
            ,{"PredefinedPageFormat_A5"
            , "A5"}
            ,{"PredefinedPageFormat_A6"
            , "A6"}
            ,{"PredefinedPageFormat_B4"
            , "B4"}
            ,{"PredefinedPageFormat_B4_JIS"
            , "Japońskie standardy branżowe (JIS) B4"}
            ,{"PredefinedPageFormat_B5"
            , "B5"}
            ,{"PredefinedPageFormat_B5_JIS"
            , "Japońskie standardy branżowe (JIS) B5"}
            ,{"PredefinedPageFormat_ENVELOPE_9"
            , "Koperta 9"}
            ,{"PredefinedPageFormat_ENVELOPE_C5"
            , "Koperta C5"}
            ,{"PredefinedPageFormat_ENVELOPE_C6"
            , "Koperta C6"}
            ,{"PredefinedPageFormat_ENVELOPE_DL"
            , "Koperta DL"}
            ,{"PredefinedPageFormat_EXECUTIVE"
            , "Executive"}
            ,{"PredefinedPageFormat_GERMAN_LEGAL_FANFOLD"
            , "German legal fanfold"}
            ,{"PredefinedPageFormat_GERMAN_STD_FANFOLD"
            , "German standard fanfold"}
            ,{"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3"
            , "Japanese chou 3"}
            ,{"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4"
            , "Japanese chou 4"}
            ,{"PredefinedPageFormat_LEDGER_TABLOID"
            , "Ledger tabloid"}
            ,{"PredefinedPageFormat_LEGAL"
            , "Legal"}
            ,{"GradientOrientation_HORIZONTAL"
            , "Pozioma"}
            ,{"GradientOrientation_HORIZONTAL_INVERSE"
            , "Pozioma odwrócona"}
            ,{"GradientOrientation_VERTICAL"
            , "Pionowa"}
            ,{"GradientOrientation_VERTICAL_INVERSE"
            , "Pionowa odwrócona"}
            ,{"GradientOrientation_DIAGONAL_UP"
            , "Ukośna (w górę)"}
            ,{"GradientOrientation_DIAGONAL_UP_INVERSE"
            , "Ukośna (w górę) odwrócona"}
            ,{"GradientOrientation_DIAGONAL_DOWN"
            , "Ukośna (w dół)"}
            ,{"GradientOrientation_DIAGONAL_DOWN_INVERSE"
            , "Ukośna (w dół) odwrócona"}
            ,{"InvalidDrillAction"
            , "Nie można wykonać czynności drążenia danych z powodu błędnej komendy czynności drążenia danych."}
            ,{"CannotPerformDrillAction"
            , "Nie można wykonać czynności drążenia. Brakuje parametrów w kontekście lub monitach."}
            ,{"Alerter"
            , "Czujka"}
            ,{"InvalidReportPartReference"
            , "Nie można pobrać żądanych części raportu. Odwołania do części raportu są nieprawidłowe lub odpowiednie dane już nie istnieją."}
            ,{"NoCssException"
            , "Nie można znaleźć arkusza CSS dla tego dokumentu."}
            ,{"SameCssException"
            , "Wybrany arkusz CSS jest już używany przez bieżący dokument."}
            ,{"InvalidFormulaException"
            , "Nie można przeanalizować formuły {1} ({0})."}
            ,{"InputFormDocumentBuilderException"
            , "Nie można utworzyć elementu XML InputForms."}
            ,{"InputFormUnfoundNodeException"
            , "Nie można znaleźć węzła {0} w kodzie XML: {1}"}
            ,{"InputFormCannotCreateNodeException"
            , "Nie można było utworzyć węzła {0}."}
            ,{"InputFormCannotReadAttributeException"
            , "Nie można było odczytać atrybutu {0}."}
            ,{"InputFormCannotRemoveInputForm"
            , "Nie można było usunąć formularza wprowadzania o identyfikatorze {0}."}
            ,{"InputFormCannotRemoveTarget"
            , "Nie można było usunąć elementu docelowego o identyfikatorze {0}."}
            ,{"InputFormTransformerException"
            , "Nie można przekształcić formatu XML w ciąg."}
            ,{"InputFormWrongReportIDException"
            , "Nie można pobrać raportu o identyfikatorze {0}."}
            ,{"InputFormCurrentFilterValuesException"
            , "Błąd podczas pobierania bieżących wartości filtru"}
            ,{"InvalidInputFormException"
            , "Formularz wprowadzania {0} nie jest prawidłowy: {1}"}
            ,{"InputFormUpdateDocPropertyException"
            , "Wystąpił błąd podczas aktualizowania właściwości dokumentu dla formularzy wprowadzania"}
            ,{"InputFormSetDocPropertyException"
            , "Nie można zaktualizować właściwości dokumentu dla raportu o identyfikatorze {0}"}
            ,{"InputFormCannotMoveToGlobalException"
            , "Nie można przenieść formularza do dokumentu"}
            ,{"InputFormCannotMoveToLocalException"
            , "Nie można przenieść formularza do bieżącego raportu"}
            ,{"InputFormCannotUpdateInputFormException"
            , "Nie można zaktualizować formularza"}
            ,{"CustomElement"
            , "Wystąpił wyjątek w czynności dotyczącej elementów niestandardowych."}
            ,{"CustomElementServerList"
            , "Wystąpił wyjątek podczas próby uzyskania listy zarejestrowanych serwerów elementów niestandardowych innej firmy."}
            ,{"CustomElementInitialization"
            , "Wystąpił wyjątek podczas pobierania uszeregowanych informacji elementu niestandardowego."}
            ,{"CustomElementAvailableTypes"
            , "Wystąpił wyjątek podczas pobierania metadanych źródłowych z usługi elementu niestandardowego innej firmy."}
            ,{"CustomElementFeeding"
            , "Wystąpił wyjątek podczas pobierania metadanych źródłowych z usługi elementu niestandardowego innej firmy."}
            ,{"CustomElementInvalidServerInfo"
            , "Ten wyjątek występuje, gdy produkt Web Intelligence nie może znaleźć serwera innej firmy. Być może ten serwer innej firmy nie jest zarejestrowany na serwerze CMS, jest wyłączony lub jest zamknięty."}
            ,{"CustomElementInvalidVisualizationType"
            , "Ten wyjątek występuje, gdy typu istniejącego elementu niestandardowego nie można znaleźć na jego serwerze innej firmy."}
            ,{"CustomElementSetting"
            , "Wystąpił wyjątek podczas pobierania metadanych ustawień z usługi elementu niestandardowego innej firmy."}
            ,{"General"
            , "Ogólne"}
            ,{"PaletteStyle"
            , "Paleta i styl"}
            ,{"GeneralDescription"
            , "Ogólne właściwości"}
            ,{"Palette"
            , "Paleta główna"}
            ,{"PaletteDescription"
            , "Paleta główna używana w elemencie niestandardowym"}
            ,{"Font"
            , "Czcionka główna"}
            ,{"FontDescription"
            , "Czcionka główna elementu niestandardowego."}
            ,{"FontName"
            , "Nazwa"}
            ,{"FontNameDescription"
            , "Nazwa czcionki"}
            ,{"FontSize"
            , "Rozmiar"}
            ,{"FontSizeDescription"
            , "Rozmiar czcionki"}
            ,{"FontBold"
            , "Pogrubiona"}
            ,{"FontBoldDescription"
            , "Pogrubiona"}
            ,{"FontItalic"
            , "Kursywa"}
            ,{"FontItalicDescription"
            , "Kursywa"}
            ,{"FontUnderline"
            , "Podkreślenie"}
            ,{"FontUnderlineDescription"
            , "Podkreślenie"}
            ,{"FontColor"
            , "Kolor"}
            ,{"FontColorDescription"
            , "Kolor tekstu"}
            ,{"NoRightsOnServerGroup"
            , "Nie można otworzyć dokumentu z powodu niewystarczających uprawnień."}
            ,{"UpdateReportSpecLightException"
            , "Wystąpił wyjątek podczas dekodowania, analizowania lub stosowania specyfikacji raportu: {0}."}
	};

    /**
     * Returns the static array itself rather than a copy, so every call and every instance sees
     * the same rows. Only the array reference is final; its rows are ordinary arrays, so a change
     * made through the returned reference would be seen by all later callers.
     */
    @Override
    public Object[][] getContents() {
        // Never null here, because CONTENTS is assigned in its declaration during class
        // initialisation, which finishes before any instance can call this method.
        return CONTENTS;
    }
}
