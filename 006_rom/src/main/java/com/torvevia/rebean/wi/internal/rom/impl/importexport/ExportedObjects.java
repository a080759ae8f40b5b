package com.torvevia.rebean.wi.internal.rom.impl.importexport;

import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IReportElement;
import com.torvevia.rebean.wi.internal.rom.IRootContainer;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *         Stores the objects exported from a document session.
 */
public class ExportedObjects extends DesignElement implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Exported elements in insertion order. The getter returns this list itself, not a copy.
     */
    private List<IDesignElement> objectList_ = new ArrayList<IDesignElement>();
    private IRootContainer rootContainer_;

    /**
     * Return the list of the exported objects corresponding to this session.
     *
     * @return objects list
     */
    public List<IDesignElement> getObjectList()
    {
        return objectList_;
    }

    /**
     * Set the root container corresponding to this session
     *
     * @param rootContainer the session root container
     */
    public void setRootContainer(IRootContainer rootContainer)
    {
        this.rootContainer_ = rootContainer;
    }

    /**
     * Return the root container corresponding to this session
     *
     * @return the session root container
     */
    public IRootContainer getRootContainer()
    {
        return rootContainer_;
    }

    /******************************************************************************************/
    /** IDesignElement overloads **/
    /******************************************************************************************/

    /**
     * @return null
     * @see IDesignElement#getXmlName()
     */
    @Override
    public String getXmlName()
    {
        // This holder has no XML element name of its own.
        return null;
    }

    /**
     * @see IDesignElement#accept(IVisitor)
     */
    @Override
    public void accept(IVisitor visitor)
    {
    }

    /**
     * @return null
     */
    @Override
    public IDesignElement copy()
    {
        // This holder cannot be copied. Both copy variants return null, so callers must handle
        // null.
        return null;
    }

    @Override
    public IDesignElement copy(IDocumentSession session)
    {
        return null;
    }

    /**
     * search an element by id
     * @param bid
     * @return the element if the id corresponds, else null
     */
    public IReportElement getElementByID(int bid)
    {
        // Linear search that only matches IReportElement entries. If ids repeat, the first match
        // is returned.
        for(IDesignElement de : objectList_)
        {
            if(de instanceof IReportElement && ((IReportElement)de).getID() == bid)
            {
                return (IReportElement) de;
            }
        }
        return null;
    }

}
