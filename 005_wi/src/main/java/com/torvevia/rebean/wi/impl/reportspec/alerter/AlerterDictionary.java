/*
 * Wraps the ROM alerter dictionary that holds a report's alerters, giving them out as RSAlerter
 * wrappers, looking one up by ID, and finding the parent report structure. A new converting
 * collection is built on each getAlerters call instead of being kept in a field, and clone copies
 * the ROM element through RSManager and wraps the copy in a new AlerterDictionary.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.objectconverter.AddableConversionCollection;
import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.model.reportspec.IAlerterDictionary;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;

import java.io.Serializable;
import java.util.Collection;

@WrapperOf(IAlerterDict.class)
public class AlerterDictionary
    extends
      AbstractROMElementWrapper<IAlerterDict, AlerterDictionary>
    implements
      IAlerterDictionary,
      Serializable {
  private static final long serialVersionUID = 1L;

  public AlerterDictionary() {
    super();
  }

  public IRSReportStructure getReportStructure() {
    // Only an IDocument parent is treated as the report structure; any other parent, or none,
    // returns null.
    final IDesignElement element = getWrapped().getParentElement();
    if (element instanceof IDocument) {
      return RSManager.getSimpleWrapper(RSReportStructure.class, (IDocument) element);
    }
    return null;
  }

  @Override
  public AlerterDictionary clone() {
    final IAlerterDict copy = (IAlerterDict) RSManager.clone((IDesignElement) getWrapped());
    // The class is concrete, so a simple wrapper for this exact class is enough here, with no
    // handler needed to pick a subclass.
    return RSManager.getSimpleWrapper(AlerterDictionary.class, copy);
  }

  @Override
  public Collection<IRSAlerter> getAlerters() {
    // Each call builds a new converting collection over the ROM dictionary's alerters, with
    // RSAlerter as the wrapper for every element, and passes it through
    // CollectionUtils.notNullCollection before returning it.
    return CollectionUtils.notNullCollection(new AddableConversionCollection(RSManager
        .getSimpleConverter(RSAlerter.class), getWrapped().getAlerters()));
  }

  @Override
  public IRSAlerter getAlerterByID(int id) {
    // Takes the same ID value that RSAlerter.getID reports, because both come from the ROM
    // alerter's ID.
    return RSManager.getSimpleWrapper(RSAlerter.class, getWrapped().getAlerterByID(id));
  }
}
