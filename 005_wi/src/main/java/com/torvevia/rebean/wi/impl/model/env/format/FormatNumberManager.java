package com.torvevia.rebean.wi.impl.model.env.format;

import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The standard formats of the server, by type, built for a locale on request.
 */
public class FormatNumberManager implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final Map<FormatNumberType, List<RawFormatNumberImpl>> formats =
      new EnumMap<FormatNumberType, List<RawFormatNumberImpl>>(FormatNumberType.class);

  public void add(RawFormatNumberImpl format)
  {
    List<RawFormatNumberImpl> list = this.formats.get(format.getType());
    if (list == null)
    {
      list = new ArrayList<RawFormatNumberImpl>();
      this.formats.put(format.getType(), list);
    }
    list.add(format);
  }

  /**
   * @return the raw formats of the type, in server order; empty when there are none
   */
  public List<RawFormatNumberImpl> getInternalList(FormatNumberType type)
  {
    List<RawFormatNumberImpl> list = this.formats.get(type);
    return (list == null) ? Collections.<RawFormatNumberImpl>emptyList() : Collections.unmodifiableList(list);
  }

  /**
   * @return the format built for the locale, of the raw format's type
   */
  public IFormatNumber getFormatNumber(RawFormatNumberImpl raw, Locale locale)
  {
    ICustomFormatNumber built = FormatLibHelper.getInstance().parseTokens(raw.getFormatTokens(), locale);
    FormatNumberImpl format = new FormatNumberImpl();
    format.setLocale(locale);
    format.setType(raw.getType());
    format.setFmtLibType(built.getRelevantFormatType());
    format.setSubFormats(built.getPositive(), built.getColor(IFormatNumber.TemplateType.POSITIVE),
        built.getNegative(), built.getColor(IFormatNumber.TemplateType.NEGATIVE),
        built.getZero(), built.getColor(IFormatNumber.TemplateType.NULL),
        built.getUndefined(), built.getColor(IFormatNumber.TemplateType.UNDEFINED));
    format.setToken(built.getToken());
    format.setTemplate(built.getTemplate());
    format.setSample(built.getSample());
    return format;
  }

  public IFormatNumber[] getFormatNumbers(FormatNumberType type, Locale locale)
  {
    List<RawFormatNumberImpl> list = getInternalList(type);
    IFormatNumber[] result = new IFormatNumber[list.size()];
    for (int i = 0; i < result.length; i++)
    {
      result[i] = getFormatNumber(list.get(i), locale);
    }
    return result;
  }

  /**
   * @return the format marked as default for the type, else its first one, null when the type has
   *         no format
   */
  public IFormatNumber getDefaultFormatNumber(FormatNumberType type, Locale locale)
  {
    List<RawFormatNumberImpl> list = getInternalList(type);
    for (RawFormatNumberImpl raw : list)
    {
      if (raw.isDefault())
      {
        return getFormatNumber(raw, locale);
      }
    }
    return list.isEmpty() ? null : getFormatNumber(list.get(0), locale);
  }
}
