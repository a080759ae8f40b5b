/*
 * Holds the Simplified Chinese text for a table of string keys: error messages for document,
 * query, filter, drill, layout, session, input form and custom element operations, plus display
 * captions such as aggregate labels, page format names, gradient directions and font settings. The
 * whole table is one static two-column array of key and text, built once when the class
 * initializes. getContents, the only method, overrides a method declared higher in the hierarchy
 * and returns that array as it stands. Several texts carry numbered placeholders like {0} and {1}
 * in java.text.MessageFormat style; nothing here fills them, so whatever formats a message
 * supplies the arguments.
 */
package com.torvevia.rebean.wi.internal.i18n;

/**
 * Adds no fields of its own beyond the table and no logic beyond handing it out, so everything
 * that sets this class apart from REBean comes from the rows in CONTENTS. Its name joins the base
 * name REBean with the zh_CN suffix, the language_COUNTRY form java.util.ResourceBundle uses when
 * it searches for a locale-specific variant of a base name. Renaming either this class or its
 * package on its own therefore separates it from that base name.
 */
public class REBean_zh_CN extends REBean
{
  /**
   * Each row is {key, text}: element 0 is the lookup key and element 1 the Chinese text. Keys are
   * matched as exact strings, so keys such as InavalidPathIndex and OutOfRangeWhileUpdting must
   * stay as written. Placeholders go by number, not position: in InvalidFormulaException, {0} is
   * where the formula sits and {1} is the formula, so formatting with "Report1" and "=Sum(x)"
   * gives 无法分析Report1中的公式“=Sum(x)”。 ArgumentExceptionPattern only joins two arguments, so "a" and
   * "b" give "a: b". Page format names such as A4 keep the same text as their key suffix.
   */
  private static final Object[][] CONTENTS = new Object[][]
  {
    { "InvalidSectionPathFormat",            "节路径格式无效。"                        },
    { "InvalidSectionPath",                  "节路径无效。"                                      },
    { "InvalidArray",                        "数组在此上下文中无效。"               },
    { "InvalidLovType",                      "LovType 参数在此上下文中无效。"     },
    { "InvalidBatchSize",                    "批大小不能为负或等于零。"          },
    { "InvalidOutputFormatType",             "OutputFormatType 参数在此上下文中无效。"           },
    { "XmlWriteException",                   "未能构建要发送到 Web Intelligence 服务器的消息。请与管理员联系。" },
    { "ServerCommException",                 "调用 Web Intelligence 服务器失败。请与管理员联系。"                 },
    { "ClassLoadError",                      "无法加载所需的组件。请与管理员联系。"               },
    { "ServerXmlInvalid",                    "Web Intelligence 服务器返回了无效的 XML。请与管理员联系。" },
    { "StorageGetFromFail",                  "通过存储令牌检索文档时发生错误。"              },
    { "StorageGetFromObsolete",              "无法使用传递的过时令牌检索文档。"      },
    { "StorageGetFromMalformed",             "无法使用传递的不完整令牌检索文档。"        },
    { "StorageGetFail",                      "SDK - 未能获取文档输出文件。"            },
    { "CouldNotReachServer",                 "无法连接到 Web Intelligence 服务器。请与管理员联系。" },
    { "ArgumentExceptionPattern",            "{0}: {1}"                                       },
    { "ArgumentOutOfRange",                  "参数超出范围。"                      },
    { "UserInputForPrompt",                  "要求用户为查询中的提示输入内容。"         },
    { "UserInputForContext",                 "需要用户输入才能为查询选择 Universe 上下文。"  },
    { "TooManyOperands",                     "当前运算符有太多操作数。"                         },
    { "NotEnoughOperands",                   "当前运算符没有足够的操作数。"                   },
    { "FltrNoPrompts",                       "不可能在按照报表级别创建的过滤器上进行提示。"},
    { "FltrNoPrecondOperand",                "无法修改预定义条件中的运算符和操作数。"},
    { "NoFcOperand",                         "缺少 FilterConditionOperand。"                              },
    { "LikeOperatorOnNonText",               "LIKE 和 NOT_LIKE 运算符仅可在 ObjectType.TEXT 对象上使用。"},
    { "IllegalOperatorOnDocFilter",          "无法在文档过滤器上应用指定的运算符。"      },
    { "UnableToAttachALov",                  "无法将 LOV 附加到其关联源对象没有 LOV 的提示。"      },
    { "IncompatibleObjsComparison",          "过滤器条件的比较中存在不兼容的数据源对象。"},
    { "ObjectNameMask",                      "=????"                                                       },
    { "ExprNotInAxis",                       "表达式不在坐标轴中。"                     },
    { "OnlyMeasureObj",                      "此坐标轴上只允许有度量对象。"              },
    { "MeasureInSection",                    "无法使节基于度量。"                            },
    { "TwoExprInSection",                    "无法将多个表达式添加到节的坐标轴。"      },
    { "CircularAttachment",                  "禁止使用循环附件。"                         },
    { "ExprNotInCell",                       "此表达式与表单元格的表达式不同。"},
    { "AttachDifferentContainer",            "无法附加到不在同一 ReportElementContainer 中的元素。"},
    { "HorAttachmentOnSection",              "不允许在节上创建水平附件。"          },
    { "CannotRemoveBody",                    "不允许删除表体的所有行和列。至少必须保留一行和一列。"},
    { "OnlyDimensionObj",                    "此坐标轴上只允许有维和明细对象。"            },
    { "NoAdditionalObj",                     "不允许根据块形状将其他对象添加到块坐标轴上。"},
    { "DoubleSideAttachment",                "此报表元素不能有双面附件。"                          },
    { "CellRemoved",                         "已从其表中删除了表单元格。"                              },
    { "EmptyQuery",                          "不允许运行空查询。"                                  },
    { "CannotDeleteLastDP",                  "无法删除上一个数据提供者。"                            },
    { "DPNameExists",                        "已有一个具有指定名称的数据提供者。"                              },
    { "UncompatibleCombinedQueries",         "合并查询中存在不兼容的结果对象。"            },
    { "AreCombinedQueries",                  "无法使用 DataProvider.getQuery() 来获取合并查询。"      },
    { "NotEnoughDSObjects",                  "数据源对象不足，无法删除表达式。"                     },
    { "DSObjectNameExists",                  "无法创建链接。已存在名为“{0}”的链接。"         },
    { "OutOfRangeWhileUpdting",              "无法用大于支持大小的新值列表更新 CustomSortLov。"},
    { "OutOfRangeWhileCreating",             "当报表表达式的 LOV 大小大于 CustomSortLov 支持的大小时，无法创建 CustomSortLov。"},
    { "OutOfRangeWhileEditing",              "当报表表达式的 LOV 大小大于 CustomSortLov 支持的大小时，无法编辑 CustomSortLov。"},
    { "SessionInitFail",                     "SDK - 未能初始化服务器会话。"                       },
    { "UnableToLoadSessionTypeProperties",   "无法加载文件 sessiontype.properties。"        },
    { "SessionTimeOut",                      "Web Intelligence 会话不再有效。"                         },
    { "CouldNotWriteStream",                 "无法写入输出流。请与管理员联系。"          },
    { "EngineTransformer",                   "SDK - 未能获取 XML 转换器。"                          },
    { "ConfigTempFail",                      "未能从 webi.properties 文件中获取临时目录。请与管理员联系。"  },
    { "DPResultFail",                        "SDK - 未能获取 DP 结果。"                                 },
    { "DrillSerialize",                      "SDK - 未能为钻取序列化 XML。"                 },
    { "DrillXml",                            "SDK - 未能创建 XML 工厂。"                            },
    { "EngineTranslet",                      "SDK - 未能实例化 translet。"                              },
    { "StorageCreateFail",                   "SDK - 未能从临时目录中创建存储文件。"    },
    { "ViewParser",                          "SDK - 未能获取 XML 分析器 ID。"                              },
    { "ViewTransform",                       "SDK - 未能将 XML 转换为 HTML。"                       },
    { "OutOfMemory",                         "无法获取内容；内存不足。请与管理员联系。"     },
    { "RecordsetCacheError",                 "访问高速缓存文件时出现错误。"},
    { "InvalidPromptOperation",              "用提示通知无效的操作。"                },
    { "InvalidComparisonOperator",           "比较运算符的值应该为 ANY。"                  },
    { "DifferentPaddingValues",              "与请求的填充（上/下或左/右）值不同。"},
    { "AlerterIDInvalid",                    "报警器的标识符无效。"                             },
    { "InvalidVariableQualification",        "变量限定“{0}”无效。"},
    { "FormulaAsVariableDimension",          "无法创建以公式作为关联维“{0}”的变量。"},
    { "VariableDimensionNotDimension",       "“{0}”不是维。"},
    { "VariableNameExists",                  "变量名称“{0}”已在使用。"},
    { "RecordSetIsClosed",                   "记录集已关闭。"},

    { "SectionHeaderName",                   "节："                                                           },

    { "FormulaOnDocFilter",                  "无法创建基于公式的文档过滤器。"},

    { "CouldNotHandleReportElementCopy",     "无法复制此容器中的报表元素。"              },

    { "CommentTextTooLong",                  "注释太长。不能超过 {0} 个字节。"                         },
    { "EmptyCommentText",                    "您无法创建空注释或者仅包含空格的注释。"                         },

    { "Block",                               "块"                                                                },
    { "Cell",                                "单元格"                                                                },
    { "Comment",                             "注释"                                                              },

    { "InvalidServerProtocolVersion",        "服务器版本与此客户端版本不兼容。请与 BusinessObjects"
                                            + " 管理员联系。"                                                 },

    { "CountLabel",                          "计数："                                                               },
    { "MinLabel",                            "最小值："                                                                },
    { "MaxLabel",                            "最大值："                                                                },
    { "SumLabel",                            "总和："                                                                },
    { "TotalLabel",                          "总计："                                                              },
    { "PercentLabel",                        "百分比："                                                            },
    { "AverageLabel",                        "平均值："                                                            },
    { "PercentHeader",                       "百分比"                                                          },

    { "UnableFetchInRandomOrder",            "合并查询与随机顺序提取模式不兼容。"},

    { "InavalidPathIndex",                   "路径无效：索引={0}，大小={1}。"              },

    { "MapPath",                             "SDK － 无效的报表导航图路径"                          },

    { "SamplingIncompatibleWithCombinedQuery",
                                              "合并查询与激活的抽样模式不兼容。"},

    { "OutRowColumnAttachment",              "禁止附加到具有不同行或列值的元素。"},
    { "BreakNotFoundInTable",                "当前表中未定义拆分。"                     },

    { "InvalidResourceStream",               "无法从指定流中读取 {0} 字节。"                                },

    { "AlerterNotInDictionary",              "当前文档中未定义报警器。"                           },

    { "IllegalTrackDataChangeState",         "应激活跟踪数据更改模式以执行跟踪数据更改操作。"},
    { "RestrictionViolation",                "所提供的表达式违反了某条输送限制。"},

    { "VisualizationFramework",              "可视化框架中发生异常。"                        },
    { "NoAxisForFeed",                       "找不到给定填充统计图的轴。"               },
    { "RenderSampleVisualization",           "可视化框架无法呈现示例。"             },

    { "IllegalDrillState",                   "应激活钻取模式以执行钻取操作"},

    { "ReportTitle",                         "报表标题"                                                        },
    { "ReportName",                          "报表"                                                    },

    { "PredefinedPageFormat_A4",             "A4"                                                               },
    { "PredefinedPageFormat_A3",             "A3"                                                               },
    { "PredefinedPageFormat_A2",             "A2"                                                               },
    { "PredefinedPageFormat_A1",             "A1"                                                               },
    { "PredefinedPageFormat_A0",             "A0"                                                               },
    { "PredefinedPageFormat_LETTER",         "信纸"                                                     },
    { "PredefinedPageFormat_SIX_3_4_ENVELOPE", "6 号 3/4 信封"                                                },
    { "PredefinedPageFormat_A5",             "A5"                                                               },
    { "PredefinedPageFormat_A6",             "A6"                                                               },
    { "PredefinedPageFormat_B4",             "B4"                                                               },
    { "PredefinedPageFormat_B4_JIS",         "B4 日本工业标准（JIS）"                                               },
    { "PredefinedPageFormat_B5",             "B5"                                                               },
    { "PredefinedPageFormat_B5_JIS",         "B5 日本工业标准（JIS）"                                               },
    { "PredefinedPageFormat_ENVELOPE_9",     "9 号信封"                                                         },
    { "PredefinedPageFormat_ENVELOPE_C5",    "C5 信封"                                                          },
    { "PredefinedPageFormat_ENVELOPE_C6",    "C6 信封"                                                          },
    { "PredefinedPageFormat_ENVELOPE_DL",    "DL 信封"                                                          },
    { "PredefinedPageFormat_EXECUTIVE",      "行政用纸"                                                       },
    { "PredefinedPageFormat_GERMAN_LEGAL_FANFOLD", "德国法律文书用复写簿"                                 },
    { "PredefinedPageFormat_GERMAN_STD_FANFOLD", "德国标准复写簿"                                         },
    { "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_3", "日本花边 3"                                                     },
    { "PredefinedPageFormat_JAPANESE_ENVELOPE_CHOU_4", "日本花边 4"                                                     },
    { "PredefinedPageFormat_LEDGER_TABLOID", "帐簿小报用纸"                                                    },
    { "PredefinedPageFormat_LEGAL",          "法律文书纸"                                                     },

    { "GradientOrientation_HORIZONTAL",                "从左至右"    },
    { "GradientOrientation_HORIZONTAL_INVERSE",        "从右至左"    },
    { "GradientOrientation_VERTICAL",                  "从上至下"     },
    { "GradientOrientation_VERTICAL_INVERSE",          "从下至上"       },
    { "GradientOrientation_DIAGONAL_UP",               "左下至右上" },
    { "GradientOrientation_DIAGONAL_UP_INVERSE",       "右上至左下" },
    { "GradientOrientation_DIAGONAL_DOWN",             "左上至右下" },
    { "GradientOrientation_DIAGONAL_DOWN_INVERSE",     "右下至左上" },

    { "InvalidDrillAction",                "钻取操作命令错误，无法执行钻取操作。" },
    { "CannotPerformDrillAction",          "无法执行钻取操作。上下文或提示缺少参数。" },
    
    { "Alerter",                                         "报警器"                           },

    { "InvalidReportPartReference",        "无法获取请求的报表部件。报表部件引用无效，或对应的数据不再存在。" },
    { "NoCssException",                    "无法找到为此文档注册的任何 CSS。"                    },
    { "SameCssException",                  "选定 CSS 已由当前文档所使用。"                   },

    { "InvalidFormulaException",           "无法分析{0}中的公式“{1}”。"                             },
    
    { "InputFormDocumentBuilderException",        "无法创建 XML InputForms 元素。"                            },
    { "InputFormUnfoundNodeException",            "无法在 XML 中找到 {0} 节点：{1}"                         },
    { "InputFormCannotCreateNodeException",       "无法创建 {0} 节点。"                                   },
    { "InputFormCannotReadAttributeException",    "无法读取 {0} 特性。"                                        },
    { "InputFormCannotRemoveInputForm",           "无法删除 ID 为 {0} 的输入格式。"                                    },
    { "InputFormCannotRemoveTarget",              "无法删除 ID 为 {0} 的目标。"                                       },
    { "InputFormTransformerException",            "无法将 XML 变换为字符串。"                                     },
    { "InputFormWrongReportIDException",          "无法获取报表 ID：{0}。"                                    },
    { "InputFormCurrentFilterValuesException",    "获取当前过滤器值时出错"                              },
    { "InvalidInputFormException",                "输入格式“{0}”无效：{1}"                                            },
    { "InputFormUpdateDocPropertyException",      "更新输入表单的文档属性时出错"                 },
    { "InputFormSetDocPropertyException",         "无法更新报表 ID“{0}”的文档属性"                   },
    { "InputFormCannotMoveToGlobalException",     "无法将输入表单移动到文档"                                    },
    { "InputFormCannotMoveToLocalException",      "无法将输入表单移动到当前报表"                                 },
    { "InputFormCannotUpdateInputFormException",  "无法更新表单"                                                  },

    { "CustomElement",                                   "涉及 CustomElements 的操作中发生错误。" },
    { "CustomElementServerList",                         "尝试获取已注册的第三方自定义元素服务器的列表时发生异常。" },
    { "CustomElementInitialization",                     "获取自定义元素的序列化信息时发生异常。"                },
    { "CustomElementAvailableTypes",                     "从自定义元素第三方服务检索源元数据时发生异常。"               },
    { "CustomElementFeeding",                            "从自定义元素第三方服务检索源元数据时发生异常。"               },
    { "CustomElementSetting",                            "从自定义元素第三方服务检索设置元数据时发生异常。"                },
    { "CustomElementInvalidServerInfo",                  "Web Intelligence 无法找到第三方服务器时发生此异常。此第三方服务器可能未在 CMS 上注册或者已禁用。也可以关闭第三方。"},
    { "CustomElementInvalidVisualizationType",           "如果在其第三方服务器上找不到现有自定义元素的类型，则会发生此异常。" },

    { "General",                                         "常规"                    },
    { "PaletteStyle",                                    "调色板和样式"           },
    { "GeneralDescription",                              "常规属性"      },
    { "Palette",                                         "主调色板"             },
    { "PaletteDescription",                              "自定义元素中使用的主调色板。"},
    { "Font",                                            "主字体"      },
    { "FontDescription",                                 "自定义元素的主字体。"    },
    { "FontName",                                        "名称"             },
    { "FontNameDescription",                             "字体名称"           },
    { "FontSize",                                        "大小"             },
    { "FontSizeDescription",                             "字体大小"             },
    { "FontBold",                                        "粗体"          },
    { "FontBoldDescription",                             "粗体"                                },
    { "FontItalic",                                      "斜体"        },
    { "FontItalicDescription",                           "斜体"                              },
    { "FontUnderline",                                   "下划线"        },
    { "FontUnderlineDescription",                        "下划线"                          },
    { "FontColor",                                       "颜色"                },
    { "FontColorDescription",                            "文本颜色"          },

    { "NoRightsOnServerGroup",                           "由于安全权限不足，无法打开文档。"},
    
    { "UpdateReportSpecLightException",                  "解码、解析或应用报告规范时发生异常：{0}。"},
  };

  @Override
  public Object[][] getContents()
  {
    // Returns the single static array on every call, without copying it and without building
    // anything, so each call costs the same no matter how many rows there are. Because CONTENTS is
    // static, every instance of this class hands out that same array object. The final modifier
    // only pins the reference, so a change made to a row through the returned array is visible to
    // later callers.
    return CONTENTS;
  }
}
