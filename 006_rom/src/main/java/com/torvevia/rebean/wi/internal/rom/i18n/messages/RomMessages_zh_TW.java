/*
 * Supplies the zh_TW locale's texts for the ROM module's property descriptions as one fixed table
 * of key/text pairs. Each row of CONTENTS is a two-element array: a key String, then a text
 * written as Java Unicode escapes. Every key starts with propertyDescription, followed by the
 * property it describes, such as borders, padding, fonts, page format and margins, alignment,
 * folding and freezing. The table is a private static final array, built once when the class is
 * initialized and shared by every instance. getContents is the only way out of the class, and it
 * hands back that array. The _zh_TW suffix follows the naming that Java's ResourceBundle lookup
 * uses for locale-specific variants of a base bundle.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * ROM module resource bundle for zh-tw locale, containing messages <br>
 * related to rendering objects and styles.
 */
public class RomMessages_zh_TW extends RomMessages
{
	/**
	 * Message keys and their localized texts.
	 */
	private static final Object CONTENTS[][] = { 
		/**
		 * layout properties descriptions
		 */
		{ "propertyDescriptionActiveColor", "\u8D85\u9023\u7D50\u555F\u52D5\u6642\u7684\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$
		
		{ "propertyDescriptionAlerters", "\u76F8\u95DC\u8B66\u8A0A\u5668\u8B58\u5225\u78BC\u6E05\u55AE" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionAltStyleFreq", "\u5957\u7528\u66FF\u4EE3\u6A23\u5F0F\u7684\u983B\u7387" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionAutofitHeight", "\u6307\u5B9A\u662F\u5426\u53EF\u8ABF\u6574\u5143\u7D20\u9AD8\u5EA6\u4EE5\u7B26\u5408\u5176\u5167\u5BB9" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionAutofitWidth", "\u6307\u5B9A\u662F\u5426\u53EF\u8ABF\u6574\u5143\u7D20\u5BEC\u5EA6\u4EE5\u7B26\u5408\u5176\u5167\u5BB9" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudColor", "\u65BC\u80CC\u666F\u4E2D\u986F\u793A\u7684\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudFill", "\u8AAA\u660E\u5C07\u65BC\u80CC\u666F\u4E2D\u986F\u793A\u7684\u5167\u5BB9" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudHAlign", "\u80CC\u666F\u5F71\u50CF\u7684\u6C34\u5E73\u4F4D\u7F6E" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudImage", "\u65BC\u80CC\u666F\u4E2D\u986F\u793A\u7684\u5F71\u50CF" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudInnerHeight", "\u80CC\u666F\u7684\u5167\u90E8\u9AD8\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudInnerWidth", "\u80CC\u666F\u7684\u5167\u90E8\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudName", "\u80CC\u666F\u540D\u7A31" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudType", "\u6C7A\u5B9A\u80CC\u666F\u5F71\u50CF\u7684\u914D\u7F6E\u6216\u91CD\u8907\u65B9\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBackgroudVAlign", "\u80CC\u666F\u5F71\u50CF\u7684\u5782\u76F4\u4F4D\u7F6E" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBookmark", "\u6307\u5B9A\u662F\u5426\u8981\u5C07\u6B64\u5143\u7D20\u8A2D\u70BA\u66F8\u7C64" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderBottomColor", "\u5143\u7D20\u4E0B\u6846\u7DDA\u7684\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderBottomStyle", "\u5143\u7D20\u4E0B\u6846\u7DDA\u7684\u6A23\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderBottomWidth", "\u5143\u7D20\u4E0B\u6846\u7DDA\u7684\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderLeftColor", "\u5143\u7D20\u5DE6\u6846\u7DDA\u7684\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderLeftStyle", "\u5143\u7D20\u5DE6\u6846\u7DDA\u7684\u6A23\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderLeftWidth", "\u5143\u7D20\u5DE6\u6846\u7DDA\u7684\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderRightColor", "\u5143\u7D20\u53F3\u6846\u7DDA\u7684\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderRightStyle", "\u5143\u7D20\u53F3\u6846\u7DDA\u7684\u6A23\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderRightWidth", "\u5143\u7D20\u53F3\u6846\u7DDA\u7684\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderTopColor", "\u5143\u7D20\u4E0A\u6846\u7DDA\u7684\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderTopStyle", "\u5143\u7D20\u4E0A\u6846\u7DDA\u7684\u6A23\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBorderTopWidth", "\u5143\u7D20\u4E0A\u6846\u7DDA\u7684\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBreakDuplicateInfoType", "\u91CD\u8907\u503C (\u5206\u5272) \u7684\u8655\u7406\u65B9\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBreakNewPage", "\u8868\u793A\u5206\u5272\u662F\u5426\u5FC5\u9808\u958B\u59CB\u65BC\u65B0\u9801\u9762" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionBreakOnePage", "\u8868\u793A\u662F\u5426\u61C9\u5728\u55AE\u4E00\u9801\u9762\u4E0A\u8ABF\u6574\u5206\u5272" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionCellFormatNumber", "\u6578\u5B57\u683C\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionCellWhat", "\u5167\u5BB9\u70BA\u4F55" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionClass", "CSS \u985E\u5225\u3002\u540D\u7A31\u7684\u7A7A\u767D\u5206\u9694\u6E05\u55AE" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionClientId", "CVOM \u8B58\u5225\u78BC" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionCol", "\u5176\u4E2D\u5DF2\u653E\u7F6E\u5143\u7D20\u7684\u8CC7\u6599\u884C\u7D22\u5F15\u3002\u5143\u7D20\u5C6C\u65BC\u914D\u7F6E\u5BB9\u5668\u6642\u6703\u4F7F\u7528\u6B64\u9078\u9805\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionColor", "\u524D\u666F\u984F\u8272" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionColSpan", "\u5143\u7D20\u5C6C\u65BC\u914D\u7F6E\u5BB9\u5668\u6642\u6240\u8981\u5EF6\u4F38\u7684\u8CC7\u6599\u884C\u6578" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionContent", "\u5831\u8868\u5143\u7D20\u7684\u5167\u5BB9" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDefaultDateHAlign", "\u986F\u793A\u65E5\u671F\u6642\u7684\u9810\u8A2D\u6C34\u5E73\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDefaultHierarchyHAlign", "\u986F\u793A\u968E\u5C64\u6642\u7684\u9810\u8A2D\u6C34\u5E73\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDefaultNumericHAlign", "\u986F\u793A\u6578\u503C\u6642\u7684\u9810\u8A2D\u6C34\u5E73\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDefaultTextHAlign", "\u986F\u793A\u6587\u5B57\u6642\u7684\u9810\u8A2D\u6C34\u5E73\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDefaultDateVAlign", "\u986F\u793A\u65E5\u671F\u6642\u7684\u9810\u8A2D\u5782\u76F4\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDefaultHierarchyVAlign", "\u986F\u793A\u968E\u5C64\u6642\u7684\u9810\u8A2D\u5782\u76F4\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDefaultNumericVAlign", "\u986F\u793A\u6578\u503C\u6642\u7684\u9810\u8A2D\u5782\u76F4\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDefaultTextVAlign", "\u986F\u793A\u6587\u5B57\u6642\u7684\u9810\u8A2D\u5782\u76F4\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionDescription", "\u5143\u7D20\u7684\u63CF\u8FF0" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionEnableAltStyle", "\u63CF\u8FF0\u5982\u4F55\u555F\u7528\u6B64\u5EA7\u6A19\u8EF8\u7684\u66FF\u4EE3\u6A23\u5F0F:\\n \u503C \"NO\" \u6703\u505C\u7528\u66FF\u4EE3\u6A23\u5F0F\u3002\\n \u503C \"STANDARD\" \u6703\u555F\u7528\u66FF\u4EE3\u6A23\u5F0F\u4E14\u66FF\u4EE3\u6A23\u5F0F\u53EF\u5F9E CSS \u7E7C\u627F\u5C6C\u6027\u3002\\n \u800C\u503C \"LOCAL\" \u5247\u5E38\u4F7F\u7528\u65BC\u820A\u7248\u7684\u6587\u4EF6; \u5176\u6703\u555F\u7528\u66FF\u4EE3\u6A23\u5F0F\uFF0C\u4F46\u50C5\u6703\u4F7F\u7528\u672C\u6A5F\u5C6C\u6027\u3002" }, //$NON-NLS-1$

		{ "propertyDescriptionFold", "\u8868\u793A\u5143\u7D20\u662f\u5426\u5DF2\u647A\u758A" }, //$NON-NLS-1$

		{ "propertyDescriptionFoldExcludeList", "\u6298\u758A\u6392\u9664\u6E05\u55ae" }, //$NON-NLS-1$

		{ "propertyDescriptionFontFamily", "\u5B57\u578B\u7CFB\u5217\u540D\u7A31" }, //$NON-NLS-1$

		{ "propertyDescriptionFontOrientation", "\u8AAA\u660E\u986F\u793A\u6587\u5B57\u7684\u65B9\u5411" }, //$NON-NLS-1$

		{ "propertyDescriptionFontSize", "\u986F\u793A\u5B57\u578B\u7684\u5927\u5c0f" }, //$NON-NLS-1$

		{ "propertyDescriptionFontStyleItalic", "\u555F\u52D5\u659C\u9AD4\u5B57\u578B\u6A23\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionForeignObjects", "\u76F8\u95DC\u806F\u5916\u90E8\u7269\u4EF6\u8B58\u5225\u78BC\u6E05\u55AE" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHAttachTo", "\u8868\u793A\u5143\u7D20\u7684\u6C34\u5E73\u4F4D\u7F6E\u8207\u6307\u5B9A\u5143\u7D20\u76F8\u95DC" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHAttachType", "\u5C07\u5143\u7D20\u653E\u7F6E\u5230\u76F8\u5C0D\u7684\u53E6\u4E00\u500B\u5143\u7D20\u6642\uFF0C\u6B64\u5C6C\u6027\u6703\u6307\u51FA\u7528\u4EE5\u4F5C\u70BA\u4F86\u6E90\u7684\u6846\u7DDA\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHeight", "\u8CC7\u6599\u5217\u7684\u6700\u5C0F\u9AD8\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHEveryPage", "\u6307\u5B9A\u662F\u5426\u61C9\u5728\u6BCF\u500B\u65B0\u6C34\u5E73\u9801\u9762\u4E0A\u91CD\u8907\u6B64\u5143\u7D20" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHide", "\u6307\u5B9A\u662F\u5426\u96B1\u85CF\u6B64\u5143\u7D20" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionEnable", "\u6307\u5B9A\u662F\u5426\u5DF2\u555F\u7528\u6B64\u5143\u7D20" }, //$NON-NLS-1$ //$NON-NLS-2$
		
		{ "propertyDescriptionHNewPage", "\u8868\u793A\u662F\u5426\u61C9\u5728\u65B0\u6C34\u5E73\u9801\u9762\u4E0A\u958B\u59CB\u986F\u793A\u6B64\u5143\u7D20" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHOnePage", "\u8868\u793A\u662F\u5426\u61C9\u5728\u55AE\u4E00\u6C34\u5E73\u9801\u9762\u4E0A\u5305\u542B\u6B64\u5143\u7D20" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHorizontalAlign", "\u5143\u7D20\u6C34\u5E73\u5B9A\u4F4D" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHorizontalBreakDuplicateInfo", "\u6C34\u5E73\u5206\u9694\u7684\u8B58\u5225\u78BC" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHoverColor", "\u4F7F\u7528\u8005\u6307\u5B9A\u6642 (\u900F\u904E\u6307\u6A19\u88DD\u7F6E) \u7684\u8D85\u9023\u7D50\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHSpacing", "\u4E0B\u5C64\u6C34\u5E73\u9593\u8DDD" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionLinkColor", "\u8D85\u9023\u7D50\u7684\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionMinimalHeight", "\u5143\u7D20\u7684\u6700\u5C0F\u9AD8\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionMinimalWidth", "\u5143\u7D20\u7684\u6700\u5C0F\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionName", "\u5143\u7D20\u540D\u7A31" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionNeverAlternate", "\u6B64\u5C6C\u6027\u53EF\u7528\u4F86\u907F\u514D\u91DD\u5C0D\u5143\u7D20\u5957\u7528\u66FF\u4EE3\u6A23\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPaddingBottom", "\u4E0B\u6846\u7DDA\u548C\u5143\u7D20\u5167\u5BB9\u4E4B\u9593\u7684\u9593\u8DDD" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPaddingLeft", "\u5DE6\u6846\u7DDA\u548C\u5143\u7D20\u5167\u5BB9\u4E4B\u9593\u7684\u9593\u8DDD" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPaddingRight", "\u53F3\u6846\u7DDA\u548C\u5143\u7D20\u5167\u5BB9\u4E4B\u9593\u7684\u9593\u8DDD" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPaddingTop", "\u4E0A\u6846\u7DDA\u548C\u5143\u7D20\u5167\u5BB9\u4E4B\u9593\u7684\u9593\u8DDD" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPage", "\u76F8\u95DC\u9801\u9762\u5B9A\u7FA9\u7684\u8B58\u5225\u78BC" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageFormatDimensionHeight", "\u9801\u9762\u9AD8\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageFormatDimensionWidth", "\u9801\u9762\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageFormatMarginBottom", "\u9801\u9762\u4E0B\u908A\u754C\u7684\u5927\u5C0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageFormatMarginLeft", "\u9801\u9762\u5DE6\u908A\u754C\u7684\u5927\u5C0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageFormatMarginRight", "\u9801\u9762\u53F3\u908A\u754C\u7684\u5927\u5C0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageFormatMarginTop", "\u9801\u9762\u4E0A\u908A\u754C\u7684\u5927\u5C0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageFormatName", "\u9801\u9762\u683C\u5F0F\u540D\u7A31" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageFormatOrientation", "\u9801\u9762\u65B9\u5411" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageRecordsHorizontal", "\u5728\u5FEB\u901F\u986F\u793A\u6A21\u5F0F\u4E2D\uFF0C\u5176\u6703\u6307\u5B9A\u89F8\u767C\u5206\u9801\u524D\u53EF\u6C34\u5E73\u986F\u793A\u7684\u8CC7\u6599\u8A18\u9304\u6578\u76EE" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageRecordsVertical", "\u5728\u5FEB\u901F\u986F\u793A\u6A21\u5F0F\u4E2D\uFF0C\u5176\u6703\u6307\u5B9A\u89F8\u767C\u5206\u9801\u524D\u53EF\u5782\u76F4\u986F\u793A\u7684\u8CC7\u6599\u8A18\u9304\u6578\u76EE" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageScalingFactor", "\u7E2E\u653E\u767E\u5206\u6BD4" }, //$NON-NLS-1$

		{ "propertyDescriptionPageScalingTall", "\u7576\u6B64\u5C6C\u6027\u5DF2\u5B9A\u7FA9\u6642\uFF0C\u5831\u8868\u5C07\u9032\u884C\u7E2E\u653E\u4EE5\u7B26\u5408\u6307\u5B9A\u7684\u9AD8\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageScalingWide", "\u7576\u6B64\u5C6C\u6027\u5DF2\u5B9A\u7FA9\u6642\uFF0C\u5831\u8868\u5C07\u9032\u884C\u7E2E\u653E\u4EE5\u7B26\u5408\u6307\u5B9A\u7684\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionPageTargetMode", "\u5206\u9801\u6A21\u5F0F: \u5FEB\u901F\u986F\u793A\u6216\u975E\u5FEB\u901F\u986F\u793A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionParentStyle", "\u7236\u6A23\u5F0F\u7684\u8B58\u5225\u78BC" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionReadingDirection", "\u6587\u4EF6\u7684\u6A21\u5F0F\u70BA\u7531\u53F3\u81F3\u5DE6\u6216\u662F\u7531\u5DE6\u81F3\u53F3" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionRow", "\u5176\u4E2D\u5DF2\u653E\u7F6E\u5143\u7D20\u7684\u8CC7\u6599\u5217\u7D22\u5F15\u3002\u5143\u7D20\u5C6C\u65BC\u914D\u7F6E\u5BB9\u5668\u6642\u6703\u4F7F\u7528\u6B64\u9078\u9805" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionRowSpan", "\u5143\u7D20\u5C6C\u65BC\u914D\u7F6E\u5BB9\u5668\u6642\u6240\u8981\u5EF6\u4F38\u7684\u8CC7\u6599\u5217\u6578" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionStructMinHeight", "\u4EE5\u7D50\u69CB\u6A21\u5F0F\u986F\u793A\u6642\u5143\u7D20\u7684\u6700\u5C0F\u9AD8\u5EA6" }, //$NON-NLS-1$

		{ "propertyDescriptionStructMinWidth", "\u4EE5\u7D50\u69CB\u6A21\u5F0F\u986F\u793A\u6642\u5143\u7D20\u7684\u6700\u5C0F\u5BEC\u5EA6" }, //$NON-NLS-1$

		{ "propertyDescriptionStyle", "\u76F8\u95DC\u6A23\u5F0F\u7684\u8B58\u5225\u78BC" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionStylesheet", "\u5FC5\u9808\u5957\u7528\u81F3\u6B64\u6587\u4EF6\u7684\u6A23\u5F0F\u8868\u8CC7\u6E90\u53C3\u8003" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionTextDecorationLineThrough", "\u555F\u52D5\u522A\u9664\u7DDA\u6587\u5B57\u88DD\u98FE" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionTextDecorationUnderline", "\u555F\u52D5\u5E95\u7DDA\u6587\u5B57\u88DD\u98FE" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionTextHAlign", "\u6587\u5B57\u6C34\u5E73\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionTextVAlign", "\u6587\u5B57\u7684\u5782\u76F4\u5C0D\u9F4A" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionTextWrap", "\u6307\u5B9A\u6B64\u6587\u5B57\u662F\u5426\u53EF\u4EE5\u63DB\u5217" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVisitedColor", "\u53C3\u89C0\u904E\u7684\u8D85\u9023\u7D50\u8272\u5f69" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVAttachTo", "\u8868\u793A\u5143\u7D20\u7684\u5782\u76F4\u4F4D\u7F6E\u8207\u6307\u5B9A\u5143\u7D20\u76F8\u95DC" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVAttachType", "\u5C07\u5143\u7D20\u653E\u7F6E\u5230\u76F8\u5C0D\u7684\u53E6\u4E00\u500B\u5143\u7D20\u6642\uFF0C\u6B64\u5C6C\u6027\u6703\u6307\u51FA\u7528\u4EE5\u4F5C\u70BA\u4F86\u6E90\u7684\u6846\u7DDA\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVerticalAlign", "\u5143\u7D20\u7684\u5782\u76F4\u4F4D\u7F6E" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVerticalBreakDuplicateInfo", "\u5782\u76F4\u5206\u9694\u7684\u8B58\u5225\u78BC" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVEveryPage", "\u6307\u5B9A\u662F\u5426\u61C9\u5728\u6BCF\u500B\u65B0\u5782\u76F4\u9801\u9762\u4E0A\u91CD\u8907\u6B64\u5143\u7D20" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVNewPage", "\u8868\u793A\u662F\u5426\u61C9\u5728\u65B0\u5782\u76F4\u9801\u9762\u4E0A\u958B\u59CB\u986F\u793A\u6B64\u5143\u7D20" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVOnePage", "\u8868\u793A\u662F\u5426\u61C9\u5728\u55AE\u4E00\u5782\u76F4\u9801\u9762\u4E0A\u986F\u793A\u6B64\u5143\u7D20" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionVSpacing", "\u4E0B\u5C64\u7684\u5782\u76F4\u9593\u8DDD" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionWeightBold", "\u555F\u52D5\u7C97\u9AD4\u5B57\u578B\u6A23\u5F0F" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionWidth", "\u8CC7\u6599\u884C\u7684\u6700\u5C0F\u5BEC\u5EA6" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionX", "\u5143\u7D20\u7684 x \u4F4D\u7F6E" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionY", "\u5143\u7D20\u7684 y \u4F4D\u7F6E" }, //$NON-NLS-1$ //$NON-NLS-2$
		
		{ "propertyDescriptionFoldEnableHide", "\u5B9A\u7FA9\u662F\u5426\u8981\u5728\u6298\u758A\u5340\u6BB5\u64C1\u6709\u4EBA\u6642\u96B1\u85CF\u5143\u7D20" }, //$NON-NLS-1$
		
		{ "propertyDescriptionFoldHide", "\u4F86\u81EA\u6298\u758A\u7236\u72C0\u614B\u7684\u5143\u7D20\u72C0\u614B" }, //$NON-NLS-1$
		
		{ "propertyDescriptionOverFlowX", "\u7576\u5167\u5BB9\u7684\u5BEC\u5EA6\u5927\u65BC\u5176\u7236\u7CFB\u7684\u5BEC\u5EA6\u6642\u50BE\u5370\u8A72\u5167\u5BB9" }, //$NON-NLS-1$
		
		{ "propertyDescriptionOverFlowY", "\u7576\u5167\u5BB9\u7684\u9AD8\u5EA6\u5927\u65BC\u5176\u7236\u7CFB\u7684\u9AD8\u5EA6\u6642\u50BE\u5370\u8A72\u5167\u5BB9" }, //$NON-NLS-1$
		
		{ "propertyDescriptionFreezeVerticalHeader", "\u51CD\u7D50\u9801\u9996\u8CC7\u6599\u884C" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionFreezeHorizontalHeader", "\u51CD\u7D50\u9801\u9996\u8CC7\u6599\u5217" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionFreezeColumnNumber", "\u51CD\u7D50\u7B2C\u4E00\u8CC7\u6599\u884C" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionFreezeRowNumber", "\u51CD\u7D50\u4E0A\u8CC7\u6599\u5217" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionSubtype", "\u5143\u7D20\u7684\u6B21\u985E\u578B" }, //$NON-NLS-1$ //$NON-NLS-2$

		{ "propertyDescriptionHighestId", "\u6587\u4ef6\u4e2d\u4f7f\u7528\u7684\u6700\u9ad8" + " ID" }, //$NON-NLS-1$ //$NON-NLS-2$
	};

        //--------------------------------------------------------------------------------
        // contentsinterface implementation
        //--------------------------------------------------------------------------------

	/**
	 * @return Object[][]
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy. A caller that writes into a row
		// therefore changes that text for every later call in the same class loader, because final
		// fixes only the CONTENTS reference and not the array's contents. To add or change a
		// description, add or edit a row in CONTENTS. This method needs no change, since it builds
		// nothing and simply returns whatever the table holds.
		return CONTENTS;
	}
}
