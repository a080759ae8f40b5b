package com.torvevia.rebean.wi.impl.reportspec.style;

import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;

/**
 * Adds to the document's style dictionary the styles that report elements reference but the
 * dictionary does not hold (typically elements pasted from another document). A copy of the
 * referenced style is added and the element is pointed at it. A reference whose style cannot be
 * reached any more is removed, as {@link SingleStyleCleanResolver} does. Never records an
 * exception.
 */
public class StyleDictAddResolver extends RSErrorResolver
{
    @Override
    public void handle(IReportElement reportElement)
    {
        IRootContainer root = getRootContainer(reportElement);
        IStyleDict dict = root == null ? null : root.getStyleDictionary();
        if (dict == null)
        {
            return;
        }
        IReferenceValue ref = getLocalReference(reportElement, IPropertiesName.STYLE);
        if (ref == null)
        {
            return;
        }
        IStyle inDict = dict.getStyle(ref.getId().intValue());
        IDesignElement target = ref.getDesignElement();
        if (inDict != null && (target == null || target == inDict))
        {
            return;
        }
        if (target instanceof IStyle)
        {
            IStyle copy = ((IStyle) target).copy(reportElement.getSession());
            dict.addStyle(copy);
            reportElement.setPropertyByName(IPropertiesName.STYLE, copy);
        }
        else if (inDict == null)
        {
            reportElement.removePropertyByName(IPropertiesName.STYLE);
        }
    }
}
