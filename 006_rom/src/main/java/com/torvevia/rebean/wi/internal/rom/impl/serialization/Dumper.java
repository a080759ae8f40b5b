package com.torvevia.rebean.wi.internal.rom.impl.serialization;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.ICell;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IExportContainer;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.impl.CssDocument;
import com.torvevia.rebean.wi.internal.rom.impl.CssProperties;
import com.torvevia.rebean.wi.internal.rom.impl.CssReport;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyList;
import com.torvevia.rebean.wi.internal.rom.impl.PropertyMap;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ExportContainer;

import java.io.StringReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * This dumper class is designed to dump any object of the DesignDocument 
 * to a textual representation.
 * 
 */
public class Dumper 
{

	private XmlWriter writer_;
	private IDocumentSession session_;
	
	/**
	 * Constructor
	 * @param writer
	 * @param session
	 */
	public Dumper(XmlWriter writer, IDocumentSession session)
	{
		writer_=writer;
		session_=session;
	}
	
	/**
	 * Writes the start tag.
	 * @param tagname
	 */
	public void writeStartTag(String tagname){
		
		// A failed tag is only printed to standard output and swallowed, so the dump carries on;
		// every write helper below does the same.
		try {
			writer_.startElement(tagname);
		} catch (XmlException e) {
			System.out.println("Cannot write start tag "+tagname);
		}
		
	}
	
	/**
	 * Writes the end tag.
	 * @param tagname
	 */
	public void writeEndTag(String tagname){
		
		try {
			writer_.endElement(tagname);
		} catch (XmlException e) {
			System.out.println("Cannot write end tag "+tagname);
		}
		
	}
	
	/**
	 * Writes a text node.
	 */
	public void writeAsText(String text) 
	{
		// Null text writes nothing rather than an empty text node.
		if(text!=null){
			try{
				writer_.text(text);
			}catch (XmlException e) {
				System.out.println("Cannot write text "+text);
			}
		}
	}	
	
	/**
	 * Writes a text in a CDATA section.
	 */
	public void writeAsCData(String text) 
	{
		if(text!=null){
			try{
				writer_.cdata(text);
			}catch (XmlException e) {
				System.out.println("Cannot write text "+text);
			}
		}
	}	
	
	/**
	 * This method is responsible for dumping the text without escaping.
	 * @param text
	 */
	public void writeAsTextWithoutEscaping(String text)  {
		if(text!=null){
			try{
				// The text is parsed as XML and its first node is copied as markup, so it must
				// hold well-formed XML; otherwise the failure is printed and the text dropped.
				XmlReader reader = new XmlReader(new StringReader(text));
				reader.next();
				writer_.node(reader);
			}catch (XmlException e) {
				System.out.println("Cannot write text "+text);
			}
		}
	}	
	
	/**
	 * Writes the text using the writer's encoding.
	 * @param text
	 */
	public void writeAsTextWithEncoding(String text)  
	{
		if(text!=null){
			try{
				writer_.textEncode(text);
			}catch (XmlException e) {
				System.out.println("Cannot write text "+text);
			}
		}
	}	
	
	/**
	 * Writes an attribute.
	 * @param attributename
	 * @param attributevalue
	 */
	public void writeAsAttribute(String attributename, String attributevalue)
	{
		try
		{
			writer_.attribute(attributename, attributevalue);
		}
		catch (XmlException e) 
		{
			System.out.println("Cannot write attribute "+attributename+" with value "+attributevalue);
		}
	}	
	
