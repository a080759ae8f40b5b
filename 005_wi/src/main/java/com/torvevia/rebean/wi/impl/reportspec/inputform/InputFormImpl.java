package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.exception.InputFormException;
import com.torvevia.rebean.wi.model.inputform.IBindedObject;
import com.torvevia.rebean.wi.model.inputform.IInputForm;
import com.torvevia.rebean.wi.model.inputform.ITargets;
import com.torvevia.rebean.wi.model.inputform.IWidget;
import com.torvevia.rebean.wi.model.inputform.OperatorType;
import com.torvevia.rebean.wi.model.inputform.SortOrder;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implementation of the IInputForm interface.
 * This class implements the IInputForm interface.
 */
public class InputFormImpl extends XMLRenderer implements IInputForm
{
    private Document _docXML;
    private Element _inputFormElement;
    private String _id;
    private int _index;
    private String _operator;
    private String _label;
    private String _description;
    private boolean _visible = true;
    private String _x;
    private String _y;
    private boolean _restrictedLov = false;
    private boolean _allowAllValues = true;
    private boolean _allowNullValues = false;
    private String _blockID;
    private String _group;
    private int _filterIndex;
    private String _sortOrder;
    private boolean _resetOnRefresh = false; 

    /**
     * Constructor of the InputForm.
     */
    public InputFormImpl(Document docXML, Element eleXML)
    {
        Check.isNotNull(docXML, "docXML");
        Check.isNotNull(eleXML, "eleXML");

        _docXML = docXML;
        _inputFormElement = eleXML;
        _id = eleXML.getAttribute("ID");
        // INDEX must hold a decimal integer, or parseInt throws and the form cannot be built.
        _index = Integer.parseInt(eleXML.getAttribute("INDEX"));
        _operator = eleXML.getAttribute("OPERATOR");
        _label = eleXML.getAttribute("LABEL");
        String strVisible = eleXML.getAttribute("VISIBLE");
        // DOM getAttribute returns an empty string for an absent attribute, so a missing VISIBLE
        // reads as false. Only the exact text "true" reads as true.
        _visible = (strVisible == null || strVisible.equals("true"));
        _description = eleXML.getAttribute("DESCRIPTION");
        _x = eleXML.getAttribute("X");
        _y = eleXML.getAttribute("Y");
        String strRestrictedLov = eleXML.getAttribute("RESTRICTEDLOV");
        // RESTRICTEDLOV, ALLOWNULLVALUES and RESETONREFRESH become true only for the exact text
        // "true"; absent means false.
        _restrictedLov = (strRestrictedLov != null && strRestrictedLov.equals("true"));
        String strHideAllValues = eleXML.getAttribute("ALLOWALLVALUES");
        // ALLOWALLVALUES defaults the other way. Any text except exactly "false", including an
        // absent attribute, reads as true.
        _allowAllValues = (strHideAllValues == null || !strHideAllValues.equals("false"));
        String strShowNullValues = eleXML.getAttribute("ALLOWNULLVALUES");
        _allowNullValues = (strShowNullValues != null && strShowNullValues.equals("true"));
        String strBlockID = eleXML.getAttribute("BLOCKID");
	    _blockID = (strBlockID == null) ? "" : strBlockID;
	String strGroup = eleXML.getAttribute("GROUP");
	    _group = (strGroup == null) ? "" : strGroup;
		String strFilterIndex = eleXML.getAttribute("FILTERINDEX");
		// A missing or empty FILTERINDEX maps to -1, the same value InputFormsImpl writes for a
		// new form. Any other text must parse as an int.
		_filterIndex = (strFilterIndex == null || strFilterIndex.length() == 0) ? -1 : Integer.parseInt(eleXML.getAttribute("FILTERINDEX"));
		String strSortOrder = eleXML.getAttribute("SORTORDER");
		// An empty SORTORDER falls back to the text of SortOrder.NONE, so getSortOrder returns
		// that text rather than an empty string.
		_sortOrder = (strSortOrder == null || strSortOrder.length() == 0) ? SortOrder.NONE.toString() : strSortOrder;
		
		String strResetOnRefresh = eleXML.getAttribute("RESETONREFRESH");
		_resetOnRefresh = (strResetOnRefresh != null && strResetOnRefresh.equals("true"));
    }
    
