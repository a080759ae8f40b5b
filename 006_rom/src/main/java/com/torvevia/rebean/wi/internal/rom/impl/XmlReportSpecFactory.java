/*
 * Creates design elements from tag strings by looking each tag up in a table of implementation
 * classes built in the constructor and instantiating the class reflectively. A document element
 * receives its session through its constructor, other elements get it through setSession after a
 * no-argument construction, and with a null session none is set. Unknown tags and any reflective
 * failure yield null instead of an exception, the failures being logged at error level.
 * createSession supplies a new DocumentSession on each call.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Entry point to manage Report Spec memory model
 */
public class XmlReportSpecFactory extends ReportSpecFactory implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static transient ILogger LOGGER = LoggerFactory.getLogger(XmlReportSpecFactory.class);

	/**
	 * Maps each tag to the class createElement instantiates; each listed class needs an accessible
	 * no-argument constructor, and the document class also one taking an IDocumentSession.
	 */
	Map<String, Class<? extends DesignElement>> associationMap_ = new HashMap<String, Class<? extends DesignElement>>();

	public XmlReportSpecFactory()
	{
		super();
		// basic items
		associationMap_.put("wi.tag.document", Document.class);
		associationMap_.put("wi.tag.report", Report.class);
		associationMap_.put("wi.tag.cell", Cell.class);
		associationMap_.put("wi.tag.vtable", VTable.class);
		associationMap_.put("wi.tag.htable", HTable.class);
		associationMap_.put("wi.tag.xtable", XTable.class);
		associationMap_.put("wi.tag.section", Section.class);
		associationMap_.put("wi.tag.bag", Bag.class);
		associationMap_.put("wi.tag.wob", Wob.class);
		associationMap_.put("wi.tag.pagezone", PageZone.class);
		associationMap_.put("wi.tag.form", Form.class);
		associationMap_.put("wi.tag.styledict", StyleDict.class);
		associationMap_.put("wi.tag.pagedict", PageDict.class);
		associationMap_.put("wi.tag.break", Break.class);
		associationMap_.put("wi.tag.axis", Axis.class);
		associationMap_.put("wi.tag.page", Page.class);
		associationMap_.put("wi.tag.style", Style.class);
		associationMap_.put("wi.tag.row", Row.class);
		associationMap_.put("wi.tag.column", Column.class);
		associationMap_.put("wi.tag.alerterdict", AlerterDict.class);
		associationMap_.put("wi.tag.alerter", Alerter.class);
		associationMap_.put("wi.tag.alerteritem", AlerterItem.class);
		associationMap_.put("wi.tag.alerteractioncell", AlerterActionCell.class);
		associationMap_.put("wi.tag.alerteractionstyle", AlerterActionStyle.class);
		associationMap_.put("wi.tag.dataalerter.simplecond", DataAlerterSimpleCondition.class);
		associationMap_.put("wi.tag.dataalerter.complexcond", DataAlerterComplexCondition.class);
		associationMap_.put("wi.tag.foreignobjectdict", ForeignObjectDict.class);
		associationMap_.put("wi.tag.foreignobject", ForeignObject.class);
		associationMap_.put("wi.tag.datastore", DataStore.class);
		associationMap_.put("wi.tag.dummyobject", DummyObject.class);
		associationMap_.put("wi.tag.localizedinfo", LocalizedInfo.class);

		// dataspec
		associationMap_.put("wi.tag.datareport", DataReport.class);
		associationMap_.put("wi.tag.dataaxis", DataAxis.class);
		associationMap_.put("wi.tag.datasort", DataSort.class);
		associationMap_.put("wi.tag.emptinesscondition", DataEmptinessCondition.class);
		associationMap_.put("wi.tag.datablock", DataBlock.class);
		associationMap_.put("wi.tag.databreak", DataBreak.class);
		associationMap_.put("wi.tag.databreakcondition", DataBreakCondition.class);
		associationMap_.put("wi.tag.datafilter", DataFilter.class);
		associationMap_.put("wi.tag.datafilternode", DataFilterNode.class);
		associationMap_.put("wi.tag.datafilterleaf", DataFilterLeaf.class);
		associationMap_.put("wi.tag.dataranking", DataRanking.class);
		associationMap_.put("wi.tag.datadrillfilter", DataDrillFilter.class);
		associationMap_.put("wi.tag.alternatestyle", AlternateStyle.class);
		associationMap_.put("wi.tag.dataspec", DataSpec.class);
		associationMap_.put("wi.tag.datacontext", DataContext.class);
		associationMap_.put("wi.tag.datacontextattachment", DataContextAttachment.class);
		associationMap_.put("wi.tag.dataexpression", DataExpression.class);

		associationMap_.put("wi.tag.xelement", XElement.class);
		associationMap_.put("wi.tag.pluginfo", PluginInfo.class);
	}

	@Override
	public IDocumentSession createSession()
	{
		// Each call returns a new, independent session.
		return new DocumentSession();
	}

	/**
	 * @see ReportSpecFactory#createElement(IDocumentSession, String)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends IDesignElement> T createElement(IDocumentSession session, String tag)
	{
		// An unknown tag, or a null one since no null key is stored, returns null without logging
		// anything.
		Class<? extends DesignElement> foundClass = associationMap_.get(tag);
		if (foundClass == null)
			return null;

		// Create a new instance of the element and set its session.
		T newObject = null;
		try
		{
			// Only the document tag with a non-null session uses the session-taking constructor; a
			// document requested with a null session falls through to the no-argument path.
			// Example: wi.tag.cell with a session builds a Cell, then calls setSession on it.
			if (tag.compareTo("wi.tag.document") == 0 && session != null)
				newObject = (T) foundClass.getConstructor(IDocumentSession.class).newInstance(session);
			else if (session != null)
			{
				// The cast to T is unchecked, so a caller expecting a type the tag's class does
				// not implement gets a ClassCastException at its own call site, not here.
				newObject = (T) foundClass.newInstance();
				((DesignElement) newObject).setSession(session);
			}
			else
				newObject = (T) foundClass.newInstance();
			return newObject;
		}
		catch (InstantiationException e)
		{
			// Failures are logged with the tag and swallowed, so callers must check the result for
			// null.
			LOGGER.log(Level.ERROR, "Unable to create design element from tag: " + tag, e);
			return null;
		}
		catch (IllegalAccessException e)
		{
			LOGGER.log(Level.ERROR, "Unable to create design element from tag: " + tag, e);
			return null;
		}
		catch (IllegalArgumentException e)
		{
			LOGGER.log(Level.ERROR, "Unable to create design element from tag: " + tag, e);
			return null;
		}
		catch (SecurityException e)
		{
			LOGGER.log(Level.ERROR, "Unable to create design element from tag: " + tag, e);
			return null;
		}
		catch (InvocationTargetException e)
		{
			// Raised when the session-taking constructor itself throws; the wrapped cause travels
			// inside the logged exception.
			LOGGER.log(Level.ERROR, "Unable to create design element from tag: " + tag, e);
			return null;
		}
		catch (NoSuchMethodException e)
		{
			// Raised when the document class lacks a constructor taking an IDocumentSession.
			LOGGER.log(Level.ERROR, "Unable to create design element from tag: " + tag, e);
			return null;
		}
	}
}
