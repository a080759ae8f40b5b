package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Identifiable;
import com.torvevia.sdk.core.model.Instanciable;

/**
 * A gradient fill from a starting to an ending RGBAColor along one orientation.
 */
public interface IGradient extends Instanciable 
{
    /**
     * Each orientation has an explicit Integer ID from 0 to 7, returned by getID. The IDs follow
     * declaration order, and each inverse is its base ID plus one: VERTICAL is 2, VERTICAL_INVERSE
     * is 3.
     */
    public enum GradientOrientation implements Identifiable<Integer>
    {
        HORIZONTAL(0),
        HORIZONTAL_INVERSE(1),
        VERTICAL(2),
        VERTICAL_INVERSE(3),
        DIAGONAL_UP(4),
        DIAGONAL_UP_INVERSE(5),
        DIAGONAL_DOWN(6),
        DIAGONAL_DOWN_INVERSE(7);

        private Integer value;

        private GradientOrientation(final Integer value) 
        {
            this.value = value;
        }

        @Override
        public Integer getID() 
        {
            return this.value;
        }
    }
    
    
    /**
     * Get the GradientOrientation.
     * @return a GradientOrientation.
     */
    public GradientOrientation getOrientation();

    /**
     * Set the GradientOrientation.
     * @param gradientOrientation a GradientOrientation.
     */
    public void setOrientation(GradientOrientation gradientOrientation);

    /**
     * Get the starting color of the Gradient.
     * @return a RGBAColor.
     */
    public RGBAColor getStartingColor();

    /**
     * Set the starting color of the gradient.
     * @param startingColor a RGBAColor.
     */
    public void setStartingColor(RGBAColor startingColor);

    /**
     * Get the ending color of the Gradient.
     * @return RGBAColor.
     */
    public RGBAColor getEndingColor();

    /**
     * Set the ending color of the gradient.
     * @param endingColor a RGBAColor.
     */
    public void setEndingColor(RGBAColor endingColor);
}
