/*
 * Supplies Polish text for error keys: CONTENTS pairs each key string with its message, and
 * getContents hands that table to whoever asks this Resdk_DeskIFC subtype for its contents. The
 * table is built once, when the class is initialised, and the field is never reassigned, so every
 * call returns the same rows. The keys are the same strings, in the same order, as in the Dutch
 * table in the same package. Only the second column differs, so any given key finds text in either
 * language. None of the messages contain placeholders such as {0}, so each value is shown as a
 * complete sentence with nothing substituted into it.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * The only thing this subclass adds is the Dutch table and the getter that exposes it, so any
 * other behaviour comes from Resdk_DeskIFC.
 */
public class Resdk_DeskIFC_nl extends Resdk_DeskIFC {

    /**
     * Each row is a two-element array: index 0 is the key used for lookup and index 1 is the Dutch
     * message. Keys must stay unique within the table and must be spelled exactly as in the other
     * language tables. A key that is added elsewhere but not here has no Dutch text. The blank
     * line separates two groups of rows: the first group covers an unreachable server, empty or
     * invalid server results, a failed RAS connection and XML responses that cannot be parsed. The
     * second group holds the general SDK errors. FCSDK_ERR_LOVRANGESEPARATOR holds the literal
     * "..." rather than a sentence, and the Polish table uses the same value.
     */
    private final static Object[][] CONTENTS = {
        {"FCSDK_ERR_RAS_NOT_AVAILABLE", "Er is geen server beschikbaar om de aanvraag te verwerken. Probeer het later opnieuw."},
        {"FCSDK_ERR_RAS_RETURN_NO_RESULT", "De server retourneert geen resultaten. De server moet gereed zijn."},
        {"FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "Het resultaat dat door de server is geretourneerd, is niet geldig. De server moet gereed zijn."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "Er is een fout opgetreden bij het openen van het document. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "Er is een fout opgetreden bij het ophalen van een zoeklijst. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "Er is een fout opgetreden bij het ophalen van gegevensbronnen. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "Er is een fout opgetreden bij het ophalen van aanwijzingen. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "Er is een fout opgetreden bij het ophalen van de rapporttoewijzing. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "Er is een fout opgetreden bij het ophalen van de weergave. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "Er is een fout opgetreden bij het ophalen van de recordsets. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_RAS_CONNECTION_FAILED", "Er is een fout opgetreden bij het verbinden met de RAS-server en het tot stand brengen van de verbinding."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "Er is een fout opgetreden bij het ophalen van de afbeelding. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "Er is een fout opgetreden bij het opslaan van het document. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "Er is een fout opgetreden bij het instellen van de aanwijzingen. De XML-reactie van de server kan niet worden geparseerd."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "Er is een fout opgetreden bij het sluiten van het document. De XML-reactie van de server kan niet worden geparseerd."},

        {"FCSDK_ERR_NOTSUPPORTED", "Deze functie wordt niet ondersteund voor FullClient."},
        {"FCSDK_ERR_GET_STORAGETOKEN_FAILED", "Kan geen opslagtoken ophalen."},
        {"FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "Er is een serverfout opgetreden bij het ophalen van de queryaanwijzingen van het document."},
        {"FCSDK_ERR_GET_LOV_FAILED", "Er is een serverfout opgetreden bij het ophalen van een zoeklijst."},
        {"FCSDK_ERR_GET_DP_FAILED", "Er is een serverfout opgetreden bij het ophalen van gegevensbronresultaten."},
        {"FCSDK_ERR_GET_VIEW_FAILED", "Er is een serverfout opgetreden bij het ophalen van de weergave."},
        {"FCSDK_ERR_GET_VALUE_FAILED", "Er is een serverfout opgetreden bij het ophalen van de waarden."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "Er is een serverfout opgetreden bij het ophalen van het document uit de opslagtoken."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "Het document kan niet worden opgehaald met de doorgegeven verouderde token."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "Het document kan niet worden opgehaald met de doorgegeven verkeerd opgebouwde token."},
        {"FCSDK_ERR_GET_REPORT_FAILED", "Er is een fout opgetreden tijdens het ophalen van het rapport."},
        {"FCSDK_ERR_GET_TREENODE_FAILED", "Er is een serverfout opgetreden bij het ophalen van het aangevraagde knooppunt van de boomstructuur."},
        {"FCSDK_ERR_GET_ROWVALUE_FAILED", "Er is een serverfout opgetreden bij het ophalen van de rijwaarden."},
        {"FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "Het document kan niet worden geopend omdat het is opgeslagen met een wachtwoord voor schrijfbeveiliging. Vraag de uitgever van het document om het wachtwoord te verwijderen en probeer het opnieuw."},
        {"FCSDK_ERR_PROTECTION_PASSWORD", "Het document kan niet worden geopend omdat het is opgeslagen met een beveiligingswachtwoord. Vraag de uitgever van het document om het wachtwoord te verwijderen en probeer het opnieuw."},
        {"FCSDK_ERR_DOC_CLOSED", "Het document is al gesloten."},
        {"FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "Er is een serverfout opgetreden bij het ophalen van het knooppunt van het opgegeven pad."},
        {"FCSDK_ERR_USERINPUT_FOR_PROMPT", "Voor aanwijzing is invoer van de gebruiker vereist."},
        {"FCSDK_ERR_VIEW_UTF8", "Er is een fout opgetreden bij het weergeven in UTF8."},
        {"FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "Rapport-engine is niet beschikbaar."},
        {"FCSDK_ERR_INVALIDENCODE", "De codering wordt niet ondersteund."},
        {"FCSDK_ERR_EMPTYLOV", "De zoeklijst is leeg."},
        {"FCSDK_ERR_LOVRANGESEPARATOR", "..."},
        {"FCSDK_ERR_OPEN_DOC_FAILED", "Er is een fout opgetreden bij het openen van het document."},
        {"FCSDK_ERR_SAVEAS_OVERWRITE", "Het document kan niet worden opgeslagen met dezelfde naam. Deze functie wordt niet ondersteund."},
        {"FCSDK_ERR_INVALID_VIEW_TYPE", "Het aangevraagde weergavetype wordt niet ondersteund."},
        {"FCSDK_ERR_INVALID_PAGE", "De aangevraagde pagina bestaat niet."},
        {"FCSDK_ERR_INVALID_PATH", "Het opgegeven pad is ongeldig."},
        {"FCSDK_ERR_INVALID_SUPPORTED_VIEW", "De aangevraagde ondersteunde weergave is ongeldig."},
        {"FCSDK_ERR_INVALID_SECTION", "De opgegeven sectie is ongeldig."},
        {"FCSDK_ERR_INVALID_NOTSUPPORTED", "De context is leeg."},
        {"FCSDK_ERR_INVALID_NODATAPROVIDERS", "Er zijn geen gegevensbronnen beschikbaar."},
        {"FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", "Er is geen vereiste code in de HTML-weergave."},
        {"FCSDK_ERR_INVALID_LOVNOTFILLED", "De zoeklijst is nog niet ingevuld."},
        {"FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "Ongeldige kolomindex om recordset op te vragen."},
        {"FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "Ongeldige rij-index om de inhoud in een recordset in te stellen."},
        {"FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "De vereiste uitvoerrapportopmaak wordt niet ondersteund."},
        {"FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "De vereiste interface bestaat niet."},
        {"FCSDK_ERR_INVALID_REPORTMAP_INDEX", "Ongeldige rapporttoewijzingsindex."},
        {"FCSDK_ERR_INVALID_REPORTNAME", "Ongeldige rapportnaam."},
        {"FCSDK_ERR_INVALID_REPORTID", "Ongeldige rapport-id."},
        {"FCSDK_ERR_INVALID_CHARSET", "Ongeldige tekenset"},
        {"FCSDK_ERR_INVALID_NODOCPROPERTIES", "Het document heeft geen eigenschappen."},
        {"FCSDK_ERR_INVALID_XMLVIEW_FILTER", "Het aangevraagde XML-weergavefilter wordt niet ondersteund."},
        {"FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "De opgegeven bestandsnaam is ongeldig."},
        {"FCSDK_ERR_INVALID_REPORT_SELECTED", "Het aangevraagde rapport bestaat niet."},
        {"FCSDK_ERR_FLUSH_CACHE", "Het documentexemplaar is niet meer beschikbaar. Open het document opnieuw."}
        
    };
    
    /**
     * Returns the static array itself, not a copy. A caller that writes into a row changes that
     * message for every later caller in the same class loader. The final modifier only prevents
     * the field from being reassigned; it does not stop writes into the array.
     */
    public Object[][] getContents() {
        // The call only reads the field; all string literals and row arrays already exist once
        // class initialisation has finished.
        return CONTENTS;
    }
}
