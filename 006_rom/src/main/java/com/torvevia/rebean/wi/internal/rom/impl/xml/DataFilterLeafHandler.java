/*
 * Reads a FILTER element into a filter leaf. The leaf holds the filtered object's key, optional ID
 * and type, an operator, a descendants flag and a list of filter values. Everything is first
 * gathered into locals while the XML is walked. The leaf is created and filled only after the walk
 * succeeds, so a parse error never produces a partial leaf. CONDITION children supply the operator
 * and their CONSTANT, MEMBER and KEY children supply the values. Any other child element throws.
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
import com.torvevia.rebean.wi.internal.rom.IDataFilterLeaf;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.model.reportspec.FilterOperator;
import com.torvevia.rebean.wi.model.reportspec.FilterValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Parser for IDataFilterLeaf.
 */
public class DataFilterLeafHandler implements IParser {
  /**
   * constructor
   */
  public DataFilterLeafHandler() {
    super();
  }

  /**
   * parse
   * 
   * @param session the document session
   * @param reader the xml reader
   * @return IDataFilterLeaf
   */
  public IDataFilterLeaf parse(IDocumentSession session, XmlReader reader) {
    final String tag = "FILTER"; //$NON-NLS-1$
    // These locals hold parsed results until the leaf is built after the try block.
    String key = null;
    String operator = null;
    Boolean withDescendants = null;
    List<FilterValue> filterValues = new ArrayList<FilterValue>();
    String id = null;
    String type = null;
    
    try {
      reader.require(XmlEventType.START_ELEMENT, null, "FILTER"); //$NON-NLS-1$

      key = XmlUtilities.getRequiredAttribute(reader, null, "KEY"); //$NON-NLS-1$
      
      // The ID and TYPE attributes are optional, hence getStringAttribute
      id = XmlUtilities.getStringAttribute(reader, null, "ID", ""); //$NON-NLS-1$ //$NON-NLS-2$
      // Both ID and TYPE default to "", so a missing attribute and an empty one are treated alike
      // below: neither is set on the leaf.
      type = XmlUtilities.getStringAttribute(reader, null, "TYPE", ""); //$NON-NLS-1$ //$NON-NLS-2$
      
      // Only condition sub-elements are allowed
      final IXmlNameTable nameTable = reader.getNameTable();
      Object xmlCondition = nameTable.add("CONDITION"); //$NON-NLS-1$

      XmlReaderState state = new XmlReaderState(reader);
      // Only start elements are looked at; text and end events inside FILTER are passed over.
      while (state.next()) {
        // Ignore anything that is not a start element.
        if (reader.getEventType() != XmlEventType.START_ELEMENT) continue;
        
        Object name = reader.getName();
        if (Cmp.equalsByReference(name, xmlCondition)) {
          // With several CONDITION children, the operator and descendants flag come from the last
          // one, while values from every condition accumulate in one list.
          operator = XmlUtilities.getRequiredAttribute(reader, null, "OPERATORCONDITION"); //$NON-NLS-1$
          // DESCENDANTS is mapped through the given true and false strings; an absent attribute
          // leaves the flag null.
          withDescendants = XmlUtilities.getBooleanOptionalAttribute(reader, null,
              "DESCENDANTS", "true", "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          final IXmlNameTable condNameTable = reader.getNameTable();
          Object xmlConstant = condNameTable.add("CONSTANT"); //$NON-NLS-1$
          Object xmlMember = condNameTable.add("MEMBER"); //$NON-NLS-1$
          Object xmlKey = condNameTable.add("KEY"); //$NON-NLS-1$

          XmlReaderState condState = new XmlReaderState(reader);
          // The inner loop walks the children of the current CONDITION, again looking only at
          // start elements.
          while (condState.next()) {
            // Ignore anything that is not a start element.
            if (reader.getEventType() != XmlEventType.START_ELEMENT) continue;
            
            Object obj = reader.getName();
            if (Cmp.equalsByReference(obj, xmlConstant) || Cmp.equalsByReference(obj, xmlMember)) {
              // A CAPTION attribute wins over element text. For example, <CONSTANT
              // CAPTION="A">x</CONSTANT> adds the value "A" and never reads "x".
              String caption = XmlUtilities.getStringAttribute(reader, null, "CAPTION", null); //$NON-NLS-1$
              if (caption != null) {
                filterValues.add(new FilterValue(caption));
              } else {
                // Without a caption, the text is read with whitespace kept, so " B " stays " B ".
                // Skipping is switched back on before the next element, and a null text becomes
                // "".
                reader.setIgnoreWhiteSpace(false);
                reader.next();
                String value = reader.getTextDecode();
                reader.setIgnoreWhiteSpace(true);
                if (value == null) {
                  value = ""; //$NON-NLS-1$
                }
                filterValues.add(new FilterValue(value));
              }
            } else if (Cmp.equalsByReference(obj, xmlKey)){
              // A KEY child needs a LABEL attribute. Its text becomes the second part of a
              // two-part filter value, with LABEL as the first.
              String caption = XmlUtilities.getRequiredAttribute(reader, null, "LABEL");
              reader.next();
              filterValues.add(new FilterValue(caption, reader.getText()));
            }

            else {
              // Any other child of CONDITION throws failedToParse0InvalidTags1, with "data filter
              // leaf condition" and the tag name as parameters.
              String[] params = { "data filter leaf condition", obj.toString() }; //$NON-NLS-1$
              throw new ROMException(DataFilterLeafHandler.class, 
                  ((DocumentSession) session).getLocale(),
                  ErrorKeys.failedToParse0InvalidTags1, params);
            }
          }
        } else {
          // A child of FILTER other than CONDITION throws the same error, with "data filter leaf"
          // as the first parameter.
          String[] params = { "data filter leaf", name.toString() }; //$NON-NLS-1$
          throw new ROMException(DataFilterLeafHandler.class, ((DocumentSession) session).getLocale(),
              ErrorKeys.failedToParse0InvalidTags1, params);
        }
      }

      // The reader is advanced to the FILTER end tag and checked there, leaving it on that tag for
      // the caller.
      reader.readToEndElement(null, "FILTER"); //$NON-NLS-1$
      reader.require(XmlEventType.END_ELEMENT, null, "FILTER"); //$NON-NLS-1$
    } catch (XmlValidationException ex) {
      String[] params = { "data filter leaf" }; //$NON-NLS-1$
      throw new ROMException(ex, DataFilterLeafHandler.class, ((DocumentSession) session)
          .getLocale(), ErrorKeys.failedToParse0, params);
    } catch (XmlException ex) {
      String[] params = { "data filter leaf" }; //$NON-NLS-1$
      throw new ROMException(ex, DataFilterLeafHandler.class, ((DocumentSession) session)
          .getLocale(), ErrorKeys.failedToParse0, params);
    }

    // The leaf is created only after the XML has been fully read and checked.
    IDataFilterLeaf leaf = (IDataFilterLeaf) ReportSpecFactory.getInstance().createElement(session, 
        "wi.tag.datafilterleaf"); //$NON-NLS-1$
    
    // The required KEY is resolved through the expression manager, with true passed as the second
    // argument, as for drill filters.
    IObjectIdentifier objectId = session.getExpressionManager().getObjectIdentifier(key, true);
    leaf.setKey(objectId);

    if (id != null && id.length() > 0) {
      leaf.setId(id);
    }
    
    if (type != null && type.length() > 0) {
      leaf.setType(type);
    }
    
    // The operator string comes from the last CONDITION seen. FilterOperator.fromString converts
    // it to the model's operator.
    leaf.setOperator(FilterOperator.fromString(operator));
    // The flag is set only when DESCENDANTS parsed as true; a false or missing attribute leaves
    // the leaf's default untouched.
    if (withDescendants != null && withDescendants) {
      leaf.setWithDescendants(true);
    }
    // Values are appended in document order to the leaf's own list, across all CONDITION children.
    for (FilterValue filterValue : filterValues) {
      leaf.getFilterValues().add(filterValue);
    }
    return leaf;
  }
}
