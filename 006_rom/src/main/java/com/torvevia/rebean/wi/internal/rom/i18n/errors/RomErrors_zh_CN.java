/*
 * Supplies the Simplified Chinese text for the zh_CN locale as key and message pairs returned by
 * getContents. It uses the same keys in the same order as the Turkish table. The static table is
 * built once at class initialization, and each call returns that same array, so the class holds no
 * other state.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Overrides only getContents. A key added to another locale's table needs a row here with exactly
 * the same spelling, or this locale has no text of its own for that key.
 */
public class RomErrors_zh_CN extends RomErrors
{
    @Override
    public Object[][] getContents()
    {
        // Hands back the shared static array rather than a copy, so all callers read the same
        // rows.
        return CONTENTS;
    }



    /**
     * Messages use MessageFormat placeholders. The full-width quotes and brackets around {0} are
     * plain text, so ObjectIdentifierNotValidInSession with argument X becomes 值为“X”的对象标识符在此会话中无效.
     * No row contains an apostrophe, so none needs the doubling that the Turkish table uses. The
     * last row has no trailing comma; Java accepts either form.
     */
    private static final Object[][] CONTENTS = new Object[][] {

        { "invalidParentAxisForBreak", "对拆分无效的父轴" },
        { "invalidParentBreakForBreak", "对拆分无效的父拆分" },
        { "ObjectIdentifierNotValidInSession", "值为“{0}”的对象标识符在此会话中无效" },
        { "objectInFormulaNotValidInSession", "公式（{0}）的一个或多个对象标记在此会话中无效" },
        { "objectInFormulaOfContentNotValidInSession", "内容属性的公式（{0}）的一个或多个对象标记在此会话中无效" },
        { "objectInAliasDefNotValidInSession", "别名定义（{0}）的一个或多个对象标记在此会话中无效" },
        { "dataContextMustHaveValidName", "数据上下文必须有名称" },
        { "dataContextNameMustBeUniqueInDataSet", "数据上下文的名称在数据集中必须是唯一的" },
        { "DESessionMustNotBeNull", "{0} 会话不能为空" },
        { "ParamMustHaveSameSessionThatDE", "{0} 参数必须与 {1} 有相同的会话" },
        { "localeMustNotBeNull", "新区域设置不能为空" },
        { "documentSessionMustBeSession", "文档会话与此会话必须是同一个会话。" },
        { "invalidRS", "无效的 RS。请参见 getValidationErrorList() 方法以获取详细信息" },
        { "RSMustBeValidated", "必须验证 RS！" },
        { "documentIsReadOnly", "文档是只读的。无法生成更新命令" },
        { "elementSessionMustBeNull", "元素会话必须为空" },
        { "axisIndexCantBeNegative", "轴索引不能为负" },
        { "axisCantBeNull", "轴不能为空" },
        { "axisAlreadyContainsDataBlock", "轴已经包含有另一索引的此 dynamicBlock" },
        { "newAliasNameAlreadyDefined", "已经定义新别名：{0}" },
        { "unexpectedErrorOfPropResolution", "属性解析时出现意外错误" },
        { "propNotSupportExpression", "属性不支持表达式：{0}" },
        { "propNotSupportedByObj", "属性不受此对象支持：{0}" },
        { "cantSetReadOnlyProp", "无法设置只读属性：{0}" },
        { "cantSetPropDefNotFound", "无法设置属性，未找到定义：{0}" },
        { "couldNotGetAttachment", "无法获取附件：未知维" },
        { "parentOfNewElementNotNull", "新报表元素的父项非空" },
        { "elementBelongToAnOtherContainer", "元素属于另一个容器" },

        { "rootDocNotFoundcantResolveStyleRef", "未找到根文档：无法解析样式引用" },
        { "cantAddElementInSpecifiedZone", "无法在指定的分区中添加元素：未授权拆分" },
        { "objectTokenNameMustNotBeNullOrEmpty", "对象标记的名称不得为 NULL 或空" },
        { "errorWhileWritingRsCommands", "写 RSCOMMANDS 时出错" },
        { "allObjectsMustBelongToSameDoc","所有要导出的对象必须属于同一个文档" },
        { "objectsMustBeExportedBeforeImport", "必须先导出对象，然后才能导入它们" },
        { "sessionMustNotBeNull", "会话不能为空" },
        { "elementMustBeExportedObject", "元素必须是导出的对象" },
        { "mustExportObjectsBeforeImport", "在序列化导出容器前必须成功导出元素" },
        { "cantConvertFrom0To1", "无法从 {0} 转换为 {1}" },
        { "cantSerializeNullFormula", "无法序列化空公式！" },
        { "reContentSerializationFailed", "序列化报表元素内容失败" },
        { "reContentDeserializationFailed", "反序列化报表元素内容失败" },
        { "reContentDeserializationFailedNoContent", "反序列化报表元素内容失败：无内容" },
        { "reContentDeserializationFailedNoType", "反序列化报表元素内容失败：无类型" },
        { "invalidScalingFactorValue", "缩放比例因数必须等于 0 或在 10 到 400 的范围内" },
        { "cantSerializeLocalizedLabel", "无法将本地化标签序列化" },
        { "cantSetBDIOnREWithNoContainer", "无法设置关于没有任何容器的报表元素的拆分复制信息" },
        { "cantSetBDIOnREWichIsNotITable", "无法设置关于不在 ITable 中的报表元素的拆分复制信息" },
        { "failedToParse0InvalidTags1", "分析 {0} 失败。无效的标记：{1}" },
        { "failedToParse0", "分析 {0} 失败" },
        { "badTag", "错误的标记" },
        { "RSVersionNotFound", "文档中未找到 RS 版本：服务器不兼容" },
        { "RSVersionNotFoundInExportContainer", "导出容器中未找到版本。无法重新创建导出容器" },
        { "invalidComponent", "无效的部件" },
        { "referenceFileNotFound", "未找到引用文件" },
        { "unexpectedErrorDuringDiff", "进行差异比较时出现意外错误" },
        { "serializeRSFailed", "SerializeRS 失败：{0}" },
        { "unexpectedErrorDuringSerialization", "SerializeRS 时出现意外异常" },
        { "unexpectedErrorDuringIncrementalDump", "incrementalDump 时出现意外异常：{0}" },
        { "parentMustNotBeNull", "父项不能为空" },
        { "createTwicePropertyDef", "正在重复创建属性定义：{0}" },
        { "foldExceptionDeserializationFailure", "反序列化折叠异常失败" },
        { "invalidFoldUnfoldExceptionList", "无效的折叠/展开异常列表" },
        { "failedToDeserializeLabelNoLabel", "反序列化标签失败：无标签" },
        { "failedToDeserializeLabel", "反序列化本地化标签失败" },
        { "failedToSerializeLabel", "序列化本地化标签失败" }
    };

}
