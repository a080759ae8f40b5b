package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.internal.util.DefaultCollectionChecker;
import com.torvevia.rebean.wi.internal.rom.IReport;

/**
 * Accepts every change to the report list of a document and records that the list changed, until
 * the mark is cleared.
 */
public class ReportListModificationHandler extends DefaultCollectionChecker<IReport>
{
    private static final long serialVersionUID = 1L;

    private boolean dirty;

    @Override
    public boolean checkAdd(IReport element)
    {
        this.dirty = true;
        return super.checkAdd(element);
    }

    @Override
    public boolean checkRemove(IReport element)
    {
        this.dirty = true;
        return super.checkRemove(element);
    }

    @Override
    public boolean checkMove(IReport element)
    {
        this.dirty = true;
        return super.checkMove(element);
    }

    public boolean isDirty()
    {
        return this.dirty;
    }

    public void clearDirty()
    {
        this.dirty = false;
    }
}
