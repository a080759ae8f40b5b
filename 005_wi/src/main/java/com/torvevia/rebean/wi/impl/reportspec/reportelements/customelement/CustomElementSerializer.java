/*
 * Parses XML descriptions of a custom element from an XmlReader into model objects: feeds with
 * their data containers, visualization types, areas holding grouped categories of property
 * definitions, saved property values and a color palette. Each parse method either seeks its start
 * element or expects the reader to be on it already, then calls reader.next() until the reader's
 * name matches the enclosing tag again, handing child start elements to private helpers that
 * consume the nested tags. Results are either returned as lists or written into the
 * CustomElementCache that the caller supplies. Formats for data containers are built with the
 * IFormatNumberService fetched at construction, using the locale taken from the context.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.parameter.IParameter;
import com.torvevia.rebean.internal.model.props.PropertyChoiceImpl;
import com.torvevia.rebean.internal.model.props.parameter.DoubleParameterImpl;
import com.torvevia.rebean.internal.model.props.parameter.IntegerParameterImpl;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.XmlEventType;
import com.torvevia.rebean.internal.xml.XmlReader;
import com.torvevia.rebean.internal.xml.XmlReaderState;
import com.torvevia.rebean.wi.impl.model.props.parameter.UnitParameterImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementCategoryDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement.property.CustomElementPropertyDef;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementAreaImpl;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.CustomElementVisualizationType;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.xml.parser.CustomPaletteParser;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.Unit;
import com.torvevia.rebean.wi.model.reportspec.visualization.IArea;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.ICustomColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IFormatNumberService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.ContextParams;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.internal.service.CoreContext;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * CustomElementSerializer is used to parse custom element metadata.
 * Metadata information are inline in the content.
 */
public class CustomElementSerializer {
  /**
   * Used only by parseDataContainer to build number and date formats from FORMAT attributes.
   */
  private final IFormatNumberService formatNumberService;
  /**
   * Passed to every format creation and read by getLocale for the shared locale.
   */
  private final IContext context;
  private transient ILogger LOGGER = LoggerFactory.getLogger(CustomElementSerializer.class);
  
  /**
   * Serializer constructor
   * 
   * @param context the context
   */
  public CustomElementSerializer(final IContext context) {
    formatNumberService = Core.getService(IFormatNumberService.class);
    this.context = context;
  }

  /**
   * Parses the feed information from the reader
   * 
   * @param reader the reader
   * @return the parsed feeds
   */
  public List<IFeed> parseFeeds(final XmlReader reader)  {
    // The three-argument overload requires the reader to be on the FEEDS start element, so it is
    // positioned there first. Null element and cache mean EXPR children are never turned into data
    // containers.
    reader.readToStartElement(null, "FEEDS");
    return parseFeeds(reader, null, null);
  }

  /**
   * Parses the feed information from the reader and use custom element cache 
   * and custom element model to instantiate new data items 
   * as IDataExpressions.
   * 
   * @param reader the reader
   * @param customElement the current custom element
   * @param cache the current custom element command cache 
   * @return the parsed feeds
   */
  public List<IFeed> parseFeeds(final XmlReader reader, final RSCustomElementImpl customElement, final CustomElementCache cache) {
    // Checks that the reader stands on the FEEDS start element before anything is consumed.
    reader.require(XmlEventType.START_ELEMENT, null, "FEEDS");
    List<IFeed> feeds = new ArrayList<IFeed>();
    reader.readStartElement(null, "FEEDS");
    // Ends at the next event named FEEDS, which is normally the closing tag. The name is checked
    // without the event type.
    while (!reader.getName().equals("FEEDS")) {
      if (reader.getEventType() == XmlEventType.START_ELEMENT) {
        if (reader.getName().equals("FEED")) {
          // parseFeed reads only attributes, so it must run before readStartElement moves the
          // reader into the FEED content.
          IFeed        feed = parseFeed(reader);
          feeds.add(feed);            
          // jump in feed tag
          reader.readStartElement(null, "FEED");
          // Without a cache, the FEED children are not walked here, and the outer loop steps over
          // them event by event, ignoring any EXPR.
          if (cache != null) {
            while (!"FEED".equals(reader.getName())) {
              if (reader.getEventType() == XmlEventType.START_ELEMENT) {
                if (reader.getName().equals("EXPR")) {
                  // Each EXPR is stored under its feed's id. customElement must be non-null on
                  // this path, because parseDataContainer resolves client ids through it.
                  cache.addDataContainer(feed.getID(), parseDataContainer(customElement, reader));
                }
              }               
              // parseDataContainer returns with the reader at the end of EXPR content, so this
              // call moves on toward the FEED end tag.
              reader.next();
            }            
          }
        }
      }
      // After the inner loop the reader sits on the FEED end tag, and this call steps past it.
      reader.next();
    }
    return feeds;
  }