    /**
     * Copy of the InputForm.
     */
    public void copy(IInputForm oldIInputFormToCopy, String oldReportID, String newReportID)
    {
        // Copies attribute values only. The BINDEDOBJECT, WIDGET and TARGETS children of this
        // element are left as they are.
        Check.isNotNull(oldIInputFormToCopy, "oldIInputFormToCopy");
        String oldID = oldIInputFormToCopy.getID();
        String newID = null;

		// ID, INDEX copy
        if( (oldReportID != null) && (newReportID != null) )
        {
			// The pattern is a regular expression built from oldReportID + ".IF". With oldID
			// "R231.IF23", oldReportID "231" and newReportID "5", the new ID is "R5.IF23". ID and
			// INDEX are copied only when both report IDs are given.
			newID = oldID.replaceAll(oldReportID + ".IF", newReportID + ".IF");
			setID(newID);
			setIndex(oldIInputFormToCopy.getIndex());        			
        }

        // params
        setAllowAllValues(oldIInputFormToCopy.getAllowAllValues());
        setAllowNullValues(oldIInputFormToCopy.getAllowNullValues());
        setBlockID(oldIInputFormToCopy.getBlockID());
        setDescription(oldIInputFormToCopy.getDescription());
        setLabel(oldIInputFormToCopy.getLabel());
        setOperator(oldIInputFormToCopy.getOperator());
        setRestrictedLov(oldIInputFormToCopy.getRestrictedLov());
        setVisible(oldIInputFormToCopy.getVisible());
        setX(oldIInputFormToCopy.getX());
        setY(oldIInputFormToCopy.getY());
        setGroup(oldIInputFormToCopy.getGroup());
        setFilterIndex(oldIInputFormToCopy.getFilterIndex());
        // getSortOrder returns text, so it goes back through SortOrder.getOrder before the setter,
        // which needs a SortOrder.
        setSortOrder(SortOrder.getOrder(oldIInputFormToCopy.getSortOrder()));
        setResetOnRefresh(oldIInputFormToCopy.getResetOnRefresh());
        
        // Children elements not copied here.
    }

    // Private setID method, called from the copy method.
    private void setID(String id)
    {
        // Each setter writes both the cached field and the element attribute, so getters and the
        // XML from toString stay in step.
        _id = id;
        _inputFormElement.setAttribute("ID", id);
    }

    // Implementation of the ID property.
    public String getID()
    {
        return _id;
    }
	
	// Implementation of the Index property.
	public int getIndex()
	{
		return _index;
	}

	// Implementation of the Index property.
	public void setIndex(int index)
	{
		_index = index;
		_inputFormElement.setAttribute("INDEX", Integer.toString(index));		
	}	

    // Implementation of the operator property.
    public OperatorType getOperator()
    {
        return OperatorType.getType(_operator);
    }

    // Implementation of the operator property.
    public void setOperator(OperatorType operator)
    {
        Check.isNotNull(operator, "operator");
        _operator = operator.toString();
        _inputFormElement.setAttribute("OPERATOR", _operator);
    }

    // Implementation of the label property.
    public String getLabel()
    {
        return _label;
    }

    // Implementation of the label property.
    public void setLabel(String label)
    {
        _label = label;
        _inputFormElement.setAttribute("LABEL", label);
    }

    // Implementation of the description property.
    public String getDescription()
    {
        return _description;
    }

    // Implementation of the description property.
    public void setDescription(String description)
    {
        _description = description;
        _inputFormElement.setAttribute("DESCRIPTION", description);
    }

    // Implementation of the Visible property.
    public boolean getVisible()
    {
        return _visible;
    }

    // Implementation of the Visible property.
    public void setVisible(boolean visible)
    {
        _visible = visible;
		String strVisible = (visible?"true":"false");
        _inputFormElement.setAttribute("VISIBLE", strVisible);        
    }

    // Implementation of the X property.
    public int getX()
    {
        // An empty X reads as 0. Any other non-numeric text throws NumberFormatException.
        return (_x.equals(""))?0:Integer.parseInt(_x);
    }

    // Implementation of the X property.
    public void setX(int x)
    {
        _x = Integer.toString(x);
        _inputFormElement.setAttribute("X", _x);
    }

    // Implementation of the Y property.
    public int getY()
    {
        // An empty Y reads as 0, with the same parsing rule as X.
        return (_y.equals(""))?0:Integer.parseInt(_y);
    }

    // Implementation of the Y property.
    public void setY(int y)
    {
        _y = Integer.toString(y);
        _inputFormElement.setAttribute("Y", _y);
    }

	// Implementation of the RestrictedLOV property.
	public boolean getRestrictedLov()
	{
		return _restrictedLov;
	}

	// Implementation of the AllowAllValues property.
	public boolean getAllowAllValues()
	{
		return _allowAllValues;
	}

	// Implementation of the AllowNullValues property.
	public boolean getAllowNullValues()
	{
		return _allowNullValues;
	}

