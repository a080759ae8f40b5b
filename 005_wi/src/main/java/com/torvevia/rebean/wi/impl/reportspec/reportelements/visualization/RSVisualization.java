/*
 * Wraps a report element as a chart visualization plugin. Per-element state such as the dirty
 * flag, hidden expressions and the id generator is not held in this object; it is read from the
 * visualization cache attached to the wrapped element, so all wrappers of that element share it.
 * The measure-names expression is computed once and kept on this instance. getMeasures decides
 * which data-spec formulas count as measures by filtering data contexts on name, attachments and
 * content type.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.impl.reportspec.datablock.formula.FormulaUtils;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSXElement;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.XElementPlugin;
import com.torvevia.rebean.wi.impl.services.VisualizationServiceImpl;
import com.torvevia.rebean.wi.internal.rom.Content;
import com.torvevia.rebean.wi.internal.rom.IDataAxis;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IFormula;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.ContentType;
import com.torvevia.rebean.wi.model.reportspec.RSXElementType;
import com.torvevia.rebean.wi.model.reportspec.visualization.IRSVisualization;
import com.torvevia.rebean.wi.model.reportspec.visualization.IStyleAssignmentMap;
import com.torvevia.rebean.wi.model.reportspec.visualization.RGBAColor;
import com.torvevia.rebean.wi.services.IVisualizationStyleService;
import com.torvevia.sdk.core.Core;

import java.util.ArrayList;
import java.util.List;

@WrapperOf(IXElement.class)
@XElementPlugin(name = RSVisualization.PLUGIN_NAME , version = RSVisualization.PLUGIN_VERSION)
public class RSVisualization extends RSXElement implements IRSVisualization {

    /**
     * VisualizationService providing access to the internal CVOM API
     */
	private static final VisualizationServiceImpl visualizationService = Core.getService(VisualizationServiceImpl.class);

	/** DataContainer Clientinfo property containing the bid of the Title Formula */
	public static final String TITLE_BID = "title.bid"; //$NON-NLS-1$
	/** DataContainer Clientinfo property containing the bid of the Data Formula */
	public static final String DATA_BID  = "data.bid"; //$NON-NLS-1$
	/** DataContainer Clientinfo property indicating, that the container doesn't have a formula */
	public static final String EMPTY_DC  = "empty.dc"; //$NON-NLS-1$
	/** DataContainer Clientinfo property indicating that the container was automatically attached to a hidden feed */
	public static final String HIDDEN_IN_FEED  = "hidden"; //$NON-NLS-1$

	/** The CVOM template property. */
	public static final String TEMPLATE			= "cvom.template"; //$NON-NLS-1$
	
	/** CVConvertor Plugin name */
	public final static String PLUGIN_NAME	    	= "com.sap.webi.cvom"; //$NON-NLS-1$

	/** CVConvertor Plugin version */
	public final static String PLUGIN_VERSION	    = "1.0"; //$NON-NLS-1$
	
	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is not serialized; after deserialization it is rebuilt on the next getMND
	 * call from the current structure.
	 */
	private transient IFormulaExpression MND;
	
	/** @see RSXElement#initPluginInfo() */
	@Override
	protected void initPluginInfo() {
		// Plugin identity comes from the name and version constants declared above.
		ROMObjectCombinationHelper.getPluginInfo(getWrapped(), RSVisualization.PLUGIN_NAME, RSVisualization.PLUGIN_VERSION);
	}

    /**
     * Sets the "isDirty" flag
     */
	public void setDirty() {
		// Marks the shared cache, not this wrapper, so every wrapper of the same element sees the
		// flag.
		getVCache(getWrapped()).setDirty();
	}
		
	/** @return the hidden expressions. */
	public List<HiddenExpression> getHiddenExpressions() {
		return getVCache(getWrapped()).getHiddenExpressions();
	}

	/** @return the id generator for newly generated bids. */
	public IDGenerator getIDGenerator() {
		return getVCache(getWrapped()).getIDGenerator();
	}

	/** @return measure names expression used by visualizations */
    public IFormulaExpression getMND() {
        // Computed on first call and reused; later structure changes are not reflected until this
        // field is cleared or a new wrapper is made.
        if (MND == null) {
                MND = visualizationService.getMeasureNamesAsDimension(getStructure());
        }
        return MND;
    }

    private static VisualizationCache getVCache(final IXElement xelement) {
        return ((XElementCache) CacheHelper.getCache(xelement)).getVisualizationCache();
    }

    public IStyleAssignmentMap<RGBAColor> getColorAssignmentMap() {
        IVisualizationStyleService vss = Core.getService(IVisualizationStyleService.class);
        // Delegates to the style service, passing null as the first argument and this
        // visualization.
        return vss.getColorAssignmentMap(null, this);
    }

    @Override
    protected List<IFormula> getMeasures(final IDataAxis dataAxis) {
        final List<IFormula> formulas = new ArrayList<IFormula>();
        // Used below to accept only contexts attached to every axis or to none.
        int nbAxis = countAxis();
        final IDataSpec spec = getWrapped().getDataSpec();
        final List<IDataContext> dataContexts = spec.getDataContextList();
        for (final IDataContext dataContext : dataContexts) {
                final String name = dataContext.getName();
                // Contexts with a null name or a name ending in the title label path are never
                // treated as measures.
                if (name != null && !name.endsWith("root/title/label-mode/label")) { //$NON-NLS-1$
                        List<IDataExpression> expressions = null;
                        final int nbAtachments = dataContext.getAttachmentList().size();
                        // A context with some but not all axes attached is skipped. For example,
                        // with 2 axes and 1 attachment, expressions stays null.
                        if (nbAtachments == 0 || nbAtachments == nbAxis) {
                                expressions = dataContext.getExpressionsList();
                                for (final IDataContextAttachment dcAttachment : dataContext.getAttachmentList()) {
                                        // Every attachment must have no break and a non-negative
                                        // axis index; the first one failing this discards the
                                        // whole context.
                                        if (dcAttachment.getBreak() == null && dcAttachment.getAxisIndex() >= 0) {
                                                continue;
                                        } else {
                                                // attachment has a break or no axis, don't return any measure for this
                                                // DataContext
                                                expressions = null;
                                                break;
                                        }
                                }
                        }
                        if (expressions != null) {
                                for (final IDataExpression expr : expressions) {
                                        // Assumes each expression has a "content" property holding
                                        // a Content; otherwise this throws.
                                        final Content content = (Content) expr.getPropertyByName("content").getValue(); //$NON-NLS-1$
                                        if (content.getType() == ContentType.FORMULA) {
                                                final IFormulaExpression fexpr = FormulaUtils.getREBeanFormula(getWrapped().getSession(), content.getExpression());
                                                // The converted formula is only used for the
                                                // isGoodMeasure test; the list receives the raw
                                                // IFormula from the content.
                                                if (isGoodMeasure(fexpr)) {
                                                        formulas.add(content.getExpression());
                                                }
                                        }
                                }
                        }
                }
        }
        return formulas;
    }

	@Override
	public RSXElementType getType() {
		return RSXElementType.Visualization;
	}
	
}
