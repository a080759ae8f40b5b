/*
 * Switches off a document's "autosynchro" property while an instance is alive. The constructor
 * reads the property and sets it to false if it was true, and close sets it back to true only in
 * that case. Each read and write goes through the document-instance service from ServiceProvider.
 */
package com.torvevia.rebean.wi.app.changesource;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.context.IContext;

import java.util.Properties;

/**
 * A subclass must call close when it is done; otherwise a document whose property was true is left
 * set to false.
 */
public abstract class WithoutAutoMerge {
	//-----------------------------------------------------------------------
	protected final IContext			 ctx;
	protected final IDocumentInstance doc;
	/**
	 * Records the state at construction so that close never turns the property on for a document
	 * where it was absent or false.
	 */
	private   final boolean		   autoMergePreviousValue;
	//-----------------------------------------------------------------------
	private final static String autoMergeKey = "autosynchro";
	//-----------------------------------------------------------------------
	WithoutAutoMerge (IContext ctx, IDocumentInstance doc) {
		this.ctx = ctx;
		this.doc = doc;
		this.autoMergePreviousValue = getAutoMerge (ctx, doc);
		if (autoMergePreviousValue)
			setAutoMerge (ctx, doc, false);
	}
	//-----------------------------------------------------------------------
	public final IContext getContext () {
		return ctx;
	}
	public final IDocumentInstance getDocument () {
		return doc;
	}
	//-----------------------------------------------------------------------
	public void close () {
		if (autoMergePreviousValue)
			setAutoMerge (ctx, doc, true);
	}
	//-----------------------------------------------------------------------
	//-----------------------------------------------------------------------
	private static Properties getDocumentProperties (IContext ctx, IDocumentInstance doc) {
		IDocumentInstanceService docInstanceService = ServiceProvider.getDocumentInstanceService ();
		return docInstanceService.getDocumentProperties (ctx, doc);
	}
	private static void setDocumentProperties (IContext ctx, IDocumentInstance doc, Properties props) {
		IDocumentInstanceService docInstanceService = ServiceProvider.getDocumentInstanceService ();
		docInstanceService.setDocumentProperties (ctx, doc, props);
	}
	private static String getDocumentProperty (IContext ctx, IDocumentInstance doc, String key) {
		Properties props = getDocumentProperties (ctx, doc);
		// Uses get rather than getProperty, so the Properties defaults are not consulted.
		return (String) props.get (key);
	}
	private static void setDocumentProperty (IContext ctx, IDocumentInstance doc, String key, String value) {
		// Fetches all properties, changes one key and writes the full set back.
		Properties props = getDocumentProperties (ctx, doc);
		props.put (key, value);
		setDocumentProperties (ctx, doc, props);
	}
	private static boolean getAutoMerge (IContext ctx, IDocumentInstance doc) {
		String value = getDocumentProperty (ctx, doc, autoMergeKey);
		// Boolean.valueOf returns true only for "true" in any letter case; a missing property or
		// any other text counts as false.
		return Boolean.valueOf (value);	
	}
	private static void setAutoMerge (IContext ctx, IDocumentInstance doc, boolean value) {
		String v = Boolean.toString (value);
		setDocumentProperty (ctx, doc, autoMergeKey, v);
	}
}
