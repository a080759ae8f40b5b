package com.torvevia.rebean.wi.model.viewing;

/**
 * State of the page slot shown in a report.
 */
public interface IPageSlotState {

    int getCurrentHorzSlotIndex();

    int getCurrentVertSlotIndex();

    boolean isLastHorzSlot();

    boolean isLastVertSlot();
}
