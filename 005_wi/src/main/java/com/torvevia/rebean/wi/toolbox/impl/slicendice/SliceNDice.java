package com.torvevia.rebean.wi.toolbox.impl.slicendice;

import com.torvevia.rebean.wi.exception.VisualizationFrameworkExceptions;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.FeedHelper;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.HiddenExpression;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization.RSVisualization;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IFilterNode;
import com.torvevia.rebean.wi.model.reportspec.IRSHTable;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.IRSVTable;
import com.torvevia.rebean.wi.model.reportspec.IRSXTable;
import com.torvevia.rebean.wi.model.reportspec.IRanking;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IRSCustomElement;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.services.IFilterService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.rebean.wi.services.IRankingService;
import com.torvevia.rebean.wi.services.IVisualizationService;
import com.torvevia.rebean.wi.services.IVisualizationToolService;
import com.torvevia.rebean.wi.toolbox.impl.utils.ReportBlockHeaderFooterUtils;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDice;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceActionType;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceType;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceZoneType;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  Intermediate slice n dice class managing its zones in a generic way.
 */
public class SliceNDice implements ISliceNDice 
{
    /** Logger */
    private static final ILogger LOGGER = LoggerFactory.getLogger(SliceNDice.class);
    
    private final SliceNDiceActionPlan plan;
    private SliceNDiceType type;
    private final Map<SliceNDiceZoneType, SliceNDiceZone> zones;
   

    //Specific global information
    private IFilterNode filter=null;
    private IRanking ranking=null;
    
    //Different information memorized when going from a simpletable to a chart            
    private boolean hastablehheader = true;
    private boolean hastablehfooter = false;
    private boolean hastablevheader = true;
    private boolean hastablevfooter = false;
    private boolean repeatingvheader = false;
    private boolean repeatinghheader = false;
    private boolean repeatingvfooter = false;
    private boolean repeatinghfooter = false;

    private boolean couldapplyturnto = false;
     
    /**
     * Current visualization type and custom element server information.
     */
    private IVisualizationType vizType;
    private ICustomElementServer serverInfo;
    
    /** The service used to handle visualizations. */
    private static final IVisualizationService vizService =
        Core.getService(IVisualizationService.class);

    /** The service used to get the hidden expressions of visualizations. */
    private static final IVisualizationToolService vizToolService =
        Core.getService(IVisualizationToolService.class);

    /** The service used to handle formulas. */
    private static final IFormulaService formulaService =
        Core.getService(IFormulaService.class);

    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public SliceNDiceActionPlan getPlan() {
        return plan;
    }

    
    /**
     * Package visible constructor.
     * 
     * @param plan The corresponding action plan.
     * @param type The initial type.
     */
    SliceNDice(SliceNDiceActionPlan plan, SliceNDiceType type) {
        Check.isNotNull(plan, "plan");
        Check.isNotNull(type, "type");

        this.plan = plan;
        zones = new LinkedHashMap<SliceNDiceZoneType, SliceNDiceZone>();

        // get a clone of the filter
        IFilterNode node = plan.getBlock() != null ? Core
            .getService(IFilterService.class).getFilter(plan.getBlock())
            : null;

        // Stored as a clone of the block's filter. It is null when the plan has no block or the
        // block has no filter.
        this.filter = node != null ? (IFilterNode) node.clone() : null;
        
        //get a clone of the associated ranking
        this.ranking = ((IRanking)(plan.getBlock() != null ? Core
            .getService(IRankingService.class).getRanking(plan.getBlock())
            : null));
        // The ranking is likewise replaced by its clone, or stays null.
        this.ranking = (IRanking) ((this.ranking) != null ? this.ranking.clone() : null);
        
        //use to store the different kind of header and footer for a table
        switch (type) {
	        // A vertical table has only a vertical header and footer, so the horizontal flags are
	        // forced off. HTABLE mirrors this on the other axis.
	        case VTABLE:
	            this.hastablevheader = ReportBlockHeaderFooterUtils.isTableHeaderVisible((IRSVTable) plan.getBlock());
	            this.hastablevfooter = ReportBlockHeaderFooterUtils.isTableFooterVisible((IRSVTable) plan.getBlock());
	            this.hastablehheader = false;
	            this.repeatingvheader = ReportBlockHeaderFooterUtils.isTableHeaderRepeating((IRSVTable) plan.getBlock());
	            this.repeatinghheader = false;
	            this.repeatingvfooter = ReportBlockHeaderFooterUtils.isTableFooterRepeating((IRSVTable) plan.getBlock());
	            this.repeatinghfooter = false;
	            break;
	        case HTABLE:
	            this.hastablehheader = ReportBlockHeaderFooterUtils.isTableHeaderVisible((IRSHTable) plan.getBlock());
	            this.hastablehfooter = ReportBlockHeaderFooterUtils.isTableFooterVisible((IRSHTable) plan.getBlock());
	            this.hastablevheader = false;
	            this.repeatingvheader = false;
	            this.repeatinghheader = ReportBlockHeaderFooterUtils.isTableHeaderRepeating((IRSHTable) plan.getBlock());
	            this.repeatingvfooter = false;
	            this.repeatinghfooter = ReportBlockHeaderFooterUtils.isTableFooterRepeating((IRSHTable) plan.getBlock());
	            break;
	        case XTABLE:
	            // The boolean selects the axis: false is stored in the vertical fields, true in
	            // the horizontal ones. The getters below use the same convention.
	            this.hastablevheader = ReportBlockHeaderFooterUtils.isTableHeaderVisible((IRSXTable) plan.getBlock(), false);
	            this.hastablehheader = ReportBlockHeaderFooterUtils.isTableHeaderVisible((IRSXTable) plan.getBlock(), true);
	            this.hastablevfooter = ReportBlockHeaderFooterUtils.isTableFooterVisible((IRSXTable) plan.getBlock(), false);
	            this.hastablehfooter = ReportBlockHeaderFooterUtils.isTableFooterVisible((IRSXTable) plan.getBlock(), true);
	            this.repeatingvheader = ReportBlockHeaderFooterUtils.isTableHeaderRepeating((IRSXTable) plan.getBlock(), false);
	            this.repeatinghheader = ReportBlockHeaderFooterUtils.isTableHeaderRepeating((IRSXTable) plan.getBlock(), true);
	            this.repeatingvfooter = ReportBlockHeaderFooterUtils.isTableFooterRepeating((IRSXTable) plan.getBlock(), false);
	            this.repeatinghfooter = ReportBlockHeaderFooterUtils.isTableFooterRepeating((IRSXTable) plan.getBlock(), true);
	            break;
	        // Types not listed keep the field defaults: both headers visible, no footers, nothing
	        // repeating.
	        default:
	        	break;
        }
        
        // this.type is still null here, so the quick equality check in actionSwitchType never
        // skips, and the zones for the initial type are always activated. Unlike switchType,
        // nothing is registered in the plan.
        this.actionSwitchType(type);
    }

    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Set<SliceNDiceZoneType> getZoneTypes() {
        // Returns a new set holding only active zones, in zone insertion order. Changing the set
        // does not change the zones.
        Set<SliceNDiceZoneType> types = new LinkedHashSet<SliceNDiceZoneType>();

        for (Map.Entry<SliceNDiceZoneType, SliceNDiceZone> entry : this.zones
            .entrySet()) {
            if (entry.getValue().isActive()) {
                types.add(entry.getKey());
            }
        }

        return types;
    }

   
    /**
     * {@inheritDoc}
     */
    @Override
    public SliceNDiceZone getZone(SliceNDiceZoneType zonetype) {
        // Inactive zones are hidden: the result is null for them, as for zone types never created.
        SliceNDiceZone zone = this.zones.get(zonetype);

        if ((zone != null) && zone.isActive()) {
            return zone;
        }

        return null;

    }
    

