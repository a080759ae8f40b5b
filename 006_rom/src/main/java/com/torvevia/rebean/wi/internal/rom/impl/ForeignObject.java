/*
 * Models an object in a document that has a non-negative integer id, a type string and properties
 * held by PropertyMap, and that records which design elements refer to it. Property lookups never
 * fall back to inherited or overloaded values, because both hooks return null, so only values set
 * on the object itself count. isUsed answers from the recorded back references, and when none are
 * recorded it walks the whole document with a ReferencesHandler and then asks again. Copies take
 * the properties, id and type, while history and back references start empty in each new instance.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IBackRef;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IForeignObject;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.ISimilarable;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * Basic implementation for {@link IForeignObject} interface.
 */
public class ForeignObject extends PropertyMap implements IForeignObject, IReferenceableElement, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Zero after the default constructor; setID keeps it non-negative, and getXPathStep uses it as
     * the key.
     */
    private int id_;

    /**
     * Field initializers give each instance, copies included, its own empty history and reference
     * set.
     */
    private Historization history_ = new Historization();

    private Referee references_ = new Referee();

    /**
     * @see IForeignObject#getType() .
     */
    private String type_;

    /**
     * Default constructor.
     */
    public ForeignObject() {
        super();
        id_ = 0;
        type_ = "";
    }

    /**
     * Copy constructor.
     *
     * @param foreignObject
     *            The foreign object to copy.
     * @param session
     *            The session in which this element will live.
     */
    public ForeignObject(final ForeignObject foreignObject, final IDocumentSession session) {
        super(foreignObject, session);
        // setID runs the modifiability check and marks the new copy dirty, so a copy whose state
        // is not modifiable throws here.
        this.setID(foreignObject.getID());
        this.setType(foreignObject.getType());
    }

    /**
     * {@inheritDoc}
     */
    public IForeignObject copy() {
        return new ForeignObject(this, this.getSession());
    }

    /**
     * {@inheritDoc}
     *
     */
    public IForeignObject copy(final IDocumentSession session) {
        return new ForeignObject(this, session);
    }

    /**
     * @return the type.
     * @see com.torvevia.rebean.wi.internal.rom.IForeignObject#getType()
     */
    public String getType() {
        return type_;
    }

    /**
     * @param type
     *            the type to set.
     * @see com.torvevia.rebean.wi.internal.rom.IForeignObject#setType(String)
     */
    public void setType(final String type) {
        type_ = type;
    }

    /**
     * {@inheritDoc}
     *
     * @return True if there are back references to this object, false
     *         otherwise.
     */
    @Override
	public boolean isUsed() {
        // Recorded references give true without walking the document.
        if (hasBackReferences()) {
            return true;
        }
        IDocument doc = (IDocument) this.getRootElement();
        // The walk needs the root to be a Document; otherwise a ROMException is thrown rather than
        // answering false.
        if ((doc == null) || !(doc instanceof Document)) {
            throw new ROMException(Style.class, ((DocumentSession) this.getSession()).getLocale(),
                    ErrorKeys.rootDocNotFoundcantResolveStyleRef, null);
        }
        int excludeFlags = 134217727;
        VisitorWithHandler visitor = new VisitorWithHandler(excludeFlags, new BasicVisitorHandler[0]);

        ReferencesHandler refHandler = new ReferencesHandler();

        visitor.getHandlers().add(refHandler);

        doc.accept(visitor);

        // The answer is read again from the back references, so it is true only if some reference
        // is recorded by the end of the walk.
        return hasBackReferences();
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void accept(final IVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public Historization getHistory() {
        return history_;
    }

    /**
     * {@inheritDoc}
     *
     * @return the foreign object id.
     */
    @Override
	public int getID() {
        return id_;
    }

    /**
     * @param id
     *            the id to set.
     * @see com.torvevia.rebean.wi.internal.rom.IForeignObject#setID(int)
     */
    public void setID(final int id) {
        // The sign check comes before the modifiability check, so a negative id fails with
        // IllegalArgumentException even on an object that cannot be modified.
        if (id < 0) {
            throw new IllegalArgumentException("Cannot set a negative id");
        }
        this.throwIfNotModifiable();
        this.setDirty();
        id_ = id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void addBackReference(final IDesignElement ref, final IPropertyDef propDef) {
        // Each reference is recorded together with the property definition through which it is
        // made, and removal takes the same pair.
        references_.addBackReference(ref, propDef);

    }

    /**
     * {@inheritDoc}
     */
    @Override
	public void removeBackReference(final IDesignElement ref, final IPropertyDef propDef) {
        references_.removeBackReference(ref, propDef);
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public boolean hasBackReferences() {
        return references_.hasReferences();
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public Set<IBackRef> getBackReferences() {
        return references_.getBackReferences();
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public boolean isGhost() {
        // Never a ghost; setGhost ignores its argument, so this stays false.
        return false;
    }

    public void setGhost(final boolean ghost) {
        // do nothing
    }

    /**
     * Retrieve a non overloaded property value through inheritance. Foreign
     * object do not follow inheritance rules and do not make use of
     * inheritsFrom or parents properties.
     *
     *
     * {@inheritDoc}
     */
    @Override
    protected PropertyValue getInheritedProperty(final IPropertyDef definition) {
        return null;
    }

    @Override
    protected PropertyValue getOverloadedProperty(final IPropertyDef definition) {
        return null;
    }

    public Map<String, IPropertyDef> getSupportedDefinitionDictionary() {
        // The supported definitions come from the session's property dictionary under the
        // IForeignObject key, which needs the session to be a DocumentSession.
        return ((DocumentSession) this.getSession()).getPropertyDict().getSupportedPropertyDefinitions(IForeignObject.class);
    }

    @Override
    public void resetHistory() {
        // Clears the history kept by the superclass and then this object's own recorded actions.
        super.resetHistory();
        history_.clearActions();
    }

    @Override
    public String getXmlName() {
        return "FOREIGN_OBJECT";
    }

    @Override
    public String getXPathStep(final boolean positional) {
        // For id 7 the step is FOREIGN_OBJECT[@ID='7'] when not positional, and just
        // FOREIGN_OBJECT when positional.
        StringBuilder sb = new StringBuilder(this.getXmlName());
        if (!positional) {
            sb.append("[@ID='").append(id_).append("']");
        }
        return sb.toString();
    }

    public boolean isSimilarTo(final ISimilarable otherElement) {
        if (otherElement == null) {
            return false;
        }
        if (!(otherElement instanceof ForeignObject)) {
            return false;
        } else {
            ForeignObject other = (ForeignObject) otherElement;
            // Similarity is decided by the PropertyMap comparison alone; id and type are not
            // compared by this method.
            if (!super.isSimilarTo(other)) {
                return false;
            }
        }
        return true;
    }

}
