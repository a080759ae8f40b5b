/*
 * Computes a report's page count by moving its page navigation to the last page, reading the
 * current page number there, and moving back to the saved page. The navigation object comes from
 * the report passed at construction, so this changes and then restores shared navigation state.
 */
package com.torvevia.rebean.fc.internal;

import com.torvevia.rebean.fc.internal.platformspecific.SLogger;
import com.torvevia.rebean.wi.CommunicationException;
import com.torvevia.rebean.wi.PageNavigation;
import com.torvevia.rebean.wi.ReportInfo;
import com.torvevia.rebean.wi.ServerException;

import java.io.Serializable;

public class ReportInfoImpl implements ReportInfo, Serializable {
	private static SLogger m_logger = SLogger.getInstance(
	    ReportInfoImpl.class.getName());


    ReportImpl m_report = null;


    public ReportInfoImpl (ReportImpl report) {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("ReportInfo()");
		}

        m_report = report;
    }


    public int getNumberOfPages() throws ServerException, CommunicationException {
		if (m_logger.isInfoEnabled())
		{
			m_logger.info("ReportInfo.getNumberOfPages");
		}

        PageNavigation pageNavigation = m_report.getPageNavigation();

        // save current page
        int currentPageIndex = pageNavigation.getCurrent();

        // The declared ServerException and CommunicationException can only come from these
        // navigation calls.
        pageNavigation.last(); // call this in order to get the endpage

        // get last page (number of pages)
        int numberOfPages = pageNavigation.getCurrent();

        // set back the page
        pageNavigation.setTo(currentPageIndex);

        // The current page number read after last() is what is returned as the page count.
        return numberOfPages;
    }
}