	// Implementation of the RestrictedLOV property.
	public void setRestrictedLov(boolean restrictedLov)
	{
		_restrictedLov = restrictedLov;
		String strRestrictedLov = (restrictedLov?"true":"false");
		_inputFormElement.setAttribute("RESTRICTEDLOV", strRestrictedLov);        
	}

	// Implementation of the AllowAllValues property.
	public void setAllowAllValues(boolean allowallvalues)
	{
		_allowAllValues = allowallvalues;
		String strHideAllValues = (_allowAllValues?"true":"false");
		_inputFormElement.setAttribute("ALLOWALLVALUES", strHideAllValues);        
	}

	// Implementation of the AllowNullValues property.
	public void setAllowNullValues(boolean allownullvalues)
	{
		_allowNullValues = allownullvalues;
		String strHideNullValues = (_allowNullValues?"true":"false");
		_inputFormElement.setAttribute("ALLOWNULLVALUES", strHideNullValues);        
	}

	// Implementation of the BlockID property.
	public String getBlockID()
	{
		return _blockID;
	}

	// Implementation of the BlockID property.
	public void setBlockID(String blockID)
	{
		_blockID = blockID;
		// The field may keep null, but the attribute gets "" because the DOM value must be a
		// string. isBlockAsInputForm treats null and "" alike as no block.
		String strBlockID = (blockID == null) ? "" : blockID;        
		_inputFormElement.setAttribute("BLOCKID", strBlockID);        
	}

	public boolean isBlockAsInputForm()
	{
		// True only for a non-empty block ID.
		return (_blockID != null && _blockID.length() > 0);
	}

    // Implementation of the BindedObject sub object.
    public IBindedObject getBindedObject()
    {
		// Lookup only: nothing is created, so the result is null when the element has no
		// BINDEDOBJECT child.
		return getBindedObject(false);
    }

    // Implementation of the BindedObject sub object.
   public IBindedObject getBindedObject(boolean bCreateIfNotExist)
   {
       // Wraps the first BINDEDOBJECT child. When there is none and bCreateIfNotExist is true, a
       // new one is appended with empty ID, DATATYPE and QUALIFICATION, and ISVARIABLE set to
       // "false".
       IBindedObject bindedObject = null;

       NodeList nodes = _inputFormElement.getChildNodes();

       for (int i = 0; i < nodes.getLength(); i++)
       {
           Node node = nodes.item(i);
           String nodeName = nodes.item(i).getNodeName();

           if ("BINDEDOBJECT".equals(nodeName))
           {
               bindedObject = new BindedObjectImpl(_docXML, (Element)node);
               break;
           }
       }

       if (bindedObject == null && bCreateIfNotExist)
       {
           // BINDEDOBJECT is not found yet, create it.

		Element bindedObjectElement = _docXML.createElement("BINDEDOBJECT");

		bindedObjectElement.setAttribute("ID", "");
		bindedObjectElement.setAttribute("DATATYPE", "");
		bindedObjectElement.setAttribute("QUALIFICATION", "");
		bindedObjectElement.setAttribute("ISVARIABLE", "false");

		_inputFormElement.appendChild(bindedObjectElement);

		bindedObject = new BindedObjectImpl(_docXML, bindedObjectElement);

           // The BINDEDOBJECT has been created and will be returned
       }

       return bindedObject;
   }

	// Removes the BINDEDOBJECT child, if any.
	public void removeBindedObject()
    {
       NodeList nodes = _inputFormElement.getChildNodes();

       for (int i = 0; i < nodes.getLength(); i++)
       {
           Node node = nodes.item(i);
           String nodeName = nodes.item(i).getNodeName();

           if ("BINDEDOBJECT".equals(nodeName))
           {
			// Stops after the first match, so at most one BINDEDOBJECT is removed per call.
			_inputFormElement.removeChild(node);
			break;
           }
       }
	}

    // Implementation of the Widget sub object.
    public IWidget getWidget()
    {
        // Unlike getBindedObject(), this always returns a widget. A missing WIDGET is created and
        // appended to the document by this read.
        IWidget widget = null;

        NodeList nodes = _inputFormElement.getChildNodes();

        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            String nodeName = nodes.item(i).getNodeName();

            if ("WIDGET".equals(nodeName))
            {
                widget = new WidgetImpl(_docXML, (Element)node);
                break;
            }
        }