	/**
	 * write the generated value of a property and keep the expression if any
	 * if the generated value length is less than 100 character no cdata is used for the representation.
	 * @param def
	 * @param value
	 */
	private void writeAsGenericProperty(IPropertyDef def, IPropertyValue value) 
	{			
		writeStartTag("PVAL");
		writeAsAttribute("NAME",def.getName()); 	
		
		// The expression attribute is written before any text, as attributes cannot follow content
		// in the open element.
		if (value.getExpression()!=null) 
		{
			writeAsAttribute("EXPRESSION", session_.getExpressionManager().serializeFormula(value.getExpression()));
		}  
		
		// put the value here.
		String stringToWrite;
		// A blocked inheritance is written as the marker "noinherit" instead of the value.
		if(value.isNoInherited()){
			
			stringToWrite = "noinherit";
		}
		else{
			stringToWrite = def.getValueDef().toString(value.getValue());

		}
		
		// Values under 100 characters go as escaped text: a 99-character value is text, a
		// 100-character one goes to CDATA.
		if(stringToWrite.length()<100){
			writeAsText(stringToWrite);
		}
		else {
			// Split any "]]>" so that it does not close the CDATA section early.
			stringToWrite = stringToWrite.replaceAll("]]>", "]]]]><![CDATA[>");
			writeAsCData(stringToWrite);
		}
		writeEndTag("PVAL");
	}
	

	
	/**
	 * Write as PLIST by checking if there is some properties first
	 * @param plist
	 */
	public void writeProperties(PropertyList plist)
	{
		//PLIST
		IDesignElement father = ((DesignElement)plist).getParentElement(); 
		// Nothing is written when the parent is null or does not implement IProperties.
		if (father!=null)
		{
			if (father instanceof IProperties)
			{
				writeAsPropertyList((IProperties) father, true);
			}
		}
	}
	
	/**
	 * Dumps the local property values using the PVAL representation, wrapped in a PLIST tag
	 * when requested and at least one value exists.
	 * @param element
	 * @param checkifnotempty
	 */
	public void writeAsPropertyList(IProperties element, boolean checkifnotempty)
	{
		// Iterating a sorted set keeps the PVAL order stable across dumps of the same element.
		SortedSet<IPropertyDef> keys = ((PropertyMap)element).getLocalPropertiesDefs();
		Iterator<IPropertyDef> it = keys.iterator();
		
		IPropertyDef definition;
		IPropertyValue pv;
		
		boolean pListTagDumped = false;
		
		while (it.hasNext()) {
			definition = it.next();
			pv = ((PropertyMap)element).getLocalPropertyNoCache(definition);
			
			// Definitions with no local value are skipped and do not open the PLIST tag.
			if(pv==null){
				continue;
			}
			
			// PLIST opens on the first value only, so an element with no values leaves no empty
			// tag; with checkifnotempty false the PVALs are written unwrapped.
			if (checkifnotempty && !pListTagDumped){
				writeStartTag("PLIST");
				pListTagDumped = true;
			}
			writeAsGenericProperty(definition, pv);
			}
		
		if (checkifnotempty && pListTagDumped){
			writeEndTag("PLIST");
		}
	}
	
	/**
	 * Writes the Report Element Properties.
	 * @param reportElement
	 */
	public void writeReportElementProperties(IReportElement reportElement)
	{
		// BID is written only for positive ids; zero or negative ids leave the attribute out.
		if (reportElement.getID() > 0) 
		{
			writeAsAttribute("BID", Integer.toString(reportElement.getID()));
		}
		writeAsPropertyList(reportElement, true) ;
	}
	
	/**
	 * Writes the layout properties for the cell that are used in the contents.
	 * @param cell
	 */
	public void writeCellContentProperties(ICell cell)
	{
		// Only these three properties are dumped for the content, always in this order.
		IPropertyDef[] tab = new IPropertyDef [3];
		tab[0] = cell.findPropertyDefinition("cell-formatnumber");
		tab[1] = cell.findPropertyDefinition("cell-what");
		tab[2] = cell.findPropertyDefinition("content");

		boolean pListTagDumped = false;
		
		for(int i=0 ; i<tab.length ; i++){
			IPropertyDef def = tab[i];
			IPropertyValue propValue = ((IProperties)cell).getLocalProperty(def);
			
			if (propValue!=null){
				
				if (!pListTagDumped){
					writeStartTag("PLIST");
					pListTagDumped = true;
				}
				
				writeAsGenericProperty(def,propValue);	
			}
		}
			
		
		if (pListTagDumped){
			writeEndTag("PLIST");
		}

	}
	
