/*
 * Provides German texts for the FCSDK_ERR message keys, and ResourceBundle.getBundle selects it
 * when the requested locale's language is de. The class reuses the base bundle's type but replaces
 * its table: an overriding getContents returns its own private CONTENTS array. ListResourceBundle
 * builds the lookup map from that array on first use. Any key this table does not define falls
 * back to the English base bundle through the parent chain that getBundle sets up.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * The class name must be the base name plus the _de suffix for getBundle to find it. Locales such
 * as de_DE or de_AT reach it because getBundle tries the language-only name after the country one.
 * Extending Resdk_DeskIFC rather than ListResourceBundle adds nothing to lookup. The parent link
 * comes from getBundle, not from inheritance, and the base class's table is private and its
 * getContents is overridden.
 */
public class Resdk_DeskIFC_de extends Resdk_DeskIFC {

    /**
     * This field is separate from the base class's field of the same name, since private statics
     * are not inherited. For keys listed in both tables, these texts replace the English ones; the
     * two are not merged. A key must match the base bundle's spelling exactly. One spelled
     * differently would not shadow the English entry, so a caller asking for the base key would
     * silently receive the English text from the parent. Rows follow the same rules as the base
     * table: a String key, a non-null value, and a later duplicate overriding an earlier one. The
     * separator row keeps the same "..." value as the English table.
     */
    private static final Object[][] CONTENTS = {
            {"FCSDK_ERR_RAS_NOT_AVAILABLE", "Kein Server zur Verarbeitung der Anforderung vorhanden. Versuchen Sie es später erneut." },
            {"FCSDK_ERR_RAS_RETURN_NO_RESULT", "Der Server gibt keine Ergebnisse zurück. Der Server muss ausgeführt werden." },
            {"FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "Das vom Server zurückgegebene Ergebnis ist ungültig. Der Server muss ausgeführt werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "Beim Öffnen des Dokuments ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "Beim Abruf einer Werteliste ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "Beim Abruf von Datenprovidern ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "Beim Abruf von Aufforderungen ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "Beim Abruf der Berichtzuordnung ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "Beim Abruf der Ansicht ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "Beim Abruf der Recordsets ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_RAS_CONNECTION_FAILED", "Beim Versuch, eine Verbindung zum RAS-Server herzustellen und diese abzurufen, ist ein Fehler aufgetreten." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "Beim Abrufen des Bildes ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "Beim Speichern des Dokuments ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "Beim Festlegen der Aufforderungen ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "Beim Schließen des Dokuments ist ein Fehler aufgetreten. Die XML-Antwort vom Server kann nicht analysiert werden." },
            {"FCSDK_ERR_NOTSUPPORTED", "Diese Funktion wird für FullClient nicht unterstützt." },
            {"FCSDK_ERR_GET_STORAGETOKEN_FAILED", "Speicher-Token konnte nicht abgerufen werden." },
            {"FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "Beim Abruf der Abfrageaufforderungen des Dokuments ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_GET_LOV_FAILED", "Beim Abruf einer Werteliste ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_GET_DP_FAILED", "Beim Abruf von Datenprovider-Ergebnissen ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_GET_VIEW_FAILED", "Beim Abruf der Ansicht ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_GET_VALUE_FAILED", "Beim Abruf der Werte ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "Beim Abruf des Dokuments aus dem Speicher-Token ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "Dokument konnte mit übergebenem, veralteten Token nicht abgerufen werden." },
            {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "Dokument konnte mit übergebenem, fehlerhaften Token nicht abgerufen werden." },
            {"FCSDK_ERR_GET_REPORT_FAILED", "Fehler beim Abrufen des Berichts." },
            {"FCSDK_ERR_GET_TREENODE_FAILED", "Beim Abruf des angeforderten Strukturknotens ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_GET_ROWVALUE_FAILED", "Beim Abruf der Zeilenwerte ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "Das Dokument kann nicht geöffnet werden, da es mit einem Schreibschutzkennwort gespeichert wurde. Bitten Sie den Herausgeber des Dokuments, das Kennwort zu entfernen, und versuchen Sie es erneut." },
            {"FCSDK_ERR_PROTECTION_PASSWORD", "Das Dokument kann nicht geöffnet werden, da es mit einem Sicherungskennwort gespeichert wurde. Bitten Sie den Herausgeber des Dokuments, das Kennwort zu entfernen, und versuchen Sie es erneut." },
            {"FCSDK_ERR_DOC_CLOSED", "Das Dokument ist bereits geschlossen." },
            {"FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "Beim Abruf des Knotens aus dem angegebenen Pfad ist ein Server-Fehler aufgetreten." },
            {"FCSDK_ERR_USERINPUT_FOR_PROMPT", "Für eine Aufforderung ist eine Benutzereingabe erforderlich." },
            {"FCSDK_ERR_VIEW_UTF8", "Bei der Anzeige in UTF8 ist ein Fehler aufgetreten." },
            {"FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "Report Engine ist nicht verfügbar." },
            {"FCSDK_ERR_INVALIDENCODE", "Die Codierung wird nicht unterstützt." },
            {"FCSDK_ERR_EMPTYLOV", "Die Werteliste ist leer." },
            {"FCSDK_ERR_LOVRANGESEPARATOR", "..." },
            {"FCSDK_ERR_OPEN_DOC_FAILED", "Beim Öffnen des Dokuments ist ein Fehler aufgetreten." },
            {"FCSDK_ERR_SAVEAS_OVERWRITE", "Dokument kann nicht unter demselben Namen gespeichert werden. Diese Funktion wird nicht unterstützt." },
            {"FCSDK_ERR_INVALID_VIEW_TYPE", "Der angeforderte Ansichtstyp wird nicht unterstützt." },
            {"FCSDK_ERR_INVALID_PAGE", "Die angeforderte Seite ist nicht vorhanden." },
            {"FCSDK_ERR_INVALID_PATH", "Der angegebene Pfad ist ungültig." },
            {"FCSDK_ERR_INVALID_SUPPORTED_VIEW", "Die angeforderte unterstützte Ansicht ist ungültig." },
            {"FCSDK_ERR_INVALID_SECTION", "Die angegebene Sektion ist ungültig." },
            {"FCSDK_ERR_INVALID_NOTSUPPORTED", "Der Kontext wurde nicht angegeben." },
            {"FCSDK_ERR_INVALID_NODATAPROVIDERS", "Keine Datenprovider verfügbar." },
            {"FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", " Erforderliches Tag in HTML-Ansicht nicht vorhanden." },
            {"FCSDK_ERR_INVALID_LOVNOTFILLED", "Die Werteliste wurde noch nicht aufgefüllt." },
            {"FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "Ungültiger Spaltenindex zum Abrufen des Datensatzes." },
            {"FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "Ungültiger Zeilenindex zum Festlegen des Inhalts in einem Datensatz." },
            {"FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "Das erforderliche Ausgabeberichtformat wird nicht unterstützt." },
            {"FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "Die angeforderte Schnittstelle ist nicht vorhanden." },
            {"FCSDK_ERR_INVALID_REPORTMAP_INDEX", "Ungültiger Index für Berichtzuordnung." },
            {"FCSDK_ERR_INVALID_REPORTNAME", "Ungültiger Berichtsname." },
            {"FCSDK_ERR_INVALID_REPORTID", "Ungültige Bericht-ID." },
            {"FCSDK_ERR_INVALID_CHARSET", "Ungültiger Zeichensatz." },
            {"FCSDK_ERR_INVALID_NODOCPROPERTIES", "Dokument hat keine Eigenschaften." },
            {"FCSDK_ERR_INVALID_XMLVIEW_FILTER", "Der angeforderte XML-Ansichtsfilter wird nicht unterstützt." },
            {"FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "Der angegebene Dateiname ist ungültig." },
            {"FCSDK_ERR_INVALID_REPORT_SELECTED", "Der angeforderte Bericht ist nicht vorhanden." },
            {"FCSDK_ERR_FLUSH_CACHE", "Diese Instanz des Dokuments ist nicht mehr verfügbar. Öffnen Sie das Dokument erneut." }
    };

    /**
     * Overriding is required here. Without it the inherited getContents would return the English
     * table, and this bundle would serve English texts for German locales while still being the
     * one getBundle chooses. As in the base class, ListResourceBundle calls this once per
     * instance, on the first lookup.
     */
    @Override
    public Object[][] getContents() {
        // This refers to this class's own CONTENTS, because a static field reference binds to the
        // field visible in the declaring class. The English array is therefore never read from
        // here. A lookup miss on this instance is passed to the parent bundle, which is the base
        // bundle when the instance was obtained through getBundle.
        return CONTENTS;
    }
}
