/*
 * Writes data provider results as CSV text. DataProviderResults.read picks the flows from the flow
 * index and the wrapped data provider or workspace. Each flow gives a header line of column names,
 * then one line per row, and flows follow one another with no blank line between them. The
 * separator, delimiter, line end and charset can be changed before the content is read; the
 * charset also drives getStream through the overridden getEncoding.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.CSVView;
import com.torvevia.rebean.wi.exception.CommunicationExceptions;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.eclipse.emf.ecore.EObject;

/**
 * The results of data providers as CSV: per flow, a line of column names, then a line per row.
 * Wrapped objects: the context, the document, the flow index (-1 for every flow) and the data
 * provider, or the workspace for every data provider.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, Integer.class, EObject.class })
public class WICsvView extends AbstractCharacterView<EObject, WICsvView> implements CSVView {

    // Defaults: a semicolon between columns, a double quote around each value, CRLF at each line
    // end, and UTF-8.
    private String columnSeparator = ";";
    private String charDelimiter = "\"";
    private String endOfLine = "\r\n";
    private String charset = ENCODING;

    public String getColumnSeparator() {
        return columnSeparator;
    }

    public void setColumnSeparator(String separator) {
        this.columnSeparator = separator;
    }

    public String getCharDelimiter() {
        return charDelimiter;
    }

    public void setCharDelimiter(String charDelimiter) {
        this.charDelimiter = charDelimiter;
    }

    public String getEndOfLine() {
        return endOfLine;
    }

    public void setEndOfLine(String endOfLine) {
        this.endOfLine = endOfLine;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public String getEncoding() {
        // Returns the settable charset rather than the fixed ENCODING, so getStream encodes in
        // whatever charset was set.
        return charset;
    }

    public String getContent() {
        StringWriter writer = new StringWriter();
        getContent(writer);
        return writer.toString();
    }

    public void getContent(Writer writer) {
        try {
            for (DataProviderResults.Flow flow : DataProviderResults.read(getCtx(), getDoc(),
                    ((Integer) getWrapped(2)).intValue(), getWrapped())) {
                String[] names = new String[flow.axis.getColumnCount()];
                for (int column = 0; column < names.length; column++) {
                    names[column] = flow.axis.getColumnDescriptor(column).getName();
                }
                writeLine(writer, names);
                for (String[] row : DataProviderResults.rows(flow)) {
                    writeLine(writer, row);
                }
            }
            // Flushes the caller's writer but does not close it.
            writer.flush();
        } catch (IOException e) {
            throw ExceptionBuilder.make(CommunicationExceptions.InvalidServerResponseException.class, e);
        }
    }

    // Each value is put between delimiters, a delimiter inside it doubled.
    private void writeLine(Writer writer, String[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                writer.write(columnSeparator);
            // A null value is written as an empty field.
            String value = values[i] == null ? "" : values[i];
            // With the default delimiter, the value a"b is written as "a""b". A null or empty
            // delimiter writes values bare, leaving any separator inside them as it is.
            if (charDelimiter != null && charDelimiter.length() > 0)
                value = charDelimiter + value.replace(charDelimiter, charDelimiter + charDelimiter) + charDelimiter;
            writer.write(value);
        }
        // The line end is written even when values is empty, which gives an empty line.
        writer.write(endOfLine);
    }
}
