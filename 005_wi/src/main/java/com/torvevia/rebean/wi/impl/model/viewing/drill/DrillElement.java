package com.torvevia.rebean.wi.impl.model.viewing.drill;

import com.torvevia.rebean.wi.impl.xml.DrillObjectQualification;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillElement;
import com.torvevia.sdk.core.contract.Check;

import java.io.Serializable;

/**
 * Base class for {@link IDrillElement}. See remarks on derived classes for the details of implementation.
 * 
 *
 */
public class DrillElement implements IDrillElement, Serializable
{

    /**
     * generated default UID
     */
    private static final long serialVersionUID = 1L;

    // ID or position of the object on the table
    private String id;

    private String dsId;

    // The Object Caption ('value' label if the object is a 'dimension')
    private String caption;

    // The value of object if it is a 'dimension' (to be used in filters content)
    protected String value;

    private String description;

    // The dimension (or its sub components) that define the drill context depending on the current selected cells
    protected String hierarchyID;

    // The qualification of the object (i.e. Dimension|measure
    private DrillObjectQualification qualif;

    // Whether the element is used in a query filter
    private boolean isQueryFilter;

    // Drill element in scope or not (in scope = default result, other no)
    private boolean isInscope;

    // Checks whether this drill element has at least one ambiguous drillHierachy
    private boolean isAmbiguous;

    /**
     * Requires a non-empty ID and non-null caption and qualification; value, description and flags
     * start unset.
     */
    public DrillElement(String objectID, String caption, DrillObjectQualification qualif)
    {
        // 2. Build an element
        Check.isNotNull(objectID, "id");
        Check.isNotEmpty(objectID, "id");
        
        Check.isNotNull(caption, "caption");
        Check.isNotNull(qualif, "qualif");
        
        this.id = objectID;
        this.caption = caption;
        this.qualif = qualif;
    }
    
    
    /**
     * Leaves caption, qualification, value and hierarchy unset; only the ID is required and must
     * be non-empty.
     */
    public DrillElement(String objectID)
    {
        // 1. Build an empty element
        Check.isNotEmpty(objectID, "objectID");
        
        this.id = objectID;
    }
    
    /**
     * The argument must be a DrillElement at run time, because copy casts it to reach the private
     * fields.
     */
    public DrillElement(IDrillElement de)
    {
        Check.isNotNull(de, "de");
        
        this.copy(de);
    }
    
    
    /**
     * Copies every field, including the protected value and hierarchyID, so a subclass copy keeps
     * its hierarchy.
     */
    private void copy(IDrillElement element)
    {
        DrillElement de = (DrillElement)element;
        
        this.id = de.id;
        this.value = de.value;
        
        this.dsId = de.dsId;
        
        this.caption = de.caption;
        this.description = de.description;
        
        this.hierarchyID = de.hierarchyID;
        this.qualif = de.qualif;
        
        this.isQueryFilter = de.isQueryFilter;
        this.isInscope = de.isInscope;
        this.isAmbiguous = de.isAmbiguous;
    }
    
    public final String getID()
    {
        return this.id;
    }

    /**
     * The name is the caption given at construction, null when the ID-only constructor was used.
     */
    public final String getName()
    {
        return this.caption;
    }

    /**
     * The filter is the stored dimension value, the same field that copy and setFilter handle as
     * value.
     */
    public String getFilter()
    {
        return this.value;
    }

    public String getDescription()
    {
        return this.description;
    }

    public final DrillObjectQualification getQualification()
    {
        return this.qualif;
    }

    public final boolean isAmbiguous()
    {
        return this.isAmbiguous;
    }

    public final boolean isInQuery()
    {
        return this.isQueryFilter;
    }

    public final boolean isInScope()
    {
        return this.isInscope;
    }

    
    public void setID(String id)
    {
        // Same rule as the constructors: an ID may be replaced but never emptied.
        Check.isNotEmpty(id, "id");
        
        this.id = id;
    }

    
    public void setFilter(String value)
    {
        this.value = value;
    }

    public void setQueryFilter(boolean isQueryFilter)
    {
        this.isQueryFilter = isQueryFilter;
    }

    
    public void setInScope(boolean isInScope)
    {
        this.isInscope = isInScope;
    }

    public void setAmbiguous(boolean isAmbiguous)
    {
        this.isAmbiguous = isAmbiguous;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public final String getDataSourceObjectID()
    {
        return this.dsId;
    }
    
    
    public void setDataSourceObjectID(String dsKey)
    {
        this.dsId = dsKey;
    }

}
