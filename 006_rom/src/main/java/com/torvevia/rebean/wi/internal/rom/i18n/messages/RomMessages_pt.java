/*
 * Supplies Portuguese text for property descriptions as a fixed table of key and text pairs,
 * served through getContents. Every key begins with propertyDescription and names one property,
 * and the text beside it is what shows for that property in this language. The table is built
 * once, when the class loads, and is only read afterwards. No other state or call order is
 * involved.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * The _pt suffix is the Java resource bundle naming convention for a Portuguese locale variant,
 * and the class extends RomMessages. Subclassing adds no behaviour beyond handing over this table.
 * Keys must match, spelling included, the keys looked up by the code that reads this table, so odd
 * spellings such as propertyDescriptionBackgroudColor must stay as they are. A renamed key here
 * would no longer be found by a lookup that uses the old key.
 */
public class RomMessages_pt  extends RomMessages 
{
	
	/**
	 * Each inner array has exactly two cells: the key String first and the translated String
	 * second, both typed as Object. Row order does not follow the alphabet. Text is kept exactly
	 * as written between the quotes, trailing spaces and final periods included. In the source, a
	 * doubled backslash before n, as in the propertyDescriptionEnableAltStyle entry, yields a
	 * literal backslash followed by the letter n, not a line break. Any splitting into lines
	 * depends on whoever displays it. Escaped quotes such as \"NÃO\" produce plain double quote
	 * characters in the text.
	 */
	private static final Object[][] CONTENTS = {
		{ "propertyDescriptionActiveColor"                    ,"Cor dos hyperlinks após sua ativação"
		},
		{ "propertyDescriptionAlerters"                       ,"Lista de identificadores de alerta associados"
		},
		{ "propertyDescriptionAltStyleFreq"                   ,"Frequência de aplicação de estilo alternativo"
		},
		{ "propertyDescriptionAutofitHeight"                  ,"Especifica se a altura do elemento pode ser ajustada para se adequar a seu conteúdo"
		},
		{ "propertyDescriptionAutofitWidth"                   ,"Especifica se a largura do elemento pode ser ajustada para se adequar a seu conteúdo"
		},
		{ "propertyDescriptionBackgroudColor"                 ,"Cor para exibir no plano de fundo"
		},
		{ "propertyDescriptionBackgroudFill"                  ,"Descreve o que será exibido no plano de fundo"
		},
		{ "propertyDescriptionBackgroudHAlign"                ,"Posição horizontal da imagem de fundo"
		},
		{ "propertyDescriptionBackgroudImage"                 ,"Imagem a ser exibida no plano de fundo"
		},
		{ "propertyDescriptionBackgroudInnerHeight"           ,"Altura interna do plano de fundo"
		},
		{ "propertyDescriptionBackgroudInnerWidth"            ,"Largura interna do plano de fundo"
		},
		{ "propertyDescriptionBackgroudName"                  ,"Nome do plano de fundo"
		},
		{ "propertyDescriptionBackgroudType"                  ,"Determina como a imagem de fundo será estendida ou repetida"
		},
		{ "propertyDescriptionBackgroudVAlign"                ,"Posição vertical da imagem de fundo"
		},
		{ "propertyDescriptionBookmark"                       ,"Especifica se o elemento será adicionado como favorito"
		},
		{ "propertyDescriptionBorderBottomColor"              ,"Cor da borda inferior de um elemento"
		},
		{ "propertyDescriptionBorderBottomStyle"              ,"Estilo da borda inferior de um elemento"
		},
		{ "propertyDescriptionBorderBottomWidth"              ,"Largura da borda inferior de um elemento"
		},
		{ "propertyDescriptionBorderLeftColor"                ,"Cor da borda esquerda de um elemento"
		},
		{ "propertyDescriptionBorderLeftStyle"                ,"Estilo da borda esquerda de um elemento"
		},
		{ "propertyDescriptionBorderLeftWidth"                ,"Largura da borda esquerda de um elemento"
		},
		{ "propertyDescriptionBorderRightColor"               ,"Cor da borda direita de um elemento"
		},
		{ "propertyDescriptionBorderRightStyle"               ,"Estilo da borda direita de um elemento"
		},
		{ "propertyDescriptionBorderRightWidth"               ,"Largura da borda direita de um elemento"
		},
		{ "propertyDescriptionBorderTopColor"                 ,"Cor da borda superior de um elemento"
		},
		{ "propertyDescriptionBorderTopStyle"                 ,"Estilo da borda superior de um elemento"
		},
		{ "propertyDescriptionBorderTopWidth"                 ,"Largura da borda superior de um elemento"
		},
		{ "propertyDescriptionBreakDuplicateInfoType"         ,"Como valores (de quebra) repetidos são processados"
		},
		{ "propertyDescriptionBreakNewPage"                   ,"Indica se a quebra deve ser iniciada em uma nova página"
		},
		{ "propertyDescriptionBreakOnePage"                   ,"Indica se a quebra deve ser ajustada em uma página"
		},
		{ "propertyDescriptionCellFormatNumber"               ,"Formato de número"
		},
		{ "propertyDescriptionCellWhat"                       ,"O que é o conteúdo"
		},
		{ "propertyDescriptionClass"                          ,"Classe CSS. Uma lista separada em branco de nomes"
		},
		{ "propertyDescriptionClientId"                       ,"Identificador CVOM"
		},
		{ "propertyDescriptionCol"                            ,"Índice da coluna na qual o elemento está posicionado. Ele é utilizado quando o elemento pertence a um recipiente do layout."
		},
		{ "propertyDescriptionColor"                          ,"Cor do primeiro plano"
		},
		{ "propertyDescriptionColSpan"                        ,"Quantas colunas o elemento irá atravessar se pertencer a um recipiente de layout"
		},
		{ "propertyDescriptionContent"                        ,"Conteúdo do elemento de relatório"
		},
		{ "propertyDescriptionDefaultDateHAlign"              ,"Alinhamento padrão horizontal na exibição de uma data"
		},
		{ "propertyDescriptionDefaultHierarchyHAlign"         ,"Alinhamento padrão horizontal na exibição de uma hierarquia."
		},
		{ "propertyDescriptionDefaultNumericHAlign"           ,"Alinhamento padrão horizontal na exibição de um valor numérico"
		},
		{ "propertyDescriptionDefaultTextHAlign"              ,"Alinhamento horizontal padrão na exibição de um texto"
		},
		{ "propertyDescriptionDefaultDateVAlign"              ,"Alinhamento vertical padrão na exibição de uma data"
		},
		{ "propertyDescriptionDefaultHierarchyVAlign"         ,"Alinhamento vertical padrão na exibição de uma hierarquia"
		},
		{ "propertyDescriptionDefaultNumericVAlign"           ,"Alinhamento vertical padrão na exibição de um valor numérico"
		},
		{ "propertyDescriptionDefaultTextVAlign"              ,"Alinhamento vertical padrão na exibição de um texto"
		},
		{ "propertyDescriptionDescription"                    ,"Descrição de elemento"
		},
		{ "propertyDescriptionEnableAltStyle"                 ,"Descreve como estilos alternativos são ativados para este eixo :\\n O valor \"NÃO\" desativa os estilos alternativos.\\n O valor \"PADRÃO\" ativa os estilos alternativos e eles podem herdar propriedades do CSS.\\n O valor \"LOCAL\" geralmente é usado em documentos com versão mais antiga; ele ativa os estilos alternativos mas eles usam apenas propriedades locais."
		},
		{ "propertyDescriptionFold"                           ,"Indica se o elemento está ou não separado."
		},
		{ "propertyDescriptionFoldExcludeList"                ,"Lista de exclusão de separação"
		},
		{ "propertyDescriptionFontFamily"                     ,"Nome da família da fonte"
		},
		{ "propertyDescriptionFontOrientation"                ,"Descreve a orientação do texto exibido"
		},
		{ "propertyDescriptionFontSize"                       ,"Tamanho da fonte exibida"
		},
		{ "propertyDescriptionFontStyleItalic"                ,"Ativa o estilo de fonte itálico"
		},
		{ "propertyDescriptionForeignObjects"                 ,"Lista de identificadores de objeto externos"
		},
		{ "propertyDescriptionHAttachTo"                      ,"Indica que a posição horizontal do elemento é relativa ao elemento especificado"
		},
		{ "propertyDescriptionHAttachType"                    ,"Quando o elemento é posicionado em outro, esta propriedade indica qual borda é usada como origem"
		},
		{ "propertyDescriptionHeight"                         ,"Altura mínima da linha"
		},
		{ "propertyDescriptionHEveryPage"                     ,"Especifica se o elemento deve ser repetido em cada nova página horizontal"
		},
		{ "propertyDescriptionHide"                           ,"Especifica se o elemento está oculto"
		},
		{ "propertyDescriptionEnable"                         ,"Especifica se o elemento está ativado"
		},
		{ "propertyDescriptionHNewPage"                       ,"Indica se a exibição de um elemento deve ser iniciada em uma nova página horizontal"
		},
		{ "propertyDescriptionHOnePage"                       ,"Indica se o elemento deve estar contido em uma página horizontal"
		},
		{ "propertyDescriptionHorizontalAlign"                ,"Posicionamento horizontal do elemento"
		},
		{ "propertyDescriptionHorizontalBreakDuplicateInfo"   ,"Identificador da quebra horizontal"
		},
		{ "propertyDescriptionHoverColor"                     ,"Cor dos hyperlinks quando o usuário os designa (apontando um dispositivo)"
		},
		{ "propertyDescriptionHSpacing"                       ,"Espaçamento horizontal dos filhos"
		},
		{ "propertyDescriptionLinkColor"                      ,"Cor dos hyperlinks"
		},
		{ "propertyDescriptionMinimalHeight"                  ,"Altura mínima do elemento"
		},
		{ "propertyDescriptionMinimalWidth"                   ,"Largura mínima do elemento"
		},
		{ "propertyDescriptionName"                           ,"Nome do elemento"
		},
		{ "propertyDescriptionNeverAlternate"                 ,"Essa propriedade pode ser utilizada para evitar aplicação de estilos alternativos no elemento"
		},
		{ "propertyDescriptionPaddingBottom"                  ,"Espaçamento entre a borda inferior e o conteúdo do elemento"
		},
		{ "propertyDescriptionPaddingLeft"                    ,"Espaçamento entre a borda esquerda e o conteúdo do elemento"
		},
		{ "propertyDescriptionPaddingRight"                   ,"Espaçamento entre a borda direita e o conteúdo do elemento"
		},
		{ "propertyDescriptionPaddingTop"                     ,"Espaçamento entre a borda superior e o conteúdo do elemento"
		},
		{ "propertyDescriptionPage"                           ,"Identificador de definição de página associada"
		},
		{ "propertyDescriptionPageFormatDimensionHeight"      ,"Altura da página"
		},
		{ "propertyDescriptionPageFormatDimensionWidth"       ,"Largura da página"
		},
		{ "propertyDescriptionPageFormatMarginBottom"         ,"Tamanho da margem inferior da página"
		},
		{ "propertyDescriptionPageFormatMarginLeft"           ,"Tamanho da margem esquerda da página"
		},
		{ "propertyDescriptionPageFormatMarginRight"          ,"Tamanho da margem direita da página"
		},
		{ "propertyDescriptionPageFormatMarginTop"            ,"Tamanho da margem superior da página"
		},
		{ "propertyDescriptionPageFormatName"                 ,"Nome do formato da página"
		},
		{ "propertyDescriptionPageFormatOrientation"          ,"Orientação da página"
		},
		{ "propertyDescriptionPageRecordsHorizontal"          ,"No modo de exibição rápida, ele especifica quantos registros de dados podem ser exibidos horizontalmente antes de acionar uma página em branco"
		},
		{ "propertyDescriptionPageRecordsVertical"  ,          "No modo de exibição rápida, ele especifica quantos registros de dados podem ser exibidos verticalmente antes de acionar uma página em branco"
		},
		{ "propertyDescriptionPageScalingFactor"    ,          "Percentual de zoom"
		},
		{ "propertyDescriptionPageScalingTall"      ,          "Quando esta propriedade está definida, o relatório é colocado em escala para se ajustar à altura determinada"
		},
		{ "propertyDescriptionPageScalingWide"      ,          "Quando esta propriedade está definida, o relatório é colocado em escala para se ajustar à largura determinada"
		},
		{ "propertyDescriptionPageTargetMode"       ,          "Modo de paginação: exibição rápida ou não"
		},
		{ "propertyDescriptionParentStyle"          ,          "Identificador do estilo pai"
		},
		{ "propertyDescriptionReadingDirection"     ,          "O documento está em modo \"da direita para a esquerda\" ou \"da esquerda para a direita\""
		},
		{ "propertyDescriptionRow"                  ,          "Índice da linha na qual o elemento está posicionado. Ele é utilizado quando o elemento pertence ao recipiente do layout"
		},
		{ "propertyDescriptionRowSpan"              ,          "Quantas linhas o elemento irá atravessar se pertencer ao recipiente do layout"
		},
		{ "propertyDescriptionStructMinHeight"      ,          "Altura mínima do elemento quando exibida no modo Estrutura"
		},
		{ "propertyDescriptionStructMinWidth"       ,          "Largura mínima do elemento quando exibida no modo Estrutura"
		},
		{ "propertyDescriptionStyle"                ,          "Identificador do estilo associado"
		},
		{ "propertyDescriptionStylesheet"           ,          "Referência de recurso da folha de estilo que deve ser aplicada a este documento"
		},
		{ "propertyDescriptionTextDecorationLineThrough" ,    "Ativa a decoração do texto na linha"
		},
		{ "propertyDescriptionTextDecorationUnderline",       "Ativa a decoração do texto sublinhado"
		},
		{ "propertyDescriptionTextHAlign"             ,       "Alinhamento horizontal do texto"
		},
		{ "propertyDescriptionTextVAlign"             ,       "Alinhamento vertical do texto"
		},
		{ "propertyDescriptionTextWrap"               ,       "Especifica se o texto pode ser encapsulado"
		},
		{ "propertyDescriptionVisitedColor"           ,       "Cor de hyperlinks visitados"
		},
		{ "propertyDescriptionVAttachTo"              ,       "Indica se a posição vertical do elemento é relativa ao elemento especificado"
		},
		{ "propertyDescriptionVAttachType"            ,       "Quando o elemento é posicionado em relação a outro, esta propriedade indica qual borda é usada como origem"
		},
		{ "propertyDescriptionVerticalAlign"          ,       "Posicionamento vertical do elemento"
		},
		{ "propertyDescriptionVerticalBreakDuplicateInfo",    "Identificador de quebra vertical"
		},
		{ "propertyDescriptionVEveryPage"             ,       "Especifica se o elemento deve ser repetido em cada nova página vertical"
		},
		{ "propertyDescriptionVNewPage"               ,       "Indica se a exibição deste elemento deve ser iniciada em uma nova página vertical"
		},
		{ "propertyDescriptionVOnePage"               ,       "Indica se a exibição deste elemento deve estar contida em uma página vertical"
		},
		{ "propertyDescriptionVSpacing"               ,       "Espaçamento vertical dos filhos"     
		},
		{ "propertyDescriptionWeightBold"             ,         "Ativa o estilo de fonte negrito"
		},
		{ "propertyDescriptionWidth"                  ,         "Largura mínima da coluna"
		},
		{ "propertyDescriptionX"                      ,         "Posição x do elemento"
		},
		{ "propertyDescriptionY"                      ,         "Posição y do elemento"
		},
		{ "propertyDescriptionFoldEnableHide"         ,         "Define se o elemento está oculto quando o proprietário da seção está separado"
		},
		{ "propertyDescriptionFoldHide"               ,         "Estado do elemento a partir do status do parente separado"
		},
		{ "propertyDescriptionOverFlowX"              ,         "Permite que o conteúdo seja esvaziado quando sua largura for maior que a largura de seu pai "
		},
		{ "propertyDescriptionOverFlowY"              ,         "Permite que o conteúdo seja esvaziado quando sua altura for maior que a altura de seu pai"
		},
		{ "propertyDescriptionFreezeVerticalHeader"   ,         "Congelar coluna do cabeçalho"
		},
		{ "propertyDescriptionFreezeHorizontalHeader" ,         "Congelar linha do cabeçalho"
		},
		{ "propertyDescriptionFreezeColumnNumber"     ,         "Congelas primeiras colunas"
		},
		{ "propertyDescriptionFreezeRowNumber"        ,         "Congelar linhas superiores"
		},
		{ "propertyDescriptionSubtype"                ,         "Subtipo de um elemento"
		},
		{ "propertyDescriptionHighestId"              ,         "ID mais elevado usado no documento"
		}
	};

    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle.getContents()
     */
    @Override
    public Object[][] getContents() {
         // Returns the static array itself, not a copy, so every call and every caller share the
         // same rows. Code that receives it must treat it as read-only. Replacing a cell would
         // change the text for all later readers in the same class loader.
         return CONTENTS;
    }

}
