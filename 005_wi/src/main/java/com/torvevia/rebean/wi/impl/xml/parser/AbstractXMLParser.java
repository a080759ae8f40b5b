package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlUtilities;
import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;
import java.util.Map;

/**
 * The base class for the XML parsers
 */
public class AbstractXMLParser {
	
	/**
	 * The xml reader
	 */
	private XmlReader reader;
	
	/**
	 * The context
	 */
	private Map<String, Object> context;

	/**
	 * Sets the reader and skips the header up to the RETURNDATA tag
	 * @param reader the reader to set
	 */
	protected void setReader(XmlReader reader){
		// Always consumes the RETURNDATA start tag, leaving the reader just inside it. Parsers
		// given a reader already on their content call initReader with false instead.
		initReader(reader, true);
	}
	
	/**
	 * Sets the reader
	 * @param areader the reader to set
	 * @param skipFirstNode true to read the document up to and past the RETURNDATA start tag, false otherwise
	 */
	protected void initReader(XmlReader areader, boolean skipFirstNode){
		// Check parameter
		Check.isNotNull(areader, "areader"); //$NON-NLS-1$
		
		// Keep a reference on the reader to initialize
		this.reader = areader;
		
		// Prepare the name table
		// Note that this method vary from an implementation to another
		prepareNameTable(areader.getNameTable());
		
		// Check if specific treatment are to be done
		if (skipFirstNode) {
			// Skip the handshake
			reader.readToStartElement(null, "RETURNDATA"); //$NON-NLS-1$
			
			// Handle the RETURNDATA tag
			reader.readStartElement(null, "RETURNDATA"); //$NON-NLS-1$
		}		
	}

	/**
	 * Gets the reader
	 * @return the reader
	 */
	protected XmlReader getReader() {
		// Null until initReader runs; every helper below dereferences it.
		return reader;
	}
	
	/**
	 * Never set by this class; null until setContext, which stores the given map without copying.
	 */
	protected Map<String, Object> getContext() {
		return context;
	}
	
	protected void setContext(Map<String, Object> context) {
		this.context = context;
	}

	protected boolean isStartElement(String tagName) {
		// Names are compared with Cmp.equalsByReference, so a match depends on the tag name being
		// in the reader's name table; initReader calls prepareNameTable for that before any node
		// is read.
		return getReader().getEventType() == XmlEventType.START_ELEMENT
				&& Cmp.equalsByReference(tagName, getReader().getName());
	}
	
	protected boolean isEndElement(String tagName) {
		return getReader().getEventType() == XmlEventType.END_ELEMENT
				&& Cmp.equalsByReference(tagName, getReader().getName());
	}

	protected void requireStartElement(String tagName) throws XmlException {
		// The null namespace means the default namespace is used.
		getReader().require(XmlEventType.START_ELEMENT, null, tagName);
	}

	protected void requireEndElement(String tagName) throws XmlException {
		getReader().require(XmlEventType.END_ELEMENT, null, tagName);
	}
	
	/**
	 * Helper method to read until a start tag matches a given name and, if
	 * requested, skip it.
	 * 
	 * @param tagName
	 *            tag name to read until 
	 * @param readTag
	 *            true to also read the start tag
	 * @return boolean to specify whether the tag has been matched
	 * @throws XmlException
	 */
	protected boolean readToStartElement(String tagName, boolean readTag) throws XmlException
	{
		// After scanning, require throws XmlException unless the reader stopped on this start tag.
		boolean read = getReader().readToStartElement(null, tagName);
		getReader().require(XmlEventType.START_ELEMENT, null, tagName);
		// With readTag false the reader stays on the start tag, so its attributes remain readable.
		if (readTag) {
			getReader().readStartElement(null, tagName);
		}
		return read;
	}
	
	protected boolean readToStartElement(String tagName) throws XmlException
	{
		return readToStartElement(tagName, false);
	}
	
	/**
	 * Reads until the provided end element tag.
	 * 
	 * @param tagName
	 *            end element to stop iterating over
	 * @param readTag
	 *            true to also read the end tag
	 * @throws XmlException
	 */
	protected void readToEndElement(String tagName, boolean readTag) throws XmlException {
		Check.isNotNull(tagName, "tagName");
		
		getReader().readToEndElement(null, tagName);
		
		// Same check after scanning: throws unless the reader stopped on the named end tag.
		getReader().require(XmlEventType.END_ELEMENT, null, tagName);
		
		if (readTag) {
			// Consumes the end tag, moving to the node after it.
			getReader().readEndElement(null, tagName);
		}
	}
	
