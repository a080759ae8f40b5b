/*
 * Supplies Portuguese wording for error messages, each tied to a fixed key, by handing its parent
 * class a table of key and message pairs through getContents. The table is built once, when the
 * class is initialised, and every call to getContents returns that same table, so each lookup by
 * key sees the same rows. Messages holding {0} or {1} carry numbered argument slots that the code
 * raising the error fills with values such as an object identifier, a property name or a source
 * and target type.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * The name ends in _pt, the suffix that the standard Java ResourceBundle naming scheme uses to
 * mark the Portuguese variant of a base name; the class adds no member beyond the table and the
 * method that returns it.
 */
public class RomErrors_pt
  extends RomErrors
{

  private static final Object[][] CONTENTS = {

    {"invalidParentAxisForBreak", "Eixo pai inv\u00E1lido para quebra"},
    {"invalidParentBreakForBreak", "Quebra pai inv\u00E1lida para quebra"},
    {"ObjectIdentifierNotValidInSession",
     "O identificador do objeto com valor \"{0}\" n\u00E3o \u00E9 v\u00E1lido nesta se\u00E7\u00E3o"},
    {"objectInFormulaNotValidInSession",
     "Um ou mais tokens do objeto da f\u00F3rmula ({0}) n\u00E3o s\u00E3o v\u00E1lidos nesta se\u00E7\u00E3o"},
    {"objectInFormulaOfContentNotValidInSession",
     "Um ou mais tokens do objeto da f\u00F3rmula ({0}) da propriedade do conte\u00FAdo n\u00E3o s\u00E3o v\u00E1lidos nesta se\u00E7\u00E3o"},
    {"objectInAliasDefNotValidInSession",
     "Um ou mais tokens do objeto da defini\u00E7\u00E3o do alias ({0}) n\u00E3o s\u00E3o v\u00E1lidos nesta se\u00E7\u00E3o"},
    {"dataContextMustHaveValidName", "Contexto de dados deve ter um nome"},
    {"dataContextNameMustBeUniqueInDataSet",
     "O nome do contexto de dados deve ser \u00FAnico no conjunto de dados"},
    {"DESessionMustNotBeNull", "Se\u00E7\u00E3o {0} n\u00E3o pode ser nula"},
    {"ParamMustHaveSameSessionThatDE",
     "Par\u00E2metro {0} deve ter a mesma se\u00E7\u00E3o que {1}"},
    {"localeMustNotBeNull", "O novo local n\u00E3o pode ser nulo"},
    {"documentSessionMustBeSession",
     "Se\u00E7\u00E3o do documento deve ser a mesma se\u00E7\u00E3o que a atual."},
    {"invalidRS",
     "RS inv\u00E1lido. Veja m\u00E9todo getValidationErrorList() para obter detalhes"},
    {"RSMustBeValidated", "RS precisa ser validado!"},
    {"documentIsReadOnly",
     "O documento \u00E9 apenas leitura. Comandos de atualiza\u00E7\u00E3o n\u00E3o podem ser gerados"},
    {"elementSessionMustBeNull", "A se\u00E7\u00E3o do elemento deve ser nula"},
    {"axisIndexCantBeNegative",
     "\u00CDndice do eixo n\u00E3o pode ser negativo"},
    {"axisCantBeNull", "O eixo n\u00E3o pode ser nulo"},
    {"axisAlreadyContainsDataBlock",
     "Eixo j\u00E1 contido neste dynamicBlock com outro \u00EDndice"},
    {"newAliasNameAlreadyDefined",
     "O novo nome do alias j\u00E1 est\u00E1 definido: {0}"},
    {"unexpectedErrorOfPropResolution",
     "Erro inesperado de resolu\u00E7\u00E3o de propriedade"},
    {"propNotSupportExpression",
     "Propriedade n\u00E3o suporta express\u00E3o: {0}"},
    {"propNotSupportedByObj",
     "Propriedade n\u00E3o suportada pelo objeto: {0}"},
    {"cantSetReadOnlyProp",
     "Imposs\u00EDvel definir propriedade somente leitura: {0}"},
    {"cantSetPropDefNotFound",
     "Imposs\u00EDvel definir propriedade; defini\u00E7\u00E3o n\u00E3o encontrada: {0}"},
    {"couldNotGetAttachment",
     "N\u00E3o foi poss\u00EDvel obter anexo: dimens\u00E3o desconhecida"},
    {"parentOfNewElementNotNull",
     "Pai de novo elemento de relat\u00F3rio n\u00E3o nulo"},
    {"elementBelongToAnOtherContainer",
     "Elemento pertence a outro recipiente"},
    {"rootDocNotFoundcantResolveStyleRef",
     "Documento-raiz n\u00E3o localizado: n\u00E3o \u00E9 poss\u00EDvel resolver a refer\u00EAncia de estilo"},
    {"cantAddElementInSpecifiedZone",
     "N\u00E3o \u00E9 poss\u00EDvel adicionar o elemento na zona especificada: quebra n\u00E3o autorizada"},
    {"objectTokenNameMustNotBeNullOrEmpty",
     "O nome de um token de objeto n\u00E3o pode ser nulo nem vazio"},
    {"errorWhileWritingRsCommands", "Erro ao escrever RSCOMMANDS"},
    {"allObjectsMustBelongToSameDoc",
     "Todos os objetos a serem exportados devem pertencer ao mesmo documento"},
    {"objectsMustBeExportedBeforeImport",
     "Voc\u00EA deve exportar os objetos antes de import\u00E1-los"},
    {"sessionMustNotBeNull", "Se\u00E7\u00E3o n\u00E3o pode ser nula"},
    {"elementMustBeExportedObject", "O elemento deve ser um objeto exportado"},
    {"mustExportObjectsBeforeImport",
     "Voc\u00EA deve exportar elemento(s) com \u00EAxito antes de serializar recipiente de exporta\u00E7\u00E3o"},
    {"cantConvertFrom0To1", "Imposs\u00EDvel converter de {0} em {1}"},
    {"cantSerializeNullFormula", "F\u00F3rmula nula n\u00E3o pode ser serializada!"},
    {"reContentSerializationFailed",
     "Falha ao serializar conte\u00FAdo de elemento de relat\u00F3rio"},
    {"reContentDeserializationFailed",
     "Falha ao desserializar conte\u00FAdo de elemento de relat\u00F3rio"},
    {"reContentDeserializationFailedNoContent",
     "Falha ao desserializar conte\u00FAdo de elemento de relat\u00F3rio: sem conte\u00FAdo"},
    {"reContentDeserializationFailedNoType",
     "Falha ao desserializar conte\u00FAdo de elemento de relat\u00F3rio: sem tipo"},
    {"invalidScalingFactorValue",
     "Fator de escala deve ser igual a 0 ou em intervalo de 10 a 400"},
    {"cantSerializeLocalizedLabel",
     "Imposs\u00EDvel serializar r\u00F3tulo localizado"},
    {"cantSetBDIOnREWithNoContainer",
     "Imposs\u00EDvel definir quebra de informa\u00E7\u00F5es duplicadas em elemento de relat\u00F3rio que n\u00E3o possui nenhum recipiente"},
    {"cantSetBDIOnREWichIsNotITable",
     "Imposs\u00EDvel definir quebra de informa\u00E7\u00F5es duplicadas em elemento de relat\u00F3rio que n\u00E3o \u00E9 ITable"},
    {"failedToParse0InvalidTags1",
     "Falha ao analisar {0}. Tag inv\u00E1lida: {1}"},
    {"failedToParse0", "Falha ao analisar {0}"},
    {"badTag", "Tag inv\u00E1lida"},
    {"RSVersionNotFound",
     "Vers\u00E3o RS n\u00E3o encontrada no documento: o servidor n\u00E3o \u00E9 compat\u00EDvel"},
    {"RSVersionNotFoundInExportContainer",
     "Vers\u00E3o n\u00E3o encontrada em recipiente de exporta\u00E7\u00E3o: imposs\u00EDvel recriar recipiente"},
    {"invalidComponent", "Componente inv\u00E1lido"},
    {"referenceFileNotFound", "Arquivo de refer\u00EAncia n\u00E3o encontrado"},
    {"unexpectedErrorDuringDiff", "Erro inesperado no diff"},
    {"serializeRSFailed", "Falha ao serializar RS: {0}"},
    {"unexpectedErrorDuringSerialization",
     "Exce\u00E7\u00E3o inesperada em SerializeRS"},
    {"unexpectedErrorDuringIncrementalDump",
     "Exce\u00E7\u00E3o inesperada em incrementalDump: {0}"},
    {"parentMustNotBeNull", "Pai n\u00E3o pode ser nulo"},
    {"createTwicePropertyDef",
     "Defini\u00E7\u00E3o de propriedade est\u00E1 sendo criada duas vezes: {0}"},
    {"foldExceptionDeserializationFailure",
     "Falha ao desserializar exce\u00E7\u00F5es de dobra"},
    {"invalidFoldUnfoldExceptionList",
     "Lista de exce\u00E7\u00F5es exibir/ocultar inv\u00E1lida"},
    {"failedToDeserializeLabelNoLabel",
     "Falha ao desserializar r\u00F3tulo: sem r\u00F3tulo"},
    {"failedToDeserializeLabel",
     "Falha ao desserializar r\u00F3tulo localizado"},
    {"failedToSerializeLabel",
     "Falha ao serializar r\u00F3tulo localizado"}

};

  /**
   * Hands back the key and message table; it takes no input and does nothing else, so it can be
   * called any number of times in any order.
   */
  public Object[][] getContents()
  {
    // Gives out the shared static array itself, not a copy, so a caller that wrote into a row
    // would change the text that every later lookup receives.
    return CONTENTS;
  }

}
