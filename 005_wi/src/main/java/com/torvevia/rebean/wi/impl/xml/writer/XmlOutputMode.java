/*
 * Writes its output options as one OUTPUTMODE element holding an empty OUTPUTITEM per item of each
 * option's component, with OTYPE from the item and OID counted up from 0 across all options;
 * options with 2 and 3 items get OIDs 0-1 then 2-4. Options come from a constructor, add or addAll
 * before writeXml, and an empty list gives an empty OUTPUTMODE element.
 */
package com.torvevia.rebean.wi.impl.xml.writer;

import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.xml.OutputItem;
import com.torvevia.rebean.wi.impl.xml.OutputOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class XmlOutputMode implements IXmlWriteable
{
    private final List<OutputOption> items;

    public XmlOutputMode()
    {
        this.items = new ArrayList<OutputOption>();
    }

    /**
     * Keeps the caller's list itself, so add and addAll also change that list.
     */
    public XmlOutputMode(List<OutputOption> opts)
    {
        this.items = opts;
    }

    @Override
    public void writeXml(XmlWriter writer) throws XmlException
    {
        int size = items.size();

        writer.startElement("OUTPUTMODE");

        int oid = 0;

        for (int i = 0; i < size; i++)
        {
            OutputOption entry = items.get(i);

            oid = writeOutputOptionXml(writer, entry, oid);
        }

        writer.endElement("OUTPUTMODE");
    }


    /**
     * Takes the next free OID and returns it advanced by the number of items written, which lets
     * writeXml carry numbering from one option to the next.
     */
    private int writeOutputOptionXml(XmlWriter writer, OutputOption option, int index) throws XmlException
    {
        for (OutputItem item : option.getComponent().getItems())
        {
            writer.startElement("OUTPUTITEM");
            writer.attribute(null, "OID", Integer.toString(index));
            writer.attribute(null, "OTYPE", item.getOutputItemName());
            writer.endElement("OUTPUTITEM");

            index++;
        }

        return index;
    }

    public void add(OutputOption option)
    {
        items.add(option);
    }

    public void addAll(Collection<? extends OutputOption> options)
    {
        items.addAll(options);
    }
}
