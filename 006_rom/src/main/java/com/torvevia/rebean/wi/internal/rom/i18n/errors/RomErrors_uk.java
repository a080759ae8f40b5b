/*
 * Supplies the Ukrainian wording of the report object model's error messages as a table of key and
 * text pairs, which getContents hands back to the caller. The class keeps no state except one
 * static array, built once when the class is initialized and never rebuilt. The messages cover
 * sessions, axes, breaks, formulas, aliases, serialization, parsing and export containers. Several
 * messages carry numbered placeholders such as {0} and {1}, which the caller is expected to fill
 * with arguments when the message is produced.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Extends RomErrors and overrides only getContents, so every other behaviour of the bundle comes
 * from that parent class rather than from this one.
 */
public class RomErrors_uk extends RomErrors {
    /**
     * Each inner array is one row of exactly two entries: the key string first and the translated
     * message second. Keys are plain Java strings and are therefore compared character by
     * character, case included, so pairs like ObjectIdentifierNotValidInSession and
     * objectInFormulaNotValidInSession are distinct entries and must be kept exactly as spelled.
     * If these texts are formatted with java.text.MessageFormat, the doubled apostrophe in words
     * such as об''єкта prints as a single apostrophe. A lone apostrophe would instead open a
     * quoted section and leave any later {0} untouched, so new Ukrainian text needs the same
     * doubling. The final modifier fixes only the reference to this array; the rows and their
     * strings are still reachable through getContents and could be changed in place by a caller.
     */
    static final private Object[][] CONTENTS = new Object[][] {
        { "invalidParentAxisForBreak","Неприпустима батьківська вісь для розриву" },
        { "invalidParentBreakForBreak","Неприпустимий батьківський розрив для розриву" },
        { "ObjectIdentifierNotValidInSession","Ідентифікатор об''єкта зі значенням {0} неприпустимий у цьому сеансі" },
        { "objectInFormulaNotValidInSession","Один або кілька маркерів об''єкта формули ({0}) неприпустимі в цьому сеансі" },
        { "objectInFormulaOfContentNotValidInSession","Один або кілька маркерів об''єкта формули ({0}) властивості вмісту неприпустимі в цьому сеансі" },
        { "objectInAliasDefNotValidInSession","Один або кілька маркерів об''єкта визначення псевдоніма ({0}) неприпустимі в цьому сеансі" },
        { "dataContextMustHaveValidName","У контексту даних має бути ім''я" },
        { "dataContextNameMustBeUniqueInDataSet","Ім''я контексту даних має бути унікальним у наборі даних" },
        { "DESessionMustNotBeNull","Сеанс {0} не може мати пусте значення" },
        { "ParamMustHaveSameSessionThatDE","Параметр {0} має містити той самий сеанс, що й {1}" },
        { "localeMustNotBeNull","Новий мовний параметр не може мати пусте значення" },
        { "documentSessionMustBeSession","Сеанс документа має бути таким самим, як цей сеанс." },
        { "invalidRS","Неприпустимий RS. Для отримання докладної інформації див. метод getValidationErrorList()." },
        { "RSMustBeValidated","RS потрібно перевірити." },
        { "documentIsReadOnly","Документ призначено лише для читання. Не вдалося згенерувати команди оновлення." },
        { "elementSessionMustBeNull","Сеанс елемента повинен мати пусте значення" },
        { "axisIndexCantBeNegative","Значення індексу осі не може бути від''ємним" },
        { "axisCantBeNull","Вісь не може мати пусте значення" },
        { "axisAlreadyContainsDataBlock","Вісь уже міститься в цьому dynamicBlock з іншим індексом" },
        { "newAliasNameAlreadyDefined","Нове ім''я псевдоніма вже визначено: {0}" },
        { "unexpectedErrorOfPropResolution","Неочікувана помилка розширення властивості" },
        { "propNotSupportExpression","Властивість не підтримує вираз: {0}" },
        { "propNotSupportedByObj","Об''єкт не підтримує властивість: {0}" },
        { "cantSetReadOnlyProp","Не вдалося встановити властивість лише для читання: {0}" },
        { "cantSetPropDefNotFound","Не вдалося встановити властивість. Визначення не знайдено: {0}." },
        { "couldNotGetAttachment","Не вдалось отримати вкладення. Невідома величина." },
        { "parentOfNewElementNotNull","Батьківський елемент нового елемента звіту не має пустого значення" },
        { "elementBelongToAnOtherContainer","Елемент належить до іншого контейнера" },
        { "rootDocNotFoundcantResolveStyleRef","Кореневий документ не знайдено. Не вдалося вирішити конфлікт посилання на стиль." },
        { "cantAddElementInSpecifiedZone","Не вдалося додати елемент у вказану зону. Розрив не авторизовано." },
        { "objectTokenNameMustNotBeNullOrEmpty","Ім''я маркера об''єкта не може бути порожнім або мати пусте значення" },
        { "errorWhileWritingRsCommands","Помилка під час запису RSCOMMANDS" },
        { "allObjectsMustBelongToSameDoc","Усі об''єкти для експорту мають належати до одного й того самого документа" },
        { "objectsMustBeExportedBeforeImport","Перш ніж імпортувати об''єкти, потрібно їх експортувати" },
        { "sessionMustNotBeNull","Сеанс не може мати пусте значення" },
        { "elementMustBeExportedObject","Елемент має бути експортованим об''єктом" },
        { "mustExportObjectsBeforeImport","Перш ніж серіалізувати контейнер експорту, потрібно успішно експортувати елементи" },
        { "cantConvertFrom0To1","Не вдалося перетворити з {0} на {1}" },
        { "cantSerializeNullFormula","Не можна серіалізувати формулу з пустим значенням." },
        { "reContentSerializationFailed","Не вдалося серіалізувати вміст елемента звіту" },
        { "reContentDeserializationFailed","Не вдалося десеріалізувати вміст елемента звіту" },
        { "reContentDeserializationFailedNoContent","Не вдалося десеріалізувати вміст елемента звіту: немає вмісту" },
        { "reContentDeserializationFailedNoType","Не вдалося десеріалізувати вміст елемента звіту: немає типу" },
        { "invalidScalingFactorValue","Коефіцієнт масштабування має дорівнювати 0 або бути в діапазоні від 10 до 400" },
        { "cantSerializeLocalizedLabel","Не вдалося серіалізувати локалізовану позначку" },
        { "cantSetBDIOnREWithNoContainer","Не вдалося встановити дубльовану інформацію про розрив для елемента звіту, який не має контейнера" },
        { "cantSetBDIOnREWichIsNotITable","Не вдалося встановити дубльовану інформацію про розрив для елемента звіту, який не перебуває в ITable" },
        { "failedToParse0InvalidTags1","Не вдалося виконати синтаксичний аналіз {0}. Неприпустимий тег: {1}." },
        { "failedToParse0","Не вдалося виконати синтаксичний аналіз {0}" },
        { "badTag","Неприпустимий тег" },
        { "RSVersionNotFound","Версію RS не знайдено в документі. Несумісний сервер." },
        { "RSVersionNotFoundInExportContainer","Версію не знайдено в контейнері експорту. Не вдалося повторно створити контейнер експорту." },
        { "invalidComponent","Неприпустимий компонент" },
        { "referenceFileNotFound","Файл посилання не знайдено" },
        { "unexpectedErrorDuringDiff","Неочікувана помилка під час виконання diff" },
        { "serializeRSFailed","Не вдалося виконати SerializeRS: {0}" },
        { "unexpectedErrorDuringSerialization","Неочікуваний виняток під час виконання SerializeRS" },
        { "unexpectedErrorDuringIncrementalDump","Неочікуваний виняток під час виконання incrementalDump: {0}" },
        { "parentMustNotBeNull","Батьківський елемент не може мати пусте значення" },
        { "createTwicePropertyDef","Визначення властивості створено двічі: {0}" },
        { "foldExceptionDeserializationFailure","Не вдалося десеріалізувати винятки згортання" },
        { "invalidFoldUnfoldExceptionList","список неприпустимих винятків згортання або розгортання" },
        { "failedToDeserializeLabelNoLabel","Не вдалося десеріалізувати позначку. Немає позначки." },
        { "failedToDeserializeLabel","Не вдалося десеріалізувати локалізовану позначку" },
        { "failedToSerializeLabel","Не вдалося серіалізувати локалізовану позначку" }
    };
    
    /**
     * Returns the key and message table for the Ukrainian locale. The method does no lookup,
     * filtering or formatting of its own; it only exposes the static rows, in the order they are
     * written above, to whoever asks for the table.
     */
    @Override
    public Object[][] getContents() {
    // Hands out the one shared static array itself rather than a fresh copy, so every call sees
    // the same object. Any edit a caller makes to a row is therefore visible to all later calls,
    // for as long as this class stays loaded.
    return CONTENTS;
    }    
}
