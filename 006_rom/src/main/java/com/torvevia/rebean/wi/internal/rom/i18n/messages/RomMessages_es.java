/*
 * Supplies Spanish text for property descriptions. It holds a fixed table of key and value pairs,
 * and the overridden getContents method returns that table. Each key is a String that starts with
 * propertyDescription, and each value is the Spanish sentence describing that property. Examples
 * of properties covered are colors, borders, padding, page format, paging breaks, fonts,
 * alignment, folding, overflow and header freezing. No logic runs here beyond building the table
 * once when the class is initialised and handing it back on every call.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Inherits all behaviour from RomMessages and adds only a different content table. Supporting
 * another language means writing a sibling class with the same keys and translated values.
 * Changing a key string here without changing it wherever it is looked up would leave that lookup
 * without this Spanish text.
 */
public class RomMessages_es extends RomMessages
{
    /**
     * Each inner array is exactly two elements: the key first, then the description. The static
     * initialiser builds the table once per class load, and final fixes only the reference, not
     * the rows inside it. The rows are only roughly alphabetical. For example, VisitedColor sits
     * before VAttachTo, and the fold, overflow, freeze, subtype and highest id rows come last, so
     * a key has to be found by its text rather than by its place. The EnableAltStyle value is
     * written with \\n in source, which yields a backslash followed by n at run time, not a line
     * break. For example, \\n El valor becomes the characters \, n, space, E and so on. Its \"NO\"
     * escapes put real double quotes into the text. The blank lines and the trailing comma after
     * the last row are accepted by Java array initialiser syntax and add no entries.
     */
    private static final Object[][] CONTENTS =
    {
        {"propertyDescriptionActiveColor", "Color de los hipervínculos cuando se han activado"},
        {"propertyDescriptionAlerters", "Lista de identificadores de señales asociados"},
        {"propertyDescriptionAltStyleFreq", "Frecuencia de aplicación del estilo alternativo"},
        { "propertyDescriptionAutofitHeight", "Especifica si la altura de elemento se puede ajustar para encajar el contenido" },
        { "propertyDescriptionAutofitWidth", "Especifica si el ancho del elemento se puede ajustar para encajar el contenido" },
        { "propertyDescriptionBackgroudColor", "Color para mostrar de fondo" },
        { "propertyDescriptionBackgroudFill", "Describe lo que se mostrará en el fondo" },
        { "propertyDescriptionBackgroudHAlign", "Posición horizontal de la imagen de fondo" },
        { "propertyDescriptionBackgroudImage", "Imagen para mostrar en el fondo" },
        { "propertyDescriptionBackgroudInnerHeight", "Altura interna del fondo" },
        { "propertyDescriptionBackgroudInnerWidth", "Ancho interno del fondo" },
        { "propertyDescriptionBackgroudName", "Nombre del fondo" },
        { "propertyDescriptionBackgroudType", "Determina cómo se diseñará o repetirá la imagen de fondo" },
        { "propertyDescriptionBackgroudVAlign", "Posición vertical de la imagen de fondo" },
        { "propertyDescriptionBookmark", "Especifica si el elemento se marcará como favorito" },
        { "propertyDescriptionBorderBottomColor", "Color del borde inferior de un elemento" },
        { "propertyDescriptionBorderBottomStyle", "Estilo del borde inferior de un elemento" },
        { "propertyDescriptionBorderBottomWidth", "Ancho del borde inferior de un elemento" },
        { "propertyDescriptionBorderLeftColor", "Color del borde izquierdo de un elemento" },
        { "propertyDescriptionBorderLeftStyle", "Estilo del borde izquierdo de un elemento" },
        { "propertyDescriptionBorderLeftWidth", "Ancho del borde izquierdo de un elemento" },
        { "propertyDescriptionBorderRightColor", "Color del borde derecho de un elemento" },
        { "propertyDescriptionBorderRightStyle", "Estilo del borde derecho de un elemento" },
        { "propertyDescriptionBorderRightWidth", "Ancho del borde derecho de un elemento" },
        { "propertyDescriptionBorderTopColor", "Color del borde superior de un elemento" },
        { "propertyDescriptionBorderTopStyle", "Estilo del borde superior de un elemento" },
        { "propertyDescriptionBorderTopWidth", "Ancho del borde superior de un elemento" },
        { "propertyDescriptionBreakDuplicateInfoType", "Cómo se procesan los valores (o saltos) repetidos" },
        { "propertyDescriptionBreakNewPage", "Indica si el salto se debe iniciar en una nueva página" },
        { "propertyDescriptionBreakOnePage", "Indica si el salto debe encajar en una página" },
        { "propertyDescriptionCellFormatNumber", "Formato de número" },
        { "propertyDescriptionCellWhat", "Qué es el contenido" },
        { "propertyDescriptionClass", "Clase CSS. Una lista de nombres separados por espacios" },
        { "propertyDescriptionClientId", "Identificador CVOM" },
        { "propertyDescriptionCol", "Índice de la columna en la que se coloca el elemento. Esto se usa cuando el elemento pertenece a un contenedor de diseño." },
        { "propertyDescriptionColor", "Color de primer plano" },
        { "propertyDescriptionColSpan", "Cuántas columnas omitirá el elemento cuando pertenece a un contenedor de diseño" },
        {"propertyDescriptionContent", "Contenido del elemento de informe"},
        { "propertyDescriptionDefaultDateHAlign", "Alineación horizontal predeterminada cuando se muestra una fecha" },
        { "propertyDescriptionDefaultHierarchyHAlign", "Alineación horizontal predeterminada cuando se muestra una jerarquía" },
        { "propertyDescriptionDefaultNumericHAlign", "Alineación horizontal predeterminada cuando se muestra un valor numérico" },
        { "propertyDescriptionDefaultTextHAlign", "Alineación horizontal predeterminada cuando se muestra un texto" },
        { "propertyDescriptionDefaultDateVAlign", "Alineación vertical predeterminada cuando se muestra una fecha" },
        { "propertyDescriptionDefaultHierarchyVAlign", "Alineación vertical predeterminada cuando se muestra una jerarquía" },
        { "propertyDescriptionDefaultNumericVAlign", "Alineación vertical predeterminada cuando se muestra un valor numérico" },
        { "propertyDescriptionDefaultTextVAlign", "Alineación vertical predeterminada cuando se muestra un texto" },
        { "propertyDescriptionDescription", "Descripción del elemento" },





        {"propertyDescriptionEnableAltStyle", "Describe cómo los estilos alternativos se activan para este eje:\\n El valor \"NO\" desactiva los estilos alternativos.\\n El valor \"STANDARD\" activa los estilos alternativos y puede heredar propiedades del CSS.\\n El valor \"LOCAL\" se usa normalmente en documentos de versiones anteriores; activa los estilos alternativos pero solo usan las propiedades locales."},


        { "propertyDescriptionFold", "Indica si el elemento está plegado o no" },
        { "propertyDescriptionFoldExcludeList", "Lista de exclusión de carpetas" },
        {"propertyDescriptionFontFamily", "Nombre de la familia de fuentes"},
        { "propertyDescriptionFontOrientation", "Describe la orientación del texto mostrado" },
        { "propertyDescriptionFontSize", "tamaño de la fuente mostrada" },
        { "propertyDescriptionFontStyleItalic", "Activa el estilo de fuente en cursiva" },
        { "propertyDescriptionForeignObjects", "Lista de identificadores de objetos externos asociados" },
        { "propertyDescriptionHAttachTo", "Indica que la posición horizontal del elemento es pariente del elemento especificado" },
        { "propertyDescriptionHAttachType", "Cuando el elemento se coloca en relación a otro, esta propiedad indica el borde que se usa como origen" },







        {"propertyDescriptionHeight", "Altura mínima de la fila"},


        { "propertyDescriptionHEveryPage", "Especifica si el elemento se debe repetir en cada nueva página horizontal" },
        { "propertyDescriptionHide", "Especifica si el elemento está oculto" },
        {"propertyDescriptionEnable", "Especifica si el elemento está habilitado"},
        { "propertyDescriptionHNewPage", "Indica si la visualización de este elemento se debe iniciar en una nueva página horizontal" },
        { "propertyDescriptionHOnePage", "Indica si el elemento se debe contener en una página horizontal" },
        {"propertyDescriptionHorizontalAlign", "Posicionamiento horizontal del elemento"},
        {"propertyDescriptionHorizontalBreakDuplicateInfo", "Identificador del salto horizontal"},
        { "propertyDescriptionHoverColor", "Color de los hipervínculos cuando el usuario lo designa (por un dispositivo de señal)" },
        {"propertyDescriptionHSpacing", "Espacios horizontales de los secundarios"},
        {"propertyDescriptionLinkColor", "Color de los hipervínculos"},
        {"propertyDescriptionMinimalHeight", "Altura mínima del elemento"},
        {"propertyDescriptionMinimalWidth", "Ancho mínimo del elemento"},
        {"propertyDescriptionName", "Nombre del elemento"},
        { "propertyDescriptionNeverAlternate", "Esta propiedad se puede usar para evitar la aplicación del estilo alternativo en el elemento" },
        {"propertyDescriptionPaddingBottom", "Espaciado entre el borde inferior y el contenido del elemento"},







        { "propertyDescriptionPaddingLeft", "Espaciado entre el borde izquierdo y el contenido del elemento" },











        { "propertyDescriptionPaddingRight", "Espaciado entre el borde derecho y el contenido del elemento" },



        { "propertyDescriptionPaddingTop", "Espaciado entre el borde superior y el contenido del elemento" },




        {"propertyDescriptionPage", "Identificador de la definición de la página asociada"},


        {"propertyDescriptionPageFormatDimensionHeight", "Altura de página"},
        {"propertyDescriptionPageFormatDimensionWidth", "Ancho de página"},


        { "propertyDescriptionPageFormatMarginBottom", "Tamaño del margen inferior de la página" },

        {"propertyDescriptionPageFormatMarginLeft", "Tamaño del margen izquierdo de la página"},



        { "propertyDescriptionPageFormatMarginRight", "Tamaño del margen derecho de la página" },


        { "propertyDescriptionPageFormatMarginTop", "Tamaño del margen superior de la página" },
        {"propertyDescriptionPageFormatName", "Nombre del formato de página"},
        {"propertyDescriptionPageFormatOrientation", "Orientación de página"},






        {"propertyDescriptionPageRecordsHorizontal", "En el modo de visualización rápida, especifica cuántos registros de datos se pueden mostrar horizontalmente antes de desencadenar un salto de página"},
        {"propertyDescriptionPageRecordsVertical", "En el modo de visualización rápida, especifica cuántos registros de datos se pueden mostrar verticalmente antes de desencadenar un salto de página"},
        { "propertyDescriptionPageScalingFactor", "Hacer zoom en porcentaje" },
        {"propertyDescriptionPageScalingTall", "Cuando se define esta propiedad, el informe se escalará de modo que encaje en la altura dada"},
        {"propertyDescriptionPageScalingWide", "Cuando se define esta propiedad, el informe se escalará de modo que encaje en el ancho dado"},
        { "propertyDescriptionPageTargetMode", "Modo de paginación: visualización rápida o no" },




        { "propertyDescriptionParentStyle", "Identificador del estilo principal" },


        {"propertyDescriptionReadingDirection", "¿El documento está en el modo de derecha a izquierda o de izquierda a derecha?"},



        { "propertyDescriptionRow", "Índice de la fila en la que se coloca el elemento. Esto se usa cuando el elemento pertenece a un contenedor de diseño" },
        { "propertyDescriptionRowSpan", "Cuántas filas omitirá el elemento cuando pertenece a un contenedor de diseño" },
        { "propertyDescriptionStructMinHeight", "Altura mínima del elemento cuando se muestra en el modo de estructura" },
        { "propertyDescriptionStructMinWidth", "Ancho mínimo del elemento cuando se muestra en el modo de estructura" },
        { "propertyDescriptionStyle", "Identificador del estilo asociado" },
        { "propertyDescriptionStylesheet", "Referencia del recurso de la hoja de estilo que se debe aplicar a este documento" },







        { "propertyDescriptionTextDecorationLineThrough", "Activa la decoración del texto de línea" },
        {"propertyDescriptionTextDecorationUnderline", "Activa la decoración del texto subrayado"},


        { "propertyDescriptionTextHAlign", "Alineación horizontal del texto" },





        { "propertyDescriptionTextVAlign", "Alineación vertical del texto" },




        { "propertyDescriptionTextWrap", "Especifica si el texto se debe ajustar" },
        {"propertyDescriptionVisitedColor", "Color de los hipervínculos visitados"},
        { "propertyDescriptionVAttachTo", "Indica que la posición vertical del elemento está relacionada con el elemento especificado" },
        { "propertyDescriptionVAttachType", "Cuando el elemento se coloca en relación a otro, esta propiedad indica el borde que se usa como origen" },
        {"propertyDescriptionVerticalAlign", "Posicionamiento vertical del elemento"},
        {"propertyDescriptionVerticalBreakDuplicateInfo", "Identificador del salto vertical"},
        { "propertyDescriptionVEveryPage", "Especifica si el elemento se debe repetir en cada nueva página vertical" },
        { "propertyDescriptionVNewPage", "Indica si la visualización de este elemento se debe iniciar en una nueva página vertical" },
        { "propertyDescriptionVOnePage", "Indica si la visualización de este elemento se debe contener en una página vertical" },
        {"propertyDescriptionVSpacing", "Espacios verticales de los secundarios"},
        {"propertyDescriptionWeightBold", "Activa el estilo de fuente en negrita"},



        {"propertyDescriptionWidth", "Ancho mínimo de la columna"},




        {"propertyDescriptionX", "Posición x del elemento"},
        {"propertyDescriptionY", "Posición y del elemento"},
        { "propertyDescriptionFoldEnableHide", "Define si el elemento está escondido cuando el propietario de la sección está plegado" },
        { "propertyDescriptionFoldHide", "Estado de elemento desde el estado principal plegado" },
        { "propertyDescriptionOverFlowX", "Dejar que el contenido se vierta cuando su anchura es superior a la anchura de su superior" },
         { "propertyDescriptionOverFlowY", "Dejar que el contenido se vierta cuando su altura es superior a la altura de su superior" },
         { "propertyDescriptionFreezeVerticalHeader", "Inmovilizar la columna de encabezado" },
         { "propertyDescriptionFreezeHorizontalHeader", "Inmovilizar la fila de encabezado" },
         { "propertyDescriptionFreezeColumnNumber", "Inmovilizar las primeras columnas" },
         { "propertyDescriptionFreezeRowNumber", "Inmovilizar las filas superiores" },

                        { "propertyDescriptionSubtype", "Subtipo de un elemento" },
        {"propertyDescriptionHighestId","ID superior utilizado en el documento"},




    };

    /**
     * Takes no arguments and has no side effects, so it can be called any number of times in any
     * order with the same result. The returned value always has the row count and contents written
     * in the CONTENTS initialiser above.
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the static array itself rather than a new copy. Every call returns the same
        // object, so a caller that assigns into a row would change what all later callers see for
        // this class.
        return CONTENTS;
    }
}
