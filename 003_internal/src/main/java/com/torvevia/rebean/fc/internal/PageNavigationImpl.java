/*
 * Tracks the current page of a report and moves it to the first, next, previous or last page, or
 * to a given number. It calls the report's HTML view request only when the local state cannot
 * answer. The state is two numbers: the current page, where -1 means the last page whose number is
 * not known yet, and the last page, where -1 means not learned yet. Each server call asks for one
 * page in Page mode. It keeps the page found when that is at least 1, and stores the last page the
 * reply reports. The moving methods also call setLastNavigationType(true) on the report.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.ExceptionInfo;
import com.torvevia.rebean.fc.internal.platformspecific.MessageID;
import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.fc.internal.platformspecific.SResourceManagement;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.NotImplementedException;
import com.torvevia.rebean.wi.PageNavigation;
import com.torvevia.rebean.wi.PaginationMode;
import com.torvevia.rebean.wi.ServerException;

import java.io.Serializable;

public class PageNavigationImpl implements PageNavigation, Serializable
{
    /**
     * Report that answers the page queries and is told about each move through
     * setLastNavigationType.
     */
    private ReportImpl m_report = null;
    /**
     * One-based current page; -1 stands for the last page before its number is known.
     */
    private int m_currentPage = 1;
    /**
     * Number of the last page, or -1 until a server reply or setToCalculated supplies it.
     */
    private int m_nLastPage = -1;
	
	/**
	 * Locale used for the localized messages of the exceptions thrown here.
	 */
	private String m_locale = null;

    private static SLogger m_logger = SLogger.getInstance(PageNavigationImpl.class.getName());
    public PageNavigationImpl(ReportImpl report, String locale)
    {
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation()");
        
        m_report = report;
        m_locale = locale;
    }
    

    public boolean isFirst()
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation.isFirst");
        // TRACE
        
        if (m_currentPage == 1)
        {
            return true;
        }
        return false;
    }


    public boolean isLast() throws ServerException, CommunicationException
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation.isLast");
        // TRACE
        
        //if current page is the last, return true
        if (m_currentPage == -1  || (m_nLastPage != -1 && m_currentPage == m_nLastPage))
            return true;
        //If current page is not last page, return false.
        if (m_currentPage != -1 && m_nLastPage != -1 && m_currentPage != m_nLastPage)
            return false;

		// Reached only when the last page is unknown and the current page is a real number. It
		// asks the server for the current page: for example, current 3 with a reply of page 3 and
		// last page 3 returns true.
		ReportImpl.GetHTMLViewInternalResult result = m_report.getHTMLViewStreamInternal(m_report.getDocument().getImageOption(), m_report.getDocument().getSDKToken(), ReportImpl.makePageRange(m_currentPage,m_report.getRID(),PaginationMode.Page, false), null, PaginationMode.Page);
        if (result.m_nPageFound >= 1)
            m_currentPage = result.m_nPageFound;

		m_nLastPage = result.m_nLastPage;
		
        return m_currentPage == m_nLastPage;
    }


    public void first() throws ServerException, CommunicationException
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation.first");
        // TRACE
		
		m_report.setLastNavigationType(true);
        m_currentPage = 1;
    }


    public boolean next() throws ServerException, CommunicationException
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation.next");
        // TRACE

		m_report.setLastNavigationType(true);
		if (m_currentPage == -1 || (m_nLastPage != -1 && m_currentPage == m_nLastPage))
		{
			return false;
		}
		else if (m_currentPage != -1 && m_nLastPage != -1)
		{    //if current page is not last page, return true, and increase the page
			// With both numbers known and the current page beyond the last, neither branch returns
			// and the server is asked instead.
			if (m_currentPage < m_nLastPage)
			{
				m_currentPage++;
				return true;
			}
		}

		// Asks for the following page. For example, at page 4 with the last page unknown, a reply
		// that finds page 5 moves to 5 and returns true, while a reply that finds page 4 keeps 4
		// and returns false.
		ReportImpl.GetHTMLViewInternalResult result = m_report.getHTMLViewStreamInternal(m_report.getDocument().getImageOption(), m_report.getDocument().getSDKToken(), ReportImpl.makePageRange(m_currentPage + 1,m_report.getRID(),PaginationMode.Page, false), null, PaginationMode.Page);
		boolean bRet = result.m_nPageFound != -1 &&  result.m_nPageFound > m_currentPage;
        if (result.m_nPageFound >= 1)
            m_currentPage = result.m_nPageFound;

		m_nLastPage = result.m_nLastPage;

        return bRet;
    }


    public boolean previous() throws ServerException, CommunicationException
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation.previous");
        // TRACE

		m_report.setLastNavigationType(true);
        // Purely local; -1 also passes this test, so from an unresolved last page it returns false
        // without moving.
        if (m_currentPage <= 1)
        {
            return false;
        }
        m_currentPage--;
        return true;
    }


    public void last() throws ServerException, CommunicationException
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation.last");
        // TRACE
		
		m_report.setLastNavigationType(true);
        // -1 stands for the last page when its number is not known yet
        if (m_nLastPage != -1)
            m_currentPage = m_nLastPage;
		else
	        m_currentPage = -1;
    }


    public int getCurrent()
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation.getCurrent");
        // TRACE

		//if the current page != -1, return it.
		if (m_currentPage != -1)
		{
            return m_currentPage;
		}
		//if we know it's the last page and the last page is not -1, return it.
		if (m_currentPage == -1 && m_nLastPage != -1)
		{
			return m_nLastPage;
		}
		//otherwise, we have to ask the server to update the m_currentPage.
		
		ReportImpl.GetHTMLViewInternalResult result = m_report.getHTMLViewStreamInternal(m_report.getDocument().getImageOption(), m_report.getDocument().getSDKToken(), ReportImpl.makePageRange(m_currentPage,m_report.getRID(),PaginationMode.Page, false), null, PaginationMode.Page);
        if (result.m_nPageFound >= 1)
            m_currentPage = result.m_nPageFound;

		m_nLastPage = result.m_nLastPage;
		
        return m_currentPage;
    }

	/**
	 * Returns the raw field, possibly -1, without logging or any server call.
	 */
	int getCurrentInternal()
	{
		return m_currentPage;
	}

	void setToCalculated(int nCurrent, int nLast)
	{
		// An unknown current page (-1) becomes 1 here, while the last page is stored as given, -1
		// included.
		m_currentPage = (nCurrent == -1 ? 1 : nCurrent);
		m_nLastPage = nLast;
	}


    public void setTo(int page) throws ServerException, CommunicationException
    {
        // Valid input is -1 (last page) or any number from 1 up; 0 and anything below -1 are
        // rejected before any server call.
        if (page < -1 || page == 0)
			throw new IndexOutOfBoundsException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_PAGE)));
		
		if (m_nLastPage == -1)
		{
			// Learns the last page by asking for the current one, which can also move
			// m_currentPage to the page the server found.
			ReportImpl.GetHTMLViewInternalResult result = m_report.getHTMLViewStreamInternal(m_report.getDocument().getImageOption(), m_report.getDocument().getSDKToken(), ReportImpl.makePageRange(m_currentPage,m_report.getRID(),PaginationMode.Page, false), null, PaginationMode.Page);
			if (result.m_nPageFound >= 1)
				m_currentPage = result.m_nPageFound;

			m_nLastPage = result.m_nLastPage;
		}

		// Example: with last page 10, setTo(12) throws while setTo(10) is accepted; if the last
		// page is still -1, no upper bound is checked.
		if (m_nLastPage != -1 && page > m_nLastPage)
			throw new IndexOutOfBoundsException(SResourceManagement.getMessage(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_INVALID_PAGE)));

		m_report.setLastNavigationType(true);
		//if we set the page to -1, it means the last page. 
		if (page == -1 && m_nLastPage != -1)
		{
			m_currentPage = m_nLastPage;
			return;
		}

		m_currentPage = page;
    }


    public void navigateToReportElement(String element, String reportLabel)
    {
        // TRACE
        if (m_logger.isInfoEnabled())
            m_logger.info("PageNavigation.navigateToReportElement");
        // TRACE
        
		ExceptionInfo expinfo = new ExceptionInfo(m_locale, MessageID.fromInt(MessageID.I_FCSDK_ERR_NOTSUPPORTED),true);
		throw new NotImplementedException(expinfo.locMessage,expinfo.locMessage,expinfo.errorCode,expinfo.fullErrorCode);
    }
}
