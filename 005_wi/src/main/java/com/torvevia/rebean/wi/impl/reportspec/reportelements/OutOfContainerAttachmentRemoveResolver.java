package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IReportElement;

/**
 * Removes from the document the attachments whose target is missing or lives in another
 * container (see {@link OutOfContainerAttachmentResolver} for the check). The attachment type is
 * removed together with the reference, so the element falls back to its plain offsets. Never
 * records an exception.
 */
public class OutOfContainerAttachmentRemoveResolver extends RSErrorResolver
{
    @Override
    public void handle(IReportElement reportElement)
    {
        if (OutOfContainerAttachmentResolver.isOutOfContainer(reportElement, IPropertiesName.H_ATTACH_TO))
        {
            reportElement.removePropertyByName(IPropertiesName.H_ATTACH_TO);
            removeIfSupported(reportElement, IPropertiesName.H_ATTACH_TYPE);
        }
        if (OutOfContainerAttachmentResolver.isOutOfContainer(reportElement, IPropertiesName.V_ATTACH_TO))
        {
            reportElement.removePropertyByName(IPropertiesName.V_ATTACH_TO);
            removeIfSupported(reportElement, IPropertiesName.V_ATTACH_TYPE);
        }
    }

    private static void removeIfSupported(IReportElement element, String property)
    {
        if (element.findPropertyDefinition(property) != null)
        {
            element.removePropertyByName(property);
        }
    }
}
