package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.wi.impl.reportspec.AbstractROMPropertiesWrapper;
import com.torvevia.rebean.wi.internal.rom.IProperties;
import com.torvevia.rebean.wi.model.reportspec.IDocumentTreeNode;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElementContainer;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;

import java.io.Serializable;

/**
 * This class is an abstract representation of a report element that can have
 * other elements as children (ex. page, reportstructure).
 */
public abstract class AbstractRSReportElementContainer<T extends IProperties, S extends AbstractRSReportElementContainer<T, S>>
    extends AbstractROMPropertiesWrapper<T, S>
    implements IRSReportElementContainer, Serializable
{
    /**
     * Serialization ID
     */
    private static final long serialVersionUID = 1;

    // /////////////////////////////////////////////
    // //////////////// CONSTRUCTOR ////////////////
    // /////////////////////////////////////////////

    /**
     * Should not be instantiated by user-code.
     */
    protected AbstractRSReportElementContainer()
    {
        // No behavior
    }

    // /////////////////////////////////////////////
    // ////////////////// METHODS //////////////////
    // /////////////////////////////////////////////

    /**
     * Get the report structure.
     *
     * @return the report structure.
     */
    @Override
    @Deprecated
    public IRSReportStructure getRoot()
    {
        // The root is found by asking each parent in turn, so a detached element gets null.
        IDocumentTreeNode parent = getParent();

        if (parent != null)
        {
            return parent.getRoot();
        }
        return null;
    }

    /**
     * Get the report, this is the highest parent of the report element's tree.
     *
     * @return the report, this is the highest parent of the report element's
     *         tree
     */
    @Override
    public abstract RSReport getReport();

    /**
     * Remove the current report element from its parent.
     */
    public void removeFromParent()
    {
        // A detached element is left as it is. Otherwise it is removed from its parent's children
        // list.
        if (getParent() != null)
            getParent().getChildren().remove(this);
    }

    /**
     * Clone the object.
     * @return the clone
     */
    @Override
    public abstract IRSReportElementContainer clone();
}