  /**
   * Parses the feed object from the serialized information
   * 
   * @param reader the reader
   * @return IFeed the feed
   */
  public IFeed parseFeed(final XmlReader reader) {
    String      id = reader.getAttributeValue("id");
    String      name = reader.getAttributeValue("name");
    
    // Only the exact MEASURE string selects MEASURE. A missing or different value, including other
    // casing, falls back to DIMENSION.
    String      qualif = reader.getAttributeValue("qualification"); 
    ExpressionQualification qualifaction = ExpressionQualification.DIMENSION;
    if (ExpressionQualification.MEASURE.toString().equals(qualif)) {
      qualifaction = ExpressionQualification.MEASURE;
    }

    String      axisIndex = reader.getAttributeValue("axis");       
    
    String      sMin = reader.getAttributeValue("min");
    int         minCardinality ;
    // A missing or empty min gives 0, and a 0 minimum also sets the optional flag passed to the
    // feed. For example, min="2" gives cardinality 2 and not optional, while no min gives 0 and
    // optional.
    if ((sMin == null) || (sMin.length() == 0)) {
      minCardinality = 0;
    } else {
      minCardinality = Integer.parseInt(sMin);
    }
    String      sMax = reader.getAttributeValue("max");
    int         maxCardinality ;
    // A missing or empty max is passed on as -1.
    if ((sMax == null) || (sMax.length() == 0)) {
      maxCardinality = -1;
    } else {
      maxCardinality = Integer.parseInt(sMax);
    }
    // A missing axis becomes -1. A present but non-numeric axis, min or max makes Integer.parseInt
    // throw NumberFormatException out of this method.
    IFeed feed = new CustomElementFeedImpl(id, name , "", qualifaction , 
        (axisIndex == null) ? -1 : Integer.parseInt(axisIndex),                   
                      (minCardinality == 0), minCardinality, maxCardinality);    
    return feed;
  }
  
