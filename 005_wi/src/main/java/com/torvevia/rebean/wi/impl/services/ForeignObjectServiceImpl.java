/*
 * Manages the foreign objects kept in a report structure's foreign object dictionary: adding a
 * typed object, checking whether any report element references one, and pruning unreferenced
 * objects of a given type. Both usage checks walk every report's element tree recursively and
 * compare references by identity. Pruning is gated by a per-document, per-type clean tick compared
 * with the document's dirty tick, so it rescans only after the document has changed since the last
 * prune.
 */
package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.foreignobject.RSForeignObject;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.reportspec.IRSForeignObject;
import com.torvevia.rebean.wi.model.reportspec.IRSReport;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.services.IForeignObjectService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * This Implementation contains foreign object management services
 */
public class ForeignObjectServiceImpl extends AbstractRebeanService implements IForeignObjectService
{
    /**
     * Injected report spec service; every public method uses it to resolve the document's report
     * structure.
     */
    @Inject
    private IReportSpecService rsServ = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public RSForeignObject addForeignObject(IContext context, IDocumentInstance document, String type)
    {
        Check.isNotNull(context, "context");//$NON-NLS-1$
        Check.isNotNull(document, "document");//$NON-NLS-1$
        Check.isNotEmpty(type, "type");//$NON-NLS-1$

        IRSReportStructure structure = rsServ.getReportStructure(context, document);
        // The new object is created against the structure, typed, then registered in its
        // dictionary, so it is returned already added.
        RSForeignObject fo = (RSForeignObject)Core.create(IRSForeignObject.class, structure);
        fo.setType(type);
        structure.getForeignObjectDictionary().getForeignObjects().add(fo);
        return fo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isObjectUsed(IContext context, IDocumentInstance document, IRSForeignObject fo)
    {
        Check.isNotNull(context, "context");//$NON-NLS-1$
        Check.isNotNull(document, "document");//$NON-NLS-1$
        Check.isNotNull(fo, "fo");//$NON-NLS-1$
        IRSReportStructure structure = rsServ.getReportStructure(context, document);
        return isFOUsed(structure, fo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean cleanUnusedObjects(IContext context, IDocumentInstance document, String type)
    {
        Check.isNotNull(context, "context");//$NON-NLS-1$
        // The concrete DocumentInstance is required because the per-type clean tick is stored on
        // it.
        DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");//$NON-NLS-1$
        Check.isNotEmpty(type, "type");//$NON-NLS-1$

        int lastcleantick = doc.getForeignObjectCleanTick(type);
        RSReportStructure structure = ((RSReportStructure)rsServ.getReportStructure(context, doc));
        IDocument romdoc = structure.getWrapped();
        // Example: if the last clean for this type was at tick 5 and the dirty tick is 7, the scan
        // runs; if both are 7, nothing changed and false is returned without scanning.
        if(lastcleantick < romdoc.getDirtyTick())
        {
            // Unused objects are collected first and removed afterwards, so the dictionary list is
            // never modified while it is being iterated.
            List<IRSForeignObject> unused = new ArrayList<IRSForeignObject>();
            for(IRSForeignObject fo : structure.getForeignObjectDictionary().getForeignObjects())
            {
                if(type.equals(fo.getType()) && !isFOUsed(structure, fo))
                {
                    unused.add(fo);
                }
            }
            for(IRSForeignObject fo : unused)
            {
                structure.getForeignObjectDictionary().getForeignObjects().remove(fo);
            }
            // The current dirty tick is recorded even when nothing was removed, so later calls
            // skip the scan until the document changes again.
            doc.setForeignObjectCleanTick(type, romdoc.getDirtyTick());
            return unused.size()>0;
        }
        return false;

    }

    /**
     * Only the children of each report are walked; the report node itself is never checked for a
     * foreign object.
     */
    private static boolean isFOUsed(IRSReportStructure rs, IRSForeignObject fo)
    {
        for(IRSReport rep : rs.getStructure().getChildren())
        {
            for(IRSReportElement e : rep.getChildren())
            {
                boolean b = isFOUsed(e, fo);
                if(b)
                {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isFOUsed(IRSReportElement e, IRSForeignObject fo)
    {
        // Identity comparison: an equal but distinct object does not count as used.
        if(e.getForeignObject()==fo)
        {
            return true;
        }
        for(IRSReportElement child : e.getChildren())
        {
            boolean b = isFOUsed(child, fo);
            if(b)
            {
                return true;
            }
        }
        return false;
    }

}
