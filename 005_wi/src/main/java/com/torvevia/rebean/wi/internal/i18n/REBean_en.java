/*
 * Supplies English text for a set of message keys as a static two-column table, where each row
 * pairs a key string with its message or label. The single getContents override hands that table
 * to whatever in REBean reads it. Error texts come first, covering argument checks, server calls,
 * storage tokens, filters, axes, attachments, data providers, sessions, input forms and custom
 * elements. Display labels follow, for aggregates, page formats, gradient orientations, palettes
 * and font settings. The table is built once, when the class is initialized, and getContents
 * returns that same array on every call.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * English variant of REBean; it adds nothing but the message table and overrides only getContents,
 * so every other behaviour is inherited from REBean.
 */
public class REBean_en extends REBean 
{
    /**
     * Each inner array has exactly two elements: the key at index 0 and the English text at index
     * 1. Both are String literals even though the element type is Object. Keys are matched exactly
     * as written, including odd spellings such as InavalidPathIndex, so a lookup by a renamed key
     * would no longer find its row. Numbered placeholders fill in argument order; if formatted
     * with java.text.MessageFormat, InavalidPathIndex with 5 and 3 reads "Invalid path: index=5,
     * size=3.", and ArgumentExceptionPattern with "size" and "out of range" gives "size: out of
     * range". Apostrophes are doubled, as in doesn''t, because MessageFormat turns '' into one '
     * while a lone ' would start quoted text and stop a following {0} from being replaced.
     */
    private static final Object contents[][] = 
    {
        { "InvalidSectionPathFormat", "Section path format is invalid." },
        { "InvalidSectionPath", "Section path is invalid." },
        { "InvalidArray", "Array is invalid in this context." },
        { "InvalidLovType", "LovType argument is invalid in this context." },
        { "InvalidBatchSize", "Batch Size cannot be negative or equal to zero." },
        { "InvalidOutputFormatType", "OutputFormatType argument is invalid in this context." },
        { "XmlWriteException", "Failed to construct message to send to the Web Intelligence server. Contact your administrator." },
        { "ServerCommException", "Failure calling the Web Intelligence server. Contact your administrator." },
        { "ClassLoadError", "Could not load a required component. Contact your administrator." },
        { "ServerXmlInvalid", "The Web Intelligence server returned invalid XML. Contact your administrator." },
        { "StorageGetFromFail", "An error occurred while retrieving the document from the storage token." },
        { "StorageGetFromObsolete", "Could not retrieve the document with the passed obsolete token." },
        { "StorageGetFromMalformed", "Could not retrieve the document with the passed malformed token." },
        { "StorageGetFail", "SDK - failed to get document output file." },
        { "CouldNotReachServer", "The Web Intelligence server could not be reached. Contact your administrator." },
        { "ArgumentExceptionPattern", "{0}: {1}" },
        { "ArgumentOutOfRange", "The argument is out of range." },
        { "UserInputForPrompt", "User input is required for a prompt in the query." },
        { "UserInputForContext", "User input is required to select a universe context for the query." },
        { "TooManyOperands", "There are too many operands for the current operator." },
        { "NotEnoughOperands", "There are not enough operands for the current operator." },
        { "FltrNoPrompts", "Prompts are not possible on filters created at the report level." },
        { "FltrNoPrecondOperand", "You cannot modify operators and operands in predefined conditions." },
        { "NoFcOperand", "Missing FilterConditionOperand." },
        { "LikeOperatorOnNonText", "LIKE and NOT_LIKE operators are only allowed on ObjectType.TEXT objects." },
        { "IllegalOperatorOnDocFilter", "The specified operator cannot be applied on a document filter." },
        { "UnableToAttachALov", "Unable to attach an LOV to the prompt whose associated source object doesn''t have an LOV." },
        { "IncompatibleObjsComparison", "There are incompatible data source objects in the filter condition comparison." },
        { "ObjectNameMask", "=????" },
        { "ExprNotInAxis", "Expression not in axis." },
        { "OnlyMeasureObj", "Only measure objects are allowed on this axis." },
        { "MeasureInSection", "Cannot base a section on a measure." },
        { "TwoExprInSection", "Cannot add more than one expression to a section''s axis." },
        { "CircularAttachment", "Circular attachment is forbidden." },
        { "ExprNotInCell", "The expression is different from the table cell''s expression." },
        { "AttachDifferentContainer", "Cannot attach to elements that are not in the same ReportElementContainer." },
        { "HorAttachmentOnSection", "Creating a horizontal attachment on a section is not allowed." },
        { "CannotRemoveBody", "Removing all rows and columns of the table body is not allowed.  At least one row and one column must remain." },
        { "OnlyDimensionObj", "Only dimension and detail objects are allowed on this axis." },
        { "NoAdditionalObj", "No additional objects are allowed to be added on an axis of a block based on the block shape." },
        { "DoubleSideAttachment", "This report element cannot have a double side attachment." },
        { "CellRemoved", "Table cell has been removed from its table." },
        { "EmptyQuery", "Running empty query is not allowed." },
        { "CannotDeleteLastDP", "Cannot delete the last data provider." },
        { "DPNameExists", "There already is a data provider with the specified name." },
        { "UncompatibleCombinedQueries", "There are incompatible result objects in combined queries." },
        { "AreCombinedQueries", "Cannot use DataProvider.getQuery() to get combined queries." },
        { "NotEnoughDSObjects", "Not enough data source objects to remove the expression." },
        { "DSObjectNameExists", "Cannot create a link. One already exists with name ({0})." },
        { "OutOfRangeWhileUpdting", "Cannot update CustomSortLov with a new list of values that is greater than the supported size." },
        { "OutOfRangeWhileCreating", "Cannot create CustomSortLov when Report Expression''s LOV size is greater than CustomSortLov supported size." },
        { "OutOfRangeWhileEditing", "Cannot edit CustomSortLov when Report Expression''s LOV size is greater than CustomSortLov supported size." },
        { "SessionInitFail", "SDK - failed to initialize the server session." },
        { "UnableToLoadSessionTypeProperties", "Unable to load the file sessiontype.properties." },
        { "SessionTimeOut", "Your Web Intelligence session is no longer valid." },
        { "CouldNotWriteStream", "Could not write output stream. Contact your administrator." },
        { "EngineTransformer", "SDK - failed to get a XML TRANSFORMER." },
        { "ConfigTempFail", "Failed to get temp directory from webi.properties file. Contact your administrator." },
        { "DPResultFail", "SDK - failed to get DP Result." },
        { "DrillSerialize", "SDK - failed to serialize XML for drill." },
        { "DrillXml", "SDK - failed to create XML Factory." },
        { "EngineTranslet", "SDK - failed to instantiate translet." },
        { "StorageCreateFail", "SDK - failed to create Storage file from temporary directory." },
        { "ViewParser", "SDK - failed to get XML Parser ID." },
        { "ViewTransform", "SDK - failed to transform XML to HTML." },
        { "OutOfMemory", "Could not get content; not enough memory. Contact your administrator." },
        { "RecordsetCacheError", "Errors occurred when accessing the cache file." },
        { "InvalidPromptOperation", "Signals an invalid operation with prompts." },
        { "InvalidComparisonOperator", "Value of Comparison operator should be ANY." },
        { "DifferentPaddingValues", "Different values for the requested padding (top/bottom or left/right)." },
        { "AlerterIDInvalid", "The alerter''s identifier is not valid." },
        { "InvalidVariableQualification", "Invalid variable qualification: {0}." },
        { "FormulaAsVariableDimension", "Cannot create variable with a formula as associated dimension: {0}." },
        { "VariableDimensionNotDimension", "Not a dimension: {0}." },
        { "VariableNameExists", "Variable name already in use: {0}." },
        { "RecordSetIsClosed", "The record set is closed." },
        
        { "SectionHeaderName", "Section:" },
        { "FormulaOnDocFilter", "Cannot create a document filter on a formula." },
        { "CouldNotHandleReportElementCopy", "Unable to copy the report element in this container." },
        
        { "CommentTextTooLong", "Your comment is too long . You cannot exceed {0} bytes." },
        { "EmptyCommentText", "You can''t create empty comments, or comments that only contain spaces." },
        { "Block", "Block" },
        { "Cell", "Cell" },
        { "Comment", "Comment" },
        { "InvalidServerProtocolVersion", "Your server version is incompatible with this client version. Contact your BusinessObjects administrator." },
        { "CountLabel", "Count:" },
        { "MinLabel", "Min:" },
        { "MaxLabel", "Max:" },
        { "SumLabel", "Sum:" },
        { "TotalLabel", "Total:" },
        { "PercentLabel", "Percentage:" },
        { "AverageLabel", "Average:" },
        { "PercentHeader", "Percentage" },
        
        { "UnableFetchInRandomOrder", "Combined queries are incompatibles with random order fetch mode." },
        { "InavalidPathIndex" , "Invalid path: index={0}, size={1}." },
        { "MapPath" , "SDK - invalid path for report map" },
        { "SamplingIncompatibleWithCombinedQuery", "Combined queries are incompatible with sampling mode activated." },
        { "OutRowColumnAttachment", "Attaching to a element with different row or column values is forbidden." },
        { "BreakNotFoundInTable", "Break isn''t defined in current table." },
        { "InvalidResourceStream", "Could not read {0}bytes from the specified stream." },
        { "AlerterNotInDictionary", "Alerter isn''t defined in current document." },
        { "IllegalTrackDataChangeState", "Track data change mode should be active to perform a track data change action." },
        { "RestrictionViolation", "The provided expression violate one of the feed restriction." },

        { "VisualizationFramework",                 "An exception occurred in the visualization framework." },
        { "NoAxisForFeed",                         "No axis axis can be found for the given feed." },
        { "RenderSampleVisualization",             "The visualization framework can''t render the sample." },
       
        
        { "IllegalDrillState", "Drill mode should be active to perform drill actions" },
        
        { "ReportTitle", "Report Title" },
        { "ReportName", "Report" },
        { "PredefinedPageFormat_A4", "A4" },
        { "PredefinedPageFormat_A3", "A3" },
        { "PredefinedPageFormat_A2", "A2" },
        { "PredefinedPageFormat_A1", "A1" },
        { "PredefinedPageFormat_A0", "A0" },
        { "PredefinedPageFormat_LETTER", "Letter"},
        { "PredefinedPageFormat_SIX_3_4_ENVELOPE", "No. Six 3/4 envelope" },
        { "PredefinedPageFormat_A5", "A5" },
        { "PredefinedPageFormat_A6", "A6" },
        { "PredefinedPageFormat_B4", "B4" },
        { "PredefinedPageFormat_B4_JIS", "B4 Japanese Industrial Standards (JIS)" },
        { "PredefinedPageFormat_B5", "B5" },
        { "PredefinedPageFormat_B5_JIS", "B5 Japanese Industrial Standards (JIS)" },
        { "PredefinedPageFormat_ENVELOPE_9", "No. 9 Envelope" },
        { "PredefinedPageFormat_ENVELOPE_C5", "C5 Envelope" },
        { "PredefinedPageFormat_ENVELOPE_C6", "C6 Envelope" },
        { "PredefinedPageFormat_ENVELOPE_DL", "DL Envelope" },
        { "PredefinedPageFormat_EXECUTIVE", "Executive" },
        { "PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "German legal fanfold" },
        { "PredefinedPageFormat_GERMAN_STD_FANFOLD", "German standard fanfold" },
        { "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "Japanese chou 3" },
        { "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "Japanese chou 4" },
        { "PredefinedPageFormat_LEDGER_TABLOID", "Ledger tabloid" },
        { "PredefinedPageFormat_LEGAL", "Legal" },
        
        { "GradientOrientation_HORIZONTAL", "Horizontal" },
        { "GradientOrientation_HORIZONTAL_INVERSE", "Horizontal inverted" },
        { "GradientOrientation_VERTICAL", "Vertical" },
        { "GradientOrientation_VERTICAL_INVERSE", "Vertical inverted" },
        { "GradientOrientation_DIAGONAL_UP", "Diagonal up" },
        { "GradientOrientation_DIAGONAL_UP_INVERSE", "Diagonal up inverted" },
        { "GradientOrientation_DIAGONAL_DOWN", "Diagonal down" },
        { "GradientOrientation_DIAGONAL_DOWN_INVERSE", "Diagonal down inverted" },
        
        { "InvalidDrillAction", "Unable to perfom drill action, wrong drill action command." },  
        { "CannotPerformDrillAction", "Cannot perform drill action. Parameters missing from context or prompts." },  
        
        { "Alerter", "Alerter" },              
        { "InvalidReportPartReference", "Unable to retrieve the requested report part(s). Either the report part references are invalid, or the corresponding data does not exist anymore." }, 
        
        { "NoCssException", "Cannot find any CSS registered for this document." },
        { "SameCssException", "The selected CSS is already used by the current document." },
        
        { "InvalidFormulaException","Cannot parse the {0} formula {1}." },
        
        { "InputFormDocumentBuilderException", "Cannot create XML InputForms Element." },
        { "InputFormUnfoundNodeException", "Cannot find {0} node in the XML: {1}" },
        { "InputFormCannotCreateNodeException", "Could not create {0} node." },
        { "InputFormCannotReadAttributeException", "Could not read {0} attribute." },
        { "InputFormCannotRemoveInputForm", "Could not remove input form with id {0}." },
        { "InputFormCannotRemoveTarget", "Could not remove target with id {0}." },
        { "InputFormTransformerException", "Cannot transform XML to String." },
        { "InputFormWrongReportIDException", "Cannot retrieve Report id: {0}." },
        { "InputFormCurrentFilterValuesException", "Error on getting current filter values" },
        { "InvalidInputFormException", "Input form {0} is not valid: {1}" },
        { "InputFormUpdateDocPropertyException", "Error when updating document property for input forms" },
        { "InputFormSetDocPropertyException", "Cannot update document property for report ID: {0}" },
        { "InputFormCannotMoveToGlobalException", "Cannot move input form to document" },
        { "InputFormCannotMoveToLocalException", "Cannot move input form to current report" },
        { "InputFormCannotUpdateInputFormException", "Cannot update input form" },
        
        { "CustomElement", "An exception occurred in an action involving CustomElements." },
        { "CustomElementServerList",         "An exception occurred when trying to obtained the list of registered third party CustomElement servers." },
        { "CustomElementInitialization",      "An exception occurred while retrieving serialized information of the CustomElement." },
        { "CustomElementAvailableTypes",     "An exception occurred when retrieving the feeding metadata from the CustomElement third party service." },
        { "CustomElementFeeding",             "An exception occurred while retrieving the feeding metadata from the CustomElement third party service." },
        { "CustomElementInvalidServerInfo", "This exception occurred when a third party server cannot be located by Web Intelligence. This third party server may be not registered on the CMS or disabled. The third party can abo be shutdown." },
        { "CustomElementInvalidVisualizationType",    "This exception is launched when the type of an existing CustomElement cannot be found on its third party server." },
        { "CustomElementSetting",             "An exception occurred while retrieving the settings metadata from the CustomElement third party service." },
        
        { "General", "General" },
        { "PaletteStyle", "Palette and style" },
        { "GeneralDescription", "General properties" },
        
        { "Palette", "Main palette" }, 
        { "PaletteDescription", "Main palette used in the custom element." }, 
        { "Font", "Main font" },
        { "FontDescription", "The main font of the custom element." },
        
        { "FontName", "Name" },
        { "FontNameDescription", "Font name" },  
        { "FontSize", "Size" },
        { "FontSizeDescription", "Font size" },  
        { "FontBold", "Bold" },
        { "FontBoldDescription", "Bold" },                   
        { "FontItalic", "Italic" },
        { "FontItalicDescription", "Italic" },   
        { "FontUnderline", "Underline" },
        { "FontUnderlineDescription", "Underline" }, 
        { "FontColor", "Color" },
        { "FontColorDescription", "Text color" },
        
        { "NoRightsOnServerGroup", "Unable to open document due to insufficient security privileges." },  
        { "UpdateReportSpecLightException",  "An exception occurred while decoding, parsing, or applying the report specification: {0}." }
    };
    
    /**
     * Gives the key/text table to REBean. It takes no locale or key argument and does no lookup
     * itself, so selecting a key or substituting placeholder arguments must happen in the caller.
     */
    @Override
    public Object[][] getContents() 
    {
        // The static array itself is returned, not a copy, so repeated calls cost nothing and
        // share one instance; a caller that changed a row would change the text seen by every
        // later caller for as long as the class stays loaded.
        return contents;
    }
}
