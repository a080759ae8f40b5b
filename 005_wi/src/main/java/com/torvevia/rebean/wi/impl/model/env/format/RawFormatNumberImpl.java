package com.torvevia.rebean.wi.impl.model.env.format;

import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;

import java.io.Serializable;

/**
 * A standard format as the server lists it, before it is built for a locale: its type, whether it
 * is the default of its type, and its token.
 */
public class RawFormatNumberImpl implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final FormatNumberType type;

  private final boolean isDefault;

  private final String formatTokens;

  public RawFormatNumberImpl(FormatNumberType type, boolean isDefault, String formatTokens)
  {
    this.type = type;
    this.isDefault = isDefault;
    this.formatTokens = formatTokens;
  }

  public FormatNumberType getType()
  {
    return this.type;
  }

  public boolean isDefault()
  {
    return this.isDefault;
  }

  public String getFormatTokens()
  {
    return this.formatTokens;
  }
}