    /**
     * Internal method to get a zone whether it is active or not.
     * 
     * @param zonetype The type of zone we want.
     * @return The zone.
     */

    SliceNDiceZone internalGetZone(SliceNDiceZoneType zonetype) {
        // A missing zone is created and stored, so later calls return the same object.
        SliceNDiceZone zone = this.zones.get(zonetype);

        if (zone != null) {
            return zone;
        }

        // Create a de-novo zone.
        zone = new SliceNDiceZone(this.plan, zonetype);
        this.zones.put(zonetype, zone);

        return zone;
    }

   
    /**
     * {@inheritDoc}
     */
    @Override
    public SliceNDiceType getType() {
        return this.type;
    }

    /**
     * Gets the report structure of the action plan.
     * 
     * @return the report structure
     */
    public IRSReportStructure getStructure() {
        return this.plan.getStructure();
    }

   
    /**
     * Mutate the type and adjust all the zones. Advanced mode - do not use
     * unless you know what you are doing.
     * 
     * @param t The desired type.
     */
    private void switchType(SliceNDiceType t) {
        SliceNDiceType oldtype = this.type;
        SliceNDiceType newtype = t;

        // The zones are switched first, so if that throws, no action is registered. The old type
        // is read before the call because actionSwitchType overwrites it.
        this.actionSwitchType(t);
        SliceNDiceAction action = new SliceNDiceAction(
            SliceNDiceActionType.SND_SWITCHTYPE, newtype, oldtype);
        this.plan.registerAction(action);
    }

   
    /**
     * The non-registered action version of switchType(). This can be called
     * redundantly (quickly short circuiting if there is nothing to do).
     * 
     * @param t The desired type.
     */
    void actionSwitchType(SliceNDiceType t) {

        // very quick check to see if there is anything to do.
        if (this.type == t) {
            return;
        }

        // make sure we don't have any elements around
        if (this.zones != null) {
            // Every zone, active or not, must be empty. All zones are checked before any is
            // deactivated, so this exception leaves them untouched.
            for (Map.Entry<SliceNDiceZoneType, SliceNDiceZone> entry : this.zones
                .entrySet()) {
                if (!entry.getValue().isEmpty()) {
                    throw new UnsupportedOperationException(
                        "Can't set Slice & Dice new type when there is still elements in zones.");
                }
            }
            for (Map.Entry<SliceNDiceZoneType, SliceNDiceZone> entry : this.zones
                .entrySet()) {
                // Zones are only deactivated, never removed, so internalGetZone returns the same
                // zone object if a later type activates that zone type again.
                entry.getValue().setActive(false);
            }
        }

        switch (t) {
        case VTABLE:
            this.internalGetZone(SliceNDiceZoneType.HORIZONTAL).setActive(true);
            break;
        case HTABLE:
            this.internalGetZone(SliceNDiceZoneType.VERTICAL).setActive(true);
            break;
        case XTABLE:
            this.internalGetZone(SliceNDiceZoneType.HORIZONTAL).setActive(true);
            this.internalGetZone(SliceNDiceZoneType.VERTICAL).setActive(true);
            this.internalGetZone(SliceNDiceZoneType.BODY).setActive(true);
            break;
        case FORM:
            this.internalGetZone(SliceNDiceZoneType.VERTICAL).setActive(true);
            break;
        // These types activate no zone here. Their feed-based zones are created and activated by
        // setType after the switch.
        case CUSTOM_ELEMENT:    
        case VISUALIZATION:
            break;
        default:
            throw new UnsupportedOperationException();
        }

        this.type = t;
    }

    
    /**
     * Utility method used by the SliceNDiceManager to specify if we should turn
     * the SND to the curent selected viz/ce type.
     * 
     * @param c The boolean.
     */
    void setCouldTurnTo(boolean c) {
    	this.couldapplyturnto = c;
    }

   
    /**
     * Gives information about whether we could turn the SND to the currently
     * selected viz/ce type.
     */
    boolean couldTurnTo() {
    	return this.couldapplyturnto;
    }

    
    /**
     * Set this Slice N Dice to a new type.
     * 
     * @param context The context
     * @param newType The wanted type
     */
    public void setType(IContext context, SliceNDiceType newType) {
        SliceNDiceType oldtype = this.type;
        // Only this overload skips an unchanged type. The other overloads always rebuild, which is
        // what lets a visualization be turned into another visualization type.
        if (oldtype == newType) {
        	return;
        }
        this.setType(context, newType, null, null);

    }
    
    
    /**
     * Set this Slice N Dice to a new visualization type.
     * 
     * @param context The context
     * @param newType The wanted type
     * @param visualizationType The wanted visualization type
     */
    public void setType(IContext context, SliceNDiceType newType, IVisualizationType visualizationType) {
    	this.setType(context, newType, null, visualizationType);
    }
    

