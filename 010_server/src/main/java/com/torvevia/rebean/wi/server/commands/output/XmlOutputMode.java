/*
 * Serializes a list of OutputOption requests as an OUTPUTMODE element holding one OUTPUTITEM per
 * item of each option's component. OIDs are consecutive across the whole list. Options are
 * collected through the constructors, add and addAll before writeXml is called.
 */
package com.torvevia.rebean.wi.server.commands.output;

import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The xml structure of all output items
 */
public final class XmlOutputMode implements IXmlWriteable {
	private final List<OutputOption> items;

	public XmlOutputMode() {
		items = new ArrayList<>();
	}

	/**
	 * The given list is kept, not copied, so add and addAll change the caller's list.
	 */
	public XmlOutputMode(List<OutputOption> opts) {
		items = opts;
	}

	@Override
	public void writeXml(XmlWriter writer) throws XmlException {
		final int size = items.size();
		writer.startElement("OUTPUTMODE");
		// OIDs keep counting across options: REPORT (3 items) followed by DPLIST gives OIDs 0, 1,
		// 2 and 3.
		int oid = 0;
		for (int i = 0; i < size; i++) {
			oid = writeOutputOptionXml(writer, items.get(i), oid);
		}
		writer.endElement("OUTPUTMODE");
	}

	/**
	 * Writes one OUTPUTITEM per item of the option's component, numbering them
	 * from startIndex, and returns the next free outputItemId.
	 */
	private int writeOutputOptionXml(XmlWriter writer, OutputOption option, int startIndex) throws XmlException {
		int index = startIndex;
		for (OutputItem item : option.getComponent().getItems()) {
			writer.startElement("OUTPUTITEM");
			writer.attribute(null, "OID", Integer.toString(index));
			writer.attribute(null, "OTYPE", item.getOutputItemName());

			// The same DPID is written on every item of a data-provider option.
			if (option.getDpId() != null) {
				writer.attribute(null, "DPID", option.getDpId());
			}

			writer.endElement("OUTPUTITEM");
			index++;
		}
		return index;
	}

	public void add(OutputOption o) {
		items.add(o);
	}

	public void addAll(Collection<? extends OutputOption> c) {
		items.addAll(c);
	}
}
