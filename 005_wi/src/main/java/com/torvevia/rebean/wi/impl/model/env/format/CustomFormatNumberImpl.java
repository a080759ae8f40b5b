package com.torvevia.rebean.wi.impl.model.env.format;

import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.sdk.core.contract.Check;

/**
 * Default implementation for custom format number.
 */
public class CustomFormatNumberImpl extends FormatNumberImpl implements ICustomFormatNumber {

  /** force evolution */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an empty format number Object.
   */
  public CustomFormatNumberImpl() {
    // Only this constructor forces CUSTOM. The copy constructor keeps the source's type.
    this.setType(FormatNumberType.CUSTOM);
  }
  
  /**
   * Initialize a set of properties from another IFormatNumber.
   * @param format format number.
   */
  public CustomFormatNumberImpl(final IFormatNumber format) {
    // The format must be a FormatNumberImpl, because setFormatNumber casts it.
    this.setFormatNumber(format);
  }
  
  
  /** Sets the positive subformat and updates the derived properties. */
  public void setPositive(final String value) {
    // Each subformat setter reparses all four subformats, so the locale must be set before any of
    // them is called.
    this.positive = value;
    this.updateFormatProperties();
  }

  /** Sets the negative subformat and updates the derived properties. */
  public void setNegative(final String value) {
    this.negative = value;
    this.updateFormatProperties();
  }

  /** Sets the zero subformat and updates the derived properties. */
  public void setZero(final String value) {
    this.zero = value;
    this.updateFormatProperties();
  }

  /** Sets the undefined subformat and updates the derived properties. */
  public void setUndefined(final String value) {
    this.undefined = value;
    this.updateFormatProperties();
  }

  /** update format properties built from template. */
  private void updateFormatProperties() {
    // Parsing needs a locale. Without one, no subformat can be changed.
    Check.isNotNull(this.getLocale(), "locale");
    ICustomFormatNumber fn = FormatLibHelper.getInstance().parseTemplate(this.getFmtLibType(),
                                                               this.getLocale(),
                                                               this.positive,
                                                               this.negative,
                                                               this.zero,
                                                               this.undefined);
    // The parsed subformats replace the raw values just stored, and their colors go into separate
    // fields. This also resets the cached hash.
    this.setSubFormats(fn.getPositive(), fn.getColor(IFormatNumber.TemplateType.POSITIVE), 
                  fn.getNegative(), fn.getColor(IFormatNumber.TemplateType.NEGATIVE),
                  fn.getZero(), fn.getColor(IFormatNumber.TemplateType.NULL),
                  fn.getUndefined(), fn.getColor(IFormatNumber.TemplateType.UNDEFINED));
    
    // update token too
    this.setToken(fn.getToken());
  }
  
  /**
   * When instance is a custom format number, the type is the one of the original format
   * we are copying.
   * @return format type
   */
  public FormatNumberType getRelevantFormatType() {
    // For clones, getType returns CUSTOM, but this keeps the number or date kind copied from the
    // source format.
    return super.getFmtLibType();
  }
}
