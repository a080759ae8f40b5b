/*
 * Names each localized message as an enum constant and resolves it against REBean: a constant's
 * bundle key is its own name, and its bundle is loaded by REBean's fully qualified class name for
 * the requested locale. The text for a constant is found under that name in REBean's table, so
 * renaming or adding a constant without changing the matching REBean entry makes that lookup fail.
 * Comments between constants only group them by area; the lookup does not depend on their order.
 */
package com.torvevia.rebean.wi.internal.i18n;

import com.torvevia.sdk.core.i18n.MessageKey;

import java.util.Locale;
import java.util.ResourceBundle;

public enum MessageKeys implements MessageKey
{
    // Arguments
    InvalidSectionPathFormat,

    InvalidSectionPath,

    InvalidArray,

    InvalidLovType,

    InvalidBatchSize,

    InvalidOutputFormatType,

    // Connections

    XmlWriteException,

    ServerCommException,

    ClassLoadError,

    ServerXmlInvalid,

    // open

    StorageGetFromFail,

    StorageGetFromObsolete,

    StorageGetFromMalformed,

    StorageGetFail,

    CouldNotReachServer,

    // Arguments Checker
    ArgumentExceptionPattern,

    /**
     * Its REBean text has no placeholders, unlike ArgumentExceptionPattern above, whose text "{0}:
     * {1}" takes two arguments and joins them with a colon.
     */
    ArgumentOutOfRange,

    // Filter Editor
    UserInputForPrompt,

    UserInputForContext,

    TooManyOperands,

    NotEnoughOperands,

    FltrNoPrompts,

    FltrNoPrecondOperand,

    NoFcOperand,

    LikeOperatorOnNonText,

    IllegalOperatorOnDocFilter,

    UnableToAttachALov,

    IncompatibleObjsComparison,

    ObjectNameMask,

    // Binder
    ExprNotInAxis,

    OnlyMeasureObj,

    MeasureInSection,

    TwoExprInSection,

    CircularAttachment,

    ExprNotInCell,

    AttachDifferentContainer,

    HorAttachmentOnSection,

    CannotRemoveBody,

    OnlyDimensionObj,

    NoAdditionalObj,

    DoubleSideAttachment,

    CellRemoved,

    // Query
    EmptyQuery,

    // DataProviders
    CannotDeleteLastDP,

    DPNameExists,

    // DataProvider
    UncompatibleCombinedQueries,

    AreCombinedQueries,

    // DataSourceEditor
    NotEnoughDSObjects,

    /**
     * Its REBean text takes one argument, the name already in use, shown in parentheses at the
     * end.
     */
    DSObjectNameExists,

    // CustomSort
    OutOfRangeWhileUpdting,

    OutOfRangeWhileCreating,

    OutOfRangeWhileEditing,

    // SessionManager
    SessionInitFail,

    UnableToLoadSessionTypeProperties,

    SessionTimeOut,

    CouldNotWriteStream,

    // Engines
    EngineTransformer,

    ConfigTempFail,

    DPResultFail,

    DrillSerialize,

    DrillXml,

    EngineTranslet,

    StorageCreateFail,

    ViewParser,

    ViewTransform,

    // DrillEngine

    OutOfMemory,

    RecordsetCacheError,

    // PromptElement
    InvalidPromptOperation,

    // ratio
    InvalidComparisonOperator,

    // padding
    DifferentPaddingValues,

    // alerter
    AlerterIDInvalid,

    InvalidVariableQualification,

    FormulaAsVariableDimension,

    VariableDimensionNotDimension,

    /**
     * Its REBean text takes the clashing variable name as its single argument.
     */
    VariableNameExists,

    // RecordSet

    RecordSetIsClosed,

    // Text

    SectionHeaderName,

    FormulaOnDocFilter,

    CouldNotHandleReportElementCopy,

    // Comment
    CommentTextTooLong,

    EmptyCommentText,

    Block,

    Cell,

    Comment,

    InvalidServerProtocolVersion,

    CountLabel,

    MinLabel,

    MaxLabel,

    SumLabel,

    TotalLabel,

    PercentLabel,

    AverageLabel,

    PercentHeader,

    UnableFetchInRandomOrder,

    /**
     * Its REBean text takes two arguments in order, index then size; with 5 and 3 it reads
     * "Invalid path: index=5, size=3.".
     */
    InavalidPathIndex,

    MapPath,

    SamplingIncompatibleWithCombinedQuery,

    OutRowColumnAttachment,

    BreakNotFoundInTable,

    InvalidResourceStream,

    AlerterNotInDictionary,

    // Data Tracking
    IllegalTrackDataChangeState,

    // Topic
    RestrictionViolation,

    //Visualization
    VisualizationFramework,

    NoAxisForFeed,

    RenderSampleVisualization,

