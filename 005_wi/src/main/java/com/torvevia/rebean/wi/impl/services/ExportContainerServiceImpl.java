/*
 * Moves report design elements between documents and XML export containers. Serializing writes a
 * container's wrapped form to an in-memory UTF-8 XML string, and loading parses such a string into
 * a new session that belongs to no document. Exporting gathers the chosen wrapped elements from
 * the session behind a document's report structure, and importing adds named elements from a
 * container into that session. Loaded and exported containers get their own session cache set up
 * before they are wrapped, while an import rebuilds the document's cache afterwards.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.common.util.objectconverter.ConversionMap;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.reportspec.AbstractROMElementWrapper;
import com.torvevia.rebean.wi.impl.reportspec.RSManager;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheWorkingContext;
import com.torvevia.rebean.wi.impl.reportspec.cache.DocumentSessionCache;
import com.torvevia.rebean.wi.impl.reportspec.importexport.RSExportContainer;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IAxisSetHandler;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IExportContainer;
import com.torvevia.rebean.wi.internal.rom.ReportSpecFactory;
import com.torvevia.rebean.wi.internal.rom.impl.importexport.UniqueId;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IExportable;
import com.torvevia.rebean.wi.model.reportspec.IRSExportContainer;
import com.torvevia.rebean.wi.services.IExportContainerService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Serializes, loads, exports and imports report element export containers.
 */
public class ExportContainerServiceImpl extends AbstractRebeanService implements IExportContainerService
{

    /** Reference to the IReportSpecService service. */
    @Inject
    private IReportSpecService rsService = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public String serializeExportContainer(IRSExportContainer container)
    {
        // Only the RSExportContainer type is accepted, because the wrapped container it holds does
        // the writing.
        RSExportContainer eContainer = Check.isInstanceOf(container, RSExportContainer.class, "container");

        StringWriter strWriter = new StringWriter();
        XmlWriter xmlWriter = null;
        xmlWriter = new XmlWriter(strWriter, Charset.forName("UTF-8"));
        eContainer.getWrapped().writeExportContainer(xmlWriter);

        return strWriter.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IRSExportContainer loadExportContainer(String s)
    {
        StringReader sr = new StringReader(s);
        XmlReader reader = new XmlReader(sr);

        // A fresh session is created for each load, so the container is not tied to any open
        // document.
        IDocumentSession exportSession = ReportSpecFactory.getInstance().createSession();

        IExportContainer exportContainer = exportSession.loadExportContainer(reader);

        reader.close();

        // The container's session cache is set up before the container is wrapped and returned,
        // the same way as after an export.
        initExportSessionCache(exportContainer);

        return RSManager.getExportContainer(exportContainer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IRSExportContainer exportElements(IContext context, IDocumentInstance document,
        Map<String, IExportable> elementsToExport, int exportFlag)
    {

        // The export reads from the session behind the document's report structure, which the cast
        // expects to be an RSReportStructure.
        RSReportStructure structure = (RSReportStructure) rsService.getReportStructure(context, document);

        IDocumentSession session = structure.getWrapped().getSession();

        Map<String, IDesignElement> romMap = new HashMap<String, IDesignElement>(elementsToExport.size());

        for (Map.Entry<String, IExportable> entry : elementsToExport.entrySet())
        {
            // Each value must be a ROM element wrapper, otherwise the check fails and names the
            // elementsToExport argument; keys are passed on as given.
            AbstractROMElementWrapper<?, ?> wrapper =
                Check.isInstanceOf(entry.getValue(), AbstractROMElementWrapper.class, "elementsToExport");

            IDesignElement element = (IDesignElement) wrapper.getWrapped();
            romMap.put(entry.getKey(), element);
        }

        // exportFlag is handed to the session unchanged.
        IExportContainer container = session.exportObjects(romMap, exportFlag);

        initExportSessionCache(container);

        return RSManager.getExportContainer(container);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, IExportable> importElements(IContext context, IDocumentInstance document,
        IRSExportContainer exportContainer, Set<String> elementsNameToImport, int importFlag,
        Map<String, String> objectsNames)
    {

        // Same import with no block id mapping, passed as null.
        return importElements(context, document, exportContainer, elementsNameToImport, importFlag, objectsNames, null);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, IExportable> importElements(IContext context, IDocumentInstance document,
        IRSExportContainer exportContainer, Set<String> elementsNameToImport, int importFlag,
        Map<String, String> objectsNames, Map<UniqueId, Integer> blockIdsMapping)
    {

        RSExportContainer eContainer = Check.isInstanceOf(exportContainer, RSExportContainer.class, "exportContainer");

        RSReportStructure structure = (RSReportStructure) rsService.getReportStructure(context, document);

        IDocumentSession session = structure.getWrapped().getSession();

        DocumentSessionCache cache = CacheHelper.getCache(session);

        // request an identifier for each target object already known in the cache
        for (Map.Entry<String, String> entry : objectsNames.entrySet())
        {

            String v = entry.getValue();

            Object o = cache.getObject(v);
            if (o != null)
            {
                session.getExpressionManager().getObjectIdentifier(v, true);
            }
        }

        // The anonymous handler below reads this copy of objectsNames, taken before importObjects
        // runs.
        Map<String, String> idmap = new HashMap<String, String>(objectsNames);

        IAxisSetHandler axissethandler = new IAxisSetHandler()
        {

            // Rewrites the data axis's axis set with the MSH service of the axis's own session
            // cache, using idmap, then stores the new set back on the axis.
            public void accept(IDataAxis daxis)
            {
                CacheWorkingContext cwcontext = CacheHelper.getCache(daxis.getSession()).getCacheWorkingContext();

                String newset =
                    cwcontext.getMSHService().updateAxisSet(cwcontext.getWorkspace(), daxis.getAxisSet(), idmap);

                daxis.setAxisSet(newset);
            }
        };

        Map<String, IDesignElement> importedObjects =
            session.importObjects(eContainer.getWrapped(), elementsNameToImport, importFlag, objectsNames,
                axissethandler, blockIdsMapping);

        // The document's cache is rebuilt from its context and document after the import, so it
        // reflects the newly added objects.
        CacheHelper.initSessionCache(context, document);

        // A null result from the session becomes an empty map, while a non-null result is wrapped
        // so that keys go through STRINGCONVERTER and values through ExportableConverter.
        if (importedObjects == null)
        {
            return Collections.emptyMap();
        }
        else
        {
            return new ConversionMap<String, IDesignElement, String, IExportable>(RSExportContainer.STRINGCONVERTER,
                RSExportContainer.ExportableConverter.INSTANCE, importedObjects);
        }
    }

    /**
     * Initialize session cache for the export container.
     * 
     * @param container
     *            the export container whose session cache is initialized
     */
    private void initExportSessionCache(IExportContainer container)
    {
        // Only the container's session is given here; the context and document arguments are null
        // because no document owns this session.
        CacheHelper.initSessionCache(null, null, container.getSession());
    }
}
