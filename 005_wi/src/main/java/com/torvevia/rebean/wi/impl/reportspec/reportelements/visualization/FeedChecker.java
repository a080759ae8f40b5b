/*
 * FeedChecker vets and applies edits to the formula list of one visualization feed, keeping four
 * things in step: the Feeder's data containers, the RSVisualization axis expression lists, the
 * visualization cache and the report data spec. Every add funnels into the private checkAdd. The
 * index-based add and replace rebuild the feed's full nested container list and work by position
 * in it. Data containers carry "data.bid" and optional "title.bid" client properties whose values
 * are the client ids of data expressions, and checkRemove and checkReplace read them back to find
 * what to delete or rewrite. Errors from the visualization library are rethrown as
 * RestrictionViolationException, and each successful change marks the visualization dirty.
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
import com.torvevia.rebean.wi.model.reportspec.MovableList;
import com.torvevia.rebean.wi.services.IComplexFormulaService;
import com.torvevia.rebean.wi.services.IFormulaService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.visualization.common.exceptions.VisualizationRuntimeException;
import com.torvevia.visualization.dataexchange.definition.AnalysisAxis;
import com.torvevia.visualization.dataexchange.definition.DataContainer;
import com.torvevia.visualization.dataexchange.definition.DimensionLabels;
import com.torvevia.visualization.feed.Feed;
import com.torvevia.visualization.feed.Feeder;
import com.torvevia.visualization.feed.definition.DataContainerType;
import com.torvevia.visualization.feed.definition.FeedDef;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.ExpressionQualification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedChecker implements ListChecker<IFormulaExpression> {
	private static final long serialVersionUID = 1L;
	private static final ILogger LOGGER = LoggerFactory.getLogger(FeedChecker.class);
	private final Feeder feeder;
	private final FeedDef feedDef;
	private final RSVisualization visualization;
	/**
	 * When false, checkRemove and checkReplace leave axis lists and the data spec alone and change
	 * only the feeder containers and the cache. checkAdd does not read this flag.
	 */
	private final boolean isSyncNeeded;

	/**
	 * Defaults to full synchronization of axes and data spec.
	 */
	FeedChecker(RSVisualization viz, Feeder feeder, FeedDef feedDef) {
		this(viz, feeder, feedDef, true);
	}

	FeedChecker(RSVisualization viz, Feeder feeder, FeedDef feedDef, boolean isSyncNeeded) {
		this.visualization = viz;
		this.feeder = feeder;
		this.feedDef = feedDef;
		this.isSyncNeeded = isSyncNeeded;
	}

	/**
	 * Appends at the end of the feed; index -1 tells the private overload not to reorder
	 * containers.
	 */
	public boolean checkAdd(IFormulaExpression expr) {
		Check.isNotNull(expr, "expr");
		return checkAdd(expr, -1, null);
	}

	/**
	 * Returns false without changing anything for a duplicate formula or a non-numeric measure.
	 * With index -1, containers is ignored and the new container is attached after the existing
	 * ones; otherwise containers must hold the feed's current containers in order, and this method
	 * inserts into that caller-owned list.
	 */
	private boolean checkAdd(IFormulaExpression expr, int index, List<DataContainer> containers) {
		Check.isNotNull(expr, "expr");

		// A formula may appear only once per feed, so an existing container for expr rejects the
		// add.
		if (FeedHelper.getInstance().getDataContainer(this.visualization, this.feeder, this.feedDef, expr) != null) {
			if (LOGGER.isEnabled(Level.WARN)) {
				LOGGER.log(Level.WARN, "Two instance of a formula can't be used in the same IRSFeed");
			}
			return false;
		}

		// The numeric check applies only to feeds accepting measure values and to MEASURE or
		// CONSTANT expressions. BOOLEAN is let through with the numeric types, while a text
		// measure is refused.
		if (this.feedDef.accepts(DataContainerType.MEASUREVALUES) && (expr.getQualification() == ExpressionQualification.MEASURE || expr.getQualification() == ExpressionQualification.CONSTANT)) {
			switch (expr.getType()) {
			case NUMERIC:
			case DECIMAL:
			case SCIENTIFIC:
			case CURRENCY:
			case PERCENT:
			case BOOLEAN:
				break;
			default:/* remove non numeric Measure */
				if (LOGGER.isEnabled(Level.WARN)) {
					LOGGER.log(Level.WARN, "The chart engine can only use numeric measure. So expression:" + expr.getFullXmlString() + " is ignored.");
				}
				return false;
			}
		}

		// The measure-names dimension is one shared container, so it is first detached from
		// whichever feed holds it, leaving it on at most one feed.
		if (FeedHelper.getInstance().isMND(this.visualization, expr)) {
			Feed currentMNDFeed = this.feeder.getCurrentDataFeed().getFeed(DimensionLabels.MEASURENAMES_DIMENSION);
			try {
				if (currentMNDFeed != null) {
					this.feeder.detach(currentMNDFeed.getFeedDef().getId(), DimensionLabels.MEASURENAMES_DIMENSION);
				}
				// Positional insert: every current container is detached, then the whole list,
				// with the new entry placed at index, is reattached in list order.
				if (index != -1) {
					for (DataContainer dc : containers) {
						this.feeder.detach(this.feedDef.getId(), dc);
					}
					containers.add(index, DimensionLabels.MEASURENAMES_DIMENSION);
					for (DataContainer dc : containers) {
						this.feeder.attach(this.feedDef.getId(), dc);
					}
				} else {
					this.feeder.attach(this.feedDef.getId(), DimensionLabels.MEASURENAMES_DIMENSION);
				}
			} catch (VisualizationRuntimeException vre) {
				throw ExceptionBuilder.make(VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
			}

		} else {// adding a normal expression
			// Two ids are drawn even when no title formula results, so the title id may go unused.
			int dataID = this.visualization.getIDGenerator().getNextId();
			int titleID = this.visualization.getIDGenerator().getNextId();
			IFormulaExpression titleFormula = null;
			titleFormula = createTitleExpression(expr);
			// A title id is passed only when a title formula exists, so only then does the
			// container get a title reference.
			DataContainer dc = FeedHelper.getInstance().createDataContainer(String.valueOf(dataID), (titleFormula != null) ? String.valueOf(titleID) : null, expr);

			try {
				if (index != -1) {
					for (DataContainer dac : containers) {
						this.feeder.detach(this.feedDef.getId(), dac);
					}
					containers.add(index, dc);
					for (DataContainer dac : containers) {
						this.feeder.attach(this.feedDef.getId(), dac);
					}

				} else
					this.feeder.attach(this.feedDef.getId(), dc);
			} catch (VisualizationRuntimeException vre) {
				throw ExceptionBuilder.make(VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
			}

			// If qualification of the measure is MEASURE, don't attach data container to axis.
			getVCache(this.visualization.getWrapped()).setExpression(dataID, expr);
			// Stays -1 for MEASURE and CONSTANT expressions, which never go on an axis.
			int axisIndex = -1;
			if (!(expr.getQualification().equals(ExpressionQualification.MEASURE)) && (!expr.getQualification().equals(ExpressionQualification.CONSTANT))) {
				axisIndex = this.feeder.getAxisIndexFromFeed(this.feedDef.getId());
				if (axisIndex == -1) {
					if (LOGGER.isEnabled(Level.DEBUG)) {
						LOGGER.log(Level.DEBUG, "Could not link the feed" + this.feedDef.getId() + " to an axis.");
					}
					// Rolls back the attach and the cache entry before throwing; finally clears
					// the cache even if the detach itself fails.
					try {
						this.feeder.detach(this.feedDef.getId(), dc);
					} finally {
						getVCache(this.visualization.getWrapped()).setExpression(dataID, null);
					}
					throw ExceptionBuilder.make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
				}
				if (index != -1) {
					List<IFormulaExpression> axisexpressions = this.visualization.getOrCreateAxis(axisIndex).getExpressions();
					// index counts feed containers, not axis expressions, and may exceed the axis
					// list. For example, index 3 with two axis expressions appends instead of
					// inserting.
					if (index < axisexpressions.size()) {
						axisexpressions.add(index, expr);
					} else {
						axisexpressions.add(expr);
					}
				} else {
					this.visualization.getOrCreateAxis(axisIndex).getExpressions().add(expr);
				}
			}

			// Records the expression in the data spec last, only after the attach and the axis
			// update succeeded.
			addToDataSpec(expr, dataID, titleFormula, titleID, axisIndex);
		}

		this.visualization.setDirty();
		return true;
	}

	/**
	 * Containers from every feed built on this definition are flattened in order. An index at or
	 * past the end appends: with 2 containers, index 2 takes the append path.
	 */
	public boolean checkAdd(int index, IFormulaExpression expr) {
		List<DataContainer> containers = new ArrayList<DataContainer>();
		Feed[] feeds = this.feeder.getCurrentDataFeed().getFeedsByDef(this.feedDef);
		for (Feed fd : feeds) {
			containers.addAll(Arrays.asList(fd.getAllNestedDataContainers()));
		}
		if (index >= containers.size())
			return checkAdd(expr, -1, null);
		return checkAdd(expr, index, containers);
	}

	/**
	 * Builds data spec entries named "dim.*" or "measure.*" by qualification. Each data expression
	 * gets a "client-id" equal to its generated id, which getDataExpressionByClientId later uses
	 * to find it. Only dimension contexts get an attachment carrying the axis index.
	 */
	private void addToDataSpec(IFormulaExpression dataExpr, int dataID, IFormulaExpression titleExpr, int titleID, int axisIndex) {
		IDataSpec dataSpec = ROMObjectCombinationHelper.getDataSpec(this.visualization.getWrapped());

		IDataContext dataContext;
		if (!dataExpr.getQualification().equals(ExpressionQualification.MEASURE) && (!dataExpr.getQualification().equals(ExpressionQualification.CONSTANT))) {
			dataContext = ROMObjectCombinationHelper.addDataContext(dataSpec, "dim.formula." + String.valueOf(dataID));
			IDataContextAttachment attachment = ROMObjectCombinationHelper.addDataContextAttachment(dataContext);
			attachment.setAxisIndex(axisIndex);
		} else {
			dataContext = ROMObjectCombinationHelper.addDataContext(dataSpec, "measure.formula." + String.valueOf(dataID));
		}
		IDataExpression deData = ROMObjectCombinationHelper.addDataExpression(dataContext);
		deData.setPropertyByName("client-id", dataID);
		FeedHelper.setExpression(deData, dataExpr);
		// The title entry uses the same dim/measure split as the data entry but its own title id.
		if (titleExpr != null) {
			IDataContext dataContextTitle;
			if (!dataExpr.getQualification().equals(ExpressionQualification.MEASURE) && (!dataExpr.getQualification().equals(ExpressionQualification.CONSTANT))) {
				dataContextTitle = ROMObjectCombinationHelper.addDataContext(dataSpec, "dim.title." + String.valueOf(titleID));
			} else {
				dataContextTitle = ROMObjectCombinationHelper.addDataContext(dataSpec, "measure.title." + String.valueOf(titleID));
			}
			IDataExpression deTitle = ROMObjectCombinationHelper.addDataExpression(dataContextTitle);
			deTitle.setPropertyByName("client-id", titleID);
			FeedHelper.setExpression(deTitle, titleExpr);
		}
	}

	/**
	 * Always returns true; a formula with no container in this feed is a silent no-op.
	 */
	public boolean checkRemove(IFormulaExpression expr) {
		Check.isNotNull(expr, "expr");
		if (FeedHelper.getInstance().isMND(this.visualization, expr)) {
			try {
				this.feeder.detach(this.feedDef.getId(), DimensionLabels.MEASURENAMES_DIMENSION);
			} catch (VisualizationRuntimeException vre) {
				throw ExceptionBuilder.make(VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
			}
		} else {// remove the expressions
			DataContainer dc = FeedHelper.getInstance().getDataContainer(this.visualization, this.feeder, this.feedDef, expr);
			boolean checkAxisExchangeRequired = false;
			if (dc != null) {
				// The cache is keyed by the container id, while the data spec is looked up by the
				// "data.bid" value.
				int dataContainerId = Integer.parseInt(dc.getId());
				int dataId = Integer.parseInt(dc.getClientInfo().getProperty("data.bid"));

				// Stays -1 when the container was created without a title.
				int titleID = -1;
				String tbid = dc.getClientInfo().getProperties().get("title.bid");
				if (tbid != null) {
					titleID = Integer.parseInt(tbid);
				}

				// If qualification of the measure is MEASURE, don't detach data container from axis.
				int axisIndex = -1;
				// Unlike checkAdd, axis membership here is decided by whether the feed accepts
				// measure values, not by the expression's qualification.
				if (this.isSyncNeeded && !this.feedDef.accepts(DataContainerType.MEASUREVALUES)) {

					axisIndex = this.feeder.getAxisIndexFromFeed(this.feedDef.getId());
					if (axisIndex == -1) {
						if (LOGGER.isEnabled(Level.DEBUG)) {
							LOGGER.log(Level.DEBUG, "Could not link the feed" + this.feedDef.getId() + " to an axis.");
						}
						throw ExceptionBuilder.make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
					}

					boolean result = removeFromAxis(axisIndex, expr);

					// If the formula is not on the feed's axis and that axis is empty, it is
					// looked for on the other axis, where an earlier axis exchange may have moved
					// it. For example, axisIndex 1 with no expressions makes secondAxis 0.
					if (!result) {
						if (this.visualization.getOrCreateAxis(axisIndex).getExpressions().size() == 0) {
							int secondAxis = (axisIndex == 0) ? 1 : 0;
							removeFromAxis(secondAxis, expr);

							// Emptying axis 0 is what triggers the exchange below; emptying axis 1
							// does not.
							if ((secondAxis == 0) && (this.visualization.getAxis(secondAxis).getExpressions().size() == 0)) {
								checkAxisExchangeRequired = true;
							}
						}
					} else {
						if ((axisIndex == 0) && (this.visualization.getAxis(axisIndex).getExpressions().size() == 0)) {
							checkAxisExchangeRequired = true;
						}
					}
				}

				// Removes the data and title expressions by client id and drops their contexts
				// once they hold no expressions.
				if (this.isSyncNeeded) {
					IDataSpec dataSpec = this.visualization.getWrapped().getDataSpec();
					IDataExpression dataExpr = this.visualization.getDataExpressionByClientId(dataId);

					if (dataExpr != null) {
						IDataContext dataContext = (IDataContext) dataExpr.getParentElement();

						dataContext.getExpressionsList().remove(dataExpr);

						if (dataContext.getExpressionsList().size() == 0) {
							dataSpec.getDataContextList().remove(dataContext);
						}
					}

					// Tests titleID > 0, so a title client id of 0 is treated as having no title.
					if (titleID > 0) {
						IDataExpression titleExpr = this.visualization.getDataExpressionByClientId(titleID);

						if (titleExpr != null) {
							IDataContext titleContext = (IDataContext) titleExpr.getParentElement();

							titleContext.getExpressionsList().remove(titleExpr);

							if (titleContext.getExpressionsList().size() == 0) {
								dataSpec.getDataContextList().remove(titleContext);
							}
						}
					}
				}

				try {
					// The container is detached only after the axis and data spec cleanup.
					this.feeder.detach(this.feedDef.getId(), dc);
				} catch (VisualizationRuntimeException vre) {
					throw ExceptionBuilder.make(VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
				}
				getVCache(this.visualization.getWrapped()).setExpression(dataContainerId, null);
				// Axis exchange: when axis 0 became empty while axis 1 still has formulas, those
				// formulas are moved to axis 0.
				if (checkAxisExchangeRequired 
						&& (this.visualization.getAxis(1) != null) 
						&& (this.visualization.getAxis(1).getExpressions().size() > 0)) {
					
					if (LOGGER.isEnabled(Level.DEBUG)) {
						LOGGER.log(Level.DEBUG, "Axis 0 is empty but not Axis 1, we must put all formulas in axis 0");
					}

					// This is the same list object as axis 1's expressions, so clearing it after
					// the copy empties axis 1.
					List<IFormulaExpression> axisExpressions = this.visualization.getAxis(1).getExpressions();

					this.visualization.getOrCreateAxis(0).getExpressions().addAll(this.visualization.getAxis(1).getExpressions());

					axisExpressions.clear();

					// With a single analysis axis left, every dimension's data context attachment
					// is pointed at axis 0 so the data spec matches the moved formulas.
					AnalysisAxis[] axisList = this.feeder.getCurrentDataDescriptor().getDatasetDescriptor().getAxisList();
					if (axisList.length == 1) {
						DimensionLabels[] dimensionLabels = axisList[0].getDimensionLabelsList();
						for (int i = 0; i < dimensionLabels.length; i++) {
							DimensionLabels dimension = dimensionLabels[i];
							// "data.bid" links each dimension label back to its data expression's
							// client id.
							int dcId = Integer.parseInt(dimension.getClientInfo().getProperty("data.bid"));
							IDataExpression dataExpr = this.visualization.getDataExpressionByClientId(dcId);
							IDataContext dataContext = (IDataContext) dataExpr.getParentElement();
							dataContext.getAttachmentList().get(0).setAxisIndex(0);
						}

					}

				}

				this.visualization.setDirty();
			}
		}

		return true;
	}

	/**
	 * Removes only the first formula that compareFormula matches with the true flag, and reports
	 * whether one was found.
	 */
	private boolean removeFromAxis(int axisIndex, IFormulaExpression exprToRemove) {
		MovableList<IFormulaExpression> expressions = this.visualization.getOrCreateAxis(axisIndex).getExpressions();
		IFormulaService formulaService = Core.getService(IFormulaService.class);
		int index = -1;
		int size = expressions.size();
		for (int i = 0; i < size; i++) {
			IFormulaExpression expr = expressions.get(i);
			if (formulaService.compareFormula(expr, exprToRemove, true)) {
				index = i;
				break;
			}
		}
		if (index > -1)
			expressions.remove(index);
		return index > -1;
	}

	/**
	 * Moves are always accepted and change no feed or axis state.
	 */
	public boolean checkMove(IFormulaExpression expr) {
		return true;
	}

	/**
	 * Positional moves are likewise accepted without any side effects.
	 */
	public boolean checkMove(int fromindex, int toindex) {
		return true;
	}

	/**
	 * Assumes the element's cache is an XElementCache; any other type fails the cast.
	 */
	private static VisualizationCache getVCache(IXElement xelement) {
		return ((XElementCache) CacheHelper.getCache(xelement)).getVisualizationCache();
	}

	/**
	 * index addresses the flattened container list of all feeds for this definition, and an index
	 * past its end throws. Replacing the measure-names dimension with another measure-names
	 * formula returns false; any other replacement of it becomes a detach followed by a positional
	 * add.
	 */
	public boolean checkReplace(int index, IFormulaExpression newExpr) {

		List<DataContainer> containers = new ArrayList<DataContainer>();
		Feed[] feeds = this.feeder.getCurrentDataFeed().getFeedsByDef(this.feedDef);
		for (Feed fd : feeds) {
			containers.addAll(Arrays.asList(fd.getAllNestedDataContainers()));
		}
		DataContainer oldDc = containers.get(index);
		if (oldDc.equals(DimensionLabels.MEASURENAMES_DIMENSION)) {
			if (FeedHelper.getInstance().isMND(this.visualization, newExpr)) {
				return false;
			}

			try {
				this.feeder.detach(this.feedDef.getId(), DimensionLabels.MEASURENAMES_DIMENSION);
			} catch (VisualizationRuntimeException vre) {
				throw ExceptionBuilder.make(VisualizationFrameworkExceptions.RestrictionViolationException.class, vre);
			}
			return checkAdd(index, newExpr);
		}

		// The old data and title ids are reused, so cache keys and data spec client ids stay the
		// same.
		int dataID = Integer.parseInt(oldDc.getClientInfo().getProperty("data.bid"));
		int titleID = -1;
		String tbid = oldDc.getClientInfo().getProperties().get("title.bid");
		if (tbid != null) {
			titleID = Integer.parseInt(tbid);
		}

		IFormulaExpression titleFormula = null;
		titleFormula = createTitleExpression(newExpr);

		// A title id is kept only if the old container had one and the new formula yields a title;
		// no new title id is ever generated here.
		DataContainer dc = FeedHelper.getInstance().createDataContainer(String.valueOf(dataID), (titleID > -1 && titleFormula != null) ? String.valueOf(titleID) : null, newExpr);

		this.feeder.replace(this.feedDef.getId(), oldDc, dc);
		VisualizationCache vCache = getVCache(this.visualization.getWrapped());
		vCache.setExpression(dataID, newExpr);
		// The title formula stored here may be null when no title could be created.
		if (titleID > -1) {
			vCache.setExpression(titleID, titleFormula);
		}

		if (this.isSyncNeeded) {
			int axisIndex = -1;
			// Only dimension-label containers are tied to an axis.
			if (dc instanceof DimensionLabels) {
				axisIndex = this.feeder.getAxisIndexFromFeed(this.feedDef.getId());
				if (axisIndex == -1) {
					if (LOGGER.isEnabled(Level.DEBUG)) {
						LOGGER.log(Level.DEBUG, "Could not link the feed" + this.feedDef.getId() + " to an axis.");
					}
					throw ExceptionBuilder.make(VisualizationFrameworkExceptions.NoAxisForFeedException.class);
				}

			}

			// Found by the reused data id, so it still holds the old formula at this point.
			IDataExpression dataExpr = this.visualization.getDataExpressionByClientId(dataID);
			if (axisIndex != -1) {
				IFormulaExpression oldExpr = FeedHelper.getExpression(dataExpr);
				List<IFormulaExpression> axisExpressions = this.visualization.getOrCreateAxis(axisIndex).getExpressions();
				// Matches with the false flag, unlike removeFromAxis, which passes true.
				int idx = indexOfFormula(axisExpressions, oldExpr);
				// A formula moved by the axis exchange in checkRemove sits on the other axis.
				if (idx == -1 && this.visualization.getAxis((axisIndex == 0) ? 1 : 0) != null) {
					axisExpressions = this.visualization.getAxis((axisIndex == 0) ? 1 : 0).getExpressions();
					idx = indexOfFormula(axisExpressions, oldExpr);
				}
				// When the old formula is on neither axis, the axis lists are left unchanged.
				if (idx != -1) {
					axisExpressions.set(idx, newExpr);
				}
			}

			// update or remove data expressions
			IDataSpec dataSpec = this.visualization.getWrapped().getDataSpec();
			// A measure-names formula has no data expression, so the old one is removed and its
			// context dropped if empty; otherwise the expression is rewritten in place.
			if (FeedHelper.getInstance().isMND(this.visualization, newExpr)) {
				IDataContext dataContext = (IDataContext) dataExpr.getParentElement();
				dataContext.getExpressionsList().remove(dataExpr);
				if (dataContext.getExpressionsList().size() == 0) {
					dataSpec.getDataContextList().remove(dataContext);
				}
			} else {
				FeedHelper.setExpression(dataExpr, newExpr);
			}
			// The title entry is dropped for measure-names formulas or when the new formula has no
			// single dictionary expression; otherwise it gets the new title formula.
			if (titleID > 0) {
				IDataExpression titleExpr = this.visualization.getDataExpressionByClientId(titleID);
				DictionaryExpression deTitle = newExpr.getSingleExpression();
				if (FeedHelper.getInstance().isMND(this.visualization, newExpr) || deTitle == null) {
					IDataContext titleContext = (IDataContext) titleExpr.getParentElement();
					titleContext.getExpressionsList().remove(titleExpr);
					if (titleContext.getExpressionsList().size() == 0) {
						dataSpec.getDataContextList().remove(titleContext);
					}
				} else {
					FeedHelper.setExpression(titleExpr, titleFormula);
				}
			}
		}
		this.visualization.setDirty();
		return true;
	}

	/**
	 * Returns the position of the first formula that compareFormula matches with the false flag,
	 * or -1 if none matches, including for an empty list.
	 */
	private int indexOfFormula(List<IFormulaExpression> expressions, IFormulaExpression expr) {
		int idx = -1;
		IFormulaService fs = Core.getService(IFormulaService.class);
		int size = expressions.size();
		for (int i = 0; i < size; i++) {
			IFormulaExpression fe = expressions.get(i);
			if (fs.compareFormula(fe, expr, false)) {
				idx = i;
				break;
			}
		}
		return idx;
	}

	/**
	 * Prefers the complex formula service's name-of formula. If that yields null, it falls back to
	 * a constant formula holding the expression's display text in the visualization's structure.
	 */
	private IFormulaExpression createTitleExpression(IFormulaExpression dataExpression) {
		IFormulaExpression titleFormula = null;
		IComplexFormulaService complexFormulaService = Core.getService(IComplexFormulaService.class);
		titleFormula = complexFormulaService.createNameOfFormula(dataExpression);
		if (titleFormula == null) {
			IFormulaService formulaService = Core.getService(IFormulaService.class);
			String formulaDisplayText = formulaService.getFormulaDisplayText(null, dataExpression);
			titleFormula = formulaService.createConstantFormula(this.visualization.getStructure(), formulaDisplayText);
		}
		return titleFormula;
	}
}
