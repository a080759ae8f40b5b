package com.torvevia.rebean.wi.impl.model.env.format.formatlib;

import com.torvevia.i18n.timelib.BoCalendar;
import com.torvevia.i18n.timelib.BoCalendarTime;
import com.torvevia.i18n.timelib.BoPhysicalTime;
import com.torvevia.i18n.timelib.BoTimeZone;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.model.env.format.CustomFormatNumberImpl;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.sdk.core.contract.Check;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Parses and applies number and date formats.
 * <p>
 * A format has four subformats, each a template: positive, negative, zero and undefined. Number
 * templates use the java.text.DecimalFormat syntax, date templates the
 * java.text.SimpleDateFormat syntax; an undefined template is shown as it is. The template of a
 * format is its subformats joined by ';', trailing empty ones left out. Its token, the form it is
 * stored and compared in, is "N:" for a number format or "D:" for a date format, followed by the
 * four subformats, each ended by ';' (a ';' or '\' inside a subformat is escaped by '\').
 */
public final class FormatLibHelper
{
   private static final FormatLibHelper INSTANCE = new FormatLibHelper();

   private static final String NUMBER_PREFIX = "N:";

   private static final String DATE_PREFIX = "D:";

   /** The number formatted in samples. */
   private static final double DEFAULT_INPUT_NUMBER = 1234.567;

   /** The date formatted in samples: 2010-12-31 15:45:30 UTC. */
   private static final long DEFAULT_INPUT_DATE = 1293810330000L;

   private FormatLibHelper()
   {
   }

   public static FormatLibHelper getInstance()
   {
      return INSTANCE;
   }

   public double getDefaultInputNumber()
   {
      return DEFAULT_INPUT_NUMBER;
   }

   public BoCalendarTime getDefaultInputDate()
   {
      BoCalendarTime time = BoCalendarTime.create(BoCalendar.ISO8601, BoTimeZone.utc);
      time.reset(BoPhysicalTime.fromMillis(DEFAULT_INPUT_DATE));
      return time;
   }

   /**
    * @return true when the token (or, for a bare template, the template) is a number format
    */
   public boolean isNumberPattern(String token)
   {
      if (token == null)
      {
         return false;
      }
      if (token.startsWith(NUMBER_PREFIX))
      {
         return true;
      }
      if (token.startsWith(DATE_PREFIX))
      {
         return false;
      }
      return isNumberTemplate(token);
   }

   /**
    * Builds a format from its subformat templates. Number, currency, percent and boolean types
    * give a number format, date and time types a date format; for the custom type the positive
    * template decides. An invalid template raises IllegalArgumentException.
    */
   public ICustomFormatNumber parseTemplate(FormatNumberType type, Locale locale, String positive, String negative,
                                            String zero, String undefined)
   {
      boolean number;
      switch (type == null ? FormatNumberType.CUSTOM : type)
      {
         case NUMBER:
         case CURRENCY:
         case PERCENT:
         case BOOLEAN:
            number = true;
            break;
         case DATE_TIME:
         case DATE:
         case TIME:
            number = false;
            break;
         default:
            number = isNumberTemplate(positive);
            break;
      }
      return build(number, locale, positive, negative, zero, undefined);
   }

   /**
    * Builds a format from its token.
    */
   public ICustomFormatNumber parseTokens(String token, Locale locale)
   {
      Check.isNotNull(token, "token");
      boolean number = isNumberPattern(token);
      String[] parts;
      if (token.startsWith(NUMBER_PREFIX) || token.startsWith(DATE_PREFIX))
      {
         parts = splitToken(token.substring(2));
      }
      else
      {
         parts = splitTemplate(token);
      }
      return build(number, locale, parts[0], parts[1], parts[2], parts[3]);
   }

   public String formatNumber(Locale locale, IFormatNumber format, Number value)
   {
      Check.isNotNull(format, "format");
      if (value == null)
      {
         return Strings.emptyForNull(format.getUndefined());
      }
      double d = value.doubleValue();
      String positive = format.getPositive();
      if (d == 0 && !Strings.isEmpty(format.getZero()))
      {
         return applyNumber(locale, format.getZero(), value);
      }
      if (d < 0 && !Strings.isEmpty(format.getNegative()))
      {
         return applyNumber(locale, format.getNegative(), abs(value));
      }
      return applyNumber(locale, positive, value);
   }

   private static Number abs(Number value)
   {
      if (value instanceof BigDecimal)
      {
         return ((BigDecimal) value).abs();
      }
      if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte)
      {
         return Long.valueOf(Math.abs(value.longValue()));
      }
      return Double.valueOf(Math.abs(value.doubleValue()));
   }

   public String formatDate(Locale locale, IFormatNumber format, Calendar calendar)
   {
      Check.isNotNull(format, "format");
      if (calendar == null)
      {
         return Strings.emptyForNull(format.getUndefined());
      }
      String pattern = format.getPositive();
      if (Strings.isEmpty(pattern))
      {
         return calendar.getTime().toString();
      }
      SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, locale == null ? Locale.getDefault() : locale);
      dateFormat.setTimeZone(calendar.getTimeZone());
      return dateFormat.format(calendar.getTime());
   }

   public String formatDate(Locale locale, IFormatNumber format, BoCalendarTime time)
   {
      return formatDate(locale, format, time == null ? null : time.toCalendar());
   }

   private ICustomFormatNumber build(boolean number, Locale locale, String positive, String negative, String zero,
                                     String undefined)
   {
      Locale loc = locale == null ? Locale.getDefault() : locale;
      // each template is checked by the java.text format of its kind
      if (number)
      {
         checkNumber(loc, positive);
         checkNumber(loc, negative);
         checkNumber(loc, zero);
      }
      else if (!Strings.isEmpty(positive))
      {
         new SimpleDateFormat(positive, loc);
      }
      CustomFormatNumberImpl format = new CustomFormatNumberImpl();
      format.setLocale(loc);
      format.setFmtLibType(number ? FormatNumberType.NUMBER : FormatNumberType.DATE_TIME);
      format.setSubFormats(positive, null, negative, null, zero, null, undefined, null);
      format.setToken((number ? NUMBER_PREFIX : DATE_PREFIX) + joinToken(positive, negative, zero, undefined));
      format.setTemplate(joinTemplate(positive, negative, zero, undefined));
      format.setSample(number ? formatNumber(loc, format, DEFAULT_INPUT_NUMBER)
                              : formatDate(loc, format, getDefaultInputDate()));
      return format;
   }

   private static void checkNumber(Locale locale, String pattern)
   {
      if (!Strings.isEmpty(pattern))
      {
         new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(locale));
      }
   }

   private static String applyNumber(Locale locale, String pattern, Number value)
   {
      if (Strings.isEmpty(pattern))
      {
         return value.toString();
      }
      DecimalFormat decimalFormat = new DecimalFormat(pattern,
            DecimalFormatSymbols.getInstance(locale == null ? Locale.getDefault() : locale));
      return decimalFormat.format(value);
   }

   /**
    * A template is taken for a number one when, outside quotes, it holds a digit placeholder
    * ('0' or '#') and no date letter; an 'E' after a digit placeholder is the exponent letter.
    */
   private static boolean isNumberTemplate(String template)
   {
      if (template == null)
      {
         return false;
      }
      boolean digit = false;
      boolean quoted = false;
      for (int i = 0; i < template.length(); i++)
      {
         char c = template.charAt(i);
         if (c == '\'')
         {
            quoted = !quoted;
         }
         else if (!quoted)
         {
            if (c == '0' || c == '#')
            {
               digit = true;
            }
            else if ("yMdHhmsSEaKkw".indexOf(c) >= 0 && !(c == 'E' && digit))
            {
               return false;
            }
         }
      }
      return digit;
   }

   private static String joinToken(String... parts)
   {
      StringBuilder token = new StringBuilder();
      for (String part : parts)
      {
         String p = Strings.emptyForNull(part);
         for (int i = 0; i < p.length(); i++)
         {
            char c = p.charAt(i);
            if (c == ';' || c == '\\')
            {
               token.append('\\');
            }
            token.append(c);
         }
         token.append(';');
      }
      return token.toString();
   }

   private static String[] splitToken(String body)
   {
      List<String> parts = new ArrayList<String>(4);
      StringBuilder part = new StringBuilder();
      for (int i = 0; i < body.length(); i++)
      {
         char c = body.charAt(i);
         if (c == '\\' && i + 1 < body.length())
         {
            part.append(body.charAt(++i));
         }
         else if (c == ';')
         {
            parts.add(part.length() == 0 ? null : part.toString());
            part.setLength(0);
         }
         else
         {
            part.append(c);
         }
      }
      if (part.length() > 0)
      {
         parts.add(part.toString());
      }
      return toFour(parts);
   }

   private static String[] splitTemplate(String template)
   {
      List<String> parts = new ArrayList<String>(4);
      for (String part : template.split(";", -1))
      {
         parts.add(part.length() == 0 ? null : part);
      }
      return toFour(parts);
   }

   private static String[] toFour(List<String> parts)
   {
      String[] four = new String[4];
      for (int i = 0; i < 4 && i < parts.size(); i++)
      {
         four[i] = parts.get(i);
      }
      return four;
   }

   private static String joinTemplate(String... parts)
   {
      int last = parts.length - 1;
      while (last > 0 && Strings.isEmpty(parts[last]))
      {
         last--;
      }
      StringBuilder template = new StringBuilder();
      for (int i = 0; i <= last; i++)
      {
         if (i > 0)
         {
            template.append(';');
         }
         template.append(Strings.emptyForNull(parts[i]));
      }
      return template.toString();
   }
}
