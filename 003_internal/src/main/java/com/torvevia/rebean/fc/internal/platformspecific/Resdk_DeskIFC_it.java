/*
 * Supplies the Italian texts for error messages about server requests, XML responses from the
 * server, documents, prompts, lists of values, views, recordsets and reports, each paired with a
 * fixed key string. The class holds one static table of key and text pairs, built once when the
 * class is initialized, and its single method hands that table out whole. No lookup by key and no
 * formatting of a text is done in this class, so changing a message means editing its row in the
 * table. Nothing here is computed at run time.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * Because the class declares no constructor, Java supplies a public no-argument one that calls the
 * no-argument constructor of Resdk_DeskIFC, so that parent must have one this subclass can reach
 * or the class will not compile. Beyond that, the class adds only the static table and the one
 * method below.
 */
public class Resdk_DeskIFC_it
  extends Resdk_DeskIFC
{
  /**
   * Each row is a pair of key and Italian text; only the second column is translated. A row added
   * here needs its key spelled exactly as the other rows spell it, since the key string alone ties
   * a row to its text. FCSDK_ERR_LOVRANGESEPARATOR
   * holds the three characters "..." rather than a sentence, so that value is kept as it stands.
   * The empty line before the closing brace adds no row, and the trailing comma after the last row
   * is legal in a Java array initializer.
   */
  private static final Object[][] CONTENTS = {
    { "FCSDK_ERR_RAS_NOT_AVAILABLE", "Nessun server disponibile per l'elaborazione della richiesta. Riprovare in seguito." },
    { "FCSDK_ERR_RAS_RETURN_NO_RESULT", "Il server non restituisce risultati. Il server deve essere chiuso." },
    { "FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "Il risultato restituito dal server non è valido. Il server deve essere chiuso." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "Errore durante l'apertura del documento. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "Errore durante il recupero di un elenco di valori. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "Errore durante il recupero dei provider di dati. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "Errore durante il recupero dei prompt. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "Errore durante il recupero della mappa dei report. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "Errore durante il recupero della visualizzazione. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "Errore durante il recupero dei recordset. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_RAS_CONNECTION_FAILED", "Errore durante il tentativo di connessione al server RAS." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "Errore durante il recupero dell'immagine. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "Errore durante il salvataggio del documento. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "Errore durante l'impostazione dei prompt. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "Errore durante la chiusura del documento. Impossibile analizzare la risposta XML dal server." },
    { "FCSDK_ERR_NOTSUPPORTED", "Questa funzionalità non è supportata per FullClient." },
    { "FCSDK_ERR_GET_STORAGETOKEN_FAILED", "Impossibile ottenere il token di memorizzazione." },
    { "FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "Errore del server durante il tentativo di recuperare i prompt delle query del documento." },
    { "FCSDK_ERR_GET_LOV_FAILED", "Errore del server durante il recupero di un elenco di valori." },
    { "FCSDK_ERR_GET_DP_FAILED", "Errore del server durante il recupero dei risultati dei provider di dati." },
    { "FCSDK_ERR_GET_VIEW_FAILED", "Errore del server durante il recupero della visualizzazione." },
    { "FCSDK_ERR_GET_VALUE_FAILED", "Errore del server durante il recupero dei valori." },
    { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "Errore del server durante il recupero del documento dal token di memorizzazione." },
    { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "Impossibile recuperare il documento con il token obsoleto." },
    { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "Impossibile recuperare il documento con il token non corretto." },
    { "FCSDK_ERR_GET_REPORT_FAILED", "Si è verificato un errore durante il recupero del report." },
    { "FCSDK_ERR_GET_TREENODE_FAILED", "Errore del server durante il recupero del nodo della struttura richiesto." },
    { "FCSDK_ERR_GET_ROWVALUE_FAILED", "Errore del server durante il recupero dei valori di riga." },
    { "FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "Impossibile aprire il documento perché è stato salvato con una 'password di protezione scrittura'. Chiedere all'autore del documento di rimuovere la password, quindi riprovare." },
    { "FCSDK_ERR_PROTECTION_PASSWORD", "Impossibile aprire il documento perché è stato salvato con una 'password di protezione'. Chiedere all'autore del documento di rimuovere la password, quindi riprovare." },
    { "FCSDK_ERR_DOC_CLOSED", "Il document è già chiuso." },
    { "FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "Errore del server durante il recupero del nodo dal percorso specificato." },
    { "FCSDK_ERR_USERINPUT_FOR_PROMPT", "Input dell'utente richiesto per il prompt." },
    { "FCSDK_ERR_VIEW_UTF8", "Errore durante la visualizzazione in utf8." },
    { "FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "Modulo di report non disponibile." },
    { "FCSDK_ERR_INVALIDENCODE", "Codifica non supportata." },
    { "FCSDK_ERR_EMPTYLOV", "L'elenco di valori è vuoto." },
    { "FCSDK_ERR_LOVRANGESEPARATOR", "..." },
    { "FCSDK_ERR_OPEN_DOC_FAILED", "Errore durante l'apertura del documento." },
    { "FCSDK_ERR_SAVEAS_OVERWRITE", "Impossibile salvare il documento con lo stesso nome. Funzionalità non supportata." },
    { "FCSDK_ERR_INVALID_VIEW_TYPE", "Tipo di visualizzazione richiesto non supportato." },
    { "FCSDK_ERR_INVALID_PAGE", "La pagina richiesta non esiste." },
    { "FCSDK_ERR_INVALID_PATH", "Il percorso specificato non è valido." },
    { "FCSDK_ERR_INVALID_SUPPORTED_VIEW", "La visualizzazione supportata richiesta non è valida." },
    { "FCSDK_ERR_INVALID_SECTION", "La sezione specificata non è valida." },
    { "FCSDK_ERR_INVALID_NOTSUPPORTED", "Il contesto è vuoto." },
    { "FCSDK_ERR_INVALID_NODATAPROVIDERS", "Nessun provider di dati disponibile." },
    { "FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", "Nessun tag richiesto nella visualizzazione html." },
    { "FCSDK_ERR_INVALID_LOVNOTFILLED", "Elenco di valori non ancora compilato." },
    { "FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "Indice di colonna non valido per ottenere il recordset." },
    { "FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "Indice di riga non valido per impostare il contenuto in un recordset." },
    { "FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "Formato di report di output richiesto non supportato." },
    { "FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "L'interfaccia richiesta non esiste." },
    { "FCSDK_ERR_INVALID_REPORTMAP_INDEX", "Indice della mappa dei report non valido." },
    { "FCSDK_ERR_INVALID_REPORTNAME", "Nome di report non valido." },
    { "FCSDK_ERR_INVALID_REPORTID", "ID di report non valido." },
    { "FCSDK_ERR_INVALID_CHARSET", "Charset non valido." },
    { "FCSDK_ERR_INVALID_NODOCPROPERTIES", "Il documento non presenta proprietà." },
    { "FCSDK_ERR_INVALID_XMLVIEW_FILTER", "Filtro della visualizzazione XML richiesto non supportato." },
    { "FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "Il nome file specificato non è valido." },
    { "FCSDK_ERR_INVALID_REPORT_SELECTED", "Il report richiesto non esiste." },
    { "FCSDK_ERR_FLUSH_CACHE", "L'istanza del documento non è più disponibile. Riaprire il documento." },

  };
  /**
   * Returns the static table itself rather than a new array, so every call and every instance of
   * this class gets the same array object, and no copy is taken in this method. Rows come back in
   * the order they are written above, and within a row index 0 is the key and index 1 is the
   * Italian text. For example, row 0 is the pair for FCSDK_ERR_RAS_NOT_AVAILABLE, so element
   * [0][0] is that key and element [0][1] is the sentence saying no server is available. Any
   * change a caller makes to a row is therefore seen by every later caller of this method.
   */
  public Object[][] getContents() {
     // The table holds 63 rows, so valid row indexes run from 0 to 62, and every row has exactly
     // two elements. Row 62, the last one written, is FCSDK_ERR_FLUSH_CACHE, which asks the user
     // to reopen the document. The blank line before the closing brace adds no row, so it does not
     // change this count. An index of 63 or more throws ArrayIndexOutOfBoundsException in the
     // caller, not here.
     return CONTENTS;
  }
}
