/*
 * Converts between a semicolon-separated text of element ids and a List of
 * ReportElementReferenceValue. createValue parses each id into a new reference object, and
 * toString writes back each reference's getId() joined by SEPARATOR. isCompatible gates which
 * objects toString joins. Non-String input to createValue is returned through an unchecked raw
 * List cast.
 */
package com.torvevia.rebean.wi.internal.rom.impl.type;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.impl.ReportElementReferenceValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListREReferenceValueDef extends ValueDef implements Serializable
{
    private static final long serialVersionUID = 1L;

    static final String SEPARATOR = ";";

    public ListREReferenceValueDef(IDocumentSession session)
    {
        super(session);
    }

    public Class<?> getType()
    {
        return String.class;
    }

    @Override
    public List<ReportElementReferenceValue> createValue(Object valueToConvert, IPropertyDef definition, IDesignElement owner)
    {

        if (valueToConvert instanceof String)
        {
            String s = (String)valueToConvert;
            List<ReportElementReferenceValue> list = new ArrayList<ReportElementReferenceValue>();
            // "4; 9" gives references built from 4 and 9, and an empty string gives an empty list.
            // An empty or non-numeric piece, as in "4;;9", throws NumberFormatException to the
            // caller.
            if (s.length() > 0)
            {
                String parts[] = s.split(SEPARATOR);// FIXME - see if we can use something else than split
                for (String id : parts)
                {
                    int idInt = Integer.parseInt(id.trim());
                    list.add(new ReportElementReferenceValue(idInt));
                }
            }
            return list;
        }
        else
        {
            return (List)valueToConvert;
        }

    }

    @Override
    public String toString(Object e)
    {
        if (isCompatible(e) && (e instanceof List))
        {
            StringBuffer sb = new StringBuffer();
            List ll = (List)e;
            for (int i = 0; i < ll.size(); i++)
            {
                // The separator is added whenever something has already been written, so
                // references with ids 4 and 9 become "4;9". An empty list gives "".
                if (sb.length() != 0)
                {
                    sb.append(SEPARATOR);
                }
                sb.append(String.valueOf(((ReportElementReferenceValue)ll.get(i)).getId()));
            }
            return sb.toString();
        }
        return e.toString();
    }

    // TODO - do we need this?
    @Override
    public boolean isCompatible(Object object)
    {
        if (object instanceof List)
        {
            if (!((List)object).isEmpty())
            {
                // Only the first element is checked, so a list that mixes types still passes.
                // toString then fails with ClassCastException at the first element that is not a
                // ReportElementReferenceValue.
                if (((List)object).get(0) instanceof ReportElementReferenceValue)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            return true;
        }
        else if (object instanceof String)
        {
            return true;
        }
        return false;
    }
}
