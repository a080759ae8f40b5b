/*
 * Builds a break tree from BREAK XML elements. parse creates an IBreak through ReportSpecFactory
 * and sets its ID from BRID. It then walks the child elements and hands each recognised tag to the
 * matching handler from the session's parser registry. Nested BREAK elements, whether direct or
 * wrapped in BREAKS, recurse through the registry's break handler, so the tree is built bottom-up
 * by the recursion. Unknown tags stop parsing with a ROMException, and XML reader errors are
 * rewrapped as ROMException with the session locale.
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.Break;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.IReferenceableElement;

/**
 * @cigroup ROM parser
 */
public class BreakHandler implements IParser
{       
    /**
     * Parses one BREAK element into an IBreak. The BRID attribute becomes the element ID. Allowed
     * children are DATA_BREAK, DATA_BREAK_CONDITION, BREAK, BREAKS and PLIST; any other child tag
     * raises ROMException with failedToParse0InvalidTags1. The method returns only once the reader
     * is on the closing BREAK tag.
     */
    public IBreak parse(IDocumentSession session, XmlReader reader)
    {
        String tag = "BREAK";
        IBreak element = (IBreak)ReportSpecFactory.getInstance().createElement(session, "wi.tag.break");
        try {
            // The reader must already be on the opening BREAK tag, because BRID is read from that
            // tag; require checks this before any attribute is read.
            reader.require(XmlEventType.START_ELEMENT, null, tag);
            Integer brid = XmlUtilities.getIntAttribute(reader, null, "BRID");
            ((IReferenceableElement)element).setID(brid);

            // Each tag name is added to the reader's name table so that the returned object can be
            // compared by reference with reader.getName() instead of by string content.
            IXmlNameTable nameTable = reader.getNameTable();
            Object xmlDataBreak = nameTable.add("DATA_BREAK");
            Object xmlDataBreakCondition = nameTable.add("DATA_BREAK_CONDITION");
            Object xmlBreak   = nameTable.add("BREAK");
            Object xmlBreaks = nameTable.add("BREAKS");
            Object xmlProperties        = nameTable.add("PLIST");    
        
            XmlReaderState state = new XmlReaderState(reader);
           
            // Only START_ELEMENT events are dispatched; text and other events in the content fall
            // through the inner if and are ignored.
            while (state.next()) {
                if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                    Object name = reader.getName();  
                            
                    // DATA_BREAK and DATA_BREAK_CONDITION both go to setDataBreak, so if both
                    // appear, the one later in document order is kept.
                    if (Cmp.equalsByReference(name, xmlDataBreak)){            
                            IDataBreak dataBreak = ((DocumentSession)session).getParsers().getDataBreakHandler().parse(session, reader);
                            element.setDataBreak(dataBreak);
                    }                    
                    else if (Cmp.equalsByReference(name, xmlDataBreakCondition)){
                            element.setDataBreak(((DocumentSession)session).getParsers().getDataBreakConditionHandler().parse(session, reader));
                    }
                    else if (Cmp.equalsByReference(name, xmlBreak)){
                            // Recursive call for a direct nested break; the child is linked to
                            // this break as its parent and then appended, so getBreaks() follows
                            // document order.
                            IBreak brk = ((DocumentSession)session).getParsers().getBreakHandler().parse(session, reader);
                            ((Break)brk).setParentElement(element);
                            element.getBreaks().add(brk);
                    }
                    else if (Cmp.equalsByReference(name, xmlBreaks)) {
                        // A BREAKS wrapper may hold only BREAK children; its own loop runs over
                        // the wrapper's content, and those breaks are appended to this element's
                        // list without a setParentElement call.
                        IXmlNameTable subBreaksNameTable = reader.getNameTable();
                        Object xmlSubBreak = subBreaksNameTable.add("BREAK");
                        
                        XmlReaderState subBreaksState = new XmlReaderState(reader);        
                        while (subBreaksState.next()) {
                            if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                                Object obj = reader.getName();  
                                        
                                if (Cmp.equalsByReference(obj, xmlSubBreak)){
                                        IBreak brk = ((DocumentSession)session).getParsers().getBreakHandler().parse(session, reader);
                                        element.getBreaks().add(brk);
                                }
                                else{
                                    // Error parameters are the element kind and the offending tag,
                                    // e.g. an IMG child under BREAKS gives {"break", "IMG"}.
                                    String[] params = new String[2];
                                    params[0]="break";
                                    params[1]=obj.toString();
                                    throw new ROMException(BreakHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);
                                }

                            }
                        }
                    }
                    else if (Cmp.equalsByReference(name, xmlProperties)){
                        ((DocumentSession)session).getParsers().getGenericPropertiesHandler().parseGenericProperties(session, reader, element);
                    }
                    else{
                        String[] params = new String[2];
                        params[0]="break";
                        params[1]=name.toString();
                        throw new ROMException(BreakHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0InvalidTags1, params);                      
                    }
                }
            }
            // After the child loop, readToEndElement advances to the closing BREAK tag and require
            // confirms it, so the caller's loop resumes right after this element.
            reader.readToEndElement(null, tag);
            reader.require(XmlEventType.END_ELEMENT, null, tag);
            
            return element;
           
        } catch (XmlValidationException ex) {
            // Both XML exception types are wrapped with failedToParse0 and only the element kind
            // as parameter, keeping the original exception as the cause.
            String[] params = new String[1];
            params[0]="break";
            throw new ROMException(ex,BreakHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, params);
        } catch (XmlException ex) {
            String[] params = new String[1];
            params[0]="break";            
            throw new ROMException(ex,BreakHandler.class,((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0, params);
        }
    }    
}
