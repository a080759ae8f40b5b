/*
 * Gives, builds, resolves and applies number and date formats. Most calls take a context and a
 * Locale. Custom formats can be made from templates, copied from an existing format, or rebuilt
 * from a serialized token form.
 */
package com.torvevia.rebean.wi.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.sdk.core.context.IContext;
import java.util.Calendar;
import java.util.Locale;

/**
 * Service giving the number formats available for a document or engine.
 */
public interface IFormatNumberService extends IRebeanService {

    /**
     * Gives the default format for one format type and locale.
     */
    IFormatNumber getDefaultFormatNumber(IContext ctx, FormatNumberType type, Locale locale);

    IFormatNumber[] getFormatNumbers(IContext ctx, FormatNumberType type, Locale locale);

    /**
     * Copies any format into a custom one for the given locale.
     */
    ICustomFormatNumber copy(IContext ctx, IFormatNumber formatnumber, Locale locale);

    /**
     * Builds a date format from a date template and a template for undefined values.
     */
    ICustomFormatNumber createDateFormat(IContext ctx, Locale locale, String dateTemplate, String undefinedTemplate);

    /**
     * Builds a number format from four templates: positive, negative, null and undefined values.
     */
    ICustomFormatNumber createNumberFormat(IContext ctx, Locale locale, String positiveTemplate, String negativeTemplate, String nullTemplate, String undefinedTemplate);

    /**
     * Formats a Calendar value as a String.
     */
    String formatDate(IContext ctx, Locale locale, IFormatNumber formatNumber, Calendar calendar);

    /**
     * Formats any Number as a String.
     */
    String formatNumber(IContext ctx, Locale locale, IFormatNumber formatNumber, Number number);

    /**
     * Turns a custom format back into an IFormatNumber for a locale.
     */
    IFormatNumber resolveCustomFormatNumber(IContext ctx, ICustomFormatNumber formatNumber, Locale locale);

    /**
     * Rebuilds a custom format from its serialized token form, with no locale.
     */
    ICustomFormatNumber create(IContext ctx, String serializedTokenForm);

    /**
     * Lists the custom formats of one document.
     */
    ICustomFormatNumber[] getCustomFormatNumbers(IContext context, IDocumentInstance document);
}
