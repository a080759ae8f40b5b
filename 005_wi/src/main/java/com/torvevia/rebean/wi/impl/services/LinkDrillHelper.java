/*
 * Decides, for an up or down drill on a dictionary Link that joins dimensions from several data
 * providers, which elements the other providers must drill to at the same time. It also creates
 * new links for given lists of dimension IDs. The constructor resolves the document's workspace,
 * the dictionary service and the dictionary once. getAllToIdsList and getDrillTo read that
 * dictionary and the drill hierarchies passed in, with the stored action type fixing the
 * direction. mergeDims writes new links through the service.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.model.viewing.drill.DrillElement;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.drill.DrillActionType;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Link;
import com.sap.sl.dictionary.Variable;
import com.sap.sl.dictionary.service.DictionaryService;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.workspace.Workspace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LinkDrillHelper {

	private static final ILogger LOGGER = LoggerFactory.getLogger(LinkDrillHelper.class);
	
	private Workspace workspace;
	private DictionaryService dictService;
	private Dictionary dictionary;
	private List<IDrillHierarchy> drillHiers;
	private DrillActionType type;
	
	public LinkDrillHelper(IContext context, IDocumentInstance document, List<IDrillHierarchy> drillHiers, DrillActionType type)
	{
		this.drillHiers = drillHiers;
		this.type = type;
		
		IDocumentInstanceService docService = Core.getService(IDocumentInstanceService.class);
		workspace = docService.getWorkspace(context, document);
		// Cast to the concrete DictionaryService, whose getDictionary and createLink calls this
		// class relies on.
		dictService = (DictionaryService) Core.getService(DictionaryContextualService.class, context);
		dictionary = dictService.getDictionary(workspace);
		
	}
	
	/**
	 * Check if the drill from the specified drill element to 
	 * the target drill element needs to be synchronized / merged 
	 * and in this case return the list of dimension ID to be merged.  
	 */
	public List<String> getAllToIdsList(IDrillElement from, IDrillElement to)
	{
		if (type != DrillActionType.UP && type != DrillActionType.DOWN)
			return null;
		
		// A target already in scope needs no synchronized drill.
		if (to.isInScope())
			return null;
		
		//from should link to other dims then
		DictionaryExpression deFrom = dictionary.getDictionaryExpressionByID(from.getID());
		// Only a Link can span several providers; a plain dimension returns null.
		if (deFrom instanceof Link) 
		{
			Link l = (Link) deFrom;
			List<DictionaryExpression> dims = l.getLinkedExpressions();
			
			// A link over fewer than two dimensions has nothing to synchronize.
			if (dims.size() < 2)
				return null;
			
			String fromdsid = null;
			List<String> dpids = new ArrayList<>(dims.size());
			// All linked dimensions must share one non-null data source object ID, or the result
			// is null; dpids keeps each one's data provider ID in link order.
			for (DictionaryExpression dim : dims)
			{
				String s = dim.getDataSourceObjectID();
				if (s != null)
				{
					if (fromdsid == null)
						fromdsid = s;
					else if (!s.equals(fromdsid))
						return null;
					
					dpids.add(dim.getDataProviderID());
				}
				else
					return null;
			}
			
			//target should have a data source object id
			String todsid = ((DrillElement) to).getDataSourceObjectID();
			// The target's data source object ID is later matched against the neighbour element
			// found in each hierarchy.
			if (todsid == null)
				return null;
			
			//then verifies that id will be drilled
			List<String> toids = new ArrayList<>(dpids.size());
			// Any provider with no neighbour target, or whose target ID already resolves to a DP
			// expression in the dictionary, cancels the whole result. The list is therefore either
			// null or holds one ID per linked dimension, in the same order.
			for (String dpid : dpids)
			{
				String toid = getDrillTo(dpid, l.getID(), todsid);
				if (toid == null || dictionary.getDPExpressionByID(toid) != null)
				{
					return null;
				}
				
				toids.add(toid);
			}
						
			return toids;
		}
		
		return null;
	}
	
	/**
	 * Scans the hierarchies of provider dpid for the element whose ID is the link's ID, then takes
	 * the previous element for UP or the next one for DOWN. With [Year, Quarter, Month] and a
	 * match on Quarter (index 1), UP gives Year and DOWN gives Month. A match on Year with UP
	 * gives -1, which the bounds check rejects, and the scan moves on to the next hierarchy.
	 */
	private String getDrillTo(String dpid, String fromid, String todsid) 
	{
		for (IDrillHierarchy hier : drillHiers)
		{
			if (dpid.equals(hier.getDataProviderID()))
			{
				int k = -1;
				for (int i=0; i<hier.getDrillElements().size(); i++)
				{
					IDrillElement e = hier.getDrillElements().get(i);
					if (fromid.equals(e.getID()))
					{
						if (type == DrillActionType.UP)
						{
							k = i - 1;
							break;
						}
						else if (type == DrillActionType.DOWN)
						{
							k = i + 1;
							break;
						}
					}
				}
				
				// k stays -1 when the link ID is not found in this hierarchy.
				if (k >= 0 && k < hier.getDrillElements().size())
				{
					IDrillElement to = hier.getDrillElements().get(k);
					// The neighbour counts only if it belongs to the requested data source object
					// and is not yet in scope.
					if (todsid.equals(((DrillElement)to).getDataSourceObjectID()) && !to.isInScope())
						return to.getID();
				}
			}
		}
		
		return null;
	}
		
	//creates a link for each list of dimensions, skipping lists that contain an already linked dimension
	public void mergeDims(List<List<String>> dimToBeMerged)
	{
		//what is already merged
		Set<String> usednames = new HashSet<>();
		// usednames collects existing link and variable names so a new link never reuses one;
		// dimmerged holds every dimension ID already inside a link.
		Set<String> dimmerged = new HashSet<>();
		for (Link l : dictionary.getLinks())
		{
			usednames.add(l.getName());
			for (DictionaryExpression d : l.getLinkedExpressions())
			{
				dimmerged.add(d.getID());
			}
		}
		for (Variable v : dictionary.getVariables())
		{
			usednames.add(v.getName());
		}
		
		//merge the new ones
		l1: for (List<String> dimlist : dimToBeMerged)
		{
			StringBuilder sb = new StringBuilder();
			String name = null;
			List<DictionaryExpression> dims = new ArrayList<>(dimlist.size());

			// One ID that is already linked, or that is not a DP expression, skips the whole list;
			// no partial link is created.
			for (String dimid : dimlist) 
			{
				// sb holds the IDs seen so far, for the warning message only.
				sb.append(dimid).append(',');
				if (dimmerged.contains(dimid))
					continue l1;

				DPExpression dim = dictionary.getDPExpressionByID(dimid);
				if (dim == null)
					continue l1;

				dims.add(dim);
				if (name == null)
					name = dim.getName();
			}

			// The link is named after its first dimension and made unique against usednames.
			name = normalizeName(name, usednames);

			try 
			{
				// A failure is only logged at WARN, and the loop goes on with the next list.
				dictService.createLink(workspace, name, dims);
			} catch (Exception e) 
			{
				if(LOGGER.isEnabled(Level.WARN))
						LOGGER.log(Level.WARN, "Fail to sychronize dimensions with ids: (" + sb.toString() + ")", e);
			}

			// The IDs and the name are recorded even when createLink failed, so later lists in the
			// same call skip these dimensions.
			dimmerged.addAll(dimlist);
			usednames.add(name);
		}
	}

	/**
	 * Appends " (i)" to the base name, counting from 1, until the name is unused: "Region" with
	 * "Region" and "Region (1)" taken becomes "Region (2)". A name that is free is returned
	 * unchanged.
	 */
	private String normalizeName(String name, Set<String> usednames) 
	{
		String n = name;
		int i = 1;
		while (usednames.contains(n)) 
		{
			n = name + " (" + i + ")";
			i++;
		}

		return n;
	}
}
