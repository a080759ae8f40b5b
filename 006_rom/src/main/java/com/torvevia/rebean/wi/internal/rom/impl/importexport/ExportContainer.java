/*
 * Copies selected design elements of one document into a holding area, then copies them again into
 * a destination document with fresh ids. The holding area has its own style, page, alerter and
 * foreign-object dictionaries. exportObjects fills it: each element is copied, sent by flag bits
 * into a dictionary or a generic object list, and visited by id handlers. Any style, page, alerter
 * or foreign object it references but that was not selected is pulled from the source document or
 * dropped. importObjects needs a completed export; it copies named entries into the destination,
 * numbers new dictionary entries above the destination's current maxima and rewrites references
 * through collected id mappings. writeExportContainer serializes the same state as XML, and each
 * export replaces the shared dictionaries and maps that import and write read.
 */
package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IAlerterItem;
import com.torvevia.rebean.wi.internal.rom.IAxisSetHandler;
import com.torvevia.rebean.wi.internal.rom.ICssDocument;
import com.torvevia.rebean.wi.internal.rom.IDataStore;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IExportContainer;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IReferenceValue;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.Alerter;
import com.torvevia.rebean.wi.internal.rom.impl.AlerterDict;
import com.torvevia.rebean.wi.internal.rom.impl.Cell;
import com.torvevia.rebean.wi.internal.rom.impl.CssDocument;
import com.torvevia.rebean.wi.internal.rom.impl.DataStore;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.Document;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.ForeignObject;
import com.torvevia.rebean.wi.internal.rom.impl.ForeignObjectDict;
import com.torvevia.rebean.wi.internal.rom.impl.Page;
import com.torvevia.rebean.wi.internal.rom.impl.PageDict;
import com.torvevia.rebean.wi.internal.rom.impl.ReferenceValue;
import com.torvevia.rebean.wi.internal.rom.impl.Style;
import com.torvevia.rebean.wi.internal.rom.impl.StyleDict;
import com.torvevia.rebean.wi.internal.rom.impl.Table;
import com.torvevia.rebean.wi.internal.rom.impl.Wob;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.Dumper;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;
import com.torvevia.rebean.wi.model.reportspec.CapType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ExportContainer object is used to export and import objects
 */
