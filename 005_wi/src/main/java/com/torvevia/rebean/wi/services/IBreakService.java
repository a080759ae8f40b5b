package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.reportspec.IGenericBreak;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;

/**
 * Please refer to the corresponding R2 methods.
 * 
 */
public interface IBreakService extends IRebeanService {

    /**
     * Remove all generic breaks for a 2D simple axis
     * 
     * @param simpleAxis Simple axis from which you want to remove breaks
     */
    void removeAllBreaks(IRSAxis simpleAxis);

    /**
     * Remove generic breaks
     * 
     * @param genericBreak generic break to be removed
     */
    void removeBreak(IGenericBreak genericBreak);
}
