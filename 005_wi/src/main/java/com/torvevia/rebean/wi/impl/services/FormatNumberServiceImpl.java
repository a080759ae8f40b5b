package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.wi.impl.engine.ReportEngineContext;
import com.torvevia.rebean.wi.impl.model.env.format.CustomFormatNumberImpl;
import com.torvevia.rebean.wi.impl.model.env.format.FormatNumberImpl;
import com.torvevia.rebean.wi.impl.model.env.format.FormatNumberManager;
import com.torvevia.rebean.wi.impl.model.env.format.RawFormatNumberImpl;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.impl.reportspec.CustomFormatNumberHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.xml.parser.ObjectFormatParser;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.engine.format.FormatNumberType;
import com.torvevia.rebean.wi.model.engine.format.ICustomFormatNumber;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.server.requests.ObjectFormatRequest;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.server.CommunicationException;
import com.torvevia.sdk.core.server.IServer;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This Implementation contains format number services
 */
public class FormatNumberServiceImpl extends AbstractRebeanService implements IFormatNumberService
{

    /**
     * Retrieve the default formatNumber of a specific kind.
     * @param ctx The Context
     * @param type The type of format whose default formatNumber we want to know.
     * @param locale The language of the formmatNumber to find.
     *
     * @return Returns the default formatNumber.
     */
    @Override
    public IFormatNumber getDefaultFormatNumber(IContext ctx, FormatNumberType type, Locale locale)
    {
        // Only locale is checked; ctx goes straight to getFormatManager.
        Check.isNotNull(locale, "locale");//$NON-NLS-1$
        return getFormatManager(ctx, locale).getDefaultFormatNumber(type, locale);
    }

    /**
     * Retrieve a list of standard FormatNumber.
     * The standard Format are those returned by the server.
     * @param ctx The Context
     * @param type The type of format to be found.
     * @param locale The language of the formmatNumber to find.
     */
    @Override
    public IFormatNumber[] getFormatNumbers(IContext ctx, FormatNumberType type, Locale locale)
    {
        Check.isNotNull(locale, "locale");//$NON-NLS-1$
        return getFormatManager(ctx, locale).getFormatNumbers(type, locale);
    }

    /**
     * Wraps a formatNumber used as parameter into a CustomFormatNumber.
     * @param ctx The Context
     *
     * @return Returns a copy of the formatNumber wrapped in a customFormatNumber.
     */
    @Override
    public ICustomFormatNumber copy(IContext ctx, IFormatNumber formatnumber, Locale locale)
    {
        // The wrapper is always typed CUSTOM whatever the type of the wrapped format. Locale is
        // checked but not otherwise used.
        Check.isNotNull(locale, "locale");//$NON-NLS-1$
        CustomFormatNumberImpl fn = Core.create(CustomFormatNumberImpl.class);
        fn.setFormatNumber(formatnumber);
        fn.setType(FormatNumberType.CUSTOM);
        return fn;
    }

     /**
     * Returns the format manager of the context, loading it from the server on first use.
      *
      * @param ctx The Context,
      * @param userContentLocale the locale for the content (report data, universe data, etc..) of the document
     */
    protected FormatNumberManager getFormatManager(IContext ctx, Locale userContentLocale)
    {
        // The manager is loaded once and cached on the context. The content locale of the first
        // call decides what is loaded, and later calls with a different locale reuse that manager.
        ReportEngineContext rectx = this.getContext(ctx);

        FormatNumberManager fnMng = rectx.getFormatManager();
        if(null != fnMng)
        {
            return fnMng;
        }
        else
        {
            IServer webiServer = rectx.getWebiServiceServer();
            // Two locales go to the server: the UI locale from the shared context data, and the
            // content locale from the caller.
            Locale uiLocale = (Locale) CoreContext.getSharedData(ctx, ContextParams.LOCALE);
           fnMng = getObjectFormat(webiServer, userContentLocale, uiLocale);
            rectx.setFormatManager(fnMng);
            return fnMng;
        }
    }

    /**
     * Requests the object formats from the server and parses them.
     * @param userContentLocale the locale for the content (report data, universe data, etc..) of the document
     * @throws CommunicationException.InvalidServerResponseException
     */
    private FormatNumberManager getObjectFormat(IServer server, Locale userContentLocale, Locale uiLocale)
    {
        // Failures from sendRequest propagate unchanged. Only parse errors are turned into
        // InvalidServerResponseException below.
        XmlReader reader = sendRequest(server, new ObjectFormatRequest(uiLocale, userContentLocale));
        FormatNumberManager fmng = null;
        try
        {
            ObjectFormatParser parser = new ObjectFormatParser(reader, userContentLocale);
            fmng = parser.parse();
            return fmng;
        }
        catch (XmlException e)
        {
            throw ExceptionBuilder.make(CommunicationException.InvalidServerResponseException.class,
                    e);
        }
    }

