package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.exception.ReportExceptions.InvalidContainerAttachmentException;
import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;

/**
 * Detects elements attached to an element that is not in the same container (or to an element
 * that cannot be found in it) and records an {@link InvalidContainerAttachmentException} for
 * each. Nothing is repaired.
 */
public class OutOfContainerAttachmentResolver extends RSErrorResolver
{
    @Override
    public void handle(IReportElement reportElement)
    {
        if (isOutOfContainer(reportElement, IPropertiesName.H_ATTACH_TO)
            || isOutOfContainer(reportElement, IPropertiesName.V_ATTACH_TO))
        {
            addException(new InvalidContainerAttachmentException());
        }
    }

    /**
     * @return true when the element holds an attachment in the named property whose target is
     *         missing or does not share the element's parent.
     */
    static boolean isOutOfContainer(IReportElement element, String property)
    {
        IReferenceValue ref = getLocalReference(element, property);
        if (ref == null)
        {
            return false;
        }
        Object target = ref.getDesignElement();
        if (!(target instanceof IReportElement))
        {
            return true;
        }
        return ((IReportElement) target).getParentElement() != element.getParentElement();
    }
}