    IllegalDrillState,

    ReportTitle,

    ReportName,

    // Predefined page format
    PredefinedPageFormat_A4,
    
    /**
     * Page-format and gradient-orientation constants resolve to short display labels rather than
     * error texts; PredefinedPageFormat_A3, for example, maps to "A3" in REBean.
     */
    PredefinedPageFormat_A3,
    
    PredefinedPageFormat_A2,
    
    PredefinedPageFormat_A1,
    
    PredefinedPageFormat_A0,
    
    PredefinedPageFormat_LETTER,
    
    PredefinedPageFormat_SIX_3_4_ENVELOPE,
    
    PredefinedPageFormat_A5,
    
    PredefinedPageFormat_A6,
    
    PredefinedPageFormat_B4,
    
    PredefinedPageFormat_B4_JIS,
    
    PredefinedPageFormat_B5,
    
    PredefinedPageFormat_B5_JIS,
    
    PredefinedPageFormat_ENVELOPE_9,
    
    PredefinedPageFormat_ENVELOPE_C5,
    
    PredefinedPageFormat_ENVELOPE_C6,
    
    PredefinedPageFormat_ENVELOPE_DL,
    
    PredefinedPageFormat_EXECUTIVE,
    
    PredefinedPageFormat_GERMAN_LEGAL_FANFOLD,
    
    PredefinedPageFormat_GERMAN_STD_FANFOLD,
    
    PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3,
    
    PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4,
    
    PredefinedPageFormat_LEDGER_TABLOID,
    
    PredefinedPageFormat_LEGAL,
    
    //Gradient Orientation
    GradientOrientation_HORIZONTAL,
    
    GradientOrientation_HORIZONTAL_INVERSE,
    
    GradientOrientation_VERTICAL,
    
    GradientOrientation_VERTICAL_INVERSE,
    
    GradientOrientation_DIAGONAL_UP,
    
    GradientOrientation_DIAGONAL_UP_INVERSE,
    
    GradientOrientation_DIAGONAL_DOWN,
    
    GradientOrientation_DIAGONAL_DOWN_INVERSE,
    
    InvalidDrillAction,
    
    CannotPerformDrillAction,
    
    Alerter,
    
    InvalidReportPartReference,
    
    //CSS
    NoCssException,
    
    SameCssException,
	
	// Formula
    InvalidFormulaException,
    InputFormDocumentBuilderException,
    /**
     * Its REBean text takes the node name as the first argument and the XML as the second.
     */
    InputFormUnfoundNodeException,
    InputFormCannotCreateNodeException,
    InputFormCannotReadAttributeException,
    InputFormCannotRemoveInputForm,
    InputFormCannotRemoveTarget,
    InputFormTransformerException,
    InputFormWrongReportIDException,
    InputFormCurrentFilterValuesException,
    InvalidInputFormException,
    InputFormUpdateDocPropertyException,
    InputFormSetDocPropertyException,
    InputFormCannotMoveToGlobalException,
    InputFormCannotMoveToLocalException,
    InputFormCannotUpdateInputFormException,
    CustomElement,
    CustomElementServerList,
    CustomElementInitialization,
    CustomElementAvailableTypes,
    CustomElementFeeding,
    CustomElementInvalidServerInfo,
    CustomElementInvalidVisualizationType,
    CustomElementSetting,
    General,
    PaletteStyle,
    GeneralDescription,
    Palette,
    PaletteDescription,
    Font,
    FontDescription,
    FontName,
    FontNameDescription,
    FontSize,
    FontSizeDescription,
    FontBold,
    FontBoldDescription,
    FontItalic,
    FontItalicDescription,
    FontUnderline,
    FontUnderlineDescription,
    FontColor,
    FontColorDescription,
    NoRightsOnServerGroup,
    /**
     * Its REBean text takes one argument that is placed after the colon; the comma after this last
     * constant is allowed, so a new constant can follow it directly.
     */
    UpdateReportSpecLightException,

    /**
     * This semicolon closes the constant list and is required because method declarations follow
     * it.
     */
    ;

    /**
     * The result equals the constant's name because toString is not overridden here;
     * InvalidBatchSize, for example, yields the key "InvalidBatchSize".
     */
    @Override
	public String getBundleKey()
    {
        return this.toString();
    }

    /**
     * Every constant shares one bundle family; getBundle searches locale-specific candidates
     * derived from REBean's class name before falling back to REBean itself. ResourceBundle caches
     * bundles it has loaded, so repeated calls for the same locale do not rebuild the table. A key
     * found in none of the candidates makes the bundle's getString throw MissingResourceException.
     */
    @Override
	public ResourceBundle getResourceBundle(Locale l)
    {
        return ResourceBundle.getBundle(REBean.class.getName(), l);
    }
}
