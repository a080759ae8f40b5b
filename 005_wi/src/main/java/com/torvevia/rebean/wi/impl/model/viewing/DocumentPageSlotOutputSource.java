package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;
import com.torvevia.sdk.core.contract.Check;

/**
 * A document page slot output source. This class is stateless.
 */
public class DocumentPageSlotOutputSource implements IReportEngineOutputSource {
    private final int horzSlotIndex;
    private final int vertSlotIndex;

    /**
     * Constructor.
     * 
     * @param horzSlotIndex
     *            The horizontal slot index, zero-based.
     * @param vertSlotIndex
     *            The vertical slot index, zero-based.
     * @precondition horzSlotIndex > -1
     * @precondition vertSlotIndex > -1
     */
    public DocumentPageSlotOutputSource(int horzSlotIndex, int vertSlotIndex) {
        // Negative indexes are rejected here, so getPageRange never writes a zero or negative slot
        // number.
        Check.isTrue(horzSlotIndex > -1, "horzSlotIndex");
        Check.isTrue(vertSlotIndex > -1, "vertSlotIndex");

        this.horzSlotIndex = horzSlotIndex;
        this.vertSlotIndex = vertSlotIndex;
    }

    /**
     * {@inheritDoc}
     */
    public final String getPageRange() {
        assert horzSlotIndex > -1;
        assert vertSlotIndex > -1;

        // Indexes are stored zero-based but written one-based, so slot (0, 2) gives "[1,3]".
        StringBuilder pageRange = new StringBuilder();

        // String format is [{horz_index + 1},{vert_index + 1}]
        pageRange.append('[').append(horzSlotIndex + 1).append(',').append(vertSlotIndex + 1).append(']');

        return pageRange.toString();
    }
}
