package com.torvevia.rebean.wi.impl.model.env.format;

import com.torvevia.i18n.timelib.BoCalendarTime;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.sdk.core.model.Instanciable;

import java.io.Serializable;
import java.util.Locale;

/**
 * Default implementation for format number.<br>
 * Color information are stored into subformats.<br> 
 * Subformats are stored without <code>[%color]</code> tag.<br>
 * Pattern structure follows existing conventions.
 */
public class FormatNumberImpl implements IFormatNumber, Instanciable, Serializable {

  /** force evolution */
  private static final long serialVersionUID = 1L;

  /** locale of the format. */
  private Locale        locale;

  /** format type. */
  private FormatNumberType type;

  /** string of positive subformat. */
  protected String      positive;

  /** string of negative subformat. */
  protected String      negative;

  /** string of zero subformat. */
  protected String      zero;

  /** string of undefined formatted data. */
  protected String      undefined;

  /** format token. */
  private String        token;

  /** unlocalized format template. */
  private String        template;

  /** unlocalized sample of existing format. */
  private String        sample;

  /** hashCode is saved as it can be really expensive to make it multiple times. */
  private transient int hashcode = -1;

  /** property added for custom format management. */
  /** pattern type detected by FormatLib when setting the pattern string (date/number). */
  private FormatNumberType fmtLibType;

  /** color for positive values (<code>null</code>, means automatic). */
  private RGBColor      positiveColor;

  /** color for negative values (<code>null</code>, means automatic). */
  private RGBColor      negativeColor;

  /** color for zero values (<code>null</code>, means automatic). */
  private RGBColor      zeroColor;

  /** color for undefined values (<code>null</code>, means automatic). */
  private RGBColor      undefinedColor;
  
  /** If the template is localized, the translated version. */
  private String        localizedTemplate;
  
  

  /**
   * Copies all properties of the given format number, which must be a FormatNumberImpl.
   * @param formatnumber format number to copy
   */
  public void setFormatNumber(final IFormatNumber formatnumber) {
    // Arguments that are not a FormatNumberImpl fail here with ClassCastException. Locale and
    // fmtLibType can only be read through this class.
    FormatNumberImpl fni = (FormatNumberImpl) formatnumber;
    this.locale = fni.getLocale();
    
    // Read through the getter, so a source with no set type has it detected from its token, and
    // the source stores it too.
    this.fmtLibType = fni.getFmtLibType();

    // copy data
    this.type = formatnumber.getType();

    this.positive = formatnumber.getPositive();
    this.negative = formatnumber.getNegative();
    this.zero = formatnumber.getZero();
    this.undefined = formatnumber.getUndefined();

    this.token = formatnumber.getToken();
    this.template = formatnumber.getTemplate();

    this.sample = formatnumber.getSample();
    this.localizedTemplate = fni.getLocalizedTemplate();

    // If the source hash is not cached, it is computed here, which needs a non-null type and token
    // on the source. The copy takes it over because type and token are copied as well.
    this.hashcode = formatnumber.hashCode();

    // saving color properties
    this.positiveColor = formatnumber.getColor(IFormatNumber.TemplateType.POSITIVE);
    this.negativeColor = formatnumber.getColor(IFormatNumber.TemplateType.NEGATIVE);
    this.undefinedColor = formatnumber.getColor(IFormatNumber.TemplateType.UNDEFINED);
    this.zeroColor = formatnumber.getColor(IFormatNumber.TemplateType.NULL);

  }

  /** @param loc locale to set */
  public void setLocale(final Locale loc) {
    this.locale = loc;
  }

  /** @return locale of the format */
  public Locale getLocale() {
    // May be null. CustomFormatNumberImpl cannot update subformats until a locale is set.
    return this.locale;
  }

  /** @see IFormatNumber#getType() */
  public FormatNumberType getType() {
    return this.type;
  }

  /** @see IFormatNumber#getPositive() */
  public String getPositive() {
    return this.positive;
  }

  /** @see IFormatNumber#getNegative() */
  public String getNegative() {
    return this.negative;
  }

