/*
 * Base for wrappers around report-object-model design elements. It resolves the report structure
 * through the wrapped element's session document, and it reports whether the element is attached
 * by walking up its parent chain. Subclasses can override the empty postInitializer hook.
 */
package com.torvevia.rebean.wi.impl.reportspec;

import com.torvevia.rebean.common.util.wrapper.defaults.AbstractMonoObjectWrapper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.model.reportspec.IReportSpecElement;

public abstract class AbstractROMElementWrapper<T extends IDesignElement, S extends AbstractROMElementWrapper<T, S>> extends AbstractMonoObjectWrapper<T, S> implements IReportSpecElement
{

    protected AbstractROMElementWrapper()
    {
        super();
    }

    @Override
    public RSReportStructure getStructure()
    {
        // The structure is looked up for the document that owns the wrapped element's session, so
        // every wrapper from that document shares the same structure wrapper.
        return RSManager.getSimpleWrapper(RSReportStructure.class, getWrapped().getSession().getDocument());
    }

    public boolean isUsed()
    {
        IDesignElement e = getWrapped();
        return isUsed(e);
    }

    // an element is used when its parent chain reaches the document
    private static boolean isUsed(IDesignElement e)
    {
        // Recursion ends at the document, or at an element with no parent. A detached subtree
        // therefore reports false for every element in it.
        if (e instanceof IDocument)
            return true;

        if (e.getParentElement() == null)
        {
            return false;
        }

        return isUsed(e.getParentElement());
    }

    /**
     * Empty by default, so subclasses override it only when they need extra setup.
     */
    public void postInitializer()
    {
    }

}
