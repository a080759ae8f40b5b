/*
 * Supplies Hebrew display texts for a fixed set of message keys, held as a two-column table of key
 * and text and handed out whole by getContents. The keys cover error messages about report
 * structure, queries, filters, drilling, storage and server calls, input forms and custom
 * elements, plus labels for aggregates, page formats, gradient orientations and font settings. The
 * table is built once when the class is initialized and is only read afterwards. Some texts carry
 * indexed placeholders such as {0} and {1}, where the matching arguments must be supplied when the
 * text is formatted.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Adds no state or behaviour of its own beyond the table and its getter. Everything else a caller
 * uses comes from the superclass, whose getContents method this class overrides.
 */
public class REBean_he
    extends com.torvevia.rebean.wi.internal.i18n.REBean
{
  private static final Object[][] CONTENTS =
  {
      {
      "InvalidSectionPathFormat",
      "תבנית נתיב מקטע אינה חוקי.",
  },
  {
      "InvalidSectionPath",
      "נתיב מקטע אינו חוקי.",
  },
  {
      "InvalidArray",
      "מערך אינו חוקי בהקשר זה.",
  },
  {
      "InvalidLovType",
      "ארגומנט LovType אינו חוקי בהקשר זה.",
  },
  {
      "InvalidBatchSize",
      "גודל סדרה לא יכול להיות שלילי או שווה לאפס.",
  },
  {
      "InvalidOutputFormatType",
      "ארגומנט OutputFormatType אינו חוקי בהקשר זה.",
  },
  {
      "XmlWriteException",
      "כשל בבניית הודעה לשליחה לשרת של Web Intelligence. צור קשר עם מנהל המערכת.",
  },
  {
      "ServerCommException",
      "כשל בקריאה לשרת של Web Intelligence. צור קשר עם מנהל המערכבת.",
  },
  {
      "ClassLoadError",
      "לא ניתן לטעון את הרכיב שנדרש. צור קשר עם מנהל המערכת.",
  },
  {
      "ServerXmlInvalid",
      "השרת של Web Intelligence החזיר XML לא חוקי. צור קשר עם מנהל המערכת.",
  },
  {
      "StorageGetFromFail",
      "שגיאה אירעה בזמן אחזור המסמך מה-Token של האכסון.",
  },
  {
      "StorageGetFromObsolete",
      "לא ניתן היה לאחזר את המסמך עם ה-Token המיושן שהועבר.",
  },
  {
      "StorageGetFromMalformed",
      "לא ניתן היה לאחזר את המסמך עם ה-Token השגוי שהועבר.",
  },
  {
      "StorageGetFail",
      "ערכת SDK - כשל בקבלת קובץ הפלט של מסמך.",
  },
  {
      "CouldNotReachServer",
      "לא ניתן היה לבצע גישה לשרת Web Intelligence. צור קשר עם מנהל המערכת.",
  },
  {
      "ArgumentExceptionPattern",
      "{0}: {1}",
  },
  {
      "ArgumentOutOfRange",
      "הארגומנט מחוץ לטווח.",
  },
  {
      "UserInputForPrompt",
      "נדרש קלט משתמש עבור הזנה בשאילתה.",
  },
  {
      "UserInputForContext",
      "נדרש קלט משתמש כדי לבחור הקשר של Universe עבור השאילתה.",
  },
  {
      "TooManyOperands",
      "יש יותר מידי אופרנדים בשביל האופרטור הנוכחי.",
  },
  {
      "NotEnoughOperands",
      "אין מספיק אופרנדים בשביל האופרטור הנוכחי.",
  },
  {
      "FltrNoPrompts",
      "הזנות אינן אפשריות במסננים שנוצרו ברמת הדוח.",
  },
  {
      "FltrNoPrecondOperand",
      "לא ניתן לשנות אופרטורים ואופרנדים בתנאים מוגדרים מראש.",
  },
  {
      "NoFcOperand",
      "FilterConditionOperand חסר.",
  },
  {
      "LikeOperatorOnNonText",
      "האופרטורים LIKE ו-NOT_LIKE מותרים רק באובייקטי ObjectType.TEXT.",
  },
  {
      "IllegalOperatorOnDocFilter",
      "לא ניתן להחיל את האופרטור שצוין על מסנן מסמך.",
  },
  {
      "UnableToAttachALov",
      "לא ניתן לצרף רשימת ערכים להזנה שלאובייקט המקור המשויך שלה אין רשימת ערכים.",
  },
  {
      "IncompatibleObjsComparison",
      "בהשוואת תנאיי המסנן יש אובייקטי מקור נתונים לא מתאימים.",
  },
  {
      "ObjectNameMask",
      "=????",
  },
  {
      "ExprNotInAxis",
      "ביטוי לא בציר.",
  },
  {
      "OnlyMeasureObj",
      "רק אובייקטי מדד מותרים על ציר זה.",
  },
  {
      "MeasureInSection",
      "לא ניתן לבסס מקטע על מדד.",
  },
  {
      "TwoExprInSection",
      "לא ניתן להוסיף יותר מביטוי אחד לציר של המקטע.",
  },
  {
      "CircularAttachment",
      "קובץ מצורף מעגלי הוא אסור.",
  },
  {
      "ExprNotInCell",
      "הביטוי שונה מהביטוי של תא הטבלה.",
  },
  {
      "AttachDifferentContainer",
      "לא ניתן לצרף אלמנטים שאינם באותו מכולת ReportElementContainer.",
  },
  {
      "HorAttachmentOnSection",
      "יצירת קובץ מצורף אופקי במקטע אינה מותרת.",
  },
  {
      "CannotRemoveBody",
      "הסרת כל השורות והעמודות של גוף הטבלה אינה מורשה. יש להשאיר לפחות שורה ועמודה אחת.",
  },
  {
      "OnlyDimensionObj",
      "רק אובייקטים של ממד ופירוט מותר על ציר זה.",
  },
  {
      "NoAdditionalObj",
      "לא מותרים אובייקטים נוספים להוספה על ציר של בלוק המבוסס על צורת הבלוק.",
  },
  {
      "DoubleSideAttachment",
      "קובץ דו-צדדי לא יכול להיות מצורף לאלמנט דוח זה.",
  },
  {
      "CellRemoved",
      "תא טבלה הוסר מהטבלה שלו.",
  },
  {
      "EmptyQuery",
      "הרצת שאילתה ריקה אינה מותרת.",
  },
  {
      "CannotDeleteLastDP",
      "לא ניתן למחוק את ספק הנתונים האחרון.",
  },
  {
      "DPNameExists",
      "כבר קיים ספק נתונים עם השם שצוין.",
  },
  {
      "UncompatibleCombinedQueries",
      "בשאילתות המשולבות יש אובייקטי תוצאה לא מתאימים.",
  },
  {
      "AreCombinedQueries",
      "לא ניתן להשתמש ב-DataProvider.getQuery() כדי לקבל שאילתות משולבות.",
  },
  {
      "NotEnoughDSObjects",
      "אין מספיק אובייקטים של מקור נתונים כדי להסיר את הביטוי.",
  },
  {
      "DSObjectNameExists",
      "לא ניתן ליצור קישור. כבר קיים קישור אחד עם השם ({0}).",
  },
  {
      "OutOfRangeWhileUpdting",
      "לא ניתן לעדכן את CustomSortLov עם רשימת ערכים חדשה שגדולה מהגודל שנתמך.",
  },
  {
      "OutOfRangeWhileCreating",
      "לא ניתן ליצור את CustomSortLov כשגודל רשימת הערכים של ביטוי דוח גדול מהגודל הנתמך של CustomSortLov.",
  },
  {
      "OutOfRangeWhileEditing",
      "לא ניתן לערוך את CustomSortLov כשגודל רשימת הערכים של ביטוי דוח גדול מהגודל הנתמך של CustomSortLov.",
  },
  {
      "SessionInitFail",
      "ערכת SDK - כשל באתחול חלון העבודה של שרת.",
  },
  {
      "UnableToLoadSessionTypeProperties",
      "לא ניתן לטעון את הקובץ sessiontype.properties.",
  },
  {
      "SessionTimeOut",
      "חלון העבודה של Web Intelligence אינו חוקי יותר.",
  },
  {
      "CouldNotWriteStream",
      "לא ניתן לכתוב תזרים פלט. צור קשר עם מנהל המערכת.",
  },
  {
      "EngineTransformer",
      "ערכת SDK - כשל בקבלת ממיר XML.",
  },
  {
      "ConfigTempFail",
      "כשל בקבלת ספרייה זמנית מקובץ webi.properties. צור קשר עם מנהל המערכת.",
  },
  {
      "DPResultFail",
      "ערכת SDK - כשל בקבלת תוצאת ספק נתונים.",
  },
  {
      "DrillSerialize",
      "ערכת SDK - כשל במספור XML עבור פעולת Drill.",
  },
  {
      "DrillXml",
      "ערכת SDK - לא ניתן ליצור XML Factory.",
  },
  {
      "EngineTranslet",
      "ערכת SDK - לא ניתן ליצור מופע של Translet.",
  },
  {
      "StorageCreateFail",
      "ערכת SDK - כשל ביצירת קובץ אחסון מספרייה זמנית.",
  },
  {
      "ViewParser",
      "ערכת SDK - לא ניתן לקבל זיהוי של מנתח XML.",
  },
  {
      "ViewTransform",
      "ערכת SDK - לא ניתן לבצע טרנספורמציה של XML ל-HTML.",
  },
  {
      "OutOfMemory",
      "לא ניתן לקבל תוכן; אין מספיק זיכרון. צור קשר עם מנהל המערכת.",
  },
  {
      "RecordsetCacheError",
      "אירעו שגיאות בזמן גישה לקובץ מטמון.",
  },
  {
      "InvalidPromptOperation",
      "מסמן פעולה לא-חוקית עם הזנות.",
  },
  {
      "InvalidComparisonOperator",
      "על ערך של אופרטור השוואה להיות ANY.",
  },
  {
      "DifferentPaddingValues",
      "ערכים שונים עבור מרווח הריפוד המבוקש (עליון/תחתון או שמאל/ימין).",
  },
  {
      "AlerterIDInvalid",
      "המזהה של אובייקט ההתראה אינו חוקי.",
  },
  {
      "InvalidVariableQualification",
      "הכשרת משתנה לא-חוקית: {0}.",
  },
  {
      "FormulaAsVariableDimension",
      "לא ניתן ליצור משתנה עם נוסחה כממד משויך: {0}.",
  },
  {
      "VariableDimensionNotDimension",
      "אינו ממד: {0}.",
  },
  {
      "VariableNameExists",
      "שם משתנה כבר בשימוש: {0}",
  },
  {
      "RecordSetIsClosed",
      "סט הרשומות סגור.",
  },
  {
      "SectionHeaderName",
      "מקטע:",
  },
  {
      "FormulaOnDocFilter",
      "לא ניתן ליצור מסנן מסמך בנוסחה.",
  },
  {
      "CouldNotHandleReportElementCopy",
      "לא ניתן להעתיק את אלמנט הדוח במכולה זו.",
  },
  {
      "CommentTextTooLong",
      "ההערה שלך ארוכה מדי. אינך יכול לחרוג מ-{0} בייטים.",
  },
  {
      "EmptyCommentText",
      "אינך יכול ליצור הערות ריקות, או הערות המכילות רווחים בלבד.",
  },
  {
      "Block",
      "בלוק",
  },
  {
      "Cell",
      "תא",
  },
  {
      "Comment",
      "הערה",
  },
  {
      "InvalidServerProtocolVersion",
      "גרסת השרת שלך אינה מתאימה לגרסת סביבה זו. צור קשר עם מנהל המערכת של BusinessObjects.",
  },
  {
      "CountLabel",
      "ספור:",
  },
  {
      "MinLabel",
      "מינימום:",
  },
  {
      "MaxLabel",
      "מקסימום:",
  },
  {
      "SumLabel",
      "סכום:",
  },
  {
      "TotalLabel",
      "סה\"כ:",
  },
  {
      "PercentLabel",
      "אחוז:",
  },
  {
      "AverageLabel",
      "ממוצע:",
  },
  {
      "PercentHeader",
      "אחוז",
  },
  {
      "UnableFetchInRandomOrder",
      "שאילתות משולבות אינן תואמות למצב הבאה בסדר אקראי.",
  },
  {
      "InavalidPathIndex",
      "נתיב לא-חוקי: אינדקס={0}, גודל={1}.",
  },
  {
      "MapPath",
      "ערכת SDK - נתיב לא חוקי למפת דוח",
  },
  {
      "SamplingIncompatibleWithCombinedQuery",
      "שאילתות משולבות אינן תואמות למצב דגימה מופעל.",
  },
  {
      "OutRowColumnAttachment",
      "הוספה לאלמנט עם ערכי שורה ועמודה שונים אסורה.",
  },
  {
      "BreakNotFoundInTable",
      "מעבר אינו מוגדר בטבלה הנוכחית.",
  },
  {
      "InvalidResourceStream",
      "לא ניתן לקרוא {0}בייטים מהתזרים שצוין.",
  },
  {
      "AlerterNotInDictionary",
      "אובייקט התראה אינו מוגדר במסמך הנוכחי.",
  },
  {
      "IllegalTrackDataChangeState",
      "מצב עקוב אחר שינויי נתונים צריך לפעול כדי לבצע פעולת עקוב אחר שינוי נתונים.",
  },
  {
      "RestrictionViolation",
      "הביטוי שסופק מפר אחת מהגבלות ההזנה.",
  },
  {
      "VisualizationFramework",
      "אירעה חריגה במסגרת של ההמחשה הוויזואלית.",
  },
  {
      "NoAxisForFeed",
      "לא ניתן למצוא ציר עבור ההזנה הנתונה.",
  },
  {
      "RenderSampleVisualization",
      "מסגרת ההמחשה הוויזואלית לא יכולה לבצע פעולת Render לדוגמה.",
  },
  {
      "IllegalDrillState",
      "על מצב פעולת Drill להיות פעיל כדי לבצע בצע פעולות Drill",
  },
  {
      "ReportTitle",
      "כותרת דוח",
  },
  {
      "ReportName",
      "דוח",
  },
  {
      "PredefinedPageFormat_A4",
      "A4",
  },
  {
      "PredefinedPageFormat_A3",
      "A3",
  },
  {
      "PredefinedPageFormat_A2",
      "A2",
  },
  {
      "PredefinedPageFormat_A1",
      "A1",
  },
  {
      "PredefinedPageFormat_A0",
      "A0",
  },
  {
      "PredefinedPageFormat_LETTER",
      "מכתב",
  },
  {
      "PredefinedPageFormat_SIX_3_4_ENVELOPE",
      "No. Six 3/4 מעטפה",
  },
  {
      "PredefinedPageFormat_A5",
      "A5",
  },
  {
      "PredefinedPageFormat_A6",
      "A6",
  },
  {
      "PredefinedPageFormat_B4",
      "B4",
  },
  {
      "PredefinedPageFormat_B4_JIS",
      "B4 Japanese Industrial Standards (JIS)",
  },
  {
      "PredefinedPageFormat_B5",
      "B5",
  },
  {
      "PredefinedPageFormat_B5_JIS",
      "B5 Japanese Industrial Standards (JIS)",
  },
  {
      "PredefinedPageFormat_ENVELOPE_9",
      "No. 9 מעטפה",
  },
  {
      "PredefinedPageFormat_ENVELOPE_C5",
      "C5 מעטפה",
  },
  {
      "PredefinedPageFormat_ENVELOPE_C6",
      "C6 מעטפה",
  },
  {
      "PredefinedPageFormat_ENVELOPE_DL",
      "DL מעטפה",
  },
  {
      "PredefinedPageFormat_EXECUTIVE",
      "Executive",
  },
  {
      "PredefinedPageFormat_GERMAN_LEGAL_FANFOLD",
      "German legal fanfold",
  },
  {
      "PredefinedPageFormat_GERMAN_STD_FANFOLD",
      "German standard fanfold",
  },
  {
      "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3",
      "Japanese chou 3",
  },
  {
      "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4",
      "Japanese chou 4",
  },
  {
      "PredefinedPageFormat_LEDGER_TABLOID",
      "Ledger tabloid",
  },
  {
      "PredefinedPageFormat_LEGAL",
      "Legal",
  },
  {
      "GradientOrientation_HORIZONTAL",
      "אופקי",
  },
  {
      "GradientOrientation_HORIZONTAL_INVERSE",
      "אופקי הפוך",
  },
  {
      "GradientOrientation_VERTICAL",
      "אנכי",
  },
  {
      "GradientOrientation_VERTICAL_INVERSE",
      "אנכי הפוך",
  },
  {
      "GradientOrientation_DIAGONAL_UP",
      "אלכסוני למעלה",
  },
  {
      "GradientOrientation_DIAGONAL_UP_INVERSE",
      "אלכסוני למעלה הפוך",
  },
  {
      "GradientOrientation_DIAGONAL_DOWN",
      "אלכסוני למטה",
  },
  {
      "GradientOrientation_DIAGONAL_DOWN_INVERSE",
      "אלכסוני למטה הפוך",
  },
  {
      "InvalidDrillAction",
      "לא ניתן לבצע פעולת Drill, פקודת פעולת Drill לא שגויה.",
  },
  {
      "CannotPerformDrillAction",
      "לא ניתן לבצע פעולת Drill. חסרים פרמטרים בהקשר או בהזנות.",
  },
  {
      "Alerter",
      "אובייקט התראה",
  },
  {
      "InvalidReportPartReference",
      "לא ניתן לאחזר את כל חלקי הדוחות. או שהסימוכין של חלקי הדוחות אינם חוקיים, או שהנתונים התואמים לא קיימים יותר.",
  },
  {
      "NoCssException",
      "לא ניתן למצוא CSS הרשום עבור מסמך זה.",
  },
  {
      "SameCssException",
      "בגיליון ה-CSS שנבחר כבר מתבצע שימוש במסמך הנוכחי.",
  },
  {
      "InvalidFormulaException",
      "לא ניתן לנתח את הנוסחה {0} {1}.",
  },
  {
      "InputFormDocumentBuilderException",
      "לא ניתן ליצור אלמנט של טפסי קלט XML .",
  },
  {
      "InputFormUnfoundNodeException",
      "לא ניתן למצוא את צומת {0} ב-XML: {1}",
  },
  {
      "InputFormCannotCreateNodeException",
      "לא ניתן היה ליצור את צומת {0}.",
  },
  {
      "InputFormCannotReadAttributeException",
      "לא ניתן היה לקרוא את תכונה {0}.",
  },
  {
      "InputFormCannotRemoveInputForm",
      "לא ניתן היה להסיר טופס קלט עם זיהוי {0}.",
  },
  {
      "InputFormCannotRemoveTarget",
      "לא ניתן היה להסיר יעד עם זיהוי {0}.",
  },
  {
      "InputFormTransformerException",
      "לא ניתן לבצע טרנספורמציה של XML למחרוזת.",
  },
  {
      "InputFormWrongReportIDException",
      "לא ניתן לאחזר זיהוי דוח: {0}.",
  },
  {
      "InputFormCurrentFilterValuesException",
      "שגיאה בקבלת ערכי מסנן עדכניים",
  },
  {
      "InvalidInputFormException",
      "טופס קלט {0} אינו חוקי: {1}",
  },
  {
      "InputFormUpdateDocPropertyException",
      "שגיאה בעת עדכון תכונת מסמך עבור טופסי קלט",
  },
  {
      "InputFormSetDocPropertyException",
      "לא ניתן לעדכן תכונת מסמך עבור זיהוי דוח: {0}",
  },
  {
      "InputFormCannotMoveToGlobalException",
      "לא ניתן להעביר טופס קלט למסמך",
  },
  {
      "InputFormCannotMoveToLocalException",
      "לא ניתן להעביר טופס קלט לדוח הנוכחי",
  },
  {
      "InputFormCannotUpdateInputFormException",
      "לא ניתן לעדכן טופס קלט",
  },
  {
      "CustomElement",
      "חריגה אירעה בפעולה שמערבת אלמנטים מותאמים.",
  },
  {
      "CustomElementServerList",
      "חריגה אירעה בעת ניסיון להשיג את רשימת השרתים הרשומים של אלמנט מותאם של צד שלישי.",
  },
  {
      "CustomElementInitialization",
      "חריגה אירעה בעת אחזור מידע סידורי מהאלמנט המותאם.",
  },
  {
      "CustomElementAvailableTypes",
      "חריגה אירעה בעת אחזור מטה-נתונים של ההזנה משירות הצד השלישי של האלמנט המותאם.",
  },
  {
      "CustomElementFeeding",
      "חריגה אירעה בעת אחזור מטה-נתונים של ההזנה משירות הצד השלישי של האלמנט המותאם.",
  },
  {
      "CustomElementInvalidServerInfo",
      "חריגה זו מתרחשת כאשר לא ניתן לאתר שרת צד שלישי על-ידי Web Intelligence. שרת צד שלישי זה עשוי לא להיות רשום ב-CMS או מושבת. שרת הצד השלישי עשוי להיות גם כבוי.",
  },
  {
      "CustomElementInvalidVisualizationType",
      "חריגה זו מופעלת כשלא ניתן למצוא סוג של אלמנט מותאם קיים בשרת הצד השלישי שלו.",
  },
  {
      "CustomElementSetting",
      "חריגה אירעה בעת אחזור מטה-נתונים של ההגדרות משירות הצד השלישי של האלמנט המותאם.",
  },
  {
      "General",
      "כללי",
  },
  {
      "PaletteStyle",
      "לוח צבעים וסגנון",
  },
  {
      "GeneralDescription",
      "תכונות כלליות",
  },
  {
      "Palette",
      "לוח צבעים ראשי",
  },
  {
      "PaletteDescription",
      "לוח צבעים ראשי נמצא בשימוש באלמנט המותאם.",
  },
  {
      "Font",
      "גופן ראשי",
  },
  {
      "FontDescription",
      "הגופן המרכזי של האלמנט המותאם.",
  },
  {
      "FontName",
      "שם",
  },
  {
      "FontNameDescription",
      "שם גופן",
  },
  {
      "FontSize",
      "גודל",
  },
  {
      "FontSizeDescription",
      "גודל גופן",
  },
  {
      "FontBold",
      "מודגש",
  },
  {
      "FontBoldDescription",
      "מודגש",
  },
  {
      "FontItalic",
      "נטוי",
  },
  {
      "FontItalicDescription",
      "נטוי",
  },
  {
      "FontUnderline",
      "קו תחתון",
  },
  {
      "FontUnderlineDescription",
      "קו תחתון",
  },
  {
      "FontColor",
      "צבע",
  },
  {
      "FontColorDescription",
      "צבע טקסט",
  },
  {
      "NoRightsOnServerGroup",
      "לא ניתן לפתוח את הקובץ בשל הרשאות אבטחה בלתי מספיקות.",
  },
  {
      "UpdateReportSpecLightException",
      "אירעה שגיאה בעת קידוד מחדש, ניתוח או החלה של מפרט הדוח: {0}.",
  },
};

  /**
   * The annotation makes compilation fail unless a supertype declares getContents() with a
   * compatible signature. If the superclass renamed or removed that method, this would surface as
   * a build error rather than as a getter that is silently never called.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the static array itself rather than a copy. Every call therefore yields the same
    // object, with the same row arrays and strings, shared by all callers for the life of the
    // class.
    return CONTENTS;
  }
}
