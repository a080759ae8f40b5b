/*
 * Keeps a chart feed's data containers in step with a list of feed expressions: each add, insert,
 * remove or replace is checked and then applied to the feeder. Unless sync is turned off, the same
 * change is copied to the axis expression lists and the data spec, with data-context and
 * data-expression pairs tied by a numeric "client-id". The feeder container stores those ids as
 * "data.bid" and "title.bid", and the visualization cache maps them to formulas. Removal and
 * replacement read the ids back to find the matching data-spec entries. The measure-names
 * dimension is a shared singleton label with no data-spec entry of its own.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.internal.util.ListChecker;
import com.torvevia.rebean.wi.exception.VisualizationFrameworkExceptions;
import com.torvevia.rebean.wi.impl.reportspec.ROMObjectCombinationHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.CacheHelper;
import com.torvevia.rebean.wi.impl.reportspec.cache.XElementCache;
import com.torvevia.rebean.wi.internal.rom.IDataContext;
import com.torvevia.rebean.wi.internal.rom.IDataContextAttachment;
import com.torvevia.rebean.wi.internal.rom.IDataExpression;
import com.torvevia.rebean.wi.internal.rom.IDataSpec;
import com.torvevia.rebean.wi.internal.rom.IXElement;
import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.visualization.IFeedExpression;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.feed.Feed;
import com.torvevia.visualization.feed.Feeder;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.FeedDef;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedExpressionChecker implements ListChecker<IFeedExpression>
{
	private static final long serialVersionUID = 1L;

	private static final ILogger LOGGER = LoggerFactory.getLogger(FeedChecker.class);

	private final Feeder feeder;
	private final FeedDef feedDef;
	private final RSVisualization visualization;
	// When false, remove and replace only update the feeder, not the axis expressions and the data spec
	private final boolean isSyncNeeded;

	/**
	 * Uses full sync by default, so the axes and the data spec follow every change made to the
	 * feeder.
	 */
	FeedExpressionChecker(RSVisualization viz, Feeder feeder, FeedDef feedDef)
	{
		this(viz, feeder, feedDef, true);
	}

	FeedExpressionChecker(RSVisualization viz, Feeder feeder, FeedDef feedDef, boolean isSyncNeeded)
	{
		this.visualization = viz;
		this.feeder = feeder;
		this.feedDef = feedDef;
		this.isSyncNeeded = isSyncNeeded;
	}

	/**
	 * Add interface without index, which just adds the feedExpression at last index
	 */
	@Override
	public boolean checkAdd(IFeedExpression expr)
	{
		Check.isNotNull(expr, "expr");
		return this.checkAdd(expr, -1, null);
	}

	/**
	 * @param index
	 *            index = -1, then just add the feedExpression at the end, otherwise it need insert the expr to the
	 *            index location
	 */
	private boolean checkAdd(IFeedExpression expr, int index, List<DataContainer> containers)
	{
		Check.isNotNull(expr, "expr");
		Check.isNotNull(expr.getExpression(), "expr");

		// The index is -1 only when the expression is appended, and containers is read only when
		// index is not -1.
		IFormulaExpression dataFormula = expr.getExpression();

		// Check if the formula doesn't exist in the feed
		DataContainer dc = FeedHelper.getInstance().getDataContainer(visualization, feeder, feedDef, dataFormula);
		// A formula already fed here is refused by returning false rather than throwing, so the
		// caller's list stays unchanged.
		if (dc != null)
		{
			// Two instance of a formula can't be used in the same IRSFeed
			if (LOGGER.isEnabled(Level.WARN))
			{
				LOGGER.log(Level.WARN, "Two instance of a formula can't be used in the same IRSFeed");
			}
			return false;
		}

		// Only feeds that accept measure values filter by type, and a measure of any other type,
		// such as text, is refused with false.
		if (feedDef.accepts(DataContainerType.MEASUREVALUES)
			&& dataFormula.getQualification() == ExpressionQualification.MEASURE)
		{
			// check whether is the type of numeric
			switch (dataFormula.getType())
			{
			case NUMERIC:
			case SCIENTIFIC:
			case CURRENCY:
			case PERCENT:
			case BOOLEAN:
				// accept.
				break;
			default:
				if (LOGGER.isEnabled(Level.WARN))
				{
					LOGGER.log(Level.WARN, "The chart engine can only use numeric measure. So expression:"
						+ dataFormula.getFullXmlString() + " is ignored.");
				}
				return false;
			}
		}

		// The measure-names dimension may sit in only one feed, so any current holder is detached
		// before it is attached to this feed.
		if (FeedHelper.getInstance().isMND(this.visualization, dataFormula))
		{
			// measure names only allowed one instance
			Feed currentMNDFeed =
				this.feeder.getCurrentDataFeed().getFeed(DimensionLabels.MEASURENAMES_DIMENSION);
			try
			{
				if (currentMNDFeed != null)
				{
					// detach old measure names
					this.feeder.detach(currentMNDFeed.getFeedDef().getId(), DimensionLabels.MEASURENAMES_DIMENSION);
				}
				// The feeder attaches only at the end, so reaching a position means detaching
				// every container, inserting into the local list and reattaching in the new order.
				// For example, with containers [A, B] and index 1, the order becomes [A, MND, B].
				if (index != -1)
				{
					for (DataContainer dacontainer : containers)
					{
						feeder.detach(feedDef.getId(), dacontainer);
					}
					containers.add(index, DimensionLabels.MEASURENAMES_DIMENSION);
					for (DataContainer dacontainer : containers)
					{
						feeder.attach(feedDef.getId(), dacontainer);
					}
				}
				else
				{
					this.feeder.attach(this.feedDef.getId(), DimensionLabels.MEASURENAMES_DIMENSION);
				}

			}
			catch (final VisualizationRuntimeException vre)
			{
				throw ExceptionBuilder
					.make(VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
			}
		}
		else
		{
			// Two ids are taken from the generator even when no title is made. For example, 12 and
			// 13 give container id "12" and data contexts "dim.formula.12" and "dim.title.13".
			int dataID = this.visualization.getIDGenerator().getNextId();
			int titleID = this.visualization.getIDGenerator().getNextId();

			IFormulaExpression titleFormula = expr.getTitleExpression();
			// A title formula is derived when the caller gives none, so a new container normally
			// carries a title id.
			if (titleFormula == null)
			{
				titleFormula = this.createTitleExpression(expr.getExpression());
			}

			dc =
				FeedHelper.getInstance().createDataContainer(String.valueOf(dataID),
					titleFormula != null ? String.valueOf(titleID) : null, dataFormula);

			try
			{
				if (index != -1)
				{
					for (DataContainer dacontainer : containers)
					{
						feeder.detach(feedDef.getId(), dacontainer);
					}
					containers.add(index, dc);
					for (DataContainer dacontainer : containers)
					{
						feeder.attach(feedDef.getId(), dacontainer);
					}
				}
				else
				{
					this.feeder.attach(this.feedDef.getId(), dc);
				}
			}
			catch (final VisualizationRuntimeException vre)
			{
				throw ExceptionBuilder
					.make(VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
			}

			// Update expressionCache
			FeedExpressionChecker.getVCache(this.visualization.getWrapped()).setExpression(dataID, dataFormula);

			// Non-measure expressions are also added to the axis linked to the feed
			int axisIndex = -1;
			// Only non-measure formulas go on an axis. The feeder and the cache have already been
			// updated when the no-axis exception is thrown below.
			if (!dataFormula.getQualification().equals(ExpressionQualification.MEASURE))
			{
				axisIndex = this.feeder.getAxisIndexFromFeed(this.feedDef.getId());
				if (axisIndex == -1)
				{
					if (LOGGER.isEnabled(Level.DEBUG))
					{
						LOGGER.log(Level.DEBUG, "Could not link the feed" + this.feedDef.getId() + " to an axis.");
					}
					throw ExceptionBuilder.make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
				}

				if (index != -1)
				{
					List<IFormulaExpression> axisexpressions =
						this.visualization.getOrCreateAxis(axisIndex).getExpressions();
					// The container index can be past the end of the axis list, and in that case
					// the formula is appended instead.
					if (index < axisexpressions.size())
					{
						axisexpressions.add(index, dataFormula);
					}
					else
					{
						axisexpressions.add(dataFormula);
					}
				}
				else
				{
					this.visualization.getOrCreateAxis(axisIndex).getExpressions().add(dataFormula);
				}
			}

			// The axis index is still -1 for measures, and addToDataSpec ignores it there.
			this.addToDataSpec(dataFormula, dataID, titleFormula, titleID, axisIndex);

		}

		// Both the measure-names branch and the data-container branch mark the visualization dirty
		// before reporting success.
		this.visualization.setDirty();

		return true;
	}

	/**
	 * Inserts the expression at the given index, or at the end when the index is past the last container
	 */
	@Override
	public boolean checkAdd(int index, IFeedExpression expr)
	{

		List<DataContainer> containers = new ArrayList<DataContainer>();

		// Containers from every feed of this definition are flattened into one list, so the index
		// counts across all of them in feed order.
		Feed[] feeds = feeder.getCurrentDataFeed().getFeedsByDef(this.feedDef);
		for (Feed fd : feeds)
		{
			containers.addAll(Arrays.asList(fd.getAllNestedDataContainers()));
		}

		// An index at or past the end turns the insert into a plain append, so containers is never
		// passed for an out-of-range index.
		if (index >= containers.size())
		{
			return checkAdd(expr, -1, null);
		}
		else
		{
			return this.checkAdd(expr, index, containers);
		}

	}

	/**
	 * Adds one data context and one data expression for the formula, plus one more pair for the
	 * title when present. The context names are built from the qualification and the id, and each
	 * expression stores the id as "client-id".
	 */
	private void addToDataSpec(IFormulaExpression dataExpr, int dataID, IFormulaExpression titleExpr, int titleID,
		int axisIndex)
	{
		// Update the ROM version the the visualization
		IDataSpec dataSpec = ROMObjectCombinationHelper.getDataSpec(this.visualization.getWrapped());

		final IDataContext dataContext;
		if (dataExpr.getQualification().equals(ExpressionQualification.MEASURE))
		{

			dataContext = ROMObjectCombinationHelper.addDataContext(dataSpec, "measure.formula." + String.valueOf(dataID));

		}
		else
		{
			dataContext = ROMObjectCombinationHelper.addDataContext(dataSpec, "dim.formula." + String.valueOf(dataID));
			// Only dimension contexts get an attachment, which records the axis the formula was
			// added to.
			IDataContextAttachment attachment = ROMObjectCombinationHelper.addDataContextAttachment(dataContext);
			attachment.setAxisIndex(axisIndex);
		}

		IDataExpression deData = ROMObjectCombinationHelper.addDataExpression(dataContext);
		deData.setPropertyByName("client-id", dataID);
		FeedHelper.setExpression(deData, dataExpr);

		// Handles the title formulas
		if (titleExpr != null)
		{
			// A title context follows the same measure or dimension prefix as its data formula but
			// uses the title id.
			final IDataContext dataContextTitle;
			if (dataExpr.getQualification().equals(ExpressionQualification.MEASURE))
			{

				dataContextTitle =
					ROMObjectCombinationHelper.addDataContext(dataSpec, "measure.title." + String.valueOf(titleID));

			}
			else
			{
				dataContextTitle =
					ROMObjectCombinationHelper.addDataContext(dataSpec, "dim.title." + String.valueOf(titleID));
			}

			IDataExpression deTitle = ROMObjectCombinationHelper.addDataExpression(dataContextTitle);
			deTitle.setPropertyByName("client-id", titleID);
			FeedHelper.setExpression(deTitle, titleExpr);
		}
	}

	/**
	 * Always returns true: a formula not found in this feed leaves everything unchanged.
	 */
	@Override
	public boolean checkRemove(IFeedExpression expr)
	{
		Check.isNotNull(expr, "expr");
		Check.isNotNull(expr.getExpression(), "expr");

		IFormulaExpression dataFormula = expr.getExpression();
		// Measure names has no container ids or data-spec entries, so detaching the label from
		// this feed is the whole removal.
		if (FeedHelper.getInstance().isMND(this.visualization, dataFormula))
		{

			// measure names only allowed one instance
			try
			{
				this.feeder.detach(this.feedDef.getId(), DimensionLabels.MEASURENAMES_DIMENSION);
			}
			catch (final VisualizationRuntimeException vre)
			{
				throw ExceptionBuilder
					.make(VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
			}
		}
		else
		{

			DataContainer dc = FeedHelper.getInstance().getDataContainer(this.visualization, feeder, this.feedDef, dataFormula);
			if (dc != null)
			{
				// The container id and "data.bid" both hold the data id given at creation. The
				// first keys the cache entry and the second finds the data-spec expression.
				int dataContainerId = Integer.parseInt(dc.getId());
				int dataId = Integer.parseInt(dc.getClientInfo().getProperty("data.bid"));
				int titleID = -1;

				// A missing "title.bid" leaves titleID at -1, and the title cleanup below then
				// does nothing.
				String tbid = dc.getClientInfo().getProperties().get("title.bid");
				if (tbid != null)
				{
					titleID = Integer.parseInt(tbid);
				}

				int axisIndex = -1;
				// Axis lists hold only non-measure formulas, so measure-value feeds skip the axis
				// step.
				if (this.isSyncNeeded && !this.feedDef.accepts(DataContainerType.MEASUREVALUES))
				{
					axisIndex = this.feeder.getAxisIndexFromFeed(this.feedDef.getId());
					if (axisIndex == -1)
					{
						if (LOGGER.isEnabled(Level.DEBUG))
						{
							LOGGER.log(Level.DEBUG, "Could not link the feed" + this.feedDef.getId() + " to an axis.");
						}
						throw ExceptionBuilder.make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
					}
					this.visualization.getOrCreateAxis(axisIndex).getExpressions().remove(dataFormula);
				}

				if (this.isSyncNeeded)
				{
					// Removes from the ROM
					IDataSpec dataSpec = this.visualization.getWrapped().getDataSpec();
					// Data-spec entries are found through the stored "client-id", and a data
					// context left with no expressions is removed as well.
					IDataExpression dataExpr = this.visualization.getDataExpressionByClientId(dataId);
					final IDataContext dataContext;
					if (dataExpr != null)
					{
						dataContext = (IDataContext) dataExpr.getParentElement();
						dataContext.getExpressionsList().remove(dataExpr);
						if (dataContext.getExpressionsList().size() == 0)
						{
							// Remove the dataContext
							dataSpec.getDataContextList().remove(dataContext);
						}
					}

					// The title entry is cleaned up the same way as the data entry, and a context
					// left empty is removed.
					if (titleID > 0)
					{
						IDataExpression titleExpr = this.visualization.getDataExpressionByClientId(titleID);
						if (titleExpr != null)
						{
							IDataContext titleContext = (IDataContext) titleExpr.getParentElement();
							titleContext.getExpressionsList().remove(titleExpr);
							if (titleContext.getExpressionsList().size() == 0)
							{
								// Remove context
								dataSpec.getDataContextList().remove(titleContext);
							}
						}
					}
				}

				try
				{
					// The feeder detach comes after the data-spec cleanup, because the ids above
					// were read from this container.
					this.feeder.detach(this.feedDef.getId(), dc);
				}
				catch (final VisualizationRuntimeException vre)
				{
					throw ExceptionBuilder.make(
						VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
				}

				// Update ROMToExpressionCache
				FeedExpressionChecker.getVCache(this.visualization.getWrapped()).setExpression(dataContainerId, null);

				this.visualization.setDirty();
			}
		}
		return true;
	}

	/**
	 * Moves are accepted without any change to the feeder.
	 */
	@Override
	public boolean checkMove(IFeedExpression expr)
	{
		return true;
	}

	public boolean checkMove(int fromindex, int toindex)
	{
		return true;
	}

	/**
	 * The cache registered for the element is expected to be an XElementCache, and the cast throws
	 * ClassCastException otherwise.
	 */
	private static VisualizationCache getVCache(IXElement xelement)
	{
		return ((XElementCache) CacheHelper.getCache(xelement)).getVisualizationCache();
	}

	/**
	 * Replaces in place by reusing the old container's ids, so data-spec entries are rewritten
	 * rather than added and removed.
	 */
	@Override
	public boolean checkReplace(int index, IFeedExpression newExpr)
	{
		Check.isNotNull(newExpr, "newExpr");
		Check.isNotNull(newExpr.getExpression(), "newExpr");
		// replace data container
		IFormulaExpression dataFormula = newExpr.getExpression();

		List<DataContainer> containers = new ArrayList<DataContainer>();

		Feed[] feeds = feeder.getCurrentDataFeed().getFeedsByDef(this.feedDef);
		for (Feed fd : feeds)
		{
			containers.addAll(Arrays.asList(fd.getAllNestedDataContainers()));
		}

		// The index counts across the flattened containers of all feeds of this definition, as in
		// the indexed add.
		DataContainer oldDc = containers.get(index);

		// When measure names is replaced by measure names, false is returned. Any other formula
		// detaches the label and then inserts at the same index through checkAdd, which collects
		// the containers again.
		if (oldDc.equals(DimensionLabels.MEASURENAMES_DIMENSION))
		{
			if (FeedHelper.getInstance().isMND(this.visualization, dataFormula))
			{
				// measure names only allowed one instance
				return false;
			}
			else
			{
				try
				{
					this.feeder.detach(this.feedDef.getId(), DimensionLabels.MEASURENAMES_DIMENSION);
				}
				catch (final VisualizationRuntimeException vre)
				{
					throw ExceptionBuilder.make(
						VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
				}
				return this.checkAdd(index, newExpr);
			}
		}

		// The old "data.bid" becomes the new container's data id, so the cache, axis and data-spec
		// entries that use it are updated in place.
		int dataID = Integer.parseInt(oldDc.getClientInfo().getProperty("data.bid"));

		int titleID = -1;

		String tbid = oldDc.getClientInfo().getProperties().get("title.bid");
		if (tbid != null)
		{
			titleID = Integer.parseInt(tbid);
		}

		IFormulaExpression titleFormula = newExpr.getTitleExpression();
		if (titleFormula == null)
		{
			titleFormula = this.createTitleExpression(newExpr.getExpression());
		}

		// The new container gets a title id only when the old one had a title id and a title
		// formula exists. Otherwise no new title id is made.
		DataContainer dc =
			FeedHelper.getInstance().createDataContainer(String.valueOf(dataID),
				(titleID > -1 && titleFormula != null) ? String.valueOf(titleID) : null, dataFormula);

		// add data container
		this.feeder.replace(this.feedDef.getId(), oldDc, dc);

		// Update ROMToExpressionCache
		VisualizationCache vCache = FeedExpressionChecker.getVCache(this.visualization.getWrapped());
		// Both cache entries are overwritten under the reused ids.
		vCache.setExpression(dataID, dataFormula);

		if (titleID > -1)
		{
			vCache.setExpression(titleID, titleFormula);
		}

		if (this.isSyncNeeded)
		{
			int axisIndex = -1;
			// An axis is looked up only when the new container is a dimension label. In that case
			// the old formula, read back from the data spec, gives the axis position to overwrite.
			if (dc instanceof DimensionLabels)
			{
				axisIndex = this.feeder.getAxisIndexFromFeed(this.feedDef.getId());
				if (axisIndex == -1)
				{
					if (LOGGER.isEnabled(Level.DEBUG))
					{
						LOGGER.log(Level.DEBUG, "Could not link the feed" + this.feedDef.getId() + " to an axis.");
					}
					throw ExceptionBuilder.make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
				}
			}

			IDataExpression dataExpr = this.visualization.getDataExpressionByClientId(dataID);
			if (axisIndex != -1)
			{
				IFormulaExpression oldExpr = FeedHelper.getExpression(dataExpr);
				List<IFormulaExpression> axisExpressions =
					this.visualization.getOrCreateAxis(axisIndex).getExpressions();
				int idx = this.indexOfFormula(axisExpressions, oldExpr);
				axisExpressions.set(idx, dataFormula);
			}

			// Update the ROM version of the ROM
			IDataSpec dataSpec = this.visualization.getWrapped().getDataSpec();

			final IDataContext dataContext;
			// A measure-names formula has no data-spec entry, so the old data expression is
			// removed instead of being rewritten.
			if (FeedHelper.getInstance().isMND(this.visualization, dataFormula))
			{
				dataContext = (IDataContext) dataExpr.getParentElement();
				dataContext.getExpressionsList().remove(dataExpr);
				if (dataContext.getExpressionsList().size() == 0)
				{
					// Remove the dataContext
					dataSpec.getDataContextList().remove(dataContext);
				}
			}
			else
			{
				FeedHelper.setExpression(dataExpr, dataFormula);
			}

			// An existing title entry is rewritten when a title formula exists for a
			// non-measure-names formula, and removed otherwise.
			if (titleID > 0)
			{
				IDataExpression titleExpr = this.visualization.getDataExpressionByClientId(titleID);
				if (!FeedHelper.getInstance().isMND(this.visualization, dataFormula) && titleFormula != null)
				{
					FeedHelper.setExpression(titleExpr, titleFormula);
				}
				else
				{
					IDataContext titleContext = (IDataContext) titleExpr.getParentElement();
					titleContext.getExpressionsList().remove(titleExpr);
					if (titleContext.getExpressionsList().size() == 0)
					{
						// Remove context
						dataSpec.getDataContextList().remove(titleContext);
					}
				}
			}
		}
		this.visualization.setDirty();
		return true;
	}

	/**
	 * Returns the position of the first entry that compareFormula reports as matching, or -1 when
	 * none does.
	 */
	private int indexOfFormula(final List<IFormulaExpression> expressions, final IFormulaExpression expr)
	{
		int idx = -1;
		IFormulaService fs = Core.getService(IFormulaService.class);
		int size = expressions.size();
		for (int i = 0; i < size; i++)
		{
			IFormulaExpression fe = expressions.get(i);
			if (fs.compareFormula(fe, expr, false))
			{
				idx = i;
				break;
			}
		}
		return idx;
	}

	/**
	 * Creates a title formula for the given data expression
	 * 
	 * @param dataExpression
	 *            :Wrapped expression for which title format has to be created
	 * @return The new title expression
	 */
	private IFormulaExpression createTitleExpression(IFormulaExpression dataExpression)
	{
		IFormulaExpression titleFormula = null;
		IComplexFormulaService complexFormulaService = Core.getService(IComplexFormulaService.class);
		// The name-of formula is tried first. When it gives null, a constant formula of the data
		// formula's display text is used instead.
		titleFormula = complexFormulaService.createNameOfFormula(dataExpression);
		if (titleFormula == null)
		{
			IFormulaService formulaService = Core.getService(IFormulaService.class);
			String formulaDisplayText = formulaService.getFormulaDisplayText(null, dataExpression);
			titleFormula = formulaService.createConstantFormula(this.visualization.getStructure(), formulaDisplayText);
		}
		return titleFormula;
	}
}