    /**
     * Set this Slice N Dice to a new visualization type.
     * 
     * @param context The context
     * @param newType The wanted type
     * @param customElementServer The custom element server, only for a custom element type
     * @param visualizationType The wanted visualization type
     */
    public void setType(IContext context, SliceNDiceType newType, ICustomElementServer customElementServer, IVisualizationType visualizationType) {
        SliceNDiceType oldtype = this.type;

        // check newType
        boolean checknewtype = false;
    	// A null newType matches no constant and is rejected here. A server is required for
    	// CUSTOM_ELEMENT and refused for every other type.
    	for (SliceNDiceType knowntype : SliceNDiceType.values()) {
    		// one of the type in SND has been recognised
    		if (newType == knowntype) {
    		    checknewtype = true;
    		    break;
    		}
    	}
   	    if (newType == SliceNDiceType.CUSTOM_ELEMENT && customElementServer == null) {
   	    	checknewtype = false;
   	    }
   	    if (customElementServer != null && newType != SliceNDiceType.CUSTOM_ELEMENT) {
   	    	checknewtype = false;
   	    }
       	if (!checknewtype) {
       		throw new UnsupportedOperationException();
    	}

    	// store hasheader/hasfooter booleans to convert them if necessary
        this.turnHeaderFooterBoolean(oldtype, newType);           
        
        // prepare sndZoneDispatcher
		SliceNDiceZoneDispatcher dispatcher = new SliceNDiceZoneDispatcher(this);
		
        // Old zones must be emptied before switchType, because actionSwitchType throws while any
        // zone holds elements. Chart and custom element zones are per feed, so they are removed
        // outright instead of cleared. Keep the dispatcher creation above this point: the zones
        // are empty afterwards, and the branches below refill them through the dispatcher.
        switch (oldtype) {
        case VTABLE:
        	this.getZone(SliceNDiceZoneType.HORIZONTAL).clear();
            break;
        case HTABLE:
        case FORM:
        	this.getZone(SliceNDiceZoneType.VERTICAL).clear();
            break;
        case XTABLE:
        	this.getZone(SliceNDiceZoneType.HORIZONTAL).clear();
            this.getZone(SliceNDiceZoneType.VERTICAL).clear();
            this.getZone(SliceNDiceZoneType.BODY).clear();
            break;
        case CUSTOM_ELEMENT:
        case VISUALIZATION:
        	// remove all zones 
            this.zones.clear();
            break;
        default:
            throw new UnsupportedOperationException();
        } 

        
        // change the internal state
        switchType(newType);

        // we recreate, if applicable, the zones.
        switch (newType) {
		case VTABLE:
			{
				if (oldtype != SliceNDiceType.VISUALIZATION && oldtype != SliceNDiceType.CUSTOM_ELEMENT) {
					// simpleToSimple
					dispatcher.toVTable();
				} else {
					dispatcher.fromVisualizationToSimpleTable(SliceNDiceZoneType.HORIZONTAL);
				}
		        // set all zones and elements
		        this.setNewElementsInTableZones(dispatcher);
		        break;
			}
			
		case HTABLE:
		    {
		    	if (oldtype != SliceNDiceType.VISUALIZATION && oldtype != SliceNDiceType.CUSTOM_ELEMENT) {
		    		// simpleToSimple
		    		dispatcher.toHTable();
		    	} else {
		    		dispatcher.fromVisualizationToSimpleTable(SliceNDiceZoneType.VERTICAL);
		    	}
		    	// set all zones and elements
		    	this.setNewElementsInTableZones(dispatcher);
	    		break;
		    }
		    
		case XTABLE:
		    {
		        // getVisualizationType and getCustomElementServer still return the old chart's
		        // values here. vizType and serverInfo are replaced only when the new type is a
		        // chart or a custom element.
		        if (oldtype == SliceNDiceType.VISUALIZATION) {
		        	// visuToSimple
		        	dispatcher.prepareVisuToXTable(context, this.getVisualizationType());  		
		        } else if (oldtype == SliceNDiceType.CUSTOM_ELEMENT) {
		            dispatcher.prepareCustomElementToXTable(context, this.getCustomElementServer(), this.getVisualizationType());           
		        } else {
		        	// simpleToSimple
		        	dispatcher.toXTable();
		        }
	    		// set all zones and elements
		        this.setNewElementsInTableZones(dispatcher);
		        break;
		    }
		    
		case FORM:
			{
				if (oldtype != SliceNDiceType.VISUALIZATION && oldtype != SliceNDiceType.CUSTOM_ELEMENT) {
					// simpleToSimple
					dispatcher.toForm();
				} else {
					dispatcher.fromVisualizationToSimpleTable(SliceNDiceZoneType.VERTICAL);
				}
				// set all zones and elements
				this.setNewElementsInTableZones(dispatcher);
				break;
			}
			
		case CUSTOM_ELEMENT:
			// vizType and serverInfo are set only after the zones have been filled.
			this.setNewElementsInCustomElementZones(context, dispatcher, customElementServer, visualizationType);
			//set server and visualization information
			this.vizType = visualizationType;
			this.serverInfo = customElementServer;
			break;
			
		case VISUALIZATION:
			{
				IRSVisualization visualization = null;
				// Chart to chart returns early. All zones were already removed above, and
				// turnChartToChart creates and fills the new feed zones itself.
				if (oldtype == SliceNDiceType.VISUALIZATION) {
					// chartToChart
					// no need to create a Visualization if we are already dealing with one
					visualization = this.turnChartToChart(context, this.getStructure(), this.getVisualizationType(), visualizationType, dispatcher);
					//set visualization type information
		        	if (visualizationType == null) {
		        		// With no requested type, the type is read back from the turned
		        		// visualization.
		        		this.vizType = vizService.getVisualizationType(context, visualization);
		        	} else {
		        		this.vizType = visualizationType;
		        	}
		        	// nullify visualization for memory
		        	visualization = null;
		        	return;
				} else if (oldtype == SliceNDiceType.CUSTOM_ELEMENT) {
					// CEtoChart
					// turnCustomElementToChart sets the visualization type information itself.
					this.turnCustomElementToChart(context, this.getStructure(), visualizationType, dispatcher);
					return;
				} else {
					// tableToChart
					visualization = dispatcher.prepareTableToVisu(context, visualizationType);
					// Drops the inactive table zones left in the map by the switch, so that only
					// the feed zones built next remain.
					this.clearZones();
					this.setNewElementsInVisuZones(context, visualization, dispatcher);
				}
				
				// set visualization type information
		        if (visualizationType == null) {
		        	this.vizType = vizService.getVisualizationType(context, visualization);
		        } else {
		        	this.vizType = visualizationType;
		        }
		        
		        //nullify visualization for memory
		        visualization = null;
		        break;
			}
		default:
		    throw new UnsupportedOperationException();
		}
    }

    
    /**
     * The method use to convert a Custom Element to a Chart. The SND will be plugged into an new Visualization which is not yet configured.
     * 
     * @param context the current Beans context
     * @param structure the current structure
     * @param visualizationType the visualization type to associate with this Slice N Dice
     * @param dispatcher the SliceNDiceZoneDispatcher used for this SND
     */
    private void turnCustomElementToChart(IContext context, IRSReportStructure structure, IVisualizationType visualizationType, SliceNDiceZoneDispatcher dispatcher) {            
        // create visualization
        IRSVisualization visualization = Core.create(IRSVisualization.class, structure);
        // turn visualization to visualizationType
        vizService.turnTo(context, visualizationType, visualization);       
        // set visualization type information, read back from the visualization when none was requested
        this.vizType = (visualizationType == null) ? vizService.getVisualizationType(context, visualization) : visualizationType;
        // get created viz feeds
        List<IFeed> feeds = vizService.getFeeds(context, visualization);
        // creates ordered feed list (mandatory feeds first)
        List<IFeed> orderedFeeds = new ArrayList<IFeed>(feeds.size());      
        // Every feed gets an active zone first. orderedFeeds then lists mandatory feeds before
        // optional ones, each group in the order the service returned.
        for (IFeed feed : feeds) {
        	// create a SND zone for each feed
        	SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
            sndz.setActive(true);

            if (feed.isOptional() == false) {
            	orderedFeeds.add(feed);
            }
        }
        for (IFeed feed : feeds) {
            if (feed.isOptional() == true) {
                orderedFeeds.add(feed);
            }
        }
        // get structure elements
        Map<SliceNDiceZoneType, List<ISliceNDiceElement>> sourceElements = dispatcher.getSourceElements();
        List<ISliceNDiceElement> dimensionElements = new ArrayList<ISliceNDiceElement>();
        List<ISliceNDiceElement> measureElements = new ArrayList<ISliceNDiceElement>();
        // separate dimension and measure elements (we will inject each category in the associate feed)
        for (SliceNDiceZoneType z : sourceElements.keySet()) {
            List<ISliceNDiceElement> zoneElements = sourceElements.get(z);
            for (ISliceNDiceElement element : zoneElements) {
                // place element in associated list 
            	if (element.getExpression().getQualification() == ExpressionQualification.MEASURE) {
                    measureElements.add(element);
                } else {
                    dimensionElements.add(element);
                }
            }
        }
        for (ISliceNDiceElement dimension : dimensionElements) {
            boolean added = false;
            // test mandatory feed
        	// we add element to  the first compatible mandatory feed
            for (IFeed feed : orderedFeeds) {
                SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
                List<IFormulaExpression> expressions = feed.getExpressions();
                if (!feed.isOptional() 
                        && (feed.getExpressionQualification() == ExpressionQualification.DIMENSION)
                        && (feed.getMinExpressions() > expressions.size()) 
                        && (feed.getMaxExpressions() > expressions.size())) {
                    sndz.getElements().add(dimension);
                    added = true;
                    break; 
                }
            }
            // well look for now at the optional feed  
            if (!added) {
            	// Second pass: any optional dimension feed that is still below its maximum.
            	optional: for (IFeed feed : orderedFeeds) {
            		SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
            		// allow one more value
            		if (feed.isOptional() && (feed.getExpressionQualification() == ExpressionQualification.DIMENSION)
	                        && (feed.getMaxExpressions() > feed.getExpressions().size())) {
	                    sndz.getElements().add(dimension);
	                    added = true;
	                    break optional; 
	                }
            	}
            }
            // finally well take the first one we find
            if (!added) {
                // Last pass: any dimension feed with room, mandatory ones first. An element that
                // no pass accepts ends up in no zone.
                for (IFeed feed : orderedFeeds) {
                    SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
                    if ((feed.getExpressionQualification() == ExpressionQualification.DIMENSION)
                            && (feed.getMaxExpressions() > feed.getExpressions().size())) {
                        sndz.getElements().add(dimension);
                        added = true;
                        break; 
                    }
                }
            }
        }
        for (ISliceNDiceElement measure : measureElements) {
            boolean added = false;
            // we look on the mandatory feeds first
            for (IFeed feed : orderedFeeds) {
                SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
                List<IFormulaExpression> expressions = feed.getExpressions();
                if (!feed.isOptional() 
                        && (feed.getExpressionQualification() == ExpressionQualification.MEASURE)
                        && (feed.getMinExpressions() > expressions.size()) 
                        && (feed.getMaxExpressions() > expressions.size())) {
                    sndz.getElements().add(measure);
                    added = true;
                    break; 
                }
            }
            // well look for now at the optional feed  
            if (!added) {
            	optional: for (IFeed feed : orderedFeeds) {
            		SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
            		// allow one more value
            		if (feed.isOptional() && (feed.getExpressionQualification() == ExpressionQualification.MEASURE)
	                        && (feed.getMaxExpressions() > feed.getExpressions().size())) {
	                    sndz.getElements().add(measure);
	                    added = true;
	                    break optional; 
	                }
            	}
            }
            // finally well take the first one we find
            if (!added) {
	            for (IFeed feed : orderedFeeds) {
                    SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
                    if ((feed.getExpressionQualification() == ExpressionQualification.MEASURE)
                            && (feed.getMaxExpressions() > feed.getExpressions().size())) {
                        sndz.getElements().add(measure);
                        added = true;
                        break; 
                    }
                }
            }
        }
    }

    
    /**
     * Method used when widening or reducing the table size, too keep feature of the original table.
     * 
     * @param fromtype the type of the previous table
     * @param totype the type of the new table
     */
    private void turnHeaderFooterBoolean(SliceNDiceType fromtype, SliceNDiceType totype) {

    	// Only a VTABLE to HTABLE switch, or the reverse, moves the header and footer flags to the
    	// other axis. Every other switch keeps all flags as they are.
    	if ((fromtype == SliceNDiceType.VTABLE) && (totype == SliceNDiceType.HTABLE)) {               
    		this.hastablehheader = this.hastablevheader;
    		this.hastablehfooter = this.hastablevfooter;
    		this.hastablevheader = false;
    		this.hastablevfooter = false;
    		this.repeatinghheader = this.repeatingvheader;
    		this.repeatinghfooter = this.repeatingvfooter;
    		this.repeatingvheader = false;
    		this.repeatingvfooter = false;
    	}    
    	if ((fromtype == SliceNDiceType.HTABLE) && (totype == SliceNDiceType.VTABLE)) {
    		this.hastablevheader = this.hastablehheader;
    		this.hastablevfooter = this.hastablehfooter;
    		this.hastablehheader = false;
    		this.hastablehfooter = false;
    		this.repeatingvheader = this.repeatinghheader;
    		this.repeatingvfooter = this.repeatinghfooter;
    		this.repeatinghheader = false;
    		this.repeatinghfooter = false; 
    	}	
    }

      
    private void clearZones() {
        this.zones.clear();
    }
    
    
    /**
     * Used by the method {@link #setType}. 
     * When the new type is a table, we need to transfer all the zones and elements prepared by the
     * dispatcher to the new zones of this SND.
     * 
     * @param dispatcher the SliceNDiceZoneDispatcher holding the target zones
     */
    private void setNewElementsInTableZones(SliceNDiceZoneDispatcher dispatcher) {
     	// Zones targeted by the dispatcher are fetched or created by type. Sorts, breaks and
     	// calculations are appended to whatever the zone already holds.
     	for (Map.Entry<SliceNDiceZoneType, SliceNDiceZoneDispatcher.TempSliceNDiceZone> entry: dispatcher.getTargetZones().entrySet()) {
    		SliceNDiceZone zone = internalGetZone(entry.getKey());
    		SliceNDiceZoneDispatcher.TempSliceNDiceZone temp = entry.getValue();
    		zone.addAll(temp.getSndElements());
    		if (!temp.getSorts().isEmpty()) {
                zone.internalGetSorts().addAll(temp.getSorts());
            }
    		if (!temp.getBreaks().isEmpty()) {
    			zone.internalGetBreaks().addAll(temp.getBreaks());
    		}
    		if (!temp.getCalculations().isEmpty()) {
    			zone.internalGetCalculations().addAll(temp.getCalculations());
    		}
     	}
    }
    
    
    /**
     * Used by the method {@link #setType}. 
     * When turning a table into a visualization, we need to transfer all the elements to the
     * zones matching the feeds of the associated visualization.
     * 
     * @param context the current context
     * @param visualization the visualization whose feeds give the zones
     * @param dispatcher the SliceNDiceZoneDispatcher used for this SND
     */
    private void setNewElementsInVisuZones(IContext context, IRSVisualization visualization, SliceNDiceZoneDispatcher dispatcher) {
       	List<IFeed> feeds = vizService.getFeeds(context, visualization);
        for (IFeed feed : feeds) {
            SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
            sndz.setActive(true);
            // Inject feed element in SND zone element
            List<IFormulaExpression> feedExpressions = feed.getExpressions();
            // Elements and sorts are chosen by the feed's own expressions.
            sndz.addAll(dispatcher.getSliceNDiceElements(feedExpressions));
            sndz.getSortElements().addAll(dispatcher.getSortElements(feedExpressions));
        }
        // Get the hidden axis information (e.g. measure names) and store it in the matching zone.
        List<HiddenExpression> hiddens = vizToolService.getHiddenExpressions(context, visualization);
        for (HiddenExpression he : hiddens) {
            String feedId = FeedHelper.getInstance().getFeedPerAxisIndex(context, visualization, he);
            // A hidden expression whose axis maps to no feed throws NoAxisForFeedException after
            // the feed zones above were already filled. One whose feed ID matches no zone is
            // silently dropped.
            if (feedId != null) {
            	// Retrieve corresponding zone
            	for (Map.Entry<SliceNDiceZoneType, SliceNDiceZone> entry : this.zones.entrySet()) {
            		if (entry.getKey().getID().equals(feedId)) {
            			// update content of the zone
            			entry.getValue().getElements().add(dispatcher.getSliceNDiceElement(he.expression, dispatcher.getSourceElements()));
            			break;
            		}
            	}
            } else {
                throw ExceptionBuilder.make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
            }
        }
    }

    
    /**
     * Used by the method {@link #setType}. 
     * When turning into a custom element, we need to transfer all the elements to the
     * zones matching the feeds of the associated custom element.
     * 
     * @param context the current context
     * @param dispatcher the SliceNDiceZoneDispatcher used for this SND
     * @param server the custom element server
     * @param visualizationType the wanted visualization type
     */
    private void setNewElementsInCustomElementZones(IContext context, SliceNDiceZoneDispatcher dispatcher, ICustomElementServer server, IVisualizationType visualizationType) {
       	IRSCustomElement customElement = vizService.createCustomElement(context, this.getStructure(), server, visualizationType);
       	
       	// first dimension and measure zones
        SliceNDiceZone dimensionalFeed = null;
        SliceNDiceZone measureFeed = null;
        
        // fill all zones with corresponding feed
        List<IFeed> feeds = vizService.getFeeds(context, customElement);
        List<ISliceNDiceElement> addedElements = new ArrayList<ISliceNDiceElement>();
        // Elements are kept per feed only when the previous type was also a custom element,
        // matched by zone type. They are recorded so that the distribution below does not add them
        // a second time.
        if (dispatcher.getFromType() == SliceNDiceType.CUSTOM_ELEMENT) {
        	// In this case that means that we already have a custom element
        	// whose zones already store elements that we want to keep
        	Map<SliceNDiceZoneType, SliceNDiceZoneDispatcher.TempSliceNDiceZone> sourceZones = dispatcher.getSourceZones();
        	for (IFeed feed : feeds) {
        		SliceNDiceZoneType zoneType = new SliceNDiceZoneType((String) feed.getID(), feed.getName());

        		SliceNDiceZone sndz = this.internalGetZone(zoneType);
                sndz.setActive(true);
                
                // check if we already have stored formula for this feeds
                if (sourceZones.containsKey(zoneType)) {
                	SliceNDiceZoneDispatcher.TempSliceNDiceZone sliceNDiceZone = sourceZones.get(zoneType);
                	sndz.addAll(sliceNDiceZone.getSndElements());
                	addedElements.addAll(sliceNDiceZone.getSndElements());
                }
            }
        }
        // find the first dimension and measure zones, mandatory feeds first
        List<IFeed> orderedFeeds = this.getOrderedFeed(feeds);
        for (IFeed feed : orderedFeeds) {
            SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
            sndz.setActive(true);
            
            // Takes the first dimension feed and the first measure feed in mandatory-first order.
            // A feed taken as the dimension zone is not also considered for measures.
            if (dimensionalFeed == null
                    && feed.getExpressionQualification() == ExpressionQualification.DIMENSION) {
            	dimensionalFeed = sndz;
            } else if (measureFeed == null
                    && feed.getExpressionQualification() == ExpressionQualification.MEASURE) {
                measureFeed = sndz;
            }
        }
    	Map<SliceNDiceZoneType, List<ISliceNDiceElement>> sourceElements = dispatcher.getSourceElements();
        for (SliceNDiceZoneType zoneType : sourceElements.keySet()) {
        	List<ISliceNDiceElement> elements = sourceElements.get(zoneType);
        	// Inject feed element in SND zone elements
            for (ISliceNDiceElement element : elements) {
            	if (!addedElements.contains(element)) {
	            	if (element.getExpression().getQualification() == ExpressionQualification.MEASURE) {
	                    // With no feed of the matching qualification, the element is dropped.
	                    if (measureFeed != null) {
	                        measureFeed.getElements().add(element);
	                    }
	                } else {                
	                    if (dimensionalFeed != null) {
	                        dimensionalFeed.getElements().add(element);
	                    }           
	                }
            	}
            }
        }
        // Sorts are looked up from each zone's final contents. Zones left empty get no sorts.
        for (IFeed feed : orderedFeeds) {
            List<IFormulaExpression> feedExpressions = new ArrayList<IFormulaExpression>();
            SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
            for (ISliceNDiceElement element : sndz.getElements()) {
            	feedExpressions.add(element.getExpression());
            }
            if (feedExpressions.size() > 0) {
                sndz.getSortElements().addAll(dispatcher.getSortElements(feedExpressions));
            }
        } 
    }

    
    /**
     * This method order a list of feed giving priority to mandatory feeds.
     * @param feeds a list of optionals and mandatories feeds
     * @return an ordered list of feeds
     */
    private List<IFeed> getOrderedFeed(List<IFeed> feeds) {
        // This is a stable partition: mandatory feeds first, then optional ones, each group in
        // input order. Example: [A optional, B mandatory, C optional] gives [B, A, C]. The second
        // loop is skipped when every feed is mandatory.
        List<IFeed> orderedFeeds = new ArrayList<IFeed>(feeds.size());
        for (IFeed feed : feeds) {
            if (feed.isOptional() == false) {
                orderedFeeds.add(feed);
            }
        }
        if (orderedFeeds.size() != feeds.size()) {
	        for (IFeed feed : feeds) {
	            if (feed.isOptional() == true) {
	                orderedFeeds.add(feed);
	            }
	        }
        }
        return orderedFeeds;
    }
    
    
    /**
     * The method use to convert a Chart to another by not loosing feeds information.
     * 
     * @param context the current Beans context
     * @param structure the current structure
     * @param srcType the old vizualization type
     * @param destType the new vizualization type
     * @param dispatcher the SliceNDiceZoneDispatcher used for this SND
     * @return the newly created Visualisation, filled with dataContainers
     */
    private IRSVisualization turnChartToChart(IContext context, IRSReportStructure structure, IVisualizationType srcType, IVisualizationType destType, SliceNDiceZoneDispatcher dispatcher) {
        // get source elements from snd
        Map<SliceNDiceZoneType, List<ISliceNDiceElement>> sourceElements = dispatcher.getSourceElements();
        // create source wrs visualization containing all dimension and measure
        IRSVisualization source = SliceNDiceCreator.createVisualization(context, structure, srcType, dispatcher.getSourceElements());
        // This is the same object as source, so the container lookups made after turnTo below read
        // the new type's feed layout, not the old one.
        RSVisualization vizsrc = (RSVisualization) source;
        
        Map<Integer, ISliceNDiceElement> mapSourceElements = new LinkedHashMap<Integer, ISliceNDiceElement>();
        for (SliceNDiceZoneType zoneType : sourceElements.keySet()) {
        	List<ISliceNDiceElement> elements = sourceElements.get(zoneType);
        	for (ISliceNDiceElement sel : elements) {
        		if (formulaService.compareFormula(sel.getExpression(), vizService.getMeasureNamesAsDimension(structure), false)) {
        			// The measure-names element is keyed -1, the same key the measure-names
        			// container gets after the turn below. Only one such element can be kept.
        			mapSourceElements.put(-1, sel);
        		} else {
	        		DataContainer dc = FeedHelper.getInstance().getDataContainer(vizsrc, zoneType.getID(), sel.getExpression());
	        		if (dc != null) {
	        			// Each element is keyed by the numeric "data.bid" property of its data
	        			// container, so it can be found again after the type change.
	        			// Integer.parseInt throws NumberFormatException if that property is absent
	        			// or not a number. A later element with the same id replaces an earlier
	        			// one in the map.
	        			int dataId = Integer.parseInt(dc.getClientInfo().getProperty("data.bid"));
	        			mapSourceElements.put(dataId, sel);
		        	}
        		}
        	}
        }
        
        // turn chart to chart
        vizService.turnTo(context, destType, source);
        // get created viz feeds
        List<IFeed> feeds = vizService.getFeeds(context, source);
        
        for (IFeed feed : feeds) {
        	// create a SND zone for each feed
        	SliceNDiceZone sndz = internalGetZone(new SliceNDiceZoneType((String) feed.getID(), feed.getName()));
            sndz.setActive(true);
            // get all feed dataContainer
            List<DataContainer> dataContainers = FeedHelper.getInstance().getDataContainers(vizsrc, (String) feed.getID());
            for (DataContainer dc : dataContainers) {
            	int dataId = 0;
            	// The measure-names container is recognised by equality and maps to key -1. Every
            	// other container must carry a numeric "data.bid" property.
            	if (dc.equals(DimensionLabels.MEASURENAMES_DIMENSION)) {
            		dataId = -1;
            	} else {
            		dataId = Integer.parseInt(dc.getClientInfo().getProperty("data.bid"));
            	}
				ISliceNDiceElement sliceNDiceElement = mapSourceElements.get(dataId);
				// A container with no matching source element is only logged, so that element is
				// missing from the zone rather than failing the switch.
				if (sliceNDiceElement != null) {
					sndz.add(sliceNDiceElement);
				} else {
					if (LOGGER.isEnabled(Level.ERROR)) {
						LOGGER.log(Level.ERROR, "Could not find an ISliceNDiceElement linked to this cvom DataContainer (id: " + dataId + ")");
					}
				}
			}
            List<IFormulaExpression> feedExpressions = feed.getExpressions();
            sndz.getSortElements().addAll(dispatcher.getSortElements(feedExpressions));
        }
        
        // get hidden axis
        List<HiddenExpression> hiddens = vizToolService.getHiddenExpressions(context, source);
        for (HiddenExpression he : hiddens) {
            String feedId = FeedHelper.getInstance().getFeedPerAxisIndex(context, source, he);
            // A hidden expression whose axis maps to no feed throws NoAxisForFeedException after
            // the zones above were already filled. One whose feed ID matches no zone is silently
            // dropped.
            if (feedId != null) {
            	// retrieve corresponding zone
            	for (Map.Entry<SliceNDiceZoneType, SliceNDiceZone> entry : this.zones.entrySet()) {
            		if (entry.getKey().getID().equals(feedId)) {
            			// update content of the zone
            			entry.getValue().getElements().add(dispatcher.getSliceNDiceElement(he.expression, dispatcher.getSourceElements()));
            			break;
            		}
            	}
            } else {
                throw ExceptionBuilder.make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
            }
        }
        // setType reads the type from this visualization only when no destination type was given.
        return source;
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public IVisualizationType getVisualizationType() {
    	return this.vizType;
    }
    
    
    /**
     * Gets the custom element server.
     * 
     * @return the custom element server
     */
    public ICustomElementServer getCustomElementServer() {
    	return this.serverInfo;
    }

    
    /**
     * A getter method to store if the table to convert has an header.
     * 
     * @param horizontal, to know which header we want (horizontal or vertical)
     */
    boolean getHeaderVisible(boolean horizontal) {
    	// true selects the horizontal flag, false the vertical one.
    	return horizontal ? this.hastablehheader : this.hastablevheader;
    }

    
    /**
     * A getter method to store if the table to convert has a footer.
     * 
     * @param horizontal, to know which footer we want (horizontal or vertical)
     */
    boolean getFooterVisible(boolean horizontal) {
    	return horizontal ? this.hastablehfooter : this.hastablevfooter;
    }

    
    /**
     * A getter method to store if the table header from wich we switch, has the repeating option.
     * 
     * @param horizontal, to know which header we want (horizontal or vertical)
     */
    boolean getHeaderRepeating(boolean horizontal) {
    	return horizontal ? this.repeatinghheader : this.repeatingvheader;
    }

    
    /**
     * A getter method to store if the table footer from wich we switch, has the repeating option.
     * 
     * @param horizontal, to know which footer we want (horizontal or vertical)
     */
    boolean getFooterRepeating(boolean horizontal) {
    	return horizontal ? this.repeatinghfooter : this.repeatingvfooter;
    }

    
    /**
     * A setter method to change the vizualization type when we turn a simple table into a chart.
     * 
     * @param type, the wanted vizualization type.
     */
    void setVisualizationType(IVisualizationType type) {
    	this.vizType = type;
    }
    
    /**
     * A setter method to change the Custom Element server when we turn a simple table into a Custom Element.
     * 
     * @param server, the custom element server.
     */
    void setCustomElementServer(ICustomElementServer server) {
    	this.serverInfo = server;
    }
    
    /**
     * Get the stored filter.
     * 
     * @return the filter
     */
    IFilterNode getFilter() {
        return this.filter;
    }
    
    
    /**
     * Get the stored ranking.
     * 
     * @return the ranking
     */
    IRanking getRanking() {
        return this.ranking;
    }
    
}
