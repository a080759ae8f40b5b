/*
 * Declares one lookup giving a DictionaryToolKit for a document instance; the formula test reads
 * its public dictionary field to find expressions by id.
 */
package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.DictionaryToolKit;
import com.torvevia.sdk.core.context.IContext;

/**
 * Toolbox helper working on the report dictionary.
 */
public interface IReportDictionaryHelper extends IRebeanService {

    DictionaryToolKit getDictionaryToolkit( IContext context, IDocumentInstance document );
}
