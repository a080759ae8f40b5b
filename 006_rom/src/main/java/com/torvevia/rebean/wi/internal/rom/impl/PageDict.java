/*
 * Keeps a report's page definitions in a map sorted by page ID and hands out IDs from a recycling
 * generator, so no two live pages share one. Adding and removing a page both record the change in
 * the dictionary's history. Removing a page that other elements still reference does not drop it:
 * the page stays in the map as a ghost, keeps its ID, and getPageByID hides it until it is added
 * again. getPages exposes the same map as a live collection whose add and iterator removal follow
 * the same rules as addPage and removePage.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.Messages;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IPage;
import com.torvevia.rebean.wi.internal.rom.IPageDict;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PageDict extends DesignElement implements IPageDict, Serializable
{
    private static final long serialVersionUID = 1L;

    public PageDict()
    {
    }

    public PageDict(PageDict pageDict, IDocumentSession session)
    {
        super(pageDict, session);

        // Ghost pages are left out, so only live pages are copied, and addPage reserves each
        // copied ID again in the new dictionary's generator.
        for (IPage page : pageDict.getPages())
            if (!((Page) page).isGhost())
                addPage(page.copy(session));
    }

    public IPageDict copy()
    {
        return new PageDict(this, getSession());
    }

    public IPageDict copy(IDocumentSession session)
    {
        return new PageDict(this, session);
    }

    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }

    public void addPage(IPage page)
    {
        if (page == null)
            throw new NullPointerException();

        throwIfNotModifiable();
        throwIfNotCompatible(page);

        setDirty();
        
        Page newPage = (Page) page;

        history_.historizeAdd(getSession(), newPage);

        int id = page.getID();
        // A fresh ID is allocated when the page has ID 0, or when a live page brings an ID that is
        // already in use; for example, adding a page with ID 4 while 4 is taken gives it whatever
        // allocateId returns. A ghost keeps its ID even though that ID is still reserved.
        if (id == 0 || (!idGen_.isAvailable(id) && !newPage.isGhost()))    // If invalid or already used id
        {
            id = idGen_.allocateId();
            newPage.setID(id);
        }
        else
        {
            // Removal never freed a ghost's ID, so reserving it again is skipped.
            if (!newPage.isGhost())
                idGen_.reserveId(id);
        }

        newPage.setParentElement(this);

        // Removal leaves a ghost in the map under its ID, so a ghost is not put in again.
        if (!newPage.isGhost())
            pages_.put(id, page);
        
        newPage.invalidateCacheProperties();
        if (newPage.isGhost())
        {
            // Reviving a ghost clears the flag and invalidates the property caches of every
            // element that refers to it, dropping values they cached while it was a ghost.
            newPage.setGhost(false);
            for (IBackRef backRef : newPage.getBackReferences())
            {
                ((PropertyMap)backRef.getElement()).invalidateCacheProperties();
            }
        }
        
        
    }

    public IPage getPageByID(int pageId)
    {
        Page page = (Page) pages_.get(pageId);
        // Ghosts are still stored under their ID but are reported here as absent.
        if (page != null && page.isGhost())
            return null;
        return page;
    }

    public IPage removePage(IPage page)
    {
        if (page == null)
            throw new IllegalArgumentException(Messages.getString("Cannot remove null page"));

        throwIfNotModifiable();

        int id = page.getID();
        // Membership is checked by ID only, and a ghost still counts as present.
        if (!pages_.containsKey(id))
            throw new IllegalArgumentException(Messages.getString("Page does not exist in the page dictionnary"));

        setDirty();
        
        Page removedPage = (Page) page;

        history_.historizeDelete(getSession(), removedPage);

        removedPage.setParentElement(null);
        removedPage.invalidateCacheProperties();
        
        removedPage.setParentElement(null);
        // A page that nothing refers to leaves the map, and its ID goes back to the generator for
        // reuse. A referenced page becomes a ghost that keeps its map entry and ID, and the caches
        // of the elements referring to it are invalidated.
        if (!removedPage.hasBackReferences())
        {
            pages_.remove(removedPage.getID());
            idGen_.freeId(removedPage.getID());
        }
        else
        {
            removedPage.setGhost(true);
            
            for (IBackRef backRef : removedPage.getBackReferences())
            {
                ((PropertyMap)backRef.getElement()).invalidateCacheProperties();
            }
            
        }
        return removedPage;
    }

    /**
     * {@inheritDoc}
     *
     * In addition, the history of children pages are reseted.
     */
    @Override
    public void resetHistory()
    {
        super.resetHistory();
        history_.clearActions();
        // Ghost pages are in the map too, so their history is reset along with the live ones.
        for (IPage p : pages_.values())
            ((Page) p).resetHistory();
    }

    public Collection<IPage> getPages()
    {
        // Live view that includes ghost pages. add() goes through addPage; iterator removal
        // historizes the delete and frees the ID, or ghosts a page that still has referrers.
        return makeOperablePageCollection(pages_.values(), idGen_, history_);
    }

    /**
     * Decorate a Collection&lt;IPage&gt; so that it can record back modifications made
     * on it (add and remove).
     *
     * @param pages
     *            the instance to decorate
     * @param idGen
     *            the id table use to check single Id collisions.
     * @param history
     *            the history book to notify about the modifications operated.
     * @return a wrapped pages collection given value object.
     */
    private Collection<IPage> makeOperablePageCollection(final Collection<IPage> pages, final RecyclerIdGenerator idGen, final Historization history)
    {
        return new AbstractCollection<IPage>()
        {
            @Override
            public int size()
            {
                return pages.size();
            }

            @Override
            public boolean add(IPage page)
            {
                // addPage either throws or completes, so every add that returns reports a change,
                // even when the page's ID was reassigned.
                PageDict.this.addPage(page);
                return true;
            }

            @Override
            public Iterator<IPage> iterator()
            {
                return new Iterator<IPage>()
                {
                    private Iterator<IPage> it_ = pages.iterator();

                    private IPage current_ = null;

                    public IPage next()
                    {
                        current_ = it_.next();
                        return current_;
                    }

                    public boolean hasNext()
                    {
                        return it_.hasNext();
                    }

                    public void remove()
                    {
                        // The modifiability check applies to the current page's parent and is
                        // skipped when that page has no parent.
                        IDesignElement parent = null;

                        if (current_ != null)
                            parent = current_.getParentElement();

                        if (parent != null)
                            ((DesignElement) parent).throwIfNotModifiable();

                        PageDict.this.setDirty();
                        history.historizeDelete(PageDict.this.getSession(), (Page) current_);
                        ((Page) current_).setParentElement(null);
                        ((Page) current_).invalidateCacheProperties();
                        // Mirrors removePage, except that the entry is dropped through the
                        // iterator itself, because removing it from the map during iteration would
                        // make this iterator fail on its next step.
                        if (!((Page) current_).hasBackReferences())
                        {
                            idGen.freeId(current_.getID());
                            it_.remove();
                        }
                        else
                        {
                            ((Page) current_).setGhost(true);
                            for (IBackRef backRef : ((Page) current_).getBackReferences())
                            {
                                ((PropertyMap)backRef.getElement()).invalidateCacheProperties();
                            }
                        }
                    }

                };
            }

        };
    }

    @Override
    public Historization getHistory()
    {
        return history_;
    }

    @Override
    public String getXmlName()
    {
        return "PAGEDICT";
    }

    /**
     * IDs allocated or reserved through the returned generator come from the same pool that
     * addPage uses.
     */
    public IdGenerator getIdGenerator()
    {
        return idGen_;
    }

    private Map<Integer, IPage> pages_ = new TreeMap<Integer, IPage>();
    private RecyclerIdGenerator idGen_ = new RecyclerIdGenerator();
    private Historization history_ = new Historization();
}
