/*
 * Adapts a lower-level export container to the report-spec model interface by holding it and
 * passing every call through to it. Each dictionary getter hands the wrapped container's own
 * style, page, alerter or foreign-object dictionary to RSManager.getSimpleWrapper along with the
 * matching implementation class, then casts the result to the model interface. The two map getters
 * build ConversionMap objects over the wrapped maps. ExportableConverter moves values between
 * internal design elements and model exportables, and trivial converters handle the String keys
 * and Integer report ids.
 */
package com.torvevia.rebean.wi.impl.reportspec.importexport;

import com.torvevia.rebean.common.util.objectconverter.ConversionMap;
import com.torvevia.rebean.common.util.objectconverter.ObjectConverter;
import com.torvevia.rebean.common.util.objectconverter.TrivialConverter;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.alerter.AlerterDictionary;
import com.torvevia.rebean.wi.impl.reportspec.pagesetting.PageSettingDictionary;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject.RSForeignObjectDictionary;
import com.torvevia.rebean.wi.impl.reportspec.style.StyleDictionary;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IExportContainer;
import com.torvevia.rebean.wi.model.reportspec.IAlerterDictionary;
import com.torvevia.rebean.wi.model.reportspec.IExportable;
import com.torvevia.rebean.wi.model.reportspec.IPageSettingDictionary;
import com.torvevia.rebean.wi.model.reportspec.IRSExportContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObjectDictionary;
import com.torvevia.rebean.wi.model.reportspec.IStyleDictionary;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Report Spec version of {@link IExportContainer}. Contains all objects of the
 * document that were exported and all non-exported objects needed in the
 * export/import process (the {@link IStyleDictionary} and
 * {@link IPageSettingDictionary} for instance).
 */
public class RSExportContainer implements IRSExportContainer
{
    /**
     * Constructs a new instance of {@link IRSExportContainer}.
     * 
     * @param wrapped
     *            the container to wrap
     */
    public RSExportContainer(IExportContainer wrapped)
    {
        // Stored as is, with no null check, so a null container only fails later when a method
        // dereferences it.
        this.wrapped = wrapped;
    }

    /**
     * @return the wrapped exportContainer
     */
    public IExportContainer getWrapped()
    {
        return wrapped;
    }

    /**
     * {@inheritDoc}
     */
    public IStyleDictionary getStyleDictionary()
    {
        // The implementation class tells RSManager which wrapper type to build around the internal
        // dictionary. The cast succeeds only if that wrapper implements IStyleDictionary.
        return (IStyleDictionary) RSManager.getSimpleWrapper(StyleDictionary.class, getWrapped()
                .getStyleDictionary());
    }

    /**
     * {@inheritDoc}
     */
    public IPageSettingDictionary getPageSettingDictionary()
    {
        // Maps the wrapped container's getPageDictionary result onto the page-setting model type.
        return (IPageSettingDictionary) RSManager.getSimpleWrapper(PageSettingDictionary.class,
                getWrapped().getPageDictionary());
    }

    /**
     * {@inheritDoc}
     */
    public IAlerterDictionary getAlerterDictionary()
    {
        return (IAlerterDictionary) RSManager.getSimpleWrapper(AlerterDictionary.class,
                getWrapped().getAlerterDict());
    }

    /**
     * {@inheritDoc}
     */
    public IRSForeignObjectDictionary getForeignObjectDictionary()
    {
        return (IRSForeignObjectDictionary) RSManager.getSimpleWrapper(
                RSForeignObjectDictionary.class, getWrapped().getForeignObjectDict());
    }

    /**
     * Keys come from the object identifiers of the session's expression manager, not from the
     * getExportedObjectsMap that getExportedElementsMap reads.
     */
    public Set<String> getExportedObjectKeys()
    {
        return getWrapped().getSession().getExpressionManager().getObjectIdentifiers().keySet();
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, IExportable> getExportedElementsMap()
    {
        // Keys pass through STRINGCONVERTER unchanged. Values go from IDesignElement to
        // IExportable through ExportableConverter.convertExt, and convertInt maps them the other
        // way.
        return new ConversionMap(STRINGCONVERTER,
                ExportableConverter.INSTANCE, wrapped.getExportedObjectsMap());
    }

    /**
     * {@inheritDoc}
     */
    public Map<IExportable, Integer> getExportedElementsWithReportId()
    {
        // Here the exportable is the key and the report id is the value, so ExportableConverter
        // takes the key position and INTEGERCONVERTER the value position.
        return new ConversionMap(
                ExportableConverter.INSTANCE, INTEGERCONVERTER, wrapped
                        .getExportedObjectsWithReportId());
    }

    /**
     * {@inheritDoc}
     */
    public boolean isExportDone()
    {
        return getWrapped().isExportDone();
    }

    /**
     * The wrapped {@link IExportContainer}
     */
    private IExportContainer wrapped;

    /** Singleton class that converts IExportable objects */
    public static class ExportableConverter implements ObjectConverter<IDesignElement, IExportable>,
            Serializable
    {
        /**
         * Private, so the shared INSTANCE is the only object this class creates.
         */
        private ExportableConverter()
        {
        }

        public IExportable convertExt(IDesignElement t)
        {
            // Outward direction: RSManager supplies the model-side exportable for an internal
            // design element.
            return RSManager.getExportableElement(t);
        }

        public IDesignElement convertInt(IExportable s)
        {
            // Inward direction: unwraps the model object. It must be an AbstractROMElementWrapper
            // whose wrapped object is an IDesignElement, or a ClassCastException is thrown.
            return (IDesignElement) ((AbstractROMElementWrapper) s).getWrapped();
        }

        /**
         * The serial version UID.
         */
        private static final long serialVersionUID = 1L;

        /**
         * The instance of this converter.
         */
        static public ExportableConverter INSTANCE = new ExportableConverter();
    }

    /** Trivial converter for Strings */
    public static final TrivialConverter<String> STRINGCONVERTER = new TrivialConverter<String>();

    /** Trivial converter for Integer */
    public static final TrivialConverter<Integer> INTEGERCONVERTER = new TrivialConverter<Integer>();
}
