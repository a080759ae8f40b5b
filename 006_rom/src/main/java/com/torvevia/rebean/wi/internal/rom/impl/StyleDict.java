/*
 * Keeps a document's styles in an ID-ordered map, hands out their IDs from a recycling generator,
 * and records style adds and deletes in its own history. A removed style that other elements still
 * reference is not dropped: it stays in the map under its ID as a ghost, getStyle hides it, and
 * the referencing property maps have their caches invalidated. Re-adding that ghost clears the
 * flag. When its last referrer unresolves, StyleReferenceValue.unresolveReference calls
 * removeStyle again, which then deletes the entry and frees the ID. getStyles exposes a live view
 * whose add and remove follow the same rules.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.internal.Messages;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IStyle;
import com.torvevia.rebean.wi.internal.rom.IStyleDict;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** IStyleDict implementation. */
public class StyleDict extends DesignElement implements IStyleDict, Serializable
{
    /** @associates Style */
    private Map<Integer, IStyle> styles_ = new TreeMap<>();
    /**
     * Recycles freed IDs; an ID stays reserved while its style, live or ghost, remains in styles_,
     * because freeId is only called when the entry is dropped.
     */
    private RecyclerIdGenerator idGenerator_ = new RecyclerIdGenerator();
    /**
     * Undo/redo record of this dictionary's style adds and deletes, separate from the
     * DesignElement history that super.resetHistory clears.
     */
    private Historization history_ = new Historization();
    private static final long serialVersionUID = 1L;

    /** CONSTRUCTOR. */
    public StyleDict()
    {
    }

    /**
     * Create a deep copy of the given StyleDict. The copy is not attached in any tree.
     * @param style
     * @param session IDocumentSession used
     */
    public StyleDict(StyleDict style, IDocumentSession session)
    {
        super(style, session);
        
        // Ghosts are skipped, so the copy holds only live styles. Each copy goes through addStyle
        // against this instance's fresh generator, so it keeps its ID when free there or gets a
        // newly allocated one.
        for (IStyle s : style.getStyles())
        {
            if (!((Style) s).isGhost())
                addStyle(s.copy(session));
        }
    }

    @Override
    public IStyleDict copy()
    {
        return new StyleDict(this, getSession());
    }

    @Override
    public IStyleDict copy(IDocumentSession session)
    {
        return new StyleDict(this, session);
    }

    @Override
    public void accept(IVisitor visitor)
    {
        visitor.visit(this);
    }

    /** {@inheritDoc} */
    public IStyle getStyle(int styleId)
    {
        // styles_ also holds ghosts, which callers must not see, so a ghost's ID answers null as
        // if it were absent.
        Style style = (Style)styles_.get(styleId);
        if(style != null && style.isGhost())
        {
            return null;
        }
        return style;
    }
    
    /** {@inheritDoc} */
    public void addStyle(IStyle newStyle)
    {
        if (newStyle == null)
        {
            throw new IllegalArgumentException("Null style");
        }

        // Both checks run before setDirty, so a rejected style leaves the dictionary unmarked.
        throwIfNotModifiable();
        throwIfNotCompatible(newStyle);

        setDirty();

        Style style = (Style)newStyle;
        int id = style.getID();
        // A non-zero ID is kept when the generator still has it free, or when the style is a ghost
        // whose ID was never freed; otherwise a new ID is allocated and written back. For example,
        // ID 7 with 7 free is reserved and kept, ID 7 already held by a live style is replaced by
        // the next allocated ID, and ID 0 always gets a new one.
        if (id != 0 && (idGenerator_.isAvailable(id) || style.isGhost()))
        {
            // A ghost's ID is still reserved from before its removal, so it is not reserved a
            // second time.
            if (!style.isGhost())
            {
                idGenerator_.reserveId(id);
            }
        }
        else
        {
            id = idGenerator_.allocateId();
            style.setID(id);
        }
        
        style.setParentElement(this);
        
        // A ghost is already in styles_ under its ID from the removal path, so only live styles
        // are inserted.
        if(!style.isGhost())
        {
            styles_.put(id, style);
        }
        
        style.invalidateCacheProperties();
        
        // The flag is cleared only after the insert check above, which relied on it. The style's
        // referrers then drop their cached values so they see it again.
        if(style.isGhost())
        {
            style.setGhost(false);
            for (IBackRef backRef : style.getBackReferences())
            {
                ((PropertyMap) backRef.getElement()).invalidateCacheProperties();
            }
        }

        // Recorded last, once the ID and parent are set.
        history_.historizeAdd(getSession(), style);
    }


    /** {@inheritDoc} */
    public IStyle removeStyle(IStyle style)
    {
        if (style == null)
        {
            throw new IllegalArgumentException(Messages.getString("Cannot remove null style"));
        }

        // Membership is checked by ID, and before modifiability, so an unknown ID fails even on an
        // unmodifiable dictionary.
        if (!styles_.containsKey(style.getID()))
        {
            throw new IllegalArgumentException(Messages.getString("Style does not exist in the style dictionnary"));
        }
        
        throwIfNotModifiable();

        setDirty();

        // The delete is recorded before unresolve and detaching change the style.
        history_.historizeDelete(getSession(), (Style)style);
        Style removedStyle = (Style)style;
        // Unresolving this style's own references can reach
        // StyleReferenceValue.unresolveReference. That may remove a ghost parent style that has
        // just lost its last referrer.
        removedStyle.unresolve();
        removedStyle.setParentElement(null);
        
        // An unreferenced style is dropped and its ID freed for reuse. A referenced style is kept
        // as a ghost, so the ID its referrers hold still finds an entry, and their caches are
        // invalidated.
        if (!removedStyle.hasBackReferences())
        {
            styles_.remove(removedStyle.getID());
            idGenerator_.freeId(removedStyle.getID());
        }
        else
        {
            removedStyle.setGhost(true);
            for (IBackRef backRef : removedStyle.getBackReferences())
            {
                ((PropertyMap) backRef.getElement()).invalidateCacheProperties();
            }
        }
        
        return removedStyle;
    }

