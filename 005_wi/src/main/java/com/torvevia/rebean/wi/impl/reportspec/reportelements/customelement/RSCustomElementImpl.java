/*
 * Builds a custom report element on top of a wrapped ROM XElement and writes it out as a
 * CUSTOM_ELEMENT XML block. The server info, feeds, per-feed data containers, properties and color
 * palette all come from a custom-element cache that CacheHelper attaches to the wrapped object, so
 * writeXml and getCustomElementServerInfo depend on that cache being an XElementCache. The two
 * emptiness setters push a setting onto the data axis behind the row axis and the column axis,
 * whichever exist, and create axis 0 only when there is neither. getMeasures scans the wrapped
 * element's data spec and keeps formula expressions from data contexts that are either unattached
 * or attached to every axis without a break.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.internal.xml.IXmlWriteable;
import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.axis.RSAxis;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.XElementPlugin;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.ColorPaletteImpl;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataEmptinessCondition;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.RSXElementType;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Impl implementation of a custom element
 *
 */
@WrapperOf(IXElement.class)
@XElementPlugin(name = RSCustomElementImpl.PLUGIN_NAME, version = RSCustomElementImpl.PLUGIN_VERSION)
public class RSCustomElementImpl extends RSXElement implements IRSCustomElement, IXmlWriteable
{
    /**
     * uid
     */
    private static final long serialVersionUID = -803875978648860019L;

    /**
     * name of plugin (must be used in the getPluginInfo(name) of {@link ROMObjectCombinationHelper}) 
     */
    public static final String PLUGIN_NAME    = "com.sap.webi.rscustomelement";

    /**
     * name of plugin (must be used in the getPluginInfo(version) of {@link ROMObjectCombinationHelper}) 
     */
    public static final String PLUGIN_VERSION = "1.0";
    
