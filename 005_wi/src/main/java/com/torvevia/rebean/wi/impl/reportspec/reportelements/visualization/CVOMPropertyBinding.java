/*
 * Binds one visualization property (an IProperty held by a CVOMPropertyContainer) to the SDK's
 * generic property binding. It reports an SDK type for the property, converts stored engine values
 * and proxies into SDK objects on read, and converts SDK objects back into engine values on write.
 * The SDK type is chosen from the property ID first (margin, border width, formula-capable IDs),
 * then from a non-constant proxy if one is set, then from the definition's declared type. The
 * container and engine property are looked up lazily and cached, and writes and resets flag the
 * visualization cache dirty. Formula values live in data expressions of the report's data spec,
 * linked to the property by a numeric client id held in a FormulaProxy, and length-like numbers
 * are shown as Unit values scaled by 50.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.common.model.props.IPropertyChoice;
import com.torvevia.rebean.common.model.props.parameter.IParameter;
import com.torvevia.rebean.internal.model.props.AbstractPropertyBinding;
import com.torvevia.rebean.internal.model.props.PropertyChoiceImpl;
import com.torvevia.rebean.internal.model.props.parameter.ColorParameterImpl;
import com.torvevia.rebean.internal.model.props.parameter.DoubleParameterImpl;
import com.torvevia.rebean.internal.model.props.parameter.IntegerParameterImpl;
import com.torvevia.rebean.internal.model.props.parameter.StringParameterImpl;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.exception.VisualizationFrameworkExceptions;
import com.torvevia.rebean.wi.impl.model.env.format.formatlib.FormatLibHelper;
import com.torvevia.rebean.wi.impl.model.props.parameter.UnitParameterImpl;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.services.PaletteServiceImpl;
import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.model.engine.format.IFormatNumber;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.BorderSize;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.IFont;
import com.torvevia.rebean.wi.model.reportspec.RGBColor;
import com.torvevia.rebean.wi.model.reportspec.Unit;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.IColorZones;
import com.torvevia.rebean.wi.model.reportspec.visualization.IGradient;
import com.torvevia.rebean.wi.model.reportspec.visualization.IMarkerPalette;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IColorPaletteService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.graphic.Category;
import com.torvevia.visualization.graphic.FormulaProxy;
import com.torvevia.visualization.graphic.GraphicResourceProxy;
import com.torvevia.visualization.graphic.IProperty;
import com.torvevia.visualization.graphic.PropertyDef;
import com.torvevia.visualization.graphic.PropertyDefRestrictions;
import com.torvevia.visualization.graphic.PropertyDefVisibilityType;
import com.torvevia.visualization.graphic.PropertyState;
import com.torvevia.visualization.graphic.VisuBool;
import com.torvevia.visualization.graphic.VisuColor;
import com.torvevia.visualization.graphic.VisuColorType;
import com.torvevia.visualization.graphic.VisuColorZones;
import com.torvevia.visualization.graphic.VisuDouble;
import com.torvevia.visualization.graphic.VisuFont;
import com.torvevia.visualization.graphic.VisuFormat;
import com.torvevia.visualization.graphic.VisuGradient;
import com.torvevia.visualization.graphic.VisuInteger;
import com.torvevia.visualization.graphic.VisuMarkerPalette;
import com.torvevia.visualization.graphic.VisuObject;
import com.torvevia.visualization.graphic.VisuObjectProxy;
import com.torvevia.visualization.graphic.VisuObjectProxyType;
import com.torvevia.visualization.graphic.VisuObjectType;
import com.torvevia.visualization.graphic.VisuRGBA;
import com.torvevia.visualization.graphic.VisuState;
import com.torvevia.visualization.graphic.VisuString;
import com.torvevia.visualization.graphic.VisuTexture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CVOMPropertyBinding
  extends AbstractPropertyBinding
{
  private static final ILogger LOGGER = 
    LoggerFactory.getLogger(CVOMPropertyBinding.class);
  /**
   * A list of property IDs that support formulas (IFormulaExpression)
   */
  private static Set<String> propertiesSupportingFormulas = new HashSet<String>()
    {

      // The set is filled by an instance initializer in an anonymous HashSet subclass, which needs
      // its own serialVersionUID because HashSet is Serializable. Lookups are exact whole-ID
      // matches, so an ID that merely ends with "label" does not count.
      private static final long serialVersionUID = 1L;
      {
        add("label");
        add("label-mode/label");
        add("titlevalue/label");
        add("scalingmode/axismin/value");
        add("scalingmode/axismax/value");
        add("titleTextMode/textValue");
        add("textValue");
        add("footerText");
        add("General/show-total/total-value-label/total-label");
      }
    };
  
  /**
   * Matched with equals in getType, whereas PROPERTY_BORDER_WIDTH is matched with endsWith, so any
   * nested ID ending in "border-width" is treated as a border width.
   */
  private static String PROPERTY_MARGIN = "margin";
  private static String PROPERTY_BORDER_WIDTH = "border-width";
  
  /**
   * Property name written on each formula data expression; it holds the numeric value of the
   * engine object type the expression feeds.
   */
  private static String PROPERTY_VISU_OBJECT_TYPE = "VisuObjectType";

  
  /**
   * Built from the definition's state list by getChoices on first successful call and then reused;
   * stays null when the definition has no states.
   */
  private List<IPropertyChoice> choices = null;
  /**
   * Filled on first use by getContainer and getCVOMProperty and never refreshed afterwards.
   */
  private CVOMPropertyContainer container = null;
  private IProperty cvomproperty = null;
  
  
  public CVOMPropertyBinding(com.torvevia.rebean.common.model.props.IProperty property)
  {
    super(property);
  }

	/**
	 * The order of tests decides the type. An ID of exactly "margin" gives Integer and any ID
	 * ending in "border-width" gives BorderSize, whatever the engine type. Formula-capable IDs
	 * then give IFormulaExpression before the proxy or the declared type is looked at.
	 * Non-constant proxies are classified by proxy kind, and otherwise the definition's
	 * VisuObjectType is mapped.
	 */
	@Override
	public Class<?> getType() {


		String pId = getID();

		if (pId.equals(PROPERTY_MARGIN)) {
			return Integer.class;
		}

		if (pId.endsWith(PROPERTY_BORDER_WIDTH)) {
			return BorderSize.class;
		}

		if (supportFormulaExpression()) {
			return IFormulaExpression.class;
		}

		if (!isProxy()) {
			// Now, using the type of property
			PropertyDef def = getPropertyDef();
			VisuObjectType type = def.getType();
			switch (type) {
			case COLOR:
				return RGBAColor.class;
			case BOOL:
				return Boolean.class;
			case COLORZONES:
				return IColorZones.class;
			case DOUBLE:
				// Must agree with getValue's DOUBLE and INT branches, which return pointToUnit
				// under the same isUnit test.
				if (isUnit(def)) {
					return Unit.class;
				}
				else {
					return Double.class;
				}
			case FONT:
				return IFont.class;
			case FORMAT:
				return IFormatNumber.class;
			case GRADIENT:
				return IGradient.class;
			case INT:
				if (isUnit(def)) {
					return Unit.class;
				}
				else {
					return Integer.class;
				}
			case RGBA:
				return RGBAColor.class;
			case STATE:
				return IPropertyChoice.class;
			case STRING:
				return String.class;
			case TEXTURE:
				// Textures have no SDK counterpart here, so String is reported and the gap is
				// logged at debug level.
				if (LOGGER.isEnabled(Level.DEBUG)) {
					LOGGER.log(Level.DEBUG,
							"Could not find a converter for the given type: "
									+ type.toString()
									+ ". Use String as a placeholder.");
				}
				return String.class;
			case COLORPALETTE:
				return IColorPalette.class;
			case MARKERPALETTE:
				return IMarkerPalette.class;
			default:
				return String.class;
			}
		}

		// Reached only when isProxy is true, so the proxy is non-null and not CONSTANT.
		VisuObjectProxy proxy = getProxy();
		VisuObjectProxyType proxyType = proxy.getProxyType();

		switch (proxyType) {
		case FORMULA:
			return IFormulaExpression.class;
		case RESOURCE:
			GraphicResourceProxy grp = (GraphicResourceProxy) proxy;
			VisuObjectType votype = grp.getObjectType();
			switch (votype) {
			case COLORPALETTE:
				return IColorPalette.class;
			default:
				if (LOGGER.isEnabled(Level.DEBUG)) {
					LOGGER.log(Level.DEBUG,
							"Could not find a converter for the given type: "
									+ votype.toString()
									+ ". Use String as a placeholder.");
				}
				return IColorPalette.class;
			}
		case CUSTOM_VALUE:
			return IColorPalette.class;
		default:
			if (LOGGER.isEnabled(Level.DEBUG)) {
				LOGGER.log(Level.DEBUG,
						"Could not find a converter for the given type: "
								+ proxyType.toString()
								+ ". Use String as a placeholder.");
			}
			return String.class;
		}
	}
	
	/**
	 * A property counts as a length unit only when its DOUBLE or INT restrictions are flagged
	 * isLength and max minus min, truncated to int, exceeds 28. Example: INT restrictions 0..100
	 * with isLength give range 100, so true, while 0..20 gives 20, so false. Any other type keeps
	 * range 0 and returns false.
	 */
	private boolean isUnit(PropertyDef def)
	{
      int range = 0;

      VisuObjectType type = def.getType();

      switch (type)
      {
      case DOUBLE:
        PropertyDefRestrictions.DoubleRestrictions doubleRestrictions = (PropertyDefRestrictions.DoubleRestrictions) def.getRestrictions();

        // Example: min 0.5 and max 40.9 give 40.4, truncated by intValue to 40, which passes the
        // test.
        if (doubleRestrictions.isLength())
        range = Double.valueOf(doubleRestrictions.getMax() - doubleRestrictions.getMin()).intValue();
        
        break;

      case INT:
        PropertyDefRestrictions.IntegerRestrictions intRestrictions = (PropertyDefRestrictions.IntegerRestrictions) def.getRestrictions();
        
        if (intRestrictions.isLength())
        range = intRestrictions.getMax().intValue() - intRestrictions.getMin().intValue();
        
        break;

      default:
        range = 0; 
      }       
      
      if (range > 28)
      return true;
      
      return false;
      
	}

  
	/**
	 * Shared by getType and getValue, so both report formulas for exactly the same IDs.
	 */
	private boolean supportFormulaExpression()
	{
        String pid = getID();
        return propertiesSupportingFormulas.contains(pid);
	}

	/*
	 * Converts a CVOM value or proxy into its SDK counterpart.
	 */
	private Object getValue(VisuObjectProxy obj) {


		// Non-constant branch: the value comes from the property's current proxy. FORMULA proxies
		// become formula expressions, a COLORPALETTE resource becomes the palette service's
		// default palette for the resource ID, and other resources and CUSTOM_VALUE proxies are
		// read through PaletteServiceImpl for this visualization. Any other proxy kind raises
		// AssertException.
		if (!obj.getProxyType().equals(VisuObjectProxyType.CONSTANT)) {

			VisuObjectProxy proxy = getProxy();
			VisuObjectProxyType proxyType = proxy.getProxyType();

			PaletteServiceImpl colorPaletteService;

			switch (proxyType) {
			case FORMULA:
				return getFormula((FormulaProxy) proxy);
			case RESOURCE:
				GraphicResourceProxy grp = (GraphicResourceProxy) proxy;
				VisuObjectType votype = grp.getObjectType();
				switch (votype) {
				case COLORPALETTE:
					// grp.getResourceID() is the ID of the palette
					IColorPaletteService cpService = Core
							.getService(IColorPaletteService.class);
					return cpService.getDefaultPalette(grp.getResourceID());
				default:
					if (LOGGER.isEnabled(Level.DEBUG)) {
						LOGGER.log(Level.DEBUG,
								"Could not find a converter for the given type: "
										+ votype.toString()
										+ ". Use String as a placeholder.");
					}

					colorPaletteService = Core
							.getService(PaletteServiceImpl.class);

					return colorPaletteService.getPalette(getContainer()
							.getVisualization(), getCVOMProperty());
				}

			case CUSTOM_VALUE:
				colorPaletteService = Core
						.getService(PaletteServiceImpl.class);

				return colorPaletteService.getPalette(getContainer()
						.getVisualization(), getCVOMProperty());

			default:
				throw ExceptionBuilder
						.make(AssertException.class);
			}

		}
		// Constant path. Formula-capable IDs are wrapped as constant formulas first, so a plain
		// string or number still reads as IFormulaExpression, matching getType.
		PropertyDef def = getPropertyDef();
		
		// test if the property should support formula expression
		// before looking at the type
		if (supportFormulaExpression()) {
			return getFormula(obj);
		}
		
		VisuObjectType type = def.getType();
		
		switch (type) {
		// Colors unwrap by color kind: transparency yields RGBAColor.TRANSPARENT, gradients
		// convert with the container locale, RGBA content converts directly, and textures log and
		// yield null. Any other kind breaks out of the switch and ends in AssertException.
		case COLOR:
			VisuColor c = (VisuColor) obj;
			VisuColorType ctype = c.getColorType();
			
			if (ctype == VisuColorType.TRANSPARENCY)
				return RGBAColor.TRANSPARENT;
			if (ctype == VisuColorType.GRADIENT) {
				return VizTypeConverter.convert((VisuGradient) (Object) c.getColorContent(), getContainer().getLocale());
			}
			
			if (ctype == VisuColorType.RGBA) 
				return VizTypeConverter.convert((VisuRGBA) (Object) c.getColorContent());
			
			if (ctype == VisuColorType.TEXTURE) {
		    if (LOGGER.isEnabled(Level.INFO)) 
		      LOGGER.log(Level.INFO, "Texture are not currently supported");
		    return null;			}
			break;			
		case BOOL:
			return VizTypeConverter.convert((VisuBool) obj);
		case COLORZONES:
			return VizTypeConverter.convert((VisuColorZones) obj);
		case DOUBLE:
		  Double dvalue = VizTypeConverter.convert((VisuDouble) obj);
		  
		  if (isUnit(def)) 
		    return pointToUnit(dvalue);
		  
			return dvalue;
		case FONT:
			return VizTypeConverter.convert((VisuFont) obj);
    case FORMAT:
       return getFormatNumber((VisuFormat) obj);
		case GRADIENT:
			return VizTypeConverter.convert((VisuGradient) (Object) obj);
		case INT:

		  Integer ivalue = VizTypeConverter.convert((VisuInteger) obj);
		  
      String pId = getID();

      // border widths are stored as 1, 2 and 3
      if (pId.endsWith(PROPERTY_BORDER_WIDTH))
      {
        // Example: a stored 2 returns MEDIUM, while 0 or any value outside 1..3 returns NONE.
        switch (ivalue)
        {
          case 1:
          return BorderSize.THIN;

          case 2:
          return BorderSize.MEDIUM;

          case 3:
          return BorderSize.THICK;

          default:
        }

        return BorderSize.NONE;
      }
 		  
     // Example: a stored 12 points becomes a metric Unit of 600 via pointToUnit.
     if (isUnit(def)) 
       return pointToUnit(ivalue.intValue());
      
      return ivalue;
 		  
			
		case RGBA:
			return VizTypeConverter.convert((VisuRGBA) (Object) obj);
		case STATE:
			// Looks the state ID up among the cached choices; the result may be null when no
			// choice matches.
			return getPropertyChoice((VisuState) obj);
		case STRING:
			return VizTypeConverter.convert((VisuString) obj);
		case TEXTURE:
			return VizTypeConverter.convert((VisuTexture) (Object) obj);
		case COLORPALETTE:
			PaletteServiceImpl colorPaletteService = Core
					.getService(PaletteServiceImpl.class);

			return colorPaletteService.getPalette(getContainer()
					.getVisualization(), getCVOMProperty());
		case MARKERPALETTE:
			return VizTypeConverter.convert((VisuMarkerPalette) obj);
		default:
			if (LOGGER.isEnabled(Level.DEBUG)) {
				LOGGER.log(Level.DEBUG,
						"Could not find a converter for the given type: "
								+ type.toString()
								+ ". Use String as a placeholder.");
			}
			// Types with no converter fall back to the engine value's toString.
			return obj.toString();
		}
		// Reached only by a COLOR whose color kind matched none of the branches above.
		throw ExceptionBuilder.make(AssertException.class);
	}

  /**
   * Works only when the target is a CVOMPropertyContainer, and otherwise raises AssertException.
   * With no proxy or a constant one, the stored property value is converted; a non-constant proxy
   * is converted by its kind instead.
   */
  public Object getValue()
  {
    Object target = getTarget();

    if (target instanceof CVOMPropertyContainer)
    {
      if (!isProxy())
        return getValue(getCVOMProperty().getPropertyValue());

      return getValue(getProxy());
    }
    
    throw ExceptionBuilder.make(AssertException.class);
  }
  
  /**
   * Scans getChoices() in order, comparing each choice ID (cast to String) with the state's ID;
   * the first match wins. When nothing matches, an error is logged and null is returned, which
   * getValue passes on to its caller.
   */
  private IPropertyChoice getPropertyChoice(VisuState state)
  {
    List<?> pchoices = getChoices();
    int size = pchoices.size();
    
    for (int i = 0; i < size ; ++i)
      {
        IPropertyChoice pc = (IPropertyChoice)pchoices.get(i);
        
        if (((String)pc.getID()).equals(state.getId()))
          return pc;
      }

    LOGGER.log(Level.ERROR, "Could not find the corresponding IPropertyChoice" + state.toString());
    return null;
  }

	/**
	 * Dispatches on the runtime class of value, not on getType, and stores the converted engine
	 * object on the cached engine property. A target that is not a CVOMPropertyContainer makes the
	 * call do nothing. VisualizationRuntimeException is rethrown as
	 * VisualizationFrameworkException, and IllegalArgumentException, including
	 * NumberFormatException from parsing a formula client id, is rethrown as the SDK's
	 * IllegalArgumentException.
	 */
	public void setValue(Object value) {
		Object target = getTarget();

		if (target instanceof CVOMPropertyContainer) {
      // Set the cache to tell that we have update the properties
      VisualizationCache vCache = ((XElementCache)CacheHelper.getCache(((CVOMPropertyContainer)target).getVisualization().getWrapped())).getVisualizationCache();
      // The dirty flag is set before any conversion, so it stays set even when a branch below
      // throws or no branch matches.
      vCache.setPropertyDirty();
      try 
      {
			PropertyDef def = getPropertyDef();
			VisuObjectType type = def.getType();
				if(value instanceof RGBAColor){
					RGBAColor sdkvalue =(RGBAColor)value;
					VisuColor vc = VizTypeConverter.convert(sdkvalue);
					getCVOMProperty().setPropertyValue(vc);
				}
				else if(value instanceof RGBColor){
					RGBColor sdkvalue =(RGBColor)value;
					// Only red, green and blue are passed on, through the three-argument VisuRGBA
					// constructor, and the result is wrapped as a VisuColor.
					VisuRGBA rgba = new VisuRGBA(sdkvalue.getRed(),sdkvalue.getGreen(), sdkvalue.getBlue());
					VisuColor vc = new VisuColor(rgba);
					getCVOMProperty().setPropertyValue(vc);
				}
				else if (value instanceof Boolean) {
					getCVOMProperty().setPropertyValue(
							VizTypeConverter.convert((Boolean) value));
				} else if (value instanceof Double) {
					getCVOMProperty().setPropertyValue(
							VizTypeConverter.convert((Double) value));
				} else if (value instanceof Integer) {
					getCVOMProperty().setPropertyValue(
							VizTypeConverter.convert((Integer) value));
				}
				else if (value instanceof Unit)
				{
				  // Example: a Unit of 600 metric becomes 12 points, stored as VisuDouble or
				  // VisuInteger by declared type; integer division drops remainders, so 625 also
				  // gives 12.
				  int ivalue = UnitToPoint((Unit)value);
				  
				  if (type.equals(VisuObjectType.DOUBLE))
				    getCVOMProperty().setPropertyValue(new VisuDouble(ivalue));
				  else
				    getCVOMProperty().setPropertyValue(new VisuInteger(ivalue));
				} 
				else if (value instanceof IFont) {
					getCVOMProperty().setPropertyValue(
							VizTypeConverter.convert((IFont) value));
				} else if (value instanceof IGradient) {
					getCVOMProperty().setPropertyValue(
							VizTypeConverter.convert((IGradient) value));
				} else if (value instanceof String) {

					// For a STATE property a String is taken as the state ID; for any other type
					// it is converted as text.
					if (type == VisuObjectType.STATE) {

						VisuState state = new VisuState(value.toString());
						getCVOMProperty().setPropertyValue(state);

						
					} else
						getCVOMProperty().setPropertyValue(
								VizTypeConverter.convert((String) value));
				} else if (value instanceof IColorPalette) {
					IColorPalette palette = (IColorPalette) value;

					PaletteServiceImpl colorPaletteService = Core
							.getService(PaletteServiceImpl.class);

					colorPaletteService.setPalette(getContainer()
							.getVisualization(), getCVOMProperty(), palette);
				} else if (value instanceof IPropertyChoice) {

					VisuState state = new VisuState(
							(String) ((IPropertyChoice) value).getID());
					getCVOMProperty().setPropertyValue(state);

				} else if (value instanceof IFormulaExpression) {
					// If the property already carries a FORMULA proxy, its formula text is parsed
					// as a client id and that data expression is updated in place. If no
					// expression has that id, the visualization's formula properties are cleaned
					// up and a new link is created below.
					VisuObjectProxy proxy = getCVOMProperty()
							.getPropertyProxy();
					IProperty p = getCVOMProperty();
					IDataExpression dataExpr = null;
					if (proxy != null && proxy.getProxyType().equals(
							VisuObjectProxyType.FORMULA)) {
						FormulaProxy fp = (FormulaProxy) proxy;
						int clientId = Integer.parseInt(fp.getFormula());
						dataExpr = getContainer().getVisualization()
								.getDataExpressionByClientId(clientId);
						if (dataExpr != null) {

              dataExpr.setPropertyByName(PROPERTY_VISU_OBJECT_TYPE, String.valueOf(type.value()));

							FeedHelper.setExpression(dataExpr,
									(IFormulaExpression) value);
						} else {
              // the Formula is pointing to nothing
							VisualizationServiceImpl visualizationService = (VisualizationServiceImpl)Core.getService(IVisualizationService.class);
							visualizationService.cleanUpFormulaProperties(null, getContainer().getVisualization());
						}
					}
		
					// A new link: a fresh client id from the visualization's ID generator goes
					// into a new FormulaProxy on the property. The same id is stored as
					// "client-id" on a data expression added under a new data context keyed by the
					// property UID, so getFormula can find it again.
					if (dataExpr == null) {
						RSVisualization viz = getContainer().getVisualization();
						int clientID = viz.getIDGenerator().getNextId();
						FormulaProxy fp = new FormulaProxy(type, String
								.valueOf(clientID)); 
						p.setPropertyProxy(fp);

						IDataSpec dataSpec = ROMObjectCombinationHelper
								.getDataSpec(viz.getWrapped());
						

						IDataContext ctx = ROMObjectCombinationHelper
								.addDataContext(dataSpec, p.getUid());
						
						dataExpr = ROMObjectCombinationHelper
								.addDataExpression(ctx);
						
						dataExpr.setPropertyByName(
								"client-id", clientID);

						dataExpr.setPropertyByName(PROPERTY_VISU_OBJECT_TYPE, String.valueOf(type.value()));

						FeedHelper.setExpression(dataExpr,(IFormulaExpression) value);
					}

				} else if (value instanceof IColorZones) {

					getCVOMProperty().setPropertyValue(
							VizTypeConverter.convert((IColorZones) value));

				} else if (value instanceof IMarkerPalette) {
					getCVOMProperty().setPropertyValue(
							VizTypeConverter.convert((IMarkerPalette) value));
				} else if (value instanceof IFormatNumber) {
				  getCVOMProperty().setPropertyValue(
				            VizTypeConverter.convert((IFormatNumber) value));
        }
				else if (value instanceof BorderSize)
        {
          // Inverse of the read mapping: THIN 1, MEDIUM 2, THICK 3, and NONE or anything else 0,
          // which reads back as NONE.
          BorderSize size = (BorderSize) value;
          
          int iSize = 0;
          
          switch (size)
          {
            case THIN:
            iSize = 1;
            break;

            case MEDIUM:
            iSize = 2;
            break;

            case THICK:
            iSize = 3;
            break;

            default:
          }
          getCVOMProperty().setPropertyValue(VizTypeConverter.convert(Integer.valueOf(iSize)));
        }
				else if ((value == null) && (type == VisuObjectType.FORMAT))
				{
          // Null is handled only for FORMAT properties, and null for other types stores nothing.
          // This one format property reverts to its definition default. Others get an empty
          // pattern under "BoI18nFormatFactory" with type UNDEFINED, which getFormatNumber reads
          // back as null.
          if (def.getId().equals("DataLabels/showdata/datatype/format_expression"))
            	getCVOMProperty().setPropertyValue(def.getDefaultValue());
          else
          	getCVOMProperty().setPropertyValue(new VisuFormat("", "BoI18nFormatFactory", VisuFormat.Type.UNDEFINED));
        }

			} catch (VisualizationRuntimeException vre) {
				throw ExceptionBuilder.make(
						VisualizationFrameworkExceptions.VisualizationFrameworkException.class, vre);
			}
			catch (IllegalArgumentException iae)
			{
				throw (com.torvevia.sdk.core.exception.common.IllegalArgumentException) 
        ExceptionBuilder.make(com.torvevia.sdk.core.exception.common.IllegalArgumentException.class, iae);
			}
		}

	}

	/**
	 * Passes the definition's default through the same private getValue as current values, so ID
	 * rules, unit scaling and formula wrapping apply equally.
	 */
	public Object getDefaultValue() {
		PropertyDef def = getPropertyDef();

		return getValue(def.getDefaultValue());
	}

	/**
	 * Only the READONLY visibility makes the property read-only; every other visibility returns
	 * false.
	 */
	public boolean isReadOnly() {
		PropertyDef def = getPropertyDef();

		// can rely on the visibility type for the
		// mapping with the visibility Type
		if (def.getVisibility() == PropertyDefVisibilityType.READONLY)
			return true;

		return false;
	}

	/**
	 * Stores the definition's default object directly, without conversion, then flags the
	 * visualization cache dirty as setValue does.
	 */
	public void resetLocalValue() {
		PropertyDef def = getPropertyDef();
		VisuObject df = def.getDefaultValue();

		getCVOMProperty().setPropertyValue(df);
    // Set the cache to tell that we have update the properties
    VisualizationCache vCache = ((XElementCache)CacheHelper.getCache(getContainer().getVisualization().getWrapped())).getVisualizationCache();
    vCache.setPropertyDirty();
	}

	/**
	 * Builds SDK editing limits from the definition's restrictions. Missing restrictions, border
	 * widths, strings without a max length and all other types give null.
	 */
	public IParameter getParameters() {
		PropertyDef def = getPropertyDef();
		VisuObjectType type = def.getType();
		PropertyDefRestrictions<?> rest = def.getRestrictions();

		if (rest == null)
			return null;		
		
		switch (type) {
		case COLOR:
			// Maps allowed color kinds to SDK classes. GRADIENT adds IGradient, RGBA and
			// TRANSPARENCY add RGBAColor at most once, and other kinds add nothing; for example,
			// {RGBA, TRANSPARENCY} gives [RGBAColor].
			PropertyDefRestrictions.ColorRestrictions colorRestrictions = (PropertyDefRestrictions.ColorRestrictions) rest;
			EnumSet<VisuColorType> acceptedColorTypes = colorRestrictions
					.getAllowedTypes();
			List<Class<?>> arr = new ArrayList<Class<?>>();
			for (VisuColorType vct : acceptedColorTypes) {
				switch (vct) {
				case GRADIENT:
					arr.add(IGradient.class);
					break;
				case RGBA:
					if(!arr.contains(RGBAColor.class))
						arr.add(RGBAColor.class);
					break;
				case TRANSPARENCY:
					if(!arr.contains(RGBAColor.class))
						arr.add(RGBAColor.class);
					break;
		
				default:
					break;
				}
			}
			return new ColorParameterImpl(arr);
		case DOUBLE:
			PropertyDefRestrictions.DoubleRestrictions doubleRestrictions = 
				(PropertyDefRestrictions.DoubleRestrictions) rest;
			
	      return getParameter(def, doubleRestrictions);
		case INT:

      
      if (getID().endsWith(PROPERTY_BORDER_WIDTH))
        return null;
        
			PropertyDefRestrictions.IntegerRestrictions intRestrictions = 
				(PropertyDefRestrictions.IntegerRestrictions) rest;
				
      return getParameter(def, intRestrictions);
		case STRING:
			PropertyDefRestrictions.StringRestrictions stringRestrictions = 
				(PropertyDefRestrictions.StringRestrictions) rest;
			if (stringRestrictions.getMaxLength() == null)
				return null;
			return new StringParameterImpl(stringRestrictions.getMaxLength());
		default:
			return null;
		}

	}
 
  /**
   * Missing bounds become Integer.MIN_VALUE and Integer.MAX_VALUE. For unit properties these pass
   * through pointToUnit, so a missing minimum becomes a 0 metric Unit, a missing maximum becomes
   * Integer.MAX_VALUE, and the step is scaled by 50.
   */
  private IParameter getParameter(
    PropertyDef def,
    PropertyDefRestrictions.IntegerRestrictions restrictions)
  {
    if (isUnit(def))
      return new UnitParameterImpl(pointToUnit(restrictions.getMin() != null ? restrictions.getMin().intValue() : Integer.MIN_VALUE), pointToUnit(restrictions.getMax() != null ? restrictions.getMax().intValue() : Integer.MAX_VALUE), pointToUnit(restrictions.getStep()));
     
   
    return new IntegerParameterImpl(restrictions.getMin() != null ? restrictions.getMin().intValue() : Integer.MIN_VALUE, restrictions.getMax() != null ? restrictions.getMax().intValue() : Integer.MAX_VALUE,restrictions.getStep());
  }
  
  /**
   * Double bounds pass through unchanged unless the property is a unit, in which case min, max and
   * step are each scaled; for example, 0 and 72 become 0 and 3600.
   */
  private IParameter getParameter(PropertyDef def, PropertyDefRestrictions.DoubleRestrictions restrictions)
  {
    if (isUnit(def))
      return new UnitParameterImpl(pointToUnit(restrictions.getMin() ), pointToUnit(restrictions.getMax() ), pointToUnit(restrictions.getStep()));
  
    return new DoubleParameterImpl(restrictions.getMin(), restrictions.getMax(), restrictions.getStep());
                                     
  }
  
  /**
   * Multiplies engine points by 50 to get metric units, clamping at both ends: Integer.MAX_VALUE
   * or more gives Integer.MAX_VALUE, and zero or less gives 0. Example: 12 gives 600, and -3 gives
   * 0.
   */
  private Unit pointToUnit(double point)
  {
    if (point >= Integer.MAX_VALUE) // product max
    {
      return new Unit( Integer.MAX_VALUE, Unit.UnitType.metric);
    }
    else if (point <= 0)
    {
      return new Unit( 0, Unit.UnitType.metric);
    }
    else
    {
      return new Unit( point * 50, Unit.UnitType.metric);
      
    }
  }
  
  /**
   * Inverse of pointToUnit using integer division: 600 gives 12 and 49 gives 0.
   */
  private int UnitToPoint(Unit u)
  {
    int val = u.getMetricValue();
    return val != 0 ? val / 50 : 0;
   }

	/**
	 * Takes the locale from the underlying CVOMPropertyImpl, and Check.isInstanceOf rejects any
	 * other property class. A missing locale is logged and the JVM default locale is used.
	 */
	public List<?> getChoices() {

		CVOMPropertyImpl cp = 
		 	Check
				.isInstanceOf(getProperty(), CVOMPropertyImpl.class,"property");

		Locale locale = cp.getLocale();

		if (locale == null) {
			if (LOGGER.isEnabled(Level.ERROR))
				LOGGER.log(Level.ERROR, "CVOM property can't retrieve its locale.");
			locale = Locale.getDefault();
		}
		
		return getChoices(locale);
	}

	/**
	 * Builds choices once and caches them, so the locale of the first call with states fixes the
	 * names and descriptions returned later. With no state list an empty immutable list is
	 * returned and nothing is cached, so the check repeats on each call.
	 */
	public List<? extends Object> getChoices(Locale locale) {

		List<PropertyState> states;

		if (this.choices == null) {
			PropertyDef def = getPropertyDef();
			states = def.getStateList();

			if (states == null)
				return Collections.emptyList();

			else {

				choices = new ArrayList<IPropertyChoice>(states.size());
				for (PropertyState st : states) {
					choices.add((IPropertyChoice) new PropertyChoiceImpl(st
							.getId(), st.getName(locale), st.getDescription(locale)));
				}
			}
		}
		return choices;
	}

	/**
	 * Compares the definition's default object with the stored value through the engine object's
	 * equals; any proxy on the property is not consulted.
	 */
	public boolean isDefault() {
		PropertyDef def = getPropertyDef();
		return (def.getDefaultValue().equals(getCVOMProperty().getPropertyValue()));
	}

	/*
	 * Helpers
	 */
	CVOMPropertyContainer getContainer() {

		// Casts the target on first use and keeps it, so a later change of target is not seen
		// here.
		if (this.container == null)
			this.container = (CVOMPropertyContainer)getTarget();
		return container;
	}

	IProperty getCVOMProperty() {
		// Looks the engine property up on the container by this binding's ID once, then reuses it.
		if (this.cvomproperty == null)
			cvomproperty = getContainer().getProperty(getID());
		return cvomproperty;
	}

	private PropertyDef getPropertyDef() {
		return getCVOMProperty().getPropertyDef();
	}

	/**
	 * A null proxy and a CONSTANT proxy both mean the stored property value is read directly.
	 */
	private boolean isProxy() {
		VisuObjectProxy proxy = getProxy();
		if (proxy != null)
			return ! proxy.getProxyType().equals(VisuObjectProxyType.CONSTANT);
		return false;
	}

	private VisuObjectProxy getProxy() {
		return getCVOMProperty().getPropertyProxy();
	}
	
	/**
	 * The proxy's formula text is the data expression's client id; for example, "17" finds the
	 * expression whose client id is 17. With no feed formula but CONST content, a constant formula
	 * is built from that constant, and other content gives null. A missing expression gives an
	 * empty constant formula, and a target that is not a container gives null.
	 */
	private IFormulaExpression getFormula(FormulaProxy proxy) {
		int dataExpressionId = Integer.parseInt(proxy.getFormula());
		Object target = getTarget();

		if (target instanceof CVOMPropertyContainer) {
			RSVisualization visualization = ((CVOMPropertyContainer) target)
					.getVisualization();

			IDataExpression expr = visualization
					.getDataExpressionByClientId(dataExpressionId);
			IFormulaExpression formula = null;
			if (expr != null) {

				formula = FeedHelper.getExpression(expr);

				if (formula == null) {
					Content content = (Content) expr
							.getPropertyByName("content").getValue();

					if (content.getType() == ContentType.CONST) {
						IFormulaService fs = Core
								.getService(IFormulaService.class);
						formula = fs.createConstantFormula(getContainer()
								.getVisualization().getStructure(), content
								.getConstant());
					}
				}
			} else {
        // the Formula is pointing to nothing
				
				IFormulaService fs = Core
					.getService(IFormulaService.class);
				formula = fs.createConstantFormula(getContainer()
						.getVisualization().getStructure(), "");
			}

			return formula;
		}

		return null;
	}

	/**
	 * Wraps a constant engine value as a constant formula on the visualization structure, after
	 * checking that it is not a FORMULA proxy. Strings use their text and doubles and ints their
	 * String.valueOf form (2 becomes "2"); other types use toString.
	 */
	private IFormulaExpression getFormula(VisuObjectProxy value) {
		Check.isTrue(value.getProxyType() != VisuObjectProxyType.FORMULA, "value");

		IFormulaService fs = Core
				.getService(IFormulaService.class);

		if (value.getObjectType() == VisuObjectType.STRING) {
			return fs.createConstantFormula(getContainer().getVisualization()
					.getStructure(), ((VisuString) value).toString());
		} else if (value.getObjectType() == VisuObjectType.DOUBLE) {
			return fs.createConstantFormula(getContainer().getVisualization()
					.getStructure(), String
					.valueOf(((VisuDouble) value).doubleValue()));
		} else if (value.getObjectType() == VisuObjectType.INT) {
			return fs.createConstantFormula(getContainer().getVisualization()
					.getStructure(), String.valueOf(((VisuInteger) value)
					.intValue()));
		}
		return fs.createConstantFormula(getContainer().getVisualization()
				.getStructure(), value.toString());
	}

	/**
	 * Name and description come from the engine property's category, localized with the given
	 * locale.
	 */
	public String getCategoryName(Locale locale) {
		return getCVOMProperty().getCategory().getName(locale);
	}

	public String getCategoryDescription(Locale locale) {
		return getCVOMProperty().getCategory().getDescription(locale);
	}

	public Category getCategory() {
		return getCVOMProperty().getCategory();
	}

  /**
   * Parses only formats whose factory id is "BoI18nFormatFactory"; any other factory, a null
   * format or an empty pattern gives null. A leading "SER_" is stripped first, so a pattern of
   * only "SER_" also gives null. The remaining tokens are parsed with the container locale.
   */
  private IFormatNumber getFormatNumber(VisuFormat format)
  {
    if (format == null)
      return null;
    
    if (format.getFormatFactoryId().equals("BoI18nFormatFactory"))
    {
      Locale locale = getContainer().getLocale();
      
      String tokens = format.getFormatPattern();

      if (Strings.isEmpty(tokens))
        return null;
      
      if (tokens.startsWith("SER_"))
        tokens = tokens.substring(4);  
      
      if (Strings.isEmpty(tokens))
        return null;

      return FormatLibHelper.getInstance().parseTokens(tokens, locale);
    }
    
    return null;
  }


}