  /**
   * Parses the data item from the XmlReader
   * 
   * @param customElement the custom element
   * @param reader the serialized data item
   * @return the parsed data item
   */
  private CustomElementDataContainer parseDataContainer(RSCustomElementImpl customElement, XmlReader reader) {
    CustomElementDataContainer dataContainer = new CustomElementDataContainer();
    // dataId and titleId must both be integer attributes. Otherwise Integer.parseInt throws, and
    // the exception leaves parseFeeds as well.
    dataContainer.setDataClientId(Integer.parseInt(reader.getAttributeValue("dataId")));
    dataContainer.setTitleClientId(Integer.parseInt(reader.getAttributeValue("titleId")));
    // The data expression is stored exactly as looked up, while the title expression first goes
    // through FeedHelper.getExpression.
    IDataExpression dataExpression  = customElement.getDataExpressionByClientId(dataContainer.getDataClientId());
    dataContainer.setDataExpression(dataExpression);
    IDataExpression titleExpression  = customElement.getDataExpressionByClientId(dataContainer.getTitleClientId());
    dataContainer.setTitleExpression(FeedHelper.getExpression(titleExpression));     
    // jump in EXPR tag
    reader.readStartElement(null, "EXPR");    
    // Stops at the first END_ELEMENT of any name, or at an event named EXPR. Only children before
    // the first end tag are examined.
    while (reader.getEventType() != XmlEventType.END_ELEMENT && !"EXPR".equals(reader.getName())) {
      if (reader.getEventType() == XmlEventType.START_ELEMENT) {
        if (reader.getName().equals("FORMAT")) {
          String type      = reader.getAttributeValue("type");
          String positive  = reader.getAttributeValue("positive");
          String negative  = reader.getAttributeValue("negative");
          String zero      = reader.getAttributeValue("zero");
          String undefined      = reader.getAttributeValue("undefined");
          IFormatNumber format = null;
          // A format is built only when the positive pattern is non-empty. Type "date" uses just
          // the positive and undefined patterns, and any other type uses all four patterns.
          if (!Strings.isEmpty(positive)) {
            try {
              if ("date".equals(type)) {
                format = formatNumberService.createDateFormat(this.context, getLocale(), positive, undefined);              
              } else {
                format = formatNumberService.createNumberFormat(this.context, getLocale(), positive, negative, zero, undefined);
              }
            } catch (Exception e) {
              if (LOGGER.isEnabled(Level.WARN)) {
                LOGGER.log(Level.WARN, "Cannot parse format string.");
              }
            } finally {
              // format is still null here when creation threw, so the container is changed only on
              // success.
              if (format != null) {
                //apply format on data expression when possible
                dataContainer.setFormatNumber(format);
              }
            }
          }
        }
      }
      reader.next();
    }
    return dataContainer;
  }

  /**
   * Looks up the locale in the context's shared data on every call and falls back to the JVM
   * default locale when none is set.
   */
  private Locale getLocale() {
    Locale locale = (Locale) CoreContext.getSharedData(this.context, ContextParams.LOCALE);
    if (locale == null) {
      locale = Locale.getDefault();
    }
    return locale;
  }

  /**
   * Reads the 'TYPES' element and the contained 'TYPE' elements.
   * 
   * @param reader the XML reader
   * @param categoryName the associated category nane
   * @return the collected types
   */
  public List<CustomElementVisualizationType> parseVisualizationTypes(final XmlReader reader, final String categoryName) {
    List<CustomElementVisualizationType> types = new ArrayList<CustomElementVisualizationType>();
    // When no TYPES element is found, the empty list is returned and the reader is not stepped
    // further.
    if (reader.readToStartElement(null, "TYPES")) {
      reader.require(XmlEventType.START_ELEMENT, null, "TYPES");
      reader.readStartElement(null, "TYPES");
      while (!reader.getName().equals("TYPES")) {
        if (reader.getEventType() == XmlEventType.START_ELEMENT) {
          if (reader.getName().equals("TYPE")) {
            String desc = reader.getAttributeValue("description"); 
            // Only description gets a default of empty string. name and id are passed on as read,
            // possibly null.
            if (desc == null) {
              desc = "";
            }
            CustomElementVisualizationType type = new CustomElementVisualizationType(
                    reader.getAttributeValue("name"), 
                    desc, 
                    reader.getAttributeValue("id"), categoryName);
            types.add(type);
          }
        }
        reader.next();
      }      
    }
    return types;
  }

