package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSLayoutContainer;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;

/**
 * this service helps to manage show hide functionnalities on "Show Hide" pane
 */
public interface IShowHideHelper extends IRebeanService
{
    /**
     * return true if layoutcontainer globally contains at least one element hiding another element
     */
    boolean containsHiddenReportElements( IContext context, IRSLayoutContainer container );

    /**
     * return true if block globally contains at least one element hiding another element
     */
    boolean containsHiddenObjects( IContext context, IRSDynamicBlock block );

    /**
     * Show hidden blocks
     */
    void showAllChildrenReportElements( IContext context, IRSLayoutContainer container );

    /**
     * Show hidden objects of the block
     */
    void showAllObjects( IContext context, IRSDynamicBlock block );

    /**
     * Show cells selected in the tree
     */
    public void showObjects( IRSDynamicBlock block, List<IRSCell> cells );

    /**
     * Show all measures of the block
     */
    public void showAllMeasures( IContext context, IRSDynamicBlock block );
}
