/*
 * Supplies Kazakh-language text for the ROM error messages as a fixed table of key and message
 * pairs, handed out through a single getContents override on a subclass of RomErrors. The table is
 * a static constant built once when the class is initialised, and every call returns that same
 * array. No lookup, formatting or fallback happens here: the caller picks a row by its key and
 * fills in any numbered placeholders such as {0} and {1} in the message. The keys are English
 * identifiers while the messages are Kazakh, so a message shown to a user can be traced back to
 * the code that raised it by its key.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Adds no fields or logic beyond the table, so supporting another language means writing a sibling
 * class whose rows use exactly the same keys.
 */
public class RomErrors_kk extends RomErrors
{
	/**
	 * Each row holds exactly two elements, the key string first and the message string second.
	 * Keys are matched exactly, case included, and their case is mixed ("DESessionMustNotBeNull"
	 * against "sessionMustNotBeNull"), so a key must be copied exactly as written. A key with no
	 * row here yields no text from this class. Messages that take arguments mark them with {0} and
	 * {1}: for example "cantConvertFrom0To1" expects two values, where the first names the object
	 * and the second names the target type. Messages with no placeholder, such as "badTag", should
	 * be given no arguments. The limits quoted inside a message, like the 10 to 400 scaling range,
	 * are only text and are not checked anywhere in this class. The comma after the last row is
	 * allowed in a Java array initialiser and adds no empty entry.
	 */
	private static final Object[][] CONTENTS =
		{
		    {
		        "invalidParentAxisForBreak", "Үзіліс үшін жарамсыз басты ось"
		    },
		    {
		        "invalidParentBreakForBreak", "Үзіліс үшін жарамсыз басты үзіліс"
		    },
		    {
		        "ObjectIdentifierNotValidInSession", "\"{0}\" мәнді нысан идентификаторы бұл сеанста жарамсыз"
		    },
		    {
		        "objectInFormulaNotValidInSession",
		        "({0}) формуласының бір немесе бірнеше нысан маркері бұл сеанста жарамсыз"
		    },
		    {
		        "objectInFormulaOfContentNotValidInSession",
		        "Мазмұн сипатындағы ({0}) формуласының бір немесе бірнеше нысан маркері бұл сеанста жарамсыз"
		    },
		    {
		        "objectInAliasDefNotValidInSession",
		        "({0}) лақап ат анықтамасының бір немесе бірнеше нысан маркері бұл сеанста жарамсыз"
		    },
		    {
		        "dataContextMustHaveValidName", "Дерек мәнмәтінінің атауы болуы керек"
		    },
		    {
		        "dataContextNameMustBeUniqueInDataSet", "Дерек мәнмәтінінің аты дерек жинағында бірегей болуы керек"
		    },
		    {
		        "DESessionMustNotBeNull", "{0} сеансы нөл мәнді болмауы керек"
		    },
		    {
		        "ParamMustHaveSameSessionThatDE", "{0} параметрінің сеансы {1} сияқты болуы керек"
		    },
		    {
		        "localeMustNotBeNull", "Жаңа тіл нұсқасы нөл мәнді болмауы керек"
		    },
		    {
		        "documentSessionMustBeSession", "Құжат сеансы осы сеанспен бірдей болуы керек."
		    },
		    {
		        "invalidRS", "Жарамсыз RS. Мәліметтерін getValidationErrorList() ішінен көріңіз"
		    },
		    {
		        "RSMustBeValidated", "RS расталуы керек!"
		    },
		    {
		        "documentIsReadOnly", "Құжат тек оқуға арналған. Жаңарту пәрмендерін жасау мүмкін емес"
		    },
		    {
		        "elementSessionMustBeNull", "Элемент сеансы нөл мәнді болуы керек"
		    },
		    {
		        "axisIndexCantBeNegative", "Ось индексі теріс мәнді болмауы керек"
		    },
		    {
		        "axisCantBeNull", "Ось нөл мәнді болмауы керек"
		    },
		    {
		        "axisAlreadyContainsDataBlock", "Ось бұл dynamicBlock ішінде басқа индекспен тұр"
		    },
		    {
		        "newAliasNameAlreadyDefined", "Жаңа лақап ат анықталып қойған: {0}"
		    },
		    {
		        "unexpectedErrorOfPropResolution", "Сипат ажыратымдылығының күтпеген қатесі"
		    },
		    {
		        "propNotSupportExpression", "Сипат мына өрнекті қолдамайды: {0}"
		    },
		    {
		        "propNotSupportedByObj", "Сипатты мына нысан қолдамайды: {0}"
		    },
		    {
		        "cantSetReadOnlyProp", "Тек оқу сипатын орнату мүмкін емес: {0}"
		    },
		    {
		        "cantSetPropDefNotFound", "Сипат орнатылмайды; анықтама табылған жоқ: {0}"
		    },
		    {
		        "couldNotGetAttachment", "Тіркеме алынған жоқ: өлшемі белгісіз"
		    },
		    {
		        "parentOfNewElementNotNull", "Жаңа есеп элементінің басты түйіні нөл мәнді емес"
		    },
		    {
		        "elementBelongToAnOtherContainer", "Элемент басқа контейнерге тиесілі"
		    },
		    {
		        "rootDocNotFoundcantResolveStyleRef", "Түбірлік құжат табылмады: стиль сілтемесін шешу мүмкін емес"
		    },
		    {
		        "cantAddElementInSpecifiedZone", "Көрсетілген аймақта элементті қосу мүмкін емес: үзіліске рұқсат жоқ"
		    },
		    {
		        "objectTokenNameMustNotBeNullOrEmpty", "Нысан маркерінің атауы нөл немесе бос мәнді болмауы керек"
		    },
		    {
		        "errorWhileWritingRsCommands", "RSCOMMANDS жазу қатесі"
		    },
		    {
		        "allObjectsMustBelongToSameDoc", "Экспортталатын барлық нысандар бір құжатқа тиесілі болуы керек"
		    },
		    {
		        "objectsMustBeExportedBeforeImport", "Нысандарды импорттау үшін, алдымен экспорттап алу керек"
		    },
		    {
		        "sessionMustNotBeNull", "Сеанс нөл мәнді болмауы керек"
		    },
		    {
		        "elementMustBeExportedObject", "Элемент экспортталған нысан болуы керек"
		    },
		    {
		        "mustExportObjectsBeforeImport",
		        "Экспорт контейнерін серияламас бұрын, элементті(терді) экспорттап алу керек."
		    },
		    {
		        "cantConvertFrom0To1", "{0} нысаны {1} болып түрленбейді"
		    },
		    {
		        "cantSerializeNullFormula", "Бос формула серияланбайды!"
		    },
		    {
		        "reContentSerializationFailed", "Есеп элементінің мазмұны серияланған жоқ"
		    },
		    {
		        "reContentDeserializationFailed", "Есеп элементінің мазмұны десерияланған жоқ"
		    },
		    {
		        "reContentDeserializationFailedNoContent", "Есеп элементінің мазмұны десерияланбады: мазмұн жоқ"
		    },
		    {
		        "reContentDeserializationFailedNoType", "Есеп элементінің мазмұны десерияланбады: түрі жоқ"
		    },
		    {
		        "invalidScalingFactorValue", "Масштабтау факторы 0-ге тең немесе 10-400 ауқымында"
		    },
		    {
		        "cantSerializeLocalizedLabel", "Аударылған белгіні сериялау мүмкін емес"
		    },
		    {
		        "cantSetBDIOnREWithNoContainer",
		        "Контейнері жоқ есеп элементі бойынша үзіліс көшірмесі туралы ақпаратты орнату мүмкін емес"
		    },
		    {
		        "cantSetBDIOnREWichIsNotITable",
		        "ITable болып табылмайтын есеп элементі бойынша үзіліс көшірмесі туралы ақпаратты орнату мүмкін емес"
		    },
		    {
		        "failedToParse0InvalidTags1", "{0} талданған жоқ. Жарамсыз тег: {1}"
		    },
		    {
		        "failedToParse0", "{0} талданған жоқ"
		    },
		    {
		        "badTag", "Тег жарамсыз"
		    },
		    {
		        "RSVersionNotFound",
		        "RS нұсқасы құжаттан табылған жоқ: сервер сәйкес келмейді"
		    },
		    {
		        "RSVersionNotFoundInExportContainer",
		        "Нұсқа экспорт контейнерінен табылған жоқ. Экспорт контейнерін қайта жасау мүмкін емес"
		    },
		    {
		        "invalidComponent", "Компонент жарамсыз"
		    },
		    {
		        "referenceFileNotFound", "Сілтеме файлы табылған жоқ"
		    },
		    {
		        "unexpectedErrorDuringDiff", "Айырмашылықты анықтау кезінде күтпеген қате шықты"
		    },
		    {
		        "serializeRSFailed", "SerializeRS орындалған жоқ: {0}"
		    },
		    {
		        "unexpectedErrorDuringSerialization", "SerializeRS барысында күтпеген ерекше жағдай орын алды"
		    },
		    {
		        "unexpectedErrorDuringIncrementalDump", "incrementalDump барысында күтпеген ерекше жағдай орын алды: {0}"
		    },
		    {
		        "parentMustNotBeNull", "Басты элемент нөл мәнді болмауы керек"
		    },
		    {
		        "createTwicePropertyDef", "Сипат анықтамасы екі рет жасалып жатыр: {0}"
		    },
		    {
		        "foldExceptionDeserializationFailure", "Бекіту ерекше жағдайлары десерияланған жоқ"
		    },
		    {
		        "invalidFoldUnfoldExceptionList", "бекіту/бекітпеу ерекше жағдайларының тізімі дұрыс емес"
		    },
		    {
		        "failedToDeserializeLabelNoLabel", "Белгі десерияланбады: белгі жоқ"
		    },
		    {
		        "failedToDeserializeLabel", "Аударылған белгі десерияланған жоқ"
		    },
		    {
		        "failedToSerializeLabel", "Аударылған белгі серияланған жоқ"
		    },
		};

	/**
	 * Overrides the RomErrors method that supplies the table of pairs. It returns the same static
	 * array on every call, with no copy made, so every caller reads one shared table.
	 */
	@Override
	public Object[][] getContents()
	{
		// Nothing is built or sorted at call time. Any change to a message or key is made in the
		// CONTENTS rows above, and it takes effect as soon as the class is next loaded.
		return CONTENTS;
	}
}
