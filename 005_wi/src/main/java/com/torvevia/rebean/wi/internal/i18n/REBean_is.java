/*
 * Supplies a fixed table of message texts, each looked up by a string key. The messages cover
 * errors for sessions, storage, queries, filters, report layout, drilling, input forms and custom
 * elements, plus labels for aggregates, page formats, gradient orientations and font settings. The
 * whole table is one static two-dimensional array, built once when the class initializes.
 * getContents hands that array to whatever in REBean or its callers performs the key lookups. Each
 * row pairs one key with one text; the texts are in several languages, and some carry {0}-style
 * argument slots for values supplied at the point of use.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Subclasses REBean and changes only getContents, so any reading, caching or fallback logic for
 * the table is not in this class. Adding a message means adding one {key, text} row to CONTENTS. A
 * key that is not listed here is simply absent from the returned table, and what happens then is
 * decided by the code that reads it. Changing a key string breaks the link to every caller that
 * asks for the old key, so keys should be treated as fixed identifiers while texts can be reworded
 * freely.
 */
public class REBean_is extends REBean
{

    /**
     * Takes no arguments and does nothing beyond the implicit super() call, so REBean must offer a
     * no-argument constructor this class can reach. Building instances is cheap and holds no
     * per-instance state. The table is static, so every instance reads the same CONTENTS rather
     * than building its own. Creating an instance with new first initializes the class, which
     * fills CONTENTS before this body runs; any call to getContents made on the new object
     * therefore sees the full table.
     */
    public REBean_is()
    {
    }

