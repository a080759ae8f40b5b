package com.torvevia.rebean.wi.internal.viewing.reports;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.PageNavigation;
import com.torvevia.rebean.wi.REException;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportNavigationState;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.INavigationService;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;

/**
 * Class delegating on services the operations of navigation among pages in a report.
 * 
 */
@WrapperOf(
{ IContext.class, IDocumentInstance.class, IReportNode.class })
public class WIPageNavigation extends AbstractContextedObjectWrapper<IReportNode, WIPageNavigation> implements
		PageNavigation
{
	// Both services are filled in by injection. The code never assigns them, so the null
	// initializers only satisfy the final modifier.
	@Inject
	private final IDocumentInstanceService	documentService	= null;
	@Inject
	private final INavigationService		navigationService	= null;

	/**
	 * @return identifier of the involved report
	 */
	private String getID()
	{
		return getWrapped().getID();
	}

	/*
	 * @see com.torvevia.rebean.wi.PageNavigation#first()
	 */
	public void first() throws REException
	{
		// Page indices passed to the navigation service are zero-based, so 0 is the first page.
		navigationService.navigateToReportPage(getCtx(), getDoc(), getID(), 0);
	}

	/*
	 * @see com.torvevia.rebean.wi.PageNavigation#getCurrent()
	 */
	public int getCurrent()
	{
		// The engine index is zero-based and this API is one-based. For example, engine index 2 is
		// reported as page 3.
		return getInitializedNavigationState().getCurrentPageIndex() + 1;
	}

	/*
	 * @see com.torvevia.rebean.wi.PageNavigation#isFirst()
	 */
	public boolean isFirst()
	{
		return getInitializedNavigationState().getCurrentPageIndex() == 0;
	}

	/*
	 * @see com.torvevia.rebean.wi.PageNavigation#isLast()
	 */
	public boolean isLast()
	{
		return getInitializedNavigationState().isLastPage();
	}

	/*
	 * @see com.torvevia.rebean.wi.PageNavigation#last()
	 */
	public void last() throws REException
	{
		// Sends -1 to the service instead of a page count, so this class never reads how many
		// pages exist.
		navigationService.navigateToReportPage(getCtx(), getDoc(), getID(), -1);
	}

	/*
	 * Switches the page to display a particular report element that is not on the current page.
	 * @see com.torvevia.rebean.wi.PageNavigation#navigateToReportElement(java.lang.String, java.lang.String)
	 */
	public void navigateToReportElement(String parentReference, String elementID)
	{
		navigationService.navigateToReportElement(getCtx(), getDoc(), parentReference, elementID);
	}

	/*
	 * @see com.torvevia.rebean.wi.PageNavigation#next()
	 */
	public boolean next() throws REException
	{
		IReportNavigationState state = getInitializedNavigationState();
		// On the last page this returns false and never calls the service, so the position does
		// not change.
		if (state.isLastPage())
		{
			return false;
		}
		navigationService.navigateToReportPage(getCtx(), getDoc(), getID(), state.getCurrentPageIndex() + 1);
		return true;
	}

	/*
	 * @see com.torvevia.rebean.wi.PageNavigation#previous()
	 */
	public boolean previous() throws REException
	{
		int currentPageIndeex = getInitializedNavigationState().getCurrentPageIndex();
		// On the first page (index 0) this returns false without navigating.
		if (currentPageIndeex == 0)
		{
			return false;
		}
		navigationService.navigateToReportPage(getCtx(), getDoc(), getID(), currentPageIndeex - 1);
		return true;
	}

	/*
	 * @see com.torvevia.rebean.wi.PageNavigation#setTo(int)
	 */
	public void setTo(int pageNumber) throws REException
	{
		// Old API used one-based index values while all engine managers operate
		// on zero-based ones.
		navigationService.navigateToReportPage(getCtx(), getDoc(), getID(), pageNumber - 1);
	}

	/**
	 * @return navigation state, after moving to the first page if no page was selected yet
	 */
	private IReportNavigationState getInitializedNavigationState()
	{
		IContext ctx = getCtx();
		IDocumentInstance doc = getDoc();
		IReportNavigationState result = documentService.getReportNavigationState(ctx, doc, getID());
		
		final int currentPageIndex = result.getCurrentPageIndex();
		// An index of -1 means no page has been selected yet. The report is moved to page 0 so
		// that callers always see a real page.
		if (currentPageIndex == -1)
		{
			navigationService.navigateToReportPage(ctx, doc, getID(), 0);
		}
		
		return result;
	}
}
