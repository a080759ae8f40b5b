/*
 * Holds the editable state of one custom report element: server details, visualization type,
 * feeds, colour palette, property values keyed by region and property, and data containers grouped
 * by feed id. Content changes go through setDirty, which raises the dirty flag and, once an
 * XElementCache has been attached, asks it to synchronize; callers lower the flag again with
 * resetDirty. Data containers can be found by feed id plus client id, by formula comparison within
 * a feed, or by client id across all feeds.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementVisualizationType;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.IDGenerator;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.sdk.core.Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomElementCache
{
	
	private ICustomElementServer serverInfo;
	private CustomElementVisualizationType visualizationType;
	private List<IFeed> feeds;
	/**
	 * Raised by setDirty and by the copy constructor; only resetDirty lowers it.
	 */
	private boolean dirty = false;
	private IDGenerator idGenerator;
	/**
	 * Data containers per feed id; the LinkedHashMap keeps feeds in insertion order, which decides
	 * which match getDataContainerByClientID returns first.
	 */
	private Map<String, List<CustomElementDataContainer>> expressions;
	/**
	 * Keys are built by getPropertyId as "region/property".
	 */
	private Map<String, String> propertyValues;
	private IColorPalette palette;
	private XElementCache  xcache;
	/**
	 * Starts true; setUnusable clears it and nothing sets it back.
	 */
	private boolean usable = true;
	
	public CustomElementCache() {
		idGenerator = new IDGenerator();
		expressions = new LinkedHashMap<String, List<CustomElementDataContainer>>();
		propertyValues = new HashMap<String, String>();
	}

	/**
	 * The new map holds its own entries, but each per-feed list is the same object as in the
	 * source, so adding or removing containers in one cache shows in the other; the palette is
	 * shared too. Server info and visualization type are rebuilt field by field and the ID
	 * generator continues from the source's next id. The attached XElementCache and the usable
	 * flag are not taken over, so the copy starts usable with nothing to notify.
	 */
	public CustomElementCache(CustomElementCache cache) {
		// Copy the IDGenerator
		idGenerator = new IDGenerator(cache.getIDGenerator().getNextId());

		// Copy the expressions
        this.expressions = new LinkedHashMap<String, List<CustomElementDataContainer>>();
	    this.propertyValues = new HashMap<String, String>();
		this.expressions.putAll(cache.expressions);
		this.propertyValues.putAll(cache.propertyValues);

		// Copy the serverInfo
		CustomElementServerImpl server= new CustomElementServerImpl();
		server.setDPI(cache.getServerInfo().getDPI());
		server.setHost(cache.getServerInfo().getHost());
		server.setId(cache.getServerInfo().getID());
		server.setName(cache.getServerInfo().getName());
		server.setVersion(cache.getServerInfo().getVersion());
		serverInfo = server;
		
		// Copy the palette
		this.palette = cache.palette;

		// Copy the visualization
		visualizationType = new CustomElementVisualizationType(cache.getVisualizationType().getName(),
				cache.getVisualizationType().getDescription(),
				cache.getVisualizationType().getID(),
				cache.getVisualizationType().getCategory());

		// Copy the feeds
		dirty = true;      
		List<IFeed> feed = cache.getFeeds();
		// Feeds are copied into a new list only when the source has some; otherwise feeds stays
		// null.
		if (feed != null) {
			feeds = new ArrayList<IFeed>();
			feeds.addAll(feed);
		}
	}

	public ICustomElementServer getServerInfo() {
		return serverInfo;
	}

	public CustomElementVisualizationType getVisualizationType(){
		return visualizationType;
	}

	public void setServerInfo(ICustomElementServer serverInfo) {
		this.serverInfo = serverInfo;
		this.setDirty();
	}

	public void setVisualizationType(CustomElementVisualizationType visualizationType) {
		this.visualizationType = visualizationType;
		this.setDirty();
	}

	public void setFeeds(List<IFeed> feeds) {
		this.feeds = feeds;
		this.setDirty();
	}

	public List<IFeed> getFeeds() {
		return feeds;
	}


	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Until setXElementCache is called, changes only raise the flag and no synchronization is
	 * requested.
	 */
	private void setDirty() {
		dirty = true;
        if (xcache != null) {
            xcache.registerNeedSynchro();
        }
	}

	public void resetDirty() {
		dirty = false;
	}

	public IDGenerator getIDGenerator() {
		return idGenerator;
	}

	public void setIDGenerator(IDGenerator generator) {
		idGenerator = generator;
	}
	
	/**
	 * Appends to the feed's list, creating that list on the feed's first container; the same
	 * container can be added more than once.
	 */
	public void addDataContainer(String feedId, CustomElementDataContainer expr) {
		if (expressions.containsKey(feedId)) {
			expressions.get(feedId).add(expr);
		}else {
			List<CustomElementDataContainer> exprs = new ArrayList<CustomElementDataContainer>();
			exprs.add(expr);
			expressions.put(feedId, exprs);
		}
		this.setDirty();
	}
	
	/**
	 * Returns the first container in the feed whose data or title client id equals the given id,
	 * or null when the feed is unknown or nothing matches.
	 */
	public CustomElementDataContainer getDataContainer(String feedId, int exprClientId) {
		if (expressions.containsKey(feedId)) {
			List<CustomElementDataContainer> exprs =  expressions.get(feedId);
			for (CustomElementDataContainer customElementDataContainer : exprs) {
				if (customElementDataContainer.getDataClientId() == exprClientId || 
					customElementDataContainer.getTitleClientId() == exprClientId) {
					return customElementDataContainer;
				}
			}
		}else {
			return null;
		}
		return null;
	}
	
	/**
	 * Here i is a list position, not a client id; the feed must already have a list and i must be
	 * in range, otherwise this throws NullPointerException or IndexOutOfBoundsException.
	 */
	public void updateDataContainer(String feedId, int i, CustomElementDataContainer expr) {
		List<CustomElementDataContainer> exprs = expressions.get(feedId);
		exprs.set(i, expr);
		this.setDirty();
	}
	
	/**
	 * The cache becomes dirty only when a matching container was found and removed.
	 */
	public void removeDataContainer(String feedId, int exprClientId) {
		CustomElementDataContainer dataContainer = getDataContainer(feedId, exprClientId);
		if (dataContainer != null) {
			expressions.get(feedId).remove(dataContainer);
			this.setDirty();
		}	
	}
	
	/**
	 * Returns the live list, or null for an unknown feed; changes made through it do not call
	 * setDirty.
	 */
	public List<CustomElementDataContainer> getDataContainers(String feedId) {  
		  return expressions.get(feedId);
	}
	
    /**
     * Each container's lazily built data formula is compared with the given expression through the
     * formula service; the service is only fetched when the feed exists, and the first match is
     * returned.
     */
    public CustomElementDataContainer getDataContainer(String feedId, IFormulaExpression expression) {
		if (expressions.containsKey(feedId)) {
            IFormulaService fmlService = Core.getService(IFormulaService.class);
            
			List<CustomElementDataContainer> dataContainers =  expressions.get(feedId);
			
			for (CustomElementDataContainer customElementDataContainer : dataContainers) {
                if (fmlService.compareFormula(customElementDataContainer.getDataExpressionFormula(), expression, true)) {
					return customElementDataContainer;
				}
			}
		}else {
			return null;
		}
		return null;
	}
    
	/**
	 * Searches every feed in insertion order and returns the first container whose data or title
	 * client id matches, or null.
	 */
	public CustomElementDataContainer getDataContainerByClientID(int clientID) {
		
		Set<Map.Entry<String, List<CustomElementDataContainer>>> entries = expressions.entrySet();
		for (Map.Entry<String, List<CustomElementDataContainer>> feed : entries) {
			List<CustomElementDataContainer> containers = feed.getValue();
			for (CustomElementDataContainer customElementDataContainer : containers) {
				if (customElementDataContainer.getDataClientId()==clientID || customElementDataContainer.getTitleClientId()==clientID) {
					return customElementDataContainer;
				}
			}
		}
		return null;
	}
    
	/**
	 * Unlike the client-id variant, this marks the cache dirty whenever the feed is known, even if
	 * the container was not in its list.
	 */
	public void removeDataContainer(String feedId, CustomElementDataContainer dataContainer) {
		if (expressions.containsKey(feedId)) {
			List<CustomElementDataContainer> dataContainers = expressions.get(feedId);
			dataContainers.remove(dataContainer);
			this.setDirty();
		}	
	}

	public void setXElementCache(XElementCache xElementCache) {
		this.xcache = xElementCache;
	}
	
	public void setUnusable() {
		this.usable = false;
	}
	
	public boolean isUsable() {
		return usable;
	}
	
	public String getPropertyValue(String regionId, String propertyId){
		return propertyValues.get(getPropertyId(regionId, propertyId));
	}
	
	/**
	 * A null value removes the key, so getPropertyValue then returns null exactly as for a
	 * property never set.
	 */
	public void setPropertyValue(String regionId, String propertyId, String value){
		if (value != null) {
			propertyValues.put(getPropertyId(regionId, propertyId), value);
		}else {
			propertyValues.remove(getPropertyId(regionId, propertyId));
		}
		this.setDirty();	
	}

	/**
	 * For example region "r1" and property "color" give "r1/color"; regionId must not be null,
	 * since the StringBuilder constructor throws on null.
	 */
	private String getPropertyId(String regionId, String propertyId) {
		StringBuilder id = new StringBuilder(regionId);
		id.append( '/' );
		id.append( propertyId );

		return id.toString();
	}

	public void resetProperties() {
	   propertyValues.clear();
	   this.setDirty();
	}

	/**
	 * Returns the live map, so writes through it do not call setDirty.
	 */
	public Map<String, String> getProperties() {
		return propertyValues;	
	}

	/**
	 * Replaces this cache's properties with a copy of the other cache's entries.
	 */
	public void copyProperties(CustomElementCache customElementCache) {
		propertyValues.clear();
		propertyValues.putAll(customElementCache.getProperties());
		this.setDirty();		
	}

	public IColorPalette getPalette() {
		return palette;
	}

	public void setPalette(IColorPalette palette) {
		this.palette = palette;
		this.setDirty();
	}
}
