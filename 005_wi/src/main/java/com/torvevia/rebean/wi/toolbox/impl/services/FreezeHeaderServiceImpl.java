/*
 * Collects freeze-header information for a document by walking its underlying report object model
 * with a visitor that carries a single FreezeHeaderInfoHandler. The report structure must be an
 * RSReportStructure, or Check rejects it under the name document. The handler is seeded with the
 * starting RID. Once accept has walked the whole document, the handler's accumulated list is
 * returned.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.reportspec.FreezeHeaderInfoHandler;
import com.torvevia.rebean.wi.impl.reportspec.reportelements.RSReportStructure;
import com.torvevia.rebean.wi.internal.rom.BasicVisitorHandler;
import com.torvevia.rebean.wi.internal.rom.IDocument;
import com.torvevia.rebean.wi.internal.rom.VisitorWithHandler;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.model.IFreezeHeaderInfo;
import com.torvevia.rebean.wi.toolbox.services.IFreezeHeaderService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;

import java.util.List;

public class FreezeHeaderServiceImpl implements IFreezeHeaderService{

	public FreezeHeaderServiceImpl() {
	}

	public List<IFreezeHeaderInfo> getFreezeHeaderInfos(
			IContext context, IDocumentInstance document, int iStartingRID) {

		IReportSpecService reportSpecService = Core.getService(IReportSpecService.class);
		RSReportStructure reportSpec = Check.isInstanceOf(reportSpecService.getReportStructure(context, document), RSReportStructure.class, "document"); //$NON-NLS-1$
		IDocument romDoc = (IDocument)reportSpec.getWrapped();

		// The visitor starts with an empty handler array, and the one handler is added afterwards
		// through getHandlers().
		VisitorWithHandler visitor = new VisitorWithHandler(new BasicVisitorHandler[0]);
		FreezeHeaderInfoHandler handler = new FreezeHeaderInfoHandler(iStartingRID);
		visitor.getHandlers().add(handler);
		romDoc.accept(visitor);

		return handler.getFreezeHeaderInfos();

	}

}
