/*
 * Parses an XELEMENT into an element built by the factory. After checking the opening tag, it
 * reads the shared report element attributes. It then routes PLIST, DATA_BLOCK, AXIS, DATA_SPEC
 * and PLUGINFO children to the session's handlers and stores each result on the element. Unknown
 * children are logged at error level and skipped instead of stopping the parse, so a document with
 * extra child elements still loads. The reader must finish on the XELEMENT closing tag, and reader
 * failures become a ROMException naming "xelement".
 */
package com.torvevia.rebean.wi.internal.rom.impl.xml;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDataBlock;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPluginInfo;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

/**
 * IParser of 'XELEMENT' type
 *
 * @exclude
 */
public class XElementHandler implements IParser {
	
	/**
	 * Receives a report for each unknown child element, including the reader's location.
	 */
	private static final ILogger LOGGER = LoggerFactory.getLogger(XElementHandler.class);

    public IXElement parse(IDocumentSession documentSession, XmlReader reader) {
        String tag = "XELEMENT"; //$NON-NLS-1$
        IXElement xelement = (IXElement) ReportSpecFactory.getInstance().createElement(documentSession, "wi.tag.xelement"); //$NON-NLS-1$
        try {
			// The reader must be on the opening tag here, because the attributes are read from it
			// next.
			reader.require(XmlEventType.START_ELEMENT, null, tag);
			((DocumentSession) documentSession).getParsers().getReportElementTypeHandler().parseAttributes(documentSession, reader, xelement);

			IXmlNameTable nameTable = reader.getNameTable();
			Object xmlDataBlock = nameTable.add("DATA_BLOCK"); //$NON-NLS-1$
			Object xmlProperties = nameTable.add("PLIST"); //$NON-NLS-1$
			Object xmlAxis = nameTable.add("AXIS"); //$NON-NLS-1$
			Object xmlDataSpec = nameTable.add("DATA_SPEC"); //$NON-NLS-1$
			Object xmlPluginInfo = nameTable.add("PLUGINFO"); //$NON-NLS-1$
			
            XmlReaderState state = new XmlReaderState(reader);
			while (state.next()) {
				// Every event the state yields is matched by name here, without the start-tag
				// filter that the other handlers use.
				String name = reader.getName();
				if(Cmp.equalsByReference(name, xmlProperties)) {
					((DocumentSession) documentSession).getParsers().getGenericPropertiesHandler().parseGenericProperties(documentSession, reader, xelement);
				} else if (Cmp.equalsByReference(name, xmlDataBlock)) {
					IDataBlock dataBlock = ((DocumentSession) documentSession).getParsers().getDataBlockHandler().parse(documentSession, reader);
					xelement.setDataBlock(dataBlock);
				} else if (Cmp.equalsByReference(name, xmlAxis)) {					
					IAxis axis = ((DocumentSession) documentSession).getParsers().getAxisHandler().parse(documentSession, reader);
					// set the non-indexed axis to its position on the element
					if( axis.getId() == -1) {
						// As in the table handler, an axis with ID -1 goes at the next free index,
						// countAxis(), and other axes go at their own ID.
						xelement.setAxis(xelement.countAxis(),  axis );
					} else {
						xelement.setAxis(axis.getId(),  axis );
					}
				} else if (Cmp.equalsByReference(name, xmlDataSpec)) {
					// IDataSpec
					IDataSpec ds = ((DocumentSession) documentSession).getParsers().getDataSpecHandler().parse(documentSession, reader);
					xelement.setDataSpec(ds);                    	
				} else if (Cmp.equalsByReference(name, xmlPluginInfo)) {
					// PluginInfos
					IPluginInfo pi = ((DocumentSession) documentSession).getParsers().getPluginInfoHandler().parse(documentSession, reader);
					xelement.setPluginInfo( pi );
				} else {
					LOGGER.log(Level.ERROR, "Parsing error on XELEMENT. Unknown sub-element: \"" + //$NON-NLS-1$
							name.toString() + "\" at " + reader.getLocationDescription()); //$NON-NLS-1$
					// Skipping moves the reader past the unknown element, so the loop resumes at
					// its next sibling instead of inside it.
					reader.skip();
				}				
			}
			
			// Fails unless the loop ended on the XELEMENT closing tag.
			reader.require(XmlEventType.END_ELEMENT, null, tag);
		}
		catch (XmlValidationException e) {
			// Both exception kinds are wrapped the same way, and the cause is kept.
			throw new ROMException(e, XElementHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {"xelement" }); //$NON-NLS-1$
		}
		catch (XmlException e) {
			throw new ROMException(e, XElementHandler.class, ((DocumentSession) documentSession).getLocale(), ErrorKeys.failedToParse0, new String[] {"xelement" }); //$NON-NLS-1$
		}
        return xelement;
    }
}
