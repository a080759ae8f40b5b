/*
 * Maps each axis of a block to the slice-and-dice elements that sort or group on it, with the
 * assignment chosen by block type. Single-axis tables put the elements of every zone on axis 0.
 * Cross tables put the horizontal zone on the column axis, and the vertical and body zones on the
 * row axis. Visualizations and custom elements start with an empty list for each axis, then add,
 * for each feed that has an axis, the elements of the zone whose ID equals the feed's ID.
 */
package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSXElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDice;
import com.torvevia.rebean.wi.toolbox.model.ISortGroupElement;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupingSortHelper
{

	/**
	 * snd must be non-null, because its type is read before anything else.
	 */
	public static Map<IRSAxis, List<ISortGroupElement>> getSortGroups(IContext context, IRSDynamicBlock block, ISliceNDice snd)
	{
		Check.isNotNull(context, "context"); //$NON-NLS-1$
		Check.isNotNull(block, "block"); //$NON-NLS-1$

		SliceNDiceZone zone;

		// Insertion order is kept, so axes come out column-then-row for cross tables and in index
		// order for visualizations.
		Map<IRSAxis, List<ISortGroupElement>> groupingSorts = new LinkedHashMap<IRSAxis, List<ISortGroupElement>>();
		// A type not listed in these cases leaves the map empty.
		switch (snd.getType())
		{
		case FORM:
		case VTABLE:
		case HTABLE:
			IRSAxis axis0 = block.getAxis(0);

			List<ISortGroupElement> elts = new ArrayList<ISortGroupElement>();
			// Elements from every zone are added in the iteration order of getZoneTypes.
			elts.addAll(getAllSliceNDiceElements(snd));

			groupingSorts.put(axis0, elts);
			break;

		case XTABLE:
			IRSAxis caxis = block.getColumnAxis();
			groupingSorts.put(caxis, new ArrayList<ISortGroupElement>());
			IRSAxis raxis = block.getRowAxis();
			groupingSorts.put(raxis, new ArrayList<ISortGroupElement>());

			// Each zone must be this package's SliceNDiceZone, or the cast fails.
			zone = (SliceNDiceZone) snd.getZone(SliceNDiceZoneType.HORIZONTAL);
			groupingSorts.get(caxis).addAll(zone.internalGetElements());

			zone = (SliceNDiceZone) snd.getZone(SliceNDiceZoneType.VERTICAL);
			groupingSorts.get(raxis).addAll(zone.internalGetElements());

			zone = (SliceNDiceZone) snd.getZone(SliceNDiceZoneType.BODY);
			// Body elements go on the row axis, after the vertical zone's elements.
			groupingSorts.get(raxis).addAll(zone.internalGetElements());
			break;

		case VISUALIZATION:
		case CUSTOM_ELEMENT:
			IVisualizationService vizService = Core.getService(IVisualizationService.class);

			IRSXElement visualization = (IRSXElement) block;

			int nbAxis = visualization.countAxis();
			for (int i = 0; i < nbAxis; i++)
			{
				IRSAxis axis = visualization.getAxis(i);
				List<ISortGroupElement> elements = new ArrayList<ISortGroupElement>();
				groupingSorts.put(axis, elements);
			}

			// A feed whose axis is not among the block's counted axes gets a new entry at the end
			// of the map.
			List<IFeed> feeds = vizService.getFeeds(context, visualization);

			for (IFeed feed : feeds)
			{
				IRSAxis axis = feed.getAxis();
				if (axis != null)
				{
					List<ISortGroupElement> elements = groupingSorts.get(axis);
					if (elements == null)
					{
						elements = new ArrayList<ISortGroupElement>();
						groupingSorts.put(axis, elements);
					}
					elements.addAll(getAllSliceNDiceElements(snd, feed));
				}
			}
			break;
		}
		// Lists are wrapped as unmodifiable only when there is more than one axis, so a
		// single-axis result stays mutable. Replacing the values of existing keys during keySet
		// iteration is not a structural change, so the iteration is not disturbed.
		if (groupingSorts.size() > 1)
		{
			Set<IRSAxis> keySet = groupingSorts.keySet();
			for (IRSAxis irsAxis : keySet)
			{
				groupingSorts.put(irsAxis, CollectionUtils.unmodifiableList(groupingSorts.get(irsAxis)));
			}
		}

		return groupingSorts;
	}

	/**
	 * Takes the first zone whose ID equals the feed's ID; if none matches, the result is an empty
	 * list.
	 */
	private static List<SliceNDiceElement> getAllSliceNDiceElements(ISliceNDice snd, IFeed feed)
	{

		List<SliceNDiceElement> elements = new ArrayList<SliceNDiceElement>();

		Set<SliceNDiceZoneType> zoneTypes = snd.getZoneTypes();
		for (SliceNDiceZoneType zoneType : zoneTypes)
		{
			if (zoneType.getID().equals(feed.getID()))
			{
				SliceNDiceZone zone = (SliceNDiceZone) snd.getZone(zoneType);
				elements.addAll(zone.internalGetElements());
				break;
			}
		}
		return elements;

	}

	private static List<SliceNDiceElement> getAllSliceNDiceElements(ISliceNDice snd)
	{

		List<SliceNDiceElement> elements = new ArrayList<SliceNDiceElement>();

		Set<SliceNDiceZoneType> zoneTypes = snd.getZoneTypes();
		for (SliceNDiceZoneType zoneType : zoneTypes)
		{
			SliceNDiceZone zone = (SliceNDiceZone) snd.getZone(zoneType);
			elements.addAll(zone.internalGetElements());
		}
		return elements;

	}

}