        if (widget == null)
        {
            // WIDGET is not found yet, create it.

            Element widgetElement = _docXML.createElement("WIDGET");
            widgetElement.setAttribute("TEXT", "");
            widgetElement.setAttribute("MINVALUE", "");
            widgetElement.setAttribute("MAXVALUE", "");
            widgetElement.setAttribute("INCREMENT", "");
            widgetElement.setAttribute("ISLIST", "false");

            // Additionnal sub-objects of WIDGET
            Element defaultValuesElement = _docXML.createElement("DEFAULTVALUES");
            widgetElement.appendChild(defaultValuesElement);

            Element customValuesElement = _docXML.createElement("CUSTOMVALUES");
            widgetElement.appendChild(customValuesElement);

            // A new widget starts with empty DEFAULTVALUES and CUSTOMVALUES children and five
            // lines.
            int nbLines = 5;
            widgetElement.setAttribute("NUMBEROFLINES", Integer.toString(nbLines));
                       
            _inputFormElement.appendChild(widgetElement);
            
            widget = new WidgetImpl(_docXML, widgetElement);
        }

        return widget;
    }

    // Implementation of the Targets sub object.
    public ITargets getTargets()
    {
        ITargets targets = null;

        NodeList nodes = _inputFormElement.getChildNodes();

        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            String nodeName = nodes.item(i).getNodeName();

            if ("TARGETS".equals(nodeName))
            {
                // The targets wrapper receives this form's ID. A missing TARGETS element is
                // created and appended on read.
                targets = new TargetsImpl(_docXML, (Element)node, _id);
                break;
            }
        }

         if (targets == null)
        {
            // TARGETS is not found yet, create it.
            Element targetsElement = _docXML.createElement("TARGETS");
            _inputFormElement.appendChild(targetsElement);
            targets = new TargetsImpl(_docXML, targetsElement, _id);
        }

        return targets;
    }

    /**
     * Returns an XML representation of this InputForm.
     *
     * @return An XML string.
     */
    public String toString()
    {
        String xmlOutput = null;
        try 
        {
            // Renders only this INPUTFORM element. Any failure is rethrown as
            // InputFormTransformerException.
            xmlOutput = render(_inputFormElement);
        }
        catch (Exception e)
        {
            throw (InputFormException.InputFormTransformerException)
            ExceptionBuilder.make(InputFormException.InputFormTransformerException.class, e);

        }

        return xmlOutput;
    }
    
	/**
	 * Determine wether or not this IInputForm is used in a global scope or not.
	 *
	 * @return an boolean indicating wether or not this IInputForm is used in a global scope or not.
	 */
	public boolean isGlobal()
	{
		// InputFormsImpl builds IDs with a "D" prefix when it has no report ID. This prefix alone
		// decides whether a form is global.
		return getID().startsWith("D");
	}
	
    /**
	 * Returns the ID of the report if the IInputForm is not global (See isGlobal method).
	 *
	 * @return An string representing the ID of the report. Return null if the IInputForm is global .
     * @see #isGlobal
	 */
	public String getReportID()
	{
		String id = getID(); // Ex : D13.IF1 or R231.IF23
		String rid = null;

		if( !isGlobal() )
		{
			// Takes the text between the first "R" and ".IF", so "R231.IF23" gives "231". Global
			// forms give null.
			rid = id.substring(id.indexOf("R") + 1, id.indexOf(".IF")); 
		}

		return rid;
	}

	public String getGroup()
	{
		return _group;
	}

	public void setGroup(String groupName)
	{
		_group = groupName;
		String strGroup = (groupName == null) ? "" : groupName;
		_inputFormElement.setAttribute("GROUP", strGroup);        	
	}

	public boolean hasGroup()
	{
		// True when the group name is non-empty; an absent GROUP attribute reads as "".
		return (_group.length() > 0);
	}

	public void setFilterIndex(int filterIndex)
	{
		_filterIndex = filterIndex;
		_inputFormElement.setAttribute("FILTERINDEX", Integer.toString(filterIndex));	
	}

	public int getFilterIndex()
	{
		return _filterIndex;
	}

	public void setSortOrder(SortOrder sortOrder)
	{
		// sortOrder must not be null, because its text is stored in both the field and the
		// attribute.
		_sortOrder = sortOrder.toString();
		_inputFormElement.setAttribute("SORTORDER", _sortOrder);			
	}

	public String getSortOrder()
	{
		return _sortOrder;
	}    
	
	public void setResetOnRefresh(boolean resetOnRefresh)
	{
		_resetOnRefresh = resetOnRefresh;
		String strResetOnRefresh = (resetOnRefresh?"true":"false");
		_inputFormElement.setAttribute("RESETONREFRESH", strResetOnRefresh);        
	}	

	public boolean getResetOnRefresh()
	{
		return _resetOnRefresh;
	}	
}
