/*
 * Keeps one DOM element that describes a bound query object in step with Java-side copies of its
 * five attributes. The constructor reads ID, NAME, DATATYPE, QUALIFICATION and ISVARIABLE from the
 * element into fields. Each setter then updates its field and writes the same value back to the
 * element, so the getters and the rendered XML agree. Data type and qualification are held as
 * strings and rebuilt into their types on every get. toString renders the element through the
 * inherited render method.
 */
package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.exception.InputFormException;
import com.torvevia.rebean.wi.model.inputform.DataType;
import com.torvevia.rebean.wi.model.inputform.IBindedObject;
import com.torvevia.rebean.wi.model.inputform.QualificationType;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Defines a binded object, which is a query element that can be used as an Input Control.
 */
public class BindedObjectImpl extends XMLRenderer implements IBindedObject
{
    /**
     * Construct a <IBindedObject> object using DOM document and element
     * 
     * @param docXML
     *            DOM Document
     * @param eleXML
     *            DOM Element
     */
    public BindedObjectImpl(Document docXML, Element eleXML) 
    {
        // The document is only checked here and is not stored. All later writes go to the element.
        Check.isNotNull(docXML, "docXML"); //$NON-NLS-1$
        Check.isNotNull(eleXML, "eleXML"); //$NON-NLS-1$
        // Kept so the setters can write attributes back into the same element that was passed in.
        _bindedObjectElement = eleXML;
        _id = eleXML.getAttribute("ID"); //$NON-NLS-1$
        _name = eleXML.getAttribute("NAME"); //$NON-NLS-1$
        // Stored as raw text. getDataType parses it again through DataType.getType on each call.
        _dataType = eleXML.getAttribute("DATATYPE"); //$NON-NLS-1$
        _qualification = eleXML.getAttribute("QUALIFICATION"); //$NON-NLS-1$
        // The comparison is exact and case-sensitive: TRUE, yes or false all give false, and that
        // result replaces the field's false default.
        String variable = eleXML.getAttribute("ISVARIABLE"); //$NON-NLS-1$
        // A null attribute value or "true" makes the object a variable
        _isVariable = ((variable == null) || (variable.equals("true"))); //$NON-NLS-1$
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#copy(com.torvevia.rebean.wi.model.inputform.IBindedObject)
     */
    public void copy(IBindedObject oldBindedObject)
    {
        // Copies through the setters rather than the fields, so each value is also written into
        // this object's own element. The source's element is left untouched.
        Check.isNotNull(oldBindedObject,"oldBindedObject"); //$NON-NLS-1$
        this.setDataType(oldBindedObject.getDataType());
        this.setID(oldBindedObject.getID());
        this.setIsVariable(oldBindedObject.getIsVariable());
        this.setName(oldBindedObject.getName());
        this.setQualification(oldBindedObject.getQualification());
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#getID()
     */
    public String getID()
    {
        return _id;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#setID(java.lang.String)
     */
    public void setID(String id)
    {
        _id = id;
        // The attribute is updated together with the field so that toString shows the new id.
        _bindedObjectElement.setAttribute("ID", id); //$NON-NLS-1$
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#getName()
     */
    public String getName()
    {
        return _name;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#setName(java.lang.String)
     */
    public void setName(String name)
    {
        _name = name;
        _bindedObjectElement.setAttribute("NAME", name); //$NON-NLS-1$
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#getDataType()
     */
    public DataType getDataType()
    {
        // Reads the cached field, not the element. A DATATYPE change made directly on the element
        // from elsewhere is therefore not seen, while one made through setDataType is.
        return DataType.getType(_dataType);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#setDataType(com.torvevia.rebean.wi.model.inputform.DataType)
     */
    public void setDataType(DataType dataType)
    {
        Check.isNotNull(dataType, "dataType"); //$NON-NLS-1$
        // The field holds the type's toString text, the same text written to the DATATYPE
        // attribute.
        _dataType = dataType.toString();
        _bindedObjectElement.setAttribute("DATATYPE", _dataType); //$NON-NLS-1$
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#getQualification()
     */
    public QualificationType getQualification()
    {
        return QualificationType.getType(_qualification);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#setQualification(com.torvevia.rebean.wi.model.inputform.QualificationType)
     */
    public void setQualification(QualificationType qualification)
    {
        Check.isNotNull(qualification, "qualification"); //$NON-NLS-1$
        // As with the data type, the qualification is held as its toString text so that
        // getQualification can rebuild it through QualificationType.getType.
        _qualification = qualification.toString();
        _bindedObjectElement.setAttribute("QUALIFICATION", _qualification); //$NON-NLS-1$
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#getIsVariable()
     */
    public boolean getIsVariable()
    {
        return _isVariable;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.torvevia.rebean.wi.model.inputform.IBindedObject#setIsVariable(boolean)
     */
    public void setIsVariable(boolean isVariable)
    {
        _isVariable = isVariable;
        // Booleans are written as the lowercase text true or false, which the constructor's equals
        // check reads back correctly.
        String strIsVisible = isVariable ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
        _bindedObjectElement.setAttribute("ISVARIABLE", strIsVisible); //$NON-NLS-1$
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        String xmlOutput = null;
        try
        {
            // Renders the element as it is now, including every change made through the setters.
            xmlOutput = render(_bindedObjectElement);
        }
        catch (Exception e)
        {
            // Any exception from rendering is wrapped into an InputFormTransformerException and
            // thrown in its place.
            throw ExceptionBuilder.make(
                    InputFormException.InputFormTransformerException.class, e);
        }
        return xmlOutput;
    }
    
    private Element _bindedObjectElement;
    
    private String _id;
    
    private String _name;
    
    private String _dataType;
    
    private String _qualification;
    
    /**
     * The constructor always overwrites this false default.
     */
    private boolean _isVariable = false;    
}
