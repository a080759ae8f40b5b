/*
 * Supplies Simplified Chinese (zh_CN) message text for the SDK's error keys as a table of key and
 * message pairs. The class extends Resdk_DeskIFC and replaces only the table that its getContents
 * override returns. Each row pairs an error code key, such as a remote access, XML parsing,
 * storage token or invalid-argument failure, with its localized message.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * The _zh_CN suffix matches the Java resource bundle naming pattern of base name plus language and
 * country code, which is how a locale-based lookup on the base name would select this class for
 * Simplified Chinese in China.
 */
public class Resdk_DeskIFC_zh_CN extends Resdk_DeskIFC
{

	/**
	 * Returns the static CONTENTS array itself rather than building a new one, so every call
	 * yields the same rows in the same order.
	 */
	@Override
	public Object[][] getContents()
	{
		// CONTENTS is declared below this method but is assigned during class initialization,
		// which completes before any instance exists to call this, so the value here is never
		// null.
		return CONTENTS;
	}

	/**
	 * Each inner array holds exactly two elements: the String key first, then the String message.
	 * Every key in the shown rows is distinct. The group comments are only for reading and have no
	 * effect on lookup. Not every value is a sentence: FCSDK_ERR_LOVRANGESEPARATOR maps to the
	 * three-character string "...". The trailing comma after the last row is legal in a Java array
	 * initializer and adds no empty entry.
	 */
	private static final Object[][] CONTENTS = {

		//Remote Access exceptions
	        {"FCSDK_ERR_RAS_NOT_AVAILABLE", "没有可用于处理请求的服务器。请稍后再试。"},
	        {"FCSDK_ERR_RAS_RETURN_NO_RESULT", "服务器未返回任何结果。必须结束服务器。"},
	        {"FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "服务器返回的结果无效。必须结束服务器。"},
	        
	        //Generic XML parser
                {"FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "打开文档时发生错误。无法分析服务器的 XML 响应。"},
                {"FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "检索值列表时发生错误。无法分析服务器的 XML 响应。"},
                {"FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "检索数据提供者时发生错误。无法分析服务器的 XML 响应。"},
                {"FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "检索提示时发生错误。无法分析服务器的 XML 响应。"},
                {"FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "检索报表导航图时发生错误。无法分析服务器的 XML 响应。"},
                {"FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "检索视图时发生错误。无法分析服务器的 XML 响应。"},
                {"FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "检索记录集时发生错误。无法分析服务器的 XML 响应。"},
                {"FCSDK_ERR_RAS_CONNECTION_FAILED", "尝试连接到 RAS 服务器并获取连接时发生错误。"},
                {"FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "无法分析服务器的 XML 响应。"},

	        //Some more complex errors
	        {"FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "检索图像时发生错误。无法分析服务器的 XML 响应。"},
	        {"FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "保存文档时发生错误。无法分析服务器的 XML 响应。"},
	        {"FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "设置提示时发生错误。无法分析服务器的 XML 响应。"},
	        {"FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "关闭文档时发生错误。无法分析服务器的 XML 响应。"},

	        {"FCSDK_ERR_NOTSUPPORTED", "FullClient 不支持此功能。"},
	        {"FCSDK_ERR_GET_STORAGETOKEN_FAILED", "未能获得存储令牌。"},
	        {"FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "检索文档的查询提示时发生服务器错误。"},
	        {"FCSDK_ERR_GET_LOV_FAILED", "检索值列表时发生服务器错误。"},
	        {"FCSDK_ERR_GET_DP_FAILED", "检索数据提供者结果时发生服务器错误。"},
	        {"FCSDK_ERR_GET_VIEW_FAILED", "检索视图时发生服务器错误。"},
	        {"FCSDK_ERR_GET_VALUE_FAILED", "检索值时发生服务器错误。"},
	        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "通过存储令牌检索文档时发生服务器错误。"},
	        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "无法使用传递的过时令牌检索文档。"},
	        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "无法使用传递的不完整令牌检索文档。"},
	        {"FCSDK_ERR_GET_REPORT_FAILED", "检索报表时出错。"},
	        {"FCSDK_ERR_GET_TREENODE_FAILED", "检索请求的树节点时发生服务器错误。"},
	        {"FCSDK_ERR_GET_ROWVALUE_FAILED", "检索行值时发生服务器错误。"},
	        {"FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "无法打开文档，原因是它在保存时带有“写权限密码”。请要求文档的发布者删除密码，然后再试。"},
	        {"FCSDK_ERR_PROTECTION_PASSWORD", "无法打开文档，原因是它在保存时带有“保护密码”。请要求文档的发布者删除密码，然后再试。"},
	        {"FCSDK_ERR_DOC_CLOSED", "文档已关闭。"},
	        {"FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "通过指定的路径检索节点时发生服务器错误。"},
	        {"FCSDK_ERR_USERINPUT_FOR_PROMPT", "要求用户输入提示内容。"},
	        {"FCSDK_ERR_VIEW_UTF8", "在以 UTF8 查看时发生错误。"},
	        {"FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "报表引擎不可用。"},
	        {"FCSDK_ERR_INVALIDENCODE", "编码不受支持。"},
	        {"FCSDK_ERR_EMPTYLOV", "值列表为空。"},
	        {"FCSDK_ERR_LOVRANGESEPARATOR", "..."},
	        {"FCSDK_ERR_OPEN_DOC_FAILED", "打开文档时发生错误。"},
	        {"FCSDK_ERR_SAVEAS_OVERWRITE", "无法使用相同名称保存文档。不支持此功能。"},
	        {"FCSDK_ERR_INVALID_VIEW_TYPE", "不支持请求的视图类型。"},
	        {"FCSDK_ERR_INVALID_PAGE", "请求的页面不存在。"},
	        {"FCSDK_ERR_INVALID_PATH", "指定的路径无效。"},
	        {"FCSDK_ERR_INVALID_SUPPORTED_VIEW", "请求的受支持的视图无效。"},
	        {"FCSDK_ERR_INVALID_SECTION", "指定的节无效。"},
	        {"FCSDK_ERR_INVALID_NOTSUPPORTED", "上下文为空。"},
	        {"FCSDK_ERR_INVALID_NODATAPROVIDERS", "无可用的数据提供者。"},
	        {"FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", "HTML 视图中无必需的标记。"},
	        {"FCSDK_ERR_INVALID_LOVNOTFILLED", "尚未填充值列表。"},
	        {"FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "用来获取记录集的列索引无效。"},
	        {"FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "用来设置记录集中的内容的行索引无效。"},
	        {"FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "不支持所需的输出报表格式。"},
	        {"FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "所需的接口不存在。"},
	        {"FCSDK_ERR_INVALID_REPORTMAP_INDEX", "报表导航图索引无效。"},
	        {"FCSDK_ERR_INVALID_REPORTNAME", "报表名称无效。"},
	        {"FCSDK_ERR_INVALID_REPORTID", "报表 ID 无效。"},
	        {"FCSDK_ERR_INVALID_CHARSET", "字符集无效。"},
	        {"FCSDK_ERR_INVALID_NODOCPROPERTIES", "文档没有属性。"},
	        {"FCSDK_ERR_INVALID_XMLVIEW_FILTER", "不支持请求的 XML 视图过滤器。"},	
	        {"FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "指定的文件名无效。"},
	        {"FCSDK_ERR_INVALID_REPORT_SELECTED", "请求的报表不存在。"},
	        {"FCSDK_ERR_FLUSH_CACHE", "文档实例不再可用。请重新打开此文档。"},
	
	};
}
