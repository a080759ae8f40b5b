/*
 * Supplies Ukrainian description texts for document and report-element properties as a fixed table
 * of key and text pairs, exposed by overriding getContents from RomMessages. Each row pairs a key
 * beginning with propertyDescription with one Ukrainian sentence or phrase. The table is a static
 * array built once when the class is initialised, and the class keeps no other state.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Declares no fields beyond the table and no constructor, so any behaviour other than getContents
 * comes from RomMessages; only the returned contents are specific to this class.
 */
public class RomMessages_uk extends RomMessages {

	/**
	 * Each inner array holds exactly two elements, the key at index 0 and its text at index 1, and
	 * rows are written with a leading comma so a new row can be appended without touching the one
	 * above. Every apostrophe inside a text is written doubled, as in the name entries that read
	 * Ім''я, and a new entry should follow the same doubling to match the rest. In the
	 * alternative-style entry, the source sequence backslash backslash n yields two characters at
	 * run time, a backslash and the letter n, rather than a line break. In the italic-font entry,
	 * the escaped quotes yield ordinary double-quote characters around the style name. Some
	 * different keys carry identical text, for example HAttachType and VAttachType, so editing one
	 * entry leaves the other unchanged.
	 */
	static private final Object[][] CONTENTS = {
		{ "propertyDescriptionActiveColor", "Колір гіперпосилань, якщо їх активовано" }
		, { "propertyDescriptionAlerters", "Список пов''язаних ідентифікаторів служб попереджень" }
		, { "propertyDescriptionAltStyleFreq", "Частота застосування альтернативного стилю" }
		, { "propertyDescriptionAutofitHeight", "Указує, чи можна відкоригувати висоту елемента відповідно до його вмісту" }
		, { "propertyDescriptionAutofitWidth", "Указує, чи можна відкоригувати ширину елемента відповідно до його вмісту" }
		, { "propertyDescriptionBackgroudColor", "Колір для відображення на фоні" }
		, { "propertyDescriptionBackgroudFill", "Описує, що буде відображено на фоні" }
		, { "propertyDescriptionBackgroudHAlign", "Позиція фонового зображення по горизонталі" }
		, { "propertyDescriptionBackgroudImage", "Зображення для відображення на фоні" }
		, { "propertyDescriptionBackgroudInnerHeight", "Внутрішня висота фону" }
		, { "propertyDescriptionBackgroudInnerWidth", "Внутрішня ширина фону" }
		, { "propertyDescriptionBackgroudName", "Ім''я фону" }
		, { "propertyDescriptionBackgroudType", "Визначає спосіб розташування або повторення фонового зображення" }
		, { "propertyDescriptionBackgroudVAlign", "Позиція фонового зображення по вертикалі" }
		, { "propertyDescriptionBookmark", "Указує, чи елемент буде додано до закладок" }
		, { "propertyDescriptionBorderBottomColor", "Колір нижньої межі елемента" }
		, { "propertyDescriptionBorderBottomStyle", "Стиль нижньої межі елемента" }
		, { "propertyDescriptionBorderBottomWidth", "Ширина нижньої межі елемента" }
		, { "propertyDescriptionBorderLeftColor", "Колір лівої межі елемента" }
		, { "propertyDescriptionBorderLeftStyle", "Стиль лівої межі елемента" }
		, { "propertyDescriptionBorderLeftWidth", "Ширина лівої межі елемента" }
		, { "propertyDescriptionBorderRightColor", "Колір правої межі елемента" }
		, { "propertyDescriptionBorderRightStyle", "Стиль правої межі елемента" }
		, { "propertyDescriptionBorderRightWidth", "Ширина правої межі елемента" }
		, { "propertyDescriptionBorderTopColor", "Колір верхньої межі елемента" }
		, { "propertyDescriptionBorderTopStyle", "Стиль верхньої межі елемента" }
		, { "propertyDescriptionBorderTopWidth", "Ширина верхньої межі елемента" }
		, { "propertyDescriptionBreakDuplicateInfoType", "Спосіб обробки повторюваних значень (розривів)" }
		, { "propertyDescriptionBreakNewPage", "Указує, чи має розрив починатися з нової сторінки" }
		, { "propertyDescriptionBreakOnePage", "Указує, чи потрібно розташовувати розрив на одній сторінці" }
		, { "propertyDescriptionCellFormatNumber", "Числовий формат" }
		, { "propertyDescriptionCellWhat", "Який вміст" }
		, { "propertyDescriptionClass", "Клас CSS. Порожній розділений список імен." }
		, { "propertyDescriptionClientId", "Ідентифікатор CVOM" }
		, { "propertyDescriptionCol", "Індекс стовпчика, у якому розташовано елемент. Використовується, якщо елемент належить до контейнера формату." }
		, { "propertyDescriptionColor", "Колір переднього плану" }
		, { "propertyDescriptionColSpan", "Кількість стовпчиків, які охоплює елемент, якщо він належить до контейнера формату" }
		, { "propertyDescriptionContent", "Вміст елемента звіту" }
		, { "propertyDescriptionDefaultDateHAlign", "Усталене горизонтальне вирівнювання за відображення дати" }
		, { "propertyDescriptionDefaultHierarchyHAlign", "Усталене горизонтальне вирівнювання за відображення ієрархії" }
		, { "propertyDescriptionDefaultNumericHAlign", "Усталене горизонтальне вирівнювання за відображення числового значення" }
		, { "propertyDescriptionDefaultTextHAlign", "Усталене горизонтальне вирівнювання за відображення тексту" }
		, { "propertyDescriptionDefaultDateVAlign", "Усталене вертикальне вирівнювання за відображення дати" }
		, { "propertyDescriptionDefaultHierarchyVAlign", "Усталене вертикальне вирівнювання за відображення ієрархії" }
		, { "propertyDescriptionDefaultNumericVAlign", "Усталене вертикальне вирівнювання за відображення числового значення" }
		, { "propertyDescriptionDefaultTextVAlign", "Усталене вертикальне вирівнювання за відображення тексту" }
		, { "propertyDescriptionDescription", "Опис елемента" }
		, { "propertyDescriptionEnableAltStyle", "Описує спосіб активації альтернативних стилів для цієї осі:\\n Значення NO деактивує альтернативні стилі.\\n Значення STANDARD активує альтернативні стилі. Крім того, вони можуть успадковувати властивості від CSS.\\n Значення LOCAL, як правило, використовується в документах старішої версії. Воно активує альтернативні стилі, які використовують лише локальні властивості." }
		, { "propertyDescriptionFold", "Указує, чи згорнуто елемент" }
		, { "propertyDescriptionFoldExcludeList", "Згорнути список вилучень" }
		, { "propertyDescriptionFontFamily", "Ім''я родини шрифтів" }
		, { "propertyDescriptionFontOrientation", "Указує орієнтацію відображуваного тексту" }
		, { "propertyDescriptionFontSize", "Розмір відображуваного шрифту" }
		, { "propertyDescriptionFontStyleItalic", "Активує стиль шрифту \"Курсив\"" }
		, { "propertyDescriptionForeignObjects", "Список пов''язаних ідентифікаторів сторонніх об''єктів" }
		, { "propertyDescriptionHAttachTo", "Указує, що позицію елемента по горизонталі встановлено відносно вказаного елемента" }
		, { "propertyDescriptionHAttachType", "Якщо елемент розміщено відносно іншого елемента, ця властивість указує, яка межа використовується як вихідна" }
		, { "propertyDescriptionHeight", "Мінімальна висота рядка" }
		, { "propertyDescriptionHEveryPage", "Указує, чи слід повторювати елемент на кожній новій горизонтальній сторінці" }
		, { "propertyDescriptionHide", "Указує, чи приховано елемент " }
		, { "propertyDescriptionEnable", "Указує, чи увімкнено елемент" }
		, { "propertyDescriptionHNewPage", "Указує, чи має відображення цього елемента починатися з нової горизонтальної сторінки" }
		, { "propertyDescriptionHOnePage", "Указує, чи має елемент міститися на одній горизонтальній сторінці" }
		, { "propertyDescriptionHorizontalAlign", "Горизонтальне розташування елемента" }
		, { "propertyDescriptionHorizontalBreakDuplicateInfo", "Ідентифікатор горизонтального розриву" }
		, { "propertyDescriptionHoverColor", "Колір гіперпосилань, якщо його призначає користувач (за допомогою вказівного пристрою)" }
		, { "propertyDescriptionHSpacing", "Горизонтальний інтервал між дочірніми елементами" }
		, { "propertyDescriptionLinkColor", "Колір гіперпосилань" }
		, { "propertyDescriptionMinimalHeight", "Мінімальна висота елемента" }
		, { "propertyDescriptionMinimalWidth", "Мінімальна ширина елемента" }
		, { "propertyDescriptionName", "Ім''я елемента" }
		, { "propertyDescriptionNeverAlternate", "Цю властивість можна використовувати, щоб уникнути застосування альтернативного стилю до елемента" }
		, { "propertyDescriptionPaddingBottom", "Інтервал між нижньою межею та вмістом елемента" }
		, { "propertyDescriptionPaddingLeft", "Інтервал між лівою межею та вмістом елемента" }
		, { "propertyDescriptionPaddingRight", "Інтервал між правою межею та вмістом елемента" }
		, { "propertyDescriptionPaddingTop", "Інтервал між верхньою межею та вмістом елемента" }
		, { "propertyDescriptionPage", "Ідентифікатор визначення пов''язаної сторінки" }
		, { "propertyDescriptionPageFormatDimensionHeight", "Висота сторінки" }
		, { "propertyDescriptionPageFormatDimensionWidth", "Ширина сторінки" }
		, { "propertyDescriptionPageFormatMarginBottom", "Розмір нижнього поля сторінки" }
		, { "propertyDescriptionPageFormatMarginLeft", "Розмір лівого поля сторінки" }
		, { "propertyDescriptionPageFormatMarginRight", "Розмір правого поля сторінки" }
		, { "propertyDescriptionPageFormatMarginTop", "Розмір верхнього поля сторінки" }
		, { "propertyDescriptionPageFormatName", "Ім''я формату сторінки" }
		, { "propertyDescriptionPageFormatOrientation", "Орієнтація сторінки" }
		, { "propertyDescriptionPageRecordsHorizontal", "У режимі швидкого відображення визначає кількість записів даних, які можна горизонтально відобразити перед ініціюванням розриву сторінки" }
		, { "propertyDescriptionPageRecordsVertical", "У режимі швидкого відображення визначає кількість записів даних, які можна вертикально відобразити перед ініціюванням розриву сторінки" }
		, { "propertyDescriptionPageScalingFactor", "Відсоток масштабування" }
		, { "propertyDescriptionPageScalingTall", "Якщо цю властивість визначено, звіт буде масштабовано відповідно до вказаної висоти" }
		, { "propertyDescriptionPageScalingWide", "Якщо цю властивість визначено, звіт буде масштабовано відповідно до вказаної ширини" }
		, { "propertyDescriptionPageTargetMode", "Режим розбиття на сторінки: швидке відображення чи ні" }
		, { "propertyDescriptionParentStyle", "Ідентифікатор батьківського стилю" }
		, { "propertyDescriptionReadingDirection", "Документ у режимі перегляду справа наліво або зліва направо" }
		, { "propertyDescriptionRow", "Індекс рядка, у якому розташовано елемент. Використовується, якщо елемент належить до контейнера формату." }
		, { "propertyDescriptionRowSpan", "Кількість рядків, які охоплює елемент, якщо він належить до контейнера формату" }
		, { "propertyDescriptionStructMinHeight", "Мінімальна висота елемента під час відображення в режимі структури" }
		, { "propertyDescriptionStructMinWidth", "Мінімальна ширина елемента під час відображення в режимі структури" }
		, { "propertyDescriptionStyle", "Ідентифікатор пов''язаного стилю" }
		, { "propertyDescriptionStylesheet", "Посилання на ресурс таблиці стилів, яке потрібно застосувати до цього документа" }
		, { "propertyDescriptionTextDecorationLineThrough", "Активує ефект перекресленого тексту" }
		, { "propertyDescriptionTextDecorationUnderline", "Активує ефект підкресленого тексту" }
		, { "propertyDescriptionTextHAlign", "Горизонтальне вирівнювання тексту" }
		, { "propertyDescriptionTextVAlign", "Вертикальне вирівнювання тексту" }
		, { "propertyDescriptionTextWrap", "Визначає, чи можна переносити текст" }
		, { "propertyDescriptionVisitedColor", "Колір переглянутих гіперпосилань" }
		, { "propertyDescriptionVAttachTo", "Указує, що позицію елемента по вертикалі встановлено відносно вказаного елемента" }
		, { "propertyDescriptionVAttachType", "Якщо елемент розміщено відносно іншого елемента, ця властивість указує, яка межа використовується як вихідна" }
		, { "propertyDescriptionVerticalAlign", "Вертикальне розташування елемента" }
		, { "propertyDescriptionVerticalBreakDuplicateInfo", "Ідентифікатор вертикального розриву" }
		, { "propertyDescriptionVEveryPage", "Указує, чи слід повторювати елемент на кожній новій вертикальній сторінці" }
		, { "propertyDescriptionVNewPage", "Указує, чи має відображення цього елемента починатися з нової вертикальної сторінки" }
		, { "propertyDescriptionVOnePage", "Указує, чи має елемент міститися на одній вертикальній сторінці" }
		, { "propertyDescriptionVSpacing", "Вертикальний інтервал між дочірніми елементами" }
		, { "propertyDescriptionWeightBold", "Активує жирний стиль шрифту" }
		, { "propertyDescriptionWidth", "Мінімальна ширина стовпчика" }
		, { "propertyDescriptionX", "Позиція X елемента" }
		, { "propertyDescriptionY", "Позиція Y елемента" }
		, { "propertyDescriptionFoldEnableHide", "Визначити, чи приховується елемент, якщо власника розділу згорнуто" }
		, { "propertyDescriptionFoldHide", "Стан елемента зі стану згорнутого батьківського елемента" }
		, { "propertyDescriptionOverFlowX", "Зберігати вміст, якщо його ширина більша за ширину його батьківського елемента " }
		, { "propertyDescriptionOverFlowY", "Зберігати вміст, якщо його висота більша за висоту батьківського елемента" }
		, { "propertyDescriptionFreezeVerticalHeader", "Зафіксувати стовпчик заголовка" }
		, { "propertyDescriptionFreezeHorizontalHeader", "Зафіксувати рядок заголовка" }
		, { "propertyDescriptionFreezeColumnNumber", "Зафіксувати перші стовпчики" }
		, { "propertyDescriptionFreezeRowNumber", "Зафіксувати рядки вгорі" }
		, { "propertyDescriptionSubtype", "Підтип елемента" }
		, { "propertyDescriptionHighestId", "Найбільше значення ідентифікатора, яке використовується в документі" }

	};

	/**
	 * Supplies this class's rows to RomMessages in place of whatever the parent would return.
	 */
	@Override
    public Object[][] getContents() {
		// Hands back the static array itself, so every call returns the same reference. A change
		// that a caller makes through that reference would be seen by all later calls.
		return CONTENTS; 
	} 

}
