/*
 * Provides Japanese text for the error messages of the rom package as a fixed table of key/message
 * pairs, which getContents hands to the RomErrors base type. Each row pairs an English key with
 * its Japanese text, and some texts hold positional placeholders such as {0} and {1} that are
 * filled with caller-supplied values when a message is built. The table is built once, when the
 * class is initialized, and is not changed by this code afterwards.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * This class holds all Japanese messages for the package {@link com.torvevia.rebean.wi.internal.rom}
 */
public class RomErrors_ja extends RomErrors {

	/**
	 * Each inner array has exactly two cells: the key at index 0 and the Japanese message at index
	 * 1. Keys are matched as exact, case-sensitive strings, so "sessionMustNotBeNull" and
	 * "DESessionMustNotBeNull" are separate entries with separate texts. The same holds for
	 * "objectsMustBeExportedBeforeImport" and "mustExportObjectsBeforeImport". A placeholder index
	 * refers to the argument at that position, so for "cantConvertFrom0To1" the arguments "A" and
	 * "B" give "A から B に変換できません". The trailing comments name what each placeholder is expected to
	 * hold. Text such as the 0 or 10 to 400 range in "invalidScalingFactorValue" is only message
	 * wording; no range check is made here. A new key needs a matching row in the other language
	 * tables of RomErrors, or it will have no Japanese text.
	 */
	private static final Object[][] CONTENTS = {

			{ "invalidParentAxisForBreak", "ブレークの無効な親軸" },
			{ "invalidParentBreakForBreak", "ブレークの無効な親ブレーク" },
			{ "ObjectIdentifierNotValidInSession",
					"値 \"{0}\" のオブジェクト ID はこのセッションでは無効です" }, // {0} ObjectIdentifier
																									// value
			{ "objectInFormulaNotValidInSession",
					"式 ({0}) の 1 つ以上のオブジェクトトークンがこのセッションで無効です" }, // {0} formula
			{ "objectInFormulaOfContentNotValidInSession",
					"コンテンツプロパティの式 ({0}) の 1 つ以上のオブジェクトトークンがこのセッションで無効です" }, // {0} formula
			{ "objectInAliasDefNotValidInSession",
					"エイリアス定義 ({0}) の 1 つ以上のオブジェクトトークンがこのセッションで無効です" },{ "dataContextMustHaveValidName", "データコンテキストには名前が必要です" },
			{ "dataContextNameMustBeUniqueInDataSet", "データコンテキストの名前はデータセット内で一意にする必要があります" },
			{ "DESessionMustNotBeNull", "{0} セッションを NULL にすることはできません" }, // {0} rebean object
																								// interface

			{ "ParamMustHaveSameSessionThatDE", "{0} パラメータには {1} と同じセッションが必要です" }, // {0} name
																													// of
																													// param
																													// /
																													// {1}
																													// rebean
																													// object
																													// interface
			{ "localeMustNotBeNull", "新しいロケールを NULL にすることはできません" },
			{ "documentSessionMustBeSession",
					"ドキュメントセッションは、このセッションと同じセッションにする必要があります。" },

			{ "invalidRS", "無効な RS です。詳細については getValidationErrorList() メソッドを参照してください" },
			{ "RSMustBeValidated", "RS を検証する必要があります。" },
			{ "documentIsReadOnly", "このドキュメントは読み取り専用です。更新コマンドを生成することはできません" },
			{ "elementSessionMustBeNull", "要素セッションは NULL にする必要があります" },
			{ "axisIndexCantBeNegative", "軸インデックスに負の値を使用することはできません" },
			{ "axisCantBeNull", "軸を NULL にすることはできません" },
			{ "axisAlreadyContainsDataBlock",
					"軸にはすでに、この動的ブロックが別のインデックスとともに含まれています" },
			{ "newAliasNameAlreadyDefined", "新しいエイリアス名はすでに定義済みです: {0}" }, // {0} alias name
			{ "unexpectedErrorOfPropResolution", "予期しないプロパティ解決エラー" },
			{ "propNotSupportExpression", "プロパティは式をサポートしません: {0}" },
			{ "propNotSupportedByObj", "プロパティはオブジェクトでサポートされていません: {0}" },
			{ "cantSetReadOnlyProp", "読み取り専用プロパティを設定できません: {0}" },
			{ "cantSetPropDefNotFound", "プロパティを設定できません。定義が見つかりません: {0}" },
			{ "couldNotGetAttachment", "添付ファイルを取得できませんでした: 不明なディメンション" },
			{ "parentOfNewElementNotNull", "新しいレポート要素の親が NULL ではありません" },
			{ "elementBelongToAnOtherContainer", "要素は他のコンテナに属しています" },
			{ "rootDocNotFoundcantResolveStyleRef",
					"ルートドキュメントが見つかりません: スタイル参照を解決できません" },
			{ "cantAddElementInSpecifiedZone", "指定したゾーンに要素を追加できません: ブレークが許可されていません" },
			{ "objectTokenNameMustNotBeNullOrEmpty",
					"オブジェクトトークンの名前を NULL または空にすることはできません" },
			{ "errorWhileWritingRsCommands", "RSCOMMANDS の書き込み中にエラーが発生しました" },
			{ "allObjectsMustBelongToSameDoc",
					"エクスポートするすべてのオブジェクトが同じドキュメントに属している必要があります" },
			{ "objectsMustBeExportedBeforeImport",
					"オブジェクトをインポートする前にエクスポートする必要があります" },
			{ "sessionMustNotBeNull", "セッションを NULL にすることはできません" },
			{ "elementMustBeExportedObject",
					"要素はエクスポートされたオブジェクトである必要があります" },
			{ "mustExportObjectsBeforeImport",
					"エクスポートコンテナをシリアル化する前に要素を正常にエクスポートする必要があります" },
			{ "cantConvertFrom0To1", "{0} から {1} に変換できません" },
			{ "cantSerializeNullFormula", "NULL 式をシリアル化することはできません。" },
			{ "reContentSerializationFailed",
					"レポート要素のコンテンツのシリアル化に失敗しました" },
			{ "reContentDeserializationFailed",
					"レポート要素のコンテンツの非シリアル化に失敗しました" },
			{ "reContentDeserializationFailedNoContent",
					"レポート要素のコンテンツの非シリアル化に失敗しました: 内容がありません" },
			{ "reContentDeserializationFailedNoType",
					"レポート要素のコンテンツの非シリアル化に失敗しました: タイプがありません" },
			{ "invalidScalingFactorValue",
					"スケール係数は 0、または 10 ～ 400 の範囲で設定する必要があります" },
			{ "cantSerializeLocalizedLabel",
					"ローカライズされたラベルをシリアル化できません" },
			{ "cantSetBDIOnREWithNoContainer",
					"コンテナを持たないレポート要素でブレーク重複情報を設定することはできません" },
			{ "cantSetBDIOnREWichIsNotITable",
					"I テーブル内にないレポート要素でブレーク重複情報を設定することはできません" },
			{ "failedToParse0InvalidTags1", "{0} の解析に失敗しました。無効なタグ: {1}" },
			{ "failedToParse0", "{0} の解析に失敗しました" }, { "badTag", "不正なタグ" },
			{ "RSVersionNotFound",
					"ドキュメントに RS バージョンがありません。サーバに互換性がありません" },
			{ "RSVersionNotFoundInExportContainer",
					"エクスポートコンテナにバージョンがありません。エクスポートコンテナを再作成できません" },
			{ "invalidComponent", "無効なコンポーネント" },
			{ "referenceFileNotFound", "参照ファイルが見つかりません" },
			{ "unexpectedErrorDuringDiff", "diff の実行中に予期しないエラーが発生しました" },
			{ "serializeRSFailed", "SerializeRS が失敗しました: {0}" },
			{ "unexpectedErrorDuringSerialization",
					"SerializeRS の実行中に予期しない例外が発生しました" },
			{ "unexpectedErrorDuringIncrementalDump",
					"incrementalDump の実行中に予期しない例外が発生しました: {0}" },
			{ "parentMustNotBeNull", "親は NULL にすることはできません" },
			{ "createTwicePropertyDef",
					"プロパティ定義が 2 回作成されています: {0}" },
			{ "foldExceptionDeserializationFailure",
					"折りたたみ例外の非シリアル化に失敗しました" },
			{ "invalidFoldUnfoldExceptionList",
					"折りたたみ/展開例外リストが無効です" },
			{ "failedToDeserializeLabelNoLabel",
					"ラベルの非シリアル化に失敗しました。ラベルがありません" },
			{ "failedToDeserializeLabel",
					"ローカライズされたラベルの非シリアル化に失敗しました" },
			{ "failedToSerializeLabel",
					"ローカライズされたラベルのシリアル化に失敗しました" }

	};

	/**
	 * Overrides the base type's accessor so that lookups through RomErrors_ja read this Japanese
	 * table.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself rather than a copy. Every call therefore sees the same
		// rows, and a change made to an element by a caller would show up in all later calls.
		return CONTENTS;
	}
}
