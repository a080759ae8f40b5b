package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ILayoutContainer;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.internal.rom.IRow;
import com.torvevia.rebean.wi.internal.rom.IVisitor;
import com.torvevia.rebean.wi.internal.rom.impl.historization.Historization;
import com.torvevia.rebean.wi.model.reportspec.Unit;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of IRow.
 * 
 */
public class Row extends PropertyMap 
    implements IRow, Serializable
    {
	
	//-------------------MEMBERS-------------------

    private static final long serialVersionUID = 1L;
    /**
     * Each row keeps its own history, separate from PropertyMap's state, and copies start with an
     * empty one.
     */
    private Historization history_ = new Historization();
    
    //--------------------METHODS-------------------
	
    /**
     * Default constructor.
     */
	public Row() 
	    {
		super();
	    }
	
	/**
	 * Constructor used to create a copy excepted for parent element
	 * @param row The row to be copied expected for parent element
	 * @param session  The document session managing the row hierarchy
	 */
    public Row(Row row, IDocumentSession session)
        {
        super(row, session);
        }
    
    /**
     * Return a copy of the row exept for parent element
     * @return  A copy of the row except for parent element
     */
    public IRow copy()
        {
        return new Row(this,getSession());
        }

    /**
     * Return a copy of the row
     * @param session  The document session managing the row hierarchy
     * @return  A copy of the row except for session and parent element
     */
    public IRow copy(IDocumentSession session)
        {
        return new Row(this,session);
        }

    @Override
    public void accept(IVisitor visitor)
    	{
    	visitor.visit(this);
    	}
    
    /**
     * Returns the history of this row.
     * @return the history of this row.
     */
    @Override
    public Historization getHistory ()
        {
        return history_;
        }
    
	/**
	 * Reset history also on modification elements
	 */    
	@Override
	public void resetHistory ()
		{
		// PropertyMap's history is reset first, then this row's pending actions are cleared.
		super.resetHistory();
		history_.clearActions();
		}

    
	/**
	 * Computes the start padding of the row from its container and the previous row.
	 * @return the start padding.
	 */
    private Unit getStartPaddingFromContainer()
        {
        // The cast requires the parent of a row to be an ILayoutContainer.
        ILayoutContainer container = (ILayoutContainer) getParentElement();
        if (container == null)
            {
            // A detached row has no neighbours, so its padding is zero.
            return new Unit(0.0, Unit.UnitType.metric);
            }
        List<IRow> rows = container.getRows();
        int index = rows.indexOf(this);
        // The first row has no previous row, so its own resolved padding-top is used.
        if (index==0) return (Unit)getPropertyByName("padding-top").getValue();
        double result = 0;
        // If the container's rows do not contain this row (index -1), the result stays 0.
        if (index != -1)
            {
        	// Get the row before current row.
            IRow previousRow = rows.get(index - 1);
            // Only a padding set locally on the previous row counts. An inherited or default value
            // falls through to the even split below.
            IPropertyValue previousRowPadding = previousRow.getLocalPropertyByName("padding-bottom");
            int verticalSpacing = ((Unit) container.getPropertyByName("v-spacing").getValue()).getMetricValue();
            if (previousRowPadding != null)
                {
                // The spacing left after the previous row's bottom padding goes here. For example,
                // a v-spacing of 100 with a local padding-bottom of 30 gives 70.
                result = verticalSpacing - ((Unit)previousRowPadding.getValue()).getMetricValue();

                }
            else 
                {
                // With no local padding on the neighbour, the spacing is split evenly, so a
                // v-spacing of 101 gives 50.5.
                result = verticalSpacing / 2.0;
                }
            }
        return new Unit(result, Unit.UnitType.metric);

        }
    
    /**
	 * Computes the end padding of the row from its container and the next row.
	 * @return the end padding.
	 */
    private Unit getEndPaddingFromContainer()
        {
        double result = 0;
        
        ILayoutContainer container = (ILayoutContainer) getParentElement();
        if (container == null)
            {
            return new Unit(0.0, Unit.UnitType.metric);
            }
        List<IRow> rows = container.getRows();
        int index = rows.indexOf(this);
        int numberOfRow = ((LayoutContainer)container).numberOfRow();
        // The last row is detected with numberOfRow(), and it uses its own resolved
        // padding-bottom.
        if (index == numberOfRow-1) return (Unit)getPropertyByName("padding-bottom").getValue();
        IRow nextRow = rows.get(index + 1);
        // This mirrors the start-padding rule, using the next row's local padding-top. For
        // example, a v-spacing of 100 with a padding-top of 40 gives 60.
        IPropertyValue nextRowPadding = nextRow.getLocalPropertyByName("padding-top");
        int verticalSpacing = ((Unit) container.getPropertyByName("v-spacing").getValue()).getMetricValue();
        if (nextRowPadding != null)
            {
            result = verticalSpacing - ((Unit)nextRowPadding.getValue()).getMetricValue();

            }
        else 
            {
            result = verticalSpacing / 2.0;
            }
        return new Unit(result, Unit.UnitType.metric);
        }
    
    /**
     * Returns the dictionary for the row element. 
     * The dictionary maps the property
     * name to its IPropertyDef.
     * @return Dictionary for the row element.
     */
    public Map<String, IPropertyDef> getSupportedDefinitionDictionary()
        {
        // The definitions are looked up per session for the IRow type, not per instance.
        return ((DocumentSession)getSession()).
                getPropertyDict().
                    getSupportedPropertyDefinitions(IRow.class);
        }
    
    /**
     * Returns 0-based index of the row in the ILayoutContainer
     * which contains this row.
     * @return  The index of this row in container, -1 if the row
     * has no container.
     */
    @Override
    public int getIndex()
        {
    	IRow result = this;
        ILayoutContainer cont = (ILayoutContainer)result.getParentElement();
        if (cont != null)
            {
            // indexOf matches by equals and returns -1 when the container's rows do not include
            // this row.
            return cont.getRows().indexOf(result);
            }
        
        return -1;
        }
    
    /**
     * Rows do not inherit properties.
     * @param definition the property definition
     * @return always null
     */
    @Override
    protected PropertyValue getInheritedProperty (IPropertyDef definition)
        {
    	// A row never takes property values from a parent element.
    	return null;
        }
	
    /**
     * @see PropertyMap 
     */
    @Override
    protected PropertyValue getOverloadedProperty(IPropertyDef def)
        {
    	return null;
        }

    /**
     * @see PropertyMap#getXmlName()
     */
    @Override
    public String getXmlName()
        {
        return "ROWINFO" ;
        }

    /**
     * @see PropertyMap 
     */
    @Override
    public String getXPathStep(boolean positional)
        {
		// The step is always positional, whatever the flag says. Index 0 gives ROWINFO[1], and a
		// row with no container gives ROWINFO[0].
		StringBuilder sb = new StringBuilder(getXmlName());
		// Indexed with idx+1
        sb.append("["). append(getIndex()+1).append("]");
		return sb.toString();
        }
	}
