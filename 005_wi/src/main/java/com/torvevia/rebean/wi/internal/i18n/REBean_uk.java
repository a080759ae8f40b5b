/*
 * Supplies Ukrainian text for a fixed set of string keys: error messages, labels for totals and
 * percentages, page-format and gradient-orientation names, and captions for custom-element
 * properties such as palette and font. The class keeps one static two-column table and hands it
 * out through getContents, which overrides the method inherited from REBean. There is no other
 * state, and the constructor does nothing. Some messages carry {0} and {1} slots that are filled
 * with arguments by whatever code formats them, so an edited translation must keep the same slot
 * numbers as the original text for that key.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * This class defines locale-dependent resources in Ukrainian language.
 * <p>This file hold the Exception messages and the names in Ukrainian of created objects.</p>
 */

public class REBean_uk extends REBean
{

    /**
     * Constructs a <code>REBean_uk</code> object.
     */
    public REBean_uk()
    {
    }


    private static final Object[][] CONTENTS =
    {

	  { "InvalidSectionPathFormat"    	, "Формат шляху до розділу неприпустимий." 				},
	  { "InvalidSectionPath"          	, "Шлях до розділу неприпустимий." 					},
	  { "InvalidArray"                	, "Неприпустимий масив у цьому контексті." 				},
	  { "InvalidLovType"              	, "Аргумент LovType неприпустимий у цьому контексті." 			},
	  { "InvalidBatchSize"            	, "Значення розміру пакета не може бути від''ємним або дорівнювати нулю."},
	  { "InvalidOutputFormatType"     	, "Аргумент OutputFormatType неприпустимий у цьому контексті." 		},
	  { "XmlWriteException"           	, "Не вдалося створити повідомлення, щоб надіслати на сервер Web Intelligence. "
					       +"Зверніться до адміністратора."  	},
	  { "ServerCommException"         	, "Помилка під час виклику сервера Web Intelligence. Зверніться до адміністратора." },
	  { "ClassLoadError"              	, "Не вдалося завантажити потрібний компонент. Зверніться до адміністратора." },
	  { "ServerXmlInvalid"            	, "Сервер Web Intelligence повернув неприпустимий XML. Зверніться до адміністратора." },
	  { "StorageGetFromFail"          	, "Сталася помилка під час отримання документа з маркера сховища." 	},
	  { "StorageGetFromObsolete"      	, "Не вдалось отримати документ за допомогою переданого застарілого маркера." 		},
	  { "StorageGetFromMalformed"     	, "Не вдалось отримати документ за допомогою переданого неправильного маркера." 	},
	  { "StorageGetFail"              	, "SDK: не вдалось отримати вихідний файл документа." 	},
	  { "CouldNotReachServer"         	, "Не вдалось отримати доступ до сервера Web Intelligence. Зверніться до адміністратора." },
	  { "ArgumentExceptionPattern"    	, "{0}: {1}"							},
	  { "ArgumentOutOfRange"          	, "Аргумент виходить за межі діапазону."  				},
	  { "UserInputForPrompt"          	, "Для цього запиту потрібне введення користувача."  			},
	  { "UserInputForContext"         	, "Щоб вибрати контекст сукупності для запиту, потрібне введення користувача."	},
	  { "TooManyOperands"             	, "Забагато операндів для поточного оператора."  			},
	  { "NotEnoughOperands"           	, "Недостатньо операндів для поточного оператора." 			},
	  { "FltrNoPrompts"               	, "Не вдалося виконати запити на фільтри, створені на рівні звіту." 	},
	  { "FltrNoPrecondOperand"        	, "Не можна змінити оператори й операнди за використання попередньо визначених умов." 	},
	  { "NoFcOperand"                 	, "Відсутній FilterConditionOperand."				},
	  { "LikeOperatorOnNonText"       	, "Оператори LIKE і NOT_LIKE можна використовувати лише для об''єктів ObjectType.TEXT." },
	  { "IllegalOperatorOnDocFilter"  	, "Не вдалося застосувати вказаний оператор до фільтра документа." },
	  { "UnableToAttachALov"          	, "Не вдалося прикласти список значень до запиту, пов''язаний вихідний об''єкт якого не має списку значень." },
	  { "IncompatibleObjsComparison"  	, "У порівнянні умови фільтра є несумісні об''єкти джерела даних."	},
          { "ObjectNameMask"                  	, "=????"                                                       },
	  { "ExprNotInAxis"               	, "Виразу немає на осі." 			},
	  { "OnlyMeasureObj"              	, "На цій осі можна використовувати лише об''єкти показників." },
	  { "MeasureInSection"            	, "Не вдалося створити розділ на основі показника." },
	  { "TwoExprInSection"            	, "Не вдалося додати кілька виразів до осі розділу." 	},
	  { "CircularAttachment"          	, "Заборонено використовувати циклічне вкладення." 	},
	  { "ExprNotInCell"               	, "Вираз відрізняється від виразу комірки таблиці." 	},
	  { "AttachDifferentContainer"    	, "Не вдалося прикласти до елементів, які перебувають в іншому ReportElementContainer." },
	  { "HorAttachmentOnSection"      	, "Заборонено створювати горизонтальне вкладення в розділі." 	},
	  { "CannotRemoveBody"            	, "Заборонено видаляти всі рядки й стовпчики з тексту таблиці. "
					       +"Потрібно залишити принаймні один рядок і стовпчик." },
	  { "OnlyDimensionObj"            	, "На цій осі можна використовувати лише об''єкти величин і відомостей." },
	  { "NoAdditionalObj"             	, "Заборонено додавати додаткові об''єкти на вісь блоку на основі форми блоку." },
	  { "DoubleSideAttachment"        	, "Цей елемент звіту не може мати двостороннє вкладення."},
	  { "CellRemoved"                 	, "Комірку таблиці видалено з таблиці." 		},
          { "EmptyQuery"                      	, "Заборонено виконувати порожній запит."   	},
	  { "CannotDeleteLastDP"          	, "Не вдалося видалити останнього постачальника даних." },
	  { "DPNameExists"                	, "Постачальник даних з указаним іменем уже існує." 	},
	  { "UncompatibleCombinedQueries" 	, "В об''єднаних запитах є несумісні об''єкти результатів." },
	  { "AreCombinedQueries"          	, "Не вдалося використати DataProvider.getQuery(), щоб отримати об''єднані запити." },
	  { "NotEnoughDSObjects"          	, "Недостатньо об''єктів джерела даних для видалення виразу." },
	  { "DSObjectNameExists"          	, "Не вдалося створити посилання. Посилання з іменем ({0}) уже існує." },
	  { "OutOfRangeWhileUpdting"      	, "Не можна оновити CustomSortLov, використовуючи новий список значень, розмір якого більше підтримуваного розміру." },
	  { "OutOfRangeWhileCreating"         	, "Не можна створити CustomSortLov, якщо розмір списку значень виразу звіту більший за підтримуваний розмір CustomSortLov."   },
          { "OutOfRangeWhileEditing"          	, "Не можна змінити CustomSortLov, якщо розмір списку значень виразу звіту більше підтримуваного розміру CustomSortLov." },
	  { "SessionInitFail"             	, "SDK: не вдалось ініціалізувати сеанс сервера." 	},
	  { "UnableToLoadSessionTypeProperties" , "Не вдалося завантажити файл sessiontype.properties." },
	  { "SessionTimeOut"              	, "Сеанс Web Intelligence неприпустимий."		},
	  { "CouldNotWriteStream"         	, "Не вдалося записати вихідний потік. Зверніться до адміністратора." 		},
	  { "EngineTransformer"           	, "SDK: не вдалось отримати перетворювач XML."		},
	  { "ConfigTempFail"              	, "Не вдалось отримати тимчасовий каталог із файлу webi.properties. Зверніться до адміністратора."},
	  { "DPResultFail"                	, "SDK: не вдалось отримати DPResult."			},
	  { "DrillSerialize"              	, "SDK: не вдалося серіалізувати файл XML для деталізації."	},
	  { "DrillXml"                    	, "SDK: не вдалося створити фабрику XML."		},
	  { "EngineTranslet"              	, "SDK: не вдалося створити інстанцію транслета."	},
	  { "StorageCreateFail"           	, "SDK: не вдалося створити файл сховища за допомогою тимчасового каталогу."},
	  { "ViewParser"                  	, "SDK: не вдалось отримати ідентифікатор синтаксичного аналізатора XML."},
	  { "ViewTransform"               	, "SDK: не вдалося перетворити дані XML на HTML."	},
	  { "OutOfMemory"                 	, "Не вдалось отримати вміст. Недостатньо пам''яті. Зверніться до адміністратора."},
	  { "RecordsetCacheError"         	, "Сталися помилки під час отримання доступу до файлу кеша."},
	  { "InvalidPromptOperation"      	, "Сигналізує про неприпустиму операцію із запитами."	},
	  { "InvalidComparisonOperator"   	, "Значення оператора порівняння має бути ANY." },
	  { "DifferentPaddingValues"      	, "Різні значення для запитуваного внутрішнього інтервалу (верхній або нижній, лівий або правий)."},
	  { "AlerterIDInvalid"            	, "Неприпустимий ідентифікатор служби попереджень." 	},
	  { "InvalidVariableQualification"	, "Неприпустима кваліфікація змінної: {0}."	},
	  { "FormulaAsVariableDimension"  	, "Не вдалося створити змінну з формулою як пов''язану величину: {0}." },
	  { "VariableDimensionNotDimension" 	, "Не величина: {0}." 			},
	  { "VariableNameExists"          	, "Ім''я змінної вже використовується: {0}."		},
	  { "RecordSetIsClosed"           	, "Набір записів закрито."				},
	  { "SectionHeaderName"           	, "Розділ:"               				},
	  { "FormulaOnDocFilter"          	, "Не вдалося створити фільтр документа у формулі."	},
	  { "CouldNotHandleReportElementCopy" 	, "Не вдалося скопіювати елемент звіту в цьому контейнері." },
	  { "CommentTextTooLong"          	, "Надто велика довжина коментаря. Не можна перевищувати обмеження в {0} байт."},
	  { "EmptyCommentText"            	, "Неможливо створити порожній коментар або коментар, що містить лише пробіли."},
 	  { "Block"                        	, "Блок" 						},
	  { "Cell"                    		, "Комірка"						},
	  { "Comment"                    	, "Comment"  				},
	  { "InvalidServerProtocolVersion" 	, "Версія сервера несумісна з цією версією клієнта. " +
                                                 "Зверніться до адміністратора BusinessObjects."}, 

	  { "CountLabel"               , "Кількість:"},
	  { "MinLabel"                 , "Мінімальне значення:"},
	  { "MaxLabel"                 , "Максимальне значення:"},
	  { "SumLabel"                 , "Сума:"},
	  { "TotalLabel"               , "Усього:"},
	  { "PercentLabel"             , "Відсоток:"},
	  { "AverageLabel"             , "Середнє значення:"},
	  { "PercentHeader"            , "Відсоток"},

	  { "UnableFetchInRandomOrder" , "Об''єднані запити несумісні з режимом відбору у випадковому порядку." },

	  { "InavalidPathIndex",		 "Неприпустимий шлях: індекс – {0}, розмір – {1}." },
	  { "MapPath", 				 "SDK: неприпустимий шлях до карти звіту"},
	  { "SamplingIncompatibleWithCombinedQuery",	 "Об''єднані запити несумісні з активованим режимом відбору." },
	  { "OutRowColumnAttachment", "Заборонено прикладати до елемента з різними значеннями рядків або стовпчиків."},
	  { "BreakNotFoundInTable",      "Розрив не визначено в поточній таблиці."},
          { "InvalidResourceStream",  "Не вдалося прочитати таку кількість байтів з указаного потоку: {0}."},
	  { "AlerterNotInDictionary", "Службу попереджень не визначено в поточному документі."},
	  { "IllegalTrackDataChangeState", "Потрібно активувати режим змінення даних відстеження, щоб виконати дію змінення даних відстеження."},
	  { "RestrictionViolation", "Указаний вираз порушує одне з обмежень потоку."},
	  { "VisualizationFramework", "Стався виняток у структурі візуалізації."},
	  { "NoAxisForFeed", "Не вдалося знайти вісь для цього потоку."},
	  { "RenderSampleVisualization", "Структурі візуалізації не вдалося візуалізувати зразок."},
	  { "IllegalDrillState", "Для виконання дій деталізації потрібно активувати режим деталізації"},

	  { "ReportTitle" ,		      "Назва звіту" 		},
	  { "ReportName", 		      "Звіт" 			        },
          { "PredefinedPageFormat_A4", 	      "A4" },
          { "PredefinedPageFormat_A3", 	      "\u04103" },
          { "PredefinedPageFormat_A2", 	      "\u04102" },
          { "PredefinedPageFormat_A1", 	      "\u04101" },
          { "PredefinedPageFormat_A0", 	      "\u04100" },
          { "PredefinedPageFormat_LETTER", 	      "Letter" },
          { "PredefinedPageFormat_SIX_3_4_ENVELOPE", "Конверт 6 3/4" },
          { "PredefinedPageFormat_A5", 	      "A5" },
          { "PredefinedPageFormat_A6", 	      "A6" },
          { "PredefinedPageFormat_B4", 	      "\u04124" },
          { "PredefinedPageFormat_B4_JIS", 	      "B4 Japanese Industrial Standards (JIS)" },
          { "PredefinedPageFormat_B5", 	      "B5" },
          { "PredefinedPageFormat_B5_JIS", 	      "B5 Japanese Industrial Standards (JIS)" },
          { "PredefinedPageFormat_ENVELOPE_9",       "Конверт 9" },
          { "PredefinedPageFormat_ENVELOPE_C5",      "Конверт \u04215" },
          { "PredefinedPageFormat_ENVELOPE_C6",      "Конверт \u04216" },
          { "PredefinedPageFormat_ENVELOPE_DL",      "Конверт DL" },
          { "PredefinedPageFormat_EXECUTIVE", 	     "Виконавчий" },
          { "PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "German Legal Fanfold" },
          { "PredefinedPageFormat_GERMAN_STD_FANFOLD", 	 "German Standard Fanfold" },
          { "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "Japanese Chou 3" },
          { "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "Japanese Chou 4" },
          { "PredefinedPageFormat_LEDGER_TABLOID",    "Ledger Tabloid" },
          { "PredefinedPageFormat_LEGAL", 	      "Legal" },
 
      	  //GradientOrientation
          { "GradientOrientation_HORIZONTAL", "Горизонтально" },
          { "GradientOrientation_HORIZONTAL_INVERSE", "Інвертовано по горизонталі" },
          { "GradientOrientation_VERTICAL", "Вертикально" },
          { "GradientOrientation_VERTICAL_INVERSE", "Інвертовано по вертикалі" },
          { "GradientOrientation_DIAGONAL_UP", "По діагоналі вгору" },
          { "GradientOrientation_DIAGONAL_UP_INVERSE", "Інвертовано по діагоналі вгору" },
          { "GradientOrientation_DIAGONAL_DOWN", "По діагоналі вниз" },
          { "GradientOrientation_DIAGONAL_DOWN_INVERSE", "Інвертовано по діагоналі вниз" },

          { "InvalidDrillAction",    "Не вдалося виконати дію деталізації. Неправильна команда дії деталізації."},
          { "CannotPerformDrillAction", "Не вдалося виконати дію деталізації. У контексті або запитах відсутні параметри."},

          { "Alerter",         "Служба попереджень"}, 
          { "InvalidReportPartReference",   "Не вдалось отримати частини запитуваного звіту. Посилання на частини звіту неприпустимі або відповідних даних не існує."},
	  { "NoCssException", "Не вдалося знайти CSS, зареєстрований для цього документа."},
	  { "SameCssException", "Вибраний CSS уже використовується в поточному документі."},
	  { "InvalidFormulaException", "Не вдалося виконати синтаксичний аналіз формули {0} {1}."},

	  { "InputFormDocumentBuilderException", "Не вдалося створити елемент XML InputForms."},
	  { "InputFormUnfoundNodeException"	, "Не вдалося знайти вузол {0} в XML: {1}"},
	  { "InputFormCannotCreateNodeException", "Не вдалося створити вузол {0}."},
	  { "InputFormCannotReadAttributeException", "Не вдалося прочитати атрибут {0}."},
	  { "InputFormCannotRemoveInputForm"	, "Не вдалося видалити форму введення з ідентифікатором {0}."},
	  { "InputFormCannotRemoveTarget"	, "Не вдалося видалити цільовий об''єкт з ідентифікатором {0}."},

	  { "InputFormTransformerException"	, "Не вдалося перетворити дані XML на рядок."},
	  { "InputFormWrongReportIDException"	, "Не вдалось отримати ідентифікатор звіту: {0}."},
	  { "InputFormCurrentFilterValuesException", "Помилка під час отримання поточних значень фільтра"},
	  { "InvalidInputFormException", "Форма введення {0} неприпустима: {1}"},
	  { "InputFormUpdateDocPropertyException", "Помилка під час оновлення властивості документа для форм введення"},
	  { "InputFormSetDocPropertyException", "Не вдалось оновити властивість документа для ідентифікатора звіту: {0}"},
	  { "InputFormCannotMoveToGlobalException", "Не вдалося перемістити форму введення в документ"},
	  { "InputFormCannotMoveToLocalException", "Не вдалося перемістити форму введення в поточний звіт"},

	  { "InputFormCannotUpdateInputFormException", "Не вдалось оновити форму введення"},

	  { "CustomElement" 			    , "Стався виняток у дії з CustomElements." },
	  { "CustomElementServerList" 		    , "Стався виняток під час спроби отримати список зареєстрованих сторонніх серверів CustomElement." },
	  { "CustomElementInitialization" 	    , "Стався виняток під час отримання серіалізованої інформації про CustomElement." },
	  { "CustomElementAvailableTypes"           , "Стався виняток під час отримання метаданих передавання зі сторонньої служби CustomElement." },
	  { "CustomElementFeeding"                  , "Стався виняток під час отримання метаданих передавання зі сторонньої служби CustomElement." },
	  { "CustomElementInvalidServerInfo" 	    , "Цей виняток стався, оскільки Web Intelligence не вдалося розташувати сторонній сервер. Можливо, цей сторонній сервер не зареєстровано на CMS або вимкнуто. Крім того, можливо, третя сторона завершила роботу." },
	  { "CustomElementInvalidVisualizationType" , "Цей виняток виникає, якщо не вдалося знайти тип наявного CustomElement на сторонньому сервері." },
	  { "CustomElementSetting"                  , "Стався виняток під час отримання метаданих настройок зі сторонньої служби CustomElement." },

	  { "General"			, "Загальні" },

	  { "PaletteStyle"                , "Палітра й стиль" },
	  { "GeneralDescription"          , "Загальні властивості" },

	  { "Palette"                     , "Основна палітра" },
	  { "PaletteDescription"          , "Основна палітра, яка використовується в користувацькому елементі." },

          { "Font"                        ,"Основний шрифт" },
          { "FontDescription"             ,"Основний шрифт користувацького елемента." },
          { "FontName"                    ,"Ім''я" },
          { "FontNameDescription"         ,"Ім''я шрифту" },
          { "FontSize"                    ,"Розмір" },
          { "FontSizeDescription"         ,"Розмір шрифту" },
          { "FontBold"                    ,"Жирний" },
          { "FontBoldDescription"         ,"Жирний" },
          { "FontItalic"                  ,"Курсив" },
          { "FontItalicDescription"       ,"Курсив" },
          { "FontUnderline"               ,"Підкреслити" },
          { "FontUnderlineDescription"    ,"Підкреслити" },
	  { "FontColor"                   ,"Колір" },
	  { "FontColorDescription"        ,"Колір тексту" },

	  { "NoRightsOnServerGroup"	  ,"Не вдалося відкрити документ через брак привілеїв системи безпеки." },

          { "UpdateReportSpecLightException", "Під час декодування, аналізу або застосування специфікації звіту стався виняток: {0}." }


    };

    /**
     * Returns the contents of this <code>ResourceBundle</code>.
     * <p>
     * <b>Note:</b> If the contents are inherited, they have to be
     * included in the array returned by this method.
     *
     * @return the contents of this <code>ResourceBundle</code>.
     */
    @Override
    public Object[][] getContents()
    {
      // Returns the static CONTENTS array itself rather than a copy, so every call yields the same
      // instance, and any entry a caller overwrites changes the text seen by all later lookups.
      // Nothing is merged in from REBean here; only the rows listed above are returned.
      return CONTENTS;
    }

}