	/**
	 * Writes the version of the export container.
	 * @param ec
	 */
	public void writeExportContainerProperties(IExportContainer ec)
	{
		// Adds an attribute to the element currently open, so it must come before any child of
		// that element.
		writeAsAttribute("version",ExportContainer.getVersion());
	}
	
	/**
	 * Dump CSS properties.
	 * @param cssDocument Document that contains all CSS properties: at doc, report and object level.
	 */
	public void writeCssProperties(CssDocument cssDocument) {
		// Layout: DOC holds the document CSS, then one REPORT per report with its own CSS and OBJ
		// groups for blocks, vertical and horizontal alternate styles.
		writeStartTag("DOC");
		
		dumpCssProperties(cssDocument);
		
		for (Map.Entry<Integer, CssReport> cssReportEntry : cssDocument.getCssReports().entrySet()) {
			writeStartTag("REPORT");
			writeAsAttribute("id", String.valueOf(cssReportEntry.getKey()));
			
			CssReport cssReport = cssReportEntry.getValue();
			
			dumpCssProperties(cssReport);
			
			// Properties of blocks
			for (Map.Entry<CssProperties, Set<Integer>> entry :
					cssReport.getPropertiesToBids().entrySet()) {
				CssProperties props = entry.getKey();
				Set<Integer> blockIds = entry.getValue();
				
				// A null id set skips the group; an empty one still writes OBJ with ids="".
				if (blockIds != null ) {
					writeStartTag("OBJ");
					// Ids are space-separated in set order, e.g. {3, 7} gives "3 7".
					StringBuilder sb = new StringBuilder();
					for (Integer integer : blockIds) {
						if (sb.length() != 0) {
							sb.append(" ");
						}
						sb.append(integer.intValue());
					}
					writeAsAttribute("ids", sb.toString());
					dumpCssProperties(props);
					writeEndTag("OBJ");
				}				
			}
			
			// Properties of blocks v-alternate
			for (Map.Entry<CssProperties, Set<Integer>> entry :
					cssReport.getPropertiesToVertAltStyles().entrySet()) {
				CssProperties props = entry.getKey();
				Set<Integer> blockIds = entry.getValue();
				
				if (blockIds != null) {
					writeStartTag("OBJ");
					StringBuilder sb = new StringBuilder();
					for (Integer integer : blockIds) {
						if (sb.length() != 0) {
							sb.append(" ");
						}
						sb.append(integer.intValue());
					}
					// The what attribute tells alternate-style groups apart from plain block
					// groups, which carry none.
					writeAsAttribute("what", "v-altstyle");
					writeAsAttribute("ids", sb.toString());
					dumpCssProperties(props);
					writeEndTag("OBJ");
				}				
			}
			
			// Properties of blocks h-alternate
			for (Map.Entry<CssProperties, Set<Integer>> entry :
					cssReport.getPropertiesToHorzAltStyles().entrySet()) {
				CssProperties props = entry.getKey();
				Set<Integer> blockIds = entry.getValue();
				
				if (blockIds != null) {
					writeStartTag("OBJ");
					StringBuilder sb = new StringBuilder();
					for (Integer integer : blockIds) {
						if (sb.length() != 0) {
							sb.append(" ");
						}
						sb.append(integer.intValue());
					}
					writeAsAttribute("what", "h-altstyle");
					writeAsAttribute("ids", sb.toString());
					dumpCssProperties(props);
					writeEndTag("OBJ");
				}				
			}
			
			writeEndTag("REPORT");
		}
		writeEndTag("DOC");
	}

	private void dumpCssProperties(CssProperties cssProperties) {
		writeStartTag("CSS");
		
		// The key goes before the PVAL children, as attributes must precede content.
		writeAsAttribute("key", cssProperties.getKey());
		for (Map.Entry<String, String> entry : cssProperties.getProperties().entrySet()) {
			writeStartTag("PVAL");
			writeAsAttribute("name", entry.getKey());
			String value = entry.getValue();
			if (value.length()< 100) {
				writeAsText(value);
			} else {
				writeAsCData(value.replaceAll("]]>", "]]]]><![CDATA[>"));
			}
			writeEndTag("PVAL");
		}
		writeEndTag("CSS");
	}
}
