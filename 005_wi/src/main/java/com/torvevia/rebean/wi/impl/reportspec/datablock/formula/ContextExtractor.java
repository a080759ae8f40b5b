package com.torvevia.rebean.wi.impl.reportspec.datablock.formula;

import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.DocumentSessionCache;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.workspace.Workspace;

/**
 * Helper class which allows to extract informations of a known context.
 * 
 * 
 */
public class ContextExtractor {
	private DocumentSessionCache cache;

	/**
	 * Create a new ContextExtractor.
	 * 
	 * @param context
	 *            SDK context.
	 * @param workspace
	 *            Workspace instance.
	 */
	public ContextExtractor(final IContext context, final Workspace workspace) {
		// Builds a fresh session and fills its cache from the context and workspace. The other
		// constructor expects the session's cache to be set up already.
		IDocumentSession session = ReportSpecFactory.getInstance().createSession();
		CacheHelper.initSessionCache(context, workspace, session);
		cache = CacheHelper.getCache(session);
	}

	/**
	 * Create a new ContextExtractor.
	 * 
	 * @param session
	 *            Document session.
	 */
	public ContextExtractor(final IDocumentSession session) {
		cache = CacheHelper.getCache(session);
	}

	/**
	 * Gets the session.
	 * 
	 * @return Session.
	 */
	public IDocumentSession getSession() {
		// All getters read from the cache's working context, so they reflect the session the cache
		// was built for.
		return cache.getCacheWorkingContext().getDocumentSession();
	}

	/**
	 * Gets the workspace.
	 * 
	 * @return Workspace.
	 */
	public Workspace getWorkspace() {
		return cache.getCacheWorkingContext().getWorkspace();
	}

	/**
	 * Gets the dictionary.
	 * 
	 * @return Dictionary.
	 */
	public Dictionary getDictionary() {
		return cache.getCacheWorkingContext().getDictionary();
	}

	/**
	 * Gets the formula for a given variable.
	 * 
	 * @param v
	 *            Variable.
	 * 
	 * @return Formula defining the variable.
	 */
	public IFormula getFormula(final Variable v) {
		// The variable definition is parsed against this extractor's session.
		return FormulaUtils.parseFormula(getSession(), v.getDefinition());
	}

	/**
	 * Gets the related object (dictionary) for a given identifier.
	 * 
	 * @param id
	 *            Identifier.
	 * 
	 * @return Related object.
	 */
	public Object getRelatedObject(final IObjectIdentifier id) {
		return cache.getRelatedObject(id);
	}
}
