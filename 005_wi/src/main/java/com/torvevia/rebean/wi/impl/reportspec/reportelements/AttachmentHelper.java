package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;

/**
 * Reads and writes the attachment properties ("v-attach-to" and "h-attach-to") of a ROM report
 * element. An attachment is stored as a reference value to the anchor element, which must live in
 * the same container.
 */
public final class AttachmentHelper
{
    private AttachmentHelper()
    {
    }

    /**
     * @return the element this one is attached to vertically, or null when there is none (also
     *         when element is null or the reference cannot be resolved).
     */
    public static IReportElement getVerticalAttachment(IReportElement element)
    {
        return getAttachment(element, IPropertiesName.V_ATTACH_TO);
    }

    /**
     * @return the element this one is attached to horizontally, or null when there is none.
     */
    public static IReportElement getHorizontalAttachment(IReportElement element)
    {
        return getAttachment(element, IPropertiesName.H_ATTACH_TO);
    }

    /**
     * Sets the vertical anchor. A null anchor removes the attachment.
     */
    public static void setVerticalAttachment(IReportElement element, IReportElement anchor)
    {
        setAttachment(element, IPropertiesName.V_ATTACH_TO, anchor);
    }

    /**
     * Sets the horizontal anchor. A null anchor removes the attachment.
     */
    public static void setHorizontalAttachment(IReportElement element, IReportElement anchor)
    {
        setAttachment(element, IPropertiesName.H_ATTACH_TO, anchor);
    }

    private static IReportElement getAttachment(IReportElement element, String property)
    {
        if (element == null || element.findPropertyDefinition(property) == null)
        {
            return null;
        }
        IPropertyValue value = element.getPropertyByName(property);
        if (value == null || !(value.getValue() instanceof IReferenceValue))
        {
            return null;
        }
        IDesignElement target = ((IReferenceValue) value.getValue()).getDesignElement();
        return target instanceof IReportElement ? (IReportElement) target : null;
    }

    private static void setAttachment(IReportElement element, String property, IReportElement anchor)
    {
        if (anchor == null)
        {
            element.removePropertyByName(property);
        }
        else
        {
            element.setPropertyByName(property, anchor);
        }
    }
}
