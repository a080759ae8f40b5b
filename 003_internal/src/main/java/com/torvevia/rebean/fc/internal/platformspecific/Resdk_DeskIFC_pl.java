/*
 * Supplies Dutch text for error keys: CONTENTS pairs each key string with its message, and
 * getContents returns that table to whoever asks this Resdk_DeskIFC subtype for its contents. The
 * rows are created once, during class initialisation, and the field is final, so every call
 * returns the same array. The keys match the Polish table key for key and in the same order, so a
 * key looked up in either language finds text. No message contains placeholders, so each value is
 * shown as it stands.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * Declares no state or behaviour beyond the Polish table and its getter, so everything else comes
 * from Resdk_DeskIFC.
 */
public class Resdk_DeskIFC_pl extends Resdk_DeskIFC {

    /**
     * Each entry is a two-element array with the lookup key at index 0 and the Polish message at
     * index 1. A key has to appear once here and match the spelling used in the other language
     * tables exactly, or this table has no text for it. The blank line splits the rows for an
     * unreachable server, empty or invalid server results, a failed RAS connection and XML
     * responses that cannot be parsed from the general SDK errors below. The
     * FCSDK_ERR_LOVRANGESEPARATOR row maps to the literal "...", the same value as in the Dutch
     * table.
     */
    private final static Object[][] CONTENTS = {
        {"FCSDK_ERR_RAS_NOT_AVAILABLE", "Brak dostępnego serwera do przetworzenia żądania. Spróbuj ponownie później."},
        {"FCSDK_ERR_RAS_RETURN_NO_RESULT", "Serwer nie zwraca wyników. Serwer musi być wyłączony."},
        {"FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "Wynik zwrócony przez serwer jest nieprawidłowy. Serwer musi być wyłączony."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "Wystąpił błąd podczas otwierania dokumentu. Nie można przeanalizować odpowiedzi XML z serwera."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "Wystąpił błąd podczas pobierania listy wartości. Nie można przeanalizować odpowiedzi XML z serwera."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "Wystąpił błąd podczas pobierania dostawców danych. Nie można przeanalizować odpowiedzi XML z serwera."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "Wystąpił błąd podczas pobierania monitów. Nie można przeanalizować odpowiedzi XML z serwera."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "Wystąpił błąd podczas pobierania mapy raportu. Nie można przeanalizować odpowiedzi XML z serwera."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "Wystąpił błąd podczas pobierania widoku. Nie można przeanalizować odpowiedzi XML z serwera."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "Wystąpił błąd podczas pobierania zestawów rekordów. Nie można przeanalizować odpowiedzi XML z serwera." },
        {"FCSDK_ERR_RAS_CONNECTION_FAILED", "Wystąpił błąd podczas próby połączenia z serwerem RAS i uzyskania parametrów połączenia." },
        {"FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "Nie można przeanalizować odpowiedzi XML z serwera." },
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "Wystąpił błąd podczas pobierania obrazu. Nie można przeanalizować odpowiedzi XML z serwera." },
        {"FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "Wystąpił błąd podczas zapisywania dokumentu. Nie można przeanalizować odpowiedzi XML z serwera." },
        {"FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "Wystąpił błąd podczas ustawiania monitów. Nie można przeanalizować odpowiedzi XML z serwera" },
        {"FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "Wystąpił błąd podczas zamykania dokumentu. Nie można przeanalizować odpowiedzi XML z serwera." },

        {"FCSDK_ERR_NOTSUPPORTED", "Ta funkcja nie jest obsługiwana w przypadku klienta FullClient."},
        {"FCSDK_ERR_GET_STORAGETOKEN_FAILED", "Nie można uzyskać tokenu magazynu."},
        {"FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "Wystąpił błąd serwera podczas pobierania monitów zapytania dokumentu."},
        {"FCSDK_ERR_GET_LOV_FAILED", "Wystąpił błąd serwera podczas pobierania listy wartości."},
        {"FCSDK_ERR_GET_DP_FAILED", "Wystąpił błąd serwera podczas pobierania wyników wyszukiwania dostawców danych."},
        {"FCSDK_ERR_GET_VIEW_FAILED", "Wystąpił błąd serwera podczas pobierania widoku."},
        {"FCSDK_ERR_GET_VALUE_FAILED", "Wystąpił błąd serwera podczas pobierania wartości."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "Wystąpił błąd serwera podczas pobierania dokumentu z tokenu magazynu."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "Nie można pobrać dokumentu za pomocą podanego nieaktualnego tokenu."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "Nie można pobrać dokumentu za pomocą podanego błędnego tokenu."},
        {"FCSDK_ERR_GET_REPORT_FAILED", "Wystąpił błąd podczas pobierania raportu."},
        {"FCSDK_ERR_GET_TREENODE_FAILED", "Wystąpił błąd serwera podczas pobierania żądanego węzła drzewa."},
        {"FCSDK_ERR_GET_ROWVALUE_FAILED", "Wystąpił błąd serwera podczas pobierania wartości wierszy."},
        {"FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "Nie można otworzyć dokumentu, ponieważ został on zapisany przy użyciu hasła ochrony przed zmianami. Poproś wydawcę dokumentu o usunięcie hasła, a następnie spróbuj ponownie."},
        {"FCSDK_ERR_PROTECTION_PASSWORD", "Nie można otworzyć dokumentu, ponieważ został on zapisany przy użyciu hasła zabezpieczającego. Poproś wydawcę dokumentu o usunięcie hasła, a następnie spróbuj ponownie."},
        {"FCSDK_ERR_DOC_CLOSED", "Dokument jest już zamknięty."},
        {"FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "Wystąpił błąd serwera podczas pobierania węzła z określonej ścieżki."},
        {"FCSDK_ERR_USERINPUT_FOR_PROMPT", "W monicie użytkownik musi wprowadzić dane."},
        {"FCSDK_ERR_VIEW_UTF8", "Wystąpił błąd podczas wyświetlania w formacie utf-8."},
        {"FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "Aparat raportów jest niedostępny."},
        {"FCSDK_ERR_INVALIDENCODE", "Kodowanie nie jest obsługiwane."},
        {"FCSDK_ERR_EMPTYLOV", "Lista wartości jest pusta."},
        {"FCSDK_ERR_LOVRANGESEPARATOR", "..."},
        {"FCSDK_ERR_OPEN_DOC_FAILED", "Wystąpił błąd podczas otwierania dokumentu."},
        {"FCSDK_ERR_SAVEAS_OVERWRITE", "Nie można zapisać dokumentu pod tą samą nazwą. Ta funkcja nie jest obsługiwana."},
        {"FCSDK_ERR_INVALID_VIEW_TYPE", "Żądany typ widoku nie jest obsługiwany."},
        {"FCSDK_ERR_INVALID_PAGE", "Żądana strona nie istnieje."},
        {"FCSDK_ERR_INVALID_PATH", "Określona ścieżka jest nieprawidłowa."},
        {"FCSDK_ERR_INVALID_SUPPORTED_VIEW", "Żądany obsługiwany widok jest nieprawidłowy."},
        {"FCSDK_ERR_INVALID_SECTION", "Określona sekcja jest nieprawidłowa."},
        {"FCSDK_ERR_INVALID_NOTSUPPORTED", "Kontekst jest pusty."},
        {"FCSDK_ERR_INVALID_NODATAPROVIDERS", "Brak dostępnych dostawców danych."},
        {"FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", "Brak żądanego tagu w widoku HTML."},
        {"FCSDK_ERR_INVALID_LOVNOTFILLED", "Lista wartości nie została jeszcze wypełniona."},
        {"FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "Nieprawidłowy indeks kolumny w celu pobrania zestawu rekordów."},
        {"FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "Nieprawidłowy indeks wiersza w celu ustawienia zawartości w zestawie rekordów."},
        {"FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "Żądany format wyjściowy raportu nie jest obsługiwany."},
        {"FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "Żądany interfejs nie istnieje."},
        {"FCSDK_ERR_INVALID_REPORTMAP_INDEX", "Nieprawidłowy indeks mapy raportu."},
        {"FCSDK_ERR_INVALID_REPORTNAME", "Nieprawidłowa nazwa raportu."},
        {"FCSDK_ERR_INVALID_REPORTID", "Nieprawidłowy identyfikator raportu."},
        {"FCSDK_ERR_INVALID_CHARSET", "Nieprawidłowy zestaw znaków."},
        {"FCSDK_ERR_INVALID_NODOCPROPERTIES", "Dokument nie ma właściwości."},
        {"FCSDK_ERR_INVALID_XMLVIEW_FILTER", "Żądany filtr widoku XML nie jest obsługiwany."},
        {"FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "Podana nazwa pliku jest nieprawidłowa."},
        {"FCSDK_ERR_INVALID_REPORT_SELECTED", "Żądany raport nie istnieje."},
        {"FCSDK_ERR_FLUSH_CACHE", "Wystąpienie dokumentu nie jest już dostępne. Otwórz dokument ponownie."}
        
    };

    /**
     * Hands out the shared static array directly. Changing a row through the returned reference
     * therefore alters the message seen by every later caller, because final only fixes the
     * field's reference, not the array's contents.
     */
    public Object[][] getContents() {
        // Nothing is computed here: the rows were built when the class was initialised, so
        // repeated calls return the identical array object.
        return CONTENTS;
    }
}