    /**
     * {@inheritDoc}
     */
    @Override
    public RSXElementType getType()
    {     
        return RSXElementType.CustomElement;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ICustomElementServer getCustomElementServerInfo()
    {
        // The cast assumes the cache found for the wrapped element is an XElementCache; any other
        // cache type raises ClassCastException here.
        CustomElementCache cache = ((XElementCache)CacheHelper.getCache(getWrapped())).getCustomElementCache();
        return cache.getServerInfo();
    }

    /**
     * Init plugin infos
     */
    @Override
    protected void initPluginInfo()
    {
        ROMObjectCombinationHelper.getPluginInfo(getWrapped(), PLUGIN_NAME, PLUGIN_VERSION);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setShowDimensionsWithEmptyMeasureValues(boolean show)
    {
        // Records whether a row or column axis was found, so the fallback below runs only for an
        // element that has neither.
        boolean axisFound = false;
        
        // The cast to RSAxis is needed to reach getWrapped; a non-null axis of another type would
        // raise ClassCastException.
        RSAxis axis = (RSAxis) getRowAxis();      
        if( axis != null)
        {            
            IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(axis.getWrapped());
            axisFound = true;
            setShowDataAxisWithEmptyMeasureValues(dataAxis, show);
        }
        
        // Checked independently of the row axis, so when both axes exist the setting is applied to
        // both data axes.
        axis = (RSAxis) getColumnAxis();      
        if( axis != null)
        {            
            IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(axis.getWrapped());
            axisFound = true;
            setShowDataAxisWithEmptyMeasureValues(dataAxis, show);
        }
        
        if( !axisFound)
        {            
            // Example: a new element with no row and no column axis gets axis 0 created here, and
            // the setting is stored on its data axis instead of being dropped.
            axis = getOrCreateAxis(0);
            IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(axis.getWrapped());
            setShowDataAxisWithEmptyMeasureValues(dataAxis, show);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void setEmptinessCondition(IDataEmptinessCondition.IfTrue conditionType, boolean show)
    {
        // Same row, column, then axis-0 fallback as setShowDimensionsWithEmptyMeasureValues,
        // passing the condition type through to each data axis.
        boolean axisFound = false;
        
        RSAxis axis = (RSAxis) getRowAxis();      
        if( axis != null)
        {            
            IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(axis.getWrapped());
            axisFound = true;
            setEmptinessCondition(dataAxis, conditionType, show);
        }
        
        axis = (RSAxis) getColumnAxis();      
        if( axis != null)
        {            
            IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(axis.getWrapped());
            axisFound = true;
            setEmptinessCondition(dataAxis, conditionType, show);
        }
        
        if( !axisFound)
        {            
            axis = getOrCreateAxis(0);
            IDataAxis dataAxis = ROMObjectCombinationHelper.getDataAxis(axis.getWrapped());
            setEmptinessCondition(dataAxis, conditionType, show);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeXml(XmlWriter writer) throws XmlException
    {
        //get cache on element
        CustomElementCache cache  = ((XElementCache)CacheHelper.getCache(getWrapped())).getCustomElementCache();
        
        // <CUSTOM_ELEMENT serverId="" serverUri="" outputFormat="" visualizationType="">
        writer.startElement(XmlTags.CUSTOM_ELEMENT);
        // The ID is cast to String, so a server info whose ID is of another type fails here.
        writer.attribute(XmlTags.SERVER_ID,  (String) cache.getServerInfo().getID());
        // A missing host is written as an empty serverUri rather than omitting the attribute, so a
        // reader always finds serverUri.
        writer.attribute(XmlTags.SERVER_URI, cache.getServerInfo().getHost() != null ? cache.getServerInfo().getHost().toExternalForm() : "");
        // Same rule for the output format: no default media gives outputFormat="".
        writer.attribute(XmlTags.OUTPUT_FORMAT,(String) (cache.getServerInfo().getDefaultMedia() != null ? cache.getServerInfo().getDefaultMedia().getMimeType() : ""));
        writer.attribute(XmlTags.VISUALIZATION_TYPE, (String) cache.getVisualizationType().getID());
        
        // <FEEDS>
        List<IFeed> feeds = cache.getFeeds();
        // A null or empty feed list produces no FEEDS element at all, not an empty one.
        if( feeds != null && feeds.size() > 0)
        {
          writer.startElement(XmlTags.FEEDS);
          for( final IFeed feed : feeds)
          {
              // Each feed must be a CustomElementFeedImpl, checked with Check.isInstanceOf before
              // its ID is used to look up data containers and its axis and min/max getters are
              // read.
              CustomElementFeedImpl f = Check.isInstanceOf(feed, CustomElementFeedImpl.class, "feed");
              // Containers are keyed by feed ID and may be null, which the guard before the EXPR
              // loop handles.
              List<CustomElementDataContainer> dataContainers = cache.getDataContainers(f.getID());
              // <FEED id="" name="" qualification="" axis="" min="" max="" >
              writer.startElement(XmlTags.FEED);
              writer.attribute(XmlTags.ID, f.getID());
              writer.attribute(XmlTags.NAME,  f.getName());
              ExpressionQualification qualification = f.getExpressionQualification();
              // The qualification is used without a null check, so every feed must carry one.
              writer.attribute(XmlTags.QUALIFICATION, qualification.toString());      
              // Example: a feed whose qualification is not MEASURE and whose axis index is 1 gets
              // axis="1"; a MEASURE feed gets no axis attribute.
              if( qualification != ExpressionQualification.MEASURE)
              {
                  writer.attribute(XmlTags.AXIS, String.valueOf(f.getAxisIndex()));
              }
              writer.attribute(XmlTags.MIN, String.valueOf(f.getMinExpressions()));
              writer.attribute(XmlTags.MAX, String.valueOf(f.getMaxExpressions()));
              
              // <EXPR>
              if( dataContainers != null)
              for( final CustomElementDataContainer dataContainer : dataContainers )
              {
                  // Reached only when the cache returned a non-null list; a feed without
                  // containers is written as a FEED element with no EXPR children.
                  writer.startElement(XmlTags.EXPR);
                  writer.attribute(XmlTags.DATA_ID, String.valueOf(dataContainer.getDataClientId()));
                  writer.attribute(XmlTags.TITLE_ID, String.valueOf(dataContainer.getTitleClientId()));
                  
                  // <FORMAT>
                  IFormatNumber formatNumber = dataContainer.getFormatNumber();
                  if( formatNumber != null)
                  {
                      writer.startElement(XmlTags.FORMAT);
                      // The format token decides the type attribute: a number pattern gives
                      // "number" and any other token gives "date".
                      boolean isNumberPattern = FormatLibHelper.getInstance().isNumberPattern(formatNumber.getToken());
                      if( isNumberPattern)
                      {
                          writer.attribute(XmlTags.PROPERTY_TYPE, "number");
                      }
                      else
                      {
                          writer.attribute(XmlTags.PROPERTY_TYPE, "date");
                      }
                      
                      // positive is written unconditionally, while negative, zero and undefined
                      // are written only when non-empty, so blank parts are left off the FORMAT
                      // element.
                      writer.attribute("positive", formatNumber.getPositive());
                      if( !Strings.isEmpty( formatNumber.getNegative() ) )
                      {
                          writer.attribute("negative", formatNumber.getNegative());
                      }
                      if( !Strings.isEmpty( formatNumber.getZero() ) )
                      {
                          writer.attribute("zero", formatNumber.getZero());
                      }
                      if( !Strings.isEmpty( formatNumber.getUndefined() ) )
                      {
                          writer.attribute("undefined", formatNumber.getUndefined());
                      }
                                            
                      // </FORMAT>
                      writer.endElement(XmlTags.FORMAT);
                  }
                  
                  // <DATATYPE>
                  writer.startElement(XmlTags.DATATYPE);
                  // DATATYPE and DATASTRUCTURE are written for every container, even one without a
                  // format.
                  writer.text(dataContainer.getDataType());
                  
                  // </DATATYPE>
                  writer.endElement(XmlTags.DATATYPE);
                  
                  // <DATASTRUCTURE>
                  writer.startElement(XmlTags.DATASTRUCTURE);
                  writer.text(dataContainer.getDataStructure());
                  
                  // </DATASTRUCTURE>
                  writer.endElement(XmlTags.DATASTRUCTURE);
                  
                  // </EXPR>
                  writer.endElement(XmlTags.EXPR);                  
              }
              
              // </FEED>
              writer.endElement(XmlTags.FEED);
          }
          
          // </FEEDS>
          writer.endElement(XmlTags.FEEDS);
        }

        // <PROPERTIES>
        Map<String, String> properties = cache.getProperties();    
        // size() is called without a null check, so the cache must return a map; an empty map
        // produces no PROPERTIES element.
        if( properties.size() > 0)
        {
            // Properties are written in the map's own iteration order, with each key as the id
            // attribute and each value as element text.
            Iterator<Map.Entry<String, String>> propValues = properties.entrySet().iterator();
            writer.startElement(XmlTags.PROPERTIES);
            while( propValues.hasNext())
            {
                Map.Entry<String, String> entry = propValues.next();
                // <PROPERTY id="">
                writer.startElement(XmlTags.PROPERTY);
                writer.attribute( XmlTags.ID, entry.getKey() );
                writer.text( entry.getValue() );
                
                // </PROPERTY>
                writer.endElement(XmlTags.PROPERTY);
            }
            // </PROPERTIES>
            writer.endElement(XmlTags.PROPERTIES);
        }
        
        // <COLOR_PALETTE>
        IColorPalette palette = cache.getPalette();
        // The palette writes its own XML through ColorPaletteImpl; a palette of another
        // implementation would raise ClassCastException.
        if( palette != null)    
        {     
            ((ColorPaletteImpl)palette).writeXml(writer);
        }
        
        // Closes CUSTOM_ELEMENT after the optional FEEDS, PROPERTIES and palette children, which
        // keeps the start and end calls balanced.
        writer.endElement(XmlTags.CUSTOM_ELEMENT);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected List<IFormula> getMeasures(final IDataAxis dataAxis)
    {
        // Returns a new list, which stays empty when the wrapped element has no data spec.
        List<IFormula> formulas = new ArrayList<IFormula>();
        
        //Look for the variables of this datatable and keep only the formulas (not the restrictions)
        int nbAxis        = countAxis();
        IDataSpec spec = getWrapped().getDataSpec();
        if( spec != null)
        {
            List<IDataContext> dataContexts = spec.getDataContextList();
            for( final IDataContext dataContext : dataContexts)
            {
                List<IDataExpression> expressions = null;            
                // if data context is not attached to any data axis, we can add its expressions
                // else data context must be attached to all data axes without specified breaks
                int nbAtachments = dataContext.getAttachmentList().size();
                // Example: with 2 axes, a context attached to 1 axis is skipped, while one with 0
                // or 2 attachments goes on to the break check.
                if( (nbAtachments == 0) || (nbAtachments == nbAxis))
                {
                    expressions = dataContext.getExpressionsList();
                    // check wheter the data context does not belong to specified break
                    for( final IDataContextAttachment dcAttachment : dataContext.getAttachmentList())
                    {
                        // A single attachment with a break or a negative axis index excludes the
                        // whole context.
                        if( dcAttachment.getBreak() != null || dcAttachment.getAxisIndex() < 0)
                        {
                            expressions = null;
                            break;
                        }
                    }
                }
                
                if( expressions != null)
                {
                    for( final IDataExpression expr : expressions)
                    {
                        // Assumes every expression has a "content" property whose value is a
                        // Content; a missing property or another value type would fail here.
                        Content content = (Content) expr.getPropertyByName("content").getValue();
                        if( content.getType() == ContentType.FORMULA )
                        {
                            // The formula is converted to a REBean formula only to test it with
                            // isGoodMeasure; the list receives the ROM formula from the content,
                            // not the converted one.
                            IFormulaExpression fexpr = FormulaUtils.getREBeanFormula(getWrapped().getSession(), content.getExpression());
                            if( isGoodMeasure(fexpr))
                            {
                                formulas.add(content.getExpression());
                            }
                        }
                    }              
                } //Expr != null
            } // for data contexts
        }
        
        return formulas;        
    } //getMeasures

}