    /**
     * @see com.torvevia.rebean.wi.internal.rom.impl.DesignElement#resetHistory()
     */
    @Override
    public void resetHistory()
    {
        // Clear StyleDict undo/redo actions
        super.resetHistory();

        // Clear previous actions
        history_.clearActions();
        
        // Clear previous style actions
        Collection<IStyle> styles = styles_.values();
        // Ghosts are reset too, since values() holds them as well.
        for (IStyle s : styles)
        {
            ((Style)s).resetHistory();
        }
    }

    /**
     * Create an operable collection for styles. The collection will be operated by the
     * StyleDict.
     * 
     * @param styles
     *            the collection to create an operable collection from.
     * @param idGen
     *            the id generator associated with the style dictionnary.
     * @param history
     *            the history associated with the style dictionnary.
     * @return an operable collection to style dictionnary.
     */
    private Collection<IStyle> makeOperableStyleCollection(final Collection<IStyle> styles,
            final RecyclerIdGenerator idGen, final Historization history)
    {
        // Live view over styles_.values(): size and iteration include ghosts, and add delegates to
        // addStyle. The iterator's remove repeats the removeStyle rules but removes through the
        // underlying iterator, so a loop over getStyles() can delete as it goes.
        return new AbstractCollection<IStyle>()
        {

            public int size()
            {
                return styles.size();
            }

            @Override
            public boolean add(IStyle style)
            {
                // Handled by StyleDict#addStyle
                addStyle(style);
                // addStyle either succeeds or throws, so true is always returned.
                return true;
            }

            public Iterator<IStyle> iterator()
            {
                return new Iterator<IStyle>()
                {
                    private Iterator<IStyle> it_ = styles.iterator();
                    private IStyle current_ = null;

                    public IStyle next()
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
                        IDesignElement parent = null;
                        if (current_ != null)
                        {
                            parent = current_.getParentElement();
                        }
                        // Modifiability is checked only when the current style still has a parent.
                        if (parent != null)
                        {
                            ((DesignElement)parent).throwIfNotModifiable();
                        }

                        setDirty();

                        history.historizeDelete(getSession(), (Style)current_);

                        // StyleDict#removeStyle is not used here:
                        // an unreferenced entry is removed from styles_ through the iterator (it_.remove).
                        Style removedStyle = (Style)current_;
                        // Style can be removed from design tree: set parent to null.
                        removedStyle.setParentElement(null);

                        // A referenced style stays in styles_ as a ghost, keeping its ID.
                        if (!removedStyle.hasBackReferences())
                        {
                            idGen.freeId(removedStyle.getID());
                            it_.remove();
                        }
                        else
                        {
                            removedStyle.setGhost(true);
                            for (IBackRef backRef : removedStyle.getBackReferences())
                            {
                                ((PropertyMap) backRef.getElement()).invalidateCacheProperties();
                            }
                        }
                    }
                };
            }
        };
    }

    /**
     * @see com.torvevia.rebean.wi.internal.rom.IStyleDict#getStyles()
     */
    public Collection<IStyle> getStyles()
    {
        // Each call wraps the live values view, so later changes to the dictionary show through a
        // collection returned earlier.
        return makeOperableStyleCollection(styles_.values(), idGenerator_, history_);
    }
    
    /**
     * @see com.torvevia.rebean.wi.internal.rom.IStyleDict#getUnusedStyles()
     */
    public Collection<IStyle> getUnusedStyles()
    {
        // Back references are resolved across the whole document first, so the check below sees
        // how styles are currently used.
        resolveStyleReferences();

        Collection<IStyle> unusedStyles = new ArrayList<IStyle>();
        Collection<IStyle> styles = styles_.values();
        
        for (IStyle s : styles)
        {
            if (!((Style) s).hasBackReferences())
            {
                unusedStyles.add(s);
            }
        }

        // A snapshot list wrapped read-only; later changes to the dictionary do not alter it.
        return Collections.unmodifiableCollection(unusedStyles);
    }

    private void resolveStyleReferences()
    {
        // Get the root of the ROM tree
        IDocument doc = (IDocument)getRootElement();
        // Resolution needs the document root, so a dictionary with no root throws ROMException
        // instead of returning a partial answer.
        if (doc == null)
        {
            throw new ROMException(StyleDict.class, ((DocumentSession)getSession())
                .getLocale(), ErrorKeys.rootDocNotFoundcantResolveStyleRef, null);
        }

        // When using getUnusedStyles() API, all affected properties of all elements should be 
        // visited and style reference (stylesIDs) should be resolved. Hence the exclusion filter 
        // must be a bitmap set to all property flags
        int excludeFlags  = 0x07FFFFFF;
        // The visitor starts with no handlers, and the references handler added below is the only
        // one.
        VisitorWithHandler visitor = new VisitorWithHandler(excludeFlags, new BasicVisitorHandler[0]);

        // Add references handler
        ReferencesHandler refHandler = new ReferencesHandler();
        visitor.getHandlers().add(refHandler);

        doc.accept(visitor);
    }
    
    @Override
    public Historization getHistory()
    {
        return history_;
    }
    
    public String getXmlName()
    {
        return "STYLEDICT";
    }

    /**
     * Returns the field itself, so callers that reserve or free IDs act on this dictionary's
     * state.
     */
    public IdGenerator getIdGenerator()
    {
        return idGenerator_;
    }    
}
