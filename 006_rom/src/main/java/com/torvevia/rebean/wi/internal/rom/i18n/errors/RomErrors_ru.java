/*
 * Supplies Russian wording for the ROM module's error messages as a fixed table of key and message
 * pairs. The class overrides getContents from RomErrors and hands back CONTENTS, so any code in
 * the parent that reads getContents receives these Russian pairs. Each row pairs an English key,
 * which code refers to, with the Russian message that is shown. Messages that need details carry
 * numbered placeholders, filled from arguments when the message is formatted.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Adds no fields or logic of its own beyond the table; every other behaviour is inherited from
 * RomErrors.
 */
public class RomErrors_ru extends RomErrors {

	/**
	 * @see com.torvevia.rebean.wi.internal.rom.i18n.errors.RomErrors#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy, so a caller that changes a row
		// changes it for every later call. Nothing is built per call. CONTENTS is declared below
		// this method, which is legal because the method reads it only when invoked, after the
		// class's static fields have been set.
		return CONTENTS;
	}

	/**
	 * Each inner array holds two elements, the key first and the message second. Keys differ in
	 * capitalisation, as in ObjectIdentifierNotValidInSession beside
	 * objectInFormulaNotValidInSession and DESessionMustNotBeNull beside sessionMustNotBeNull, so
	 * any code naming a key must use the exact spelling here. Placeholders are filled by position.
	 * For example, cantConvertFrom0To1 with the arguments A and B puts A at {0} and B at {1},
	 * giving "Невозможно преобразовать из A в B". In the same way, ParamMustHaveSameSessionThatDE
	 * expects the parameter first and the object it is compared with second. Messages with no
	 * placeholders, such as badTag, ignore any arguments. The escaped quotes in
	 * ObjectIdentifierNotValidInSession put literal quotation marks around the identifier value.
	 * Blank lines between rows only group related messages and have no effect on the array.
	 */
	private static final Object[][] CONTENTS = {
		{ "invalidParentAxisForBreak", "Недопустимая родительская ось для разрыва" },
		{ "invalidParentBreakForBreak", "Недопустимый родительский разрыв для разрыва" },
		{ "ObjectIdentifierNotValidInSession", "Идентификатор объекта со значением \"{0}\" недопустим в этом сеансе" },
		{ "objectInFormulaNotValidInSession", "Один или несколько маркеров объекта формулы ({0}) недопустимы в этом сеансе" },		
		{ "objectInFormulaOfContentNotValidInSession", "Один или несколько маркеров объекта формулы ({0}) свойства контента недопустимы в этом сеансе" },		
		{ "objectInAliasDefNotValidInSession", "Один или несколько маркеров объекта определения формулы ({0}) недопустимы в этом сеансе" },
		{ "dataContextMustHaveValidName", "Контекст даты должен иметь имя" },
		{ "dataContextNameMustBeUniqueInDataSet", "Имя контекста данных должно быть уникальным в наборе данных" },
		{ "DESessionMustNotBeNull", "Сеанс {0} не должен иметь пустое значение" },
		{ "ParamMustHaveSameSessionThatDE", "Параметр {0} должен иметь тот же сеанс, что и {1}" },
		{ "localeMustNotBeNull", "Новый языковой стандарт не должен иметь пустое значение" },
		{ "documentSessionMustBeSession", "Сеанс документа должен быть аналогичен этому." },
		{ "invalidRS", "Недопустимый RS. См. метод getValidationErrorList() для получения дополнительных сведений" },
		{ "RSMustBeValidated", "RS должен быть проверен!" },
		{ "documentIsReadOnly", "Документ только для чтения. Невозможно создать обновление команд" },
		{ "elementSessionMustBeNull", "Сеанс элемента должен иметь пустое значение" },
		{ "axisIndexCantBeNegative", "Индекс оси не может быть отрицательным" },
		{ "axisCantBeNull", "Ось не может иметь пустое значение" },
		{ "axisAlreadyContainsDataBlock", "Ось уже содержится в dynamicBlock с другим индексом" },
		{ "newAliasNameAlreadyDefined", "Новый псевдоним уже определен: {0}" },

		{ "unexpectedErrorOfPropResolution", "Непредвиденная ошибка разрешения свойства" },
		{ "propNotSupportExpression", "Свойство не поддерживает выражение: {0}" },
		{ "propNotSupportedByObj", "Свойство не поддерживается объектом: {0}" },
		{ "cantSetReadOnlyProp", "Невозможно установить свойство \"Только для чтения\": {0}" },
		{ "cantSetPropDefNotFound", "Невозможно установить свойство, определение не найдено: {0}" },
		{ "couldNotGetAttachment", "Не удалось получить вложение: неизвестное измерение" },
		
		{"parentOfNewElementNotNull","Родительский элемент нового отчета не имеет пустое значение"},
		{"elementBelongToAnOtherContainer","Элемент принадлежит другому контейнеру"},
		{"rootDocNotFoundcantResolveStyleRef","Корневой документ не найден: не удается разрешить ссылку на стиль"},
		{"cantAddElementInSpecifiedZone","Невозможно добавить элемент в заданной зоне: разрыв не авторизован"},
		{"objectTokenNameMustNotBeNullOrEmpty","Имя маркера объекта не должно быть пустым или иметь неопределенное значение"},
		{"errorWhileWritingRsCommands","Ошибка при написании RSCOMMANDS"},
		{"allObjectsMustBelongToSameDoc","Все объекты для экспорта должны принадлежать одному документу"},
		{"objectsMustBeExportedBeforeImport","Необходимо выполнить экспорт объектов перед их импортом"},
		{"sessionMustNotBeNull","Сеанс не должен иметь пустое значение"},
		{"elementMustBeExportedObject","Элемент должен быть экспортированным объектом"},
		
		{"mustExportObjectsBeforeImport","Необходимо успешно выполнить экспорт элементов перед сериализацией контейнера экспорта"},

		{"cantConvertFrom0To1","Невозможно преобразовать из {0} в {1}"},
		
		{"cantSerializeNullFormula","Пустая формула не может быть сериализована!"},
		
		{"reContentSerializationFailed","Сбой при сериализации содержимого элемента отчета"},
		{"reContentDeserializationFailed","Сбой при отмене сериализации содержимого элемента отчета"},
		{"reContentDeserializationFailedNoContent","Сбой при отмене сериализации содержимого элемента отчета: без содержимого"},
		{"reContentDeserializationFailedNoType","Сбой при отмене сериализации содержимого элемента отчета: без типа"},
		
		{"invalidScalingFactorValue","Коэффициент масштабирования должен быть равен 0 или находиться в диапазоне от 10 до 400"},
		
		{"cantSerializeLocalizedLabel","Невозможно сериализовать локализованную метку"},
		
		{"cantSetBDIOnREWithNoContainer","Невозможно установить сведения о дубликате разрыва на элементе отчета, не имеющем контейнер"},
		{"cantSetBDIOnREWichIsNotITable","Невозможно установить сведения о дубликате разрыва на элементе отчета, не являющемся ITable"},
		
		{"failedToParse0InvalidTags1","Сбой при выполнении синтаксического разбора {0}. Недопустимый тег: {1}"},
		
		{"failedToParse0","Сбой при выполнении синтаксического разбора {0}"},
		{"badTag", "Неверый тег"},
		{"RSVersionNotFound", "Версия RS не найдена в документе: сервер несовместим"},
		{"RSVersionNotFoundInExportContainer", "Версия не найдена в контейнере экспорта. Невозможно повторно создать контейнер экспорта"},
		{"invalidComponent","Недопустимый компонент"},
		{"referenceFileNotFound","Опорный файл не найден"},
		{"unexpectedErrorDuringDiff","Непредвиденная ошибка во время вычисления разности"},
		{"serializeRSFailed","Сбой SerializeRS: {0}"},
		{"unexpectedErrorDuringSerialization","Непредвиденное исключение во время SerializeRS"},
		{"unexpectedErrorDuringIncrementalDump","Непредвиденное исключение во время incrementalDump: {0}"},
		{"parentMustNotBeNull","Родительский элемент не должен иметь пустое значение"},
		{"createTwicePropertyDef","Определение свойства создано дважды: {0}"},
		{"foldExceptionDeserializationFailure","Сбой при отмене сериализации исключений закрепления"},
		{"invalidFoldUnfoldExceptionList","недопустимый список исключений показа/скрытия"},
		{"failedToDeserializeLabelNoLabel","Сбой при отмене сериализации метки: нет метки"},
		{"failedToDeserializeLabel","Сбой при отмене сериализации локализованной метки"},
		{"failedToSerializeLabel","Сбой при сериализации локализованной метки"},
	};

}
