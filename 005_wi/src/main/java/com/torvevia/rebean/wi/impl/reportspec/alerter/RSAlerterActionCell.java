/*
 * Exposes the cell held by a wrapped IAlerterActionCell through the report spec model, as a
 * CellContent wrapper obtained from RSManager.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.CellContent;
import com.torvevia.rebean.wi.internal.rom.IAlerterActionCell;
import com.torvevia.rebean.wi.model.reportspec.ICellContent;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterActionCell;

/**
 * An alerter action that shows a cell content in place of the cell's own.
 */
@WrapperOf(IAlerterActionCell.class)
public final class RSAlerterActionCell extends AbstractAlerterAction.T<IAlerterActionCell> implements IRSAlerterActionCell {
  private static final long serialVersionUID = 1L;

  public ICellContent getCellContent() {
    // No cell content is stored in this class; each call goes through RSManager with the cell the
    // wrapped ROM action holds at that moment.
    return RSManager.getSimpleWrapper(CellContent.class, getWrapped().getCell());
  }
}
