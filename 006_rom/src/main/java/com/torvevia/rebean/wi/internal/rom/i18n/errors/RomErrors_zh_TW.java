/*
 * Supplies Traditional Chinese (zh_TW) text for the ROM error keys by overriding getContents of
 * RomErrors with a fixed table of key and message pairs. Each row of CONTENTS holds two elements:
 * a string key such as invalidScalingFactorValue in the first slot, and the localized message in
 * the second. The keys cover session and document checks, axis and break validation, property
 * resolution, the order of export and import, and serialization of formulas, labels and report
 * element contents. Some messages carry numbered placeholders: cantConvertFrom0To1 has {0} and
 * {1}, serializeRSFailed has {0}, and others such as badTag have none. The blank line inside the
 * table only separates groups of rows and adds no entry. The class itself never writes to the
 * table after static initialization builds it.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * This class contains the zh_TW localized messages.
 */
public class RomErrors_zh_TW extends RomErrors
{
   //---------------------------------------------------------------------
   // Section - Class Constants
   //---------------------------------------------------------------------
	private static final Object[][] CONTENTS = {	  
		{"invalidParentAxisForBreak" ,	"分割的父座標軸無效"},
		{"invalidParentBreakForBreak" ,   "分割的父分割無效"},
		{"ObjectIdentifierNotValidInSession" ,	"此工作階段中值為 \"{0}\" 的物件識別碼無效"},			
		{"objectInFormulaNotValidInSession" ,	"此工作階段中公式 ({0}) 的一個或多個物件 Token 無效"},
		{"objectInFormulaOfContentNotValidInSession" ,	"此工作階段中內容屬性公式 ({0}) 的一個或多個物件 Token 無效"},
		{"objectInAliasDefNotValidInSession" ,	"此工作階段中別名定義 ({0}) 的一個或多個物件 Token 無效"},
		{"dataContextMustHaveValidName" ,	"資料內容必須有名稱"},
		{"dataContextNameMustBeUniqueInDataSet" ,	"資料內容名稱在資料集中必須是唯一的"},
		{"DESessionMustNotBeNull" ,	"{0} 工作階段不得是 Null"},
		{"ParamMustHaveSameSessionThatDE" ,	"{0} 參數的工作階段必須與 {1} 相同"},
		{"localeMustNotBeNull" ,	"新的地區設定不得是 Null"},
		{"documentSessionMustBeSession" ,	"文件工作階段必須是與此相同的工作階段"},
		{"invalidRS" ,	"RS 無效。如需詳細資料，請查看 getValidationErrorList() 方法"},
		{"RSMustBeValidated" ,	"RS 必須經過驗證!"},
		{"documentIsReadOnly" ,	"此文件是唯讀的。無法產生更新命令"},
		{"elementSessionMustBeNull" ,	"元素工作階段必須是 Null"},
		{"axisIndexCantBeNegative" ,	"座標軸索引不可以小於零"},
		{"axisCantBeNull" ,	"座標軸不可以是 Null"},
		{"axisAlreadyContainsDataBlock" ,	"座標軸已與其他索引包含於此 dynamicBlock 中"},
		{"newAliasNameAlreadyDefined" ,	"已定義新的別名名稱: {0}"},
		{"unexpectedErrorOfPropResolution" ,   "無法預期的屬性解析錯誤"},
		{"propNotSupportExpression" ,	"屬性不支援運算式: {0}"},
		{"propNotSupportedByObj" ,	"物件不支援屬性: {0}"},
		{"cantSetReadOnlyProp" ,	"無法設定唯讀屬性: {0}"},
		{"cantSetPropDefNotFound" ,	"無法設定屬性; 找不到定義: {0}"},
		{"couldNotGetAttachment" ,	"無法取得附件: 未知的維度"},
		{"parentOfNewElementNotNull" ,	"新報表元素的父系不是 Null"},
		{"elementBelongToAnOtherContainer" ,	"元素屬於其他的容器"},
		{"rootDocNotFoundcantResolveStyleRef" ,	"找不到根文件: 無法解析樣式參考"},
		{"cantAddElementInSpecifiedZone" ,	"無法在指定的區域內新增元素: 分頁未經授權"},
		{"objectTokenNameMustNotBeNullOrEmpty" ,	"物件 Token 的名稱不得是 Null 或空白"},	  
		{"errorWhileWritingRsCommands" ,	"寫入 RSCOMMANDS 時發生錯誤"},
		{"allObjectsMustBelongToSameDoc" ,	"所有要匯出的物件都必須屬於相同文件"},
		{"objectsMustBeExportedBeforeImport" ,	"在可匯入物件之前您必須先將其匯出"},
		{"sessionMustNotBeNull" ,	"工作階段不得是 Null"},
		{"elementMustBeExportedObject" ,	"元素必須是匯出的物件"},
		{"mustExportObjectsBeforeImport" ,	"您必須先成功匯出元素，才能序列化匯出容器"},
		{"cantConvertFrom0To1" ,	"無法將 {0} 轉換為 {1}"},
		{"cantSerializeNullFormula" ,	"Null 公式無法序列化!"},
		{"reContentSerializationFailed" ,	"無法序列化報表元素內容"},
		{"reContentDeserializationFailed" ,	"無法還原序列化報表元素內容"},
		{"reContentDeserializationFailedNoContent" ,	"無法還原序列化報表元素內容: 沒有內容"},
		{"reContentDeserializationFailedNoType" ,	"無法還原序列化報表元素內容: 沒有類型"},
		{"invalidScalingFactorValue" ,	"縮放比例必須等於 0 或介於 10 至 400 的範圍中"},
		{"cantSerializeLocalizedLabel" ,	"無法序列化當地語系化標籤"},
		{"cantSetBDIOnREWithNoContainer" ,	"無法在沒有任何容器的報表元素上設定分頁重複資訊"},
		{"cantSetBDIOnREWichIsNotITable" ,	"無法在不存在於 ITable 的報表元素上設定分頁重複資訊"},
		{"failedToParse0InvalidTags1" ,	"無法剖析 {0}。標籤無效: {1}"},
		{"failedToParse0" ,	"無法剖析 {0}"},
		{"badTag" ,	"標記錯誤"},
		{"RSVersionNotFound" ,	"文件中找不到 RS 版本: 伺服器不相容"},
		{"RSVersionNotFoundInExportContainer" ,	"匯出容器中找不到版本。無法重新建立匯出容器"},

		{"invalidComponent" ,"元件無效"},
		{"referenceFileNotFound", "找不到參考檔案"},
		{"unexpectedErrorDuringDiff" ,"產生差異時發生無法預期的錯誤"},
		{"serializeRSFailed", "SerializeRS 失敗: {0}"},
		{"unexpectedErrorDuringSerialization" ,"進行 SerializeRS 期間發生未預期的例外狀況"},
		{"unexpectedErrorDuringIncrementalDump" ,"進行 incrementalDump 期間發生未預期的例外狀況: {0}"},
		{"parentMustNotBeNull" ,"父系不得是 Null"},
		{"createTwicePropertyDef" ,"屬性定義將建立二次: {0}"},
		{"foldExceptionDeserializationFailure" ,"無法還原序列化折疊例外狀況"},
		{"invalidFoldUnfoldExceptionList" ,"折疊/取消折疊例外狀況清單無效"},
		{"failedToDeserializeLabelNoLabel" ,"無法還原序列化標籤: 沒有標籤"},
		{"failedToDeserializeLabel" ,"無法還原序列化當地語系化標籤"},
		{"failedToSerializeLabel" ,"無法序列化當地語系化標籤"},
	};

    //---------------------------------------------------------------------
    // Section - Methods
    //---------------------------------------------------------------------

    /**
     * Gets the contents for this error map.
     * 
     * @return The contents
     */
	@Override
	public Object[][] getContents()
	{
        // Hands back the static CONTENTS array itself with no copy, so every call on any instance
        // returns the same array object, with its rows in the order the initializer lists them.
        // Every key and every message in it is a non-null string literal, so neither slot of any
        // row is null.
        return CONTENTS;
    }
}
