package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.exception.ReportExceptions.CircularAttachmentException;
import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IReportElement;

import java.util.HashSet;
import java.util.Set;

/**
 * Detects attachment loops (A attached to B attached to A, in the same direction) and records a
 * {@link CircularAttachmentException} for each element found on such a loop. Nothing is repaired.
 */
public class LoopAttachmentResolver extends RSErrorResolver
{
    @Override
    public void handle(IReportElement reportElement)
    {
        if (isOnLoop(reportElement, true) || isOnLoop(reportElement, false))
        {
            addException(new CircularAttachmentException());
        }
    }

    /**
     * Follows the attachments of one direction from element and tells whether the walk comes back
     * to element.
     */
    static boolean isOnLoop(IReportElement element, boolean horizontal)
    {
        Set<IReportElement> seen = new HashSet<IReportElement>();
        IReportElement current = next(element, horizontal);
        while (current != null)
        {
            if (current == element)
            {
                return true;
            }
            if (!seen.add(current))
            {
                // a loop that does not go through element: reported when its own members are
                // visited
                return false;
            }
            current = next(current, horizontal);
        }
        return false;
    }

    private static IReportElement next(IReportElement element, boolean horizontal)
    {
        return horizontal ? AttachmentHelper.getHorizontalAttachment(element)
            : AttachmentHelper.getVerticalAttachment(element);
    }
}
