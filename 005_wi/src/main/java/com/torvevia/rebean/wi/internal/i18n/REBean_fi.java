/*
 * Maps message keys to Finnish display texts, as rows of key and translated value held in one
 * static table that the getContents override hands back unchanged. Most rows are error texts for
 * invalid arguments, server and storage failures, filters, report layout, data providers,
 * sessions, input forms and custom elements. The rest are labels for aggregates, predefined page
 * formats, gradient orientations and font settings. The class has no behaviour beyond exposing the
 * table, so any change comes down to editing rows while keeping each key spelled exactly as the
 * code that looks it up expects it.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Finnish variant of REBean: its only member besides the table is the getContents override. Keys
 * follow the English identifiers used in lookups, so a key added, renamed or mistyped here only
 * takes effect if the same spelling is used where the text is requested.
 */
public class REBean_fi extends REBean {
	private static final Object CONTENTS[][] = {
        // LOCALIZE THIS
        {
        "InvalidSectionPathFormat",
        "Alueen polun formaatti on virheellinen."
        },

        // LOCALIZE THIS
        {
        "InvalidSectionPath",
        "Alueen polku on virheellinen."
        },

        // LOCALIZE THIS
        {
        "InvalidArray",
        "Taulukko on virheellinen t\u00e4ss\u00e4 kontekstissa."
        },

        // LOCALIZE THIS
        {
        "InvalidLovType",
        "LOV-tyypin muuttuja on virheellinen t\u00e4ss\u00e4 kontekstissa."
        },

        // LOCALIZE THIS
        {
        "InvalidBatchSize",
        "Er\u00e4koko ei voi olla negatiivinen tai yht\u00e4 kuin nolla."
        },

        // LOCALIZE THIS
        {
        "InvalidOutputFormatType",
        "Tuotoksen formaattityypin muuttuja on virheellinen t\u00e4ss\u00e4 kontekstissa."
        },

        // LOCALIZE THIS
        {
        "XmlWriteException",
        "Sanoman l\u00e4hetys Web Intelligence -palvelimelle ep\u00e4onnistui. Ota yhteys j\u00e4rjestelm\u00e4nvalvojaan."
        },

        // LOCALIZE THIS
        {
        "ServerCommException",
        "Web Intelligence -palvelimen kutsu ep\u00e4onnistui. Ota yhteys j\u00e4rjestelm\u00e4nvalvojaan."
        },

        // LOCALIZE THIS
        {
        "ClassLoadError",
        "Pakollisen komponentin lataaminen ep\u00e4onnistui. Ota yhteys j\u00e4rjestelm\u00e4nvalvojaan."
        },

        // LOCALIZE THIS
        {
        "ServerXmlInvalid",
        "Web Intelligence -palvelimen palauttama XML on virheellinen. Ota yhteys j\u00e4rjestelm\u00e4nvalvojaan."
        },

        // LOCALIZE THIS
        {
        "StorageGetFromFail",
        "Virhe noudettaessa asiakirjaa varastotunnuksesta."
        },

        // LOCALIZE THIS
        {
        "StorageGetFromObsolete",
        "Asiakirjan nouto vanhentuneella tunnuksella ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "StorageGetFromMalformed",
        "Asiakirjan nouto virheellisell\u00e4 tunnuksella ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "StorageGetFail",
        "SDK - asiakirjan vientitiedoston nouto ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "CouldNotReachServer",
        "Ei yhteytt\u00e4 Web Intelligence -palvelimeen. Ota yhteys j\u00e4rjestelm\u00e4nvalvojaan."
        },

        // LOCALIZE THIS
        { "ArgumentExceptionPattern", "{0}: {1}"
        },

        // LOCALIZE THIS
        { "ArgumentOutOfRange", "Muuttujan arvo on virheellinen."
        },

        // LOCALIZE THIS
        {
        "UserInputForPrompt",
        "Kyselyn kehote vaatii k\u00e4ytt\u00e4j\u00e4n toimia."
        },

        // LOCALIZE THIS
        {
        "UserInputForContext",
        "Kyselyn yleiskontekstin valinta vaatii k\u00e4ytt\u00e4j\u00e4n toimia."
        },

        // LOCALIZE THIS
        {
        "TooManyOperands",
        "Nykyisell\u00e4 operaattorilla on liian monta kohdetta."
        },

        // LOCALIZE THIS
        {
        "NotEnoughOperands",
        "Nykyisell\u00e4 operaattorilla ei ole tarpeeksi kohteita."
        },

        // LOCALIZE THIS
        {
        "FltrNoPrompts",
        "Kehotteita ei sallita raporttitasolla luoduissa suodattimissa."
        },

        // LOCALIZE THIS
        {
        "FltrNoPrecondOperand",
            "Operaattoreita ja kohteita ei voi muokata esim\u00e4\u00e4ritetyss\u00e4 tilassa."
        },

        // LOCALIZE THIS
        {
        "NoFcOperand",
            "Suodattimen ehdon kohde puuttuu."
        },

        // LOCALIZE THIS
        {
        "LikeOperatorOnNonText",
            "LIKE ja NOT_LIKE -operaattorit sallitaan ainoastaan objektityypeiss\u00e4. TEKSTI-objektit."
        },

        // LOCALIZE THIS
        {
        "IllegalOperatorOnDocFilter",
            "M\u00e4\u00e4ritetty\u00e4 operaattoria ei voi k\u00e4ytt\u00e4\u00e4 asiakirjasuodattimessa."
        },

        // LOCALIZE THIS
        {
        "UnableToAttachALov",
            "Arvoluetteloa ei voi liitt\u00e4\u00e4 kehotteeseen, jonka sis\u00e4isess\u00e4 l\u00e4hdeobjektissa ei ole arvoluetteloa."
        },

        // LOCALIZE THIS
        {
        "IncompatibleObjsComparison",
        "Suodattimen ehtovertailussa on virheellisi\u00e4 tietol\u00e4hdeobjekteja."
        },

        // LOCALIZE THIS
        { "ObjectNameMask", "=????" },


        // LOCALIZE THIS
        {
        "ExprNotInAxis",
        "Lauseke ei ole akselilla."
        },

        // LOCALIZE THIS
        {
        "OnlyMeasureObj",
        "Ainoastaan tunnuslukuobjektit ovat sallittuja t\u00e4ll\u00e4 akselilla."
        },

        // LOCALIZE THIS
        {
        "MeasureInSection",
        "Osa ei voi perustua tunnuslukuun."
        },

        // LOCALIZE THIS
        {
        "TwoExprInSection",
        "Alueen akselille voidaan lis\u00e4t\u00e4 ainoastaan yksi lauseke."
        },

        // LOCALIZE THIS
        {
        "CircularAttachment",
        "Keh\u00e4liitos ei ole sallittu."
        },

        // LOCALIZE THIS
        {
        "ExprNotInCell",
        "Lauseke poikkeaa taulukon solun lausekkeesta."
        },

        // LOCALIZE THIS
        {
        "AttachDifferentContainer",
        "Liitt\u00e4minen ei onnistu elementteihin, jotka eiv\u00e4t ole samassa raporttielementtis\u00e4il\u00f6ss\u00e4."
        },

        // LOCALIZE THIS
        {
        "HorAttachmentOnSection",
        "Vaakasuoran liitoksen luominen alueella ei ole sallittu."
        },

        // LOCALIZE THIS
        {
        "CannotRemoveBody",
        "Taulukon rungon kaikkia rivej\u00e4 ja sarakkeita ei voi poistaa. J\u00e4t\u00e4 taulukkoon v\u00e4hint\u00e4\u00e4n yksi rivi ja yksi sarake."
        },

        // LOCALIZE THIS
        {
        "OnlyDimensionObj",
        "Ainoastaan ulottuvuus- ja erittelyobjektit on sallittu t\u00e4ll\u00e4 akselilla."
        },

        // LOCALIZE THIS
        {
        "NoAdditionalObj",
        "Estomuotoon perustuvaan estoakseliin ei voi lis\u00e4t\u00e4 lis\u00e4objekteja."
        },

        // LOCALIZE THIS
        {
        "DoubleSideAttachment",
        "T\u00e4ll\u00e4 raporttielementill\u00e4 ei voi olla kaksipuolista liitett\u00e4."
        },

        // LOCALIZE THIS
        {
        "CellRemoved",
        "Taulukon solu on poistettu taulukosta."
        },

        // LOCALIZE THIS
        {
        "EmptyQuery",
        "Tyhj\u00e4n kyselyn suorittaminen ei ole sallittua."
        },

        // LOCALIZE THIS
        {
        "CannotDeleteLastDP",
        "Viimeist\u00e4 tietotoimittajaa ei voi poistaa."
        },

        // LOCALIZE THIS
        {
        "DPNameExists",
        "M\u00e4\u00e4ritetyll\u00e4 nimell\u00e4 on jo tietotoimittaja."
        },

        // LOCALIZE THIS
        {
        "UncompatibleCombinedQueries",
        "Yhdistetyiss\u00e4 kyselyiss\u00e4 on yhteensopimattomia tulosobjekteja."
        },

        // LOCALIZE THIS
        {
        "AreCombinedQueries",
        "Tietotoimittajaa ei voi noutaa k\u00e4ytt\u00e4m\u00e4ll\u00e4 tietotoimittajan kyselyn noutoa."
        },

        // LOCALIZE THIS
        {
        "NotEnoughDSObjects",
        "Tietol\u00e4hdeobjektien m\u00e4\u00e4r\u00e4 ei riit\u00e4 lausekkeen poistamiseen."
        },

        // LOCALIZE THIS
        {
        "DSObjectNameExists",
        "Linkki\u00e4 ei voi luoda. Nimell\u00e4 ({0}) on jo olemassa linkki."
        },

        // LOCALIZE THIS
        {
        "OutOfRangeWhileUpdting",
        "Asiakaslajittelu LOV:t\u00e4 ei voi p\u00e4ivitt\u00e4\u00e4 uusilla sallituilla arvoilla, joiden koko on suurempi kuin sallittu koko."
        },

        // LOCALIZE THIS
        {
        "OutOfRangeWhileCreating",
        "Asiakaslajittelu LOV:t\u00e4 ei voida luoda, kun raporttilausekkeen LOV:n koko on suurempi kuin asiakaslajittelu LOV:n sallittu koko."
        },

        // LOCALIZE THIS
        {
        "OutOfRangeWhileEditing",
        "Asiakaslajittelu LOV:n muokkaus ei onnistu, kun raporttilausekkeen LOV:n koko on suurempi kuin asiakaslajittelu LOV:n sallittu koko."
        },

        // LOCALIZE THIS
        {
        "SessionInitFail",
        "SDK - palvelinistunnon alustus ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "UnableToLoadSessionTypeProperties",
        "Tiedostoa sessiontype.properties ei voi ladata."
        },

        // LOCALIZE THIS
        {
        "SessionTimeOut",
        "Web Intelligence -istunto p\u00e4\u00e4ttyi."
        },

        // LOCALIZE THIS
        {
        "CouldNotWriteStream",
        "Tulostusvirran kirjoittaminen ep\u00e4onnistui. Ota yhteys j\u00e4rjestelm\u00e4nvalvojaan."
        },

        // LOCALIZE THIS
        {
        "EngineTransformer",
        "SDK - XML-MUUTTAJAN nouto ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "ConfigTempFail",
        "Tilap\u00e4isen hakemiston nouto tiedostosta webi.properties ep\u00e4onnistui. Ota yhteys j\u00e4rjestelm\u00e4nvalvojaan."
        },

        // LOCALIZE THIS
        {
        "DPResultFail",
        "SDK - Tietotoimittajan tuloksen nouto ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "DrillSerialize",
        "SDK - XML:n sarjallistaminen porautumista varten ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "DrillXml",
        "SDK - XML-factory-luokan luonti ep\u00e4onnistui."
        },

    // LOCALIZE THIS
        {
        "EngineTranslet",
        "SDK - java-luokkien ryhm\u00e4n luonti ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "StorageCreateFail",
        "SDK - varastotiedoston luonti tilap\u00e4isest\u00e4 hakemistosta ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "ViewParser",
        "SDK - XML-j\u00e4sent\u00e4j\u00e4n tunnuksen nouto ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "ViewTransform",
        "SDK - XML:n muuntaminen HTML:ksi ep\u00e4onnistui."
        },

        // LOCALIZE THIS
        {
        "OutOfMemory",
        "Sis\u00e4ll\u00f6n nouto ep\u00e4onnistui. Muisti ei riit\u00e4. Ota yhteys j\u00e4rjestelm\u00e4nvalvojaan."
        },

        // LOCALIZE THIS
        {
        "RecordsetCacheError",
        "V\u00e4limuistitiedoston k\u00e4yt\u00f6ss\u00e4 tapahtui virheit\u00e4."
        },

        // LOCALIZE THIS
        {
        "InvalidPromptOperation",
        "Tarkoittaa virheellist\u00e4 toimintoa kehotteissa."
        },

        // LOCALIZE THIS
        {
        "InvalidComparisonOperator",
        "Vertailuoperaattorin arvon on oltava MIK\u00c4 TAHANSA."
        },

        // LOCALIZE THIS
        {
        "DifferentPaddingValues",
        "Pyydetyn t\u00e4yt\u00f6n eri arvot (yl\u00e4/ala tai vasen/oikea)."
        },

        // LOCALIZE THIS
        {
        "AlerterIDInvalid",
        "Ilmoittimen tunnistin ei kelpaa."
        },

        // LOCALIZE THIS
        { "InvalidVariableQualification"    , "Virheellinen muuttujan kelpoisuus: {0}."     },
        // LOCALIZE THIS
        { "FormulaAsVariableDimension"      , "Muuttujaa, johon liittyv\u00e4n\u00e4 ulottuvuutena on kaava, ei voi luoda: {0}."              },
        // LOCALIZE THIS
        { "VariableDimensionNotDimension"   , "Ei ole ulottuvuus: {0}."                     },
        // LOCALIZE THIS
        { "VariableNameExists"             , "Muuttujan nimi on jo k\u00e4yt\u00f6ss\u00e4: {0}."                        },
        // LOCALIZE THIS
        { "RecordSetIsClosed"              , "Tietues\u00e4il\u00f6 on suljettu."                      },

        // LOCALIZE THIS
        { "SectionHeaderName"              , "Osa:"                         },
        // LOCALIZE THIS
        { "FormulaOnDocFilter"             , "Kaavaan ei voi luoda asiakirjasuodatinta."                     },


    // LOCALIZE THIS
    { "CouldNotHandleReportElementCopy", "T\u00e4m\u00e4n s\u00e4il\u00f6n raporttielementti\u00e4 ei voi kopioida." },

    // LOCALIZE THIS
    { "CommentTextTooLong", "Kommentti on liian pitk\u00e4. Pituus ei voi olla suurempi kuin {0} tavua." },


    // LOCALIZE THIS
    { "EmptyCommentText"   ,   "Et voi luoda tyhji\u00e4 kommentteja tai kommentteja, jotka sis\u00e4lt\u00e4v\u00e4t vain v\u00e4lily\u00f6ntej\u00e4." },

    // LOCALIZE THIS
    {"Block", "Lohko"},
    
    // LOCALIZE THIS
    {"Cell", "Solu"},
    
    // LOCALIZE THIS
    {"Comment", "Kommentti"},
    
        {"InvalidServerProtocolVersion"     ,
        "Palvelinversio ei ole yhteensopiva t\u00e4m\u00e4n asiakasversion kanssa. Ota yhteys Business Objects -j\u00e4rjestelm\u00e4nvalvojaan." },
        // LOCALIZE THIS
        {"CountLabel"       , "Lukum\u00e4\u00e4r\u00e4:"},
        // LOCALIZE THIS
        {"MinLabel"         , "Pienin:"},
        // LOCALIZE THIS
        {"MaxLabel"         , "Suurin:"},
        // LOCALIZE THIS
        {"SumLabel"         , "Summa:"},
        // LOCALIZE THIS
        {"TotalLabel"       , "Yhteens\u00e4:"},
        // LOCALIZE THIS
        {"PercentLabel"     , "Prosentti:"},
        // LOCALIZE THIS
        {"AverageLabel"     , "Keskiarvo:"},
        // LOCALIZE THIS
        {"PercentHeader"    , "Prosentti"},


        // LOCALIZE THIS
        {"UnableFetchInRandomOrder"         ,   "Yhdistetyt kyselyt eiv\u00e4t ole yhteensopivia satunnaisj\u00e4rjestyksen noutotilan kanssa."},

        // LOCALIZE THIS
        {"InavalidPathIndex"                ,   "Virheellinen polku: indeksi={0}, koko={1}."},
        // LOCALIZE THIS
        {"MapPath"                          ,   "SDK - virheellinen raporttikartan polku"},

        // LOCALIZE THIS
        {"SamplingIncompatibleWithCombinedQuery"
                                                ,
                                                "Yhdistetyt kyselyt eiv\u00e4t ole yhteensopivia aktivoidun n\u00e4ytteenottotilan kanssa."},

        // LOCALIZE THIS
        {"OutRowColumnAttachment"           ,   "Liitt\u00e4minen elementtiin, jolla on erilaiset rivi- tai sarakearvot, on kielletty."  },

        // LOCALIZE THIS
        {"BreakNotFoundInTable"             ,   "Vaihtoa ei ole m\u00e4\u00e4ritetty nykyisess\u00e4 taulussa."},

        // LOCALIZE THIS
        {"InvalidResourceStream"            ,   "{0} tavua ei voitu lukea m\u00e4\u00e4ritetyst\u00e4 virrasta."},

        // LOCALIZE THIS
        {"AlerterNotInDictionary"           ,   "Ilmoitinta ei ole m\u00e4\u00e4ritetty nykyisess\u00e4 asiakirjassa."},

        // LOCALIZE THIS
        {"IllegalTrackDataChangeState"       ,
                                                "Tietojen muutosten j\u00e4ljitystoiminnon suoritus edellytt\u00e4\u00e4 tietojen muutosten j\u00e4ljitystilan aktivointia."},


        // LOCALIZE THIS
        {"RestrictionViolation"             ,   "Annettu lauseke rikkoo yht\u00e4 sy\u00f6terajoitusta."},

        // LOCALIZE THIS
        {"VisualizationFramework"             ,   "Visualisointikehyksess\u00e4 tapahtui poikkeus."},

        // LOCALIZE THIS
        {"NoAxisForFeed"                ,  "Annetulle sy\u00f6tteelle ei l\u00f6ydy akselia."},

        // LOCALIZE THIS
        {"RenderSampleVisualization"        ,  "Visualisointikehys ei voi luoda kuvaa n\u00e4ytteest\u00e4."},

        // LOCALIZE THIS
        {"IllegalDrillState"                ,  "Porautumistoiminnot edellytt\u00e4v\u00e4t porautumistilan aktivointia"},
        // LOCALIZE THIS
        {"ReportTitle"                ,  "Raportin otsikko"},
        // LOCALIZE THIS
        {"ReportName"                ,  "Raportti"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_A4", "A4"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_A3", "A3"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_A2", "A2"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_A1", "A1"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_A0", "A0"},
       
        // LOCALIZE THIS
        {"PredefinedPageFormat_LETTER", "Letter"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_SIX_3_4_ENVELOPE", "Nro 6 3/4 kirjekuori"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_A5", "A5"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_A6", "A6"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_B4", "B4"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_B4_JIS", "B4 Japanese Industrial Standards (JIS)"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_B5", "B5"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_B5_JIS", "B5 Japanese Industrial Standards (JIS)"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_ENVELOPE_9", "Nro 9 kirjekuori"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_ENVELOPE_C5", "C5-kirjekuori"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_ENVELOPE_C6", "C6-kirjekuori"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_ENVELOPE_DL", "DL-kirjekuori"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_EXECUTIVE", "Executive"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "German legal fanfold"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_GERMAN_STD_FANFOLD", "German standard fanfold"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "Japanese chou 3"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "Japanese chou 4"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_LEDGER_TABLOID", "Ledger tabloid"},
        
        // LOCALIZE THIS
        {"PredefinedPageFormat_LEGAL", "Legal"},
        
        
        // LOCALIZE THIS
        {"GradientOrientation_HORIZONTAL", "Vaakasuora"},
        // LOCALIZE THIS
        {"GradientOrientation_HORIZONTAL_INVERSE", "K\u00e4\u00e4nteisesti vaakasuuntainen"},
        // LOCALIZE THIS
        {"GradientOrientation_VERTICAL", "Pystysuora"},
        // LOCALIZE THIS
        {"GradientOrientation_VERTICAL_INVERSE", "K\u00e4\u00e4nteisesti pystysuuntainen"},
        // LOCALIZE THIS
        {"GradientOrientation_DIAGONAL_UP", "Vinottain yl\u00f6s"},
        // LOCALIZE THIS
        {"GradientOrientation_DIAGONAL_UP_INVERSE", "K\u00e4\u00e4nteisesti vinottain yl\u00f6s"},
        // LOCALIZE THIS
        {"GradientOrientation_DIAGONAL_DOWN", "Vinottain alas"},
        // LOCALIZE THIS
        {"GradientOrientation_DIAGONAL_DOWN_INVERSE", "K\u00e4\u00e4nteisesti vinottain alas"},
        
        
        // LOCALIZE THIS
        {"InvalidDrillAction", "Porautumistoimintoa ei voi suorittaa. Poraustoiminnon komento on v\u00e4\u00e4r\u00e4."},
        // LOCALIZE THIS
        {"CannotPerformDrillAction", "Porautumistoimintoa ei voi suorittaa. Parametreja puuttuu kontekstista tai kehotteista."},
        // LOCALIZE THIS
        {"Alerter", "Ilmoitin"},
        // LOCALIZE THIS
        {"InvalidReportPartReference", "Pyydettyj\u00e4 raporttiosia ei voida noutaa. Raporttiosan viitteet ovat virheellisi\u00e4, tai vastaavia tietoja ei en\u00e4\u00e4 ole."},
        
        // LOCALIZE THIS
        {"NoCssException","T\u00e4t\u00e4 asiakirjaa varten ei l\u00f6ydy rekister\u00f6ity\u00e4 CSS:\u00e4\u00e4."},

        // LOCALIZE THIS
        {"SameCssException","Valittu CSS on jo nykyisen asiakirjan k\u00e4yt\u00f6ss\u00e4."},


        // LOCALIZE THIS
        {"InvalidFormulaException", "Kohteen {0} kaavaa {1} ei voi j\u00e4sent\u00e4\u00e4."},
    
        // LOCALIZE THIS
        {"InputFormDocumentBuilderException",   "XML-sy\u00f6tt\u00f6lomakkeiden elementti\u00e4 ei voi luoda."},
        
        // LOCALIZE THIS
        {"InputFormUnfoundNodeException",       "Solmua {0} ei l\u00f6ydy XML:st\u00e4 {1}"},
        
        // LOCALIZE THIS
        {"InputFormCannotCreateNodeException",  "Solmua {0} ei voi luoda."},
        
        // LOCALIZE THIS
        {"InputFormCannotReadAttributeException", "M\u00e4\u00e4ritett\u00e4 {0} ei voi lukea."},
        
        // LOCALIZE THIS
        {"InputFormCannotRemoveInputForm",      "Sy\u00f6tt\u00f6lomaketta, jonka tunnus on {0}, ei voi poistaa."},
        
        // LOCALIZE THIS
        {"InputFormCannotRemoveTarget",         "Kohdetta, jonka tunnus on {0}, ei voi poistaa."},
        
        // LOCALIZE THIS
        {"InputFormTransformerException",       "XML:\u00e4\u00e4 ei voi muuntaa merkkijonoksi."},
        
        // LOCALIZE THIS
        {"InputFormWrongReportIDException",     "Raportin tunnusta {0} ei voi noutaa."},
        
        // LOCALIZE THIS
        {"InputFormCurrentFilterValuesException", "Virhe haettaessa nykyisi\u00e4 suodatinarvoja"},
        
        // LOCALIZE THIS
        {"InvalidInputFormException",           "Sy\u00f6tt\u00f6lomake {0} ei kelpaa: {1}"},
        
        // LOCALIZE THIS
        {"InputFormUpdateDocPropertyException", "Virhe asiakirjan ominaisuuden p\u00e4ivityksess\u00e4 sy\u00f6tt\u00f6lomakkeita varten"},
        
        // LOCALIZE THIS
        {"InputFormSetDocPropertyException", "Asiakirjan ominaisuutta ei voi p\u00e4ivitt\u00e4\u00e4 - raporttitunnus: {0}"},
        
        // LOCALIZE THIS
        {"InputFormCannotMoveToGlobalException", "Sy\u00f6tt\u00f6lomaketta ei voi siirt\u00e4\u00e4 asiakirjaan"},
        
        // LOCALIZE THIS
        {"InputFormCannotMoveToLocalException", "Sy\u00f6tt\u00f6lomaketta ei voi siirt\u00e4\u00e4 nykyiseen raporttiin"},

        // LOCALIZE THIS
        {"InputFormCannotUpdateInputFormException", "Sy\u00f6tt\u00f6lomaketta ei voi p\u00e4ivitt\u00e4\u00e4"},

        // LOCALIZE THIS
        {"CustomElement","Poikkeus toiminnossa, johon liittyy mukautettuja elementtej\u00e4."},

        // LOCALIZE THIS
        {"CustomElementServerList","Poikkeus yritett\u00e4ess\u00e4 saada luetteloa rekister\u00f6idyist\u00e4 kolmannen osapuolen mukautettujen elementtien palvelimista."},

        // LOCALIZE THIS
        {"CustomElementInitialization","Poikkeus haettaessa mukautetun elementin sarjoitettuja tietoja."},

        // LOCALIZE THIS
        {"CustomElementAvailableTypes","Poikkeus haettaessa sy\u00f6tt\u00f6metatietoja mukautetun elementin kolmannen osapuolen palvelusta."},

        // LOCALIZE THIS
        {"CustomElementFeeding","Poikkeus haettaessa sy\u00f6tt\u00f6metatietoja mukautetun elementin kolmannen osapuolen palvelusta."},

        // LOCALIZE THIS
        {"CustomElementInvalidServerInfo","T\u00e4m\u00e4 poikkeus tapahtui, kun Web Intelligence ei l\u00f6yt\u00e4nyt kolmannen osapuolen palvelinta. T\u00e4t\u00e4 kolmannen osapuolen palvelinta ei ehk\u00e4 ole rekister\u00f6ity CMS:\u00e4\u00e4n, tai se on poissa k\u00e4yt\u00f6st\u00e4. Kolmannen osapuolen palvelin saattaa my\u00f6s olla sammutettu."},

        // LOCALIZE THIS
        {"CustomElementInvalidVisualizationType","T\u00e4m\u00e4 poikkeus k\u00e4ynnistet\u00e4\u00e4n, kun nykyisen mukautetun elementin tyyppi\u00e4 ei l\u00f6ydy sen kolmannen osapuolen palvelimesta."},

        // LOCALIZE THIS
        {"CustomElementSetting","Poikkeus haettaessa asetusmetatietoja mukautetun elementin kolmannen osapuolen palvelusta."},

        // LOCALIZE THIS
        {"General","Yleist\u00e4"},
        
        // LOCALIZE THIS
        {"PaletteStyle","Paletti ja tyyli"},

        // LOCALIZE THIS
        {"GeneralDescription","Yleiset ominaisuudet"},

        // LOCALIZE THIS
        {"Palette","P\u00e4\u00e4paletti"},

        // LOCALIZE THIS
        {"PaletteDescription","Mukautetussa elementiss\u00e4 k\u00e4ytett\u00e4v\u00e4 p\u00e4\u00e4paletti."},

        // LOCALIZE THIS
        {"Font","P\u00e4\u00e4fontti"},

        // LOCALIZE THIS
        {"FontDescription","Mukautetun elementin p\u00e4\u00e4fontti."},

        // LOCALIZE THIS
        {"FontName","Nimi"},

        // LOCALIZE THIS
        {"FontNameDescription","Fontin nimi"},

        // LOCALIZE THIS
        {"FontSize","Koko"},

        // LOCALIZE THIS
        {"FontSizeDescription","Fonttikoko"},

        // LOCALIZE THIS
        {"FontBold","Lihavoitu"},

        // LOCALIZE THIS
        {"FontBoldDescription","Lihavoitu"},

        // LOCALIZE THIS
        {"FontItalic","Kursivoitu"},

        // LOCALIZE THIS
        {"FontItalicDescription","Kursivoitu"},

        // LOCALIZE THIS
        {"FontUnderline","Alleviivattu"},

        // LOCALIZE THIS
        {"FontUnderlineDescription","Alleviivattu"},

        // LOCALIZE THIS
        {"FontColor","V\u00e4ri"},

        // LOCALIZE THIS
        {"FontColorDescription","Tekstin v\u00e4ri"},

        // LOCALIZE THIS
        {"NoRightsOnServerGroup","Asiakirjaa ei voi avata riitt\u00e4m\u00e4tt\u00f6mien tietosuojaoikeuksien vuoksi."},
        
        // LOCALIZE THIS
        {"UpdateReportSpecLightException", "Raportin m\u00e4\u00e4rityksen {0} koodin purkamisessa, j\u00e4sennyksess\u00e4 tai k\u00e4yt\u00f6ss\u00e4 tapahtui poikkeus."},
    };

    /**
     * Hands back the key/value table that lookups by key read; it builds nothing and reads no
     * other state.
     */
    @Override
    public Object[][] getContents ()  {
        // The static array itself is returned, not a copy, so every instance and every caller
        // share one table and must treat its rows as read-only.
        return CONTENTS;
    }
}
