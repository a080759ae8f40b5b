/*
 * Builds an IColumn from the content of a column-information element. Only PLIST children are
 * accepted, and each is passed to the generic properties handler to fill the column. It checks
 * neither the start tag nor the end tag, so the caller must position the reader on the element and
 * read any attributes it needs, such as COL, before calling.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IColumn;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * @cigroup ROM parser
 */
public class ColumnHandler implements IParser
{       
    public IColumn parse(IDocumentSession session, XmlReader reader)
    {

        IColumn col = (IColumn)ReportSpecFactory.getInstance().createElement(session, "wi.tag.column");
        try {
            
            IXmlNameTable nameTable = reader.getNameTable();
            Object xmlProperties   = nameTable.add("PLIST");    
        
            // The state walks the content of the element the reader is currently on; only start
            // tags are inspected.
            XmlReaderState state = new XmlReaderState(reader);
           
            while (state.next()) {
                if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                    Object name = reader.getName();  
                            
                    if (Cmp.equalsByReference(name, xmlProperties)){
                        ((DocumentSession)session).getParsers().getGenericPropertiesHandler().parseGenericProperties(session, reader, col);
                    }
                    else{
                        // Any child other than PLIST is rejected, e.g. a CELL child gives
                        // parameters {"column", "CELL"}.
                        String[] params = new String[2];
                        params[0]="column";
                        params[1]=name.toString();
                        throw new ROMException(ColumnHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);
                    }
                }
            }

            // The column is returned with the reader wherever the loop left it; no end-tag check
            // is made here.
            return col;
                    
        } catch (XmlValidationException ex) {
            // XML errors are rewrapped as failedToParse0 with "column", keeping the original as
            // the cause.
            String[] params = new String[1];
            params[0]="column";
            throw new ROMException(ex,ColumnHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, params);
        } catch (XmlException ex) {
            String[] params = new String[1];
            params[0]="column";            
            throw new ROMException(ex,ColumnHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, params);
        }
    }    
}
