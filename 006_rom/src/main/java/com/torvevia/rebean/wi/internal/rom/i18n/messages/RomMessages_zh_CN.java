/*
 * Supplies Simplified Chinese description texts for report element properties as a static
 * two-column table in which each row pairs a lookup key with its translated sentence. The class
 * extends RomMessages and hands the whole table back through its getContents override, so any
 * lookup by key goes through whatever the parent does with that array. The texts cover colors,
 * borders, padding, backgrounds, fonts, text alignment, page format and scaling, horizontal and
 * vertical page breaks, placement inside layout containers, folding, overflow, frozen header rows
 * and columns, and alternating styles.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Holds no instance state; the only behaviour it adds to RomMessages is the getContents override
 * below, which exposes the static table. Entries that are added or renamed here must keep the
 * exact key text that callers use, because nothing in this class maps or checks keys.
 */
public class RomMessages_zh_CN extends RomMessages {
	/**
	 * Every inner array holds two Strings: the key in position 0 and its Chinese text in position
	 * 1. Each key is "propertyDescription" followed by a property name, and spellings such as
	 * "Backgroud" must be kept as written, since a lookup only matches the identical string. The
	 * EnableAltStyle value is joined from several literals with +. Each "\\n " piece puts a
	 * backslash, the letter n and a space into the text rather than a line break, because the
	 * doubled backslash in Java source yields one literal backslash. That entry explains three
	 * modes, NO, STANDARD and LOCAL, which appear inside the Chinese text as quoted words. The
	 * field is final, so the reference can never be reassigned, but the rows and their elements
	 * can still be replaced.
	 */
	private static final Object[][] CONTENTS =
	{
		{ "propertyDescriptionActiveColor", "超级链接激活后的颜色" },
		{ "propertyDescriptionAlerters", "关联报警器标识符的列表" },
		{ "propertyDescriptionAltStyleFreq", "应用交替样式的频率" },
		{ "propertyDescriptionAutofitHeight", "指定是否可以调整元素的高度以适合其内容" },
		{ "propertyDescriptionAutofitWidth", "指定是否可以调整元素的宽度以适合其内容" },
		{ "propertyDescriptionBackgroudColor", "背景中显示的颜色" },
		{ "propertyDescriptionBackgroudFill", "描述将在背景中显示的内容" },
		{ "propertyDescriptionBackgroudHAlign", "背景图像的水平位置" },
		{ "propertyDescriptionBackgroudImage", "背景中显示的图像" },
		{ "propertyDescriptionBackgroudInnerHeight", "背景的内高度" },
		{ "propertyDescriptionBackgroudInnerWidth", "背景的内宽度" },
		{ "propertyDescriptionBackgroudName", "背景的名称" },
		{ "propertyDescriptionBackgroudType", "确定背景图像将如何布局或重复" },
		{ "propertyDescriptionBackgroudVAlign", "背景图像的垂直位置" },
		{ "propertyDescriptionBookmark", "指定是否为元素设置书签" },
		{ "propertyDescriptionBorderBottomColor", "元素下边框的颜色" },
		{ "propertyDescriptionBorderBottomStyle", "元素下边框的样式" },
		{ "propertyDescriptionBorderBottomWidth", "元素下边框的宽度" },
		{ "propertyDescriptionBorderLeftColor", "元素左边框的颜色" },
		{ "propertyDescriptionBorderLeftStyle", "元素左边框的样式" },
		{ "propertyDescriptionBorderLeftWidth", "元素左边框的宽度" },
		{ "propertyDescriptionBorderRightColor", "元素右边框的颜色" },
		{ "propertyDescriptionBorderRightStyle", "元素右边框的样式" },
		{ "propertyDescriptionBorderRightWidth", "元素右边框的宽度" },
		{ "propertyDescriptionBorderTopColor", "元素上边框的颜色" },
		{ "propertyDescriptionBorderTopStyle", "元素上边框的样式" },
		{ "propertyDescriptionBorderTopWidth", "元素上边框的宽度" },
		{ "propertyDescriptionBreakDuplicateInfoType", "处理（拆分的）重复值的方式" },
		{ "propertyDescriptionBreakNewPage", "指明拆分是否必须另起一页" },
		{ "propertyDescriptionBreakOnePage", "指明拆分是否应该安排在同一页上" },
		{ "propertyDescriptionCellFormatNumber", "数字格式" },
		{ "propertyDescriptionCellWhat", "内容是什么" },
		{ "propertyDescriptionClass", "CSS 类。空白分隔的名称列表" },
		{ "propertyDescriptionClientId", "CVOM 标识符" },
		{ "propertyDescriptionCol", "放置元素的列的索引。当元素属于布局容器时使用。" },
		{ "propertyDescriptionColor", "前景色" },
		{ "propertyDescriptionColSpan", "元素属于布局容器时其跨度内的列数" },
		{ "propertyDescriptionContent", "报表元素的内容" },
		{ "propertyDescriptionDefaultDateHAlign", "显示日期时的默认水平对齐方式" },
		{ "propertyDescriptionDefaultHierarchyHAlign", "显示层次结构时的默认水平对齐方式" },
		{ "propertyDescriptionDefaultNumericHAlign", "显示数值时的默认水平对齐方式" },
		{ "propertyDescriptionDefaultTextHAlign", "显示文本时的默认水平对齐方式" },
		{ "propertyDescriptionDefaultDateVAlign", "显示日期时的默认垂直对齐方式" },
		{ "propertyDescriptionDefaultHierarchyVAlign", "显示层次结构时的默认垂直对齐方式" },
		{ "propertyDescriptionDefaultNumericVAlign", "显示数值时的默认垂直对齐方式" },
		{ "propertyDescriptionDefaultTextVAlign", "显示文本时的默认垂直对齐方式" },
		{ "propertyDescriptionDescription", "元素的说明" },
		{ "propertyDescriptionEnableAltStyle", "描述为此轴激活交替样式的情况：\\n " + "值“NO”取消激活交替样式。\\n " + "值“STANDARD”激活交替样式，且它们可以从 CSS 继承属性。\\n " + "值“LOCAL”通常用于较旧版本的文档；它会激活交替样式，但它们仅使用本地属性。" },
		{ "propertyDescriptionFold", "指明是否折叠元素 " },
		{ "propertyDescriptionFoldExcludeList", "折叠排除列表" },
		{ "propertyDescriptionFontFamily", "字体系列的名称" },
		{ "propertyDescriptionFontOrientation", "描述显示的文本的方向" },
		{ "propertyDescriptionFontSize", "显示的字体的大小" },
		{ "propertyDescriptionFontStyleItalic", "激活斜体字体样式" },
		{ "propertyDescriptionForeignObjects", "关联外部对象标识符的列表" },
		{ "propertyDescriptionHAttachTo", "指明元素相对于指定元素的水平位置" },
		{ "propertyDescriptionHAttachType", "当元素相对于另一个元素定位时，此属性指明用作原点的边框。" },
		{ "propertyDescriptionHeight", "行的最小高度" },
		{ "propertyDescriptionHEveryPage", "指定是否应该在每个新水平页上重复元素" },
		{ "propertyDescriptionHide", "指定是否隐藏元素" },
		{ "propertyDescriptionEnable", "指定是否启用元素" },
		{ "propertyDescriptionHNewPage", "指明是否应该在新的水平页上开始显示此元素" },
		{ "propertyDescriptionHOnePage", "指明是否应该将元素包含在一个水平页中" },
		{ "propertyDescriptionHorizontalAlign", "元素的水平定位" },
		{ "propertyDescriptionHorizontalBreakDuplicateInfo", "水平拆分的标识符" },
		{ "propertyDescriptionHoverColor", "用户（通过指示设备）指定超级链接时，该超级链接的颜色" },
		{ "propertyDescriptionHSpacing", "子项的水平间距" },
		{ "propertyDescriptionLinkColor", "超级链接的颜色" },
		{ "propertyDescriptionMinimalHeight", "元素的最小高度" },
		{ "propertyDescriptionMinimalWidth", "元素的最小宽度" },
		{ "propertyDescriptionName", "元素的名称" },
		{ "propertyDescriptionNeverAlternate", "可以用此属性避免在元素上应用交替样式" },
		{ "propertyDescriptionPaddingBottom", "下边框和元素的内容之间的间距" },
		{ "propertyDescriptionPaddingLeft", "左边框和元素的内容之间的间距" },
		{ "propertyDescriptionPaddingRight", "右边框和元素的内容之间的间距" },
		{ "propertyDescriptionPaddingTop", "上边框和元素的内容之间的间距" },
		{ "propertyDescriptionPage", "关联页面定义的标识符" },
		{ "propertyDescriptionPageFormatDimensionHeight", "页面的高度" },
		{ "propertyDescriptionPageFormatDimensionWidth", "页面的宽度" },
		{ "propertyDescriptionPageFormatMarginBottom", "页面下边距的大小" },
		{ "propertyDescriptionPageFormatMarginLeft",  "页面左边距的大小" },
		{ "propertyDescriptionPageFormatMarginRight", "页面右边距的大小" },
		{ "propertyDescriptionPageFormatMarginTop", "页面上边距的大小" },
		{ "propertyDescriptionPageFormatName", "页面格式的名称" },
		{ "propertyDescriptionPageFormatOrientation", "页面的方向" },
		{ "propertyDescriptionPageRecordsHorizontal", "在“快速显示”模式下，指定触发分页符前可以水平显示的数据记录数" },
		{ "propertyDescriptionPageRecordsVertical", "在“快速显示”模式下，指定触发分页符前可以垂直显示的数据记录数" },
		{ "propertyDescriptionPageScalingFactor", "缩放百分比" },
		{ "propertyDescriptionPageScalingTall", "如果定义了此属性，将缩放报表以适合给定高度" },
		{ "propertyDescriptionPageScalingWide", "如果定义了此属性，将缩放报表以适合给定宽度" },
		{ "propertyDescriptionPageTargetMode", "分页模式：是否快速显示" },
		{ "propertyDescriptionParentStyle", "父样式的标识符" },
		{ "propertyDescriptionReadingDirection", "文档的文字方向模式是从右到左还是从左到右" },
		{ "propertyDescriptionRow", "放置元素的行的索引。当元素属于布局容器时使用" },
		{ "propertyDescriptionRowSpan", "元素属于布局容器时其跨度内的行数" },
		{ "propertyDescriptionStructMinHeight", "元素在结构模式下显示时的最小高度" },
		{ "propertyDescriptionStructMinWidth", "元素在结构模式下显示时的最小宽度" },
		{ "propertyDescriptionStyle", "关联样式的标识符" },
		{ "propertyDescriptionStylesheet", "必须应用到此文档的样式表的资源引用" },
		{ "propertyDescriptionTextDecorationLineThrough", "激活划线文本装饰" },
		{ "propertyDescriptionTextDecorationUnderline", "激活下划线文本装饰" },
		{ "propertyDescriptionTextHAlign", "文本的水平对齐" },
		{ "propertyDescriptionTextVAlign", "文本的垂直对齐" },
		{ "propertyDescriptionTextWrap", "指定文本是否可以自动换行" },
		{ "propertyDescriptionVisitedColor", "已访问的超级链接的颜色" },
		{ "propertyDescriptionVAttachTo", "指明元素相对于指定元素的垂直位置" },
		{ "propertyDescriptionVAttachType", "当元素相对于另一个元素定位时，此属性指明用作原点的边框" },
		{ "propertyDescriptionVerticalAlign", "元素的垂直定位" },
		{ "propertyDescriptionVerticalBreakDuplicateInfo", "垂直拆分的标识符" },
		{ "propertyDescriptionVEveryPage", "指定是否应该在每个新垂直页上重复元素" },
		{ "propertyDescriptionVNewPage", "指明是否应该在新的垂直页上开始显示此元素" },
		{ "propertyDescriptionVOnePage", "指明是否应该将元素包含在一个垂直页中" },
		{ "propertyDescriptionVSpacing", "子项的垂直间隔" },
		{ "propertyDescriptionWeightBold", "激活粗体字体样式" },
		{ "propertyDescriptionWidth", "列的最小宽度" },
		{ "propertyDescriptionX", "元素的 x 位置" },
		{ "propertyDescriptionY", "元素的 y 位置" },
		{ "propertyDescriptionFoldEnableHide", "定义当节所有者折叠时是否隐藏元素" },
		{ "propertyDescriptionFoldHide" , "元素状态源自折叠的父项状态" },
		{ "propertyDescriptionOverFlowX" , "当内容宽度大于父项宽度时，转储内容" },
		{ "propertyDescriptionOverFlowY" , "当内容高度大于父项高度时，转储内容" },
		{ "propertyDescriptionFreezeVerticalHeader" , "冻结表头列" },
		{ "propertyDescriptionFreezeHorizontalHeader" , "冻结表头行" },
		{ "propertyDescriptionFreezeColumnNumber" , "冻结开头数列" },
		{ "propertyDescriptionFreezeRowNumber" , "冻结顶部数行" },
		{ "propertyDescriptionSubtype" , "元素的子类型" },
		{"propertyDescriptionHighestId", "文档中使用的最高 ID"}
		};

		@Override
		public Object[][] getContents()
		{
			// Returns the shared static array itself rather than a copy, so every call, from any
			// instance, gets the same object. Code that writes into the returned rows therefore
			// changes the texts that every later caller sees while this class stays loaded.
			return CONTENTS;
		}
	
}
