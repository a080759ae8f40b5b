/*
 * Builds an XML document of data provider results in memory. Flows from DataProviderResults are
 * grouped under one DATA_PROVIDER element per provider. Each flow lists its columns with their
 * Java type names, then its rows of text values. The grouping relies on read returning the flows
 * of one provider next to each other, which it does by looping over providers and then over flow
 * indexes.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;

import java.io.StringWriter;
import java.nio.charset.Charset;

import org.eclipse.emf.ecore.EObject;

/**
 * The results of data providers as XML:
 * DATA_PROVIDERS / DATA_PROVIDER (NAME, ID) / FLOW (INDEX) / COLUMNS / COLUMN (NAME, TYPE), then
 * ROW / VALUE per row. Wrapped objects as for {@link WICsvView}.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, Integer.class, EObject.class })
public class WIDPXmlView extends AbstractCharacterView<EObject, WIDPXmlView> {

    public String getContent() {
        StringWriter out = new StringWriter();
        // The declaration is written straight to the buffer before the XmlWriter is created, and
        // it names ENCODING, the same encoding getStream uses for this view.
        out.write("<?xml version=\"1.0\" encoding=\"" + ENCODING + "\"?>");
        XmlWriter writer = new XmlWriter(out, Charset.forName(ENCODING));
        writer.startElement("DATA_PROVIDERS");
        Object current = null;
        for (DataProviderResults.Flow flow : DataProviderResults.read(getCtx(), getDoc(),
                ((Integer) getWrapped(2)).intValue(), getWrapped())) {
            // Compares by identity: a new DATA_PROVIDER element opens whenever the provider object
            // changes, and the previous one is closed first.
            if (flow.dataProvider != current) {
                if (current != null)
                    writer.endElement("DATA_PROVIDER");
                current = flow.dataProvider;
                writer.startElement("DATA_PROVIDER");
                writer.attribute("NAME", String.valueOf(flow.dataProvider.getName()));
                writer.attribute("ID", String.valueOf(flow.dataProvider.getID()));
            }
            writer.startElement("FLOW");
            writer.attribute("INDEX", String.valueOf(flow.index));
            writer.startElement("COLUMNS");
            for (int column = 0; column < flow.axis.getColumnCount(); column++) {
                Class<?> type = flow.axis.getColumnDescriptor(column).getDataType();
                writer.startElement("COLUMN");
                writer.attribute("NAME", flow.axis.getColumnDescriptor(column).getName());
                // A column with no data type is labelled String.
                writer.attribute("TYPE", type == null ? String.class.getSimpleName() : type.getSimpleName());
                writer.endElement("COLUMN");
            }
            writer.endElement("COLUMNS");
            for (String[] row : DataProviderResults.rows(flow)) {
                writer.startElement("ROW");
                for (String value : row) {
                    writer.startElement("VALUE");
                    writer.text(value);
                    writer.endElement("VALUE");
                }
                writer.endElement("ROW");
            }
            writer.endElement("FLOW");
        }
        // Closes the last open provider; when there are no flows at all, DATA_PROVIDERS stays
        // empty.
        if (current != null)
            writer.endElement("DATA_PROVIDER");
        writer.endElement("DATA_PROVIDERS");
        // Pushes anything XmlWriter may still hold into the StringWriter before the text is read.
        writer.flush();
        return out.toString();
    }
}