    /**
     * The annotation makes compilation fail if REBean stops declaring an overridable getContents()
     * with a compatible signature. Without that check, a change in REBean could leave this table
     * silently unused while the class still compiled. The return type is a raw Object[][] rather
     * than a typed map, so nothing here checks that rows have exactly two cells or that keys are
     * strings. Those rules are kept only by how CONTENTS is written below. Any code that walks the
     * result row by row relies on them.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so the same reference comes back on
        // every call and from every instance. A caller that writes into a row, for example
        // replacing CONTENTS[0][1], changes the text that every later caller sees, so the result
        // must be treated as read-only. The reference is never null here, because the final static
        // field is assigned during class initialization, and that finishes before any constructor
        // can run. The method also has no lookup cost of its own; searching by key is left to the
        // reader of the array.
        return CONTENTS;
    }

    private static final Object CONTENTS[][] = {
        {
            "InvalidSectionPathFormat", "iEl formato de la ruta de acceso de la secci\u00f3n no es v\u00e1lida.i"
        }, {
            "InvalidSectionPath", "iLa ruta de acceso de la secci\u00f3n no es v\u00e1lida.i"
        }, {
            "InvalidArray", "iTaulukko on virheellinen t\u00e4ss\u00e4 kontekstissa.i"
        }, {
            "InvalidLovType", "iArgumentet for type liste over verdier er ugyldig i denne konteksten.i"
        }, {
            "InvalidBatchSize", "iEl tama\u00f1o de proceso por lotes no puede ser ni negativo ni igual a cero.i"
        }, {
            "InvalidOutputFormatType", "iTuotoksen formaattityypin muuttuja on virheellinen t\u00e4ss\u00e4 kontekstissa.i"
        }, {
            "XmlWriteException", "iDas Erstellen und Senden der Nachricht an den Web-Intelligence-Server ist fehlgeschlagen. Wenden Sie sich an Ihren Administrator.i"
        }, {
            "ServerCommException", "iDer Web-Intelligence-Server konnte nicht aufgerufen werden. Wenden Sie sich an Ihren Administrator.i"
        }, {
            "ClassLoadError", "iEine erforderliche Komponente konnte nicht geladen werden. Wenden Sie sich an Ihren Administrator.i"
        }, {
            "ServerXmlInvalid", "iEl servidor de Web Intelligence devolvi\u00f3 un XML no v\u00e1lido. P\u00f3ngase en contacto con el administrador.i"
        }, {
            "StorageGetFromFail", "iSi \u00e8 verificato un errore durante il recupero del documento dal token di memorizzazione.i"
        }, {
            "StorageGetFromObsolete", "iDet var ikke muligt at hente dokumentet med det videregivne, for\u00e6ldede token.i"
        }, {
            "StorageGetFromMalformed", "iDet var ikke muligt at hente dokumentet med det videregivne, forkert udformede token.i"
        }, {
            "StorageGetFail", "iSDK - Impossible d''obtenir un fichier de sortie pour le document.i"
        }, {
            "CouldNotReachServer", "iNo se pudo alcanzar el servidor de Web Intelligence. P\u00f3ngase en contacto con el administrador.i"
        }, {
            "ArgumentExceptionPattern", "i{0} : {1}i"
        }, {
            "ArgumentOutOfRange", "iDas Argument befindet sich au\u00dferhalb des zul\u00e4ssigen Bereichs.i"
        }, {
            "UserInputForPrompt", "iF\u00fcr die Eingabeaufforderung in der Abfrage ist eine Benutzereingabe erforderlich.i"
        }, {
            "UserInputForContext", "iEs necesaria la informaci\u00f3n del usuario para seleccionar un contexto de universo para la consulta.i"
        }, {
            "TooManyOperands", "iEs wurden zu viele Operanden f\u00fcr den aktuellen Operator definiert.i"
        }, {
            "NotEnoughOperands", "iDet finns inte tillr\u00e4ckligt m\u00e5nga operander f\u00f6r den aktuella operatorn.i"
        }, {
            "FltrNoPrompts", "iEingabeaufforderungen sind bei Filtern, die auf Berichtsebene erstellt wurden, nicht m\u00f6glich.i"
        }, {
            "FltrNoPrecondOperand", "iDas \u00c4ndern von Operatoren und Operanden ist in vordefinierten Bedingungen nicht erlaubt.i"
        }, {
            "NoFcOperand", "iImpossibile trovare FilterConditionOperand.i"
        }, {
            "LikeOperatorOnNonText", "iLes op\u00e9rateurs LIKE et NOT_LIKE sont autoris\u00e9s uniquement sur les objets de type ObjectType.TEXT.i"
        }, {
            "IllegalOperatorOnDocFilter", "iDer angegebene Operator kann nicht auf einen Dokumentfilter angewendet werden.i"
        }, {
            "UnableToAttachALov", "iImpossibile allegare un elenco dei valori a un prompt il cui oggetto origine associato non dispone di un elenco dei valori.i"
        }, {
            "IncompatibleObjsComparison", "iNel confronto della condizione di filtro sono presenti oggetti origine dati non compatibili.i"
        }, {
            "ObjectNameMask", "i=????i"
        }, {
            "ExprNotInAxis", "iLa expresi\u00f3n no se encuentra en el eje.i"
        }, {
            "OnlyMeasureObj", "iAinoastaan tunnuslukuobjektit ovat sallittuja t\u00e4ll\u00e4 akselilla.i"
        }, {
            "MeasureInSection", "iDas Ablegen einer Kennzahl in einer Sektion ist nicht zul\u00e4ssig.i"
        }, {
            "TwoExprInSection", "iDas Einf\u00fcgen mehrerer Ausdr\u00fccke auf der Achse einer Sektion ist nicht zul\u00e4ssig.i"
        }, {
            "CircularAttachment", "iNo se pueden utilizar datos adjuntos circulares.i"
        }, {
            "ExprNotInCell", "iL''expression est diff\u00e9rente de celle de la cellule du tableau.i"
        }, {
            "AttachDifferentContainer", "iHinzuf\u00fcgen zu Elementen, die sich nicht im selben ReportElementContainer befinden, nicht m\u00f6glich.i"
        }, {
            "HorAttachmentOnSection", "iDie Erstellung eines horizontalen Anhangs auf einer Sektion ist nicht erlaubt.i"
        }, {
            "CannotRemoveBody", "iNiet alle rijen en kolommen mogen worden verwijderd uit het hoofdgedeelte van de tabel. Ten minste \u00e9\u00e9n rij en \u00e9\u00e9n kolom moeten worden behouden.i"
        }, {
            "OnlyDimensionObj", "iAuf dieser Achse sind nur Objekte vom Typ Dimension und Information zul\u00e4ssig.i"
        }, {
            "NoAdditionalObj", "iNo se permite ning\u00fan objeto adicional para agregarlo en un eje de un bloque basado en la forma del bloque.i"
        }, {
            "DoubleSideAttachment", "iDieses Berichtselement darf nicht \u00fcber eine doppelseitige Anlage verf\u00fcgen..i"
        }, {
            "CellRemoved", "iDie Tabellenzelle wurde aus der zugeh\u00f6rigen Tabelle entfernt.i"
        }, {
            "EmptyQuery", "iDie Ausf\u00fchrung einer leeren Abfrage ist nicht zul\u00e4ssig.i"
        }, {
            "CannotDeleteLastDP", "iImpossible de supprimer le dernier fournisseur de donn\u00e9es.i"
        }, {
            "DPNameExists", "iDet finnes allerede en dataleverand\u00f8r med det angitte navnet.i"
        }, {
            "UncompatibleCombinedQueries", "iIn den kombinierten Abfragen sind inkompatible Ergebnisobjekte vorhanden.i"
        }, {
            "AreCombinedQueries", "iDet er ikke muligt at bruge DataProvider.getQuery() til at hente kombinerede foresp\u00f8rgsler.i"
        }, {
            "NotEnoughDSObjects", "iNo existen suficientes objetos del origen de datos para suprimir la expresi\u00f3n.i"
        }, {
            "DSObjectNameExists", "iEs kann keine Verkn\u00fcpfung mit dem Namen erstellt werden, der bereits verwendet wird ({0}).i"
        }, {
            "OutOfRangeWhileUpdting", "iImpossible de mettre \u00e0 jour CustomSortLov \u00e0 l''aide d''une nouvelle liste de valeurs d''une taille sup\u00e9rieure \u00e0 celle prise en charge.i"
        }, {
            "OutOfRangeWhileCreating", "iKan ikke opprette listen med tilpasset sortering n\u00e5r st\u00f8rrelsen p\u00e5 listen over verdier for rapportuttrykket er st\u00f8rre enn st\u00f8rrelsen som st\u00f8ttes for listen med tilpasset sortering.i"
        }, {
            "OutOfRangeWhileEditing", "iKan ikke redigere listen med tilpasset sortering n\u00e5r st\u00f8rrelsen p\u00e5 listen over verdier for rapportuttrykket er st\u00f8rre enn st\u00f8rrelsen som st\u00f8ttes for listen med tilpasset sortering.i"
        }, {
            "SessionInitFail", "iSDK - det var ikke muligt at initialisere serversessionen.i"
        }, {
            "UnableToLoadSessionTypeProperties", "iDie Datei sessiontype.properties kann nicht geladen werden.i"
        }, {
            "SessionTimeOut", "iIhre Web-Intelligence-Sitzung ist nicht mehr g\u00fcltig.i"
        }, {
            "CouldNotWriteStream", "iDer Ausgabe-Stream konnte nicht geschrieben werden. Wenden Sie sich an Ihren Administrator.i"
        }, {
            "EngineTransformer", "iSDK - det var ikke muligt at hente en XML-TRANSFORMER.i"
        }, {
            "ConfigTempFail", "iTempor\u00e4res Verzeichnis konnte nicht aus der webi.properties-Datei abgerufen werden. Wenden Sie sich an Ihren Administrator.i"
        }, {
            "DPResultFail", "iSDK - Impossible d''obtenir le r\u00e9sultat du fournisseur de donn\u00e9es.i"
        }, {
            "DrillSerialize", "iSDK - det var ikke muligt at serialise XML i forbindelse med analyse.i"
        }, {
            "DrillXml", "iSDK - det var ikke muligt at oprette XML-fabrik.i"
        }, {
            "EngineTranslet", "iSDK - det var ikke muligt at instantiere translet.i"
        }, {
            "StorageCreateFail", "iSDK - Impossible de cr\u00e9er un fichier de stockage \u00e0 partir d''un r\u00e9pertoire temporaire.i"
        }, {
            "ViewParser", "iSDK - Impossible d''obtenir l''ID de l''analyseur XML.i"
        }, {
            "ViewTransform", "iSDK - det lykkedes ikke at transformere XML til HTML.i"
        }, {
            "OutOfMemory", "iNo se pudo obtener el contenido; no hay suficiente memoria. P\u00f3ngase en contacto con el administrador.i"
        }, {
            "RecordsetCacheError", "iSi sono verificati degli errori durante l''accesso al file di cache.i"
        }, {
            "InvalidPromptOperation", "iZeigt einen ung\u00fcltigen Vorgang mit Eingabeaufforderungen an.i"
        }, {
            "InvalidComparisonOperator", "iDer Wert des Vergleichsoperanden sollte BELIEBIG sein.i"
        }, {
            "DifferentPaddingValues", "iValores diferentes para o preenchimento solicitado (superior/inferior ou esquerda/direita).i"
        }, {
            "AlerterIDInvalid", "iL''identificatore del segnalatore non \u00e8 valido.i"
        }, {
            "InvalidVariableQualification", "iQualification de variable non valide\u00a0: {0}.i"
        }, {
            "FormulaAsVariableDimension", "iEs kann keine Variable mit einer Formel als assoziierte Dimension erstellt werden: {0}.i"
        }, {
            "VariableDimensionNotDimension", "iDimension non valide : {0}.i"
        }, {
            "VariableNameExists", "iEl nombre de variable ya se est\u00e1 usando: {0}.i"
        }, {
            "RecordSetIsClosed", "iL''ensemble d''enregistrements est ferm\u00e9.i"
        }, {
            "SectionHeaderName", "iSection :i"
        }, {
            "FormulaOnDocFilter", "iEs kann kein Dokumentfilter f\u00fcr eine Formel erstellt werden.i"
        }, {
            "CouldNotHandleReportElementCopy", "iDas Berichtselement kann nicht in diesen Container kopiert werden.i"
        }, {
            "CommentTextTooLong", "iDe opmerking is te lang. De opmerking mag niet groter zijn dan {0} bytes.i"
        }, {
            "EmptyCommentText", "iVous ne pouvez pas cr\u00e9er de commentaires vides ou de commentaires ne contenant que des espaces.i"
        }, {
            "Block", "iBlokkereni"
        }, {
            "Cell", "iCellulei"
        }, {
            "Comment", "iCommentairei"
        }, {
            "InvalidServerProtocolVersion", "iLa versi\u00f3n del servidor es incompatible con esta versi\u00f3n del cliente. P\u00f3ngase en contacto con el administrador de BusinessObjects.i"
        }, {
            "CountLabel", "iConteggio:i"
        }, {
            "MinLabel", "iPienin:i"
        }, {
            "MaxLabel", "iSuurin:i"
        }, {
            "SumLabel", "iSomme\u00a0:i"
        }, {
            "TotalLabel", "iYhteens\u00e4:i"
        }, {
            "PercentLabel", "iPourcentage\u00a0:i"
        }, {
            "AverageLabel", "iDurchschnitt:i"
        }, {
            "PercentHeader", "iProzentsatzi"
        }, {
            "UnableFetchInRandomOrder", "iGecombineerde query''s zijn incompatibelen met de modus voor ophalen in willekeurige volgorde.i"
        }, {
            "InavalidPathIndex", "iChemin d''acc\u00e8s non valide\u00a0: index={0}, taille={1}.i"
        }, {
            "MapPath", "iSDK - Chemin d''acc\u00e8s non valide pour la carte de rapporti"
        }, {
            "SamplingIncompatibleWithCombinedQuery", "iLe query combinate non sono compatibili con la modalit\u00e0 di campionamento attivata.i"
        }, {
            "OutRowColumnAttachment", "iIl est interdit de joindre un \u00e9l\u00e9ment dont les valeurs de ligne ou de colonne sont diff\u00e9rentes.i"
        }, {
            "BreakNotFoundInTable", "iGruppenwechsel ist in der aktuellen Tabelle nicht definiert.i"
        }, {
            "InvalidResourceStream", "i{0} Byte des angegebenen Streams konnten nicht gelesen werden.i"
        }, {
            "AlerterNotInDictionary", "iVarningen har inte definierats i det aktuella dokumentet.i"
        }, {
            "IllegalTrackDataChangeState", "iDe modus voor het bijhouden van gegevenswijzigingen moet geactiveerd zijn om een actie voor het bijhouden van gegevenswijzigingen uit te voeren.i"
        }, {
            "RestrictionViolation", "iLa expresi\u00f3n proporcionada infringe una de las restricciones de alimentador.i"
        }, {
            "VisualizationFramework", "iUne exception s''est produite dans la structure de visualisation.i"
        }, {
            "NoAxisForFeed", "iNo se puede encontrar ning\u00fan eje para el alimentador especificado.i"
        }, {
            "RenderSampleVisualization", "iIl framework di visualizzazione non \u00e8 in grado di eseguire il rendering dell''esempio.i"
        }, {
            "IllegalDrillState", "iAnalysemodus m\u00e5 v\u00e6re aktiv for at det skal v\u00e6re mulig \u00e5 utf\u00f8re analysehandlingeri"
        }, {
            "ReportTitle", "iT\u00edtulo do relat\u00f3rioi"
        }, {
            "ReportName", "iRelat\u00f3rioi"
        }, {
            "PredefinedPageFormat_A4", "iA4i"
        }, {
            "PredefinedPageFormat_A3", "iA3i"
        }, {
            "PredefinedPageFormat_A2", "iA2i"
        }, {
            "PredefinedPageFormat_A1", "iA1i"
        }, {
            "PredefinedPageFormat_A0", "iA0i"
        }, {
            "PredefinedPageFormat_LETTER", "iLetteri"
        }, {
            "PredefinedPageFormat_SIX_3_4_ENVELOPE", "iKonvolutt nr. seks 3/4i"
        }, {
            "PredefinedPageFormat_A5", "iA5i"
        }, {
            "PredefinedPageFormat_A6", "iA6i"
        }, {
            "PredefinedPageFormat_B4", "iB4i"
        }, {
            "PredefinedPageFormat_B4_JIS", "iB4 Normes industrielles japonaises (JIS)i"
        }, {
            "PredefinedPageFormat_B5", "iB5i"
        }, {
            "PredefinedPageFormat_B5_JIS", "iB5 Normes industrielles japonaises (JIS)i"
        }, {
            "PredefinedPageFormat_ENVELOPE_9", "iNro 9 kirjekuorii"
        }, {
            "PredefinedPageFormat_ENVELOPE_C5", "iC5-kirjekuorii"
        }, {
            "PredefinedPageFormat_ENVELOPE_C6", "iC6-kirjekuorii"
        }, {
            "PredefinedPageFormat_ENVELOPE_DL", "iDL-kirjekuorii"
        }, {
            "PredefinedPageFormat_EXECUTIVE", "iExecutivei"
        }, {
            "PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "iLegal, endel\u00f8se baner (Tyskland)i"
        }, {
            "PredefinedPageFormat_GERMAN_STD_FANFOLD", "iStandard, endel\u00f8se baner (Tyskland)i"
        }, {
            "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "iJapanese chou 3i"
        }, {
            "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "iJapanese chou 4i"
        }, {
            "PredefinedPageFormat_LEDGER_TABLOID", "iLedger tabloidi"
        }, {
            "PredefinedPageFormat_LEGAL", "iOficioi"
        }, {
            "GradientOrientation_HORIZONTAL", "iOrizzontalei"
        }, {
            "GradientOrientation_HORIZONTAL_INVERSE", "iK\u00e4\u00e4nteisesti vaakasuuntaineni"
        }, {
            "GradientOrientation_VERTICAL", "iPystysuorai"
        }, {
            "GradientOrientation_VERTICAL_INVERSE", "iK\u00e4\u00e4nteisesti pystysuuntaineni"
        }, {
            "GradientOrientation_DIAGONAL_UP", "iDiagonale vers le hauti"
        }, {
            "GradientOrientation_DIAGONAL_UP_INVERSE", "iDiagonale verso l''alto invertitoi"
        }, {
            "GradientOrientation_DIAGONAL_DOWN", "iDiagonale verso il bassoi"
        }, {
            "GradientOrientation_DIAGONAL_DOWN_INVERSE", "iDiagonale verso il basso invertitoi"
        }, {
            "InvalidDrillAction", "iNo se puede realizar una acci\u00f3n de exploraci\u00f3n; comando de acci\u00f3n de exploraci\u00f3n incorrecto.i"
        }, {
            "CannotPerformDrillAction", "iDrillvorgang kann nicht durchgef\u00fchrt werden. Es fehlen Parameter aus dem Kontext oder aus Eingabeaufforderungen.i"
        }, {
            "Alerter", "iSegnalatorei"
        }, {
            "InvalidReportPartReference", "iDie angeforderten Berichtsteile konnten nicht abgerufen werden. Entweder sind die Berichtsteilreferenzen ung\u00fcltig oder die entsprechenden Daten sind nicht mehr vorhanden.i"
        }, {
            "NoCssException", "iEs konnte kein f\u00fcr dieses Dokument registriertes CSS gefunden werden.i"
        }, {
            "SameCssException", "iDas ausgew\u00e4hlte CSS wird bereits im aktuellen Dokument verwendet.i"
        }, {
            "InvalidFormulaException", "iDie {0}-Formel {1} kann nicht geparst werden.i"
        }, {
            "InputFormDocumentBuilderException", "iImpossible de cr\u00e9er un \u00e9l\u00e9ment de formulaire d''entr\u00e9e XML.i"
        }, {
            "InputFormUnfoundNodeException", "iImpossible de trouver le n\u0153ud {0} dans le XML : {1}i"
        }, {
            "InputFormCannotCreateNodeException", "i{0}-Knoten konnte nicht erstellt werden.i"
        }, {
            "InputFormCannotReadAttributeException", "iAttribut {0} konnte nicht gelesen werden.i"
        }, {
            "InputFormCannotRemoveInputForm", "iNo se ha podido eliminar el formulario de entrada con el ID {0}.i"
        }, {
            "InputFormCannotRemoveTarget", "iImpossibile rimuovere la destinazione con ID {0}.i"
        }, {
            "InputFormTransformerException", "iXML kann nicht in Zeichenfolge konvertiert werden.i"
        }, {
            "InputFormWrongReportIDException", "iN\u00e3o \u00e9 poss\u00edvel recuperar o ID do relat\u00f3rio: {0}.i"
        }, {
            "InputFormCurrentFilterValuesException", "iErrore durante l''acquisizione dei valori del filtro correntei"
        }, {
            "InvalidInputFormException", "iLe formulaire d''entr\u00e9e {0} n''est pas valide : {1}i"
        }, {
            "InputFormUpdateDocPropertyException", "iErreur lors de la mise \u00e0 jour de la propri\u00e9t\u00e9 du document pour les formulaires d''entr\u00e9ei"
        }, {
            "InputFormSetDocPropertyException", "iImpossible de mettre \u00e0 jour la propri\u00e9t\u00e9 du document pour l''ID du rapport : {0}i"
        }, {
            "InputFormCannotMoveToGlobalException", "iHet invoerformulier kan niet naar het document worden verplaatsti"
        }, {
            "InputFormCannotMoveToLocalException", "iImpossible de d\u00e9placer le formulaire d''entr\u00e9e dans le rapport en cours.i"
        }, {
            "InputFormCannotUpdateInputFormException", "iImpossible de mettre \u00e0 jour le formulaire d''entr\u00e9e.i"
        }, {
            "CustomElement", "iEr is een uitzondering opgetreden in een actie die betrekking heeft op aangepaste elementen.i"
        }, {
            "CustomElementServerList", "iSi \u00e8 verificata un''eccezione durante il tentativo di ottenimento dell''elenco di server elementi personalizzati di terze parti registrati.i"
        }, {
            "CustomElementInitialization", "iBeim Abrufen der serialisierten Informationen von dem benutzerdefinierten Element ist eine Ausnahme aufgetreten.i"
        }, {
            "CustomElementAvailableTypes", "iUne exception s''est produite lors de l''extraction des m\u00e9tadonn\u00e9es de chargement \u00e0 partir du service tiers des \u00e9l\u00e9ments personnalis\u00e9s.i"
        }, {
            "CustomElementFeeding", "iUne exception s''est produite lors de l''extraction des m\u00e9tadonn\u00e9es de chargement \u00e0 partir du service tiers des \u00e9l\u00e9ments personnalis\u00e9s.i"
        }, {
            "CustomElementInvalidServerInfo", "iDiese Ausnahme ist aufgetreten, als ein Drittanbieter-Server nicht von Web Intelligence ermittelt werden konnte. Dieser Drittanbieter-Server ist m\u00f6glicherweise nicht auf dem CMS registriert oder deaktivert. Der Drittanbieter-Server kann auch heruntergefahren sein.i"
        }, {
            "CustomElementInvalidVisualizationType", "iDiese Ausnahme wird ausgegeben, wenn der Typ eines vorhandenen benutzerdefinierten Elements nicht auf seinem Drittanbieter-Server gefunden wurde.i"
        }, {
            "CustomElementSetting", "iUne exception s''est produite lors de l''extraction des m\u00e9tadonn\u00e9es des param\u00e8tres \u00e0 partir du service tiers des \u00e9l\u00e9ments personnalis\u00e9s.i"
        }, {
            "General", "iAllgemeini"
        }, {
            "PaletteStyle", "iPalette and stylei"
        }, {
            "GeneralDescription", "iAllgemeine Eigenschafteni"
        }, {
            "Palette", "iTavolozza principalei"
        }, {
            "PaletteDescription", "iTavolozza principale utilizzata nell''elemento personalizzato.i"
        }, {
            "Font", "iCarattere principalei"
        }, {
            "FontDescription", "iDen prim\u00e6re skrifttype for det brugerdefinerede element.i"
        }, {
            "FontName", "iNombrei"
        }, {
            "FontNameDescription", "iNombre de fuentei"
        }, {
            "FontSize", "iDimensionei"
        }, {
            "FontSizeDescription", "iDimensioni del caratterei"
        }, {
            "FontBold", "iGrassettoi"
        }, {
            "FontBoldDescription", "iGrassettoi"
        }, {
            "FontItalic", "iKursivoitui"
        }, {
            "FontItalicDescription", "iKursivoitui"
        }, {
            "FontUnderline", "iUnterstricheni"
        }, {
            "FontUnderlineDescription", "iUnterstricheni"
        }, {
            "FontColor", "iCouleuri"
        }, {
            "FontColorDescription", "iCouleur du textei"
        }, {
            "NoRightsOnServerGroup", "iNo se puede abrir el documento debido a que no son suficientes los privilegios de seguridad.i"
        }, {
            "UpdateReportSpecLightException", "iUne exception s''est produite lors du d\u00e9codage, de l''analyse ou de l''application de la sp\u00e9cification du rapport : {0}.i"
        }
    };
}
