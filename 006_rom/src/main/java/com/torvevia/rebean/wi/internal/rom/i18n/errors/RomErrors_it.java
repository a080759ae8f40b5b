/*
 * Supplies the Italian message table for the RomErrors error texts and exposes it through
 * getContents. The table pairs each of 65 message keys with its Italian wording. The keys and
 * their order mirror the is table row for row, so comparing the two files line by line shows any
 * key that one table has and the other lacks. Messages that take arguments mark them with {0} and
 * {1}, which the caller fills in that order.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Holds no state besides the shared static table, and all behavior beyond choosing these texts
 * comes from RomErrors.
 */
public class RomErrors_it extends RomErrors {

	/**
	 * Rows are key then message. The key is the identifier callers pass in, so renaming it here
	 * but not in the other tables and at each lookup leaves lookups by the old key without this
	 * text, while the message wording can change freely. Apostrophes are doubled according to
	 * MessageFormat pattern rules, even in messages without arguments, so L''asse is shown as
	 * L'asse. With testo and numero, cantConvertFrom0To1 reads Impossibile convertire da testo a
	 * numero. The final row also closes the array, so appending a row needs a comma after it and
	 * the closing braces moved down.
	 */
	private static final Object[][] CONTENTS = {
		{ "invalidParentAxisForBreak", "Asse elemento principale non valido per l''interruzione" }, //$NON-NLS-1$
		{ "invalidParentBreakForBreak", "Interruzione elemento principale non valida per l''interruzione" }, //$NON-NLS-1$
		{ "ObjectIdentifierNotValidInSession", "L''identificatore oggetto con valore \"{0}\" non è valido in questa sessione" }, //$NON-NLS-1$
		{ "objectInFormulaNotValidInSession", "Uno o più token oggetto della formula ({0}) non sono validi in questa sessione" }, //$NON-NLS-1$
		{ "objectInFormulaOfContentNotValidInSession", "Uno o più token oggetto della formula ({0}) della proprietà del contenuto non sono validi in questa sessione" }, //$NON-NLS-1$
		{ "objectInAliasDefNotValidInSession", "Uno o più token oggetto della definizione alias ({0}) non sono validi in questa sessione" }, //$NON-NLS-1$
		{ "dataContextMustHaveValidName", "Il contesto dei dati deve avere un nome" }, //$NON-NLS-1$
		{ "dataContextNameMustBeUniqueInDataSet", "Il nome del contesto dei dati deve essere univoco nell''insieme di dati" }, //$NON-NLS-1$
		{ "DESessionMustNotBeNull", "La sessione {0} non deve essere nulla" }, //$NON-NLS-1$
		{ "ParamMustHaveSameSessionThatDE", "Il parametro {0} deve avere la stessa sessione di {1}" }, //$NON-NLS-1$
		{ "localeMustNotBeNull", "Le nuove impostazioni locali non devono essere nulle" }, //$NON-NLS-1$
		{ "documentSessionMustBeSession", "La sessione del documento deve essere uguale a quella corrente." }, //$NON-NLS-1$
		{ "invalidRS", "RS non valido. Consultare il metodo getValidationErrorList() per i dettagli" }, //$NON-NLS-1$
		{ "RSMustBeValidated", "RS deve essere convalidato." }, //$NON-NLS-1$
		{ "documentIsReadOnly", "Il documento è di sola lettura. Impossibile generare comandi di aggiornamento" }, //$NON-NLS-1$
		{ "elementSessionMustBeNull", "La sessione dell''elemento deve essere nulla" }, //$NON-NLS-1$
		{ "axisIndexCantBeNegative", "L''indice dell''asse non può essere negativo" }, //$NON-NLS-1$
		{ "axisCantBeNull", "L''asse non può essere nullo" }, //$NON-NLS-1$
		{ "axisAlreadyContainsDataBlock", "L''asse contiene già questo dynamicBlock con un altro indice" }, //$NON-NLS-1$
		{ "newAliasNameAlreadyDefined", "Il nuovo nome alias è già definito: {0}" }, //$NON-NLS-1$
		{ "unexpectedErrorOfPropResolution", "Errore imprevisto durante la risoluzione della proprietà" }, //$NON-NLS-1$
		{ "propNotSupportExpression", "La proprietà non supporta l''espressione: {0}" }, //$NON-NLS-1$
		{ "propNotSupportedByObj", "La proprietà non è supportata dall''oggetto: {0}" }, //$NON-NLS-1$
		{ "cantSetReadOnlyProp", "Impossibile impostare la proprietà di sola lettura: {0}" }, //$NON-NLS-1$
		{ "cantSetPropDefNotFound", "Impossibile impostare la proprietà; definizione non trovata: {0}" }, //$NON-NLS-1$
		{ "couldNotGetAttachment", "Impossibile ottenere l''allegato: dimensione sconosciuta" }, //$NON-NLS-1$
		{ "parentOfNewElementNotNull", "Elemento principale del nuovo elemento del report non nullo" }, //$NON-NLS-1$
		{ "elementBelongToAnOtherContainer", "L''elemento appartiene a un altro contenitore" }, //$NON-NLS-1$
		{ "rootDocNotFoundcantResolveStyleRef", "Documento principale non trovato: impossibile risolvere il riferimento allo stile" }, //$NON-NLS-1$
		{ "cantAddElementInSpecifiedZone", "Impossibile aggiungere elemento nella zona specificata: interruzione non autorizzata" }, //$NON-NLS-1$
		{ "objectTokenNameMustNotBeNullOrEmpty", "Il nome di un token oggetto non deve essere nullo o vuoto" }, //$NON-NLS-1$
		{ "errorWhileWritingRsCommands", "Errore durante la scrittura di comandi per l''aggiornamento definizione del documento" }, //$NON-NLS-1$
		{ "allObjectsMustBelongToSameDoc", "Tutti gli oggetti da esportare devono appartenere allo stesso documento" }, //$NON-NLS-1$
		{ "objectsMustBeExportedBeforeImport", "È necessario esportare gli oggetti prima di importarli" }, //$NON-NLS-1$
		{ "sessionMustNotBeNull", "La sessione non deve essere nulla" }, //$NON-NLS-1$
		{ "elementMustBeExportedObject", "L''elemento deve essere un oggetto esportato" }, //$NON-NLS-1$
		{ "mustExportObjectsBeforeImport", "È necessario esportare correttamente gli elementi prima di serializzare il contenitore di esportazione." }, //$NON-NLS-1$
		{ "cantConvertFrom0To1", "Impossibile convertire da {0} a {1}" }, //$NON-NLS-1$
		{ "cantSerializeNullFormula", "Impossibile serializzare la formula nulla" }, //$NON-NLS-1$
		{ "reContentSerializationFailed", "Impossibile serializzare il contenuto dell''elemento del report" }, //$NON-NLS-1$
		{ "reContentDeserializationFailed", "Impossibile deserializzare il contenuto dell''elemento del report" }, //$NON-NLS-1$
		{ "reContentDeserializationFailedNoContent", "Impossibile deserializzare il contenuto dell''elemento del report: nessun contenuto" }, //$NON-NLS-1$
		{ "reContentDeserializationFailedNoType", "Impossibile deserializzare il contenuto dell''elemento del report: nessun tipo" }, //$NON-NLS-1$
		{ "invalidScalingFactorValue", "Il fattore di scala deve essere uguale a 0 o compreso in un intervallo tra 10 e 400" }, //$NON-NLS-1$
		{ "cantSerializeLocalizedLabel", "Impossibile serializzare etichetta localizzata" }, //$NON-NLS-1$
		{ "cantSetBDIOnREWithNoContainer", "Impossibile impostare informazioni duplicate di interruzione in un elemento del report che non dispone di contenitori" }, //$NON-NLS-1$
		{ "cantSetBDIOnREWichIsNotITable", "Impossibile impostare informazioni duplicate di interruzione in un elemento del report non contenuto in una ITable" }, //$NON-NLS-1$
		{ "failedToParse0InvalidTags1", "Impossibile analizzare {0}. Tag non valido: {1}" }, //$NON-NLS-1$
		{ "failedToParse0", "Impossibile analizzare {0}" }, //$NON-NLS-1$
		{ "badTag", "Tag non valido" }, //$NON-NLS-1$
		{ "RSVersionNotFound", "Versione RS non trovata nel documento: server non compatibile" }, //$NON-NLS-1$
		{ "RSVersionNotFoundInExportContainer", "Versione non trovata nel contenitore di esportazione. Impossibile ricreare il contenitore di esportazione" }, //$NON-NLS-1$
		{ "invalidComponent", "Componente non valido" }, //$NON-NLS-1$
		{ "referenceFileNotFound", "File di riferimento non trovato" }, //$NON-NLS-1$
		{ "unexpectedErrorDuringDiff", "Errore imprevisto durante diff" }, //$NON-NLS-1$
		{ "serializeRSFailed", "Serializzazione definizione del documento non riuscita: {0}" }, //$NON-NLS-1$
		{ "unexpectedErrorDuringSerialization", "Eccezione imprevista durante la serializzazione definizione del documento" }, //$NON-NLS-1$
		{ "unexpectedErrorDuringIncrementalDump", "Eccezione imprevista durante il backup incrementale: {0}" }, //$NON-NLS-1$
		{ "parentMustNotBeNull", "L''elemento principale non deve essere nullo" }, //$NON-NLS-1$
		{ "createTwicePropertyDef", "La definizione della proprietà è stata creata due volte: {0}" }, //$NON-NLS-1$
		{ "foldExceptionDeserializationFailure", "Impossibile deserializzare le eccezioni di raggruppamento" }, //$NON-NLS-1$
		{ "invalidFoldUnfoldExceptionList", "elenco di eccezioni di raggruppamento/separazione non valido" }, //$NON-NLS-1$
		{ "failedToDeserializeLabelNoLabel", "Impossibile deserializzare l''etichetta: nessuna etichetta" }, //$NON-NLS-1$
		{ "failedToDeserializeLabel", "Impossibile deserializzare l''etichetta localizzata" }, //$NON-NLS-1$
		{ "failedToSerializeLabel", "Impossibile serializzare l''etichetta localizzata" } }; //$NON-NLS-1$

	/**
	 * Overriding this hook is what makes the Italian table reachable. The method has no locale
	 * logic and returns the same value on every call.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy. A caller that modified a
		// returned row would alter the Italian text for every later lookup in the same class
		// loader.
		return CONTENTS;
	} 

}
