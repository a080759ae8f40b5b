/*
 * Value object for a two-colour gradient made of a start colour, an end colour and an orientation
 * that defaults to horizontal. equals and hashCode both cover all three fields and treat null
 * safely, so two gradients with equal settings can serve as the same key in hashed collections.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import java.util.Objects;

import com.torvevia.rebean.wi.model.reportspec.visualization.IGradient;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;

public class GradientImpl implements IGradient {
	
	private RGBAColor startcolor;
	private RGBAColor endcolor;
	private GradientOrientation orientation;
	
	public GradientImpl() {
		orientation = GradientOrientation.HORIZONTAL;
	}

	public RGBAColor getEndingColor() {
		return endcolor;
	}

	public GradientOrientation getOrientation() {
		return orientation;
	}

	public RGBAColor getStartingColor() {
		return startcolor;
	}

	public void setEndingColor(RGBAColor color) {
		endcolor = color;
		
	}

	public void setOrientation(GradientOrientation orientation) {
		this.orientation = orientation;
	}

	public void setStartingColor(RGBAColor color) {
		startcolor = color;
		
	}
	
	@Override
	public int hashCode() {
		
		// Combines the start colour, end colour and orientation hashes with multiplier 37, using 0
		// for null. When all three are null the result is 0, and when only the orientation is set
		// the result is that orientation's hash.
		int hash = (this.startcolor != null) ? this.startcolor.hashCode() : 0;
		hash = 37 * hash + ((this.endcolor != null) ? this.endcolor.hashCode() : 0);
		hash = 37 * hash + ((this.orientation != null) ? this.orientation.hashCode() : 0);
		return hash;
	}
	
	@Override
	public boolean equals(final Object obj) {
		if(obj == this) {
            return true;
        } else if (obj == null) {
        	return false;
        } else if ((this.getClass() != obj.getClass())) {
            return false;
        }

        final GradientImpl other = (GradientImpl) obj;  
		if (  Objects.equals(this.getOrientation(), other.getOrientation()) &&
				Objects.equals(this.getStartingColor(), other.getStartingColor()) &&
				Objects.equals(this.getEndingColor(), other.getEndingColor()) ){
			return true;
        } else {
            return false;
        }
	}

}