    /**
     * Creates a FormatNumber with a date template.
     *
     * @param ctx The Context
     * @param dateTemplate a String representing the template used to format the value. (Example: "yy-MMM-dd"
     *            or "'Total'(GC;-GC;0)US$").<br>
     * @param undefinedTemplate - the template to use when the value is undefined.
     * @return Returns the date FormatNumber corresponding to the specified template.
     */
    @Override
    public ICustomFormatNumber createDateFormat(IContext ctx, Locale locale, String dateTemplate, String undefinedTemplate)
    {
        Check.isNotNull(locale, "locale");//$NON-NLS-1$
        // Date formats have a single template, so the negative and zero templates are passed as
        // null.
        ICustomFormatNumber cfn = FormatLibHelper.getInstance().parseTemplate(FormatNumberType.DATE_TIME, locale, dateTemplate,
                                                              null, null, undefinedTemplate);
        return cfn;
    }

    /**
     * Creates a FormatNumber with a float template.
     * @param ctx The Context
     *
     * @param positiveTemplate a String representing the template used to format positive values.
     * @param negativeTemplate a String representing the template used to format negative values.
     * @param nullTemplate a String representing the template used to format zero values.
     * @param undefinedTemplate a String representing the template used to format undefined values.
     *
     * @return Returns the float FormatNumber corresponding to the specified template.
     */
    @Override
    public ICustomFormatNumber createNumberFormat(IContext ctx, Locale locale,
                                                         String positiveTemplate,
                                                         String negativeTemplate,
                                                         String nullTemplate,
                                                         String undefinedTemplate)
    {
        Check.isNotNull(locale, "locale");//$NON-NLS-1$
        // positiveTemplate is mandatory and must be non-empty. The other three templates may be
        // null.
        Check.isNotNull(positiveTemplate, "positiveTemplate");//$NON-NLS-1$
        Check.isNotEmpty(positiveTemplate, "positiveTemplate");//$NON-NLS-1$
        ICustomFormatNumber cfn = FormatLibHelper.getInstance().parseTemplate(FormatNumberType.NUMBER, locale, positiveTemplate,
                                                             negativeTemplate, nullTemplate, undefinedTemplate);
        return cfn;
    }

    /**
     * Formats a calendar date with the template described by the FormatNumber.
     * @param ctx The Context
     *
     * @param calendar The date to format.
     *
     * @return Returns the calendar date formatted using the specified template.
     */
    @Override
    public String formatDate(IContext ctx, Locale locale, IFormatNumber formatNumber, Calendar calendar)
    {
        Check.isNotNull(locale, "locale");//$NON-NLS-1$
        return FormatLibHelper.getInstance().formatDate(locale, formatNumber, calendar);
    }

    /**
     * Format a numeric value with the template described by the FormatNumber.
     * @param ctx The Context
     *
     * @return Returns the numeric value formatted using the specified template.
     */
    @Override
    public String formatNumber(IContext ctx, Locale locale, IFormatNumber formatNumber, Number number)
    {
        Check.isNotNull(locale, "locale");//$NON-NLS-1$
        return FormatLibHelper.getInstance().formatNumber(locale, formatNumber, number);
    }

