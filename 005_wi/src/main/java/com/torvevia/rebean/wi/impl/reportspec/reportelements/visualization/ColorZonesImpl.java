/*
 * Holds an ordered list of color zones and a flag that says whether zone bounds are percentages
 * (the default) or absolute values. setColorZones validates a list before storing it, and
 * switching usePercentage from absolute to percentage rescales the stored zones in place. The
 * stored list is the caller's own object, and getColorZones wraps it read-only.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.IColorZone;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorZones;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.graphic.VisuColorZones;

import java.util.Collections;
import java.util.List;

public class ColorZonesImpl implements IColorZones{
	private ILogger LOGGER = LoggerFactory.getLogger(ColorZonesImpl.class);
	VisuColorZones visuColorZones;
	private boolean useZonesAsPercentage = true;
	private List<IColorZone> colorZones;

	public void usePercentage(boolean isPercentage) {
		// Nothing happens unless the flag changes; only the absolute-to-percentage switch
		// rescales, while percentage-to-absolute just flips the flag.
		if(useZonesAsPercentage != isPercentage){
			if(!useZonesAsPercentage){
				updateZonesfromAbsoluteToPercentage();
			}
			useZonesAsPercentage = isPercentage;
		}

	}
	
	public boolean isPercentage() {
		return useZonesAsPercentage;
	}

	
	public void setColorZones(List<IColorZone> colorZones) {
		// The list is stored without a copy, so later edits by the caller reach this object
		// unchecked.
		Check.isTrue(checkZones(colorZones), "zones");
		 this.colorZones = colorZones;
	}
	


	public List<IColorZone> getColorZones() {
		return Collections.unmodifiableList(this.colorZones);
	}


	/**
	 * A list needs at least one zone, and a single zone passes with no other check. With several
	 * zones, in percentage mode no minimum may be negative, and each minimum must equal the
	 * previous maximum: [0,30],[30,100] passes, but [0,30],[40,100] fails at the second zone.
	 */
	private boolean checkZones(List<IColorZone> colorZones){
		if(colorZones == null || colorZones.size() < 1){
			if (LOGGER.isEnabled(Level.INFO))
			{
				LOGGER.log(Level.INFO, "1 values minimum to define zones");
			}
			return false;
		}
		if(colorZones.size() > 1){
			for(int index = 0 ; index < colorZones.size() ; index++){
				if(isPercentage() && colorZones.get(index).getMinimum() < 0){
					if (LOGGER.isEnabled(Level.INFO))
					{
						LOGGER.log(Level.INFO, "Values must be defined between 0 and 100");
					}
					return false;
				}
				if(index > 0 && colorZones.get(index).getMinimum() != colorZones.get(index -1).getMaximum()){
					if (LOGGER.isEnabled(Level.INFO))
					{
						LOGGER.log(Level.INFO, "Values must be consecutive and different");
					}
					return false;
				}
			}
		}
		return true;
	}

	private void updateZonesfromAbsoluteToPercentage(){
		if(colorZones != null){
			// Reads the first and last zones, so it relies on a non-empty list, which checkZones
			// guarantees for lists stored through setColorZones.
			double minValue = colorZones.get(0).getMinimum();
			double maxValue = colorZones.get(colorZones.size() - 1).getMaximum();
			double total = maxValue - minValue;
			double newMax = 0;
			double newMin = 0;
			int maxIndex = colorZones.size() - 1;
			for(int index = 0 ; index <= maxIndex ; index++){
				// Each zone becomes its size as a share of the full span, at least 0.01, placed
				// right after the previous zone. If the span runs from 10 to 60 (total 50) and a
				// zone's getSize gives 20, its width is 20*100/50=40, so it becomes [0,40] and the
				// next zone starts at 40.
				newMax = newMin + Math.max(0.01, ((ColorZoneImpl)colorZones.get(index)).getSize() * 100 / total);
				colorZones.get(index).setMinimum(newMin);
				colorZones.get(index).setMaximum(newMax);
				newMin = newMax;
			}
		}
	}

}