  /**
   * Reads the 'SETTINGS' element and the contained 'REGION' elements.
   * 
   * @param reader the XML reader
   * @param xElement the associated custom element model
   * @return the parsed areas
   */
  public List<IArea> parseAreas(final XmlReader reader, final RSCustomElementImpl xElement) {
    List<IArea> areas = new ArrayList<IArea>();
    if (reader.readToStartElement(null, "SETTINGS")) {
      reader.require(XmlEventType.START_ELEMENT, null, "SETTINGS");
      reader.readStartElement(null, "SETTINGS");
      // Holds the most recent REGION, so each GROUPS that follows attaches its categories to that
      // area.
      CustomElementAreaImpl area = null;
      while (!reader.getName().equals("SETTINGS")) {
        String tagName = reader.getName();
        if (reader.getEventType() == XmlEventType.START_ELEMENT) {
          if (tagName.equals("REGION")) {
            area = new CustomElementAreaImpl(xElement);
            areas.add(area);
            area.setID(reader.getAttributeValue("id"));
            area.setName(reader.getAttributeValue("name"));     
          } else if (tagName.equals("GROUPS")) {
            // parseGroups reads up to the GROUPS end tag, and the following next() moves past it.
            parseGroups(reader, area);
          }
        }
        reader.next();
      }      
    }
    return areas;
  }
  
  /**
   * Reads the 'GROUPS' element and the contained 'GROUP' elements.
   * 
   * @param reader the XML reader
   * @param area the associated area
   */
  private void parseGroups(final XmlReader reader, final CustomElementAreaImpl area) {
    reader.require(XmlEventType.START_ELEMENT, null, "GROUPS");
    reader.readStartElement(null, "GROUPS");
    // Points at the list of the latest GROUP. Each CATEGORY after it is added to that list until
    // another GROUP starts a new one.
    List<CustomElementCategoryDef> categories =null;
    while (!reader.getName().equals("GROUPS")) {
      String tagName = reader.getName();
      if (reader.getEventType() == XmlEventType.START_ELEMENT) {
        if (tagName.equals("GROUP")) {
          categories = new ArrayList<CustomElementCategoryDef>();
          area.addCategories(reader.getAttributeValue("name"), categories);
        } else if (tagName.equals("CATEGORY")) {
          String catName = reader.getAttributeValue("name");
          String catDesc = reader.getAttributeValue("description");
          CustomElementCategoryDef category = new CustomElementCategoryDef(catName, catDesc);
          categories.add(category);
          // parseCategory consumes events up to the CATEGORY end tag, so this loop resumes after
          // the category.
          parseCategory(reader, category);
        }        
      }
      reader.next();
    }
  }

  /**
   * Reads one 'CATEGORY' element and the contained 'PROPERTIES' elements.
   * 
   * @param reader the XML reader
   * @param category the category
   */
  private void parseCategory(final XmlReader reader, final CustomElementCategoryDef category) {
    // Steps inside CATEGORY. If several PROPERTIES children occur, each call to setProperties
    // replaces the previous list, so the last one wins.
    reader.readStartElement(null, "CATEGORY");
    while (!reader.getName().equals("CATEGORY")) {      
      if (reader.getEventType() == XmlEventType.START_ELEMENT) {
        if (reader.getName().equals("PROPERTIES")) {
          // A null parent keeps top-level property ids unprefixed.
          List<CustomElementPropertyDef> properties = parseProperties(reader, null);
          category.setProperties(properties);
        }
      }
      reader.next();
    }    
  }
  
