/*
 * Holds the default text for every key that MessageKeys can name, as a ListResourceBundle table of
 * key and text pairs. MessageKeys passes this class's name as the base name to
 * ResourceBundle.getBundle, so this table is the root bundle: it answers a lookup whenever no more
 * specific bundle for the locale has the key. Texts are either plain labels such as "Sum:" or
 * message patterns with numbered placeholders such as {0} that callers fill in.
 */
package com.torvevia.rebean.wi.internal.i18n;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle requires only getContents; on the first lookup it loads the returned rows
 * into a map, and later getString or getObject calls read from that map, turning to a parent
 * bundle when a key is absent.
 */
public class REBean extends ListResourceBundle
{
    /**
     * Each row is a key and its text, and the key must match a MessageKeys constant name exactly,
     * since getBundleKey returns that name. Keys and texts must be non-null, because loading a
     * null throws NullPointerException; if a key repeats, the later row replaces the earlier one
     * in the map. Texts with {n} placeholders follow java.text.MessageFormat syntax, where a
     * doubled apostrophe as in "doesn''t" prints one apostrophe; formatting "Invalid path:
     * index={0}, size={1}." with 5 and 3 gives "Invalid path: index=5, size=3.". Text used without
     * formatting would show both apostrophes.
     */
    private static final Object[][] CONTENTS = {
    // Arguments
            { "InvalidSectionPathFormat", "Section path format is invalid." },

            { "InvalidSectionPath", "Section path is invalid." },

            { "InvalidArray", "Array is invalid in this context." },

            { "InvalidLovType", "LovType argument is invalid in this context." },

            { "InvalidBatchSize", "Batch Size cannot be negative or equal to zero." },

            { "InvalidOutputFormatType", "OutputFormatType argument is invalid in this context." },

            // Connections
            { "XmlWriteException",
                    "Failed to construct message to send to the Web Intelligence server. Contact your Business Objects administrator." },

            { "ServerCommException",
                    "Failure calling the Web Intelligence server. Contact your Business Objects administrator." },

            { "ClassLoadError", "Could not load a required component. Contact your Business Objects administrator." },

            { "ServerXmlInvalid",
                    "The Web Intelligence server returned invalid XML. Contact your Business Objects administrator." },

            // open
            { "StorageGetFromFail", "An error occurred while retrieving the document from the storage token." },
            { "StorageGetFromObsolete", "Could not retrieve the document with the passed obsolete token." },
            { "StorageGetFromMalformed", "Could not retrieve the document with the passed malformed token." },

            { "StorageGetFail", "SDK - failed to get document output file." },

            { "CouldNotReachServer",
                    "The Web Intelligence server could not be reached. Contact your Business Objects administrator." },

    // Arguments Checker
            { "ArgumentExceptionPattern", "{0}: {1}" },

            { "ArgumentOutOfRange", "The argument is out of range." },

            // Filter Editor
            { "UserInputForPrompt", "User input is required for a prompt in the query." },

            { "UserInputForContext", "User input is required to select a universe context for the query." },

            { "TooManyOperands", "There are too many operands for the current operator." },

            { "NotEnoughOperands", "There are not enough operands for the current operator." },

            { "FltrNoPrompts", "Prompts are not possible on filters created at the report level." },

            { "FltrNoPrecondOperand", "You cannot modify operators and operands in predefined conditions." },

            { "NoFcOperand", "Missing FilterConditionOperand." },

            { "LikeOperatorOnNonText", "LIKE and NOT_LIKE operators are only allowed on ObjectType.TEXT objects." },

            { "IllegalOperatorOnDocFilter", "The specified operator cannot be applied on a document filter." },

            { "UnableToAttachALov",
                    "Unable to attach an LOV to the prompt whose associated source object doesn''t have an LOV." },

            { "IncompatibleObjsComparison",
                    "There are incompatible data source objects in the filter condition comparison." },

            { "ObjectNameMask", "=????" },

            // Binder
            { "ExprNotInAxis", "Expression not in axis." },

            { "OnlyMeasureObj", "Only measure objects are allowed on this axis." },

            { "MeasureInSection", "Cannot base a section on a measure." },

            { "TwoExprInSection", "Cannot add more than one expression to a section''s axis." },

            { "CircularAttachment", "Circular attachment is forbidden." },

            { "ExprNotInCell", "The expression is different from the TableCell''s expression." },

            { "AttachDifferentContainer", "Cannot attach to elements that are not in the same ReportElementContainer." },

            { "HorAttachmentOnSection", "Creating a horizontal attachment on a section is not allowed." },

            { "CannotRemoveBody",
                    "Removing all rows and columns of the table body is not allowed.  At least one row and one column must remain." },

            { "OnlyDimensionObj", "Only dimension and detail objects are allowed on this axis." },

            { "NoAdditionalObj",
                    "No additional objects are allowed to be added on an axis of a block based on the block shape." },

            { "DoubleSideAttachment", "This report element cannot have a double side attachment." },

            { "CellRemoved", "Table cell has been removed from its table." },

            // Query
            { "EmptyQuery", "Running empty query is not allowed." },

            // DataProvider
            { "CannotDeleteLastDP", "Cannot delete the last data provider." },

            { "DPNameExists", "There already is a data provider with the specified name." },

            { "UncompatibleCombinedQueries", "There are incompatible result objects in combined queries." },
            { "AreCombinedQueries", "Cannot use DataProvider.getQuery() to get combined queries." },

            { "NotEnoughDSObjects", "Not enough data source objects to remove the expression." },

            { "DSObjectNameExists", "Can not create a Link with a name that is already is use ({0})." },

            // CustomSortLov
            { "OutOfRangeWhileUpdting",
                    "Cannot update CustomSortLov with a new list of values that is greater than the supported size." },

            { "OutOfRangeWhileCreating",
                    "Cannot create CustomSortLov when Report Expression''s LOV size is greater than CustomSortLov supported size." },

            { "OutOfRangeWhileEditing",
                    "Cannot edit CustomSortLov when Report Expression''s LOV size is greater than CustomSortLov supported size." },

            // SesionManager
            { "SessionInitFail", "SDK - failed to initialize the server session." },

            { "UnableToLoadSessionTypeProperties", "Unable to load the file sessiontype.properties." },

            { "SessionTimeOut", "Your Web Intelligence session is no longer valid." },

            { "CouldNotWriteStream", "Could not write output stream. Contact your Business Objects administrator." },

            // Engines
            { "EngineTransformer", "SDK - failed to get a XML TRANSFORMER." },

            { "ConfigTempFail",
                    "Failed to get temp directory from webi.properties file. Contact your Business Objects administrator." },

            { "DPResultFail", "SDK - failed to get DP Result." },

            { "DrillSerialize", "SDK - failed to serialize XML for drill." },

            { "DrillXml", "SDK - failed to create XML Factory." },

            { "EngineTranslet", "SDK - failed to instantiate translet." },

            { "StorageCreateFail", "SDK - failed to create Storage file from temporary directory." },

            { "ViewParser", "SDK - failed to get XML Parser ID." },

            { "ViewTransform", "SDK - failed to transform XML to HTML." },

            // Drill
            { "OutOfMemory", "Could not get content; not enough memory. Contact your Business Objects administrator." },

            { "RecordsetCacheError", "Errors occured when accessing the cache file." },

            // PromptElement
            { "InvalidPromptOperation", "Signals an invalid operation with prompts." },

            { "InvalidComparisonOperator", "Value of Comparison operator should be ANY." },

            // padding
            { "DifferentPaddingValues", "Different values for the requested padding (top/bottom or left/right)." },

            // alerter
            { "AlerterIDInvalid", "Invalid given alerter''s identifier." },

            { "InvalidVariableQualification", "Invalid variable qualification: {0}." },

            { "FormulaAsVariableDimension", "Cannot create variable with a formula as associated dimension: {0}." },

            { "VariableDimensionNotDimension", "Not a dimension: {0}." },

            { "VariableNameExists", "Variable name already in use: {0}." },

            // RecordSet

            { "RecordSetIsClosed", "The record set is closed." },

            // Text

            { "SectionHeaderName", "Section : " },

            { "FormulaOnDocFilter", "Can not create a document filter on a formula." },

            { "CouldNotHandleReportElementCopy", "Unable to copy the report element in this container." },

            // Comment
            { "CommentTextTooLong", "Your comment is too long . You cannot exceed {0} bytes." },

            { "EmptyCommentText", "You can''t create empty comments, or comments that only contain spaces." },

            { "Block", "Block" },

            { "Cell", "Cell" },

            { "Comment", "Comment" },

            { "InvalidServerProtocolVersion",
                    "Your server version is incompatible with this client version. Contact your BusinessObjects administrator." },

            { "CountLabel", "Count:" },

            { "MinLabel", "Min:" },

            { "MaxLabel", "Max:" },

            { "SumLabel", "Sum:" },

            { "TotalLabel", "Total:" },

            { "PercentLabel", "Percentage:" },

            { "AverageLabel", "Average:" },

            { "PercentHeader", "Percentage" },

            { "UnableFetchInRandomOrder", "Combined queries are incompatibles with random order fetch mode." },

            { "InavalidPathIndex", "Invalid path: index={0}, size={1}." },

            { "MapPath", "SDK - invalid path for report map" },

            { "SamplingIncompatibleWithCombinedQuery",
                    "Combined queries are incompatible with sampling mode activated." },

            { "OutRowColumnAttachment", "Attaching to a element with diffrent row or column values is forbidden." },

            { "BreakNotFoundInTable", "Break isn''t defined in current table." },

            { "InvalidResourceStream", "Could not read {0}bytes from the specified stream." },

            { "AlerterNotInDictionary", "Alerter isn''t defined in current document." },

            // Data Tracking
            { "IllegalTrackDataChangeState",
                    "Track data change mode should be active to perform a track data change action" },

            // Topic
            { "RestrictionViolation", "The provided expression violate one of the feed restriction." },

            // Visualization
            { "VisualizationFramework", "An exception occured in the visualization framework." },

            { "NoAxisForFeed", "No axis axis can be found for the given feed." },

            { "RenderSampleVisualization", "The visualization framework can''t render the sample." },
            
            { "IllegalDrillState", "Drill mode should be active to perform drill actions" },
            
            { "ReportTitle", "Report Title" },
            
            { "ReportName", "Report" },
            
            { "PredefinedPageFormat_A4", "A4" },
            
            { "PredefinedPageFormat_A3", "A3" },
            
            { "PredefinedPageFormat_A2", "A2" },
            
            { "PredefinedPageFormat_A1", "A1" },
            
            { "PredefinedPageFormat_A0", "A0" },
            
            { "PredefinedPageFormat_LETTER", "Letter" },
            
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
            
            //Gradient Orientation
            { "GradientOrientation_HORIZONTAL", "Horizontal" },
            
            { "GradientOrientation_HORIZONTAL_INVERSE", "Horizontal inverted" },
            
            { "GradientOrientation_VERTICAL", "Vertical" },
            
            { "GradientOrientation_VERTICAL_INVERSE", "Vertical inverted" },
            
            { "GradientOrientation_DIAGONAL_UP", "Diagonal up" },
            
            { "GradientOrientation_DIAGONAL_UP_INVERSE", "Diagonal up inverted" },
            
            { "GradientOrientation_DIAGONAL_DOWN", "Diagonal down" },
            
            { "GradientOrientation_DIAGONAL_DOWN_INVERSE", "Diagonal down inverted" },
            
            { "InvalidDrillAction", "Unable to perfom drill action, wrong drill action command." },
            
            { "CannotPerformDrillAction", "Cannot perform drill action due to context or prompts missing parameters." },
            
            { "Alerter", "Alerter" },
            
            { "InvalidReportPartReference", "Unable to retrieve the requested report part(s). Either the report part references are invalid, or the corresponding data does not exist anymore."},
            
            { "NoCssException", "Cannot find any Css registered for this document."},
            
            { "SameCssException", "The selected CSS is already used by the current document."},
            
            { "InvalidFormulaException", "Cannot parse the {0} formula {1}."},
            
            { "InputFormDocumentBuilderException", "Cannot create XML InputForms Element." },
            
            { "InputFormUnfoundNodeException", "Could not found {0} node in the XML: {1}" },
            
            { "InputFormCannotCreateNodeException", "Could not create {0} node." },
            
            { "InputFormCannotReadAttributeException", "Could not read {0} attribute." },
            
            { "InputFormCannotRemoveInputForm", "Could not remove input form with id {0}." },
            
            { "InputFormCannotRemoveTarget", "Could not remove target with id {0}." },
            
            { "InputFormTransformerException", "Cannot transform XML to String." },
            
            { "InputFormWrongReportIDException", "Cannot retrive Report id: {0}." },
            
            { "InputFormCurrentFilterValuesException", "Error on getting current filter values" },
            
            { "InvalidInputFormException", "Input form {0} is not valid: {1}" },
            
            { "InputFormUpdateDocPropertyException", "Error when updating doc property for inputforms" },
            
            { "InputFormSetDocPropertyException", "Cannot update doc property for repord id: {0}" },
            
            { "InputFormCannotMoveToGlobalException", "Cannot move input form to document" },
            
            { "InputFormCannotMoveToLocalException", "Cannot move input form to current report" },
            
            { "InputFormCannotUpdateInputFormException", "Cannot update input form" },
            
            { "CustomElement", 
            "An exception occurred in an action involving CustomElements." },
            
            { "CustomElementServerList",
            "An exception occurred when trying to obtained the list of registered third party CustomElement servers." },
            
            { "CustomElementInitialization",
            "An exception occurred while retrieving serialized information of the CustomElement." },
         
            { "CustomElementAvailableTypes", 
            "An exception occurred when retrieving the feeding metadata from the CustomElement third party service." },
            
            { "CustomElementFeeding", 
            "An exception occurred while retrieving the feeding metadata from the CustomElement third party service." },
            
            { "CustomElementInvalidServerInfo", 
            "This exception occurred when a third party server cannot be located by Web Intelligence. " +
            "This third party server may be not registered on the CMS or disabled. The third party can abo be shutdown." },
            
            { "CustomElementInvalidVisualizationType", 
            "This exception is launched when the type of an existing CustomElement cannot be found on its third party server." },
            
            { "CustomElementSetting",
            "An exception occurred while retrieving the settings metadata from the CustomElement third party service." },
            
          { "General",
          "General"},
          
          { "PaletteStyle",
          "Palette and style"},
          
          { "GeneralDescription",
          "General properties"},
          
          { "Palette",
          "Main palette"},
          
          { "PaletteDescription",
          "Main palette used in custom element."},
          
          { "Font",
          "Main Font"},
          
          { "FontDescription",
          "The main Font of the Custom Element"},
          
          { "FontName",
          "Name"},
          
          { "FontNameDescription",
          "Font name."},
          
          { "FontSize",
          "Size"},
          
          { "FontSizeDescription",
          "Font size."},
          
          { "FontBold",
          "Bold"},
          
          { "FontBoldDescription",
          "Bold"},
          
          { "FontItalic",
          "Italic"},
          
          { "FontItalicDescription",
          "Italic"},
          
          { "FontUnderline",
          "Underline"},
          
          { "FontUnderlineDescription",
          "Underline"},
          
          { "FontColor",
          "Color"},
          
          { "FontColorDescription",
          "Text color."},
          
          { "NoRightsOnServerGroup", "Unable to open document due to insufficient security privileges." },
          
          
          { "UpdateReportSpecLightException", "An exception occurred while decoding, parsing, or applying the report specification: {0}."},
    };

    /**
     * Returns the table array itself rather than a copy. ListResourceBundle calls this once per
     * bundle instance when it builds its lookup, so changes made to the array after that first
     * lookup do not reach that instance.
     */
    @Override
	public Object[][] getContents()
    {
        return (CONTENTS);
    }
}
