/*
 * Element context for a section that tracks whether a cell should be written and whether the
 * section has children. Its TD context is created on demand by createTDContext. isWriteTD stays
 * false until that call and is true afterwards. Calling createTDContext again replaces the earlier
 * TD context.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html.contexts;

import com.torvevia.rebean.wi.impl.viewing.views.html.HtmlHelper;

public class SectionContext extends AbstractElementContext
{
    private boolean writeCell;
    private boolean hasChild;
    private SectionTDContext tdContext;

    public SectionContext(HtmlHelper.ElementInfo ei)
    {
        super(ei);
    }

    public boolean isWriteTD()
    {
        return null != this.tdContext;
    }

    public boolean hasChild()
    {
        return this.hasChild;
    }

    public void setHasChild(boolean hasChild)
    {
        this.hasChild = hasChild;
    }

    public boolean isWriteCell()
    {
        return this.writeCell;
    }

    public void setWriteCell(boolean writeCell)
    {
        this.writeCell = writeCell;
    }

    public SectionTDContext createTDContext()
    {
        this.tdContext = new SectionTDContext(this);
        return this.tdContext;
    }

    public SectionTDContext getTDContext()
    {
        return this.tdContext;
    }

    /**
     * TD context owned by a section; it keeps a back reference to that section and is never on a
     * table header.
     */
    public static class SectionTDContext extends AbstractTDContext
    {
        private final SectionContext parent;

        /**
         * Package-private, so code outside this package obtains instances only through
         * createTDContext.
         */
        SectionTDContext(SectionContext parent)
        {
            this.parent = parent;
        }

        public SectionContext getSectionContext()
        {
            return this.parent;
        }

        @Override
        public boolean isOnTableHeader()
        {
            return false;
        }
    }
}
