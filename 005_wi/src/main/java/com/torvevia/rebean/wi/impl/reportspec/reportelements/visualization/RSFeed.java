/*
 * Describes one feed slot of a chart for report code: its name, limits and whether it is optional,
 * plus the formulas currently bound to it. The feeder is not stored; every call fetches it again
 * through the visualization cache of the wrapped report element, so each answer reflects the
 * current graphic instance. The two private expression readers walk the current data feed's
 * containers for this feed definition. Each container becomes the visualization's measure-names
 * expression, is detached when flagged empty, or is looked up by its numeric id in the cache.
 * Reading expressions can therefore change the feeder.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.util.CollectionUtils;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.AxisRole;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeed;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeedExpression;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.feed.Feed;
import com.torvevia.visualization.feed.Feeder;
import com.torvevia.visualization.feed.definition.DataContainerDef;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.FeedDef;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("javadoc")
public class RSFeed implements IFeed {
	/**
	 * Identity of this feed; getID, equals and hashCode all derive from its id.
	 */
	private final FeedDef	feedDef;

	private final RSVisualization	visualization;
	private final String			feedName;
	private final String			feedDesc;
	/**
	 * Log output handler.
	 */
	private static final ILogger	LOGGER	= LoggerFactory.getLogger(RSFeed.class);

	/**
	 * The feeder is not passed in; it is resolved lazily from the visualization on each use.
	 */
	public RSFeed(final RSVisualization viz, final FeedDef feedDef, final String name, final String description) {
		this.feedDef = feedDef;
		visualization = viz;
		feedName = name;
		feedDesc = description;
	}

	public String getDescription() {
		return feedDesc;
	}

	/**
	 * When managedSynchro is false, the checker is built with its extra false argument. That is
	 * the only difference from the managed path.
	 */
	private List<IFormulaExpression> getExpressions(final boolean managedSynchro) {
		final List<IFormulaExpression> expressions = new ArrayList<IFormulaExpression>();
		final Feed[] feeds = getFeeder().getCurrentDataFeed().getFeedsByDef(getFeedDef());
		for (final Feed feed : feeds) {
			final DataContainer[] dataContainers = feed.getDataContainers();
			for (final DataContainer container : dataContainers) {
				// The shared measure-names container maps to the visualization's cached MND
				// formula rather than to a cache lookup by id.
				if (container.equals(DimensionLabels.MEASURENAMES_DIMENSION)) {
					expressions.add(visualization.getMND());
				} else if (container.getClientInfo().getProperty(RSVisualization.EMPTY_DC) == null) {
					// The container id must be numeric, or parseInt throws NumberFormatException.
					final int dataContainerId = Integer.parseInt(container.getId());
					final IFormulaExpression fexpr = getVCache(visualization.getWrapped()).getExpression(dataContainerId);
					if (fexpr != null) {
						expressions.add(fexpr);
					} else {
						// A container with no cached formula is skipped, so the result can be
						// shorter than the number of containers.
						if (LOGGER.isEnabled(Level.WARN)) {
							LOGGER.log(Level.WARN, "Could not find a formula for the DataContainer(id=" + dataContainerId //$NON-NLS-1$
									+ "/IDataExpresssion:" + container.getClientInfo().getProperty(RSVisualization.DATA_BID) + ") in the IRSVisualization(bid=" + visualization.getBID() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					}
				} else {
					// Containers carrying the EMPTY_DC client property have no formula; they are
					// detached from this feed as a side effect of reading.
					getFeeder().detach(getFeedDef().getId(), container);
				}
			}
		}
		FeedChecker checker = null;
		if (managedSynchro) {
			checker = new FeedChecker(visualization, getFeeder(), getFeedDef());
		} else {
			checker = new FeedChecker(visualization, getFeeder(), getFeedDef(), false);
		}
		return CollectionUtils.notNullList(expressions, checker);

	}

	/**
	 * Same container walk as getExpressions, but each formula is paired with an optional title
	 * formula taken from the container's TITLE_BID property.
	 */
	private List<IFeedExpression> getFeedExpressions(final boolean managedSynchro) {
		final List<IFeedExpression> expressions = new ArrayList<IFeedExpression>();
		final Feed[] feeds = getFeeder().getCurrentDataFeed().getFeedsByDef(getFeedDef());
		for (final Feed feed : feeds) {
			final DataContainer[] dataContainers = feed.getDataContainers();
			for (final DataContainer container : dataContainers) {
				IFormulaExpression fexpr = null;

				// A fresh feed expression is created for every container, even one that ends up
				// skipped. It is cast to FeedExpressionImpl to call setExpressions.
				final IFeedExpression feedExpression = Core.create(IFeedExpression.class);
				final FeedExpressionImpl feedExpressionImpl = Check.isInstanceOf(feedExpression, FeedExpressionImpl.class, "feedExpression"); //$NON-NLS-1$

				if (container.equals(DimensionLabels.MEASURENAMES_DIMENSION)) {
					fexpr = visualization.getMND();
				} else {
					// The id is parsed before the empty check, so even empty containers must have
					// numeric ids here.
					final int dataContainerId = Integer.parseInt(container.getId());
					if (container.getClientInfo().getProperty(RSVisualization.EMPTY_DC) == null) {
						fexpr = getVCache(visualization.getWrapped()).getExpression(dataContainerId);
					} else {
						// After detaching, fexpr stays null, so an empty container also reaches
						// the warning branch below.
						getFeeder().detach(getFeedDef().getId(), container);
					}
				}

				if (fexpr != null) {
					final String titleBid = container.getClientInfo().getProperty(RSVisualization.TITLE_BID);
					IFormulaExpression titleExpression = null;
					// An empty or "-1" title bid means no title, and the title expression stays
					// null.
					if (!Strings.isEmpty(titleBid) && !titleBid.equals("-1")) { //$NON-NLS-1$
						final IDataExpression titleDataExpression = visualization.getDataExpressionByClientId(Integer.parseInt(titleBid));
						titleExpression = FeedHelper.getExpression(titleDataExpression);
					}
					feedExpressionImpl.setExpressions(fexpr, titleExpression);

					expressions.add(feedExpressionImpl);
				} else {
					if (LOGGER.isEnabled(Level.WARN)) {
						LOGGER.log(
								Level.WARN,
								"Could not find a formula for the DataContainer(id=" + container.getId() //$NON-NLS-1$
										+ "/IDataExpresssion:" + container.getClientInfo().getProperty(RSVisualization.DATA_BID) + ") in the IRSVisualization(bid=" + visualization.getBID() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
			}
		}

		FeedExpressionChecker checker = null;
		if (managedSynchro) {
			checker = new FeedExpressionChecker(visualization, getFeeder(), getFeedDef());
		} else {
			checker = new FeedExpressionChecker(visualization, getFeeder(), getFeedDef(), false);
		}
		return CollectionUtils.notNullList(expressions, checker);
	}

	public List<IFormulaExpression> getExpressions() {
		return getExpressions(true);
	}

	public List<IFeedExpression> getFeedExpressions() {
		return getFeedExpressions(true);
	}

	public List<IFormulaExpression> getUnmanagedExpressions() {
		return getExpressions(false);
	}

	/**
	 * For a dimension feed, the limit is the smallest getMaxStackedDims across the feed's
	 * container definitions. For example, definitions allowing 3 and 1 give 1. With no definitions
	 * the result stays Integer.MAX_VALUE. Other feeds use the feeder's max occurrence.
	 */
	public int getMaxExpressions() {
		if (this.getExpressionQualification() == ExpressionQualification.DIMENSION) {
			int max = Integer.MAX_VALUE;
			final DataContainerDef[] dataContainerDefList = getFeeder().getDataFeedDefinition().findById(getID()).getDataContainerDefList();
			for (final DataContainerDef dataContainerDef : dataContainerDefList) {
				if (dataContainerDef.getMaxStackedDims() < max) {
					max = dataContainerDef.getMaxStackedDims();
				}
			}
			return max;
		}
		return getFeeder().getMaxOccurence(getFeedDef());
	}

	public int getMinExpressions() {
		return getFeeder().getMinOccurence(getFeedDef());
	}

	public String getName() {
		return feedName;
	}

	public ExpressionQualification getExpressionQualification() {
		// Dimension hierarchies are checked first, so a definition accepting both kinds reports
		// DIMENSION. A definition accepting neither gives null.
		if (getFeedDef().accepts(DataContainerType.DIMENSIONSHIERARCHY)) {
			return ExpressionQualification.DIMENSION;
		}
		if (getFeedDef().accepts(DataContainerType.MEASUREVALUES)) {
			return ExpressionQualification.MEASURE;
		}
		return null;
	}

	public boolean isOptional() {
		return !getFeeder().isFeedMandatory(getFeedDef());
	}

	private FeedDef getFeedDef() {
		return feedDef;
	}

	private Feeder getFeeder() {
		return getVCache(visualization.getWrapped()).getGraphicInstance().getFeeder();
	}

	public String getID() {
		return getFeedDef().getId();
	}

	public String getDesignViewPlacementID() {
		return getFeedDef().getDesignViewPlacement().getId();
	}

	/**
	 * True only when the definition accepts the measure-names type and either the measure-names
	 * container already sits in this feed or the current data feed would accept it here.
	 */
	public boolean acceptMeasureNamesAsDimension() {
		if (getFeedDef().accepts(DataContainerType.MEASURENAMESDIMENSION)) {
			final Feed currentMNDFeed = getFeeder().getCurrentDataFeed().getFeed(DimensionLabels.MEASURENAMES_DIMENSION);
			if (currentMNDFeed != null && currentMNDFeed.getFeedDef().equals(getFeedDef())) {
				return true;
			}
			return getFeeder().getCurrentDataFeed().accepts(getID(), DimensionLabels.MEASURENAMES_DIMENSION, true);
		}
		return false;
	}

	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder(getID());
		if (isOptional()) {
			b.append("; optional"); //$NON-NLS-1$
		}
		if (acceptMeasureNamesAsDimension()) {
			b.append("; supports Measure as Dimension"); //$NON-NLS-1$
		}
		return b.toString();
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj instanceof RSFeed) {
			final RSFeed f = (RSFeed) obj;
			// Two feeds are equal only when they belong to equal visualizations and share an id.
			// hashCode uses the id alone, so equal feeds always hash alike.
			if (visualization.equals(f.visualization)) {
				return f.getID().equals(getID());
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getID().hashCode();
	}

	public AxisRole getAxisRole() {
		final int idx = getFeeder().getAxisIndexFromFeed(getID());
		// Feeder axis index 0 is the column axis and 1 is the row axis; any other index, including
		// -1, yields null.
		switch (idx) {
		case 0:
			return AxisRole.COLUMN;
		case 1:
			return AxisRole.ROW;
		default:
			return null;
		}
	}

	public IRSAxis getAxis() {
		int idx = -1;
		// Measure feeds always use axis 0, creating it if needed; other feeds follow the feeder's
		// axis index, and -1 gives null.
		if (getExpressionQualification() == ExpressionQualification.MEASURE) {
			return visualization.getOrCreateAxis(0);
		}
		idx = getFeeder().getAxisIndexFromFeed(getID());
		if (idx != -1) {
			return visualization.getAxis(idx);
		}
		return null;
	}

	public boolean accept(final IFormulaExpression expr) {
		DataContainer dc = null;
		if (FeedHelper.getInstance().isMND(visualization, expr)) {
			dc = DimensionLabels.MEASURENAMES_DIMENSION;
		} else {
			// Each non-measure-names test consumes a new id from the visualization's generator
			// just to build a throwaway container.
			final int dataID = visualization.getIDGenerator().getNextId();
			dc = FeedHelper.getInstance().createDataContainer(String.valueOf(dataID), null, expr);
		}

		return getFeeder().getCurrentDataFeed().accepts(getFeedDef().getId(), dc);
	}

	/**
	 * Assumes the element's cache is an XElementCache; any other cache type fails with
	 * ClassCastException.
	 */
	private static VisualizationCache getVCache(final IXElement xelement) {
		return ((XElementCache) CacheHelper.getCache(xelement)).getVisualizationCache();
	}
}