  /**
   * Reads the 'PROPERTIES' element and its children
   * 
   * @param reader the XML reader
   * @param parentProp the parent property 
   * @return the parsed properties
   */
  private List<CustomElementPropertyDef> parseProperties(final XmlReader reader, final CustomElementPropertyDef parentProp) {
    List<CustomElementPropertyDef> properties = new ArrayList<CustomElementPropertyDef>();
    
    // The loop runs while state.next() returns true, and all reading here goes through the shared
    // reader.
    XmlReaderState state = new XmlReaderState(reader);    
    CustomElementPropertyDef property = null;
    
    while (state.next()) {
      if (reader.getEventType() == XmlEventType.START_ELEMENT) {        
        if (reader.getName().equals("PROPERTY")) {          
          property = new CustomElementPropertyDef();
          String propId = reader.getAttributeValue("id");
          if (parentProp != null) {
            // A nested id is the parent's full id, a slash, then the child's own id. For example,
            // parent "legend" and child "font" give "legend/font", and a grandchild "size" gives
            // "legend/font/size".
            StringBuilder propBuilder = new StringBuilder(parentProp.getId());
            propBuilder.append('/');
            propBuilder.append(propId);
            property.setId(propBuilder.toString());
          } else {
            property.setId(propId);
          }
          property.setName(reader.getAttributeValue("name"));
          property.setDescription(reader.getAttributeValue("description"));
          // The type is set before any PARAMETER child is read, because parseParameter chooses its
          // parameter kind from this type.
          setType(property, reader.getAttributeValue("type"));
          properties.add(property);          
        } else if (reader.getName().equals("PROPERTIES")) {
          // The recursive call attaches nested properties to the most recent PROPERTY and passes
          // that property as the parent for id prefixes.
          property.setProperties(parseProperties(reader, property));               
        } else if (reader.getName().equals("DEFAULT")) {
          // Steps into DEFAULT to read its text. The value is kept as a raw string whatever the
          // property type.
          reader.readStartElement(null, "DEFAULT");
          String sValue = reader.getText();
          property.setDefaultValue(sValue);
        } else if (reader.getName().equals("CHOICES")){
          // Choices go to the most recently read PROPERTY.
          parseChoices(reader, property);
        } else if (reader.getName().equals("PARAMETER")) {
          parseParameter(reader, property);
        }
      } 
    }    
    return properties;
  }  
  
  /**
   * Reads the 'PARAMETER' element. 
   * 
   * @param reader the XML reader
   * @param property the parent property
   */
  private void parseParameter(final XmlReader reader, final CustomElementPropertyDef property) {
    /* Parsing declaration samples :                                              */
    /*     <PARAMETER min="1" max="9" step="3" isUnit="false" unitName="context" /> */
    /*     <PARAMETER min="2" max="99" step="4" isUnit="false"/>                   */
    /*     <PARAMETER />                                                           */
    String sMin  = reader.getAttributeValue("min");
    String sMax  = reader.getAttributeValue("max");
    String sStep = reader.getAttributeValue("step");
    String sUnit = reader.getAttributeValue("isUnit");
    // This is the Class chosen by setType from the type attribute.
    Class<?> type = property.getType();
    IParameter parameter = null;
    if (type.equals(Integer.class)) {
      // Integer defaults are min 0, max Integer.MAX_VALUE and step 1. For example, min="2"
      // max="99" step="4" isUnit="false" gives an integer parameter of 2, 99 and 4.
      final int min  = (sMin != null)  ?Integer.parseInt(sMin): 0;
      final int max  = (sMax != null)  ?Integer.parseInt(sMax): Integer.MAX_VALUE;
      final int step = (sStep != null) ? Integer.parseInt(sStep): 1;
      // Boolean.parseBoolean is true only for "true", ignoring case. A missing isUnit gives false.
      if (Boolean.parseBoolean(sUnit)){
          parameter = new UnitParameterImpl(new Unit(min), new Unit(max), new Unit(step));
      } else {
        parameter = new IntegerParameterImpl(min, max, step);
      }
    } else if (type.equals(Double.class)) {               
      final double min  = (sMin != null)  ? Double.parseDouble(sMin): 0;
      // Double parameters default to a maximum of 100 rather than Integer.MAX_VALUE, with min 0
      // and step 1.
      final double max  = (sMax != null)  ? Double.parseDouble(sMax): 100;
      final double step = (sStep != null) ? Double.parseDouble(sStep): 1;
      if (Boolean.parseBoolean(sUnit)){
        parameter = new UnitParameterImpl(new Unit(min), new Unit(max), new Unit(step));
      } else {
        parameter = new DoubleParameterImpl(min, max, step);
      }
    }
    // For types other than Integer and Double, parameter stays null, and that null is set on the
    // property.
    property.setParameter(parameter);
  }