    /**
     * Analyse a CustomFormatNumber and if possible return an equivalent StandardFormatNumber.
     * Otherwise return the CustomFormatNumber, re-parsed for the given locale if its locale differs.
     * @param ctx The Context
     *
     * @return Returns a StandardFormatNumber if possible or the CustomFormatNumber.
     */
    @Override
    public IFormatNumber resolveCustomFormatNumber(IContext ctx, ICustomFormatNumber formatNumber, Locale locale)
    {
        Check.isNotNull(locale, "locale");//$NON-NLS-1$
        Check.isNotNull(formatNumber, "formatNumber");//$NON-NLS-1$

        // Only FormatNumberImpl instances are accepted, since the type, locale and tokens are read
        // from the implementation class.
        FormatNumberImpl fn = Check.isInstanceOf(formatNumber, FormatNumberImpl.class, "formatNumber");//$NON-NLS-1$
        FormatNumberType fntype = fn.getFmtLibType();

        //Find an equivalent standard format

        if(fntype == FormatNumberType.NUMBER)
        {
            IFormatNumber stdFormat;

            stdFormat = getStandardFormat(ctx, formatNumber, FormatNumberType.NUMBER, locale);
            if(null != stdFormat)
            {
                return stdFormat;
            }

            stdFormat = getStandardFormat(ctx, formatNumber, FormatNumberType.CURRENCY, locale);
            if(null != stdFormat)
            {
                return stdFormat;
            }

            stdFormat = getStandardFormat(ctx, formatNumber, FormatNumberType.PERCENT, locale);
            if(null != stdFormat)
            {
                return stdFormat;
            }

            stdFormat = getStandardFormat(ctx, formatNumber, FormatNumberType.BOOLEAN, locale);
            if(null != stdFormat)
            {
                return stdFormat;
            }
        }
        else
        {
            IFormatNumber stdFormat;

            stdFormat = getStandardFormat(ctx, formatNumber, FormatNumberType.DATE_TIME, locale);
            if(null != stdFormat)
            {
                return stdFormat;
            }

            stdFormat = getStandardFormat(ctx, formatNumber, FormatNumberType.DATE, locale);
            if(null != stdFormat)
            {
                return stdFormat;
            }

            stdFormat = getStandardFormat(ctx, formatNumber, FormatNumberType.TIME, locale);
            if(null != stdFormat)
            {
                return stdFormat;
            }
        }

        // No standard equivalent was found. When the locales differ, the tokens are re-parsed for
        // the requested locale and stored into the caller's object, which is then returned itself.
        if(!fn.getLocale().equals(locale))
        {
            ICustomFormatNumber cfn
                = FormatLibHelper.getInstance().parseTokens(fn.getToken(), locale);
            fn.setFormatNumber(cfn);
        }

        return formatNumber;
    }

    /**
     * Returns null when nothing matches. The default format is tried by equals first, then the
     * server list by token string. Both lookups may trigger the first-use load of the format
     * manager.
     */
    private IFormatNumber getStandardFormat(IContext ctx, ICustomFormatNumber formatNumber, FormatNumberType fnType, Locale locale)
    {
        IFormatNumber defaultFormat = getDefaultFormatNumber(ctx, fnType, locale);
        if(null != defaultFormat)
        {
            if(defaultFormat.equals(formatNumber))
            {
                return defaultFormat;
            }
        }

        FormatNumberManager fmng= getFormatManager(ctx, locale);
        List<RawFormatNumberImpl> formats = fmng.getInternalList(fnType);
        for(RawFormatNumberImpl rfn : formats)
        {
            // Tokens are compared as exact strings. Two formats that differ only in token spelling
            // do not match.
            if(rfn.getFormatTokens().equals(formatNumber.getToken()))
            {
                return fmng.getFormatNumber(rfn, locale);
            }
        }

        return null;
    }

    /**
     * Helper function parsing a serialized Form of a CustomFormatNumber.
     * @param ctx The Context
     *
     * @param serializedTokenForm The String to parse.
     *
     * @return the parsed ICustomFormatNumber.
     */
    @Override
    public ICustomFormatNumber create(IContext ctx, String serializedTokenForm)
    {
        // Uses the UI locale from the shared context data, not a document locale.
        Locale locale = (Locale) CoreContext.getSharedData(ctx, ContextParams.LOCALE);
        return FormatLibHelper.getInstance().parseTokens(serializedTokenForm, locale);
    }

    /**
     * Return all the CustomFormatNumbers of the document.
     * @param context The Context.
     * @param document the document.
     * @return All the CustomFormatNumbers of the document.
     */
    @Override
    public ICustomFormatNumber[] getCustomFormatNumbers(IContext context, IDocumentInstance document)
    {
        Check.isNotNull(context, "context");//$NON-NLS-1$
        Check.isNotNull(document, "document");//$NON-NLS-1$
        IDocumentInstanceService doi = Core.getService(IDocumentInstanceService.class);

        // The document locale, not the UI locale, drives how the collected custom formats are
        // parsed.
        Locale locale = doi.getDocumentLocale(context, document);
        IReportSpecService rsServ = Core.getService(IReportSpecService.class);

        RSReportStructure structure =
               Check.isInstanceOf(rsServ.getReportStructure(context, document), RSReportStructure.class, "document");//$NON-NLS-1$

        IDocument romDoc = structure.getWrapped();

        //Instanciating visitor
        VisitorWithHandler visitor = new VisitorWithHandler(new BasicVisitorHandler[0]);

        //Instanciating and configuring handler
        CustomFormatNumberHandler handler = new CustomFormatNumberHandler(context, locale);
        // The visitor starts with no handlers; this handler is the only one that collects during
        // the walk.
        visitor.getHandlers().add(handler);

        //launching visitor
        romDoc.accept(visitor);
        // Holds whatever the handler gathered while the visitor walked the whole document tree.
        return handler.getCustomFormatNumbers();
    }

}
