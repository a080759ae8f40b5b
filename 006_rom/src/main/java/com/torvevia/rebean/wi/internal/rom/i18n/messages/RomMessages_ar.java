/*
 * Supplies Arabic text for descriptions of report element properties such as colors, borders,
 * padding, alignment, page format, scaling, folding and frozen headers. One static table pairs
 * each lookup key with its Arabic sentence. The overridden getContents hands that table to callers
 * through the RomMessages type. The class has no constructor of its own and no fields besides that
 * table, which is built once when the class is initialized.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * Localized arabic resource file.
 */
public class RomMessages_ar extends RomMessages {
    /**
     * Each inner array holds two entries: a String key at index 0 that starts with
     * propertyDescription, and its Arabic String at index 1. Keys stay in Latin letters and keep
     * their exact spellings, such as propertyDescriptionBackgroudColor, so an edited key only
     * matches a lookup that uses the same spelling. In the values, escaped quotes wrap quoted
     * terms. In the propertyDescriptionEnableAltStyle entry, each \\n in the source becomes a
     * backslash followed by n, which is two characters and not a line break. The quoted NO,
     * STANDARD and LOCAL values stay in Latin inside the Arabic text.
     */
    private static final Object[][] CONTENTS = {
            { "propertyDescriptionActiveColor", "لون الارتباطات التشعبية عندما يتم تنشيطها" },
            { "propertyDescriptionAlerters", "قائمة بمعرّفات المنبهات المقترنة" },
            { "propertyDescriptionAltStyleFreq", "تكرار تطبيق النمط البديل" },
            { "propertyDescriptionAutofitHeight", "يحدد ما إذا كان يمكن ضبط ارتفاع العنصر ليلائم محتواه" },
            { "propertyDescriptionAutofitWidth", "يحدد ما إذا كان يمكن ضبط عرض العنصر ليلائم محتواه" },
            { "propertyDescriptionBackgroudColor", "لون يتم عرضه في الخلفية" },
            { "propertyDescriptionBackgroudFill", "يوضح ما الذي سيتم عرضه في الخلفية" },
            { "propertyDescriptionBackgroudHAlign", "الوضع الأفقي لصورة الخلفية" },
            { "propertyDescriptionBackgroudImage", "صورة يتم عرضها في الخلفية" },
            { "propertyDescriptionBackgroudInnerHeight", "الارتفاع الداخلي للخلفية" },
            { "propertyDescriptionBackgroudInnerWidth", "العرض الداخلي للخلفية" },
            { "propertyDescriptionBackgroudName", "اسم الخلفية" },
            { "propertyDescriptionBackgroudType", "تحديد كيف سيتم تخطيط صورة الخلفية أو تكرارها" },
            { "propertyDescriptionBackgroudVAlign", "الوضع العمودي لصورة الخلفية" },
            { "propertyDescriptionBookmark", "تحديد ما إذا كان سيتم وضع إشارة مرجعية للعنصر" },
            { "propertyDescriptionBorderBottomColor", "لون الحد السفلي للعنصر" },
            { "propertyDescriptionBorderBottomStyle", "نمط الحد السفلي للعنصر" },
            { "propertyDescriptionBorderBottomWidth", "عرض الحد السفلي للعنصر" },
            { "propertyDescriptionBorderLeftColor", "لون الحد الأيسر للعنصر" },
            { "propertyDescriptionBorderLeftStyle", "نمط الحد الأيسر للعنصر" },
            { "propertyDescriptionBorderLeftWidth", "عرض الحد الأيسر للعنصر" },
            { "propertyDescriptionBorderRightColor", "لون الحد الأيمن للعنصر" },
            { "propertyDescriptionBorderRightStyle", "نمط الحد الأيمن للعنصر" },
            { "propertyDescriptionBorderRightWidth", "عرض الحد الأيمن للعنصر" },
            { "propertyDescriptionBorderTopColor", "لون الحد العلوي للعنصر" },
            { "propertyDescriptionBorderTopStyle", "نمط الحد العلوي للعنصر" },
            { "propertyDescriptionBorderTopWidth", "عرض الحد العلوي للعنصر" },
            { "propertyDescriptionBreakDuplicateInfoType", "كيفية معالجة القيم المتكررة (للفواصل)" },
            { "propertyDescriptionBreakNewPage", "تحديد ما إذا كان يجب أن يبدأ الفاصل في صفحة جديدة" },
            { "propertyDescriptionBreakOnePage", "تحديد ما إذا كان يجب احتواء الفاصل في صفحة واحدة" },
            { "propertyDescriptionCellFormatNumber", "تنسيق الأرقام" },
            { "propertyDescriptionCellWhat", "ما هو المحتوى" },
            { "propertyDescriptionClass", "صنف صفحات الأنماط المتتالية. قائمة أسماء منفصلة فارغة" },
            { "propertyDescriptionClientId", "معرّف \"نموذج كائن المرئيات العام\"" },
            { "propertyDescriptionCol", "فهرس العمود الذي تم وضع العنصر فيه. يتم استخدامه عندما ينتمي العنصر إلى حاوية مخطط." },
            { "propertyDescriptionColor", "لون الواجهة" },
            { "propertyDescriptionColSpan", "كم عدد الأعمدة التي سيمتد إليها العنصر عندما ينتمي إلى حاوية مخطط" },
            { "propertyDescriptionContent", "محتوى عنصر التقرير" },
            { "propertyDescriptionDefaultDateHAlign", "محاذاة أفقية افتراضية عند عرض تاريخ" },
            { "propertyDescriptionDefaultHierarchyHAlign", "المحاذاة الأفقية الافتراضية عند عرض تسلسل هرمي" },
            { "propertyDescriptionDefaultNumericHAlign", "المحاذاة الأفقية الافتراضية عند عرض قيمة رقمية" },
            { "propertyDescriptionDefaultTextHAlign", "المحاذاة الأفقية الافتراضية عند عرض نص" },
            { "propertyDescriptionDefaultDateVAlign", "المحاذاة العمودية الافتراضية عند عرض تاريخ" },
            { "propertyDescriptionDefaultHierarchyVAlign", "المحاذاة العمودية الافتراضية عند عرض تسلسل هرمي" },
            { "propertyDescriptionDefaultNumericVAlign", "المحاذاة العمودية الافتراضية عند عرض قيمة رقمية" },
            { "propertyDescriptionDefaultTextVAlign", "المحاذاة العمودية الافتراضية عند عرض نص" },
            { "propertyDescriptionDescription", "وصف العنصر" },
            { "propertyDescriptionEnableAltStyle",
                    "وصف كيفية تنشيط الأنماط البديلة لهذا المحور: \\n تؤدي القيمة \"NO\" إلى إلغاء تنشيط الأنماط البديلة.\\n تؤدي القيمة \"STANDARD\" إلى تنشيط الأنماط البديلة ويمكنها أن تكتسب خصائص من صفحات الأنماط المتتالية.\\n ويتم استخدام القيمة \"LOCAL\" بوجه عام في المستندات ذات الإصدارات القديمة؛ فهي تنشط الأنماط البديلة ولكنها تستخدم الخصائص المحلية فقط." },
            { "propertyDescriptionFold", "الإشارة إذا ما كان العنصر مطويًا أم لا" },
            { "propertyDescriptionFoldExcludeList", "قائمة استبعاد الطي" },
            { "propertyDescriptionFontFamily", "اسم عائلة الخطوط" },
            { "propertyDescriptionFontOrientation", "وصف اتجاه النص المعروض" },
            { "propertyDescriptionFontSize", "حجم النص المعروض" },
            { "propertyDescriptionFontStyleItalic", "تنشيط نمط الخط المائل" },
            { "propertyDescriptionForeignObjects", "قائمة معرفات العناصر الخارجية المرتبطة" },
            { "propertyDescriptionHAttachTo", "الإشارة إلى أن الوضع الأفقي للعنصر ذو صلة بالعنصر المحدد" },
            { "propertyDescriptionHAttachType",
                    "عندما يتم وضع العنصر في موضع نسبي إلى عنصر آخر، فإن هذه الخاصية تشير إلى الحد المستخدم كأصل" },
            { "propertyDescriptionHeight", "الحد الأدنى لارتفاع الصف" },
            { "propertyDescriptionHEveryPage", "تحديد ما إذا كان يجب تكرار العنصر على كل صفحة أفقية جديدة" },
            { "propertyDescriptionHide", "تحديد ما إذا كان العنصر مخفيًا" },
            { "propertyDescriptionEnable", "تحديد ما إذا كان العنصر مُمكنًا" },
            { "propertyDescriptionHNewPage", "الإشارة إلى ما إذا كان يجب بدء عرض هذا العنصر على صفحة أفقية جديدة" },
            { "propertyDescriptionHOnePage", "الإشارة إلى ما إذا كان يجب احتواء العنصر في صفحة أفقية واحدة" },
            { "propertyDescriptionHorizontalAlign", "وضع العنصر في موضع أفقي" },
            { "propertyDescriptionHorizontalBreakDuplicateInfo", "معرّف الفاصل الأفقي" },
            { "propertyDescriptionHoverColor", "لون الارتباطات التشعبية عندما يقوم المستخدم بتعيينها (بواسطة جهاز تأشير)" },
            { "propertyDescriptionHSpacing", "التباعد الأفقي للفروع" },
            { "propertyDescriptionLinkColor", "لون الارتباطات التشعبية" },
            { "propertyDescriptionMinimalHeight", "الحد الأدنى لارتفاع العنصر" },
            { "propertyDescriptionMinimalWidth", "الحد الأدنى لعرض العنصر" },
            { "propertyDescriptionName", "اسم العنصر" },
            { "propertyDescriptionNeverAlternate", "يمكن استخدام هذه الخاصية لتجنب تطبيق النمط البديل على العنصر" },
            { "propertyDescriptionPaddingBottom", "التباعد بين الحد السفلي ومحتوى العنصر" },
            { "propertyDescriptionPaddingLeft", "التباعد بين الحد الأيسر ومحتوى العنصر" },
            { "propertyDescriptionPaddingRight", "التباعد بين الحد الأيمن ومحتوى العنصر" },
            { "propertyDescriptionPaddingTop", "التباعد بين الحد العلوي ومحتوى العنصر" },
            { "propertyDescriptionPage", "المعرف الخاص بتعريف الصفحة المقترنة" },
            { "propertyDescriptionPageFormatDimensionHeight", "ارتفاع الصفحة" },
            { "propertyDescriptionPageFormatDimensionWidth", "عرض الصفحة" },
            { "propertyDescriptionPageFormatMarginBottom", "حجم الهامش السفلي للصفحة" },
            { "propertyDescriptionPageFormatMarginLeft", "حجم الهامش الأيسر للصفحة" },
            { "propertyDescriptionPageFormatMarginRight", "حجم الهامش الأيمن للصفحة" },
            { "propertyDescriptionPageFormatMarginTop", "حجم الهامش العلوي للصفحة" },
            { "propertyDescriptionPageFormatName", "اسم تنسيق الصفحة" },
            { "propertyDescriptionPageFormatOrientation", "اتجاه الصفحة" },
            { "propertyDescriptionPageRecordsHorizontal",
                    "في نمط \"العرض السريع\"، يحدد عدد سجلات البيانات التي يمكن عرضها أفقيًا قبل تشغيل فاصل الصفحة" },
            { "propertyDescriptionPageRecordsVertical",
                    "في نمط \"العرض السريع\"، يحدد عدد سجلات البيانات التي يمكن عرضها عموديًا قبل تشغيل فاصل الصفحة" },
            { "propertyDescriptionPageScalingFactor", "النسبة المئوية للتكبير/التصغير" },
            { "propertyDescriptionPageScalingTall",
                    "عند تحديد هذه الخاصية، سيتم تحديد حجم التقرير بحيث يلائم الارتفاع المحدد" },
            { "propertyDescriptionPageScalingWide",
                    "عند تحديد هذه الخاصية، سيتم تحديد حجم التقرير بحيث يلائم العرض المحدد" },
            { "propertyDescriptionPageTargetMode", "نمط \"فصل الصفحات\": عرض سريع أم لا" },
            { "propertyDescriptionParentStyle", "معرف النمط الأصلي" },
            { "propertyDescriptionReadingDirection", "هل المستند في نمط \"من اليمين إلى اليسار\" أم \"من اليسار إلى اليمين\"" },
            { "propertyDescriptionRow", "فهرس الصف الذي تم وضع العنصر فيه. ويتم استخدامه عندما ينتمي العنصر إلى حاوية مخطط" },
            { "propertyDescriptionRowSpan", "كم عدد الصفوف التي سيمتد إليها العنصر عندما ينتمي إلى حاوية مخطط" },
            { "propertyDescriptionStructMinHeight", "الحد الأدنى لارتفاع العنصر عند عرضه في نمط \"البنية\"" },
            { "propertyDescriptionStructMinWidth", "الحد الأدنى لعرض العنصر عند عرضه في نمط \"البنية\"" },
            { "propertyDescriptionStyle", "معرف النمط المقترن" },
            { "propertyDescriptionStylesheet", "يجب تطبيق مرجع المورد الخاص بصفحة الأنماط على هذا المستند" },
            { "propertyDescriptionTextDecorationLineThrough", "تنشيط زخرفة النص الذي يتوسطه خط" },
            { "propertyDescriptionTextDecorationUnderline", "تنشيط زخرفة النص المسطَر" },
            { "propertyDescriptionTextHAlign", "المحاذاة الأفقية للنص" },
            { "propertyDescriptionTextVAlign", "المحاذاة العمودية للنص" },
            { "propertyDescriptionTextWrap", "تحديد ما إذا كان يمكن إجراء التفاف النص" },
            { "propertyDescriptionVisitedColor", "لون الارتباطات التشعبية التي تمت زيارتها" },
            { "propertyDescriptionVAttachTo", "الإشارة إلى أن الوضع العمودي للعنصر ذو صلة بالعنصر المحدد" },
            { "propertyDescriptionVAttachType",
                    "عندما يتم وضع العنصر بالنسبة إلى عنصر آخر، تشير هذه الخاصية إلى الحد الذي يتم استخدامه كأصل" },
            { "propertyDescriptionVerticalAlign", "تحديد موضع عمودي للعنصر" },
            { "propertyDescriptionVerticalBreakDuplicateInfo", "معرّف الفاصل العمودي" },
            { "propertyDescriptionVEveryPage", "تحديد ما إذا كان يجب تكرار العنصر على كل صفحة عمودية جديدة" },
            { "propertyDescriptionVNewPage", "الإشارة إلى ما إذا كان يجب بدء عرض هذا العنصر على صفحة عمودية جديدة" },
            { "propertyDescriptionVOnePage", "الإشارة إلى ما إذا كان يجب احتواء هذا العنصر في صفحة عمودية واحدة" },
            { "propertyDescriptionVSpacing", "التباعد العمودي للفروع" },
            { "propertyDescriptionWeightBold", "تنشيط نمط الخط الغامق" },
            { "propertyDescriptionWidth", "الحد الأدنى لعرض العمود" },
            { "propertyDescriptionX", "الموضع \"س\" للعنصر" },
            { "propertyDescriptionY", "الموضع \"ص\" للعنصر" },
            { "propertyDescriptionFoldEnableHide", "تحديد ما إذا كان العنصر مخفيًا عند طي مالك القسم" },
            { "propertyDescriptionFoldHide", "حالة العنصر من حالة أصل الطي" },
            { "propertyDescriptionOverFlowX", "إتاحة تفريغ المحتوى عندما يكون عرضه أكبر من عرض أصله " },
            { "propertyDescriptionOverFlowY", "إتاحة تفريغ المحتوى عندما يكون ارتفاعه أكبر من ارتفاع أصله" },
            { "propertyDescriptionFreezeVerticalHeader", "تجميد عمود المقدمة" },
            { "propertyDescriptionFreezeHorizontalHeader", "تجميد صف المقدمة" },
            { "propertyDescriptionFreezeColumnNumber", "تجميد الأعمدة الأولى" },
            { "propertyDescriptionFreezeRowNumber", "تجميد الصفوف العليا" },
            { "propertyDescriptionSubtype", "نوع فرعي من العنصر" },
            { "propertyDescriptionHighestId", "أعلى معرف مستخدم في المستند" }, };

    /**
     * Overrides the parent's getContents so that the rows of CONTENTS are what RomMessages_ar
     * exposes. No filtering, copying or locale logic happens here, so every call gives the same
     * result.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself rather than a fresh copy, so every caller gets the same
        // outer and inner arrays. Writing into a returned row would change what later calls to
        // getContents see. For example, replacing the value at index 1 of the first row would
        // change it for every later caller, and nothing here restores it.
        return CONTENTS;
    }

}