public class ExportContainer implements IExportContainer, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * The version of the export format.
     */
    private static String version_ = "1.0"; //$NON-NLS-1$
    /**
     * Static, so a value given to setRsVersion is seen by every container in the JVM; the XML
     * writer does not read it and writes Document.getVersion() instead.
     */
    private static String rsVersion_;
    
    /**
     * The document session to which the objects in the export container belong
     */
    private IDocumentSession parentSession_;
    /**
     * A flag indicating if the export container is already filled, e.g. after a call to {@link #exportObjects}.
     */
    private boolean exportDone_;

    /**
     * Dictionary of styles that are exported at the document level
     */
    private IStyleDict styleDict_;

    /**
     * Dictionary of pages that are exported at the document level
     */
    private IPageDict pageDict_;

    /**
     * Dictionary of alerters that are exported at the document level
     */
    private IAlerterDict alerterDict_;

    /**
     * Dictionary of foreign objects that are exported at the document level
     */
    private IForeignObjectDict foDict_;

    /**
     * Greatest style id used while importing into the destination document
     */
    private int maxStyleId_;
    
    /**
     * Container for the exported objects
     */
    private ExportedObjects exportedObjects_;

    /**
     * This map contains all the objects formerly exported in the export container so that it's possible to create a new export container relying on the previous one.
     * The mapping key is the object name, and the value is the exported copy of the object.
     */
    Map<String, IDesignElement> nameToExportedElements_;
    
    /**
     * This map contains properties that have external resources that are added to the export container during an export.
     */
    private Map<IProperties, Set<IPropertyDef>> elementsWithExternalResources_;
    
    /**
     * This map contains all the objects exported with the export container and associated with their original report id.
     */
    private Map<IDesignElement, Integer> exportedObjectsWithReportId_;
    
	/**
     * Contains all the images Data linked to the export container
     */
    private IDataStore dataStore_;
    
    

    /**
     * Starts with empty dictionaries, an empty object list and a data store, all bound to the
     * given session, with the export flag false. exportObjects later replaces the dictionaries and
     * the object list, but the data store is created only here.
     */
    public ExportContainer(IDocumentSession parentSession)
    {
        this.parentSession_ = parentSession;
        exportDone_ = false;

        maxStyleId_ = 0;
        styleDict_ = new StyleDict();
        pageDict_ = new PageDict();
        alerterDict_ = new AlerterDict();
        foDict_ = new ForeignObjectDict();
        
        exportedObjects_ = new ExportedObjects();
        
        dataStore_ = new DataStore();

        ((DesignElement) styleDict_).setSession(parentSession_);
        ((DesignElement) pageDict_).setSession(parentSession_);
        ((DesignElement) alerterDict_).setSession(parentSession_);
        ((DesignElement) foDict_).setSession(parentSession_);
        ((DesignElement) exportedObjects_).setSession(parentSession_);
        ((DesignElement) dataStore_).setSession(parentSession_);
        
        // Registers this container as the root of the object list; exportObjects repeats this for
        // the list it creates.
        exportedObjects_.setRootContainer(this);
    }

    /**
     * Static, so it returns the same format string for every container.
     */
    public static String getVersion()
    {
        return version_;
    }
    
    public String getRsVersion()
    {
    	return rsVersion_;
    }

    public IDocumentSession getSession()
    {
        return parentSession_;
    }

    public boolean isExportDone()
    {
        return exportDone_;
    }

    /**
     * Lets a caller set the flag directly; importObjects and writeExportContainer throw a
     * ROMException while it is false.
     */
    public void setExportDone(boolean exportDone)
    {
        this.exportDone_ = exportDone;
    }

    public IAlerterDict getAlerterDict()
    {
        return alerterDict_;
    }

    public IPageDict getPageDictionary()
    {
    	return pageDict_;
    }

    public IStyleDict getStyleDictionary()
    {
        return styleDict_;
    }
    
    public IForeignObjectDict getForeignObjectDict()
    {
    	return foDict_;
    }
    
    /**
     * Null until the first non-empty export or a call to setExportedObjectsMap.
     */
    public Map<String, IDesignElement> getExportedObjectsMap()
    {
        return nameToExportedElements_;
    }

    /**
     * importObjects looks names up in this map and rejects any value whose session is not this
     * container's session.
     */
    public void setExportedObjectsMap(Map<String, IDesignElement> nameToExportedElements)
    {
        this.nameToExportedElements_ = nameToExportedElements;
    }
    
    /**
     * Null until the first non-empty export; each export refills it with what the export handlers
     * reported.
     */
    public Map<IProperties, Set<IPropertyDef>> getElementsWithExternalResources()
    {
        return elementsWithExternalResources_;
    }
    
    public Map<IDesignElement, Integer> getExportedObjectsWithReportId()
    {
        return exportedObjectsWithReportId_;
    }
    
    /**
     * importObjects passes the stored report id of each element to its import handler, and the
     * writer emits it as the oldReportId attribute.
     */
    public void setExportedObjectsWithReportId(Map<IDesignElement, Integer> exportedObjectsWithReportId)
    {
        this.exportedObjectsWithReportId_ = exportedObjectsWithReportId;
    }

    public ExportedObjects getExportedObjects()
    {
        return exportedObjects_;
    }
    
    public void setExportedObjects(ExportedObjects exportedObjects)
    {
        exportedObjects_ = exportedObjects;
    }

    /**
     * Exports without extra visitor handlers.
     */
    public void exportObjects(Map<String, IDesignElement> elementsToExport, int exportFlag)
    {
        exportObjects(elementsToExport, exportFlag, null);
    }
    
    /**
     * Flag bits pick where a copy goes: 1 alerter dictionary, 2 page dictionary, 4 style
     * dictionary, 0x40 foreign-object dictionary; bit 8 copies the source CSS document. The export
     * flag is cleared first, so an empty, null or failing call leaves the container unusable for
     * import until a later export completes.
     */
    protected void exportObjects(Map<String, IDesignElement> elementsToExport, int exportFlag, List<BasicVisitorHandler> additionnalHandlers)
    {
        exportDone_ = false;

        if (elementsToExport == null || elementsToExport.size() == 0)
        	return;
        
        // Check if all the DesignElements in the input map have been created within the same document.
        IDocumentSession refSession = null;

        // All elements must share one session. The first element's session becomes refSession,
        // which later supplies the CSS document and any referenced dictionary entries that were
        // not selected. Two elements from different documents raise a ROMException before any
        // container state is replaced.
        for (Map.Entry<String, IDesignElement> entry : elementsToExport.entrySet())
        {
        	IDocumentSession currentSession = entry.getValue().getSession();
        	if (refSession == null) 
        		refSession = currentSession;
        	else if (refSession != currentSession)
        		throw new ROMException(ExportContainer.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.allObjectsMustBelongToSameDoc, null);
        }
        
        // Fresh dictionaries and object list on every call, so a second export never mixes with
        // the first; each is rebound to the container session as in the constructor.
        styleDict_ = new StyleDict();
        pageDict_ = new PageDict();
        alerterDict_ = new AlerterDict();
        foDict_ = new ForeignObjectDict();
        exportedObjects_ = new ExportedObjects();

        ((DesignElement) styleDict_).setSession(parentSession_);
        ((DesignElement) pageDict_).setSession(parentSession_);
        ((DesignElement) alerterDict_).setSession(parentSession_);
        ((DesignElement) foDict_).setSession(parentSession_);
        ((DesignElement) exportedObjects_).setSession(parentSession_);
        
        exportedObjects_.setRootContainer(this);

        // Insertion order follows the input map, and writeExportContainer emits exported objects
        // in this order.
        nameToExportedElements_ = new LinkedHashMap<String, IDesignElement>();
        // Collects, per property holder, the property definitions whose references the export
        // handler left for this method to settle after all elements are copied.
        Map<IProperties, Set<IPropertyDef>> elementsToResolve = new LinkedHashMap<IProperties, Set<IPropertyDef>>();
        elementsWithExternalResources_ = new LinkedHashMap<IProperties, Set<IPropertyDef>>();
        exportedObjectsWithReportId_ = new HashMap<IDesignElement, Integer>();

        for (Map.Entry<String, IDesignElement> entry : elementsToExport.entrySet())
        {
            IDesignElement de = entry.getValue();

            // An IDocument is rejected even if other entries are valid; entries already processed
            // stay in the new dictionaries but the flag stays false.
            if (de instanceof IDocument)
            {
            	// We can't export an ENTIRE document, we must export specific document objects.
            	throw new com.torvevia.sdk.core.exception.common.IllegalArgumentException();
            }

            // The copy, not the original, is stored and rewritten, so the source document is never
            // changed by the export.
            final IDesignElement deCopy =  entry.getValue().copy(parentSession_);
            ((DesignElement) deCopy).setSession(parentSession_);
            // Example with exportFlag 6 (bits 2 and 4 set): a style goes to styleDict_, a page to
            // pageDict_, and an alerter falls through to the object list because bit 1 is clear.
            // Every branch records the copy under the caller's name.
            if ((deCopy instanceof IStyle) && ((exportFlag & 4) == 4))
            {
            	styleDict_.addStyle((IStyle) deCopy);
            	nameToExportedElements_.put(entry.getKey(), deCopy);
            }
            else if ((deCopy instanceof IPage) && ((exportFlag & 2) == 2))
            {
            	pageDict_.addPage((IPage) deCopy);
            	nameToExportedElements_.put(entry.getKey(), deCopy);
            }
            else if ((deCopy instanceof IAlerter) && ((exportFlag & 1) == 1))
			{
            	alerterDict_.addAlerter((IAlerter) deCopy);
            	nameToExportedElements_.put(entry.getKey(), deCopy);
            }
            else if ((deCopy instanceof IForeignObject) && ((exportFlag & 0x40) == 64))
            {
            	foDict_.addForeignObject((IForeignObject) deCopy);
            	nameToExportedElements_.put(entry.getKey(), deCopy);
            }
            else
            {
	            // Elements kept outside the dictionaries get the object list as their parent
	            // element.
	            exportedObjects_.getObjectList().add(deCopy);
	            ((DesignElement) deCopy).setParentElement(exportedObjects_);
	            nameToExportedElements_.put(entry.getKey(), deCopy);
            }
            
            // A new visitor and handlers per element keep handler state separate; their results
            // are merged into the method's maps right after the visit.
            VisitorWithHandler exportVisitor = new VisitorWithHandler();

            ExportElementIdsHandler eeHandler = new ExportElementIdsHandler(parentSession_, exportFlag);
            MapIdsHandler eoHandler = new MapIdsHandler(parentSession_, IdenticalMap.IDENTICALMAP, null, null, true, true);
            
            exportVisitor.getHandlers().add(eeHandler);
            exportVisitor.getHandlers().add(eoHandler);
            
            // Caller handlers run after the two built-in ones, on every element and on the alerter
            // items visited later.
            if (additionnalHandlers != null)
            {
            	exportVisitor.getHandlers().addAll(additionnalHandlers);
            }
            
            deCopy.accept(exportVisitor);
            
            // putAll replaces an earlier set for the same property holder rather than merging the
            // two sets.
            elementsToResolve.putAll(eeHandler.getElementsToResolve());
            elementsWithExternalResources_.putAll(eeHandler.getElementsWithExternalResources());
            // The report id comes from the original element but is keyed by the copy, because
            // later lookups only see copies.
            exportedObjectsWithReportId_.put(deCopy, entry.getValue().getReportId());
        
        	// Export Css properties : we have to copy Css properties from the document of the exported elements
            if ((exportFlag & 8) == 8)
            {
	            // Checked once per exported element; each pass hands the same source CSS document
	            // to the container session, and nothing happens when the source has none.
	            CssDocument cssDocument = (CssDocument) refSession.getCssDocument();
            	if (cssDocument!= null)
            	{
            		parentSession_.setCssDocument(cssDocument);
            	}
            }
        }

        // An index loop over a list copy, because entries are appended while it runs when a newly
        // copied alerter's items bring new references; iterating the map directly would throw
        // ConcurrentModificationException.
        List<Map.Entry<IProperties, Set<IPropertyDef>>> pendingEntries = new ArrayList<Map.Entry<IProperties, Set<IPropertyDef>>>(elementsToResolve.entrySet());
        for (int i = 0; i < pendingEntries.size(); i++)
        {
            Map.Entry<IProperties, Set<IPropertyDef>> entry = pendingEntries.get(i);
            IProperties currentPropertyMap = entry.getKey();
            Set<IPropertyDef> currentPropertyDefs = entry.getValue();

            for(IPropertyDef propertyDef : currentPropertyDefs)
            {
                // The alerters property holds a list of references, rebuilt here into a list of
                // alerter ids.
                if (propertyDef.getName().compareTo("alerters") == 0)
                {
                    @SuppressWarnings("unchecked")
					List<IReferenceValue> refValueList = (List<IReferenceValue>) currentPropertyMap.getLocalProperty(propertyDef).getValue();
                    List<Integer> alertersIdList = new ArrayList<Integer>();

                    for(IReferenceValue iRefValue : refValueList)
                    {
                        ReferenceValue refValue = (ReferenceValue) iRefValue;

                        // A resolved reference points at an alerter already among the copies, so
                        // its id is used as it is.
                        if (refValue.isResolved())
                        {
                        	alertersIdList.add(((IAlerter)refValue.getDesignElement()).getID());
                        }
                        else
                        {
                			// An unresolved reference is looked up by id in the source document;
                			// when found, a copy joins the container's alerter dictionary and its
                			// id is kept, otherwise the reference is silently left out of the id
                			// list.
                			IAlerter alerter = refSession.getDocument().getAlerterDict().getAlerterByID(refValue.getId());
                			if (alerter != null)
                			{
                				alerter = alerter.copy(parentSession_);
                	            ((DesignElement) alerter).setSession(parentSession_);
                	            alerterDict_.addAlerter(alerter);
                        		alertersIdList.add(alerter.getID());

                                // We should parse elements and styles in infovalues inside an alerter not yet exported
                        		VisitorWithHandler exportVisitor = new VisitorWithHandler();
                        		// The new alerter's items are visited with fresh handlers so
                        		// references inside them get the same treatment; their pending
                        		// entries are appended to pendingEntries and handled by later
                        		// passes of the outer loop.
                        		ExportElementIdsHandler eeHandler = new ExportElementIdsHandler(parentSession_, exportFlag);
                        		MapIdsHandler eoHandler = new MapIdsHandler(parentSession_, IdenticalMap.IDENTICALMAP, null, null, true, true);

                        		exportVisitor.getHandlers().add(eeHandler);
                        		exportVisitor.getHandlers().add(eoHandler);

                                if (additionnalHandlers != null)
                                {
                                	exportVisitor.getHandlers().addAll(additionnalHandlers);
                                }

                        		for(IAlerterItem item : alerter.getAlerterItems())
                        		{
                        			item.accept(exportVisitor);
                        		}
                        		pendingEntries.addAll(eeHandler.getElementsToResolve().entrySet());
                			}
                        }
                    }

                    // If alertersIdList is empty, we remove the corresponding property
                    if (alertersIdList.isEmpty())
                    {
                    	// For example, if both referenced alerters are missing from the source
                    	// document the list is empty and the whole property goes away.
                    	currentPropertyMap.removeProperty(propertyDef);
                    }
                    else
                    {
                        ((IReportElement) currentPropertyMap).setAlertersID(alertersIdList);
                    }
                }
                else
                {
	                // Every other pending property holds a single reference; resolved ones need no
	                // change.
	                ReferenceValue refValue = (ReferenceValue) currentPropertyMap.getLocalProperty(propertyDef).getValue();

	                if (!refValue.isResolved())
	                {
	                    if (propertyDef.getName().compareTo("style") == 0 || propertyDef.getName().compareTo("parent-style") == 0)
	                    {
	                    	// Copies the style and its parent-style chain into the container; the
	                    	// property is removed only when the id is absent from both the
	                    	// container and the source document.
	                    	boolean result = addLocalStyle(refSession.getDocument(), refValue.getId());
	                    	if (!result)
	                    	{
	                    		currentPropertyMap.removeProperty(propertyDef);
	                    	}
	                    }
	                    else if (propertyDef.getName().compareTo("page") == 0)
	                    {
                			// A referenced page missing from the export is copied from the source
                			// document into the container's page dictionary, or the property is
                			// removed when the source has no such page.
                			IPage page = refSession.getDocument().getPageDictionary().getPageByID(refValue.getId());
                			if (page != null)
                			{
                				page = page.copy(parentSession_);
	                            ((DesignElement) page).setSession(parentSession_);
	                            pageDict_.addPage(page);
                			}
                			else
                			{
                				currentPropertyMap.removeProperty(propertyDef);
                			}
	                    }
	                    else if (propertyDef.getName().compareTo("foreign-object") == 0)
	                    {
							// Foreign objects follow the same rule as pages, using the
							// foreign-object dictionaries.
							IForeignObject fo = refSession.getDocument().getForeignObjectDict().getForeignObjectByID(refValue.getId());
							if (fo != null)
							{
								fo = fo.copy(parentSession_);
								((DesignElement) fo).setSession(parentSession_);
								foDict_.addForeignObject(fo);
							}
	                    	else
	                    	{
	                    		currentPropertyMap.removeProperty(propertyDef);
	                    	}
	                    }
	                    else
                		{
                            // Any other reference name has no container dictionary, so the
                            // unresolved property is dropped.
                            currentPropertyMap.removeProperty(propertyDef);
                		}
	                }
                }
            }
        }

        // Set only after every pending reference is settled; an exception before this point leaves
        // the container marked as not exported.
        exportDone_ = true;
    }

    /**
     * Returns true when the style is already in the container or found in the source document. A
     * style found only in the source is copied with its parent-style chain, parents added first.
     * Example: style 7 with parent 3, neither in the container: the recursive call adds 3, then 7
     * is added. A later request for 3 finds it in styleDict_ and copies nothing. The result of the
     * parent call is not used.
     */
    private boolean addLocalStyle(IDocument refDocument, int styleId)
    {
        IStyle style = styleDict_.getStyle(styleId);
        
        if (style == null)
        {
        	style = refDocument.getStyleDictionary().getStyle(styleId);
            if (style == null) return false;
        
            Style newStyle = (Style) style.copy(parentSession_);
        	newStyle.setSession(parentSession_);
        	
        	IPropertyValue propValue = newStyle.getLocalPropertyByName("parent-style");
			if (propValue != null) 
			{
				IReferenceValue refValue = (IReferenceValue) propValue.getValue();
				if (refValue != null)
				{
					addLocalStyle(refDocument, refValue.getId());
				}
			}
			styleDict_.addStyle(newStyle);
        }
        
        return true;
    }

    /**
     * Imports without an axis-set handler and without reporting block id mappings.
     */
    public Map<String, IDesignElement> importObjects(IDocumentSession destSession, Set<String> exportedObjectsNames, int importFlag, Map<String, String> objectsNames) 
	{
		return importObjects(destSession, exportedObjectsNames, importFlag, objectsNames, null, null);
	}
    
	/**
	 * Needs a completed export and a non-null session; an empty name set returns null rather than
	 * an empty map. Flag bits match the export ones, plus 0x20 to reuse similar entries already in
	 * the destination. Returns each exported name mapped to its destination copy; dictionary types
	 * are added to destination dictionaries, other copies are returned with no parent element.
	 */
	public Map<String, IDesignElement> importObjects(IDocumentSession destSession, Set<String> exportedObjectsNames, int importFlag, Map<String, String> objectsNames, IAxisSetHandler axisSetHandler, Map<UniqueId, Integer> blockIdsMapping)
	{
		if (! exportDone_)
			throw new ROMException(ExportContainer.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.objectsMustBeExportedBeforeImport, null);
		
		if(destSession == null)
			throw new ROMException(ExportContainer.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.sessionMustNotBeNull, null);
		
		// If the list of exported object names is empty, we should return null (nothing to import)
		if (exportedObjectsNames.size() == 0)
			return null;

		
		List<IDesignElement> importedElements = new ArrayList<IDesignElement>();
		Map<String, IDesignElement> exportedObjToImportedObj = new LinkedHashMap<String, IDesignElement>();
		IDocument destDoc = destSession.getDocument();

		// New dictionary ids are assigned as ++max, so they start above the destination's greatest
		// ids. Example: a greatest style id of 12 makes the first new style 13.
		maxStyleId_ = ((StyleDict) destDoc.getStyleDictionary()).getIdGenerator().getGreaterId();	
		int maxPageId = ((PageDict) destDoc.getPageDictionary()).getIdGenerator().getGreaterId();
		int maxAlerterId = ((AlerterDict) destDoc.getAlerterDict()).getIdGenerator().getGreaterId();
		int maxFOId = ((ForeignObjectDict) destDoc.getForeignObjectDict()).getIdGenerator().getGreaterId();

		// The id mappings outlive the element loop, so a style, page, alerter or foreign object
		// referenced by several imported elements is created only once.
		Map<IProperties, Set<IPropertyDef>> elementsToResolve = new LinkedHashMap<IProperties, Set<IPropertyDef>>();
        Map<Integer, Integer> styleIdsMapping = new HashMap<Integer, Integer>();
        Map<Integer, Integer> pageIdsMapping = new HashMap<Integer, Integer>();
        Map<Integer, Integer> alerterIdsMapping = new HashMap<Integer, Integer>();
        Map<Integer, Integer> foIdsMapping = new HashMap<Integer, Integer>();
        Map<Integer, Integer> reportIdsMapping = new HashMap<Integer, Integer>();
        Map<IProperties, Map<String, String>> cssPropertiesToApply = null;
        CssDocument cssDocument = null;
	       
        // CSS values come from the container session's CSS document, which an export with bit 8
        // set copies from the source.
        if ((importFlag & 8) == 8)
        {
        	// The visitor needs this information to parse the elements
			cssPropertiesToApply = new HashMap<IProperties, Map<String, String>>();
      		cssDocument = (CssDocument) getSession().getCssDocument();
        }
		
        for (String name : exportedObjectsNames) 
		{
			// Only names held by the container are expected here.
			DesignElement de = (DesignElement) nameToExportedElements_.get(name);
			// Rejects an element from a name map installed through setExportedObjectsMap that
			// belongs to another session.
			if (de.getSession() != parentSession_)
				throw new ROMException(ExportContainer.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.elementMustBeExportedObject, null);
			
			// The parent is cleared so the destination copy does not point back into the
			// container's object list.
			IDesignElement deCopy = de.copy(destSession);
			((DesignElement) deCopy).setParentElement(null);
			
			if ((deCopy instanceof IStyle) && ((importFlag & 4) == 4)) 
			{
				Style style = (Style) deCopy;
				style.setSession(destSession);
				destDoc.getStyleDictionary().addStyle(style);
				exportedObjToImportedObj.put(name, deCopy);
			}
			else if ((deCopy instanceof IPage) && ((importFlag & 2) == 2))
			{
				Page page = (Page) deCopy;
				page.setSession(destSession);
                destDoc.getPageDictionary().addPage(page);
				exportedObjToImportedObj.put(name, deCopy);
			}
			else if ((deCopy instanceof IAlerter) && ((importFlag & 1) == 1)) 
            {
                Alerter alerter = (Alerter) deCopy;
                alerter.setSession(destSession);
            	destDoc.getAlerterDict().addAlerter(alerter);
				exportedObjToImportedObj.put(name, deCopy);
            }
			else if ((deCopy instanceof IForeignObject) && ((importFlag & 0x40) == 64))
			{
				ForeignObject fo = (ForeignObject) deCopy;
				fo.setSession(destSession);
                destDoc.getForeignObjectDict().addForeignObject(fo);
				exportedObjToImportedObj.put(name, deCopy);
			}
			else
			{
				importedElements.add(deCopy);
				exportedObjToImportedObj.put(name, deCopy);
			}
			
			VisitorWithHandler importVisitor = new VisitorWithHandler();

	        // Each handler receives the element's report id from export time and the running id
	        // maxima, and returns updated maxima, id mappings and pending references.
	        ImportElementIdsHandler ieHandler = new ImportElementIdsHandler(destSession, importFlag, cssDocument, exportedObjectsWithReportId_.get(de), maxStyleId_, maxPageId, maxAlerterId, maxFOId);	        
	        // Name rewriting here uses the caller's objectsNames map and axis-set handler; the
	        // alerter-item visits later pass no axis-set handler.
	        MapIdsHandler ioHandler = new MapIdsHandler(destSession, objectsNames, null, axisSetHandler, false, true);

	        importVisitor.getHandlers().add(ieHandler);
	        importVisitor.getHandlers().add(ioHandler);
	        
	        deCopy.accept(importVisitor);
	        
	        elementsToResolve.putAll(ieHandler.getElementsToResolve());
            // Maxima carry forward to the next element. Example: if element A's handler creates
            // styles 13 and 14, maxStyleId_ becomes 14 and element B's handler starts numbering at
            // 15.
            maxStyleId_ = ieHandler.getMaxStyleId();
            maxPageId = ieHandler.getMaxPageId();
            maxAlerterId = ieHandler.getMaxAlerterId();
            maxFOId = ieHandler.getMaxFOId();
            
            styleIdsMapping.putAll(ieHandler.getStyleIdsMapping());
            pageIdsMapping.putAll(ieHandler.getPageIdsMapping());
            alerterIdsMapping.putAll(ieHandler.getAlerterIdsMapping());
            foIdsMapping.putAll(ieHandler.getFOIdsMapping());
            reportIdsMapping.putAll(ieHandler.getReportIdsMapping());
            
            // Optional output: the caller sees old to new block ids for every imported element.
            if (blockIdsMapping != null)
	        {
                // Store the old block id to new block id mapping
	        	blockIdsMapping.putAll(ieHandler.getBlockIdsMapping());
	        }

            // Gathered only when bit 8 is set and the container session has a CSS document;
            // applied after all references are settled.
            if ((importFlag & 8) == 8 && cssDocument != null)
            {
            	cssPropertiesToApply.putAll(ieHandler.getCssPropertiesToApply());
            }
		}
        
        // Same growing-list loop as in export: alerters copied here append their items' pending
        // references for later passes.
        List<Map.Entry<IProperties, Set<IPropertyDef>>> pendingEntries = new ArrayList<Map.Entry<IProperties, Set<IPropertyDef>>>(elementsToResolve.entrySet());
        for (int i = 0; i < pendingEntries.size(); i++)
        {
            Map.Entry<IProperties, Set<IPropertyDef>> entry = pendingEntries.get(i);
            IProperties currentPropertyMap = entry.getKey();
            Set<IPropertyDef> currentPropertyDefs = entry.getValue();

            for(IPropertyDef propertyDef : currentPropertyDefs)
            {
                if (propertyDef.getName().compareTo("alerters") == 0)
                {
					@SuppressWarnings("unchecked")
					List<IReferenceValue> refValueList = (List<IReferenceValue>) currentPropertyMap.getLocalProperty(propertyDef).getValue();
                    List<Integer> alertersIdList = new ArrayList<Integer>();

                    for(IReferenceValue iRefValue : refValueList)
                    {
                    	// An alerter already mapped earlier in this call is reused by its
                    	// destination id.
                    	Integer newId = alerterIdsMapping.get(iRefValue.getId());
                    	
                    	if (newId == null)
                    	{
	                    	// With bit 0x20, a destination alerter similar to the container's
	                    	// alerter is reused; the loop has no break, so when several match, the
	                    	// last one's id wins.
	                    	if ((importFlag & 0x20) == 32)
	                    	{
	                        	IAlerter alerter = alerterDict_.getAlerterByID(iRefValue.getId());
                                if (alerter != null)
                                {
                                    for (IAlerter currentAlerter : destDoc.getAlerterDict().getAlerters())
                                    {
                                        if (alerter.isSimilarTo(currentAlerter))
                                        {
                                        	newId = currentAlerter.getID();
                                        }
                                    }
                                }
	                    	}
	
	                    	if (newId == null)
	                    	{
	                			// Otherwise the container's alerter is copied into the destination
	                			// with the next free id; an id found in neither mapping nor
	                			// container dictionary is left out of the list.
	                			IAlerter alerter = alerterDict_.getAlerterByID(iRefValue.getId());
	                    		if (alerter != null)
	                    		{
	                				alerter = alerter.copy(destSession);
	                				Alerter newAlerter = (Alerter)alerter;

                                    // The mapping is keyed by the container id, read before setID.
                                    // Example: container alerter 4 with maxAlerterId 9 becomes
                                    // destination alerter 10 and maps 4 to 10.
                                    newId = ++maxAlerterId;
	                                alerterIdsMapping.put(newAlerter.getID(), newId);
	                                newAlerter.setID(newId);
	                                destDoc.getAlerterDict().addAlerter(newAlerter);
	                                alertersIdList.add(newId);

	                                // We should parse elements and styles in infovalues inside an alerter not yet imported
		                    		VisitorWithHandler importVisitor = new VisitorWithHandler();

		                    		// Alerter items are visited with report ID 0 and the current
		                    		// maxima. Their handler's updated maxima, mappings and pending
		                    		// references are merged back into this method's.
		                    		ImportElementIdsHandler ieHandler = new ImportElementIdsHandler(destSession, importFlag, cssDocument, 0, maxStyleId_, maxPageId, maxAlerterId, maxFOId);	        
		        	        		MapIdsHandler ioHandler = new MapIdsHandler(destSession, objectsNames, null, null, true, true);

		        	        		importVisitor.getHandlers().add(ieHandler);
		        	        		importVisitor.getHandlers().add(ioHandler);

		        	        		for(IAlerterItem item : alerter.getAlerterItems())
	        	        			{
	        	        				item.accept(importVisitor);
	        	        			}

		        	        		maxStyleId_ = ieHandler.getMaxStyleId();
		        	        		maxPageId = ieHandler.getMaxPageId();
		        	        		maxAlerterId = ieHandler.getMaxAlerterId();
		        	        		maxFOId = ieHandler.getMaxFOId();
		        	        		styleIdsMapping.putAll(ieHandler.getStyleIdsMapping());
		        	        		pageIdsMapping.putAll(ieHandler.getPageIdsMapping());
		        	        		alerterIdsMapping.putAll(ieHandler.getAlerterIdsMapping());
		        	        		foIdsMapping.putAll(ieHandler.getFOIdsMapping());
		        	        		reportIdsMapping.putAll(ieHandler.getReportIdsMapping());
		        	        		pendingEntries.addAll(ieHandler.getElementsToResolve().entrySet());
                                }
	                    	}
	                    	else
	                    	{
                        		alertersIdList.add(newId);
	                    	}
                    	}
                    	else
                    	{
                    		alertersIdList.add(newId);
                    	}
                    }

                    // If alertersIdList is empty, we remove the corresponding property
                    if (alertersIdList.isEmpty())
                    {
                    	// For example, an alerters property whose every id is unknown to both the
                    	// mapping and the container dictionary is removed instead of being left
                    	// with an empty list.
                    	currentPropertyMap.removeProperty(propertyDef);
                    }
                    else
                    {
                        ((IReportElement) currentPropertyMap).setAlertersID(alertersIdList);
                    }
                }
                else
                {
	                // Unlike export, the resolved state is not checked; every pending single
	                // reference is remapped to a destination id.
	                ReferenceValue refValue = (ReferenceValue) currentPropertyMap.getLocalProperty(propertyDef).getValue();
	
	                if (propertyDef.getName().compareTo("style") == 0 || propertyDef.getName().compareTo("parent-style") == 0)
	                {
	                	// Order of lookups: ids already mapped in this call, then similar
	                	// destination styles when bit 0x20 is set, then a new copy with its parent
	                	// chain.
	                	Integer newId = styleIdsMapping.get(refValue.getId());

	                	if (newId == null)
                    	{
	                    	if ((importFlag & 0x20) == 32)
	                    	{
	                        	IStyle style = styleDict_.getStyle(refValue.getId());
                                if (style != null)
                                {
                                    for (IStyle currentStyle : destDoc.getStyleDictionary().getStyles())
                                    {
                                        if (style.isSimilarTo(currentStyle))
                                        {
                                        	newId = currentStyle.getID();
                                        }
                                    }
                                }
	                    	}
	
	                    	if (newId == null)
	                    	{
	                    		newId = setStyleInDestDocument(styleIdsMapping, refValue.getId(), destSession);
	                    	}
                    	}
	                	
	                	// A reference that found no destination id is dropped rather than left
	                	// pointing at a container id.
	                	if (newId != null)
	                	{
	                        currentPropertyMap.setProperty(propertyDef, newId);
	                	}
	                	else
	                	{
	                		currentPropertyMap.removeProperty(propertyDef);
	                	}
	                }
					else if (propertyDef.getName().compareTo("page") == 0)
					{
						// Pages follow the style order of lookups, but a new page is copied
						// directly here with no parent chain.
						Integer newId = pageIdsMapping.get(refValue.getId());

						if (newId == null)
						{
	                    	if ((importFlag & 0x20) == 32)
	                    	{
	                        	IPage page = pageDict_.getPageByID(refValue.getId());
                                if (page != null)
                                {
                                    for (IPage currentPage : destDoc.getPageDictionary().getPages())
                                    {
                                        if (page.isSimilarTo(currentPage))
                                        {
                                        	newId = currentPage.getID();
                                        }
                                    }
                                }
	                    	}

	                    	if (newId == null)
	                    	{
		            			IPage page = pageDict_.getPageByID(refValue.getId());
		                		if (page != null)
		                		{
		                			// The copy is made in the container session and then rebound
		                			// to the destination session before it is added.
		                			page = page.copy(parentSession_);
		                			Page newPage = (Page)page;
		                			newPage.setSession(destSession);
	
	                                // Example: container page 2 with maxPageId 5 becomes
	                                // destination page 6 and maps 2 to 6.
	                                newId = ++maxPageId;
		                            pageIdsMapping.put(newPage.getID(), newId);
		                            newPage.setID(newId);
	                                destDoc.getPageDictionary().addPage(newPage);
		                		}
	                    	}
	                	}
	                	
	                	if (newId != null)
	                	{
	                        currentPropertyMap.setProperty(propertyDef, newId);
	                	}
	                	else
	                	{
	                		currentPropertyMap.removeProperty(propertyDef);
	                	}
	                }
	                else if (propertyDef.getName().compareTo("foreign-object") == 0)
	                {
	                    // Foreign objects follow the same three steps as pages, with their own
	                    // maximum and mapping.
	                    Integer newId = foIdsMapping.get(refValue.getId());

	                	if (newId == null)
                    	{
	                    	if ((importFlag & 0x20) == 32)
	                    	{
	                        	IForeignObject fo = foDict_.getForeignObjectByID(refValue.getId());
                                if (fo != null)
                                {
                                    for (IForeignObject currentFO: destDoc.getForeignObjectDict().getForeignObjects())
                                    {
                                        if (fo.isSimilarTo(currentFO))
                                        {
                                        	newId = currentFO.getID();
                                        }
                                    }
                                }
	                    	}
	
	                    	if (newId == null)
	                    	{
	                			IForeignObject fo = foDict_.getForeignObjectByID(refValue.getId());
	                    		if (fo != null)
	                    		{
	                    			fo = fo.copy(parentSession_);
	                				ForeignObject newFO = (ForeignObject)fo;
	                				newFO.setSession(destSession);
	                                newId = ++maxFOId;
	                                foIdsMapping.put(newFO.getID(), newId);
	                                newFO.setID(newId);
	                                destDoc.getForeignObjectDict().addForeignObject(newFO);
	                    		}
	                    	}
                    	}
	
                        if (newId != null)
	                	{
							currentPropertyMap.setProperty(propertyDef, newId);
	                	}
	                	else
	                	{
	                		currentPropertyMap.removeProperty(propertyDef);
	                	}
	                }
                }
            }
        }

        // Apply Css Properties
        if ((importFlag & 8) == 8 && cssPropertiesToApply != null) 
        {
        	// Applies the gathered CSS values to each property holder found by the import
        	// handlers.
        	for (Map.Entry<IProperties, Map<String, String>> entry : cssPropertiesToApply.entrySet())
        	{
                IProperties properties = entry.getKey();
	   
	            for (Map.Entry<String, String> currentEntry : entry.getValue().entrySet()) 
	        	{
            		// Background keys on table body cells are skipped so their alternating style
            		// is kept.
            		if (tryToKeepAlternateStyle(properties, currentEntry.getKey()))
            		{
            			continue;
            		}
            		
            		IPropertyDef def = properties.findPropertyDefinition(currentEntry.getKey());
            		
            		// A CSS value is set only when the holder knows the property and has no value
            		// of its own, so existing values always win.
            		if (def != null && !properties.hasProperty(def))
	            	{
            			properties.setProperty(def, currentEntry.getValue());
	            	}
	            }
	      	}
	    }
	    
		// Keys are the caller's names in the order given by exportedObjectsNames.
		return exportedObjToImportedObj;
	}
	
	/**
	 * Try to Keep alternate style on table body and body cell.
	 * @param properties
	 * @param key
	 * @return true if alternate style has to be kept.
	 */
	private boolean tryToKeepAlternateStyle(IProperties properties, String key)
	{
		// Only these two keys are withheld, and only on table body cells; other CSS keys on those
		// cells still apply.
		if ((isTableBodyCell(properties)) && (key.equals("background-color") || key.equals("background-fill")))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * @param properties
	 * @return true if properties is a table body cell; false otherwise.
	 */
	private boolean isTableBodyCell(IProperties properties)
	{
		boolean bResult = false;
		
		// A body cell is a Cell whose container is a Wob; the Wob's own container is cast to
		// Table, and the cell counts as body when either the vertical or horizontal band of the
		// Wob's zone is BODY.
		if (properties instanceof Cell)
		{
			Cell cell = (Cell)properties;
			IReportElement parent = cell.getContainer();
			if (parent instanceof Wob)
			{
				Table table = (Table)parent.getContainer();
				ITable.Zone zone = table.getZoneOfElement(parent);
				bResult = CapType.BODY.equals(zone.getVerticalType()) || CapType.BODY.equals(zone.getHorizontalType());
			}
		}
		
		return bResult;
	}
	
    /**
     * Returns the destination id for container style oldStyleId, creating the style in the
     * destination when it is not mapped yet, or null when the container has no such style. The
     * parent chain is handled first, recursively. parent-style is rewritten to the parent's new
     * id, or removed when the parent cannot be found.
     */
    private Integer setStyleInDestDocument(Map<Integer, Integer> styleIdsMapping, int oldStyleId, IDocumentSession destSession)
    {
        Integer newId = styleIdsMapping.get(oldStyleId);

        if (newId == null)
    	{
        	IStyle style = styleDict_.getStyle(oldStyleId);
            if (style != null)
            {
        		Style newStyle = (Style) style.copy(parentSession_);
        		
        		IPropertyValue propValue = newStyle.getLocalPropertyByName("parent-style");
    			if (propValue != null) 
    			{
    				IReferenceValue refValue = (IReferenceValue) propValue.getValue();
    				if (refValue != null)
    				{
    	        		Integer parentStyleId = setStyleInDestDocument(styleIdsMapping, refValue.getId(), destSession);
    		        	if (parentStyleId != null)
    		        	{
    	                    newStyle.setPropertyByName("parent-style", parentStyleId);	
    		        	}
    		        	else
    		        	{
    		        		newStyle.removePropertyByName("parent-style");
    		        	}
    				}
    			}
    			
                newStyle.setSession(destSession);
                
                // Example: container style 5 with parent 2 and maxStyleId_ 12: the parent becomes
                // 13 with mapping 2 to 13, the child's parent-style is set to 13, then the child
                // becomes 14 with mapping 5 to 14.
                newId = ++maxStyleId_;
                // Keyed by the container id, read before setID replaces it.
                styleIdsMapping.put(newStyle.getID(), newId);
                newStyle.setID(newId);
            	destSession.getDocument().getStyleDictionary().addStyle(newStyle);
            }
        }

        return newId;
    }
    
    /***************************
     * Write methods
     ***************************/ 
    
	public void writeExportContainer(XmlWriter writer) 
	{
		// Writing follows the same rule as import: the container must be filled first.
		if (! exportDone_)
			throw new ROMException(ExportContainer.class, ((DocumentSession) getSession()).getLocale(), ErrorKeys.mustExportObjectsBeforeImport, null);

		// The serialization visitor writes through the dumper, which is bound to the container
		// session.
		Dumper dumper = new Dumper(writer, parentSession_);
		SerializationVisitor visitor = new SerializationVisitor(dumper);

		// Open ExportContainer Tag
		dumper.writeStartTag("EXPORT_CONTAINER");
		// The version attribute comes from Document.getVersion(), not from rsVersion_.
		dumper.writeAsAttribute("RSVERSION", Document.getVersion());
		
		// The four dictionaries are written before the CSS block and the exported objects, in the
		// order styles, alerters, pages, foreign objects.
		dumper.writeExportContainerProperties(this);

		// Write Global Styles Properties
		visitor.visit(getStyleDictionary());
		// Write Global Alerters Properties
		visitor.visit(getAlerterDict());
		// Write Global Pages Properties
		visitor.visit(getPageDictionary());
        // Write Global ForeignObjects resources
        visitor.visit(getForeignObjectDict());
		// Write CSS Properties
		ICssDocument cssDocument = getSession().getCssDocument();
		// The CSS block is written only when the container session holds a CSS document.
		if (cssDocument != null)
		{
			dumper.writeStartTag("CSS_PROPERTIES");
			dumper.writeCssProperties((CssDocument)cssDocument);
	        dumper.writeEndTag("CSS_PROPERTIES");
		}
		
        // Open ExportedObjects Tag
        dumper.writeStartTag("EXPORTED_OBJECTS");
        
        // Entries follow the name map's order, which is the export input order when exportObjects
        // filled it.
        for(Map.Entry<String, IDesignElement> exportedObject : nameToExportedElements_.entrySet())
        {
        	String objectName = exportedObject.getKey();
        	IDesignElement obj = exportedObject.getValue();
        	dumper.writeStartTag("EXPORTED_OBJECT");
            // Add Name and type of the exported object as attribute
        	dumper.writeAsAttribute("name", objectName);
        			
        	// Dictionary members are written as a type and id only, since their bodies already
        	// appear in the dictionaries above; only the other objects are serialized inline.
        	if (obj instanceof IStyle)
        	{
        	    dumper.writeAsAttribute("type", "style");
        	    dumper.writeAsAttribute("id", String.valueOf(((IStyle) obj).getID()));
        	}
        	else if (obj instanceof IAlerter)
        	{
        	    dumper.writeAsAttribute("type", "alerter");
        	    dumper.writeAsAttribute("id", String.valueOf(((IAlerter) obj).getID()));
        	}
        	else if (obj instanceof IPage)
        	{
        	    dumper.writeAsAttribute("type", "page");
        	    dumper.writeAsAttribute("id", String.valueOf(((IPage) obj).getID()));
        	}
        	else if (obj instanceof IForeignObject)
        	{
        	    dumper.writeAsAttribute("type", "foreignobject");
        	    dumper.writeAsAttribute("id", String.valueOf(((IForeignObject) obj).getID()));
        	}
        	else
        	{
        	    dumper.writeAsAttribute("type", "other");
        	    // oldReportId is written only when a report id was recorded for this copy.
        	    Integer oldReportId = exportedObjectsWithReportId_.get(obj);
        	    if (oldReportId != null)
        	    {
            	    dumper.writeAsAttribute("oldReportId", String.valueOf(oldReportId));
        	    }
	        	obj.accept(visitor);
        	}

			dumper.writeEndTag("EXPORTED_OBJECT");
        }

		//Close ExportedObjects Tag
		dumper.writeEndTag("EXPORTED_OBJECTS");
		
		//Close ExportContainer Tag
		dumper.writeEndTag("EXPORT_CONTAINER");
	}

	/**
	 * Assigns the static field, so the change is seen by every container instance.
	 */
	public void setRsVersion(String rsVersion)
	{
		rsVersion_ = rsVersion;
	}
	
    /**
     * The same data store object for the container's whole life, since exports never replace it.
     */
    public IDataStore getDataStore()
    {
        return dataStore_;
    }

}
