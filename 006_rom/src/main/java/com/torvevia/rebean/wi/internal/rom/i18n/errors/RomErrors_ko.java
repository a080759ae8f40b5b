/*
 * Supplies Korean error text as a fixed table of key and message pairs, handed out through
 * getContents, the one method this class overrides from RomErrors. The table is built once when
 * the class loads, and nothing in this class changes it afterwards. Keys are the lookup strings.
 * Some Korean messages keep numbered placeholders such as {0} and {1} in their text, so whatever
 * builds the final message must supply its arguments in that order.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * This class adds only the Korean table and takes everything else from RomErrors, so adding a
 * message here means adding a row whose key matches exactly the key the calling code looks up.
 */
public class RomErrors_ko extends RomErrors
{

  /**
   * Each row is a two-element array holding the key first and the Korean message second. Keys are
   * compared as written, so case matters: ObjectIdentifierNotValidInSession starts with a capital
   * letter while objectInFormulaNotValidInSession does not, and sessionMustNotBeNull and
   * DESessionMustNotBeNull are separate entries. ParamMustHaveSameSessionThatDE uses two
   * placeholders, so its text reads correctly only when both {0} and {1} are given. The escaped
   * quotes in ObjectIdentifierNotValidInSession put literal double quotes around the {0} value.
   */
  private static final Object[][] CONTENTS = 
  {

  { "invalidParentAxisForBreak",             "나누기에 올바르지 않은 상위 축입니다." },
  { "invalidParentBreakForBreak",          "나누기에 올바르지 않은 상위 나누기입니다." },

  { "ObjectIdentifierNotValidInSession",     "이 세션에는 값이 \"{0}\"인 개체 식별자를 사용할 수 없습니다." },
  { "objectInFormulaNotValidInSession",      "이 세션에는 수식({0})에 대한 하나 이상의 개체 토큰을 사용할 수 없습니다." },
  { "objectInFormulaOfContentNotValidInSession",  
                                             "이 세션에는 컨텐트 속성의 수식({0})에 대한 하나 이상의 개체 토큰을 사용할 수 없습니다." },
  { "objectInAliasDefNotValidInSession",           
                                             "이 세션에는 별칭 정의({0})에 대한 하나 이상의 개체 토큰을 사용할 수 없습니다." },
  { "dataContextMustHaveValidName",          "데이터 컨텍스트에는 이름이 있어야 합니다." },

  { 
"dataContextNameMustBeUniqueInDataSet",    "데이터 컨텍스트 이름은 데이터 집합에서 고유해야 합니다." },

  { "DESessionMustNotBeNull",                "{0} 세션은 Null이 아니어야 합니다." },
  { "ParamMustHaveSameSessionThatDE",        "{0} 매개 변수의 세션은 {1}과(와) 같아야 합니다." },
  { "localeMustNotBeNull",                   "새 로캘은 Null이 아니어야 합니다." },
  { "documentSessionMustBeSession",          "문서 세션은 이 항목의 세션과 같아야 합니다." },
  { 
"invalidRS",                 "RS가 잘못되었습니다. 자세한 내용을 보려면 getValidationErrorList() 메서드를 참조하십시오." },

  { "RSMustBeValidated",                     "RS의 유효성을 검사해야 합니다!" },
  { "documentIsReadOnly",                    "읽기 전용 문서입니다. 업데이트 명령을 생성할 수 없습니다." },
  { "elementSessionMustBeNull",              "요소 세션은 Null이어야 합니다." },
  { "axisIndexCantBeNegative",               "축 인덱스는 음수일 수 없습니다." },
  { "axisCantBeNull",                        "축은 Null일 수 없습니다." },
  { "axisAlreadyContainsDataBlock",          "축에 다른 인덱스를 사용하는 이 dynamicBlock이 이미 있습니다." },
  { "newAliasNameAlreadyDefined",            "새 별칭 이름이 이미 정의됨: {0}" },
  { "unexpectedErrorOfPropResolution",       "예기치 않은 속성 확인 오류" },
  { "propNotSupportExpression",              "속성에서 식을 지원하지 않음: {0}" },
  { "propNotSupportedByObj",                 "속성이 개체에서 지원되지 않음: {0}" },
  { "cantSetReadOnlyProp",                   "읽기 전용 속성을 설정할 수 없음: {0}" },
  { "cantSetPropDefNotFound",                "정의가 없어 속성을 설정할 수 없음: {0}" },
  { "couldNotGetAttachment",          "첨부 파일을 가져올 수 없습니다. 차원을 알 수 없습니다." },

  { "parentOfNewElementNotNull",             "새 보고서 요소의 상위가 Null이 아닙니다." },
  { "elementBelongToAnOtherContainer",       "요소가 다른 컨테이너에 속합니다." },
  { "rootDocNotFoundcantResolveStyleRef",    "루트 문서 없음: 스타일 참조를 확인할 수 없습니다." },
  { "cantAddElementInSpecifiedZone",         "지정된 영역에서 요소를 추가할 수 없음: 나누기가 허가되지 않았습니다." },
  { 
"objectTokenNameMustNotBeNullOrEmpty",   "개체 토큰 이름은 Null이거나 비어 있지 않아야 합니다." },

  { "errorWhileWritingRsCommands",           "RSCOMMANDS를 작성하는 동안 오류가 발생했습니다." },

  { "allObjectsMustBelongToSameDoc",         "내보낼 모든 개체는 같은 문서에 속해야 합니다." },
  { "objectsMustBeExportedBeforeImport",     "개체를 가져오기 전에 내보내야 합니다." },
  { "sessionMustNotBeNull",                  "세션은 Null이 아니어야 합니다." },
  { "elementMustBeExportedObject",           "요소는 내보낸 개체여야 합니다." },
  { 
"mustExportObjectsBeforeImport",         "내보내기 컨테이너를 일련화하기 전에 요소를 성공적으로 내보내야 합니다." },

  { "cantConvertFrom0To1",                   "{0}에서 {1}(으)로 변환할 수 없습니다." },
  { "cantSerializeNullFormula",              "Null 수식은 일련화할 수 없습니다." },
  { "reContentSerializationFailed",          "보고서 요소 컨텐트를 일련화하지 못했습니다." },
  { 
"reContentDeserializationFailed",        "보고서 요소 컨텐트를 역일련화하지 못했습니다." },

  { 
"reContentDeserializationFailedNoContent", "보고서 요소 컨텐트 역일련화 실패: 컨텐트가 없습니다." },

  { "reContentDeserializationFailedNoType",  "보고서 요소 컨텐트 역일련화 실패: 유형이 없습니다." },
  { "invalidScalingFactorValue",             "배율 인수는 0이거나 10-400 범위에 속해야 합니다." },
  { "cantSerializeLocalizedLabel",           "지역화된 레이블을 일련화할 수 없습니다." },
  { 
"cantSetBDIOnREWithNoContainer",         "컨테이너가 없는 보고서 요소에 대해 나누기 복제 정보를 설정할 수 없습니다." },
  { 
"cantSetBDIOnREWichIsNotITable",       "ITable에 없는 보고서 요소에 대해 나누기 복제 정보를 설정할 수 없습니다." },
  { "failedToParse0InvalidTags1",            "{0}의 구문을 분석하지 못했습니다. 잘못된 태그: {1}" },
  { "failedToParse0",                        "{0}의 구문을 분석하지 못했습니다." },
  { "badTag",                              "태그가 잘못되었습니다." },
  { "RSVersionNotFound",                   "문서에 RS 버전이 없음: 서버가 호환되지 않습니다." },
  { "RSVersionNotFoundInExportContainer",    "내보내기 컨테이너에 버전이 없습니다. 내보내기 컨테이너를 다시 만들 수 없습니다." },
  { "invalidComponent",                      "구성 요소가 잘못되었습니다." },
  { "referenceFileNotFound",                 "참조 파일이 없습니다." },
  { "unexpectedErrorDuringDiff",             "diff 중 예기치 않은 오류가 발생했습니다." },
  { "serializeRSFailed",                     "문서 정의 serialization 실패: {0}" },
  { "unexpectedErrorDuringSerialization",    "문서 정의 serialization 중 예기치 않은 예외가 발생했습니다." },
  { "unexpectedErrorDuringIncrementalDump",  "증분 백업 중 예기치 않은 예외 발생: {0}" },
  { 
"parentMustNotBeNull",                     "상위는 Null이 아니어야 합니다." },
  { 
"createTwicePropertyDef",               "속성 정의가 두 번 만들어지고 있음: {0}" },

  { "foldExceptionDeserializationFailure",   "접기 예외를 역일련화하지 못했습니다." },
  { "invalidFoldUnfoldExceptionList",        "접기/펴기 예외 목록이 잘못되었습니다." },
  { "failedToDeserializeLabelNoLabel",       "레이블 역일련화 실패: 레이블이 없습니다." },
  { "failedToDeserializeLabel",              "지역화된 레이블을 역일련화하지 못했습니다." },
  { "failedToSerializeLabel",                "지역화된 레이블을 일련화하지 못했습니다." },
  };

  /**
   * Hands back the one shared table without copying it, so every call sees the same rows and
   * callers must not alter them.
   */
  @Override
  public Object[][] getContents()
  {
    return CONTENTS;
  }
}
