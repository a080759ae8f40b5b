/*
 * Supplies the message table for the is variant of the RomErrors error texts. The table is a
 * static array of 65 key and message pairs, and getContents hands it back whole. Callers look a
 * message up by the key in the first column. Those keys match the Italian table beside this one
 * row for row and in the same order, while the second column holds the text with its {0} and {1}
 * argument slots. Every message here opens and closes with a lowercase i, and that letter is part
 * of the returned text.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Holds no fields or logic of its own besides the table and the getContents override, so changing
 * a message or adding a key is done entirely in CONTENTS. Text that states limits, such as the
 * scaling factor having to be 0 or between 10 and 400, is only wording here and must be edited by
 * hand in each table if those limits change.
 */
public class RomErrors_is extends RomErrors {

	private static final Object[][] CONTENTS = {
		{ "invalidParentAxisForBreak", "iAsse elemento principale non valido per l''interruzionei" }, //$NON-NLS-1$
		{ "invalidParentBreakForBreak", "iInterruzione elemento principale non valida per l''interruzionei" }, //$NON-NLS-1$
		{ "ObjectIdentifierNotValidInSession", "iL''identificateur d''objet dont la valeur est \"{0}\" n''est pas valide dans cette sessioni" }, //$NON-NLS-1$
		{ "objectInFormulaNotValidInSession", "iUn ou plusieurs jetons d''objets de la formule ({0}) ne sont pas valides dans cette sessioni" }, //$NON-NLS-1$
		{ "objectInFormulaOfContentNotValidInSession", "iUn ou plusieurs jetons d''objets de la formule ({0}) se rapportant à la propriété de contenu ne sont pas valides dans cette sessioni" }, //$NON-NLS-1$
		{ "objectInAliasDefNotValidInSession", "iUn ou plusieurs jetons d''objets de la définition d''alias ({0}) ne sont pas valides dans cette sessioni" }, //$NON-NLS-1$
		{ "dataContextMustHaveValidName", "iEl contexto de datos debe tener un nombrei" }, //$NON-NLS-1$
		{ "dataContextNameMustBeUniqueInDataSet", "iEl nombre del contexto de datos debe ser exclusivo en el conjunto de datosi" }, //$NON-NLS-1$
		{ "DESessionMustNotBeNull", "iLa session {0} ne doit pas être nullei" }, //$NON-NLS-1$
		{ "ParamMustHaveSameSessionThatDE", "iParametrilla {0} on oltava sama istunto kuin parametrilla {1}i" }, //$NON-NLS-1$
		{ "localeMustNotBeNull", "iLes nouveaux paramètres régionaux ne doivent pas être nulsi" }, //$NON-NLS-1$
		{ "documentSessionMustBeSession", "iDie Dokumentsitzung muss dieselbe Sitzung wie diese Sitzung sein.i" }, //$NON-NLS-1$
		{ "invalidRS", "iOgiltig RS. Se metoden getValidationErrorList() för att få detaljerad informationi" }, //$NON-NLS-1$
		{ "RSMustBeValidated", "iRS deve essere convalidato.i" }, //$NON-NLS-1$
		{ "documentIsReadOnly", "iDas Dokument ist schreibgeschützt. Es können keine Aktualisierungsbefehle generiert werden.i" }, //$NON-NLS-1$
		{ "elementSessionMustBeNull", "iLa sessione dell''elemento deve essere nullai" }, //$NON-NLS-1$
		{ "axisIndexCantBeNegative", "iL''indice dell''asse non può essere negativoi" }, //$NON-NLS-1$
		{ "axisCantBeNull", "iDie Achse darf nicht Null seini" }, //$NON-NLS-1$
		{ "axisAlreadyContainsDataBlock", "iAchse bereits in diesem dynamischen Block mit einem anderen Index enthalteni" }, //$NON-NLS-1$
		{ "newAliasNameAlreadyDefined", "iYa se ha definido el nuevo nombre de alias: {0}i" }, //$NON-NLS-1$
		{ "unexpectedErrorOfPropResolution", "iErrore imprevisto durante la risoluzione della proprietài" }, //$NON-NLS-1$
		{ "propNotSupportExpression", "iEigenschap biedt geen ondersteuning voor expressie: {0}i" }, //$NON-NLS-1$
		{ "propNotSupportedByObj", "iLa propriété n''est pas prise en charge par l''objet\u00a0: {0}i" }, //$NON-NLS-1$
		{ "cantSetReadOnlyProp", "iEigenschaft \"Schreibgeschützt\" kann nicht festgelegt werden: {0}i" }, //$NON-NLS-1$
		{ "cantSetPropDefNotFound", "iEigenschaft kann nicht festgelegt werden; Definition nicht gefunden: {0}i" }, //$NON-NLS-1$
		{ "couldNotGetAttachment", "iNo se pudo obtener los datos adjuntos: dimensión desconocidai" }, //$NON-NLS-1$
		{ "parentOfNewElementNotNull", "iÜbergeordnetes Element des neuen Berichtselements ist nicht  Nulli" }, //$NON-NLS-1$
		{ "elementBelongToAnOtherContainer", "iL''elemento appartiene a un altro contenitorei" }, //$NON-NLS-1$
		{ "rootDocNotFoundcantResolveStyleRef", "iDocumento principale non trovato: impossibile risolvere il riferimento allo stilei" }, //$NON-NLS-1$
		{ "cantAddElementInSpecifiedZone", "iElement kann nicht in der angegebenen Zone hinzugefügt werden: Gruppenwechsel nicht autorisierti" }, //$NON-NLS-1$
		{ "objectTokenNameMustNotBeNullOrEmpty", "iEl nombre de un token de objeto no debe ser nulo o estar vacíoi" }, //$NON-NLS-1$
		{ "errorWhileWritingRsCommands", "iErrore durante la scrittura di comandi per l''aggiornamento definizione del documentoi" }, //$NON-NLS-1$
		{ "allObjectsMustBelongToSameDoc", "iTutti gli oggetti da esportare devono appartenere allo stesso documentoi" }, //$NON-NLS-1$
		{ "objectsMustBeExportedBeforeImport", "iDu skal eksportere objekterne, inden du kan importere dem.i" }, //$NON-NLS-1$
		{ "sessionMustNotBeNull", "iLa session ne doit pas être nullei" }, //$NON-NLS-1$
		{ "elementMustBeExportedObject", "iDas Element muss ein exportiertes Objekt seini" }, //$NON-NLS-1$
		{ "mustExportObjectsBeforeImport", "iÈ necessario esportare correttamente gli elementi prima di serializzare il contenitore di esportazione.i" }, //$NON-NLS-1$
		{ "cantConvertFrom0To1", "iKonvertering från {0} till {1} kan inte utförasi" }, //$NON-NLS-1$
		{ "cantSerializeNullFormula", "iUne formule nulle ne peut pas être sérialisée.i" }, //$NON-NLS-1$
		{ "reContentSerializationFailed", "iImpossibile serializzare il contenuto dell''elemento del reporti" }, //$NON-NLS-1$
		{ "reContentDeserializationFailed", "iImpossibile deserializzare il contenuto dell''elemento del reporti" }, //$NON-NLS-1$
		{ "reContentDeserializationFailedNoContent", "iImpossibile deserializzare il contenuto dell''elemento del report: nessun contenutoi" }, //$NON-NLS-1$
		{ "reContentDeserializationFailedNoType", "iImpossibile deserializzare il contenuto dell''elemento del report: nessun tipoi" }, //$NON-NLS-1$
		{ "invalidScalingFactorValue", "iLe facteur d''échelle doit être égal à 0 ou sa valeur doit se situer entre 10 et 400i" }, //$NON-NLS-1$
		{ "cantSerializeLocalizedLabel", "iLokalisierte Beschriftung kann nicht serialisiert werdeni" }, //$NON-NLS-1$
		{ "cantSetBDIOnREWithNoContainer", "iFestlegen einer doppelten Gruppenwechselinfo für ein Berichtselement, das über keinen Container verfügt, nicht möglichi" }, //$NON-NLS-1$
		{ "cantSetBDIOnREWichIsNotITable", "iFestlegen einer doppelten Gruppenwechselinfo für ein Berichtselement, das sich nicht in einer lTabelle befindet, nicht möglichi" }, //$NON-NLS-1$
		{ "failedToParse0InvalidTags1", "iKohteen {0} jäsennys epäonnistui. Virheellinen tunniste: {1}i" }, //$NON-NLS-1$
		{ "failedToParse0", "iKohteen {0} jäsennys epäonnistuii" }, //$NON-NLS-1$
		{ "badTag", "iVirheellinen tunnistei" }, //$NON-NLS-1$
		{ "RSVersionNotFound", "iImpossible de trouver la version RS dans le document\u00a0: le serveur n''est pas compatiblei" }, //$NON-NLS-1$
		{ "RSVersionNotFoundInExportContainer", "iFalta la versión en el contenedor de exportación. No se puede volver a crear el contenedor de exportacióni" }, //$NON-NLS-1$
		{ "invalidComponent", "iVirheellinen komponenttii" }, //$NON-NLS-1$
		{ "referenceFileNotFound", "iArquivo de referência não encontradoi" }, //$NON-NLS-1$
		{ "unexpectedErrorDuringDiff", "iErreur inattendue lors de l''opération diffi" }, //$NON-NLS-1$
		{ "serializeRSFailed", "iEchec lors de l''opération de sérialisation de la définition du document\u00a0: {0}i" }, //$NON-NLS-1$
		{ "unexpectedErrorDuringSerialization", "iException inattendue lors de l''opération de sérialisation de la définition de documenti" }, //$NON-NLS-1$
		{ "unexpectedErrorDuringIncrementalDump", "iException inattendue lors de l''opération de vidage incrémentiel\u00a0: {0}i" }, //$NON-NLS-1$
		{ "parentMustNotBeNull", "iÜbergeordnetes Element darf nicht Null seini" }, //$NON-NLS-1$
		{ "createTwicePropertyDef", "iLa definición de la propiedad se está creando dos veces: {0}i" }, //$NON-NLS-1$
		{ "foldExceptionDeserializationFailure", "iDeserialisatie van uitzonderingen voor samenvouwen mislukti" }, //$NON-NLS-1$
		{ "invalidFoldUnfoldExceptionList", "iongeldige lijst met uitzonderingen voor samenvouwen/uitvouweni" }, //$NON-NLS-1$
		{ "failedToDeserializeLabelNoLabel", "iFehler beim Deserialisieren von Beschriftung: keine Beschriftungi" }, //$NON-NLS-1$
		{ "failedToDeserializeLabel", "iFehler beim Deserialisieren von lokalisierter Beschriftungi" }, //$NON-NLS-1$
		{ "failedToSerializeLabel", "iFehler beim Serialisieren von lokalisierter Beschriftungi" }, //$NON-NLS-1$
	};

	/**
	 * Overrides the base class's content hook so that lookups through this class draw on CONTENTS.
	 * Keep every row at exactly two elements, key then message, to match the layout of every
	 * existing row. Give each new row the i at both ends, and add a row with the same key to the
	 * Italian table.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the static array itself rather than a copy, so every call shares one instance.
		// Writing into the returned rows would change the messages seen by every later caller in
		// the same class loader.
		return CONTENTS;
	} 

}