  /** @see IFormatNumber#getZero() */
  public String getZero() {
    return this.zero;
  }

  /** @see IFormatNumber#getUndefined() */
  public String getUndefined() {
    return this.undefined;
  }

  /** @see IFormatNumber#getSample() */
  public String getSample() {
    return this.sample;
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public synchronized boolean equals(final Object o) {
    if (!(o instanceof FormatNumberImpl)) {
      return false;
    }

    FormatNumberImpl formatnumber = (FormatNumberImpl) o;

    // Only type and token decide equality; subformats, colors and locale are ignored. The other
    // object's token must not be null. A subclass such as CustomFormatNumberImpl can equal a base
    // instance.
    if (formatnumber.type == this.type && formatnumber.token.equals(this.token)) {
      return true;
    }

    return false;
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  @Override
  public synchronized int hashCode() {
    // -1 marks a hash that is not computed yet. A real hash of -1 is simply recomputed on each
    // call.
    if (this.hashcode == -1) {
      // Built from the same two fields that equals compares, so equal formats give equal hashes.
      // Type and token must not be null.
      this.hashcode = this.type.hashCode();
      this.hashcode ^= this.token.hashCode();
    }

    return this.hashcode;
  }

  /** @see IFormatNumber#getToken() */
  public String getToken() {
    return this.token;
  }

  /** @see IFormatNumber#getTemplate() */
  public String getTemplate() {
    return this.template;
  }

  /** @param token token to set */
  public void setToken(final String token) {
    this.token = token;
  }

  /** @param template template to set */
  public void setTemplate(final String template) {
    this.template = template;
  }

  /** @param template the localized template to set */
  public void setLocalizedTemplate(String template) {
    this.localizedTemplate = template;
  }

  /** @param sample sample to set */
  public void setSample(final String sample) {
    this.sample = sample;
  }

  /** @param type formatnumber type to set */
  public void setType(final FormatNumberType type) {
    this.type = type;
  }

  /**
   * Returns a custom clone of this format number.
   * @return the cloned custom format number
   */
  public ICustomFormatNumber toCustomFormatNumber() {
    // The result is a separate CustomFormatNumberImpl, so changing it leaves this format
    // untouched.
    return this.clone();
  }

  /**
   * Creates a custom format number copying this one.
   * @return the custom copy
   */
  @Override
  public ICustomFormatNumber clone() {
    // The constructor copies the current type, which is then overwritten. fmtLibType keeps the
    // original number or date kind.
    CustomFormatNumberImpl clone = new CustomFormatNumberImpl(this);
    // type is the important part
    clone.setType(FormatNumberType.CUSTOM);
    ((FormatNumberImpl) clone).hashcode = -1;
    return clone;
  }

  /** @see java.lang.Object#toString() */
  @Override
  public String toString() {
    final String COMMA = ", ";
    StringBuilder res = new StringBuilder();
    res.append("{FormatNumberImpl, ")
      .append("type: ").append(this.type)
      .append(COMMA).append("positive: ").append(this.positive)
      .append(COMMA).append("negative: ").append(this.negative)
      .append(COMMA).append("zero: ").append(this.zero)
      .append(COMMA).append("undefined: ").append(this.undefined)
      .append(COMMA).append("token: ").append(this.token)
      .append(COMMA).append("template: ").append(this.template)
      .append(COMMA).append("sample: ").append(this.sample)
      .append(COMMA).append("hashcode: ").append(this.hashcode)
      .append(COMMA).append("}");
    return res.toString();
  }

  /**
   * Special setter for FormatLibType. This is the exact format type as validated by the format lib.
   * @param formatType The FormatLib internal format type.
   */
  public void setFmtLibType(final FormatNumberType formatType) {
    this.fmtLibType = formatType;
  } // End of setFmtLibType

  /**
   * Gets the FormatLib pattern type.
   * If no format lib type has been set, it is detected from the token: NUMBER when the token
   * is a number pattern, DATE_TIME otherwise.
   * @return formatType The FormatLib internal pattern type.
   */
  public FormatNumberType getFmtLibType() {
    // Detected once and stored. A later setToken does not redo the detection; only setFmtLibType
    // changes it.
    if (this.fmtLibType == null) {
      if (FormatLibHelper.getInstance().isNumberPattern(this.getToken())) {
        this.fmtLibType = FormatNumberType.NUMBER;
      } else {
        this.fmtLibType = FormatNumberType.DATE_TIME;
      }
    }
    return this.fmtLibType;
  } // End of getFmtLibType

  // tools

  /** 
   * @param posPattern unlocalized positive subformat. 
   * @param posColor positive format color.
   * @param negPattern unlocalized negative subformat.
   * @param negColor negative format color.
   * @param nullPattern unlocalized zero subformat. 
   * @param nullColor null format color.
   * @param undefPattern unlocalized undefined subformat. 
   * @param undefColor undefined format color.
   */
  public void setSubFormats(String posPattern, RGBColor posColor, String negPattern, RGBColor negColor,
                         String nullPattern, RGBColor nullColor, String undefPattern, RGBColor undefColor) {
    // copy data
    this.positive = posPattern;
    this.positiveColor = posColor;
    this.negative = negPattern;
    this.negativeColor = negColor;
    this.zero = nullPattern;
    this.zeroColor = nullColor;
    this.undefined = undefPattern;
    this.undefinedColor = undefColor;
    
    // clean hashcode
    this.hashcode = -1;
  }


  /** @see IFormatNumber#getColor(com.torvevia.rebean.wi.model.engine.format.IFormatNumber.TemplateType) */
  public RGBColor getColor(TemplateType templateType) {
    // NPE
    switch (templateType) {
    case POSITIVE:
      return this.positiveColor;

    case NEGATIVE:
      return this.negativeColor;

    case NULL:
      return this.zeroColor;

    default:
      // Any template type other than the three above, UNDEFINED included, maps to the undefined
      // color.
      return this.undefinedColor;
    }
  }
  
  
  /** @return the localized template, or <code>null</code> if none */  
  public String getLocalizedTemplate() {
    return this.localizedTemplate;
  }
  
  /** @return true if a localized template is set */
	public boolean isTemplateLocalizable() {
		// Localizable means exactly that a localized template has been set.
		return localizedTemplate != null;
	}

  /**
   * Formats a sample value for the given subformat.
   * @param templateType subformat to sample
   * @return the formatted sample, or <code>null</code> for date negative and zero subformats
   */
  public String getSample(TemplateType templateType) {
    String sample;
    // Every type other than NUMBER is sampled as a date or time, including DATE_TIME as detected
    // by getFmtLibType.
    FormatLibHelper helper = FormatLibHelper.getInstance();
    // the format lib types only concern number and date
    switch (this.getFmtLibType()) {
    // Date or Time object
    default:
      // Dates have no negative or zero sample, so only POSITIVE and UNDEFINED produce text. These
      // cases return directly and never reach the final return.
      switch (templateType) {
      case POSITIVE:
        return helper.formatDate(this.getLocale(), this, helper.getDefaultInputDate());
  
      case UNDEFINED:
        return helper.formatDate(this.getLocale(), this, (BoCalendarTime) null);
  
      case NEGATIVE:
      case NULL:
      default:
        return null;
      }
  
      // Number format
    case NUMBER:
      switch (templateType) {
      case POSITIVE:
        sample = helper.formatNumber(this.getLocale(), this, helper.getDefaultInputNumber());
        break;// positive, we don't care for the input
  
      case NEGATIVE:
        // The negative sample flips the sign of the default input, so the positive and negative
        // samples show the same digits.
        sample = helper.formatNumber(this.getLocale(), this, -1.0 * helper.getDefaultInputNumber());
        break;// negative, upside down the example value
  
      case NULL:
        sample = helper.formatNumber(this.getLocale(), this, 0);
        break;// 0, we put 0
  
      default:
        // A null input gives the sample for the undefined subformat.
        sample = helper.formatNumber(this.getLocale(), this, null);
        break; // null, we put null
      }
    }

    // Reached only by the number branch.
    return sample;
  } // End of getSample
}
