/*
 * Base for computations that act on one document. It holds the context and document from
 * DocContext and wraps the document-instance, report-spec, workspace, data-provider and parameter
 * services in short helpers that pass that context and document for you. The services are looked
 * up once per instance, when it is built. Subclasses supply compute. The storage-token helpers let
 * a document be snapshotted and later restored, and the data-provider helpers let a subclass list
 * providers, answer prompts and run them.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.toolbox.services.IReportElementHelper;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.dataprovider.DataProvider;
import com.sap.sl.dataprovider.service.DataProviderService;
import com.sap.sl.parameter.Answer;
import com.sap.sl.parameter.Parameter;
import com.sap.sl.parameter.service.ParameterService;
import com.sap.sl.workspace.Workspace;
import com.sap.sl.workspace.service.WorkspaceService;

import java.util.List;

abstract class DocContextComputation<ARG, RESULT>
	extends DocContext.Abstract
	implements Computation<ARG, RESULT> {

	DocContextComputation(final DocContext docContext)
		{ super(docContext); }
	DocContextComputation(final IContext ctx, final IDocumentInstance doc)
		{ super(ctx, doc); }

	//
	// getDocument() helpers
	//

	protected final Workspace getWorkspace() {
		// Asked of the document-instance service on each call rather than cached; getDataProviders
		// also goes through it.
		return this.documentInstanceService.getWorkspace(this.getContext(), this.getDocument());
	}

	protected final String getStorageToken() {
		return this.documentInstanceManagementService.getStorageToken(this.getContext(), this.getDocument());
	}

	protected final void restoreDocumentFromStorageToken(final String token) {
		this.documentInstanceManagementService.restoreDocumentFromStorageToken(this.getContext(), this.getDocument(), token);
	}

	//
	// Workspace & DataProvider helpers
	//

	protected final List<DataProvider> getDataProviders() {
		return this.workspaceService.getDataProviders(this.getWorkspace());
	}

	protected final void run(final DataProvider dp) {
		this.dataProviderService.run(dp);
	}

	//
	// Parameter (aka Prompt) helpers
	//

	protected final void provideAnswers(final DataProvider dp, final List<Answer> answers) {
		// answers are only passed on when there is at least one
		if (!answers.isEmpty()) {
			this.parameterService.provideAnswers(dp, answers);
		}
	}

	protected final List<Parameter> getNeededParameters(final DataProvider dp) {
		return this.parameterService.getNeededParameters(dp);
	}

	//
	// ReportSpec helpers
	//

	protected final void applyFormat() {
		this.reportSpecService.applyFormat(this.getContext(), this.getDocument());
	}

	protected final void synchronizeWorkspaceStatus() {
		this.reportElementHelper.synchronizeWorkspaceStatus(this.getContext(), this.getDocument(), true);
	}

	//
	// Service properties
	//

	protected final IDocumentInstanceService documentInstanceService =
		ServiceProvider.getDocumentInstanceService();
	protected final IReportSpecService reportSpecService =
		ServiceProvider.getReportSpecService();
	protected final IReportElementHelper reportElementHelper =
		ServiceProvider.getReportElementHelper();
	protected final IDocumentInstanceManagementService documentInstanceManagementService =
		ServiceProvider.getDocumentInstanceManagementService();
	/**
	 * These initializers run after the super constructor has stored the context, so getContext()
	 * returns the constructor's context here rather than null. The three platform services are
	 * therefore bound to that context for the object's lifetime.
	 */
	protected final WorkspaceService workspaceService =
		ServiceProvider.getWorkspaceService(this.getContext());
	protected final DataProviderService dataProviderService =
		ServiceProvider.getDataProviderService(this.getContext());
	protected final ParameterService parameterService =
		ServiceProvider.getParameterService(this.getContext());
}
