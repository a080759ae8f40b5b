/*
 * Supplies the Traditional Chinese (zh_TW) texts for the messages looked up under the base name
 * Resdk_DeskIFC, which Resources and SResourceManagement use to turn a MessageID into user-facing
 * text. The texts live in one static two-column table built once when the class loads, and
 * getContents hands that table to the inherited lookup code. The locale suffix in the class name
 * ties it to the zh_TW locale, while the parent class Resdk_DeskIFC stands as the bundle for the
 * base name itself.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * Traditional Chinese (zh_TW) messages.
 */
public class Resdk_DeskIFC_zh_TW extends Resdk_DeskIFC
{

	/**
	 * Each row is a pair of key string and translated text. Resources.getMessage(MessageID) looks
	 * up key.toString(), so a key here must be spelled exactly as that MessageID prints, or the
	 * lookup will not reach this row. Most rows describe a server, parsing or validation failure.
	 * FCSDK_ERR_LOVRANGESEPARATOR holds only three dots rather than a sentence.
	 * SResourceManagement.getFormattedMsg appends " (Error: detail)" after these texts, so they
	 * carry no trailing detail of their own.
	 */
	private static final Object[][] CONTENTS = new Object[][]
		{
			{ "FCSDK_ERR_RAS_NOT_AVAILABLE",								"沒有可用於處理要求的伺服器，請稍後再試。"},
			{ "FCSDK_ERR_RAS_RETURN_NO_RESULT",							"伺服器沒有傳回任何結果，此伺服器一定已經完成了。"},
			{ "FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT",						"伺服器傳回的結果是無效的，此伺服器一定已經完成了。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC",						"開啟文件時發生錯誤，無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_GETLOV",						"在擷取值清單時發生錯誤，無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_GETDP",							"在擷取資料提供者時發生錯誤，無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS",					"在擷取提示時發生錯誤，無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP",					"在擷取報表地圖時發生錯誤，無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW",						"在擷取檢視時發生錯誤，無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET",					"在擷取資料錄集時發生錯誤，無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_RAS_CONNECTION_FAILED",							"嘗試連線到 RAS 伺服器和取得連線時，發生錯誤。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA",					"無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE",						"擷取影像時發生錯誤。無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS",						"儲存文件時發生錯誤。無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS",					"設定提示時發生錯誤。無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC",						"關閉文件時發生錯誤。無法剖析來自伺服器的 XML 回應。"},
			{ "FCSDK_ERR_NOTSUPPORTED",									"FullClient 不支援此功能。"},
			{ "FCSDK_ERR_GET_STORAGETOKEN_FAILED",						"無法取得儲存庫字符。"},
			{ "FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED",						"在擷取文件的查詢提示時發生伺服器錯誤。"},
			{ "FCSDK_ERR_GET_LOV_FAILED",									"在擷取值清單時發生伺服器錯誤。"},
			{ "FCSDK_ERR_GET_DP_FAILED",									"在擷取資料提供者的結果時發生伺服器錯誤。"},
			{ "FCSDK_ERR_GET_VIEW_FAILED",								"在擷取檢視時發生伺服器錯誤。"},
			{ "FCSDK_ERR_GET_VALUE_FAILED",								"在擷取這些值時發生伺服器錯誤。"},
			{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED",				"從儲存庫字符中擷取文件時發生伺服器錯誤。"},
			{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE",			"無法用傳遞的過期字符擷取文件。"},
			{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED",			"無法用傳遞的格式錯誤的字符擷取文件。"},
			{ "FCSDK_ERR_GET_REPORT_FAILED",								"擷取報表時發生錯誤。"},
			{ "FCSDK_ERR_GET_TREENODE_FAILED",							"在擷取要求的樹狀節點時發生伺服器錯誤。"},
			{ "FCSDK_ERR_GET_ROWVALUE_FAILED",							"在擷取資料列的值時發生伺服器錯誤。"},
			{ "FCSDK_ERR_WRITE_PROTECTION_PASSWORD",						"無法開啟文件因為是用「寫入保存密碼」儲存，請要求文件的發佈者移除密碼，然後再試一次。"},
			{ "FCSDK_ERR_PROTECTION_PASSWORD",							"無法開啟文件因為是用「保護密碼」，請要求文件的發佈者移除密碼，然後再試一次。"},
			{ "FCSDK_ERR_DOC_CLOSED",										"文件已關閉。"},
			{ "FCSDK_ERR_REPORTMAP_GETNODE_FAILED",						"從已指定的路徑中擷取節點時發生伺服器錯誤。"},
			{ "FCSDK_ERR_USERINPUT_FOR_PROMPT",							"需要使用者輸入以取得提示。"},
			{ "FCSDK_ERR_VIEW_UTF8",										"以 UTF8 格式檢視時發生錯誤。"},
			{ "FCSDK_ERR_REPORTENGINE_NOTAVAILABLE",						"無法使用報表引擎。"},
			{ "FCSDK_ERR_INVALIDENCODE",									"不支援此編碼。"},
			{ "FCSDK_ERR_EMPTYLOV",										"值清單空白。"},
			{ "FCSDK_ERR_LOVRANGESEPARATOR",								"..."},
			{ "FCSDK_ERR_OPEN_DOC_FAILED",								"嘗試開啟文件時發生錯誤。"},
			{ "FCSDK_ERR_SAVEAS_OVERWRITE",								"不可用相同的名稱儲存文件。不支援這種功能。"},
			{ "FCSDK_ERR_INVALID_VIEW_TYPE",								"不支援要求的檢視類型。"},
			{ "FCSDK_ERR_INVALID_PAGE",									"要求的頁面不存在。"},
			{ "FCSDK_ERR_INVALID_PATH",									"指定的路徑無效。"},
			{ "FCSDK_ERR_INVALID_SUPPORTED_VIEW",							"要求的支援檢視無效。"},
			{ "FCSDK_ERR_INVALID_SECTION",								"指定的區段無效。"},
			{ "FCSDK_ERR_INVALID_NOTSUPPORTED",							"內容是空白的。"},
			{ "FCSDK_ERR_INVALID_NODATAPROVIDERS",						"沒有可用的資料提供者。"},
			{ "FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW",					"在 Html 檢視中沒有必要的標記。"},
			{ "FCSDK_ERR_INVALID_LOVNOTFILLED",							"尚未填寫值清單。"},
			{ "FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX",					"無效的資料行索引，無法取得資料錄集。"},
			{ "FCSDK_ERR_INVALID_INVALID_ROW_INDEX",						"無效的資料列索引，無法設定資料錄集中的內容。"},
			{ "FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED",				"不支援要求的輸出報表格式。"},
			{ "FCSDK_ERR_INVALID_INTERFACE_NOTEXIST",						"要求的介面不存在。"},
			{ "FCSDK_ERR_INVALID_REPORTMAP_INDEX",						"無效的報表地圖索引。"},
			{ "FCSDK_ERR_INVALID_REPORTNAME",								"無效的報表名稱。"},
			{ "FCSDK_ERR_INVALID_REPORTID",								"無效的報表 ID。"},
			{ "FCSDK_ERR_INVALID_CHARSET",								"無效的字元集。"},
			{ "FCSDK_ERR_INVALID_NODOCPROPERTIES",						"文件沒有屬性。"},
			{ "FCSDK_ERR_INVALID_XMLVIEW_FILTER",							"不支援要求的 XML 檢視篩選。"},
			{ "FCSDK_ERR_INVALID_NAME_FOR_SAVEAS",						"指定的檔名無效。"},
			{ "FCSDK_ERR_INVALID_REPORT_SELECTED",						"要求的報表不存在。"},
			{ "FCSDK_ERR_FLUSH_CACHE",									"已經無法使用文件執行個體。請重新開啟文件。"} };

	/**
	 * Overrides the parent's getContents so that lookups for this locale read this table in place
	 * of the parent's entries.
	 */
	@Override
	public Object[][] getContents()
	{
		// The same static array is returned on every call without copying, so all callers share
		// one instance and must treat it as read-only.
		return CONTENTS;
	}
}
