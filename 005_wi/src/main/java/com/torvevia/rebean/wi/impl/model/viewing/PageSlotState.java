/*
 * Records the current page slot indexes and whether the last horizontal and vertical slots have
 * been reached. setSlotInfo copies all four values from a GetPagesResponse.SlotInfo at once. Until
 * it is called, both indexes are 0 and both flags are false.
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.impl.xml.parser.GetPagesResponse;
import com.torvevia.rebean.wi.model.viewing.IPageSlotState;

import java.io.Serializable;

/**
 * Page slot state.
 */
public class PageSlotState implements IPageSlotState, Serializable {
    private static final long serialVersionUID = 1L;

    private int slotXIndex;

    private int slotYIndex;

    private boolean isLastSlotX;

    private boolean isLastSlotY;

    public final int getCurrentHorzSlotIndex() {
        return slotXIndex;
    }

    public final int getCurrentVertSlotIndex() {
        return slotYIndex;
    }

    public final boolean isLastHorzSlot() {
        return isLastSlotX;
    }

    public final boolean isLastVertSlot() {
        return isLastSlotY;
    }

    /**
     * slotInfo must not be null. The response's first slot indexes become the current ones.
     */
    public void setSlotInfo(GetPagesResponse.SlotInfo slotInfo) {
        slotXIndex = slotInfo.getFirstSlotXIndex();
        slotYIndex = slotInfo.getFirstSlotYIndex();
        isLastSlotX = slotInfo.isLastSlotXReached();
        isLastSlotY = slotInfo.isLastSlotYReached();
    }
}
