/*
 * Holds the result of a get-pages call: the blob ID and info, the list of outputs and optional
 * warnings. SlotInfo is an inner, non-static class, so each instance is tied to a response and is
 * created with response.new SlotInfo.
 */
package com.torvevia.rebean.wi.impl.xml.parser;

import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.IBaseException;
import com.torvevia.sdk.core.server.internal.blob.BlobInfo;

import java.util.ArrayList;
import java.util.List;

public final class GetPagesResponse {
    private String blobID;
    private BlobInfo blobInfo;

    public class SlotInfo {
        private final int firstSlotX;
        private final int firstSlotY;
        private final boolean reachedLastSlotX;
        private final boolean reachedLastSlotY;

        public SlotInfo(final int firstSlotX, final int firstSlotY, final boolean reachedLastSlotX, final boolean reachedLastSlotY) {
            this.firstSlotX = firstSlotX;
            this.firstSlotY = firstSlotY;
            this.reachedLastSlotX = reachedLastSlotX;
            this.reachedLastSlotY = reachedLastSlotY;
        }

        /**
         * Subtracts one from the stored first slot, so an attribute value of 3 gives index 2 and a
         * value of 0 gives -1.
         */
        public final int getFirstSlotXIndex() {
            return this.firstSlotX - 1;
        }

        public final int getFirstSlotYIndex() {
            return this.firstSlotY - 1;
        }

        public final boolean isLastSlotXReached() {
            return this.reachedLastSlotX;
        }

        public final boolean isLastSlotYReached() {
            return this.reachedLastSlotY;
        }
    }

    /**
     * Final, and created with room for one entry; addOutput rejects null before appending.
     */
    private final List<Output> outputs = new ArrayList<Output>(1);
    /**
     * Stays null until setWarnings is called, so callers of getWarnings must handle a null result.
     */
    private List<IBaseException> warnings = null;

    public String getBlobID() {
        return this.blobID;
    }

    public void setBlobID(final String blobID) {
        // An empty ID is rejected by the contract check before the field changes.
        Check.isNotEmpty(blobID, "id");
        this.blobID = blobID;
    }

    public BlobInfo getBlobInfo() {
        return this.blobInfo;
    }

    public void setBlobInfo(final BlobInfo blobInfo) {
        this.blobInfo = blobInfo;
    }

    public List<Output> getOutputs() {
        return this.outputs;
    }

    public void addOutput(final Output output) {
        Check.isNotNull(output, "output");
        assert this.outputs != null;
        this.outputs.add(output);
    }

    public List<IBaseException> getWarnings() {
        return this.warnings;
    }

    public void setWarnings(final List<IBaseException> warnings) {
        this.warnings = warnings;
    }
}
