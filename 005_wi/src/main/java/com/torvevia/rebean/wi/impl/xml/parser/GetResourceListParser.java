/*
 * Reads a document-resources XML response into a map from resource ID to a Properties object
 * holding that resource's named values. parse walks DOCUMENTRESOURCES. For each RESOURCE element
 * it reads the ID, then collects the name and value of every RESOURCEPROPERTY up to the RESOURCE
 * end tag.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.rebean.internal.xml.IXmlNameTable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlValidationException;
import com.torvevia.rebean.wi.impl.xml.struct.ResourceStruct;
import com.torvevia.rebean.internal.util.Strings;

import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

public class GetResourceListParser extends AbstractXMLParser {
    private static final ResourceStruct TAGS = ResourceStruct.getInstance();

    public GetResourceListParser(final XmlReader reader) {
        initReader(reader, false);
    }

    public Map<String, Properties> parse() throws XmlException {
        readToStartElement(GetResourceListParser.TAGS.DOCUMENTRESOURCES);
        final Map<String, Properties> resourceList = new Hashtable<String, Properties>();
        while (!isEndElement(GetResourceListParser.TAGS.DOCUMENTRESOURCES.getName())) {
            if (isStartElement(GetResourceListParser.TAGS.RESOURCE)) {
                final String resourceID = this.getAttrValue(GetResourceListParser.TAGS.ID);
                // A resource without an ID fails the whole parse instead of being skipped.
                if (Strings.isEmpty(resourceID)) {
                    throw new XmlValidationException("Empty \"ID\" content value.");
                }
                final Properties resource = new Properties();
                while (!isEndElement(GetResourceListParser.TAGS.RESOURCE)) {
                    if (isStartElement(GetResourceListParser.TAGS.RESOURCEPROPERTY)) {
                        final String name = this.getAttrValue(GetResourceListParser.TAGS.NAME);
                        // A property with an empty name is dropped without error, unlike a
                        // resource with an empty ID.
                        if (!Strings.isEmpty(name)) {
                            resource.put(name, this.getAttrValue(GetResourceListParser.TAGS.VALUE));
                        }
                    }
                    this.next();
                }
                // A repeated resource ID replaces the earlier entry, because put on the map
                // overwrites by key.
                resourceList.put(resourceID, resource);
            }
            // Steps past the RESOURCE end tag the inner loop stops on, or past any event that
            // matched nothing.
            this.next();
        }
        return resourceList;
    }

    @Override
    protected void prepareNameTable(final IXmlNameTable table) {
        super.prepareNameTable(table);
        addTagsInNameTable(table, TAGS.getAllTags());
    }
}