  /**
   * Reads the 'CHOICES' element and the contained 'CHOICE' elements.
   * 
   * @param reader the XML reader
   * @param property the associated property
   */
  private void parseChoices(final XmlReader reader, final CustomElementPropertyDef property) {
    
      // Each CHOICE is appended to the property's existing choice list, and duplicate ids are not
      // filtered.
      XmlReaderState state = new XmlReaderState(reader);    
      while (state.next()) {
        if (reader.getEventType() == XmlEventType.START_ELEMENT) {        
          if (reader.getName().equals("CHOICE")) {
            String choiceId = reader.getAttributeValue("id");
            String choiceName = reader.getAttributeValue("name");
            String choiceDesc = reader.getAttributeValue("description");                  
            property.getChoices().add(new PropertyChoiceImpl(choiceId, choiceName, choiceDesc)); 
          }
        } 
      }    
  }
  
  /**
   * Sets the property type
   */
  private void setType(CustomElementPropertyDef property, String typeName) {
    
    // Maps the type attribute to a Class. Unknown names fall back to String, the same as "string",
    // and "state" maps to IPropertyChoice.
    Class<?> type = null;
    if (typeName.equals("boolean")) {      
      type = Boolean.class;    
    } else if (typeName.equals("integer")) {  
      type = Integer.class;    
    } else if (typeName.equals("double")) {  
      type = Double.class;    
    } else if (typeName.equals("string")) {   
      type = String.class;    
    } else if (typeName.equals("color")) {
      type = RGBAColor.class;  
    } else if (typeName.equals("font")) {
      type = IFont.class;  
    } else if (typeName.equals("state")) {
      type = IPropertyChoice.class;      
    } else {
      type = String.class;
    }
    property.setType(type);    
  }

  /**
   * Reads saved properties, i.e the ordered list of 'PROPERTY' elements.
   * 
   * @param reader the XML reader
   * @param cache the cache in which the properties are stored.
   */
  public void parseSavedProperties(final XmlReader reader, final CustomElementCache cache) {
    XmlReaderState    state = new XmlReaderState(reader);    
    while (state.next())    {
      if (reader.getEventType() == XmlEventType.START_ELEMENT) {        
        if (reader.getName().equals("PROPERTY")) {
          String    id = reader.getAttributeValue("id");
          // The id is split at its first slash. For example, "r1/legend/font" gives region "r1"
          // and property "legend/font".
          int separatorPosition = id.indexOf('/');
          // An id with no slash, or one that begins with a slash (position 0), is skipped without
          // storing a value.
          if (separatorPosition > 0) {
            String    regionId = id.substring(0, separatorPosition);
            String    propertyId = id.substring(separatorPosition + 1);
            reader.readStartElement(null, "PROPERTY");
            // After stepping into PROPERTY, its text becomes the stored value as an unparsed
            // string.
            String value = reader.getText();
            cache.setPropertyValue(regionId, propertyId, value);
          }
        }
      }
    }    
  }

  /**
   * Reads the palette definition
   * 
   * @param reader
   *          the XML reader
   * 
   * @param cache
   *          the cache used to set palette
   */
  public void parseColorPalette(final XmlReader reader, final CustomElementCache cache) {
    CustomPaletteParser parser = new CustomPaletteParser(reader);
    ICustomColorPalette palette = parser.parsePalette();
    // When the parser returns null, the cache's palette is left unchanged.
    if (palette != null) {
      IColorPaletteService paletteService = Core.getService(IColorPaletteService.class);
      // A default palette registered under the same id is stored instead of the parsed one. The
      // parsed palette is used only when no such default exists.
      IColorPalette defaultPalette = paletteService.getDefaultPalette(palette.getID());
      if (defaultPalette != null) {
        cache.setPalette(defaultPalette);
      } else {
        cache.setPalette(palette);
      }
    }
  }
}