	protected void readToEndElement(String tagName) throws XmlException {
		readToEndElement(tagName, false);
	}
	
	/**
	 * Demands the provided start tag and then skips it.
	 * 
	 * @param tagName
	 *            tag name to demand
	 * @throws XmlException
	 */
	protected void readStartElement(String tagName) throws XmlException {
		Check.isNotNull(tagName, "tagName");
		
		// Checks the current node first, so this never skips ahead; readToStartElement scans
		// forward instead.
		getReader().require(XmlEventType.START_ELEMENT, null, tagName);

		getReader().readStartElement(null, tagName);
	}
	
	/**
	 * Demands the provided end tag and then skips it.
	 * 
	 * @param tagName
	 *            tag name to demand
	 * @throws XmlException 
	 */
	protected void readEndElement(String tagName) throws XmlException {
		Check.isNotNull(tagName, "tagName");
		
		// Checks the current node first, so this never skips ahead to a later end tag.
		getReader().require(XmlEventType.END_ELEMENT, null, tagName);

		getReader().readEndElement(null, tagName);
	}

	/**
	 * Gets a required attribute and uses the default namespace.
	 * 
	 * @param attrName
	 *            attribute name to attempt to read
	 * @return the attribute value if it exists
	 * @throws XmlException
	 */
	protected String getReqAttrValue(String attrName) throws XmlException {
		Check.isNotNull(attrName, "attrName");

		// Unlike getAttrValue, this goes through XmlUtilities.getRequiredAttribute and declares
		// XmlException.
		return XmlUtilities.getRequiredAttribute(getReader(), null, attrName);
	}
	
	protected String getAttrValue(String attrName) {
		Check.isNotNull(attrName, "attrName");
		
		// Returns the reader's value as is, with no default and no conversion.
		return getReader().getAttributeValue(null, attrName);
	}
	
	/**
	 * Gets a boolean type attribute and uses the default namespace.
	 * 
	 * @param attrName
	 *            attribute name to attempt to read
	 * @return the attribute value if it exists
	 * 
	 * @see Boolean
	 */
	protected boolean getAttrBoolValue(String attrName) {
		String attr = getAttrValue(attrName);
		// Boolean.valueOf gives true only for "true" in any case; any other text, or null, gives
		// false, so this never throws.
		return Boolean.valueOf(attr);
	}

	/**
	 * Gets an Int32 type attribute and uses the default namespace.
	 * 
	 * @param attrName
	 *            attribute name to attempt to read
	 * @return the attribute value if it exists
	 * @throws XmlException
	 */
	protected int getAttrIntValue(String attrName) throws XmlException {
		// No default here; the overload taking defaultValue covers optional attributes.
		return XmlUtilities.getIntAttribute(getReader(), null, attrName);
	}

	/**
	 * Gets an Int32 type attribute and uses the default namespace. If the
	 * attribute does not exist, then the returned value will be equal to
	 * defaultValue.
	 * 
	 * @param attrName
	 *            attribute name to attempt to read
	 * @param defaultValue
	 *            default attribute value if it doesn't exist
	 * @return the attribute value if it exits, otherwise the defaultValue
	 * @throws XmlException
	 */
	protected int getAttrIntValue(String attrName, int defaultValue)
			throws XmlException {
		return XmlUtilities.getIntAttribute(getReader(), null, attrName,
				defaultValue);
	}
	

	/**
	 * Gets a "Y"/"N" boolean type attribute and uses the default namespace.
	 * 
	 * @param attrName
	 *            attribute name to attempt to read
	 * @return the attribute value if it exists
	 * @throws XmlException
	 */
	protected boolean getAttrYesNoValue(String attrName)
			throws XmlException {
		// false is passed as the last argument; there is no overload to choose another value.
		return XmlUtilities.getYesNoAttribute(getReader(), null, attrName, false);
	}

