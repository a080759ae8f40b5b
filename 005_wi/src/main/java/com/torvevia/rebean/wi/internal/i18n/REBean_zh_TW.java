package com.torvevia.rebean.wi.internal.i18n;

/**
 * Traditional Chinese (zh_TW) variant of the REBean messages. The class name is the base name plus
 * a locale suffix, so renaming it or moving it out of this package changes the name it would be
 * found under. It holds only the CONTENTS data and the getContents override.
 */
public class REBean_zh_TW extends REBean
{
    private static final Object[][] CONTENTS = {
            {"InvalidSectionPathFormat",        // Do Not Externalize
                                     "\u5340\u6bb5\u8def\u5f91\u683c\u5f0f\u7121\u6548\u3002"}, // Do Not Externalize
            {"InvalidSectionPath",              // Do Not Externalize
                                     "\u5340\u6bb5\u8def\u5f91\u7121\u6548\u3002"}, // Do Not Externalize
            {"InvalidArray",                    // Do Not Externalize
                                     "\u9663\u5217\u5728\u6b64\u5167\u5bb9\u4e2d\u7121\u6548\u3002"}, // Do Not Externalize
            {"InvalidLovType",                  // Do Not Externalize
                                     "LovType \u5f15\u6578\u5728\u6b64\u5167\u5bb9\u4e2d\u7121\u6548\u3002"}, // Do Not Externalize

            {"InvalidBatchSize",                // Do Not Externalize
                                     "\u6279\u6b21\u5927\u5c0f\u4e0d\u53ef\u4ee5\u7b49\u65bc\u6216\u5c0f\u65bc\u96f6\u3002"}, // Do Not Externalize
            {"InvalidOutputFormatType",         // Do Not Externalize
                                     "OutputFormatType \u5f15\u6578\u5728\u6b64\u5167\u5bb9\u4e2d\u7121\u6548\u3002"}, // Do Not Externalize
            {"XmlWriteException",               // Do Not Externalize
                                     "\u7121\u6cd5\u5efa\u69cb\u8981\u50b3\u9001\u81f3 Web Intelligence \u4f3a\u670d\u5668\u7684\u8a0a\u606f\u3002\u8acb\u9023\u7d61\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize
            {"ServerCommException",             // Do Not Externalize
                                     "\u7121\u6cd5\u547c\u53eb Web Intelligence \u4f3a\u670d\u5668\u3002\u8acb\u9023\u7d61\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize
            {"ClassLoadError",                  // Do Not Externalize
                                     "\u7121\u6cd5\u8f09\u5165\u6240\u9700\u7684\u5143\u4ef6\u3002\u8acb\u9023\u7d61\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize
            {"ServerXmlInvalid",                // Do Not Externalize
                                     "Web Intelligence \u4f3a\u670d\u5668\u50b3\u56de\u7121\u6548\u7684 XML\u3002\u8acb\u9023\u7d61\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize
            {"StorageGetFromFail",              // Do Not Externalize
                                     "\u5f9e\u5132\u5b58\u5eab\u5b57\u7b26\u64f7\u53d6\u6587\u4ef6\u6642\u767c\u751f\u932f\u8aa4\u3002"}, // Do Not Externalize
            {"StorageGetFromObsolete",          // Do Not Externalize
                                     "\u7121\u6cd5\u7528\u50b3\u905e\u7684\u904e\u671f\u5b57\u7b26\u64f7\u53d6\u6587\u4ef6\u3002"}, // Do Not Externalize
            {"StorageGetFromMalformed",         // Do Not Externalize
              "\u7121\u6cd5\u7528\u50b3\u905e\u7684\u683c\u5f0f\u932f\u8aa4\u7684\u5b57\u7b26\u64f7\u53d6\u6587\u4ef6\u3002"}, // Do Not Externalize
            {"StorageGetFail",                  // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u53d6\u5f97\u6587\u4ef6\u8f38\u51fa\u6a94\u6848\u3002"}, // Do Not Externalize
            {"CouldNotReachServer",             // Do Not Externalize
                                    "Web Intelligence \u4f3a\u670d\u5668\u7121\u6cd5\u9023\u7dda\u3002\u8acb\u9023\u7d61\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize
            {"ArgumentExceptionPattern",        // Do Not Externalize
                                    "{0}: {1}"}, // Do Not Externalize
            {"ArgumentOutOfRange",              // Do Not Externalize
                                    "\u5f15\u6578\u8d85\u51fa\u7bc4\u570d\u3002"}, // Do Not Externalize

            {"UserInputForPrompt",              // Do Not Externalize
                                    "\u67e5\u8a62\u7684\u63d0\u793a\u8981\u6c42\u4f7f\u7528\u8005\u8f38\u5165\u3002"}, // Do Not Externalize
            {"UserInputForContext",             // Do Not Externalize
                                    "\u9700\u8981\u4f7f\u7528\u8005\u8f38\u5165\u624d\u80fd\u9078\u53d6\u67e5\u8a62\u7684\u8a9e\u610f\u5c64\u5167\u5bb9\u3002"}, // Do Not Externalize
            {"TooManyOperands",                 // Do Not Externalize
                                    "\u76ee\u524d\u7684\u904b\u7b97\u5b50\u6709\u592a\u591a\u7684\u904b\u7b97\u5143\u3002"}, // Do Not Externalize
            {"NotEnoughOperands",               // Do Not Externalize
                                    "\u76ee\u524d\u904b\u7b97\u5b50\u7684\u904b\u7b97\u5143\u4e0d\u8db3\u3002"}, // Do Not Externalize
            {"FltrNoPrompts",
                                    "\u7121\u6cd5\u5728\u5831\u8868\u5c64\u7d1a\u4e0a\u5efa\u7acb\u7684\u7be9\u9078\u5668\u4e0a\u4f7f\u7528\u63d0\u793a\u3002"}, // Do Not Externalize
            {"FltrNoPrecondOperand",            // Do Not Externalize
                                    "\u60a8\u4e0d\u80fd\u4fee\u6539\u9810\u5148\u5b9a\u7fa9\u7684\u689d\u4ef6\u5167\u7684\u904b\u7b97\u5b50\u548c\u904b\u7b97\u5143\u3002"}, // Do Not Externalize

            {"NoFcOperand",                     // Do Not Externalize
                                    "\u907a\u5931 FilterConditionOperand\u3002"}, // Do Not Externalize
            {"LikeOperatorOnNonText",           // Do Not Externalize
                                    "LIKE \u53ca NOT_LIKE \u904b\u7b97\u5b50\u53ea\u5141\u8a31\u5728 ObjectType.TEXT \u7269\u4ef6\u4e0a\u3002"}, // Do Not Externalize
            {"IllegalOperatorOnDocFilter",      // Do Not Externalize
                                    "\u6307\u5b9a\u7684\u904b\u7b97\u5b50\u7121\u6cd5\u5957\u7528\u65bc\u6587\u4ef6\u7be9\u9078\u5668\u3002"}, // Do Not Externalize
            {"UnableToAttachALov",              // Do Not Externalize
                                    "\u7121\u6cd5\u5c07\u4e0d\u5305\u542b LOV \u7684\u76f8\u95dc\u4f86\u6e90\u7269\u4ef6\u9644\u52a0\u5230\u63d0\u793a\u3002"}, // Do Not Externalize
            {"IncompatibleObjsComparison",      // Do Not Externalize
                                    "\u7be9\u9078\u5668\u689d\u4ef6\u6bd4\u8f03\u4e2d\u6709\u4e0d\u76f8\u5bb9\u7684\u8cc7\u6599\u4f86\u6e90\u7269\u4ef6\u3002"}, // Do Not Externalize

            {"ObjectNameMask",                  // Do Not Externalize
                                    "=????"},    // Do Not Externalize

            {"ExprNotInAxis",                   // Do Not Externalize
                                    "\u904b\u7b97\u5f0f\u4e0d\u5728\u5ea7\u6a19\u8ef8\u3002"}, // Do Not Externalize
            {"OnlyMeasureObj",                  // Do Not Externalize
                                    "\u6b64\u5ea7\u6a19\u8ef8\u53ea\u5141\u8a31\u8a08\u91cf\u7269\u4ef6\u3002"}, // Do Not Externalize
            {"MeasureInSection",                // Do Not Externalize
                                    "\u5340\u6bb5\u4e0d\u80fd\u4ee5\u8a08\u91cf\u70ba\u57fa\u6e96\u3002"}, // Do Not Externalize
            {"TwoExprInSection",                // Do Not Externalize
                                    "\u7121\u6cd5\u65b0\u589e\u4e00\u500b\u4ee5\u4e0a\u7684\u904b\u7b97\u5f0f\u81f3\u5340\u6bb5\u7684\u5ea7\u6a19\u8ef8\u3002"}, // Do Not Externalize

            {"CircularAttachment",              // Do Not Externalize
                                    "\u7981\u6b62\u5faa\u74b0\u9644\u4ef6\u3002"}, // Do Not Externalize
            {"ExprNotInCell",                   // Do Not Externalize
                                "\u904b\u7b97\u5f0f\u8207\u8868\u683c\u5132\u5b58\u683c\u7684\u904b\u7b97\u5f0f\u4e0d\u540c\u3002"}, // Do Not Externalize
            {"AttachDifferentContainer",        // Do Not Externalize
                                 "\u7121\u6cd5\u9644\u52a0\u81f3\u4e0d\u5c6c\u65bc\u76f8\u540c ReportElementContainer \u7684\u5143\u7d20\u3002"}, // Do Not Externalize
            {"HorAttachmentOnSection",          // Do Not Externalize
                                    "\u4e0d\u5141\u8a31\u5728\u5340\u6bb5\u5efa\u7acb\u6c34\u5e73\u9644\u4ef6\u3002"}, // Do Not Externalize
            {"CannotRemoveBody",                // Do Not Externalize
                                 "\u4e0d\u5141\u8a31\u79fb\u9664\u8868\u683c\u5167\u6587\u7684\u6240\u6709\u8cc7\u6599\u5217\u548c\u8cc7\u6599\u884c\u3002\u81f3\u5c11\u8981\u4fdd\u7559\u4e00\u500b\u8cc7\u6599\u5217\u548c\u4e00\u500b\u8cc7\u6599\u884c\u3002"}, // Do Not Externalize
            {"OnlyDimensionObj",                // Do Not Externalize
                                 "\u6b64\u5ea7\u6a19\u8ef8\u53ea\u5141\u8a31\u7dad\u5ea6\u548c\u8a73\u7d30\u8cc7\u6599\u7269\u4ef6\u3002"}, // Do Not Externalize
            {"NoAdditionalObj",                 // Do Not Externalize
                                 "\u4e0d\u5141\u8a31\u5728\u4ee5\u5340\u584a\u5916\u5f62\u70ba\u57fa\u790e\u7684\u5340\u584a\u5ea7\u6a19\u8ef8\u4e0a\u65b0\u589e\u5176\u4ed6\u7269\u4ef6\u3002"}, // Do Not Externalize
            {"DoubleSideAttachment",            // Do Not Externalize
                                 "\u6b64\u5831\u8868\u5143\u7d20\u4e0d\u80fd\u542b\u6709\u96d9\u9762\u9644\u4ef6\u3002"}, // Do Not Externalize
            {"CellRemoved",                     // Do Not Externalize
                                 "\u5df2\u7d93\u81ea\u8868\u683c\u79fb\u9664\u8868\u683c\u5132\u5b58\u683c\u3002"}, // Do Not Externalize
            {"EmptyQuery",                      // Do Not Externalize
                                    "\u4e0d\u5141\u8a31\u57f7\u884c\u7a7a\u767d\u67e5\u8a62\u3002"}, // Do Not Externalize
            {"CannotDeleteLastDP",              // Do Not Externalize
                                "\u7121\u6cd5\u522a\u9664\u6700\u5f8c\u4e00\u500b\u8cc7\u6599\u63d0\u4f9b\u8005\u3002"}, // Do Not Externalize
            {"DPNameExists",                    // Do Not Externalize
                                "\u5df2\u7d93\u6709\u6b64\u6307\u5b9a\u540d\u7a31\u7684\u8cc7\u6599\u63d0\u4f9b\u8005\u3002"}, // Do Not Externalize
            {"UncompatibleCombinedQueries",     // Do Not Externalize
                        "\u5728\u7d50\u5408\u7684\u67e5\u8a62\u4e2d\u6709\u4e0d\u76f8\u5bb9\u7684\u7d50\u679c\u7269\u4ef6\u3002"}, // Do Not Externalize
            {"AreCombinedQueries",              // Do Not Externalize
                                "\u7121\u6cd5\u7528 DataProvider.getQuery() \u53d6\u5f97\u7d44\u5408\u67e5\u8a62\u3002"}, // Do Not Externalize
            {"NotEnoughDSObjects",              // Do Not Externalize
                                "\u6c92\u6709\u8db3\u5920\u7684\u8cc7\u6599\u4f86\u6e90\u7269\u4ef6\u53ef\u79fb\u9664\u904b\u7b97\u5f0f\u3002"}, // Do Not Externalize
            {"DSObjectNameExists",              // Do Not Externalize
                                "\u7121\u6cd5\u5efa\u7acb\u9023\u7d50\u3002\u540d\u7a31\u70ba ({0}) \u7684\u9023\u7d50\u5df2\u5b58\u5728\u3002"}, // Do Not Externalize
            {"OutOfRangeWhileUpdting",          // Do Not Externalize
                                "\u7121\u6cd5\u5229\u7528\u5927\u65bc\u652f\u63f4\u5c3a\u5bf8\u7684\u65b0\u589e\u503c\u6e05\u55ae\u4f86\u66f4\u65b0 CustomSortLov\u3002"}, // Do Not Externalize
            {"OutOfRangeWhileCreating",         // Do Not Externalize
                                "\u7576\u5831\u8868\u904b\u7b97\u5f0f\u7684 LOV \u5c3a\u5bf8\u5927\u65bc CustomSortLov \u652f\u63f4\u7684\u5c3a\u5bf8\uff0c\u5c31\u7121\u6cd5\u5efa\u7acb CustomSortLov\u3002"}, // Do Not Externalize
            {"OutOfRangeWhileEditing",          // Do Not Externalize
                                "\u7576\u5831\u8868\u904b\u7b97\u5f0f\u7684 LOV \u5c3a\u5bf8\u5927\u65bc CustomSortLov \u652f\u63f4\u7684\u5c3a\u5bf8\uff0c\u5c31\u7121\u6cd5\u7de8\u8f2f CustomSortLov\u3002"}, // Do Not Externalize

            {"SessionInitFail",                 // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u521d\u59cb\u5316\u4f3a\u670d\u5668\u5de5\u4f5c\u968e\u6bb5\u3002"}, // Do Not Externalize
            {"UnableToLoadSessionTypeProperties", // Do Not Externalize
                                    "\u7121\u6cd5\u8f09\u5165\u6a94\u6848 sessiontype.properties\u3002"}, // Do Not Externalize
            {"SessionTimeOut",                  // Do Not Externalize
                                    "\u60a8\u7684 Web Intelligence \u5de5\u4f5c\u968e\u6bb5\u4e0d\u518d\u6709\u6548\u3002"}, // Do Not Externalize
            {"CouldNotWriteStream",             // Do Not Externalize
                                    "\u7121\u6cd5\u5beb\u5165\u8f38\u51fa\u4e32\u6d41\u3002\u8acb\u9023\u7d61\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize

            {"EngineTransformer",               // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u53d6\u5f97 XML TRANSFORMER\u3002"}, // Do Not Externalize
            {"ConfigTempFail",                  // Do Not Externalize
             "\u7121\u6cd5\u5f9e webi.properties \u6a94\u6848\u53d6\u5f97\u66ab\u5b58\u76ee\u9304\u3002\u8acb\u9023\u7d61\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize
            {"DPResultFail",                    // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u53d6\u5f97 DP \u7d50\u679c\u3002"}, // Do Not Externalize
            {"DrillSerialize",                  // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u5e8f\u5217\u5316 XML \u4ee5\u9032\u884c\u64f7\u53d6\u3002"}, // Do Not Externalize
            {"DrillXml",                        // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u5efa\u7acb XML Factory\u3002"}, // Do Not Externalize
            {"EngineTranslet",                  // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u500b\u9ad4\u5316 Translet\u3002"}, // Do Not Externalize
            {"StorageCreateFail",               // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u5f9e\u66ab\u5b58\u76ee\u9304\u5efa\u7acb\u5132\u5b58\u5eab\u6a94\u6848\u3002"}, // Do Not Externalize
            {"ViewParser",                      // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u53d6\u5f97 XML \u5256\u6790\u5668 ID\u3002"}, // Do Not Externalize
            {"ViewTransform",                   // Do Not Externalize
                                    "SDK - \u7121\u6cd5\u5c07 XML \u8f49\u63db\u70ba HTML\u3002"}, // Do Not Externalize
            {"OutOfMemory",                     // Do Not Externalize
                                    "\u7121\u6cd5\u53d6\u5f97\u5167\u5bb9; \u8a18\u61b6\u9ad4\u4e0d\u8db3\u3002\u8acb\u9023\u7d61\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize
            {"RecordsetCacheError",             // Do Not Externalize
                                    "\u5b58\u53d6\u5feb\u53d6\u6a94\u6848\u6642\u767c\u751f\u932f\u8aa4\u3002"}, // Do Not Externalize
            {"InvalidPromptOperation",          // Do Not Externalize
                                    "\u900f\u904e\u63d0\u793a\u767c\u51fa\u7121\u6548\u7684\u64cd\u4f5c\u65b9\u5f0f\u4fe1\u865f\u3002"},// Do Not Externalize
            {"InvalidComparisonOperator",       // Do Not Externalize
                                    "\u6bd4\u8f03\u904b\u7b97\u5b50\u7684\u503c\u61c9\u70ba ANY\u3002"}, // Do Not Externalize
            {"DifferentPaddingValues",          // Do Not Externalize
                                    "\u8981\u6c42\u586b\u6eff\u7684\u4e0d\u540c\u503c (\u4e0a/\u4e0b\u6216\u5de6/\u53f3)\u3002"}, // Do Not Externalize
            {"AlerterIDInvalid",                // Do Not Externalize
                                    "\u8b66\u8a0a\u5668\u7684\u8b58\u5225\u78bc\u7121\u6548\u3002"}, // Do Not Externalize
            {"InvalidVariableQualification",    // Do Not Externalize
                                    "\u8b8a\u6578\u9650\u5b9a\u7121\u6548: {0}\u3002"},// Do Not Externalize
            {"FormulaAsVariableDimension",      // Do Not Externalize
                                    "\u7121\u6cd5\u5c07\u5305\u542b\u516c\u5f0f\u7684\u8b8a\u6578\u5efa\u7acb\u70ba\u76f8\u95dc\u7dad\u5ea6: {0}\u3002"},// Do Not Externalize
            {"VariableDimensionNotDimension",   // Do Not Externalize
                                    "\u4e0d\u662f\u7dad\u5ea6: {0}\u3002"}, // Do Not Externalize
            {"VariableNameExists",              // Do Not Externalize
                                    "\u8b8a\u6578\u540d\u7a31\u5df2\u5728\u4f7f\u7528\u4e2d: {0}\u3002"},// Do Not Externalize
            {"RecordSetIsClosed",               // Do Not Externalize
                                    "\u8cc7\u6599\u9304\u96c6\u5df2\u95dc\u9589\u3002"}, // Do Not Externalize
            {"SectionHeaderName",               // Do Not Externalize
                                    "\u5340\u6bb5:"},                // Do Not Externalize
            {"FormulaOnDocFilter",
                                    "\u7121\u6cd5\u5728\u516c\u5f0f\u4e0a\u5efa\u7acb\u6587\u4ef6\u7be9\u9078\u5668\u3002"}, // Do Not Externalize
            {"CouldNotHandleReportElementCopy",
                                    "\u7121\u6cd5\u8907\u88fd\u6b64\u5bb9\u5668\u4e2d\u7684\u5831\u8868\u5143\u7d20\u3002"}, // Do Not Externalize
            {"CommentTextTooLong",
                                    "\u60a8\u7684\u8a3b\u89e3\u904e\u9577\u3002\u4e0d\u53ef\u8d85\u904e {0} \u4f4d\u5143\u7d44\u3002"}, // Do Not Externalize
            {"EmptyCommentText",
                                    "\u60a8\u7121\u6cd5\u5efa\u7acb\u7a7a\u767d\u8a3b\u89e3\u6216\u50c5\u5305\u542b\u7a7a\u683c\u7684\u8a3b\u89e3\u3002"}, // Do Not Externalize
            {"Block",                           // Do Not Externalize
                                    "\u5340\u584a"},          // Do Not Externalize
            {"Cell",                            // Do Not Externalize
                                    "\u5132\u5b58\u683c"},         // Do Not Externalize
            {"Comment",                         // Do Not Externalize
                                    "\u8a3b\u89e3"},                    // Do Not Externalize
            {"InvalidServerProtocolVersion",    // Do Not Externalize
                                    "\u60a8\u7684\u4f3a\u670d\u5668\u7248\u672c\u8207\u6b64\u7528\u6236\u7aef\u7248\u672c\u4e0d\u76f8\u5bb9\u3002\u8acb\u9023\u7d61 BusinessObjects \u7cfb\u7d71\u7ba1\u7406\u54e1\u3002"}, // Do Not Externalize
            {"CountLabel",                      // Do Not Externalize
                                            "\u8a08\u6578:"},               // Do Not Externalize
            {"MinLabel",                        // Do Not Externalize
                                            "\u6700\u5c0f\u503c:"},               // Do Not Externalize
            {"MaxLabel",                        // Do Not Externalize
                                            "\u6700\u5927\u503c:"},               // Do Not Externalize
            {"SumLabel",                        // Do Not Externalize
                                            "\u7e3d\u548c:"},               // Do Not Externalize
            {"TotalLabel",                      // Do Not Externalize
                                            "\u7e3d\u8a08:"},               // Do Not Externalize
            {"PercentLabel",                    // Do Not Externalize
                                            "\u767e\u5206\u6bd4:"},               // Do Not Externalize
            {"AverageLabel",                    // Do Not Externalize
                                            "\u5e73\u5747\u503c:"},               // Do Not Externalize
            {"PercentHeader",                   // Do Not Externalize
                                            "\u767e\u5206\u6bd4"},           // Do Not Externalize
            {"UnableFetchInRandomOrder",        // Do Not Externalize
                                "\u7d44\u5408\u67e5\u8a62\u8207\u96a8\u6a5f\u8a02\u55ae\u64f7\u53d6\u6a21\u5f0f\u4e0d\u76f8\u5bb9\u3002"}, // Do Not Externalize
            {"InavalidPathIndex",               // Do Not Externalize
                                "\u7121\u6548\u8def\u5f91: \u7d22\u5f15={0}\uff0c\u5927\u5c0f={1}\u3002"}, // Do Not Externalize
            {"MapPath",                         // Do Not Externalize
                                "SDK - \u5831\u8868\u5730\u5716\u7684\u8def\u5f91\u7121\u6548"}, // Do Not Externalize
            {"SamplingIncompatibleWithCombinedQuery",  // Do Not Externalize
                                "\u7d44\u5408\u67e5\u8a62\u8207\u5df2\u555f\u7528\u7684\u53d6\u6a23\u6a21\u5f0f\u4e0d\u76f8\u5bb9"}, // Do Not Externalize

            {"OutRowColumnAttachment",          // Do Not Externalize
                                    "\u7981\u6b62\u4f7f\u7528\u4e0d\u540c\u8cc7\u6599\u5217\u6216\u8cc7\u6599\u884c\u7684\u503c\u8cbc\u9644\u81f3\u5143\u7d20\u3002"}, // Do Not Externalize
            {"BreakNotFoundInTable",
                                    "\u672a\u5728\u76ee\u524d\u8868\u683c\u4e2d\u5b9a\u7fa9\u5206\u5272\u3002"}, // Do Not Externalize
            {"InvalidResourceStream",
                                    "\u7121\u6cd5\u5f9e\u6307\u5b9a\u7684\u8cc7\u6599\u6d41\u8b80\u53d6 {0} \u500b\u4f4d\u5143\u7d44\u3002"}, // Do Not Externalize
            {"AlerterNotInDictionary",
                                    "\u672a\u5728\u76ee\u524d\u6587\u4ef6\u4e2d\u5b9a\u7fa9\u8b66\u8a0a\u5668\u3002"}, // Do Not Externalize
            {"IllegalTrackDataChangeState",     // Do Not Externalize
                                    "\u61c9\u555f\u7528\u8ffd\u8e64\u8cc7\u6599\u8b8a\u66f4\u6a21\u5f0f\uff0c\u624d\u80fd\u57f7\u884c\u8ffd\u8e64\u8cc7\u6599\u8b8a\u66f4\u52d5\u4f5c\u3002"}, // Do Not Externalize
            {"RestrictionViolation",            // Do Not Externalize
                                    "\u63d0\u4f9b\u7684\u904b\u7b97\u5f0f\u9055\u53cd\u5176\u4e2d\u4e00\u500b\u6458\u8981\u9650\u5236\u3002"}, // Do Not Externalize
            {"VisualizationFramework",          // Do Not Externalize
                                    "\u8996\u89ba\u6548\u679c\u67b6\u69cb\u767c\u751f\u4f8b\u5916\u72c0\u6cc1\u3002"}, // Do Not Externalize
            {"NoAxisForFeed",                   // Do Not Externalize
                                    "\u627e\u4e0d\u5230\u6307\u5b9a\u6458\u8981\u7684\u5ea7\u6a19\u8ef8\u3002"}, // Do Not Externalize
            {"RenderSampleVisualization",       // Do Not Externalize
                                    "\u8996\u89ba\u6548\u679c\u67b6\u69cb\u7121\u6cd5\u5efa\u69cb\u7bc4\u4f8b\u3002"},// Do Not Externalize
            {"IllegalDrillState",               // Do Not Externalize
                                    "\u61c9\u555f\u7528\u64f7\u53d6\u6a21\u5f0f\u4ee5\u57f7\u884c\u64f7\u53d6\u52d5\u4f5c\u3002"},// Do Not Externalize
            // Layout
            {"ReportTitle",                     // Do Not Externalize
                                    "\u5831\u8868\u6a19\u984c"},           // Do Not Externalize
            {"ReportName",                      // Do Not Externalize
                                    "\u5831\u8868"},           // Do Not Externalize
            // Predefined page formats
            {"PredefinedPageFormat_A4",                 // Do Not Externalize
                                    "A4"},     // Do Not Externalize
            {"PredefinedPageFormat_A3",                 // Do Not Externalize
                                    "A3"},     // Do Not Externalize
            {"PredefinedPageFormat_A2",                 // Do Not Externalize
                                    "A2"},     // Do Not Externalize
            {"PredefinedPageFormat_A1",                 // Do Not Externalize
                                    "A1"},     // Do Not Externalize
            {"PredefinedPageFormat_A0",                 // Do Not Externalize
                                    "A0"},     // Do Not Externalize
            {"PredefinedPageFormat_LETTER",             // Do Not Externalize
                                    "Letter"},      // Do Not Externalize
            {"PredefinedPageFormat_SIX_3_4_ENVELOPE",   // Do Not Externalize
                                    "No. Six 3/4 envelope"}, // Do Not Externalize
            {"PredefinedPageFormat_A5",                 // Do Not Externalize
                                    "A5"},     // Do Not Externalize
            {"PredefinedPageFormat_A6",                 // Do Not Externalize
                                    "A6"},     // Do Not Externalize
            {"PredefinedPageFormat_B4",                 // Do Not Externalize
                                    "B4"},     // Do Not Externalize
            {"PredefinedPageFormat_B4_JIS",             // Do Not Externalize
                                    "B4 Japanese Industrial Standards (JIS)"},// Do Not Externalize
            {"PredefinedPageFormat_B5",                 // Do Not Externalize
                                    "B5"},     // Do Not Externalize
            {"PredefinedPageFormat_B5_JIS",             // Do Not Externalize
                                    "B5 Japanese Industrial Standards (JIS)"},// Do Not Externalize
            {"PredefinedPageFormat_ENVELOPE_9",         // Do Not Externalize
                                    "No. 9 Envelope"},// Do Not Externalize
            {"PredefinedPageFormat_ENVELOPE_C5",        // Do Not Externalize
                                    "C5 Envelope"},// Do Not Externalize
            {"PredefinedPageFormat_ENVELOPE_C6",        // Do Not Externalize
                                    "C6 Envelope"},// Do Not Externalize
            {"PredefinedPageFormat_ENVELOPE_DL",        // Do Not Externalize
                                    "DL Envelope"},// Do Not Externalize
            {"PredefinedPageFormat_EXECUTIVE",          // Do Not Externalize
                                    "Executive"},// Do Not Externalize
            {"PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", // Do Not Externalize
                                    "German legal fanfold"},// Do Not Externalize
            {"PredefinedPageFormat_GERMAN_STD_FANFOLD", // Do Not Externalize
                                    "German standard fanfold"},// Do Not Externalize
            {"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", // Do Not Externalize
                                    "Japanese Chou 3"},// Do Not Externalize
            {"PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", // Do Not Externalize
                                    "Japanese Chou 4"},// Do Not Externalize
            {"PredefinedPageFormat_LEDGER_TABLOID",     // Do Not Externalize
                                    "Ledger Tabloid"},// Do Not Externalize
            {"PredefinedPageFormat_LEGAL",              // Do Not Externalize
                                    "Legal"},// Do Not Externalize

            // Formatting
            {"GradientOrientation_HORIZONTAL",
                                    "\u6c34\u5e73"},
            {"GradientOrientation_HORIZONTAL_INVERSE",
                                    "\u6c34\u5e73\u53cd\u8f49"},
            {"GradientOrientation_VERTICAL",
                                    "\u5782\u76f4"},
            {"GradientOrientation_VERTICAL_INVERSE",
                                    "\u5782\u76f4\u53cd\u8f49"},
            {"GradientOrientation_DIAGONAL_UP",
                                    "\u5c0d\u89d2\u5f80\u4e0a"},
            {"GradientOrientation_DIAGONAL_UP_INVERSE",
                                    "\u5c0d\u89d2\u5f80\u4e0a\u53cd\u8f49"},
            {"GradientOrientation_DIAGONAL_DOWN",
                                    "\u5c0d\u89d2\u5f80\u4e0b"},
            {"GradientOrientation_DIAGONAL_DOWN_INVERSE",
                                    "\u5c0d\u89d2\u5f80\u4e0b\u53cd\u8f49"},

            {"InvalidDrillAction",
                                    "\u7121\u6cd5\u57f7\u884c\u64f7\u53d6\u52d5\u4f5c\uff0c\u64f7\u53d6\u52d5\u4f5c\u547d\u4ee4\u932f\u8aa4\u3002"}, // Do Not Externalize
            {"CannotPerformDrillAction",        // Do Not Externalize
                                    "\u7121\u6cd5\u57f7\u884c\u64f7\u53d6\u52d5\u4f5c\uff0c\u5167\u5bb9\u6216\u63d0\u793a\u907a\u5931\u53c3\u6578\u3002"}, // Do Not Externalize

            {"Alerter",                         // Do Not Externalize
                                    "\u8b66\u8a0a\u5668"},                       // Do Not Externalize
             {"InvalidReportPartReference",      // Do Not Externalize
                                    "\u7121\u6cd5\u64f7\u53d6\u8981\u6c42\u7684\u5831\u8868\u7d44\u4ef6\u3002\u53ef\u80fd\u662f\u5831\u8868\u7d44\u4ef6\u53c3\u8003\u7121\u6548\uff0c\u6216\u662f\u5c0d\u61c9\u8cc7\u6599\u5df2\u4e0d\u5b58\u5728\u3002"}, // Do Not Externalize

            // STYLE
            {"NoCssException",                  // Do Not Externalize
                                   "\u627e\u4e0d\u5230\u4efb\u4f55\u70ba\u6b64\u6587\u4ef6\u8a3b\u518a\u7684 CSS\u3002"}, // Do Not Externalize
            {"SameCssException",                // Do Not Externalize
                                   "\u9078\u53d6\u7684 CSS \u5df2\u7531\u76ee\u524d\u7684\u6587\u4ef6\u4f7f\u7528\u3002"}, // Do Not Externalize

            // Formula
            {"InvalidFormulaException",         // Do Not Externalize
                                "\u7121\u6cd5\u5256\u6790 {0} \u516c\u5f0f {1}\u3002"}, // Do Not Externalize

            // InputForm
            // DocumentBuilder creation failed
            {"InputFormDocumentBuilderException",                  // Do Not Externalize
                                "\u7121\u6cd5\u5efa\u7acb XML InputForms \u5143\u7d20\u3002"}, // Do Not Externalize
            // Node cannot be found
            {"InputFormUnfoundNodeException",                      // Do Not Externalize
                                "\u7121\u6cd5\u5728 XML \u4e2d\u627e\u5230 {0} \u7bc0\u9ede: {1}"}, // Do Not Externalize
            // Node cannot be created
            {"InputFormCannotCreateNodeException",                 // Do Not Externalize
                                "\u7121\u6cd5\u5efa\u7acb {0} \u7bc0\u9ede\u3002"}, // Do Not Externalize
            // Attribute cannot be read
            {"InputFormCannotReadAttributeException",            // Do Not Externalize
                                "\u7121\u6cd5\u8b80\u53d6 {0} \u5c6c\u6027\u3002"}, // Do Not Externalize
            // Cannot remove input form
            {"InputFormCannotRemoveInputForm",                 // Do Not Externalize
                                "\u7121\u6cd5\u79fb\u9664 ID \u70ba {0} \u7684\u8f38\u5165\u8868\u55ae\u3002"}, // Do Not Externalize
            // Cannot remove target
            {"InputFormCannotRemoveTarget",                 // Do Not Externalize
                                "\u7121\u6cd5\u79fb\u9664 ID \u70ba {0} \u7684\u76ee\u6a19\u3002"}, // Do Not Externalize
            {"InputFormTransformerException",                 // Do Not Externalize
                                "\u7121\u6cd5\u5c07 XML \u8f49\u63db\u70ba\u5b57\u4e32\u3002"}, // Do Not Externalize
            // Wrong report id
            {"InputFormWrongReportIDException",                 // Do Not Externalize
                                "\u7121\u6cd5\u64f7\u53d6\u5831\u8868 ID: {0}\u3002"}, // Do Not Externalize
            {"InputFormCurrentFilterValuesException",                 // Do Not Externalize
                                "\u53d6\u5f97\u76ee\u524d\u7be9\u9078\u503c\u6642\u767c\u751f\u932f\u8aa4"}, // Do Not Externalize
            // Input Form is not valide
            {"InvalidInputFormException",                 // Do Not Externalize
                                "\u8f38\u5165\u8868\u55ae {0} \u7121\u6548: {1}"}, // Do Not Externalize
            // Cannot update the document properties of the input form
            {"InputFormUpdateDocPropertyException",                 // Do Not Externalize
                                "\u66f4\u65b0\u8f38\u5165\u8868\u55ae\u7684\u6587\u4ef6\u5c6c\u6027\u6642\u767c\u751f\u932f\u8aa4"}, // Do Not Externalize
            // Cannot set document properties
            {"InputFormSetDocPropertyException",                 // Do Not Externalize
                                "\u7121\u6cd5\u66f4\u65b0\u4e0b\u5217\u5831\u8868 ID \u7684\u6587\u4ef6\u5c6c\u6027: {0}"}, // Do Not Externalize
            // Cannot move to global
            {"InputFormCannotMoveToGlobalException",                 // Do Not Externalize
                                "\u7121\u6cd5\u5c07\u8f38\u5165\u8868\u55ae\u79fb\u52d5\u5230\u6587\u4ef6"}, // Do Not Externalize
            // Cannot move to local
            {"InputFormCannotMoveToLocalException",                 // Do Not Externalize
                                "\u7121\u6cd5\u5c07\u8f38\u5165\u8868\u55ae\u79fb\u52d5\u5230\u76ee\u524d\u5831\u8868"}, // Do Not Externalize
            // Cannot create or update an input form
            {"InputFormCannotUpdateInputFormException",                 // Do Not Externalize
                                "\u7121\u6cd5\u66f4\u65b0\u8f38\u5165\u8868\u55ae"}, // Do Not Externalize

            // Custom Element
            {"CustomElement",                   // Do Not Externalize
                                    "\u8207\u81ea\u8a02\u5143\u7d20\u76f8\u95dc\u7684\u52d5\u4f5c\u767c\u751f\u4f8b\u5916\u72c0\u6cc1\u3002"}, // Do Not Externalize
            {"CustomElementServerList",         // Do Not Externalize
                                    "\u5617\u8a66\u53d6\u5f97\u5354\u529b\u5ee0\u5546\u81ea\u8a02\u5143\u7d20\u4f3a\u670d\u5668\u6e05\u55ae\u6642\u767c\u751f\u4f8b\u5916\u72c0\u6cc1\u3002"}, // Do Not Externalize
            {"CustomElementInitialization",     // Do Not Externalize
                                    "\u64f7\u53d6\u81ea\u8a02\u5143\u7d20\u7684\u5e8f\u5217\u5316\u8cc7\u8a0a\u6642\u767c\u751f\u4f8b\u5916\u72c0\u6cc1\u3002"}, // Do Not Externalize
            {"CustomElementAvailableTypes",     // Do Not Externalize
                                    "\u5f9e\u81ea\u8a02\u5143\u7d20\u5354\u529b\u5ee0\u5546\u670d\u52d9\u64f7\u53d6\u6458\u8981\u4e2d\u7e7c\u8cc7\u6599\u6642\u767c\u751f\u4f8b\u5916\u72c0\u6cc1\u3002"}, // Do Not Externalize
            {"CustomElementFeeding",            // Do Not Externalize
                                    "\u5f9e\u81ea\u8a02\u5143\u7d20\u5354\u529b\u5ee0\u5546\u670d\u52d9\u64f7\u53d6\u6458\u8981\u4e2d\u7e7c\u8cc7\u6599\u6642\u767c\u751f\u4f8b\u5916\u72c0\u6cc1\u3002"}, // Do Not Externalize
            {"CustomElementInvalidServerInfo",  // Do Not Externalize
                                    "\u6b64\u4f8b\u5916\u72c0\u6cc1\u6703\u5728 Web Intelligence \u627e\u4e0d\u5230\u5354\u529b\u5ee0\u5546\u4f3a\u670d\u5668\u6642\u767c\u751f\u3002" +   // Do Not Externalize
                                    "\u6b64\u5354\u529b\u5ee0\u5546\u4f3a\u670d\u5668\u53ef\u80fd\u672a\u65bc CMS \u4e0a\u8a3b\u518a\u3001\u5df2\u505c\u7528\u6216\u7121\u6cd5\u4f7f\u7528\uff0c\u6216\u4e5f\u53ef\u80fd\u53d7\u5230\u95dc\u9589\u3002"}, // Do Not Externalize
            {"CustomElementInvalidVisualizationType", // Do Not Externalize
                                    "\u6b64\u4f8b\u5916\u72c0\u6cc1\u6703\u5728\u81ea\u8a02\u5143\u7d20\u5728\u5176\u7b2c\u4e09\u65b9\u4f3a\u670d\u5668\u4e0a\u627e\u4e0d\u5230\u73fe\u6709\u81ea\u8a02\u5143\u7d20\u985e\u578b\u6642\u555f\u52d5\u3002"}, // Do Not Externalize
            {"CustomElementSetting",                // Do Not Externalize
                                    "\u5f9e\u81ea\u8a02\u5143\u7d20\u5354\u529b\u5ee0\u5546\u670d\u52d9\u64f7\u53d6\u8a2d\u5b9a\u4e2d\u7e7c\u8cc7\u6599\u6642\u767c\u751f\u4f8b\u5916\u72c0\u6cc1\u3002"}, // Do Not Externalize

            // Category names
            {"General",             "\u4e00\u822c"}, // Do Not Externalize
            {"PaletteStyle",        "\u8abf\u8272\u76e4\u8207\u6a23\u5f0f"}, // Do Not Externalize

            // Category descriptions
            {"GeneralDescription",  "\u4e00\u822c\u5c6c\u6027"}, // Do Not Externalize

            // Properties
            {"Palette",             "\u4e3b\u8abf\u8272\u76e4"}, // Do Not Externalize
            {"PaletteDescription",  "\u5b57\u8a02\u5143\u7d20\u4e2d\u4f7f\u7528\u7684\u4e3b\u8abf\u8272\u76e4\u3002"}, // Do Not Externalize
            {"Font",                "\u4e3b\u5b57\u578b"}, // Do Not Externalize
            {"FontDescription",     "\u81ea\u8a02\u5143\u7d20\u7684\u4e3b\u5b57\u578b\u3002"}, // Do Not Externalize
            {"FontName",            "\u540d\u7a31"}, // Do Not Externalize
            {"FontNameDescription", "\u5b57\u578b\u540d\u7a31"}, // Do Not Externalize
            {"FontSize",            "\u5927\u5c0f"}, // Do Not Externalize
            {"FontSizeDescription", "\u5b57\u578b\u5927\u5c0f"}, // Do Not Externalize
            {"FontBold",            "\u7c97\u9ad4"}, // Do Not Externalize
            {"FontBoldDescription", "\u7c97\u9ad4"}, // Do Not Externalize
            {"FontItalic",          "\u659c\u9ad4"}, // Do Not Externalize
            {"FontItalicDescription","\u659c\u9ad4"}, // Do Not Externalize
            {"FontUnderline",       "\u5e95\u7dda"}, // Do Not Externalize
            {"FontUnderlineDescription","\u5e95\u7dda"}, // Do Not Externalize
            {"FontColor",           "\u8272\u5f69"}, // Do Not Externalize
            {"FontColorDescription","\u6587\u5b57\u8272\u5f69"}, // Do Not Externalize

            // server group
            {"NoRightsOnServerGroup",
                                    "\u7531\u65bc\u5b89\u5168\u6027\u6b0a\u9650\u4e0d\u8db3\uff0c\u56e0\u6b64\u7121\u6cd5\u958b\u555f\u6587\u4ef6\u3002"}, // Do Not Externalize

            {"UpdateReportSpecLightException", // Do Not Externalize
                                    "\u89e3\u78bc\u3001\u5256\u6790\u6216\u5957\u7528\u5831\u8868\u898f\u683c\u6642\u767c\u751f\u4f8b\u5916\u72c0\u6cc1: {0}\u3002"}, // Do Not Externalize
    };

    /**
     * Returns the same static array on every call; neither the outer array nor its rows are
     * copied. A write through the returned reference would change the text for every later lookup
     * in this locale, for all callers.
     */
    @Override
    public Object[][] getContents() {return CONTENTS;}
}
