/*
 * Reads and changes the drill state of one wrapped report node by passing its report ID, with the
 * context and document, to injected engine services. The document service supplies the current
 * drill state. The drill service begins and ends drill mode, lists hierarchies, free elements and
 * filters, and applies drill actions. Engine results are wrapped as API objects through Rebean3.
 * Both service fields are filled by injection, so an instance has to come from the injector before
 * any method is called.
 */
package com.torvevia.rebean.wi.internal.viewing.drill;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.DrillActionType;
import com.torvevia.rebean.wi.DrillDimensions;
import com.torvevia.rebean.wi.DrillHierarchy;
import com.torvevia.rebean.wi.DrillInfo;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IReportNode;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillAction;
import com.torvevia.rebean.wi.model.viewing.drill.IDrillHierarchy;
import com.torvevia.rebean.wi.model.viewing.drill.IReportDrillState;
import com.torvevia.rebean.wi.model.viewing.drill.IReportEngineDrillFactory;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportEngineDrillService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;

import java.util.List;

/**
 * The drill state of a report, read and changed through the engine's drill service.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, IReportNode.class })
public class WIDrillInfo extends AbstractContextedObjectWrapper<IReportNode, WIDrillInfo> implements DrillInfo {

	// Filled by field injection; the null initializer is there only because the field is final.
	@Inject
	private final IReportEngineDrillService drillService = null;
	@Inject
	private final IDocumentInstanceService documentService = null;

	private String getReportID() {
		return getWrapped().getID();
	}

	// A report with no drill state is not in drill mode.
	public boolean isDrillMode() {
		// Looks the report up by its ID in the document's map of report drill states.
		IReportDrillState state = documentService.getDrillState(getCtx(), getDoc()).getReportsDrillState()
				.get(getReportID());
		return state != null && state.isInDrillMode();
	}

	public void beginDrill() {
		drillService.beginDrill(getCtx(), getDoc(), getReportID(), true);
	}

	public void endDrill() {
		drillService.endDrill(getCtx(), getDoc(), getReportID());
	}

	public DrillHierarchy[] getDrillHierarchies() {
		List<IDrillHierarchy> hierarchies = drillService.getDrillHierarchies(getCtx(), getDoc(), getReportID(), null, null);
		// Copies each engine hierarchy into an array of the same length and order, wrapping each
		// one; an empty list gives an empty array.
		DrillHierarchy[] result = new DrillHierarchy[hierarchies.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = Rebean3.getSimpleWrapper(WIDrillHierarchy.class, getCtx(), getDoc(), hierarchies.get(i));
		}
		return result;
	}

	public DrillDimensions getFreeDimensions() {
		return Rebean3.getSimpleWrapper(WIDrillDimensions.class, getCtx(), getDoc(),
				drillService.getFreeDrillElements(getCtx(), getDoc(), getReportID(), null));
	}

	public DrillDimensions getDrillFilters() {
		return Rebean3.getSimpleWrapper(WIDrillDimensions.class, getCtx(), getDoc(),
				drillService.getDrillFilters(getCtx(), getDoc(), getReportID()));
	}

	public void drill(DrillActionType type, String blockID, String fromDimensionID, String filterValue,
			String toDimensionID, String hierarchyID) {
		// Builds one drill action of the given type on the given block, adds at most one
		// from-element and one to-element, then hands the action to the drill service for this
		// report.
		IReportEngineDrillFactory factory = Core.create(IReportEngineDrillFactory.class);
		// the API's drill action types have the values of the engine's, in the same order
		IDrillAction action = factory.createDrillAction(
				com.torvevia.rebean.wi.model.viewing.drill.DrillActionType.values()[type.value()], blockID);
		// With no source dimension, no from-element is added and filterValue is ignored; likewise
		// hierarchyID is ignored when toDimensionID is null.
		if (fromDimensionID != null)
			action.getFromElement().add(factory.createDrillFromElement(fromDimensionID, filterValue));
		if (toDimensionID != null)
			action.getToElement().add(factory.createDrillToElement(toDimensionID, hierarchyID));
		drillService.drill(getCtx(), getDoc(), getReportID(), action);
	}
}
