/*
 * Central catalogue of string keys and values for chart settings. Region holds slash-separated
 * paths to chart parts, and Properties holds property keys, some of them nested paths under a
 * parent key. Group holds group names that Properties reuses, and Values holds the strings those
 * keys take. Several keys are built by joining a parent constant with a suffix, so editing a
 * parent constant changes every key built on it. Some Properties entries are aliases that resolve
 * to the same string as another entry.
 */
package com.torvevia.rebean.wi.toolbox.impl.lightreportstructure;

/**
 * Low-level property definitions of axes and regions.
 */
public class VisualizationProperties {

	/**
	 * Every region path starts from ROOT, so LEGENDTITLE resolves to "root/legend/title" and
	 * YAXIS2 to "root/yaxis2"; renaming ROOT moves all of them.
	 */
	public static class Region {
		public static final String ROOT = "root";
		public static final String LEGEND = ROOT + "/legend";
		public static final String LEGENDTITLE = LEGEND + "/title";
		public static final String TITLE = ROOT + "/title";
		public static final String PLOTAREA = ROOT + "/plotarea";
		public static final String XAXIS = ROOT + "/xaxis";
		public static final String YAXIS = ROOT + "/yaxis";
		public static final String YAXIS2 = ROOT + "/yaxis2";
		public static final String ZAXIS = ROOT + "/zaxis";
	}

	/**
	 * BackgroundRenderMode is both a group name and, through FloorVisible, a property key, so it
	 * must keep the same spelling for both uses.
	 */
	public static class Group {
		public static final String BackgroundRenderMode = "bgrendermode";
		public static final String General = "General";
	}

	/**
	 * Keys containing "/" address a child setting under a parent key, for example
	 * ScalingModeMinValue is the value entry under the axismin mode of scalingmode.
	 */
	public static class Properties {

		public static final String Visible = "visible";
		public static final String Constraint = "constraint";
		public static final String Label = "label";

		/**
		 * TitleValueMode is the parent key of TitleValue, which is the same string as AxisTitle
		 * below.
		 */
		public static final String TitleValueMode = "titlevalue";
		public static final String TitleValue = "titlevalue/label";

		public static final String TextHorizontalAlignment = "text-align"; //left, hcenter or right
		public static final String TextVerticalAlignment = "vertical-align"; //top, vcenter, bottom

		public static final String DataLabels = "DataLabels";
		public static final String DataLabelsShowData = "DataLabels/showdata";
		/**
		 * Concatenation gives "DataLabels/showdata/datatype"; its inline comment points to
		 * Values.Value or Values.Percent.
		 */
		public static final String DataLabelsDataType = "DataLabels/showdata" + "/datatype"; //value or percent
		public static final String DataLabelsFont = "DataLabels/showdata" + "/font";
		public static final String DataLabelsOrientation = "DataLabels/showdata" + "/label_orientation"; //vertical or horizontal

		/**
		 * FloorVisible is the bare group key "bgrendermode", and FloorColor resolves to
		 * "bgrendermode/background-color".
		 */
		public static final String FloorVisible = Group.BackgroundRenderMode;
		public static final String FloorColor = Group.BackgroundRenderMode + "/background-color";

		public static final String ScalingMode = "scalingmode";
		/**
		 * These resolve to "scalingmode/axismin/value" and "scalingmode/axismax/value", the same
		 * strings as AxisMinValue and AxisMaxValue further down.
		 */
		public static final String ScalingModeMinValue = ScalingMode + "/axismin/value";
		public static final String ScalingModeMaxValue = ScalingMode + "/axismax/value";

		public static final String AxisLabelOrientation = "show-labels" + "/orientation"; //same key as AxisLabelsOrientation
		/**
		 * Resolves to "show-labels/axiszapmode/zapfactor", a child of the ShowAxisLabels key.
		 */
		public static final String AxisLabelFrequency = "show-labels" + "/axiszapmode/zapfactor";
		public static final String AxisTitle = "titlevalue/label"; //same as TitleValue

		public static final String GridColor = "grid_color";

		public static final String Render3d = "3drender";

		public static final String BorderWidth = "border-width";
		public static final String BorderColor = "border-color";
		public static final String BackgroundColor = "background-color";

		public static final String Font = "font";

		/**
		 * The three grid colour keys sit under the same "bgrendermode" parent as FloorColor.
		 */
		public static final String VerticalGridColor = "bgrendermode/vgridcolor";
		public static final String HorizontalGridColor = "bgrendermode/hgridcolor";
		public static final String DepthGridColor = "bgrendermode/dgridcolor";

		public static final String AxisLabelsOrientation = "show-labels/orientation";

		public static final String ShowAxisLabels = "show-labels"; //show labels or hide labels
		public static final String ShowLabelsState = "show-labels-state";

		public static final String TickDensityMode = "tick-density-mode"; //auto or fixedvalue
		/**
		 * Resolves to "tick-density-mode/tick-density", nested under the mode key whose inline
		 * comment lists Auto or Fixed.
		 */
		public static final String TickDensity = TickDensityMode + "/tick-density";
		public static final String TickLength = "tick-length";
		public static final String TickMargin = "tick-margin";

		public static final String AxisMinValueMode = "scalingmode/axismin"; //auto or fixedvalue
		/**
		 * AxisMinValueMode takes Values.Auto or Values.Fixed, and the child value key expands to
		 * "scalingmode/axismin/value".
		 */
		public static final String AxisMinValue = AxisMinValueMode + "/value";
		public static final String AxisMaxValueMode = "scalingmode/axismax"; //auto or fixedvalue
		public static final String AxisMaxValue = AxisMaxValueMode + "/value";
		
		public static final String ColorPalette = "Palette/color-palette"; //see values below
		
		public static final String AxisColor = "axis_color";
	}

	/**
	 * Strings to store under the keys above. Left, HCenter and Right go with
	 * TextHorizontalAlignment, and Top, VCenter and Bottom with TextVerticalAlignment, as those
	 * keys' comments say.
	 */
	public static class Values {
		public static final String Never = "never";
		public static final String Always = "always";
		public static final String Left = "left";
		public static final String HCenter = "hcenter";
		public static final String Right = "right";
		public static final String Top = "top";
		public static final String VCenter = "vcenter";
		public static final String Bottom = "bottom";
		public static final String Default = "default";
		public static final String Value = "value";
		public static final String Percent = "percent";
		public static final String Horizontal = "horizontal";
		public static final String Vertical = "vertical";
		public static final String Look2D = "2d";
		public static final String Look3D = "3d_depth";
		public static final String Auto = "auto";
		public static final String Fixed = "fixedvalue";
		/**
		 * These two entries are the palette names that the ColorPalette key's comment refers to.
		 */
		public static final String PaletteStandard2011 = "SAP Standard 2011";
		public static final String PaletteBlackAndWhite = "black&white";
	}
	
}
