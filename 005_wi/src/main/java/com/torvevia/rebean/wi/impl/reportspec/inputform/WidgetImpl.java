/*
 * Wraps one widget element of an input form DOM. The constructor reads the element's attributes
 * and its DEFAULTVALUES and CUSTOMVALUES child lists into fields. Each setter then updates the
 * field and the element together, so the getters return the cached values. Default values and the
 * VARIABLEIDASDEFAULTVALUES attribute are kept exclusive: giving either one a non-null value
 * clears the other. copy pushes every property of another widget through these setters, and
 * toString serializes the element.
 */
package com.torvevia.rebean.wi.impl.reportspec.inputform;

import com.torvevia.rebean.wi.exception.InputFormException;
import com.torvevia.rebean.wi.model.inputform.IWidget;
import com.torvevia.rebean.wi.model.inputform.WidgetType;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WidgetImpl extends XMLRenderer implements IWidget
{
   private Document _docXML;
   private Element _widgetElement;
   private String _type;
   /**
    * Null when the element has no DEFAULTVALUES child, or when a variable ID supplies the defaults
    * instead.
    */
   private String[] _defaultValues;
   private String _minValue;
   private String _maxValue;
   private String _increment;
   private String[] _customValues;
   private int _numberOfLines = 0;
   private boolean _enableComplexSelections;
   private boolean _showOkButton = false;
   
   /**
    * Null rather than empty when unset, because both the constructor and the setter map "" to
    * null.
    */
   private String _variableIDAsDefaultValues;
   
   public WidgetImpl(Document docXML, Element eleXML)
   {
      Check.isNotNull(docXML, "docXML");
      Check.isNotNull(eleXML, "eleXML");
      
      _docXML = docXML;
      _widgetElement = eleXML;
      
      // get atomic attributes
      _type = eleXML.getAttribute("TYPE");
      // A missing attribute comes back from the DOM as an empty string, so these fields hold ""
      // rather than null.
      _minValue = eleXML.getAttribute("MINVALUE");
      _maxValue = eleXML.getAttribute("MAXVALUE");
      _increment = eleXML.getAttribute("INCREMENT");
      
      String strNumberOfLines = eleXML.getAttribute("NUMBEROFLINES");
      // An empty or missing NUMBEROFLINES gives 5. Any other non-numeric text makes parseInt throw
      // NumberFormatException out of the constructor.
      _numberOfLines = ((strNumberOfLines != null) && !strNumberOfLines.equals("") ? Integer.parseInt(strNumberOfLines)
                                                                                  : 5);
      
      String strEnableComplexSelection = eleXML.getAttribute("ENABLECOMPLEXSELECTIONS");
      // Boolean.parseBoolean gives true only for "true" in any letter case. Any other text,
      // including an empty string, gives false.
      _enableComplexSelections = (strEnableComplexSelection != null ? Boolean.parseBoolean(strEnableComplexSelection)
                                                                   : true);

      String strShowOkButton = eleXML.getAttribute("SHOWOKBUTTON");
      // Parsed the same way as ENABLECOMPLEXSELECTIONS: "TRUE" gives true, while "" or "yes" gives
      // false.
      _showOkButton = (strShowOkButton != null ? Boolean.parseBoolean(strShowOkButton)
                                             : true);

      String strVariableIDAsDefaultValues = eleXML.getAttribute("VARIABLEIDASDEFAULTVALUES");
      _variableIDAsDefaultValues = (strVariableIDAsDefaultValues != null && !strVariableIDAsDefaultValues.equals("") ? strVariableIDAsDefaultValues
                                                                                                                   : null);
      
      //get child elements
      NodeList nodes = _widgetElement.getChildNodes();
      // Only direct children are examined. The TEXT attribute of each child of a list becomes one
      // entry, in document order. If a list element appears twice, the later one replaces the
      // earlier array.
      for (int i = 0; i < nodes.getLength(); i++)
      {
         Node node = nodes.item(i);
         String nodeName = node.getNodeName();
         if ("DEFAULTVALUES".equals(nodeName))
         {
            NodeList nodeDefaulfValues = node.getChildNodes();
            int nbDefaultValues = nodeDefaulfValues.getLength();
            _defaultValues = new String[nbDefaultValues];
            for (int j = 0; j < nbDefaultValues; j++)
            {
               Node valueNode = nodeDefaulfValues.item(j);
               String text = ((Element)valueNode).getAttribute("TEXT");
               _defaultValues[j] = text;
            }
         }
         else if ("CUSTOMVALUES".equals(nodeName))
         {
            NodeList nodeValues = node.getChildNodes();
            int nbValues = nodeValues.getLength();
            _customValues = new String[nbValues];
            for (int j = 0; j < nbValues; j++)
            {
               Node valueNode = nodeValues.item(j);
               String text = ((Element)valueNode).getAttribute("TEXT");
               _customValues[j] = text;
            }
         }
      }
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see com.torvevia.rebean.wi.model.inputform.IWidget#copy(com.torvevia.rebean.wi.model.inputform.IWidget)
    */
   public void copy(IWidget oldWidget)
   {
      Check.isNotNull(oldWidget, "oldWidget");
      
      // Default values are set before the variable ID, so the last call decides the outcome. A
      // source with a variable ID ends with that attribute and no DEFAULTVALUES child. A source
      // with default values ends with the list and no attribute, because its null variable ID only
      // removes the attribute.
      setDefaultValues(oldWidget.getDefaultValues());
      setCustomValues(oldWidget.getCustomValues());
      setEnableComplexSelections(oldWidget.getEnableComplexSelections());
      setShowOkButton(oldWidget.getShowOkButton());
      setIncrement(oldWidget.getIncrement());
      setMaxValue(oldWidget.getMaxValue());
      setMinValue(oldWidget.getMinValue());
      setNumberOfLines(oldWidget.getNumberOfLines());
      setType(oldWidget.getType());
      setVariableIDAsDefaultValues(oldWidget.getVariableIDAsDefaultValues());
   }
   
   public WidgetType getType()
   {
      // The raw TYPE text is kept and resolved here on every call.
      return WidgetType.getType(_type);
   }
   
   public void setType(WidgetType type)
   {
      Check.isNotNull(type, "type");
      _type = type.toString();
      _widgetElement.setAttribute("TYPE", _type);
   }
   
   public String[] getDefaultValues()
   {
      return _defaultValues;
   }
   
   public void setDefaultValues(String[] values)
   {
      // The caller's array is stored as is, not copied, and getDefaultValues returns it as is.
      // Changing it later alters the cache but not the XML.
      _defaultValues = values;
      // The old list is removed first, so the widget never holds two DEFAULTVALUES children. With
      // null values, the method ends after this removal and leaves any VARIABLEIDASDEFAULTVALUES
      // attribute in place.
      NodeList nodes = _widgetElement.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
      {
         Node node = nodes.item(i);
         String nodeName = node.getNodeName();
         if ("DEFAULTVALUES".equals(nodeName))
         {
            // remove "DEFAULTVALUES" node
            _widgetElement.removeChild(node);
            break;
         }
      }
      
      if (values != null)
      {
         // create "DEFAULTVALUES" node
         Element defaultValuesElement = _docXML.createElement("DEFAULTVALUES");
         for (int i = 0; i < values.length; i++)
         {
            // create "VALUE" node
            Element valueElement = _docXML.createElement("VALUE");
            
            valueElement.setAttribute("TEXT", values[i]);
            defaultValuesElement.appendChild(valueElement);
         }
         // The new list is appended as the last child, so its position among the widget's children
         // can change. An empty array still produces an empty DEFAULTVALUES element and still
         // clears the variable ID.
         _widgetElement.appendChild(defaultValuesElement);
         _widgetElement.removeAttribute("VARIABLEIDASDEFAULTVALUES");
         _variableIDAsDefaultValues = null;
      }
   }
   
   public String getMinValue()
   {
      return _minValue;
   }
   
   public void setMinValue(String value)
   {
      _minValue = value;
      _widgetElement.setAttribute("MINVALUE", value);
   }
   
   public String getMaxValue()
   {
      return _maxValue;
   }
   
   public void setMaxValue(String value)
   {
      _maxValue = value;
      _widgetElement.setAttribute("MAXVALUE", value);
   }
   
   public String getIncrement()
   {
      return _increment;
   }
   
   public void setIncrement(String increment)
   {
      _increment = increment;
      _widgetElement.setAttribute("INCREMENT", _increment);
   }
   
   public String[] getCustomValues()
   {
      return _customValues;
   }
   
   public void setCustomValues(String[] values)
   {
      // Uses the same remove-then-rebuild steps as setDefaultValues, but custom values have no
      // link to the variable ID attribute.
      _customValues = values;
      NodeList nodes = _widgetElement.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++)
      {
         Node node = nodes.item(i);
         String nodeName = node.getNodeName();
         if ("CUSTOMVALUES".equals(nodeName))
         {
            // remove "CUSTOMVALUES" node
            _widgetElement.removeChild(node);
            break;
         }
      }
      
      if (values != null)
      {
         // create "CUSTOMVALUES" node
         Element valuesElement = _docXML.createElement("CUSTOMVALUES");
         for (int i = 0; i < values.length; i++)
         {
            // create "VALUE" node
            Element valueElement = _docXML.createElement("VALUE");
            
            valueElement.setAttribute("TEXT", values[i]);
            valuesElement.appendChild(valueElement);
         }
         _widgetElement.appendChild(valuesElement);
      }
   }
   
   public int getNumberOfLines()
   {
      return _numberOfLines;
   }
   
   public void setNumberOfLines(int numberOfLines)
   {
      _numberOfLines = numberOfLines;
      // Stored as decimal text, the same form the constructor parses back.
      _widgetElement.setAttribute("NUMBEROFLINES", Integer.toString(numberOfLines));
   }
   
   public boolean getEnableComplexSelections()
   {
      return _enableComplexSelections;
   }
   
   public void setEnableComplexSelections(boolean enableComplexSelections)
   {
      _enableComplexSelections = enableComplexSelections;
      _widgetElement.setAttribute("ENABLECOMPLEXSELECTIONS", Boolean.toString(enableComplexSelections));
   }
   
   public boolean getShowOkButton()
   {
      return _showOkButton;
   }
   
   public void setShowOkButton(boolean showOkButton)
   {
      _showOkButton = showOkButton;
      _widgetElement.setAttribute("SHOWOKBUTTON", Boolean.toString(showOkButton));
   }
   
   @Override
   public String toString()
   {
      String xmlOutput = null;
      try
      {
         xmlOutput = render(_widgetElement);
      }
      catch (java.lang.Exception e)
      {
         // Any rendering failure is handed to ExceptionBuilder, which builds an
         // InputFormTransformerException from it.
         throw ExceptionBuilder.make(InputFormException.InputFormTransformerException.class, e);
      }
      return xmlOutput;
   }
   
   public String getVariableIDAsDefaultValues()
   {
      return _variableIDAsDefaultValues;
   }
   
   public void setVariableIDAsDefaultValues(String variableID)
   {
      // An empty string is treated like null, so it removes the attribute instead of writing an
      // empty one. With null, only the attribute is removed, and any DEFAULTVALUES child stays.
      if ((variableID != null) && (variableID.length() == 0))
      {
         variableID = null;
      }
      _variableIDAsDefaultValues = variableID;
      if (_variableIDAsDefaultValues != null)
      {
         // set VARIABLEIDASDEFAULTVALUES attribute for this widget
           _widgetElement.setAttribute("VARIABLEIDASDEFAULTVALUES", variableID);
           // Dropping the cached defaults here keeps getDefaultValues in step with the removal of
           // the DEFAULTVALUES child below.
           _defaultValues = null;
          
           // clean-up previous DEFAULTVALUES piece of XML
           NodeList nodes = _widgetElement.getChildNodes();
           for (int i = 0; i < nodes.getLength(); i++)
           {
              Node node = nodes.item(i);
              String nodeName = node.getNodeName();
              if ("DEFAULTVALUES".equals(nodeName))
              {
                  // remove "DEFAULTVALUES" node
                  _widgetElement.removeChild(node);
              }
           }
      }
      else
      {
         // remove utterly the VARIABLEIDASDEFAULTVALUES attribute
         _widgetElement.removeAttribute("VARIABLEIDASDEFAULTVALUES");
      }
   }
}
