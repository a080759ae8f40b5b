/*
 * Supplies the Kazakh-language texts for the library's error messages, labels and names as a fixed
 * table of key and text pairs, handed out through getContents. The table is built once, in a
 * static array, when the class initialises, and this class never alters it afterwards. Callers
 * look up a text by the string key in the first column of a row and get the text in the second
 * column. Some texts contain numbered placeholders such as {0} and {1}, which a caller fills with
 * arguments when it builds the final message. Others, such as the page format names and the font
 * labels, are plain strings with no placeholders.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Overrides only getContents and declares no other members besides the table, so any lookup,
 * caching or fallback behaviour for missing keys belongs to REBean or its ancestors. Adding or
 * changing a text therefore means editing only the table below. This class has no constructor
 * logic, so nothing here runs per instance; the table work happens once, during class
 * initialisation.
 */
public class REBean_kk extends REBean {

    private final static Object[][] CONTENTS = { 

        {"InvalidSectionPathFormat", "Бөлім жолының пішімі жарамсыз."},
        {"InvalidSectionPath", "Бөлім жолы жарамсыз."},
        {"InvalidArray", "Массив бұл мәнмәтінде жарамсыз."},
        {"InvalidLovType", "LovType аргументі бұл мәнмәтінде жарамсыз."},
        {"InvalidBatchSize", "Топтама көлемі теріс немесе нөл мәнді болмауы керек."},
        {"InvalidOutputFormatType", "OutputFormatType аргументі бұл мәнмәтінде жарамсыз."},        

        //REBean exceptions
        {"XmlWriteException", "Web Intelligence серверіне жіберу үшін хабар құрылған жоқ. Әкімшіге хабарласыңыз."},
        {"ServerCommException", "Web Intelligence сервері шақырылған жоқ. Әкімшіге хабарласыңыз."},
        {"ClassLoadError", "Қажетті компонент жүктелген жоқ. Әкімшіге хабарласыңыз."},
        {"ServerXmlInvalid", "Web Intelligence серверінен жарамсыз XML қайтарылды. Әкімшіге хабарласыңыз."},
        {"StorageGetFromFail", "Құжатты қойма маркерінен шығару кезінде қате шықты."},
        {"StorageGetFromObsolete", "Өткізілген маркері ескірген құжатты шығару мүмкін емес."},
        {"StorageGetFromMalformed", "Өткізілген маркері жарамсыз құжатты шығару мүмкін емес."},
        {"StorageGetFail", "SDK - құжаттың шығыс файлы алынған жоқ."},
        {"CouldNotReachServer", "Web Intelligence серверіне кіру мүмкін емес. Әкімшіге хабарласыңыз."},

        {"ArgumentExceptionPattern", "{0}: {1}"},
        {"ArgumentOutOfRange", "Аргумент ауқымнан тыс."},

        {"UserInputForPrompt", "Сұрауда ұсыныс көрсетілуі үшін, пайдаланушы дерек енгізуі керек."},
        {"UserInputForContext", "Сұрау үшін универс мәнмәтінін таңдау үшін, пайдаланушы дерек енгізуі керек."},
        {"TooManyOperands", "Бұл оператор үшін тым көп операнд берілген."},
        {"NotEnoughOperands", "Бұл оператор үшін берілген операнд саны жеткіліксіз."},
        {"FltrNoPrompts", "Есеп деңгейінде жасалған сүзгілерде ұсыныстар болмайды."},
        {"FltrNoPrecondOperand", "Алдын ала анықталған шарттармен операторлар және операндтарды өзгерту мүмкін емес."},
        {"NoFcOperand", "FilterConditionOperand жоқ."},
        {"LikeOperatorOnNonText", "LIKE және NOT_LIKE операторлары тек ObjectType.TEXT нысандарында рұқсат етілген."},
        {"IllegalOperatorOnDocFilter", "Көрсетілген операторды құжат сүзгісіне қолдану мүмкін емес."},
        {"UnableToAttachALov", "Байланысты бастапқы нысанында мәндер тізімі жоқ ұсынысқа мәндер тізімін тіркеу мүмкін емес."},
        {"IncompatibleObjsComparison", "Сүзгі шарттарының салыстырмасында сәйкес келмейтін дереккөз нысандары бар."},

        {"ObjectNameMask", "=????"},

        {"ExprNotInAxis", "Өрнек осьте жоқ."},
        {"OnlyMeasureObj", "Бұл осьте көрсеткіш нысандарына ғана рұқсат етілген."},
        {"MeasureInSection", "Көрсеткіште бөлім негізін құру мүмкін емес."},
        {"TwoExprInSection", "Бөлімнің осіне бірден артық өрнек қосу мүмкін емес."},
        {"CircularAttachment", "Циркулярлық тіркемелерге тыйым салынған."},
        {"ExprNotInCell", "Өрнек кесте ұяшығының өрнегінен өзгеше."},
        {"AttachDifferentContainer", "Бір ReportElementContainer ішінде орналаспаған элементтерге тіркеу мүмкін емес."},    
        {"HorAttachmentOnSection", "Бөлімде көлденең тіркеме жасауға рұқсат етілмеген."},
        {"CannotRemoveBody", "Кестенің негізгі бөлігіндегі барлық қатарлар мен бағандарды жоюға рұқсат етілмеген. Кемінде бір қатар мен бағанды қалдыру керек."},
        {"OnlyDimensionObj", "Бұл осьте тек өлшем және мәлімет нысандарына рұқсат берілген."},
        {"NoAdditionalObj", "Блок пішінінде негізделген блоктың осіне қосымша нысан енгізуге болмайды."},
        {"DoubleSideAttachment", "Бұл есеп элементінің екі жақты тіркемесі бола алмайды."},
        
        //Table Exceptions
        {"CellRemoved", "Ұяшық өз кестесінен жойылған."},
        {"EmptyQuery", "Бос сұрауды орындауға болмайды."},
        {"CannotDeleteLastDP", "Соңғы дерек провайдерін жою мүмкін емес."},
        {"DPNameExists", "Аты мұндай дерек провайдері бұрыннан бар."},

        {"UncompatibleCombinedQueries", "Құрама сұрауларда сәйкес келмейтін нәтиже нысандары бар."},
        {"AreCombinedQueries", "Құрама сұрауларды алу үшін DataProvider.getQuery() пайдалану мүмкін емес."},

        {"NotEnoughDSObjects", "Өрнекті жою үшін дереккөз нысандары жеткіліксіз."},
        {"DSObjectNameExists", "Сілтеме жасау мүмкін емес. Аты ({0}) деген сілтеме бұрыннан бар."},

        //Custom Sort Exceptions
        {"OutOfRangeWhileUpdting", "Көлемі рұқсат етілген шамадан асатындықтан, CustomSortLov жаңа мәндер тізімімен жаңартыла алмайды."},
        {"OutOfRangeWhileCreating", "Есеп өрнегінің мәндер тізімі CustomSortLov үшін рұқсат етілген шамадан үлкен болғанда, CustomSortLov жасау мүмкін емес."},
        {"OutOfRangeWhileEditing", "Есеп өрнегінің мәндер тізімі CustomSortLov үшін рұқсат етілген шамадан үлкен болғанда, CustomSortLov өңдеу мүмкін емес."},

        //other server excetions
        {"SessionInitFail", "SDK - сервер сеансының инициализациясы жасалған жоқ."},
        {"UnableToLoadSessionTypeProperties", "sessiontype.properties файлын жүктеп алу мүмкін емес."},
        {"SessionTimeOut", "Web Intelligence сеансы жарамсыз болып қалды."},
        {"CouldNotWriteStream", "Шығыс ағыны жазылған жоқ. Әкімшіге хабарласыңыз."},

        //Engine exceptions
        {"EngineTransformer", "SDK - XML TRANSFORMER алынған жоқ."},
        {"ConfigTempFail", "webi.properties файлынан уақытша каталог алынған жоқ. Әкімшіге хабарласыңыз."},
        {"DPResultFail", "SDK - DP нәтижесі алынған жоқ."},
        {"DrillSerialize", "SDK - тәптіштеу үшін XML серияланған жоқ."},
        {"DrillXml", "SDK - XML Factory жасалған жоқ."},
        {"EngineTranslet", "SDK - транслет данасы жасалған жоқ."},
        {"StorageCreateFail", "SDK - уақытша каталогтан қойма файлы жасалған жоқ."},
        {"ViewParser", "SDK - XML талдау модулінің ид. алынған жоқ."},
        {"ViewTransform", "SDK - XML пішімі HTML пішіміне түрленген жоқ."},
        {"OutOfMemory", "Мазмұн алынған жоқ; жад орны жеткіліксіз. Әкімшіге хабарласыңыз."},

        //recordset excetions
        {"RecordsetCacheError", "Кэш файлына кіру кезінде қателер шықты."},
        {"InvalidPromptOperation", "Ұсыныстармен жарамсыз операция туралы ескертеді."},

        {"InvalidComparisonOperator", "Салыстыру операторының мәні \"ANY\" болуы тиіс."},

        //Padding
        {"DifferentPaddingValues", "Сұралған аралық (басы/соңы немесе сол жақ/оң жақ) үшін әртүрлі мәндер берілген"},
        
        //Alerter
        {"AlerterIDInvalid", "Ескертуші идентификаторы дұрыс емес."},
        
        //Variable
        {"InvalidVariableQualification", "Айнымалы біліктілігі дұрыс емес: {0}."},
        {"FormulaAsVariableDimension", "Формуласы байланысты өлшемдікі сияқты айнымалыны жасау мүмкін емес: {0}."},
        {"VariableDimensionNotDimension", "Өлшем емес: {0}."},
        {"VariableNameExists", "Айнымалы аты қолданыста бар: {0}."},
        

        {"RecordSetIsClosed", "Жазбалар жинағы жабық."},

        {"SectionHeaderName", "Бөлім:"},
  
        {"FormulaOnDocFilter", "Формула бойынша құжат сүзгісін жасау мүмкін емес."},
        {"CouldNotHandleReportElementCopy", "Бұл контейнердегі есеп элементін көшіру мүмкін емес."},
        {"CommentTextTooLong", "Түсіндірмеңіз тым ұзын. {0} байттан аспауы керек."},
        {"EmptyCommentText", "Бос немесе ішінде тек бос орындары бар түсіндірмелер жасауға болмайды."},
        {"Block", "Блок"},
        {"Cell", "Ұяшық"},
        {"Comment", "Түсіндірме"},
        {"InvalidServerProtocolVersion", "Сервер нұсқасы бұл клиент нұсқасына сәйкес келмейді. BusinessObjects әкімшісіне хабарласыңыз."},
        //Function Labels
        {"CountLabel","Саны:"},
        {"MinLabel","Ең азы:"},
        {"MaxLabel","Ең көбі:"},
        {"SumLabel","Қосынды:"},
        {"TotalLabel","Жалпы:"},
        {"PercentLabel","Пайыз:"},
        {"AverageLabel","Орташа:"},
        {"PercentHeader","Пайыз"},
        //Query Exceptions
        {"UnableFetchInRandomOrder","Құрама сұраулар кездейсоқ ретпен алу режиміне сәйкес келмейді."},
        {"InavalidPathIndex", "Жарамсыз жол: индекс={0}, өлшем={1}."},
        {"MapPath", "SDK - есеп картасы үшін жарамсыз жол"},
        {"SamplingIncompatibleWithCombinedQuery", "Құрама сұраулар осылған сынақ режиміне сәйкес келмейді."},
        {"OutRowColumnAttachment", "Қатар немесе баған мәндері өзгеше элемент тіркеуге тыйым салынады."},
        {"BreakNotFoundInTable", "Бұл кестеде үзіліс анықталмаған."},

        //Alerter
        {"InvalidResourceStream", "Көрсетілген ағыннан {0} байт оқылған жоқ."},
        {"AlerterNotInDictionary", "Ескертуші бұл құжатта анықталмаған."},

        //Track Data changes
        {"IllegalTrackDataChangeState", "Дерек өзгерістерін қадағалау әрекетін орындау үшін дерек өзгерістерін қадағалау режимі қосылып тұруы керек."},
        
        //Restrictions
        {"RestrictionViolation", "Берілген өрнек арнаның бір шектеуін бұзады."},
        
        {"VisualizationFramework", "Бейнелеу ұйытқы бағдарламасында ерекше жағдай орын алды."}, 
        {"NoAxisForFeed", "Берілген арна үшін ось табылмады."},
        {"RenderSampleVisualization", "Бейнелеу ұйытқы бағдарламасы үлгіні көрсете алмайды."},
        {"IllegalDrillState", "Тәптіштеу әрекеттерін орындау үшін тәптіштеу режимі қосылып тұруы керек"},
       
        {"ReportTitle", "Есеп атауы"},
        {"ReportName", "Есеп"},
        {"PredefinedPageFormat_A4", "A4"},
        {"PredefinedPageFormat_A3", "A3"},
        {"PredefinedPageFormat_A2", "A2"},
        {"PredefinedPageFormat_A1", "A1"},
        {"PredefinedPageFormat_A0", "A0"},
        {"PredefinedPageFormat_LETTER", "Letter"},
        {"PredefinedPageFormat_SIX_3_4_ENVELOPE", "No. Six 3/4 envelope"},
        {"PredefinedPageFormat_A5", "A5"},
        {"PredefinedPageFormat_A6", "A6"},
        {"PredefinedPageFormat_B4", "B4"},
        {"PredefinedPageFormat_B4_JIS", "B4 Japanese Industrial Standards (JIS)"},
        {"PredefinedPageFormat_B5", "B5"},
        {"PredefinedPageFormat_B5_JIS", "B5 Japanese Industrial Standards (JIS)"},
        {"PredefinedPageFormat_ENVELOPE_9", "No. 9 Envelope"},
        {"PredefinedPageFormat_ENVELOPE_C5", "C5 Envelope"},
        {"PredefinedPageFormat_ENVELOPE_C6", "C6 Envelope"},
        {"PredefinedPageFormat_ENVELOPE_DL", "DL Envelope"},
        {"PredefinedPageFormat_EXECUTIVE", "Executive"},
        {"PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "German legal fanfold"},
        {"PredefinedPageFormat_GERMAN_STD_FANFOLD", "German standard fanfold"},
        {"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "Japanese chou 3"},
        {"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "Japanese chou 4"},
        {"PredefinedPageFormat_LEDGER_TABLOID", "Ledger tabloid"},
        {"PredefinedPageFormat_LEGAL", "Legal"},
        {"GradientOrientation_HORIZONTAL", "Көлденең"},
        {"GradientOrientation_HORIZONTAL_INVERSE", "Көлденеңінен аударылған"},
        {"GradientOrientation_VERTICAL", "Тік"},
        {"GradientOrientation_VERTICAL_INVERSE", "Тігінен аударылған"},
        {"GradientOrientation_DIAGONAL_UP", "Көлбеу жоғары қарай"},
        {"GradientOrientation_DIAGONAL_UP_INVERSE", "Көлбеу жоғары қарай аударылған"},
        {"GradientOrientation_DIAGONAL_DOWN", "Көлбеу төмен қарай"},
        {"GradientOrientation_DIAGONAL_DOWN_INVERSE", "Көлбеу төмен қарай аударылған"},
        
        {"InvalidDrillAction", "Тәптіштеу әрекетін орындау мүмкін емес, тәптіштеу әрекетінің пәрмені дұрыс емес."},
        {"CannotPerformDrillAction", "Тәптіштеу әрекетін орындау мүмкін емес. Мәнмәтінде немесе ұсыныста жетіспейтін параметрлер бар."},
        
        {"Alerter","Ескерту құралы"},
        
        {"InvalidReportPartReference", "Сұралған есеп бөлім(дер)ін шығару мүмкін емес. Не есеп бөлімінің сілтемелері дұрыс емес, не тиісті дерек жойылған."},
        
        {"NoCssException", "Бұл құжатқа тіркелген CSS табылмады."},
        {"SameCssException", "Таңдалған CSS осы құжатта бұрыннан пайдаланылады."},
        {"InvalidFormulaException", "{0} {1} формуласын талдау мүмкін емес."},
        
        {"InputFormDocumentBuilderException", "XML InputForms элементі жасалмайды."},
        {"InputFormUnfoundNodeException", "{1} XML ішінен {0} түйіні табылған жоқ"},
        {"InputFormCannotCreateNodeException", "{0} түйіні жасалған жоқ."},
        {"InputFormCannotReadAttributeException", "{0} атрибутын оқу мүмкін емес."},
        {"InputFormCannotRemoveInputForm", "Идентификаторы {0} деген енгізбені жою мүмкін емес."},
        {"InputFormCannotRemoveTarget", "Идентификаторы {0} деген мақсатты нысанды жою мүмкін емес."},
        {"InputFormTransformerException", "XML жолға түрленбейді."},
        {"InputFormWrongReportIDException", "Есеп идентификаторы шығарылмайды: {0}."},
        {"InputFormCurrentFilterValuesException", "Ағымдағы сүзгі мәндерін алу қатесі"},
        {"InvalidInputFormException", "{0} енгізу формасы жарамсыз: {1}"},
        {"InputFormUpdateDocPropertyException", "Енгізу формалары үшін құжат сипатын жаңарту қатесі"},
        {"InputFormSetDocPropertyException", "{0} есеп ид. үшін құжатты жаңарту мүмкін емес"},
        {"InputFormCannotMoveToGlobalException", "Енгізу формасын құжатқа жылжыту мүмкін емес"},
        {"InputFormCannotMoveToLocalException", "Енгізу формасын осы есепке жылжыту мүмкін емес"},
        {"InputFormCannotUpdateInputFormException", "Енгізу формасын жаңарту мүмкін емес"},
        
        {"CustomElement", "Пайдаланушы айқындайтын элементтерді қамтитын әрекет кезінде ерекше жағдай орын алды."},
        {"CustomElementServerList", "Үшінші жақ пайдаланушы айқындайтын элементінің тіркелген серверлері тізімін алу әрекеті кезінде ерекше жағдай орын алды."},
        {"CustomElementInitialization", "Пайдаланушы айқындайтын элементтің сериаланған ақпаратын шығару кезінде ерекше жағдай орын алды."},
        {"CustomElementAvailableTypes", "Пайдаланушы айқындайтын элементтің үшінші жақ қызметінен толтыру метадерегін шығару кезінде ерекше жағдай орын алды."},
        {"CustomElementFeeding", "Пайдаланушы айқындайтын элементтің үшінші жақ қызметінен толтыру метадерегін шығару кезінде ерекше жағдай орын алды."},
        {"CustomElementInvalidServerInfo", "Web Intelligence үшінші жақ серверін орналастыра алмаған кезде ерекше жағдай орын алды. Осы үшінші жақ серверін CMS ішінде тіркеу немесе өшіру мүмкін емес. Үшінші жақ серверін де өшіруге болады."},
        {"CustomElementInvalidVisualizationType", "Бұл ерекше жағдай бар CustomElement түрі үшінші тарап серверінен табылмаған кезде орын алады."},
        {"CustomElementSetting", "Пайдаланушы айқындайтын элементтің үшінші жақ қызметінен параметрлер метадерегін шығару кезінде ерекше жағдай орын алды."},
        {"General", "Жалпы"},
        {"PaletteStyle", "Палитра және стиль"},
        {"GeneralDescription", "Жалпы сипаттар"},
        {"Palette", "Негізгі палитра"},
        {"PaletteDescription", "Пайдаланушы айқындайтын элементте пайдаланылатын негізгі палитра."},
        {"Font", "Негізгі қаріп"},
        {"FontDescription", "Пайдаланушы айқындайтын элементтің негізгі қарпі."},
        {"FontName", "Name"},
        {"FontNameDescription", "Қаріп атауы"},
        {"FontSize", "Өлшем"},
        {"FontSizeDescription", "Қаріп өлшемі"},
        {"FontBold", "Қалың"},
        {"FontBoldDescription", "Қалың"},
        {"FontItalic", "Қиғаш"},
        {"FontItalicDescription", "Қиғаш"},
        {"FontUnderline", "Астын сызу"},
        {"FontUnderlineDescription", "Астын сызу"},
        {"FontColor", "Түс"},
        {"FontColorDescription", "Мәтін түсі"},
        //General report errors
        {"NoRightsOnServerGroup", "Қауіпсіздік өкілеттіліктері жеткіліксіз болғандықтан құжатты ашу мүмкін емес."},
        {"UpdateReportSpecLightException", "{0} есеп сипаттамасын кодсыздандыру, синтаксистік талдау жасау немесе қолдану кезінде ерекше жағдай орын алды."}

    };
    
    /** {@inheritDoc} */
    @Override
    public Object[][] getContents() {
        // Returns the static CONTENTS array itself rather than a copy, so every call yields the
        // same reference. Because Java arrays are mutable, a change made through that reference to
        // any row would be seen by all later callers and by anything already built from the array.
        return CONTENTS;
    }
}
