package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.wi.exception.ReportExceptions.AlerterNotInDictionaryException;
import com.torvevia.rebean.wi.impl.reportspec.visitor.RSErrorResolver;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertiesName;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds to the document's alerter dictionary the alerters that report elements reference but the
 * dictionary does not hold (typically elements pasted from another document, whose references
 * still point to the source alerters). A copy of the referenced alerter is added and the element
 * is pointed at it. A reference whose alerter cannot be reached any more is recorded as an
 * {@link AlerterNotInDictionaryException}.
 */
public class AlerterDictResolver extends RSErrorResolver
{
    @Override
    public void handle(IReportElement reportElement)
    {
        IRootContainer root = getRootContainer(reportElement);
        IAlerterDict dict = root == null ? null : root.getAlerterDict();
        if (dict == null)
        {
            return;
        }
        List<IReferenceValue> refs = getLocalReferences(reportElement, IPropertiesName.ALERTERS);
        if (refs.isEmpty())
        {
            return;
        }
        List<Integer> ids = new ArrayList<Integer>(refs.size());
        boolean changed = false;
        for (IReferenceValue ref : refs)
        {
            int id = ref.getId() == null ? 0 : ref.getId().intValue();
            IAlerter inDict = dict.getAlerterByID(id);
            IDesignElement target = ref.getDesignElement();
            if (inDict != null && (target == null || target == inDict))
            {
                ids.add(Integer.valueOf(id));
                continue;
            }
            if (target instanceof IAlerter)
            {
                IAlerter copy = ((IAlerter) target).copy(reportElement.getSession());
                dict.addAlerter(copy);
                ids.add(Integer.valueOf(copy.getID()));
                changed = true;
            }
            else
            {
                addException(new AlerterNotInDictionaryException());
                ids.add(Integer.valueOf(id));
            }
        }
        if (changed)
        {
            reportElement.setAlertersID(ids);
        }
    }
}
