package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.reportspec.IRSCell;
import com.torvevia.rebean.wi.model.reportspec.IRSReportBlock;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.IBreakElement;
import com.torvevia.rebean.wi.toolbox.model.ui.ManageBreaksPanel;
import com.torvevia.sdk.core.context.IContext;

/**
 * IUIBreakHelper for ReBean - Toolbox
 */
public interface IUIBreakHelper extends IRebeanService
{
    /**
     * return whether a break has been found in the given reportBlock
     *
     * @param context
     * @param reportBlock
     * @return boolean
     */
    boolean hasBreak( IContext context, IRSReportBlock reportBlock );

    /**
     * remove all breaks found in the given reportBlock
     *
     * @param context
     * @param reportBlock
     */
    void removeAllBreaks( IContext context, IRSReportBlock reportBlock );

    /**
     * return whether a cell can host a break
     *
     * @param context
     * @param cell
     * @return boolean
     */
    boolean isBreakableReportElement( IContext context, IRSCell cell );

    /**
     * return the break element corresponding to a cell
     *
     * @param context
     * @param cell
     * @return IBreakElement
     */
    IBreakElement getBreakElement( IContext context, IRSCell cell );

    /**
     * Add or remove the break in the report block containing the given cell
     *
     * @param context
     * @param cell
     */
    void addRemoveBreak( IContext context, IRSCell cell );

    /**
     * return the break manager panel corresponding to the given report block
     *
     * @param context
     * @param reportBlock
     * @return ManageBreaksPanel
     */
    ManageBreaksPanel getPanel( IContext context,
                                IRSReportBlock reportBlock );

    /**
     * Save the panel in the given report block
     *
     * @param context
     * @param reportBlock
     * @param panel
     */
    void applyPanel( IContext context,
                     IRSReportBlock reportBlock,
                     ManageBreaksPanel panel );
}
