/*
 * Reads an EXPORT_CONTAINER element into a new ExportContainer bound to the session. Tag names are
 * first registered in the reader's name table, then the container's children are walked in
 * document order. The style, page, alerter and foreign-object dictionaries are parsed by their own
 * handlers and copied into the container's dictionaries. CSS_PROPERTIES sets the session's CSS
 * document, and EXPORTED_OBJECTS collects design elements through a tag-to-parser map. Exported
 * entries that name a style, page, alerter or foreign object are resolved by id against the
 * dictionaries filled so far, so those dictionaries must come earlier in the document. XML
 * failures are rethrown as ROMException in the session's locale.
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
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.ICssDocument;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IExportContainer;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ExportContainer;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.ExportedObjects;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
 * !!! WARNING !!! 
 * 
 * Don't touch this file unless
 * you know what yoU are doing
 */

// CHECKSTYLE:OFF
public class ExportContainerHandler implements IParser
{

	/**
	 * The session must be a DocumentSession, since it is cast to reach the parsers and the locale.
	 * The reader is moved forward to the EXPORT_CONTAINER start tag before its attributes are
	 * read.
	 */
	public IExportContainer parse(IDocumentSession session, XmlReader reader)
	{
		String tag = "EXPORT_CONTAINER";

		IExportContainer exportContainer = new ExportContainer(session);

		try
		{
			reader.readToEvent(XmlEventType.START_ELEMENT, null,
					"EXPORT_CONTAINER", 0);
			// Names are atomized through the reader's name table. Every later check compares the
			// reader's current name to these atoms by reference, so each atom must come from this
			// same table.
			IXmlNameTable nameTable = reader.getNameTable();

			/* Pre compute fixed tag names */
			Object xmlStyleDict = nameTable.add("STYLEDICT");
			Object xmlPageDict = nameTable.add("PAGEDICT");
			Object xmlAlerterDict = nameTable.add("ALERTER_DICT");
			Object xmlFODict = nameTable.add("FOREIGN_OBJECT_DICT");
			Object xmlCssProperties = nameTable.add("CSS_PROPERTIES");
			Object xmlExportedObjects = nameTable.add("EXPORTED_OBJECTS");
			Object xmlCssDoc = nameTable.add("DOC");

			Object xmlExportedObject = nameTable.add("EXPORTED_OBJECT");

			// Could be done on demand instead
			Parsers parsers = ((DocumentSession) session).getParsers();

			// Maps each tag allowed inside an EXPORTED_OBJECT to the parser that builds its design
			// element. The lookup below scans the entries and compares keys by reference rather
			// than calling get.
			Map<Object, IParser> handlerMap = new HashMap<Object, IParser>();
			// list of all tags which can be in an EXPORTED_OBJECT

			handlerMap.put(nameTable.add("ALERTER"),
					parsers.getAlerterHandler());

			handlerMap
					.put(nameTable.add("ALTSTYLE"),
							parsers.getAlternateStyleHandler());

			handlerMap.put(nameTable.add("AXIS"), parsers.getAxisHandler());
			handlerMap.put(nameTable.add("BREAK"), parsers.getBreakHandler());
			handlerMap.put(nameTable.add("CELL"), parsers.getCellHandler());
			handlerMap
					.put(nameTable.add("COLINFO"), parsers.getColumnHandler());
			handlerMap.put(nameTable.add("DATA_AXIS"),
					parsers.getDataAxisHandler());

			handlerMap.put(nameTable.add("DATA_BLOCK"),
					parsers.getDataBlockHandler());

			handlerMap.put(nameTable.add("DATA_BREAK"),
					parsers.getDataBreakHandler());

			handlerMap.put(nameTable.add("DATA_BREAK_CONDITION"),
					parsers.getDataBreakConditionHandler());

			handlerMap.put(nameTable.add("DATA_DRILL"),
					parsers.getDataDrillFilterHandler());

			handlerMap.put(nameTable.add("DATA_REPORT"),
					parsers.getDataReportHandler());

			handlerMap.put(nameTable.add("AXIS_ATT"),
					parsers.getDataContextAttachmentHandler());

			handlerMap.put(nameTable.add("DATA_CTXT"),
					parsers.getDataContextHandler());

			handlerMap.put(nameTable.add("DATA_EXPR"),
					parsers.getDataExpressionHandler());

			handlerMap.put(nameTable.add("WHERE"),
					parsers.getDataFilterHandler());

			handlerMap.put(nameTable.add("FILTER"),
					parsers.getDataFilterLeafHandler());

			handlerMap.put(nameTable.add("OPERATOR"),
					parsers.getDataFilterNodeHandler());

			handlerMap.put(nameTable.add("RANKING"),
					parsers.getDataRankingHandler());

			handlerMap.put(nameTable.add("DATA_SPEC"),
					parsers.getDataSpecHandler());

			handlerMap.put(nameTable.add("PLUGINFO"),
					parsers.getPluginInfoHandler());

			handlerMap.put(nameTable.add("REPORT"), parsers.getReportHandler());
			handlerMap.put(nameTable.add("ROWINFO"), parsers.getRowHandler());
			handlerMap.put(nameTable.add("XELEMENT"),
					parsers.getXElementHandler());

			handlerMap.put(nameTable.add("FORM"), parsers.getFormHandler());
			handlerMap.put(nameTable.add("HTABLE"), parsers.getHTableHandler());
			handlerMap.put(nameTable.add("VTABLE"), parsers.getVTableHandler());
			handlerMap.put(nameTable.add("XTABLE"), parsers.getXTableHandler());
			handlerMap
					.put(nameTable.add("SECTION"), parsers.getSectionHandler());
			
			handlerMap.put(nameTable.add("BAG"), parsers.getBagHandler());
			
			handlerMap.put(nameTable.add("WOB"), parsers.getWobHandler());

			((ExportContainer) exportContainer).setExportDone(true);
			// get the version of the document
			String version = reader.getAttributeValue("version");
			// Only the presence of version is checked. A missing attribute aborts the parse with
			// RSVersionNotFoundInExportContainer.
			if (version == null)
			{
				throw new ROMException(
						ExportContainerHandler.class,
						((DocumentSession) session).getLocale(),
						ErrorKeys.RSVersionNotFoundInExportContainer, null);
			}

			// RSVERSION is optional and is stored exactly as read, so it may be null.
			String rsVersion = reader.getAttributeValue("RSVERSION");

			((ExportContainer) exportContainer).setRsVersion(rsVersion);

			// next() steps through the container's content. Afterwards the reader must sit on the
			// closing tag, which require checks at the end.
			XmlReaderState state = new XmlReaderState(reader);
			while (state.next())
			{
				if (reader.getEventType() == XmlEventType.START_ELEMENT)
				{

					Object name = reader.getName();

					if (Cmp.equalsByReference(name, xmlStyleDict))
					{

						// Each dictionary handler returns a list that is copied entry by entry
						// into the matching dictionary of the container. An empty list adds
						// nothing.
						List<IStyle> styles = parsers.getStyleDictHandler().parse(
								session, reader);
						for (IStyle s : styles)
						{
							exportContainer.getStyleDictionary().addStyle(s);
						}
					}
					else if (Cmp.equalsByReference(name, xmlPageDict))
					{

						List<IPage> pages = parsers.getPageDictHandler()
								.parse(session, reader);
						for (IPage p : pages)
						{
							exportContainer.getPageDictionary().addPage(p);
						}

					}
					else if (Cmp.equalsByReference(name, xmlAlerterDict))
					{

						List<IAlerter> alerters = parsers.getAlerterDictHandler()
								.parse(session, reader);
						for (IAlerter a : alerters)
						{
							exportContainer.getAlerterDict().addAlerter(a);
						}

					}
					else if (Cmp.equalsByReference(name, xmlFODict))
					{

						List<IForeignObject> fos = parsers
								.getForeignObjectDictHandler().parse(session,
										reader);
						for (IForeignObject fo : fos)
						{
							exportContainer.getForeignObjectDict()
									.addForeignObject(fo);
						}

					}
					else if (Cmp.equalsByReference(name, xmlCssProperties))
					{
						// Only DOC children are parsed and any other child is skipped. If several
						// DOC elements occur the last one wins, and if there is none the session's
						// CSS document is set to null.
						XmlReaderState cssPropertiesState = new XmlReaderState(
								reader);
						ICssDocument cssDocument=null;
						while (cssPropertiesState.next())
						{
							if (reader.getEventType() == XmlEventType.START_ELEMENT)
							{
								Object name2 = reader.getName();

								if (Cmp.equalsByReference(name2, xmlCssDoc))
								{
									cssDocument = parsers.getCssHandler().parse(session,
											reader);
								}
								else
								{
									XmlUtilities.skipUnknownElement(reader, null);
								}
							}
						}
						exportContainer.getSession().setCssDocument(cssDocument);

					} else if (Cmp.equalsByReference(name, xmlExportedObjects))
					{

						XmlReaderState exportedObjectsState = new XmlReaderState(
								reader);
						ExportedObjects exportedObjects = new ExportedObjects();
						exportedObjects.setRootContainer(exportContainer);
						
						// Keyed by the name attribute and kept sorted by it, so a repeated name
						// overwrites the earlier entry. The LinkedHashMap next to it keeps parsed
						// elements in document order, each paired with its old report id.
						Map<String, IDesignElement> exportedObjectsMap = new TreeMap<String, IDesignElement>();
						Map<IDesignElement, Integer> exportedObjectsWithReportId = new LinkedHashMap<IDesignElement, Integer>();

						while (exportedObjectsState.next())
						{
							if (reader.getEventType() == XmlEventType.START_ELEMENT)
							{

								Object name2 = reader.getName();

								// Exported Objects
								if (Cmp.equalsByReference(name2, xmlExportedObject))
								{

									String idName = reader.getAttributeValue("name");

									String type = reader.getAttributeValue("type");
									
									// This is a reference-only entry, and the type attribute is
									// required. The id must be a decimal integer, or
									// Integer.valueOf throws, and it is looked up in the
									// dictionary as filled so far. For example, name="s1"
									// type="style" id="3" maps "s1" to style 3. The continue skips
									// the child parsing below.
									if(type.compareTo("style") == 0)
									{
										Integer styleId = Integer.valueOf(reader.getAttributeValue("id"));
										exportedObjectsMap.put(idName, exportContainer.getStyleDictionary().getStyle(styleId));
										continue;
										
									}
									
									if(type.compareTo("page") == 0)
									{
										Integer pageId = Integer.valueOf(reader.getAttributeValue("id"));
										exportedObjectsMap.put(idName, exportContainer.getPageDictionary().getPageByID(pageId));
										continue;
									}

									if(type.compareTo("alerter") == 0)
									{
										Integer alerterId = Integer.valueOf(reader.getAttributeValue("id"));
										exportedObjectsMap.put(idName, exportContainer.getAlerterDict().getAlerterByID(alerterId));
										continue;
									}

									if(type.compareTo("foreignobject") == 0)
									{
										Integer foId = Integer.valueOf(reader.getAttributeValue("id"));
										exportedObjectsMap.put(idName, exportContainer.getForeignObjectDict().getForeignObjectByID(foId));
										continue;
									}

									// When oldReportId is absent the value is null, and that null
									// is recorded for every element parsed from this entry.
									String sOldReportId = reader.getAttributeValue("oldReportId");

									Integer oldReportId = sOldReportId==null?null:Integer.valueOf(sOldReportId);
									
									XmlReaderState exportedObjectState = new XmlReaderState(
											reader);

									// Each recognised child is parsed and appended to the object
									// list, and each one is also stored under the same idName, so
									// when there are several children the name map keeps the last.
									// A child tag with no entry in handlerMap is not handed to any
									// parser.
									while (exportedObjectState.next())
									{
										if (reader.getEventType() == XmlEventType.START_ELEMENT)
										{
											Object name3 = reader.getName();

											// find the parser registered for this tag
											for (Map.Entry<Object, IParser> entry: handlerMap.entrySet()) 
											{
												Object xmlName = entry.getKey();
												IParser parser = entry.getValue();
												
												if (Cmp
														.equalsByReference(name3, xmlName))
												{

													IDesignElement de = (IDesignElement) parser.parse(
															session, reader);
													exportedObjects.getObjectList().add(
															de);
													exportedObjectsMap.put(idName, de);
													exportedObjectsWithReportId.put(de, oldReportId);
													
													// Tags are unique map keys, so at most one entry can
													// match and the scan can stop here.
													break;
												}
											}
										}
									}
								}
								else
								{
									// Children of EXPORTED_OBJECTS other than EXPORTED_OBJECT are
									// skipped rather than rejected.
									XmlUtilities.skipUnknownElement(reader, null);
								}
							}
						}
						
						((ExportContainer) exportContainer).setExportedObjects(exportedObjects);
						((ExportContainer) exportContainer).setExportedObjectsMap(exportedObjectsMap);
						((ExportContainer) exportContainer).setExportedObjectsWithReportId(exportedObjectsWithReportId);
					}
					else
					{
						// Any other direct child of the container is rejected, with the tag name
						// passed in the error parameters.
						String[] params={"export container",name.toString()};
						throw new ROMException(ExportContainerHandler.class,
								((DocumentSession) session).getLocale(),
								ErrorKeys.failedToParse0InvalidTags1,params);
					}

					
				}
			}

			reader.require(XmlEventType.END_ELEMENT, null, "EXPORT_CONTAINER");

			return exportContainer;

		}
		catch (XmlValidationException ex)
		{
			// Validation failures and other XML failures both become failedToParse0, with the
			// cause attached.
			String[] params={"export container"};
			throw new ROMException(ex,ExportContainerHandler.class, 
					((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0,params);
		}
		catch (XmlException ex)
		{
			String[] params={"export container"};
			throw new ROMException(ex,ExportContainerHandler.class, 
					((DocumentSession)session).getLocale(), ErrorKeys.failedToParse0,params);
		}
	}
}
// CHECKSTYLE:ON
