package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import com.torvevia.rebean.wi.internal.rom.IDataStore;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDummyObject;
import com.torvevia.rebean.wi.internal.rom.IExportContainerAsTemplate;
import com.torvevia.rebean.wi.internal.rom.IObjectIdentifier;
import com.torvevia.rebean.wi.internal.rom.impl.DummyObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 *         Definition of an export container used within a document session to temporarily hold elements exported
 *         as a template. This class replaces ExportContainer when exporting data as template.
 *         Dictionary object Ids are mapped to virtual object Ids.
 */
public class ExportContainerAsTemplate extends ExportContainer implements IExportContainerAsTemplate
{
    private static final long serialVersionUID = 1L;
    private final IDocumentSession parentSession_;
    /**
     * Next virtual number to hand out. It is only set by exportObjectsAsTemplate.
     */
    private int virtualNumberInc_;
    /**
     * Filled across calls and never cleared, so entries from earlier exports stay in it.
     */
    private final Map<String, String> dictionaryToVirtualMap_;

    /**
     * Default constructor.<br/>Requires the appropriate parent document session to initialize state and class
     * variables.
     *
     * @param parentSession parent document session for this object
     */
    public ExportContainerAsTemplate(IDocumentSession parentSession)
    {
        super(parentSession);
        this.parentSession_ = parentSession;
        dictionaryToVirtualMap_ = new HashMap<String, String>();
    }

    /**
     * @param elementsToExport design element to export
     * @param exportFlag flag specifying what is exported
     * @see IExportContainerAsTemplate#exportObjectsAsTemplate
     */
    @Override
    public void exportObjectsAsTemplate(Map<String, IDesignElement> elementsToExport, int exportFlag)
    {
        // The normal export runs first, and virtual ids are assigned afterwards.
        super.exportObjects(elementsToExport, exportFlag, null);
        // retrieve the virtual Id to start with
        Collection<IDummyObject> dummyObjects = parentSession_.getDocument().getDataStore().getDummyObjects();
        // The counter starts one past the highest dummy id in the document's data store, or at 1 when
        // there are no dummy objects.
        int startToken = 1;
        for (IDummyObject dummy : dummyObjects)
        {
            startToken = Math.max(startToken, dummy.getID() + 1);
        }
        virtualNumberInc_ = startToken;
        // retrieve all the current OBJIDS from the expression manager and create the matching dummy objects if necessary
        Map<String, IObjectIdentifier> objids = parentSession_.getExpressionManager().getObjectIdentifiers();
        IDataStore dataStore = parentSession_.getRootContainer().getDataStore();
        for (Map.Entry<String, IObjectIdentifier> entry : objids.entrySet())
        {
            IDummyObject dummy = dataStore.getDummyObjectByMappedValue(entry.getKey());
            // Only identifiers that no dummy object maps get a virtual name. Identifiers that are
            // already mapped are left out of the map.
            if (dummy == null)
            {
                // The name is built before the counter is incremented, so the name and the id
                // match. For example, a counter of 3 gives "V3" with id 3, and the counter becomes
                // 4.
                String newName = "V" + (virtualNumberInc_);
                DummyObject newDummy = new DummyObject();
                newDummy.setSession(parentSession_);
                newDummy.setID(virtualNumberInc_++);
                dataStore.addDummyObject(newDummy);
                dictionaryToVirtualMap_.put(entry.getKey(), newName);
            }
        }
        parentSession_.mapIds(dictionaryToVirtualMap_, null, false);
    }

    /**
     * @return Map of the dictionary Ids to virtual object Ids for elements in the export container
     */
    @Override
    public Map<String, String> getVirtualObjectMapping()
    {
        // Read-only view of the live map, so additions from later exports show through it.
        return Collections.unmodifiableMap(dictionaryToVirtualMap_);
    }
}
