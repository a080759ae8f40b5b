package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.i18n.fmtlib.BoDateFormat;
import com.torvevia.i18n.fmtlib.BoDefaultFormatStyle;
import com.torvevia.i18n.fmtlib.BoInputDate;
import com.torvevia.i18n.fmtlib.BoSettings;
import com.torvevia.i18n.locale.BoLocale;
import com.torvevia.i18n.timelib.BoCalendar;
import com.torvevia.i18n.timelib.BoCalendarTime;
import com.torvevia.i18n.timelib.BoPhysicalTime;
import com.torvevia.i18n.timelib.BoTimeZone;
import com.sap.sl.common.Field;
import com.sap.sl.common.util.CommonFactory;
import com.sap.sl.parameter.DataType;

import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;

/**
 * Converts prompt values between SL Field objects and strings for a given locale.
 */
public class FormatNumberHelper {

    /**
     * Return the string value representation of the SL Field object.
     */
    public final static String formatFieldToString(Field f, DataType promptType, Locale locale) {
        if (f == null)
            return null;

        switch (promptType) {
            case DATE:
                if (f.getDate() == null)
                    return null;
                return formatDateToString(f.getDate(), locale, false);

            case DATE_TIME:
                if (f.getDateTime() == null)
                    return null;

                return formatDateToString(f.getDateTime(), locale, true);

            case NUMERIC:
                if (f.getDouble() == null)
                    return null;
                //format float point numbers with toDouble only if necessary
                long whole   = (long) f.getDouble().doubleValue();
                double fract = f.getDouble() - whole;
                if (fract == 0)
                    return Long.toString(whole);
                else
                    return Double.toString(f.getDouble());

            default:
                return f.getString();
        }
    }

    /**
     * Return the string value representation of the SL Field date object.
     * Only ISO formats are supported
     */
    public final static String formatDateToString(Date date, Locale locale, boolean useDateTime) {
        BoLocale boLocale = BoLocale.getInstance(getLocale(locale));
        BoSettings settings = BoSettings.createInstance(boLocale);
        BoDateFormat dateTimeFormat = BoDateFormat.createInstance(settings,
                useDateTime ? BoDefaultFormatStyle.DF_DATE_TIME_INPUT : BoDefaultFormatStyle.DF_DATE_INPUT);

        // The date is rendered in UTC on the ISO 8601 calendar. The locale only chooses the
        // pattern.
        BoPhysicalTime time = BoPhysicalTime.fromDate(date);
        BoCalendarTime calendarTime = BoCalendarTime.create(BoCalendar.ISO8601, BoTimeZone.utc);
        calendarTime.reset(time);

        return dateTimeFormat.format(calendarTime).toString();
    }

    /**
     * Calculates the valid locale id and replaces iw_IL with he_IL. If this is not done the
     * BoLocale.getInstance function fails.
     */
    private final static String getLocale(Locale locale) {
        String l = locale.toString();
        if ("iw_IL".equalsIgnoreCase(l)) l = "he_IL";
        return l;
    }

    /**
     * Return the SL Field object corresponding of the value.
     * string value representation of the SL Field object.
     * @param locale Locale id in the format language_country. Examples: en_US, iw_IL, ko_AE.
     */
    public final static Field formatStringToField(DataType promptType, Locale locale, String value) {	
        // The locale only matters for date types. Numbers are parsed with Double.parseDouble
        // whatever the locale.
        String l = getLocale(locale);

        // TODO: Localized input of Float and Decimal
        switch (promptType) {
            case DATE:
            case DATE_TIME:
                BoInputDate inputDate = getInputDate(l, promptType);
                if(null == inputDate)
                        return null;

                Date date = null;
                try{
                        BoCalendarTime cal = BoCalendarTime.create();
                        // If parsing returns false, date stays null and a field holding a null
                        // date is still returned. Only an exception leads to a null result.
                        if(inputDate.parse(value, cal, new ParsePosition(0))){
                                date = cal.physicalTime().toDate();
                        }			
                }catch (Exception e){
                        return null;
                }
                if (promptType == DataType.DATE)
                        return CommonFactory.createField(date);
                else{
                        Field field = com.sap.sl.common.CommonFactory.eINSTANCE.createField();
                        field.setDateTime(date);
                        return field;
                }

            case NUMERIC:
                // Throws NumberFormatException for text that is not a number.
                return CommonFactory.createField(Double.parseDouble(value));
            default:
                return CommonFactory.createField(value);
        }
    }

    /**
     * Same as {@link #formatFieldToString(Field, DataType, Locale)} for a data source object's type.
     */
    public final static String formatFieldToString(Field f, com.sap.sl.datasource.DataType type, Locale locale) {
        return formatFieldToString(f, toPromptType(type), locale);
    }

    /**
     * Same as {@link #formatStringToField(DataType, Locale, String)} for a data source object's type.
     */
    public final static Field formatStringToField(com.sap.sl.datasource.DataType type, Locale locale, String value) {
        return formatStringToField(toPromptType(type), locale, value);
    }

    private final static DataType toPromptType(com.sap.sl.datasource.DataType type) {
        switch (type) {
            case NUMERIC:
                return DataType.NUMERIC;
            case DATE:
                return DataType.DATE;
            case DATE_TIME:
                return DataType.DATE_TIME;
            default:
                return DataType.TEXT;
        }
    }

    /**
     * Builds a parser from the locale's default input pattern for the date type. Returns null for
     * any type that is not a date.
     */
    private final static BoInputDate getInputDate(String locale, DataType promptType){
        BoLocale boLocale = BoLocale.getInstance(locale);
        BoSettings settings = BoSettings.createInstance(boLocale);
        BoDateFormat dateFormat = null;       

        if (DataType.DATE == promptType){
            dateFormat = BoDateFormat.createInstance(settings, BoDefaultFormatStyle.DF_DATE_INPUT);
        }
        else if (DataType.DATE_TIME == promptType){
            dateFormat = BoDateFormat.createInstance(settings, BoDefaultFormatStyle.DF_DATE_TIME_INPUT);
        }
        else{
            return null;
        }
        return BoInputDate.createInstance(settings, dateFormat.getPattern() );                
    }

}
