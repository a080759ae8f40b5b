/*
 * Holds the string constants used as element names, attribute names and attribute values, split
 * into three public nested groups: Elements, Attributes and Values. No method or shared state
 * lives here, and callers read the fields directly. Each field is a static final String set from a
 * literal, which makes it a compile-time constant. Java copies such a constant into every class
 * that uses it, so a changed literal only reaches callers that are recompiled. Across the groups,
 * the same word can appear in different case, such as COLOR in Elements and color in Attributes
 * and Values, and these are distinct strings under String.equals.
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure;

/**
 * The outer class only groups the names and declares no fields of its own. Each group is a static
 * nested class, so callers write forms such as ReportStructureLightTags.Elements.Report, or import
 * the nested class.
 */
public class ReportStructureLightTags
  {
    /**
     * Every literal in this group is upper case, with underscores between words where there are
     * any. This keeps each one apart from the lower-case or camel-case literal of the same word in
     * Attributes or Values, for example KEY against key or STYLE against style.
     */
    static public class Elements
      {
        /**
         * Element names only: nothing in this class says which element may sit inside which. Any
         * parent-child order among REPORT, DATA and the page names is set by the code that reads
         * or writes them.
         */
        static final public String Report="REPORT";
        static final public String Data="DATA";

        /**
         * Page-level names. STYLE here is the upper-case element name, while Attributes.Style
         * holds style and Attributes.StyleId holds styleId, which makes three separate strings.
         */
        static final public String PageDef="PAGEDEF";
        static final public String Style="STYLE";
        static final public String PageHeader="PAGE_HEADER";
        static final public String PageBody="PAGE_BODY";
        static final public String PageFooter="PAGE_FOOTER";

        /**
         * The constant names are camel case, but these literals join their words with no
         * separator, as in HYPERLINKCOLOR. This differs from the underscore form used by
         * PAGE_HEADER above, so the Java name gives no guide to the literal's spelling.
         */
        static final public String Format="FORMAT";
        static final public String Margin="MARGIN";
        static final public String Records="RECORDS";
        static final public String Scaling="SCALING";
        static final public String HyperlinkColor="HYPERLINKCOLOR";


        /**
         * Block and layout names. VTABLE, HTABLE, XTABLE, FORM, VISU and CUSTOM_ELEMENT have no
         * lower-case twin in Values, so they occur only as element names.
         */
        static final public String Row="ROW";
        static final public String Section="SECTION";
        static final public String Cell="CELL";
        static final public String VTable = "VTABLE";
        static final public String Form = "FORM";
        static final public String HTable = "HTABLE";
        static final public String XTable = "XTABLE";
        static final public String Visu="VISU";
        static final public String CustomElement="CUSTOM_ELEMENT";

        /**
         * Cell formatting and table grid names. The constant ROWGROUP is in capitals while its
         * neighbours ColGroup and Col are camel case. All of their literals are upper case
         * regardless, so the Java spelling of a constant carries no meaning.
         */
        static final public String FormatNumber="FORMATNUMBER";
        static final public String Content="CONTENT";
        static final public String Background="BACKGROUND";
        static final public String Border="BORDER";
        static final public String Font="FONT";
        static final public String TextHAlign="TEXTHALIGN";
        static final public String TextVAlign="TEXTVALIGN";
        static final public String TDCell="TDCELL";
        static final public String TR="TR";
        static final public String ROWGROUP="ROWGROUP";
        static final public String ColGroup="COLGROUP";
        static final public String Col="COL";
        static final public String SBody="SBODY";


        /**
         * Axis, sort and filter names. SORTS sits beside its singular SORT. KEY differs from
         * Attributes.Key only by case, and OPERATOR is a separate string from the attribute
         * operatorCondition.
         */
        static final public String Axis="AXIS";
        static final public String EmptBlocks="EMPT_BLOCKS";
        static final public String BlockRef="BLOCK_REF";
        static final public String AxisExpr="AXIS_EXPR";
        static final public String Sorts="SORTS";
        static final public String Sort="SORT";
        static final public String Filter="FILTER";
        static final public String Condition="CONDITION";
        static final public String Key="KEY";
        static final public String Member="MEMBER";
        static final public String Operator="OPERATOR";

        /**
         * Data filter, ranking and context names. CONTEXTS and CONTEXT are another plural and
         * singular pair. BREAK is an element name and is a separate string from the breakId
         * literal held by Attributes.BreakID.
         */
        static final public String DataFilter="DATA_FILTER";
        static final public String Where="WHERE";
        static final public String Hide="HIDE";
        static final public String Ranking="RANKING";
        static final public String Contexts="CONTEXTS";
        static final public String Context="CONTEXT";
        static final public String Exprs="EXPRS";
        static final public String AltColor="ALTCOLOR";
        static final public String Break = "BREAK";

        /**
         * Chart part names, followed by feed names. FEEDS and FEED form a plural and singular
         * pair. From FEED_EXPR onward, every multi-word feed literal puts underscores between
         * words, even where the constant is camel case, as with PieSectorSize holding
         * PIE_SECTOR_SIZE.
         */
        static final public String Legend= "LEGEND";
        static final public String Title="TITLE";
        static final public String Grid="GRID";
        static final public String DataLabels="DATA_LABELS";
        static final public String PlotArea="PLOTAREA";
        static final public String Floor="FLOOR";
        static final public String Feeds="FEEDS";
        static final public String  Feed="FEED";
        static final public String Feed_expr="FEED_EXPR";
        static final public String Color="COLOR";
        static final public String Radial_value="RADIAL_VALUE";
        static final public String Angular_value="ANGULAR_VALUE";
        static final public String Bubble_width="BUBBLE_WIDTH";
        static final public String Bubble_height="BUBBLE_HEIGHT";
        static final public String Rectangle_weight="RECTANGLE_WEIGHT";
        static final public String Rectangle_title="RECTANGLE_TITLE";
        static final public String Main_category="MAIN_CATEGORY";
        static final public String Secondary_category="SECONDARY_CATEGORY";
        static final public String PieSectorSize="PIE_SECTOR_SIZE";
        static final public String PieSectorColor="PIE_SECTOR_COLOR";
        static final public String PieDepthSize="PIE_DEPTH_SIZE";
        static final public String MapKey="MAP_KEY";
        /**
         * ACTUAL_VALUE, MAXIMUM_VALUE, MINIMUM_VALUE and TARGET_VALUE are element names. They are
         * unrelated strings to the camel-case minValue and maxValue held in Attributes.
         */
        static final public String ActualValue="ACTUAL_VALUE";
        static final public String MaximumValue="MAXIMUM_VALUE";
        static final public String MinimumValue="MINIMUM_VALUE";
        static final public String TargetValue="TARGET_VALUE";
        static final public String TileValues="TILE_VALUES";
        static final public String TileTargetValues="TILE_TARGET_VALUES";
        static final public String TilePreviousValues="TILE_PREVIOUS_VALUES";
        static final public String Category="CATEGORY";
        static final public String Tags_weight="TAGS_WEIGHT";
        static final public String Tags_family="TAGS_FAMILY";

        /**
         * Chart type element names. Several share a word with a lower-case entry in Values that
         * has a different literal, such as PIE_DEPTH here against pieWithDepth there. A name from
         * one group therefore never matches a name from the other.
         */
        static final public String Xy_chart="XY_CHART";
        static final public String Dual_xy_chart="DUAL_XY_CHART";
        static final public String Bar_3d="BAR_3D";
        static final public String Pie="PIE";
        static final public String Pie_depth="PIE_DEPTH";
        static final public String Treemap="TREEMAP";
        static final public String Heatmap="HEATMAP";
        static final public String Radar="RADAR";
        static final public String Scatter="SCATTER";
        static final public String Polar_scatter="POLAR_SCATTER";
        static final public String Bubble="BUBBLE";
        static final public String Polar_bubble="POLAR_BUBBLE";
        static final public String Tagcloud="TAGCLOUD";
        static final public String Waterfall="WATERFALL";
        static final public String Boxplot="BOXPLOT";
        static final public String Geography="GEOGRAPHY";
        static final public String Tile="TILE";
        static final public String Gauge="GAUGE";

        /**
         * The numbered forms add the digit straight after the last word with no underscore, as in
         * ORDINAL_AXIS1 and VALUE1. VALUE_AXIS1 still keeps its underscore between the two words.
         */
        static final public String ColorAxis="COLOR_AXIS";
        static final public String OrdinalAxis="ORDINAL_AXIS";
        static final public String OrdinalAxis1="ORDINAL_AXIS1";
        static final public String OrdinalAxis2="ORDINAL_AXIS2";
        static final public String Shape="SHAPE";
        static final public String Value="VALUE";
        static final public String Value1="VALUE1";
        static final public String Value2="VALUE2";
        static final public String ValueAxis="VALUE_AXIS";
        static final public String Value_Axis1="VALUE_AXIS1";
        static final public String Value_Axis2="VALUE_AXIS2";
        static final public String Gradient="GRADIENT";
        static final public String Palette="PALETTE";
        static final public String Standard="STANDARD";
        static final public String Custom="CUSTOM";
        /**
         * PROPERTIES and PROPERTY are another plural and singular pair. CUSTOM_ELEMENT_PROPERTIES
         * is its own literal and equals neither of them.
         */
        static final public String Properties="PROPERTIES";
        static final public String Property="PROPERTY";
        static final public String DrillFilters="DRILL_FILTERS";
        static final public String AxisColor="AXIS_COLOR";
        static final public String CustomElementProperties="CUSTOM_ELEMENT_PROPERTIES";




      }
    /**
     * Attribute literals begin with a lower-case letter and are mostly camel case. Several equal a
     * literal in Values, namely left, right, top, bottom, horizontal, vertical, color and value.
     * Such a string can therefore appear both as an attribute name and as a value.
     */
    static public class Attributes
      {
        static final public String Class="class";
        static final public String Rid="rId";
        static final public String Bid="bId";
        static final public String StyleId="styleId";
        static final public String Name="name";

        /**
         * Placement attributes. Left, Top and Bottom hold the same literals as Values.Left,
         * Values.Top and Values.Bottom, and Right holds the same literal as Values.Right. Either
         * group's constant therefore yields an equal string.
         */
        static final public String Orientation="orientation";
        static final public String LabelOrientation="labelOrientation";
        static final public String LabelFrequency="labelFrequency";
        static final public String TickLength="tickLength";
        static final public String TickMargin="tickMargin";
        static final public String Left="left";
        static final public String Right="right";
        static final public String Top="top";
        static final public String Bottom="bottom";
        static final public String Vertical="vertical";
        static final public String Horizontal="horizontal";
        static final public String Wide="wide";
        static final public String Tall="tall";
        static final public String Factor="factor";

        /**
         * Four link-state names that share no prefix with one another.
         */
        static final public String Link="link";
        static final public String Active="active";
        static final public String Hover="hover";
        static final public String Visited="visited";


        static final public String LeftPadding="leftPadding";
        static final public String RightPadding="rigthPadding";
        static final public String TopPadding="topPadding";
        static final public String BottomPadding="bottomPadding";

        static final public String Width="width";
        static final public String Height="height";

        static final public String AutofitWidth="autofitWidth";
        static final public String AutofitHeight="autofitHeight";

        static final public String X="x";
        static final public String Y="y";

        /**
         * These attachment and paging attributes come in pairs that differ only by a vertical or
         * horizontal prefix. Picking the wrong constant of a pair silently names the other
         * direction.
         */
        static final public String VerticalAttachTo="verticalAttachTo";
        static final public String HorizontalAttachTo="horizontalAttachTo";
        static final public String VerticalAttachType="verticalAttachType";
        static final public String HorizontalAttachType="horizontalAttachType";
        static final public String OnEveryPage="onEveryPage";
        static final public String HorizontalOnEveryPage="horizontalOnEveryPage";
        static final public String VerticalOnePage="verticalOnePage";
        static final public String VerticalNewPage="verticalNewPageE";
        static final public String HorizontalOnePage="horizontalOnePage";
        static final public String HorizontalNewPage="horizontalNewPage";

        static final public String AlertId="alertId";
        static final public String What="what";

        /**
         * Names for the positive, negative, zero and undefined cases. Undefined is an ordinary
         * string here.
         */
        static final public String Positive="positive";
        static final public String Negative="negative";
        static final public String Zero="zero";
        static final public String Undefined="undefined";

        static final public String Color="color";

        static final public String Look3d="look3d";
        static final public String Type="type";

        static final public String Fill="fill";
        static final public String HAlign="hAlign";
        static final public String VAlign="vAlign";

        static final public String Image="image";
        static final public String InnerHeight="innerHeight";
        static final public String InnerWidth="innerWidth";
        static final public String SkinName="skinName";

        static final public String Side="side";

        /**
         * Font attributes. The constant Stricke holds the literal strike, so callers must refer to
         * it by the name Stricke.
         */
        static final public String Style="style";
        static final public String Face="face";
        static final public String Size="size";
        static final public String Italic="italic";
        static final public String Bold="bold";
        static final public String Stricke="strike";
        static final public String Underline="underline";
        static final public String WrapText="wrapText";

        static final public String Value="value";

        /**
         * The constants colSpan and rowSpan start in lower case. Their literals, colspan and
         * rowspan, are entirely lower case, unlike the camel-case literals around them.
         */
        static final public String colSpan="colspan";
        static final public String rowSpan="rowspan";
        static final public String BreakID="breakId";

        static final public String OnePage="onePage";
        static final public String Bookmark="bookmark";

        static final public String Sign="sign";
        static final public String Expr="expr";
        static final public String Key="key";
        static final public String Id="id";
        static final public String OperatorCondition="operatorCondition";
        static final public String WithDescendants="withDescendants";

        /**
         * Data handling attributes. The three measure flags differ only in their last part:
         * measureSumZero, measureZero and measureEmpty.
         */
        static final public String Label="label";
        static final public String When="when";
        static final public String DuplicateRows="duplicateRows";
        static final public String EmptyJoin="emptyJoin";
        static final public String DataLimit="dataLimit";
        static final public String Frequency="frequency";
        static final public String MeasureSumZero="measureSumZero";
        static final public String MeasureZero="measureZero";
        static final public String MeasureEmpty="measureEmpty";

        static final public String AddSort="addSort";


        static final public String NewPage="newPage";
        static final public String RepeatHeader="repeatHeader";
        static final public String Duplicate="duplicate";

        static final public String VerticalSpacing="verticalSpacing";
        static final public String HorizontaleSpacing="horizontaleSpacing";
        static final public String Visible="visible";
        static final public String Position="position";

        static final public String HideAlways="hideAlways";
        static final public String HideExpr="hideExpr";
        static final public String Datatype="datatype";

        /**
         * The constant Fontorientation holds fontOrientation with a capital O, so matching must
         * use the constant or that exact case.
         */
        static final public String Fontorientation="fontOrientation";
        static final public String Rgb="rgb";
        static final public String ScalingMode="scalingMode";
        static final public String MinValue="minValue";
        static final public String MaxValue="maxValue";

        static final public String Alpha="alpha";

        /**
         * Each of these four flags combines repeat, Header or Footer, and a direction word, so any
         * two of them differ by one word.
         */
        static final public String RepeatHeaderHorizontally="repeatHeaderHorizontally";
        static final public String RepeatHeaderVertically="repeatHeaderVertically";
        static final public String RepeatFooterHorizontally="repeatFooterHorizontally";
        static final public String RepeatFooterVertically="repeatFooterVertically";

        /**
         * Here the literals differ from the constant names. DrillActived yields drillActivated and
         * CustomElementServer yields customElementServerId, so search for the literal, not the
         * constant name, when tracing stored data.
         */
        static final public String DrillActived="drillActivated";
        static final public String OutputInDrill="outputInDrill";
        static final public String CustomElementServer="customElementServerId";
        static final public String RegionId="regionId";


      }
    /**
     * Value words. Most are lower case or camel case, but Orientation30 and Orientation60 hold the
     * digit strings 30 and 60, so a caller that needs a number must parse them.
     */
    static public class Values
      {
        static final public String Right="right";
        static final public String Left="left";
        static final public String Top="top";
        static final public String Bottom="bottom";

        /**
         * Placement words. Values.Color equals Attributes.Color, since both hold color.
         */
        static final public String Default="default";
        static final public String Tile="tile";
        static final public String Box="box";
        static final public String HTile="htile";
        static final public String VTile="vtile";
        static final public String Stretch="stretch";
        static final public String Center="center";
        static final public String Color="color";

        static final public String Bitmap="bitmap";
        static final public String BitmapAndColor="bitmapAndColor";
        static final public String Skin="skin";

        static final public String None="none";

        /**
         * Yes and No are the words yes and no, which are not the text forms of Java booleans (true
         * and false).
         */
        static final public String Asc="asc";
        static final public String Desc="desc";
        static final public String Yes="yes";
        static final public String No="no";
        static final public String Dp="dp";
        static final public String Explicit="explicit";


        /**
         * Each direction has an Inverse twin whose literal is the base word followed by Inverse,
         * for example diagonalUp and diagonalUpInverse.
         */
        static final public String Block = "block";
        static final public String Horizontal = "horizontal";
        static final public String HorizontalInverse = "horizontalInverse";
        static final public String Vertical = "vertical";
        static final public String VerticalInverse = "verticalInverse";
        static final public String DiagonalUp = "diagonalUp";
        static final public String DiagonalUpInverse = "diagonalUpInverse";
        static final public String DiagonalDown = "diagonalDown";
        static final public String DiagonalDownInverse = "diagonalDownInverse";

        /**
         * Values.Value equals Attributes.Value, since both hold value.
         */
        static final public String Auto="auto";
        static final public String Value = "value";
        static final public String Percent = "percent";

        static final public String Hotel = "hotel";
        static final public String Orientation30="30";
        static final public String Orientation60="60";

        static final public String Linear="linear";
        static final public String Logarithmic = "logarithmic";

        /**
         * Chart subtype words in camel case. The stacked forms put Stacked or Stacked100 between
         * the direction and Bar, as in verticalStacked100Bar.
         */
        static final public String VerticalBar="verticalBar";
        static final public String CombinedBarLine="combinedBarLine";
        static final public String VerticalStackedBar="verticalStackedBar";
        static final public String VerticalStacked100Bar="verticalStacked100Bar";
        static final public String HorizontalBar="horizontalBar";
        static final public String HorizontalStackedBar="horizontalStackedBar";
        static final public String HorizontalStacked100Bar="horizontalStacked100Bar";

        static final public String Line = "line";
        static final public String Surface = "surface";
        static final public String DualBar = "dualBar";
        static final public String DualCombinedBarLine = "dualCombinedBarLine";
        static final public String DualLine = "dualLine";
        static final public String PieWithDepth="pieWithDepth";
        static final public String Donut = "donut";
        static final public String TileWithDeviation="tileWithDeviation";
        static final public String FlatSolidGauge="flatSolidGauge";
        static final public String SpeedOMeter="speedOMeter";
        static final public String AngularSolidGauge="angularSolidGauge";

        /**
         * The constant PaletteBlackAndWhite holds blackAndWhite, without the Palette prefix.
         */
        static final public String PaletteBlackAndWhite="blackAndWhite";
        static final public String Number = "number";
        static final public String Date = "date";


      }

  }
