/*
 * Wraps a single ROM alerter, exposing its numeric ID, its localized name and description, and its
 * ordered alerter items. It also finds its owning dictionary from the ROM parent. Name and
 * description are stored in the ROM as LocalizedLabel property values, so each getter reads the
 * caption and each setter stores a new label.
 */
package com.torvevia.rebean.wi.impl.reportspec.alerter;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpecCollectionUtils;
import com.torvevia.rebean.wi.internal.rom.IAlerter;
import com.torvevia.rebean.wi.internal.rom.IAlerterDict;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.model.reportspec.IAlerterDictionary;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerter;
import com.torvevia.rebean.wi.model.reportspec.IRSAlerterItem;
import com.torvevia.rebean.wi.model.reportspec.LocalizedLabel;
import com.torvevia.rebean.wi.model.reportspec.MovableList;

import java.io.Serializable;

@WrapperOf(IAlerter.class)
public class RSAlerter extends AbstractROMElementWrapper<IAlerter, RSAlerter> implements IRSAlerter,
    Serializable {
  private static final long serialVersionUID = 1L;

  @Override
  public int getID() {
    return getWrapped().getID();
  }

  @Override
  public String getName() {
    // The name property holds a LocalizedLabel, not a plain string; the cast throws
    // ClassCastException if some other type is stored, and only the caption is returned.
    final LocalizedLabel label = (LocalizedLabel) getWrapped().getPropertyByName("name").getValue();
    return label.getCaption();
  }

  public void setName(String name) {
    // Storing a new LocalizedLabel rather than the raw string keeps the stored type matching what
    // getName casts to.
    getWrapped().setPropertyByName("name", new LocalizedLabel(name));
  }

  public String getDescription() {
    // Same as the name: the value is read as a LocalizedLabel and only its caption is returned.
    final LocalizedLabel label = (LocalizedLabel) getWrapped().getPropertyByName("description")
        .getValue();
    return label.getCaption();
  }

  public void setDescription(String description) {
    final LocalizedLabel label = new LocalizedLabel(description);
    getWrapped().setPropertyByName("description", label);
  }

  public MovableList<IRSAlerterItem> getAlerterItems() {
    // Builds a MovableList over the ROM alerter's item list and converts each element to an
    // RSAlerterItem with the simple converter, so every item gets the same wrapper class.
    return ReportSpecCollectionUtils.conversionMovableList(IRSAlerterItem.class, RSManager
        .getSimpleConverter(RSAlerterItem.class), getWrapped().getAlerterItems());
  }

  public IAlerterDictionary getDictionary() {
    // Only an IAlerterDict parent counts; any other parent, or none, gives null.
    final IDesignElement element = getWrapped().getParentElement();
    if (element instanceof IAlerterDict) {
      return RSManager.getSimpleWrapper(AlerterDictionary.class, (IAlerterDict) element);
    }
    return null;
  }

  @Override
  public RSAlerter clone() {
    // The copy is a separate ROM element wrapped in a new RSAlerter.
    final IAlerter copy = (IAlerter) RSManager.clone((IDesignElement) getWrapped());
    return RSManager.getSimpleWrapper(RSAlerter.class, copy);
  }

}