	/**
	 * Gets a "true"/"false" boolean type attribute and uses the default namespace.
	 * 
	 * @param attrName
	 *            attribute name to attempt to read
	 * @return the attribute value if it exists
	 * @throws XmlException
	 */
	protected boolean getAttrTrueFalseValue(String attrName)
			throws XmlException {
		return XmlUtilities.getTrueFalseAttribute(getReader(), null, attrName);
	}

	/**
	 * Gets a "true"/"false" boolean type attribute and uses the default
	 * namespace. If the attribute does not exist, it returns defaultValue.
	 * 
	 * @param attrName
	 *            attribute name to attempt to read
	 * @param defaultValue
	 *            default value if the attribute doesn't exist
	 * @return the attribute value if it exists, otherwise default value
	 * @throws XmlException
	 */
	protected boolean getAttrTrueFalseValue(String attrName,
			boolean defaultValue) throws XmlException {
		return XmlUtilities.getTrueFalseAttribute(getReader(), null,
				attrName, defaultValue);
	}
	
	/**
	 * The XmlTag overloads behave like the String ones using tag.getName(); tag must not be null.
	 */
	protected boolean isStartElement(XmlTag tag) {
		return getReader().getEventType() == XmlEventType.START_ELEMENT
				&& Cmp.equalsByReference(tag.getName(), getReader().getName());
	}
	
	protected boolean isEndElement(XmlTag tag) {
		return getReader().getEventType() == XmlEventType.END_ELEMENT
				&& Cmp.equalsByReference(tag.getName(), getReader().getName());
	}

	protected void requireStartElement(XmlTag tag) throws XmlException {
		getReader().require(XmlEventType.START_ELEMENT, null, tag.getName());
	}

	protected void requireEndElement(XmlTag tag) throws XmlException {
		getReader().require(XmlEventType.END_ELEMENT, null, tag.getName());
	}
	
	/**
	 * Helper method to read until a start tag matches a given tag and, if
	 * requested, skip it.
	 * 
	 * @param tag
	 *            tag to read until 
	 * @param readTag
	 *            true to also read the start tag
	 * @return boolean to specify whether the tag has been matched
	 * @throws XmlException
	 */
	protected boolean readToStartElement(XmlTag tag, boolean readTag) throws XmlException
	{
		boolean read = getReader().readToStartElement(null, tag.getName());
		// After scanning, require throws XmlException unless the reader stopped on this start tag.
		getReader().require(XmlEventType.START_ELEMENT, null, tag.getName());
		if (readTag) {
			getReader().readStartElement(null, tag.getName());
		}
		return read;
	}
	
	protected boolean readToStartElement(XmlTag tag) throws XmlException
	{
		// Delegates to the String overload with readTag false.
		return readToStartElement(tag.getName(), false);
	}
	
	/**
	 * Reads until the provided end element tag.
	 * 
	 * @param tag
	 *            end element to stop iterating over
	 * @param readTag
	 *            true to also read the end tag
	 * @throws XmlException
	 */
	protected void readToEndElement(XmlTag tag, boolean readTag) throws XmlException {
		Check.isNotNull(tag, "tag");
		
		getReader().readToEndElement(null, tag.getName());
		
		getReader().require(XmlEventType.END_ELEMENT, null, tag.getName());
		
		if (readTag) {
			getReader().readEndElement(null, tag.getName());
		}
	}
	
	protected void readToEndElement(XmlTag tag) throws XmlException {
		// Delegates to the String overload with readTag false.
		readToEndElement(tag.getName(), false);
	}
	
	/**
	 * Demands the provided start tag and then skips it.
	 * 
	 * @param tag
	 *            tag to demand
	 * @throws XmlException
	 */
	protected void readStartElement(XmlTag tag) throws XmlException {
		Check.isNotNull(tag, "tag");
		
		getReader().require(XmlEventType.START_ELEMENT, null, tag.getName());

		getReader().readStartElement(null, tag.getName());
	}
	
	/**
	 * Demands the provided end tag and then skips it.
	 * 
	 * @param tag
	 *            tag to demand
	 * @throws XmlException 
	 */
	protected void readEndElement(XmlTag tag) throws XmlException {
		Check.isNotNull(tag, "tag");
		
		getReader().require(XmlEventType.END_ELEMENT, null, tag.getName());

		getReader().readEndElement(null, tag.getName());
	}

