package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.UniqueId;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds one document and root container, with the property dictionary and the expression manager,
 * and does XML loading and writing, validation, locale, and object export and import. The longer
 * importObjects overload adds an IAxisSetHandler, whose accept takes IDataAxis, and a
 * UniqueId-to-Integer position map. The mapIds overload that takes an IFormulaRewriter lets
 * callers rewrite formulas during mapping.
 */
public interface IDocumentSession {

    /**
     * Only two modes, chosen with setWritingMode.
     */
    public enum WritingMode {
        FULL_MODE,
        INCREMENTAL_MODE
    }

    public IDocument getDocument();

    public void setDocument(final IDocument document);

    public IRootContainer getRootContainer();

    public void setRootContainer(final IRootContainer rootContainer);

    public IPropertyDict getPropertyDict();

    /**
     * Loads the CssMapping from a given {@link XmlReader}.
     *
     * @param reader the {@link XmlReader}
     * @throws XmlException
     */
    public void loadCssMapping(final XmlReader reader) throws XmlException;

    /**
     * The returned container declares its own importObjects overloads that mirror the session's.
     */
    public IExportContainer loadExportContainer(final XmlReader reader) throws XmlException;

    /**
     * Loads the XML.
     * 
     * @param reader
     *            {@link XmlReader}
     * @return {@link ValidationLevel}
     * @throws XmlException
     */
    public ValidationLevel loadXML(final XmlReader reader) throws XmlException;

    /**
     * @param writer
     *            {@link XmlWriter}
     * @throws XmlException
     */
    public int writeXML(final XmlWriter writer) throws XmlException;

    /**
     * @param writer
     *            {@link XmlWriter}
     * @throws XmlException
     */
    public int writeDocumentSpec(final XmlWriter writer) throws XmlException;

    /**
     * @param writer
     *            {@link XmlWriter}
     * @throws XmlException
     */
    public int writeUpdateCommands(final XmlWriter writer) throws XmlException;

    /**
     * Returns one overall level. The individual errors come from getValidationErrorList.
     */
    public ValidationLevel validate();

    public List<ValidationError> getValidationErrorList();

    public ValidationLevel getValidationLevel();

    public WritingMode getWritingMode();

    public void setWritingMode(final WritingMode writingMode);

    /**
     * ICssDocument has no members, so the session only holds it.
     */
    public ICssDocument getCssDocument();

    public void setCssDocument(final ICssDocument cssDocument);

    /**
     * Return a portable set of object.
     * 
     * @param mapIds
     *            mapped identifiers
     */
    public IExportContainer exportObjects(final Map<String, IDesignElement> mapIds, int format);

    /**
     * Import the objects into the document session.
     * 
     * @param exportContainerAsTemplate
     *            container to import
     * @return a map of <object id, mapped clone>
     */
    public Map<String, IDesignElement> importObjects(final IExportContainer exportContainerAsTemplate, final Set<String> mergedUniverses,
            int format, Map<String, String> mapForeignObjectsIds);

    /**
     * Import the objects into the document session.
     * 
     * @param exportContainerAsTemplate
     *            container to import
     * @return a map of <object id, mapped clone>
     */
    public Map<String, IDesignElement> importObjects(final IExportContainer exportContainerAsTemplate, final Set<String> mergedUniverses,
            int format, Map<String, String> mapForeignObjectsIds, IAxisSetHandler axisSetHandler, Map<UniqueId, Integer> dpIdentifierToPosition);


    /**
     * Export the objects of a report into a template format.
     * 
     * @return exportation of objects as a template
     */
    public IExportContainerAsTemplate exportObjectsAsTemplate(final Map<String, IDesignElement> mapIds, final int format);

    /**
     * Lazy mapping of formulas.
     * 
     * @return Unresolved map identifiers
     */
    public UnresolvedMapIdsResult mapIds(final Map<String, String> mappedIds, final IXElementMapIdsHandler handler, boolean onlyVirtual);

    /**
     * Lazy mapping of formulas.
     * 
     * @return Unresolved map identifiers
     */
    public UnresolvedMapIdsResult mapIds(final Map<String, String> mappedIds, final IXElementMapIdsHandler handler, final IFormulaRewriter rewriter, boolean onlyVirtual);

    public IExpressionManager getExpressionManager();

    /**
     * Can refuse with ROMException, so callers must handle an element that stays in its current
     * session.
     */
    public void changeElementSession(final IDesignElement element) throws ROMException;

    public void setLocale(final Locale locale);

    public Locale getLocale();

    /**
     * Opaque slot, separate from the private data on each design element.
     */
    public void setPrivateData(final Object privateData);

    public Object getPrivateData();

    /**
     * The current, last-validation and last-serialization ticks are plain ints from this session,
     * as is each element's getModificationTick.
     */
    public int getCurrentTick();

    public int getLastValidationTick();

    public int getLastSerializationTick();

    public boolean needValidation();
}
