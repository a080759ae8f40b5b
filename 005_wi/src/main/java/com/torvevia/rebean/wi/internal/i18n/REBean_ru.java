/*
 * Supplies Russian display strings for the rebean Web Intelligence layer as a table of key and
 * text pairs, handed out through getContents. The keys cover error messages about section paths,
 * filters, storage tokens, sessions, drilling, input forms and custom elements, plus labels for
 * aggregates, page formats, gradient orientations and custom-element property panels. The class
 * holds no logic of its own: one static array is built when the class is initialised and is
 * returned unchanged by every getContents call. How a key is looked up and how a text is formatted
 * is decided by REBean and its callers, not here. Some texts carry zero-based placeholders such as
 * {0} and {1} in the style of java.text.MessageFormat.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Adds nothing to REBean except the contents table and its accessor, so any lookup or fallback
 * behaviour comes from the parent. The _ru suffix follows the base-name-plus-locale naming that
 * java.util.ResourceBundle uses for a Russian variant. Renaming the class, or moving it out of
 * this package, would break that match for any code that finds the class by base name and locale.
 */
public class REBean_ru extends REBean 
{

/**
 * Each row is a two-element array: the key comes first and the Russian text second. The key, not
 * the text, identifies a message, so a row whose key is respelled no longer answers a lookup that
 * uses the old spelling, even an odd one such as InavalidPathIndex or OutOfRangeWhileUpdting. Rows
 * such as CountLabel or PercentHeader end with a comma inside their braces. Java ignores a
 * trailing comma in an array initializer, so those rows still have length two. Being static and
 * final, the array is built once and its reference cannot change, but its rows stay writable.
 */
private static final Object[][] CONTENTS = {

      {
            "InvalidSectionPathFormat",
            "Формат пути к разделу не допустим." 
      },
      {
            "InvalidSectionPath",
            "Недопустимое значение пути к разделу."
      },
      {
            "InvalidArray",
            "В указанном контексте массив не допустим." 
      },
      {
            "InvalidLovType",
            "Аргумент LovType не допустим в данном контексте." 
      },
      {
            "InvalidBatchSize",
            "Размер пакета не может быть отрицательным или равным нулю." 
      },
      {
            "InvalidOutputFormatType",
            "Аругмент OutputFormatType не допустим в данном контексте."
      },
      {
            "XmlWriteException",
            "Сбой при создании сообщения для отправки на сервер Web Intelligence. Обратитесь к администратору."
      },
      {
            "ServerCommException",
            "Сбой при вызове сервера Web Intelligence. Обратитесь к администратору."
      },
      {
            "ClassLoadError",
            "Не удалось загрузить необходимый компонент. Обратитесь к администратору."
      },
      {
            "ServerXmlInvalid",
            "Сервер Web Intelligence вернул недопустимый XML. Обратитесь к администратору."
      },
      {
            "StorageGetFromFail",
            "Ошибка при извлечении документа из лексемы хранения."
      },
      {
            "StorageGetFromObsolete",
            "Невозможно  извлечь документ с переданной устаревшей лексемой." 
      },
      {
            "StorageGetFromMalformed",
            "Невозможно извлечь документ с переданной неправильно сформированной лексемой." 
      },
      {
            "StorageGetFail",
            "SDK - сбой при получении выходного файла документа." 
      },
      {
            "CouldNotReachServer",
            "Доступ к серверу Web Intelligence невозможен. Обратитесь к администратору." 
      },
      {
            "ArgumentExceptionPattern",
            "{0}: {1}" 
      },
      {
            "ArgumentOutOfRange",
            "Аргумент за пределами диапазона." 
      },
      {
            "UserInputForPrompt",
            "Для подсказки в запросе необходим ввод данных пользователем." 
      },
      {
            "UserInputForContext",
            "Для выбора контекста юниверса для запроса требуется ввод информации пользователем." 
      },
      {
            "TooManyOperands",
            "Слишком много операндов для текущего оператора." 
      },
      {
            "NotEnoughOperands",
            "Недостаточное количество операндов для текущего оператора." 
      },
      {
            "FltrNoPrompts",
            "Невозможно использовать подсказки в фильтрах, созданных на уровне отчета." 
      },
      {
            "FltrNoPrecondOperand",
            "Изменение операторов и операндов в заданных условиях не возможно." 
      },
      {
            "NoFcOperand",
            "Пропущенный операнд условия фильтрации." 
      },
      {
            "LikeOperatorOnNonText",
            "Операторы LIKE и NOT_LIKE разрешены только в объектах ObjectType.TEXT." 
      },
      {
            "IllegalOperatorOnDocFilter",
            "Указанный оператор не может применяться для фильтрации документов." 
      },
      {
            "UnableToAttachALov",
            "Не удалось прикрепить список значений к подсказке, связанный исходный объект которой не обладает списком значений." 
      },
      {
            "IncompatibleObjsComparison",
            "Некоторые объекты источников данных в сравнениях условия фильтрации несовместимы." 
      },
      {
            "ObjectNameMask",
            "=????"
      },
      {
            "ExprNotInAxis",
            "Выражение не находится на оси."
      },
      {
            "OnlyMeasureObj",
            "На данной оси могут располагаться только объекты показателей."
      },
      {
            "MeasureInSection",
            "Раздел не может быть основан на показателе."
      },
      {
            "TwoExprInSection",
            "Не удается добавить более одного выражения на ось раздела."
      },
      {
            "CircularAttachment",
            "Круговые вложения запрещены."
      },
      {
            "ExprNotInCell",
            "Выражение отличается от выражения в ячейке таблицы."      
      },
      {
            "AttachDifferentContainer",
            "Невозможно выполнить прикрепление к элементам, не находящимся в том же элементе ReportElementContainer."      
      },
      {
            "HorAttachmentOnSection",
            "Создание горизонтального вложения на раздел не разрешено."      
      },
      {
            "CannotRemoveBody",
            "Удаление всех строк и столбцов таблицы не допустимо.  В таблице должны остаться не менее одной строки и одного столбца."      
      },          
      {
            "OnlyDimensionObj",
            "На данной оси могут располагаться только объекты измерений и атрибутов."
      },
      {
            "NoAdditionalObj",
            "Добавление дополнительных объектов на ось блока, выполненного на основании формы блока, не возможно."      
      },
      {
            "DoubleSideAttachment",
            "Этот элемент отчета не может иметь двустороннее добавление."
      },
      {
            "CellRemoved",
            "Удаление ячейки таблицы выполнено успешно."      
      },
      {
            "EmptyQuery",
            "Выполнение пустого запроса не допустимо."      
      },
      {
            "CannotDeleteLastDP",
            "Невозможно удалить последнего поставщика данных."   
      },
      {
            "DPNameExists",
            "Поставщик данных с данным именем уже существует."      
      },
      {
            "UncompatibleCombinedQueries",
            "В комбинированных запросах присутствуют несовместимые объекты результата."      
      },
      {
            "AreCombinedQueries",
            "Невозможно использовать DataProvider.getQuery() для получения комбинированных запросов."      
      },
      {
            "NotEnoughDSObjects",
            "Недостаточно объектов источников данных для удаления выражения."      
      },
      {
            "DSObjectNameExists",
            "Невозможно создать ссылку с уже существующим именем ({0})."      
      },
      {
            "OutOfRangeWhileUpdting",
            "Не удается обновить CustomSortLov новым списком значений, размер которого превышает поддерживаемый размер." 
      },
      {
            "OutOfRangeWhileCreating",
            "не удается создать CustomSortLov, когда размер LOV выражения отчета превышает поддерживаемый размер CustomSortLov."
      },
      {
            "OutOfRangeWhileEditing",
            "Не удается редактировать CustomSortLov, если размер LOV выражения отчета превышает поддерживаемый размер CustomSortLov."
      },
      {
            "SessionInitFail",
            "SDK - сбой при инициализации сеанса сервера."
      },
      {
            "UnableToLoadSessionTypeProperties",
            "Не удалось загрузить файл sessiontype.properties."
      },
      {
            "SessionTimeOut",
            "Время действия сеанса Web Intelligence истекло."
      },
      {
            "CouldNotWriteStream",
            "Не удалось выполнить запись в выходной поток. Обратитесь к администратору."
      },
      {
            "EngineTransformer",
            "SDK - сбой при получении XML TRANSFORMER."
      },
      {
            "ConfigTempFail",
            "Сбой при получении временного каталога из файла webi.properties. Обратитесь к администратору."
      },
      {
            "DPResultFail",
            "SDK - сбой при получении результата DP."
      },
      {
            "DrillSerialize",
            "SDK - сбой при сериализации XML для детализации."
      },
      {
            "DrillXml",
            "SDK - сбой при создании XML Factory."
      },
      {
            "EngineTranslet",
            "SDK - сбой при создании экземпляра транслета."
      },
      {
            "StorageCreateFail",
            "SDK - сбой при создании файла хранилища из временного каталога."
      },
      {
            "ViewParser",
            "SDK - сбой при получении идентификатора модуля разбора XML."
      },
      {
            "ViewTransform",
            "SDK - сбой при преобразовании XML в HTML."
      },
      {
            "OutOfMemory",
            "Не удалось получить содержимое; недостаточно памяти. Обратитесь к администратору."
      },
      {
            "RecordsetCacheError",
            "При обращении к файлу кэша обнаружены ошибки."
      },
      {
            "InvalidPromptOperation",
            "Указывает на недопустимую операцию с подсказками."
      },
      {
            "InvalidComparisonOperator",
            "Оператор сравнения должен иметь значение ANY."
      },
      {
            "DifferentPaddingValues",
            "Разные значения для требуемой нумерации страниц (вверху/внизу или слева/справа)."
      },
      {
            "AlerterIDInvalid",
            "Ид. сигнализатора недопустим."
      },
      {
            "InvalidVariableQualification",
            "Недопустимая квалификация переменной: {0}."
      },
      {
            "FormulaAsVariableDimension",
            "Невозможно создать переменную с помощью формулы как связанное измерение: {0}."
      },
      {
            "VariableDimensionNotDimension",
            "Не измерение: {0}."
      },
      {
            "VariableNameExists",
            "Имя переменной уже используется: {0}."
      },
      {
            "RecordSetIsClosed",
            "Набор записей закрыт."
      },
      {"SectionHeaderName",
            "Раздел:"
      },
      {
            "FormulaOnDocFilter",
            "Невозможно создать фильтр документа по формуле."
      },
      {
            "CouldNotHandleReportElementCopy",
            "Не удалось копировать элемент отчета в этот контейнер."
      },
      {
            "CommentTextTooLong",
            "Слишком длинный комментарий. Допустимо не более {0} байт."
      },
      {
            "EmptyCommentText",
            "Нельзя создавать пустые комментарии или комментарии, содержащие только пробелы."
      },
      {
            "Block",
            "Блокировать"
      },
      {
            "Cell",
            "Ячейка"
      },
      {
            "Comment",
            "Комментарий"
      },
      {
            "InvalidServerProtocolVersion",
            "Данная версия сервера несовместима с данной версией клиента. Обратитесь к администратору BusinessObjects."
      },
      {
            "CountLabel",
            "Число:",
      },
      {
            "MinLabel",
            "Минимум:",
      },
      {
            "MaxLabel",
            "Максимум:",
      },
      {
            "SumLabel",
            "Сумма:",
      },
      {
            "TotalLabel",
            "Итог:",
      },
      {
            "PercentLabel",
            "Процент:",
      },
      {
            "AverageLabel",
            "Среднее:",
      },
      {
            "PercentHeader",
            "Процент",
      },
      {
            "UnableFetchInRandomOrder",
            "Комбинированные запросы не совместимы с режимом извлечения в случайном порядке."
      },
      {
            "InavalidPathIndex",
            "Недопустимый путь: индекс={0}, размер={1}.",
      },
      
      { "MapPath",
        "SDK - недопустимый путь для карты отчета"
      },
      {
          "SamplingIncompatibleWithCombinedQuery",
           "Комбинированные запросы не совместимы с включенным режимом выборки."
      },      
      
      { "OutRowColumnAttachment",
        "Запрещено прикрепление к элементу с другими значениями строки или столбца."
      },
      
      { "BreakNotFoundInTable",
        "Разрыв не определен в текущей таблице."
      },
      
      {
        "InvalidResourceStream",
        "Не удалось прочитать {0} байт из заданного потока."
      },
      {
    	"AlerterNotInDictionary",
    	"Сигнализатор не определен в текущем документе."
      },
      {
        	"IllegalTrackDataChangeState",
        	"Режим изменения данных трассировки должен быть активен для выполнения изменения данных трассировки."
      },
      { "RestrictionViolation",
        "Заданное выражение не удовлетворяет одному из ограничений потока."          
      },
      { "VisualizationFramework",
        "Произошло исключение на платформе визуализации."          
      },
      {
        "NoAxisForFeed",
           "Для заданного потока отсутствует ось."          
      },
      { "RenderSampleVisualization",
        "Платформа визуализации не может восстановить образец."          
      },
      {
        "IllegalDrillState",
        "Режим детализации должен быть активирован для выполнения детализации"          
      },
            {
            "ReportTitle",
            "Заголовок отчета"
      },
      {
            "ReportName",
            "Отчет"
      },
      {
            "PredefinedPageFormat_A4",
            "A4"
      },
      {
            "PredefinedPageFormat_A3",
            "A3"
      },
      {
            "PredefinedPageFormat_A2",
            "A2"
      },
      {
            "PredefinedPageFormat_A1",
            "A1"
      },
      {
            "PredefinedPageFormat_A0",
            "A0"
      },
      {
            "PredefinedPageFormat_LETTER",
            "Letter"
      },
      {
            "PredefinedPageFormat_SIX_3_4_ENVELOPE",
            "No. Six 3/4 envelope"
      },
      {
            "PredefinedPageFormat_A5",
            "A5"
      },
      {
            "PredefinedPageFormat_A6",
            "A6"
      },
      {
            "PredefinedPageFormat_B4",
            "B4"
      },
      {
            "PredefinedPageFormat_B4_JIS",
            "B4 Japanese Industrial Standards (JIS)"
      },
      {
            "PredefinedPageFormat_B5",
            "B5"
      },
      {
            "PredefinedPageFormat_B5_JIS",
            "B5 Japanese Industrial Standards (JIS)"
      },
      {
            "PredefinedPageFormat_ENVELOPE_9",
            "No. 9 Envelope"
      },
      {
            "PredefinedPageFormat_ENVELOPE_C5",
            "Конверт C5"
      }, 
      {
            "PredefinedPageFormat_ENVELOPE_C6",
            "Конверт C6"
      }, 
      {
            "PredefinedPageFormat_ENVELOPE_DL",
            "Конверт DL"
      }, 
      {
            "PredefinedPageFormat_EXECUTIVE",
            "Executive"
      }, 
      {
            "PredefinedPageFormat_GERMAN_LEGAL_FANFOLD",
            "German legal fanfold"
      }, 
      {
            "PredefinedPageFormat_GERMAN_STD_FANFOLD",
            "German standard fanfold"
      }, 
      {
            "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3",
            "Japanese chou 3"
      }, 
      {
            "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4",
            "Japanese chou 4"
      }, 
      {
            "PredefinedPageFormat_LEDGER_TABLOID",
            "Ledger tabloid"
      }, 
      {
            "PredefinedPageFormat_LEGAL",
            "Legal"
      },
     {
            "GradientOrientation_HORIZONTAL",
            "Горизонтальная"
     }, 
     {
            "GradientOrientation_HORIZONTAL_INVERSE",
            "Горизонтальная инвертированная"
     },  
     {
            "GradientOrientation_VERTICAL",
            "Вертикальная"
     },
     {
            "GradientOrientation_VERTICAL_INVERSE",
            "Вертикальная инвертированная"
     },
     {
            "GradientOrientation_DIAGONAL_UP",
            "По диагонали вверх"
     }, 
     {
            "GradientOrientation_DIAGONAL_UP_INVERSE",
            "Инвертированная по диагонали вверх"
     },
     {
            "GradientOrientation_DIAGONAL_DOWN",
            "По диагонали вниз"
     }, 
     {
            "GradientOrientation_DIAGONAL_DOWN_INVERSE",
            "Инвертированная по диагонали вниз"
     },
     {
            "InvalidDrillAction",
            "Не удается выполнить детализацию, неверная команда детализации."
    },
     {
        "CannotPerformDrillAction",
        "Невозможно выполнить переход по иерархии, так как отсутствуют параметры контекста или подсказок."
    },
    {
        "Alerter",
        "Сигнализатор"
    },
    {
        "InvalidReportPartReference",
        "Не удается извлечь требуемые части отчета. Либо ссылки на части отчета недопустимы, либо соответствующие данные больше не существуют."
    },
    {
        "NoCssException",
        "Не удается найти CSS, зарегистрированный для этого документа."

    },
    {
        "SameCssException",
        "Выбранный CSS уже используется в текущем документе."
    },
    {
        "InvalidFormulaException",
        "Не удается выполнить синтаксический разбор формулы {0} {1}."
    },
    {
        "InputFormDocumentBuilderException",
        "Не удается создать XML-элемент InputForms."
    },
    {
        "InputFormUnfoundNodeException",
        "Не найден узел {0} в XML-файле: {1}"
    },
    {
        "InputFormCannotCreateNodeException",
        "Не удалось создать узел {0}."
    },
    {
        "InputFormCannotReadAttributeException",
        "Не удалось считать атрибут {0}."
    },
    {
        "InputFormCannotRemoveInputForm",
        "Не удалось удалить форму ввода с ид. {0}."
    },
    {
        "InputFormCannotRemoveTarget",
        "Не удалось удалить адресат с ид. {0}."
    },
    {
        "InputFormTransformerException",
        "Не удалось преобразовать XML в строковый формат."
    },
    {
        "InputFormWrongReportIDException",
        "Не удалось извлечь ид. отчета: {0}."
    },
    {
        "InputFormCurrentFilterValuesException",
        "Ошибка при получении значений текущего фильтра"
    },
    {
        "InvalidInputFormException",
        "Недопустимая входная форма {0}: {1}"
    },
    {
        "InputFormUpdateDocPropertyException",
        "Ошибка при обновлении свойства документа для форм ввода"
    },
    {
        "InputFormSetDocPropertyException",
        "Не удалось обновить свойство документа для ид. отчета: {0}"
    },
    {
        "InputFormCannotMoveToGlobalException",
        "Невозможно переместить форму ввода в документ"
    },
    {
        "InputFormCannotMoveToLocalException",
        "Невозможно переместить форму ввода в текущий отчет."
    },
    {
        "InputFormCannotUpdateInputFormException",
        "Невозможно обновить форму ввода"
    },    
    {
        "CustomElement",
        "Исключение в действии с участием пользовательских элементов."
    },
    {
        "CustomElementServerList",
        "Исключение при попытке получить список зарегистрированных серверов стороннего пользовательского элемента."
    },
    {
        "CustomElementInitialization",
        "Исключение при извлечении сериализованной информации пользовательского элемента."
    },
    {
        "CustomElementAvailableTypes",
        "Исключение при извлечении метаданных заполнения из сторонней службы пользовательского элемента."
    },
    {
        "CustomElementFeeding",
        "Исключение при извлечении метаданных заполнения из сторонней службы пользовательского элемента."
    },
    {
        "CustomElementInvalidServerInfo",
        "Это исключение возникает, когда Web Intelligence не удается найти сторонний сервер. Возможно, этот сторонний сервер не зарегистрирован в CMS, отключен или недоступен. Третья сторона также может быть отключена."
    },
    {
        "CustomElementInvalidVisualizationType",
        "Это исключение запускается, когда не удается найти нужный тип существующего пользовательского элемента на его стороннем сервере."
    },
    {
        "CustomElementSetting",
        "Исключение при извлечении метаданных настроек из сторонней службы пользовательского элемента."
    },
    {
        "General",
        "Общее" 
    },
    {
        "PaletteStyle",
        "Палитра и стиль" 
    },
    {
        "GeneralDescription",
        "Общие свойства" 
    },
    {
        "Palette",
        "Основная палитра" 
    },
    {
        "PaletteDescription",
        "Основная палитра, используемая в пользовательском элементе." 
    },
    {
        "Font",
        "Основной шрифт" 
    },
    {
        "FontDescription",
        "Основной шрифт пользовательского элемента." 
    },
    {
        "FontName",
        "Имя" 
    },
    {
        "FontNameDescription",
        "Имя шрифта" 
    },
    {
        "FontSize",
        "Размер" 
    },
    {
        "FontSizeDescription",
        "Размер шрифта" 
    },
    {
        "FontBold",
        "Полужирный" 
    },
    {
        "FontBoldDescription",
        "Полужирный" 
    },
    {
        "FontItalic",
        "Курсив" 
    },
    {
        "FontItalicDescription",
        "Курсив" 
    },
    {
        "FontUnderline",
        "Подчеркнутый" 
    },
    {
        "FontUnderlineDescription",
        "Подчеркнутый" 
    },
    {
        "FontColor",
        "Цвет" 
    },
    {
        "FontColorDescription",
        "Цвет текста" 
    },
    {
        "NoRightsOnServerGroup",
        "Не удалось открыть документ из-за недостатка полномочий в системе безопасности."
    },
    {
        "UpdateReportSpecLightException",
        "Исключение при декодировании, синтаксическом разборе или применении спецификации отчета: {0}."
    }
};

/**
 * Answers with the whole pair table. It allocates nothing, takes no arguments and cannot fail.
 * Because the table is static, every instance and every call gets the same rows. Adding or
 * changing a message means editing a row of CONTENTS, and this method needs no change.
 */
@Override
public Object[][] getContents() 
   {        
      // Hands back the static array itself rather than a copy. The caller therefore holds the very
      // rows the class keeps, and a write into any of them would show up in every later call on
      // any instance.
      return CONTENTS ; 
   } 
  
}