	/**
	 * Gets a required attribute and uses the default namespace.
	 * 
	 * @param attr
	 *            attribute to attempt to read
	 * @return the attribute value if it exists
	 * @throws XmlException
	 */
	protected String getReqAttrValue(XmlAttr attr) throws XmlException {
		Check.isNotNull(attr, "attr");

		return XmlUtilities.getRequiredAttribute(getReader(), null, attr.getName());
	}
	
	protected String getAttrValue(XmlAttr attr) {
		Check.isNotNull(attr, "attr");
		
		return getReader().getAttributeValue(null, attr.getName());
	}
	
	/**
	 * Gets a boolean type attribute and uses the default namespace.
	 * 
	 * @param attr
	 *            attribute to attempt to read
	 * @return the attribute value if it exists
	 * 
	 * @see Boolean
	 */
	protected boolean getAttrBoolValue(XmlAttr attr) {
		// Goes through the String overload, which rejects a null name; attr itself must not be
		// null.
		String attrValue = getAttrValue(attr.getName());
		return Boolean.valueOf(attrValue);
	}

	/**
	 * Gets an Int32 type attribute and uses the default namespace.
	 * 
	 * @param attr
	 *            attribute to attempt to read
	 * @return the attribute value if it exists
	 * @throws XmlException
	 */
	protected int getAttrIntValue(XmlAttr attr) throws XmlException {
		return XmlUtilities.getIntAttribute(getReader(), null, attr.getName());
	}

	/**
	 * Gets an Int32 type attribute and uses the default namespace. If the
	 * attribute does not exist, then the returned value will be equal to
	 * defaultValue.
	 * 
	 * @param attr
	 *            attribute to attempt to read
	 * @param defaultValue
	 *            default attribute value if it doesn't exist
	 * @return the attribute value if it exits, otherwise the defaultValue
	 * @throws XmlException
	 */
	protected int getAttrIntValue(XmlAttr attr, int defaultValue)
			throws XmlException {
		return XmlUtilities.getIntAttribute(getReader(), null, attr.getName(),
				defaultValue);
	}
	

	/**
	 * Gets a "Y"/"N" boolean type attribute and uses the default namespace.
	 * 
	 * @param attr
	 *            attribute to attempt to read
	 * @return the attribute value if it exists
	 * @throws XmlException
	 */
	protected boolean getAttrYesNoValue(XmlAttr attr)
			throws XmlException {
		return XmlUtilities.getYesNoAttribute(getReader(), null, attr.getName(), false);
	}

	/**
	 * Gets a "true"/"false" boolean type attribute and uses the default namespace.
	 * 
	 * @param attr
	 *            attribute to attempt to read
	 * @return the attribute value if it exists
	 * @throws XmlException
	 */
	protected boolean getAttrTrueFalseValue(XmlAttr attr)
			throws XmlException {
		return XmlUtilities.getTrueFalseAttribute(getReader(), null, attr.getName());
	}

	/**
	 * Gets a "true"/"false" boolean type attribute and uses the default
	 * namespace. If the attribute does not exist, it returns defaultValue.
	 * 
	 * @param attr
	 *            attribute to attempt to read
	 * @param defaultValue
	 *            default value if the attribute doesn't exist
	 * @return the attribute value if it exists, otherwise default value
	 * @throws XmlException
	 */
	protected boolean getAttrTrueFalseValue(XmlAttr attr,
			boolean defaultValue) throws XmlException {
		return XmlUtilities.getTrueFalseAttribute(getReader(), null,
				attr.getName(), defaultValue);
	}
	
	/**
	 * Final so all subclasses step the shared reader the same way.
	 */
	protected final XmlEventType next() throws XmlException {
		return getReader().next();
	}
	
	protected final void skip() throws XmlException {
		getReader().skip();
	}
	
	/**
	 * Called by initReader before any node is read; subclasses override it to register their tag
	 * names so that reference comparisons can match.
	 */
	protected void prepareNameTable(IXmlNameTable table) {
		// Nothing to do - to be implemented in derived classes
	}

	/**
	 * Each tag's name is added; a null list or null tag throws NullPointerException.
	 */
	protected final void addTagsInNameTable(IXmlNameTable table, List<XmlTag> tags) {
		for(XmlTag tag : tags) {
			table.add(tag.getName());
		}
	}
}
