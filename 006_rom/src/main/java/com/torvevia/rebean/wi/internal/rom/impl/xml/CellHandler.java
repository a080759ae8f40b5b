/*
 * Parses one CELL element into an ICell. Attributes go through the shared report-element attribute
 * handler. Each PLIST child then goes to the generic properties handler and each DATA_BLOCK child
 * to the data block handler. Any other child tag ends parsing with a ROMException naming "cell"
 * and the tag.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;

/**
 * @cigroup ROM parser
 */
public class CellHandler implements IParser
{       
    public ICell parse(IDocumentSession session, XmlReader reader)
    {

        String tag = "CELL";
        ICell cell = (ICell)ReportSpecFactory.getInstance().createElement(session, "wi.tag.cell");
        try {
            // The reader must be on the opening CELL tag, because parseAttributes reads the cell's
            // attributes from that start tag.
            reader.require(XmlEventType.START_ELEMENT, null, tag);
            // Parse attributes.
            ((DocumentSession)session).getParsers().getReportElementTypeHandler().parseAttributes(session, reader, cell);
            
            // Parse sub-elements
            IXmlNameTable nameTable = reader.getNameTable();
            // Added to the reader's name table so the loop can match child names by reference.
            Object xmlDataBlock = nameTable.add("DATA_BLOCK");
            Object xmlProperties        = nameTable.add("PLIST");    
        
            XmlReaderState state = new XmlReaderState(reader);
           
            while (state.next()) {
                if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                    Object name = reader.getName();  
                                            
                    if (Cmp.equalsByReference(name, xmlProperties)){
                        ((DocumentSession)session).getParsers().getGenericPropertiesHandler().parseGenericProperties(session, reader, cell);
                    }
                    else if (Cmp.equalsByReference(name, xmlDataBlock)){
                        // A later DATA_BLOCK replaces an earlier one through setDataBlock; a null
                        // result from the handler leaves the current data block untouched.
                        IDataBlock dataBlock =((DocumentSession)session).getParsers().getDataBlockHandler().parse(session, reader);

                        if (dataBlock != null){
                            cell.setDataBlock(dataBlock);
                        }                
                    }
                    else{
                        // For example, a TEXT child produces parameters {"cell", "TEXT"} for
                        // failedToParse0InvalidTags1.
                        String[] params = new String[2];
                        params[0]="cell";
                        params[1]=name.toString();
                        throw new ROMException(CellHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);                      
                    }
                }
            }
            
            // No readToEndElement precedes this check, so the reader must already be on the
            // closing CELL tag when the child loop ends, or require fails.
            reader.require(XmlEventType.END_ELEMENT, null, tag);
            return cell;
                    
        } catch (XmlValidationException ex) {
            // Reader errors are rewrapped with failedToParse0 and "cell", keeping the original
            // exception as the cause.
            String[] params = new String[1];
            params[0]="cell";
            throw new ROMException(ex,CellHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, params);
        } catch (XmlException ex) {
            String[] params = new String[1];
            params[0]="cell";            
            throw new ROMException(ex,CellHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, params);
        }
    }    
}
