/*
 * Supplies Portuguese message texts for a fixed set of FCSDK_ERR_ keys. The keys cover server
 * availability, XML responses that cannot be parsed, failed server requests, protected or closed
 * documents and invalid arguments. The texts sit in one static two-column table of key and
 * message, built once when the class is initialized and handed out unchanged by getContents. The
 * keys and their order are the same as in Resdk_DeskIFC_sv, so each key found here also has a
 * Swedish text there.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * Adds nothing to Resdk_DeskIFC but the message table and its accessor, so an instance holds no
 * state of its own and any number of instances share the one table. The _pt suffix together with a
 * no-argument getContents returning Object[][] follows the shape that java.util.ListResourceBundle
 * uses for locale-specific message classes.
 */
public class Resdk_DeskIFC_pt extends Resdk_DeskIFC {

    /**
     * Each row is a two-element array with the key string at index 0 and the Portuguese text at
     * index 1; only index 1 is translated, and every key here is spelled exactly as in the Swedish
     * table. FCSDK_ERR_LOVRANGESEPARATOR holds the three-character string "..." rather than a
     * sentence, the same value as in Resdk_DeskIFC_sv. In the two password messages, each \\\" in
     * source yields a backslash followed by a double quote in the runtime string.
     */
    private static final Object[][] CONTENTS = {
        { "FCSDK_ERR_RAS_NOT_AVAILABLE", "Nenhum servidor estava disponível para processar a solicitação. Tente novamente mais tarde." },
        { "FCSDK_ERR_RAS_RETURN_NO_RESULT", "O servidor não retorna nenhum resultado. O servidor deve ser concluído." },
        { "FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "O resultado retornado pelo servidor não é válido. O servidor deve ser concluído." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "Ocorreu um erro ao abrir o documento. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "Ocorreu um erro ao recuperar uma lista de valores. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "Ocorreu um erro ao recuperar provedores de dados. A resposta XML do servidor não pode ser analisada. " },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "Ocorreu um erro ao recuperar prompts. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "Ocorreu um erro ao recuperar o mapa do relatório. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "Ocorreu um erro ao recuperar a visualização. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "Ocorreu um erro ao recuperar os conjuntos de registros. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_RAS_CONNECTION_FAILED", "Ocorreu um erro ao tentar se conectar ao servidor RAS e obter a conexão. " },
        { "FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "Ocorreu um erro ao recuperar a imagem. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "Ocorreu um erro ao salvar o documento. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "Ocorreu um erro ao definir os prompts. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "Ocorreu um erro ao fechar o documento. A resposta XML do servidor não pode ser analisada." },
        { "FCSDK_ERR_NOTSUPPORTED", "Esse recurso não é suportado para FullClient." },
        { "FCSDK_ERR_GET_STORAGETOKEN_FAILED", "Falha ao obter o token de armazenamento." },
        { "FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "Ocorreu um erro do servidor ao recuperar os prompts de consulta do documento. " },
        { "FCSDK_ERR_GET_LOV_FAILED", "Ocorreu um erro do servidor ao recuperar uma lista de valores." },
        { "FCSDK_ERR_GET_DP_FAILED", "Ocorreu um erro do servidor ao recuperar os resultados dos provedores de dados." },
        { "FCSDK_ERR_GET_VIEW_FAILED", "Ocorreu um erro do servidor ao recuperar a visualização." },
        { "FCSDK_ERR_GET_VALUE_FAILED", "Ocorreu um erro do servidor ao recuperar os valores." },
        { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "Ocorreu um erro do servidor ao recuperar o documento do token de armazenamento." },
        { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "Não foi possível recuperar o documento com o token obsoleto passado." },
        { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "Não foi possível recuperar o documento com o token mal formado passado." },
        { "FCSDK_ERR_GET_REPORT_FAILED", "Ocorreu um erro ao recuperar o relatório." },
        { "FCSDK_ERR_GET_TREENODE_FAILED", "Ocorreu um erro do servidor ao recuperar o nó de árvore solicitado." },
        { "FCSDK_ERR_GET_ROWVALUE_FAILED", "Ocorreu um erro do servidor ao recuperar os valores das linhas." },
        { "FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "O documento não pode ser aberto visto que foi salvo com a opção \\\"Gravar senha de reserva\\\". Peça ao publicador do documento para remover a senha e tente novamente." },
        { "FCSDK_ERR_PROTECTION_PASSWORD", "O documento não pode ser aberto visto que foi salvo com a opção \\\"Protegido por senha\\\". Peça ao publicador do documento para remover a senha e tente novamente." },
        { "FCSDK_ERR_DOC_CLOSED", "O documento já foi fechado." },
        { "FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "Ocorreu um erro do servidor ao recuperar o nó do caminho especificado." },
        { "FCSDK_ERR_USERINPUT_FOR_PROMPT", "Uma entrada do usuário é necessária para prompt." },
        { "FCSDK_ERR_VIEW_UTF8", "Ocorreu um erro ao visualizar em utf8." },
        { "FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "O mecanismo de relatórios não está disponível." },
        { "FCSDK_ERR_INVALIDENCODE", "A codificação não é suportada." },
        { "FCSDK_ERR_EMPTYLOV", "A lista de valores está vazia. " },
        { "FCSDK_ERR_LOVRANGESEPARATOR", "..." },

        { "FCSDK_ERR_OPEN_DOC_FAILED", "Ocorreu um erro ao abrir o documento." },
        { "FCSDK_ERR_SAVEAS_OVERWRITE", "Não é possível salvar o documento com o mesmo nome. Esse recurso não é suportado." },
        { "FCSDK_ERR_INVALID_VIEW_TYPE", "O tipo de visualização solicitado não é suportado." },
        { "FCSDK_ERR_INVALID_PAGE", "A página solicitada não existe." },
        { "FCSDK_ERR_INVALID_PATH", "O caminho especificado é inválido." },
        { "FCSDK_ERR_INVALID_SUPPORTED_VIEW", "A visualização suportada solicitada é inválida." },
        { "FCSDK_ERR_INVALID_SECTION", "A seção especificada é inválida." },
        { "FCSDK_ERR_INVALID_NOTSUPPORTED", "O contexto está vazio." },
        { "FCSDK_ERR_INVALID_NODATAPROVIDERS", "Não há nenhum provedor de dados disponível." },
        { "FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", " Não há nenhuma tag obrigatória na visualização html." },
        { "FCSDK_ERR_INVALID_LOVNOTFILLED", "A lista de valores ainda não foi preenchida. " },
        { "FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "O índice de coluna é inválido para obter o conjunto de registros." },
        { "FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "O índice de linha é inválido para definir o conteúdo de um conjunto de registros." },
        { "FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "O formato obrigatório do relatório de saída não é suportado." },
        { "FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "A interface obrigatória não existe." },
        { "FCSDK_ERR_INVALID_REPORTMAP_INDEX", "Índice de mapa de relatório inválido." },
        { "FCSDK_ERR_INVALID_REPORTNAME", "Nome de relatório inválido. " },
        { "FCSDK_ERR_INVALID_REPORTID", "ID de relatório inválida." },
        { "FCSDK_ERR_INVALID_CHARSET", "Conjunto de caracteres inválido." },
        { "FCSDK_ERR_INVALID_NODOCPROPERTIES", "O documento não tem nenhum propriedade." },
        { "FCSDK_ERR_INVALID_XMLVIEW_FILTER", "O filtro de visualização XML solicitado não é suportado." },
        { "FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "O nome de arquivo especificado é inválido." },
        { "FCSDK_ERR_INVALID_REPORT_SELECTED", "O relatório solicitado não existe." },
        { "FCSDK_ERR_FLUSH_CACHE", "A instância do documento não está mais disponível. Reabra o documento." }
    };

    /**
     * Returns the key and message table with each string exactly as written, including spacing.
     * Several texts end in a trailing space, such as the ones under FCSDK_ERR_EMPTYLOV and
     * FCSDK_ERR_INVALID_REPORTNAME, and the text under FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW
     * starts with a space, so anything that joins or compares these strings sees that whitespace.
     * The result is never null, because CONTENTS is final and assigned once at class
     * initialization.
     */
    public Object[][] getContents() {

        // Gives back the static array itself rather than a copy, so every call and every instance
        // get the same reference. Java arrays are mutable, so a caller that writes into a row
        // changes the text for all later callers; for example, assigning to getContents()[0][1]
        // replaces the message for FCSDK_ERR_RAS_NOT_AVAILABLE for the rest of the run.
        return CONTENTS;
    }
}
