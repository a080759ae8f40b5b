package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;

/**
 * The freeze state of the headers of a block.
 */
public interface IFreezeHeaderInfo {

    int getBlockId();

    Class<? extends IRSReportBlock> getBlockType();

    boolean isFreezeHorizontalHeader();

    boolean isFreezeVerticalHeader();

    int getFreezeColumnNumber();

    int getFreezeRowNumber();
}
