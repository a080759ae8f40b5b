/*
 * Supplies Norwegian Bokmål text for the error messages, labels and display names used by the
 * surrounding reporting code, as one fixed table of key and text pairs. The static CONTENTS array
 * is built once when the class loads, and getContents hands that same array back on every call;
 * the class keeps no other state and needs no call order. Only the key column is used to find a
 * text, so a key must match the caller's lookup string exactly, including unusual spellings such
 * as InavalidPathIndex. Some texts carry numbered placeholders like {0} and {1} in
 * java.text.MessageFormat syntax, which are filled from arguments in order.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Subclass of REBean whose _nb suffix follows the java.util.ResourceBundle naming rule. Under that
 * rule, the bundle for the Norwegian Bokmål locale is found by adding the language code to the
 * fully qualified base name. If REBean is loaded that way, renaming this class or moving it out of
 * REBean's package would stop the lookup from finding these texts, and the lookup would fall back
 * to a less specific bundle.
 */
public class REBean_nb extends REBean {

    /**
     * The array of localized resources
     */
    private static final Object[][] CONTENTS = {

        { "InvalidSectionPathFormat", "Formatet for avsnittsbanen er ugyldig." },

        { "InvalidSectionPath", "Avsnittsbanen er ugyldig." },

        { "InvalidArray", "Matrisen er ugyldig i denne konteksten." },

        { "InvalidLovType", "Argumentet for type liste over verdier er ugyldig i denne konteksten." },

        { "InvalidBatchSize", "Bunkestørrelsen kan ikke være negativ eller lik null." },

        { "InvalidOutputFormatType", "Argumentet for type utdataformat er ugyldig i denne konteksten." },

        { "XmlWriteException", "Kunne ikke konstruere melding som skal sendes til Web Intelligence-serveren. Kontakt administratoren." },

        { "ServerCommException", "Feil under kall til Web Intelligence-serveren. Kontakt administratoren." },

        { "ClassLoadError", "Kan ikke laste en påkrevd komponent. Kontakt administratoren." },

        { "ServerXmlInvalid", "Web Intelligence-serveren returnerte ugyldig XML. Kontakt administratoren." },

        { "StorageGetFromFail", "Det oppstod en feil under henting av dokumentet fra lagringssymbolet." },

        { "StorageGetFromObsolete", "Kan ikke hente dokumentet med det angitte symbolet, som er foreldet." },

        { "StorageGetFromMalformed", "Kan ikke hente dokumentet med det angitte symbolet som er misformet." },

        { "StorageGetFail", "SDK - kan ikke hente utdatafil for dokument." },

        { "CouldNotReachServer", "Får ikke tak i Web Intelligence-serveren. Kontakt administratoren." },

        { "ArgumentExceptionPattern", "{0}: {1}" },

        { "ArgumentOutOfRange", "Argumentet er utenfor området." },

        { "UserInputForPrompt", "Brukerinndata kreves for en ledetekst i spørringen." },

        { "UserInputForContext", "Brukerinndata kreves for å velge en universkontekst til spørringen." },

        { "TooManyOperands", "Det er for mange operander for gjeldende operator." },

        { "NotEnoughOperands", "Det er ikke nok operander for gjeldende operatorer." },

        { "FltrNoPrompts", "Du kan ikke bruke ledetekster på filtre som er opprettet på rapportnivå." },

        { "FltrNoPrecondOperand", "Du kan ikke endre operatorer og operander i forhåndsdefinerte betingelser." },

        { "NoFcOperand", "Operand for filterbetingelse mangler." },

        { "LikeOperatorOnNonText", "Operatorene LIK og IKKE_LIK er bare tillatt på ObjectType.TEXT-objekter." },

        { "IllegalOperatorOnDocFilter", "Den angitte operatoren kan ikke brukes i et dokumentfilter." },

        { "UnableToAttachALov", "Kan ikke legge en liste over verdier til ledeteksten fordi ledetekstens kildeobjekt ikke har en liste over verdier." },

        { "IncompatibleObjsComparison", "Det finnes inkompatible datakildeobjekter i sammenligningen av filterbetingelsene." },

        { "ObjectNameMask", "=????" },

        { "ExprNotInAxis", "Uttrykket er ikke på aksen." },

        { "OnlyMeasureObj", "Bare måltallsobjekter er tillatt på denne aksen." },

        { "MeasureInSection", "Kan ikke basere et avsnitt på et måltall." },

        { "TwoExprInSection", "Kan ikke legge til mer enn ett uttrykk på en avsnittsakse." },

        { "CircularAttachment", "Sirkelformet vedlegg er ikke tillatt." },

        { "ExprNotInCell", "Uttrykket er ulikt uttrykket i tabellcellen." },

        { "AttachDifferentContainer", "Kan ikke tilknyttes elementer som ikke er i samme rapportelementbeholder." },

        { "HorAttachmentOnSection", "Det er ikke tillatt å opprette et vannrett vedlegg på et avsnitt." },

        { "CannotRemoveBody", "Det er ikke tillatt å fjerne alle radene og kolonnene i tabellens hoveddel. Minst én rad og én kolonne må være igjen." },

        { "OnlyDimensionObj", "Bare dimensjons- og detaljobjekter er tillatt på denne aksen." },

        { "NoAdditionalObj", "Det er ikke tillatt å legge til flere objekter på en akse i en blokk som er basert på blokkform." },

        { "DoubleSideAttachment", "Dette rapportelementet kan ikke ha tosidige vedlegg." },

        { "CellRemoved", "Tabellcellen er fjernet fra den tilhørende tabellen." },

        { "EmptyQuery", "Det er ikke tillatt å kjøre tomme spørringer." },

        { "CannotDeleteLastDP", "Kan ikke slette siste dataleverandør" },

        { "DPNameExists", "Det finnes allerede en dataleverandør med det angitte navnet." },

        { "UncompatibleCombinedQueries", "Det finnes inkompatible resultatobjekter i kombinerte spørringer." },

        { "AreCombinedQueries", "Kan ikke bruke DataProvider.getQuery() for å hente kombinerte spørringer." },

        { "NotEnoughDSObjects", "Det er ikke nok datakildeobjekter til å fjerne uttrykket." },

        { "DSObjectNameExists", "Kan ikke opprette en kobling. Det finnes allerede en kobling med navnet ({0})." },

        { "OutOfRangeWhileUpdting", "Kan ikke oppdatere listen med tilpasset sortering med en ny liste over verdier som er større enn størrelsen som støttes." },

        { "OutOfRangeWhileCreating", "Kan ikke opprette listen med tilpasset sortering når størrelsen på listen over verdier for rapportuttrykket er større enn størrelsen som støttes for listen med tilpasset sortering." },

        { "OutOfRangeWhileEditing", "Kan ikke redigere listen med tilpasset sortering når størrelsen på listen over verdier for rapportuttrykket er større enn størrelsen som støttes for listen med tilpasset sortering." },

        { "SessionInitFail", "SDK - kan ikke initialisere serverøkten." },

        { "UnableToLoadSessionTypeProperties", "Kan ikke laste inn filens sessiontype.properties." },

        { "SessionTimeOut", "Web Intelligence-økten er ikke lenger gyldig." },

        { "CouldNotWriteStream", "Kunne ikke skrive utdatastrøm. Kontakt administratoren." },

        { "EngineTransformer", "SDK - kan ikke hente en XML-omformer." },

        { "ConfigTempFail", "Kunne ikke hente midlertidig katalog fra filen webi.properties. Kontakt administrator." },

        { "DPResultFail", "SDK - kan ikke hente DP-resultat." },

        { "DrillSerialize", "SDK - kan ikke serialisere XML for analyse." },

        { "DrillXml", "SDK - kan ikke opprette XML-generator." },

        { "EngineTranslet", "SDK - kan ikke starte translet." },

        { "StorageCreateFail", "SDK - kan ikke opprette lagringsfil fra midlertidig katalog." },

        { "ViewParser", "SDK - kan ikke hente XML-analysator-ID." },

        { "ViewTransform", "SDK - kan ikke konvertere XML til HTML." },

        { "OutOfMemory", "Kunne ikke hente innhold, ikke nok minne. Kontakt administratoren." },

        { "RecordsetCacheError", "Det oppstod feil ved åpning av bufferfilen." },

        { "InvalidPromptOperation", "Angir en ugyldig operasjon med ledetekster." },

        { "InvalidComparisonOperator", "Verdien av sammenligningsoperatoren må være ANY." },

        { "DifferentPaddingValues", "Forskjellige verdier for den angitte utfyllingen (øverst/nederst eller venstre/høyre)." },

        { "AlerterIDInvalid", "Varslerens identifikator er ikke gyldig." },

        { "InvalidVariableQualification", "Ugyldig variabelkvalifisering: {0}." },

        { "FormulaAsVariableDimension", "Kan ikke opprette en variabel med en formel som en tilknyttet dimensjon: {0}." },

        { "VariableDimensionNotDimension", "Ikke en dimensjon: {0}." },

        { "VariableNameExists", "Variabelnavnet er allerede i bruk: {0}." },

        { "RecordSetIsClosed", "Postsettet er lukket." },

        { "SectionHeaderName", "Avsnitt:" },

        { "FormulaOnDocFilter", "Kan ikke opprette et dokumentfilter i en formel." },

        { "CouldNotHandleReportElementCopy", "Kan ikke kopiere rapportelementet i denne beholderen." },

        { "CommentTextTooLong", "Kommentaren er for lang. Du kan ikke overskride {0} byte." },

        { "EmptyCommentText", "Du kan ikke opprette tomme kommentarer, eller kommentarer som bare inneholder mellomrom." },

        { "Block", "Blokk" },

        { "Cell", "Celle" },

        { "Comment", "Kommentar" },

        { "InvalidServerProtocolVersion", "Serverversjonen er ikke kompatibel med denne klientversjonen. Ta kontakt med BusinessObjects-administratoren." },

        { "CountLabel", "Antall:" },

        { "MinLabel", "Min:" },

        { "MaxLabel", "Maks:" },

        { "SumLabel", "Sum:" },

        { "TotalLabel", "Totalt:" },

        { "PercentLabel", "Prosent:" },

        { "AverageLabel", "Gjennomsnitt:" },

        { "PercentHeader", "Prosent" },

        { "UnableFetchInRandomOrder", "Kombinerte spørringer er ikke kompatible med hentemodus i tilfeldig rekkefølge." },

        { "InavalidPathIndex", "Ugyldig bane: indeks={0}, størrelse={1}." },

        { "MapPath", "SDK - ugyldig bane for rapporttilordningen" },

        { "SamplingIncompatibleWithCombinedQuery", "Kombinerte spørringer er ikke kompatible med aktivert eksempelmodus." },

        { "OutRowColumnAttachment", "Tilknytning til et element med forskjellig rad- eller kolonneverdier er forbudt." },

        { "BreakNotFoundInTable", "Brudd er ikke definert i den gjeldende tabellen." },

        { "InvalidResourceStream", "Kan ikke lese {0} byte fra den angitte strømmen." },

        { "AlerterNotInDictionary", "Varsleren er ikke definert i det gjeldende dokumentet." },

        { "IllegalTrackDataChangeState", "Modusen for sporing av dataendring må være aktiv for at det skal være mulig å utføre sporing av en dataendringshandling." },

        { "RestrictionViolation", "Det angitte uttrykket er i konflikt med materestriksjonene." },

        { "VisualizationFramework", "Det oppstod et unntak i visualiseringsrammeverket." },

        { "NoAxisForFeed", "Finner ingen akse for gitt mating." },

        { "RenderSampleVisualization", "Visualiseringsrammeverket kan ikke gjengi eksempelet." },

        { "IllegalDrillState", "Analysemodus må være aktiv for at det skal være mulig å utføre analysehandlinger" },

        { "ReportTitle", "Rapporttittel" },

        { "ReportName", "Rapport" },

        { "PredefinedPageFormat_A4", "A4" },

        { "PredefinedPageFormat_A3", "A3" },

        { "PredefinedPageFormat_A2", "A2" },

        { "PredefinedPageFormat_A1", "A1" },

        { "PredefinedPageFormat_A0", "A0" },

        { "PredefinedPageFormat_LETTER", "Letter" },

        { "PredefinedPageFormat_SIX_3_4_ENVELOPE", "Konvolutt nr. seks 3/4" },

        { "PredefinedPageFormat_A5", "A5" },

        { "PredefinedPageFormat_A6", "A6" },

        { "PredefinedPageFormat_B4", "B4" },

        { "PredefinedPageFormat_B4_JIS", "B4 JIS (Japanese Industrial Standards)" },

        { "PredefinedPageFormat_B5", "B5" },

        { "PredefinedPageFormat_B5_JIS", "B5 JIS (Japanese Industrial Standards)" },

        { "PredefinedPageFormat_ENVELOPE_9", "Konvolutt nr. 9" },

        { "PredefinedPageFormat_ENVELOPE_C5", "C5-konvolutt" },

        { "PredefinedPageFormat_ENVELOPE_C6", "C6-konvolutt" },

        { "PredefinedPageFormat_ENVELOPE_DL", "DL-konvolutt" },

        { "PredefinedPageFormat_EXECUTIVE", "Executive" },

        { "PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "Tysk juridisk bretting" },

        { "PredefinedPageFormat_GERMAN_STD_FANFOLD", "Tysk standard bretting" },

        { "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "Japansk Chou 3" },

        { "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "Japansk Chou 4" },

        { "PredefinedPageFormat_LEDGER_TABLOID", "Ledger tabloid" },

        { "PredefinedPageFormat_LEGAL", "Legal" },

        { "GradientOrientation_HORIZONTAL", "Vannrett" },

        { "GradientOrientation_HORIZONTAL_INVERSE", "Vannrett invertert" },

        { "GradientOrientation_VERTICAL", "Loddrett" },

        { "GradientOrientation_VERTICAL_INVERSE", "Loddrett invertert" },

        { "GradientOrientation_DIAGONAL_UP", "Diagonal opp" },

        { "GradientOrientation_DIAGONAL_UP_INVERSE", "Diagonal opp invertert" },

        { "GradientOrientation_DIAGONAL_DOWN", "Diagonal ned" },

        { "GradientOrientation_DIAGONAL_DOWN_INVERSE", "Diagonal ned invertert" },

        { "InvalidDrillAction", "Kan ikke utføre analysehandling, feil drillhandlingskommando." },

        { "CannotPerformDrillAction", "Kan ikke utføre analysehandling. Parametere mangler fra kontekst eller forespørsler." },

        { "Alerter", "Varsler" },

        { "InvalidReportPartReference", "Kan ikke hente de angitte rapportdelene. Enten er rapportdelreferansene ugyldige, eller så finnes ikke de tilsvarende dataene lenger." },

        { "NoCssException", "Finner ikke noen CSS som er registrert for dette dokumentet." },

        { "SameCssException", "Den valgte CSS blir allerede brukt av det gjeldende dokumentet." },

        { "InvalidFormulaException", "Kan ikke analysere {0}-formel {1}." },

        { "InputFormDocumentBuilderException", "Kan ikke opprette element for XML-inndataformularer." },

        { "InputFormUnfoundNodeException", "Finner ikke {0}-node i XML: {1}" },

        { "InputFormCannotCreateNodeException", "Kan ikke opprette {0}-node." },

        { "InputFormCannotReadAttributeException", "Kan ikke lese {0}-attributt." },

        { "InputFormCannotRemoveInputForm", "Kan ikke fjerne inndataformular med ID {0}." },

        { "InputFormCannotRemoveTarget", "Kan ikke fjerne mål med ID {0}." },

        { "InputFormTransformerException", "Kan ikke konvertere XML til streng." },

        { "InputFormWrongReportIDException", "Kan ikke hente rapport-ID: {0}." },

        { "InputFormCurrentFilterValuesException", "Feil ved henting av gjeldende filterverdier" },

        { "InvalidInputFormException", "Inndataskjema {0} er ikke gyldig: {1}" },

        { "InputFormUpdateDocPropertyException", "Feil ved oppdatering av dokumentegenskap inndataskjemaer" },

        { "InputFormSetDocPropertyException", "Kan ikke oppdatere dokumentegenskap for rapport-ID-en: {0}" },

        { "InputFormCannotMoveToGlobalException", "Kan ikke flytte inndataskjema til dokument" },

        { "InputFormCannotMoveToLocalException", "Kan ikke flytte inndataskjema til gjeldende rapport" },

        { "InputFormCannotUpdateInputFormException", "Kan ikke oppdatere inndataskjemaet" },

        { "CustomElement", "Det oppstod et unntak i en handling som omfatter egendefinerte elementer." },

        { "CustomElementServerList", "Det oppstod et unntak ved forsøk på å hente en liste over registrerte tredjepartsservere for egendefinerte elementer." },

        { "CustomElementInitialization", "Det oppstod et unntak ved henting av serialisert informasjon for det egendefinerte elementet." },

        { "CustomElementAvailableTypes", "Det oppstod et unntak ved henting av matingsmetadataene fra tredjepartstjenesten for det egendefinerte elementet." },

        { "CustomElementFeeding", "Det oppstod et unntak ved henting av matingsmetadataene fra tredjepartstjenesten for det egendefinerte elementet." },

        { "CustomElementInvalidServerInfo", "Dette unntaket oppstod da en tredjepartsserver ikke ble funnet av Web Intelligence. Denne tredjepartsserveren er kanskje ikke registrert i CMS eller deaktivert. Tredjeparten kan være avsluttet." },

        { "CustomElementInvalidVisualizationType", "Dette unntaket startes når det ikke er mulig å finne et eksisterende egendefinert element på tredjepartsserveren." },

        { "CustomElementSetting", "Det oppstod et unntak ved henting av innstillingsmetadataene fra tredjepartstjenesten for det egendefinerte elementet." },

        { "General", "Generelt" },

        { "PaletteStyle", "Palett og stil" },

        { "GeneralDescription", "Generelle egenskaper" },

        { "Palette", "Hovedpalett" },

        { "PaletteDescription", "Hovedpaletten som brukes i det egendefinerte elementet." },

        { "Font", "Hovedskrift" },

        { "FontDescription", "Hovedskriften for det egendefinerte elementet." },

        { "FontName", "Navn" },

        { "FontNameDescription", "Skriftnavn" },

        { "FontSize", "Størrelse" },

        { "FontSizeDescription", "Skriftstørrelse" },

        { "FontBold", "Fet" },

        { "FontBoldDescription", "Fet" },

        { "FontItalic", "Kursiv" },

        { "FontItalicDescription", "Kursiv" },

        { "FontUnderline", "Understreking" },

        { "FontUnderlineDescription", "Understreking" },

        { "FontColor", "Farge" },

        { "FontColorDescription", "Tekstfarge" },

        { "NoRightsOnServerGroup", "Kan ikke åpne dokumentet på grunn av utilstrekkelige sikkerhetsprivilegier." },

        { "UpdateReportSpecLightException", "Det oppstod et unntak ved dekoding, analyse eller bruk av rapportspesifikasjonen: {0}." },

        };

    /**
     * Returns rows of exactly two elements, key first and text second, which is the shape
     * java.util.ListResourceBundle expects from getContents. Some values, such as "A4" for
     * PredefinedPageFormat_A4 or "Executive", are the same in this language and appear as written.
     * When a text with placeholders goes through MessageFormat, arguments replace the numbers in
     * place. For example, InavalidPathIndex with 5 and 3 gives "Ugyldig bane: indeks=5,
     * størrelse=3.", and ArgumentExceptionPattern with "x" and "y" gives "x: y". A literal single
     * quote added to such a text would have to be doubled, because MessageFormat treats a single
     * quote as an escape.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every caller receives the same
        // instance. Changing one of its rows would change the text seen by every later lookup in
        // this class. Because the table is fixed when the class loads, adding or correcting a
        // translation means editing the CONTENTS literal above, keeping each row as a key string
        // followed by its text.
        return CONTENTS;
    }

}
