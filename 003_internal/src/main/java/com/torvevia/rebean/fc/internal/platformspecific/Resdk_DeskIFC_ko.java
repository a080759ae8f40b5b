package com.torvevia.rebean.fc.internal.platformspecific;

/**
* Class to localize strings for 'ko' (Korean) locale
*/
public class Resdk_DeskIFC_ko extends Resdk_DeskIFC
{
	/** the Korean value */
    private static final Object[][] CONTENTS = {
    	{"FCSDK_ERR_RAS_NOT_AVAILABLE", "요청을 처리할 수 있는 서버가 없습니다. 나중에 다시 시도하십시오."},
        {"FCSDK_ERR_RAS_RETURN_NO_RESULT", "서버가 결과를 반환하지 않습니다. 서버가 종료된 것 같습니다."},
        {"FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "서버에서 반환된 결과가 잘못되었습니다. 서버가 종료된 것 같습니다."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "문서를 여는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "값 목록을 가져오는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
     	{"FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "데이터 공급자를 가져오는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
    	{"FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "프롬프트를 가져오는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "보고서 맵을 가져오는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
    	{"FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "뷰를 가져오는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
       	{"FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "레코드 집합을 가져오는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
       	{"FCSDK_ERR_RAS_CONNECTION_FAILED", "RAS 서버에 연결하여 연결을 가져오려고 시도하는 동안 오류가 발생했습니다."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA",  "서버의 XML 응답을 구문 분석할 수 없습니다."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE",  "이미지를 가져오는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS",  "문서를 저장하는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS",  "프롬프트를 설정하는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
        {"FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC",  "문서를 닫는 동안 오류가 발생했습니다. 서버의 XML 응답을 구문 분석할 수 없습니다."},
        {"FCSDK_ERR_NOTSUPPORTED",  "FullClient에 대해서는 이 기능이 지원되지 않습니다."},
        {"FCSDK_ERR_GET_STORAGETOKEN_FAILED",  "저장소 토큰을 가져오지 못했습니다."},
        {"FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED",  "문서의 쿼리 프롬프트를 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_GET_LOV_FAILED",  "값 목록을 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_GET_DP_FAILED",  "데이터 공급자 결과를 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_GET_VIEW_FAILED",  "뷰를 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_GET_VALUE_FAILED",  "값을 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED",  "저장소 토큰에서 문서를 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE",  "사용되지 않는 토큰이 전달된 문서를 가져올 수 없습니다."},
        {"FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED",  "잘못된 토큰이 전달된 문서를 가져올 수 없습니다."},
        {"FCSDK_ERR_GET_REPORT_FAILED",  "보고서를 검색하는 동안 오류가 발생했습니다."},
        {"FCSDK_ERR_GET_TREENODE_FAILED",  "요청한 트리 노드를 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_GET_ROWVALUE_FAILED",  "행 값을 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_WRITE_PROTECTION_PASSWORD",  "'쓰기 예약 암호'를 사용하여 문서를 저장했으므로 문서를 열 수 없습니다. 문서 게시자에게 암호를 제거하도록 요청한 다음 다시 시도하십시오."},
        {"FCSDK_ERR_PROTECTION_PASSWORD",  "'보호 암호'를 사용하여 문서를 저장했으므로 문서를 열 수 없습니다. 문서 게시자에게 암호를 제거하도록 요청한 다음 다시 시도하십시오."},
        {"FCSDK_ERR_DOC_CLOSED",  "문서가 이미 닫혔습니다."},
        {"FCSDK_ERR_REPORTMAP_GETNODE_FAILED",  "지정한 경로에서 노드를 가져오는 동안 서버 오류가 발생했습니다."},
        {"FCSDK_ERR_USERINPUT_FOR_PROMPT",  "프롬프트에 사용자가 입력해야 합니다."},
        {"FCSDK_ERR_VIEW_UTF8",  "utf8로 보는 동안 오류가 발생했습니다."},
        {"FCSDK_ERR_REPORTENGINE_NOTAVAILABLE",  "보고서 엔진을 사용할 수 없습니다."},
        {"FCSDK_ERR_INVALIDENCODE", "인코딩이 지원되지 않습니다."},
        {"FCSDK_ERR_EMPTYLOV",  "값 목록이 비어 있습니다."},
        {"FCSDK_ERR_LOVRANGESEPARATOR",  "..."},
        {"FCSDK_ERR_OPEN_DOC_FAILED",  "문서를 여는 동안 오류가 발생했습니다."},
        {"FCSDK_ERR_SAVEAS_OVERWRITE",  "같은 이름으로 문서를 저장할 수 없습니다. 이 기능은 지원되지 않습니다."}, 	
		{"FCSDK_ERR_INVALID_VIEW_TYPE",  "요청한 뷰 유형이 지원되지 않습니다."}, 	
		{"FCSDK_ERR_INVALID_PAGE",  "요청한 페이지가 없습니다."}, 	
		{"FCSDK_ERR_INVALID_PATH",  "지정한 경로가 잘못되었습니다."}, 	
		{"FCSDK_ERR_INVALID_SUPPORTED_VIEW",  "요청한 지원되는 뷰가 잘못되었습니다."}, 	
		{"FCSDK_ERR_INVALID_SECTION",  "지정한 섹션이 잘못되었습니다."}, 	
		{"FCSDK_ERR_INVALID_NOTSUPPORTED",  "컨텍스트가 비어 있습니다."}, 	
		{"FCSDK_ERR_INVALID_NODATAPROVIDERS",  "사용할 수 있는 데이터 공급자가 없습니다."}, 	
		{"FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW",  " html 뷰에 필요한 태그가 없습니다."}, 	
		{"FCSDK_ERR_INVALID_LOVNOTFILLED",  "값 목록이 아직 채워지지 않았습니다."},
		{"FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX",  "레코드 집합을 가져올 열 인덱스가 잘못되었습니다."},
		{"FCSDK_ERR_INVALID_INVALID_ROW_INDEX",  "레코드 집합에서 내용을 설정할 행 인덱스가 잘못되었습니다."},
		{"FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED",  "필요한 출력 보고서 형식이 지원되지 않습니다."},
		{"FCSDK_ERR_INVALID_INTERFACE_NOTEXIST",  "필요한 인터페이스가 없습니다."},
		{"FCSDK_ERR_INVALID_REPORTMAP_INDEX",  "보고서 맵 인덱스가 잘못되었습니다."},
		{"FCSDK_ERR_INVALID_REPORTNAME",  "보고서 이름이 잘못되었습니다."},
		{"FCSDK_ERR_INVALID_REPORTID",  "보고서 ID가 잘못되었습니다."},
		{"FCSDK_ERR_INVALID_CHARSET",  "문자 집합이 잘못되었습니다."},
		{"FCSDK_ERR_INVALID_NODOCPROPERTIES",  "문서에 속성이 없습니다."},
		{"FCSDK_ERR_INVALID_XMLVIEW_FILTER",  "필요한 XML 뷰 필터가 지원되지 않습니다."},
		{"FCSDK_ERR_INVALID_NAME_FOR_SAVEAS",  "지정된 파일 이름이 잘못되었습니다."},
		{"FCSDK_ERR_INVALID_REPORT_SELECTED",  "요청한 보고서가 없습니다."},
		{"FCSDK_ERR_FLUSH_CACHE",  "문서 인스턴스를 더 이상 사용할 수 없습니다. 문서를 다시 여십시오."}
	};

    /**
     * {@inheritDoc}
     */
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy, so every call hands out the same
        // array and any change a caller makes to a row is seen by all later calls. Each row is a
        // two-element pair: the error key first, then its Korean text. The keys in this table are
        // unique. The FCSDK_ERR_LOVRANGESEPARATOR entry holds the literal three dots rather than a
        // sentence.
        return CONTENTS;
    }
}
