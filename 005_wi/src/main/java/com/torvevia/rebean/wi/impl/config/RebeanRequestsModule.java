/*
 * Guice module that registers one IServerRequestHandler binding per server request class, each
 * keyed by a name annotation holding that class's fully qualified name. configure lists the
 * request classes and passes each through bindHandler, and all 32 bindings point at
 * CommonRequestHandler. A handler is obtained by asking the injector for IServerRequestHandler
 * annotated with Names.named of the request's class name.
 */
package com.torvevia.rebean.wi.impl.config;

import com.torvevia.rebean.wi.server.requests.AvailableFunctionsRequest;
import com.torvevia.rebean.wi.server.requests.CVOMServerGetInfoRequest;
import com.torvevia.rebean.wi.server.requests.CancelRequest;
import com.torvevia.rebean.wi.server.requests.CategoriesAndDocumentsRequest;
import com.torvevia.rebean.wi.server.requests.CloseDocumentRequest;
import com.torvevia.rebean.wi.server.requests.CreateDocumentExRequest;
import com.torvevia.rebean.wi.server.requests.CreateDocumentRequest;
import com.torvevia.rebean.wi.server.requests.DataSourceListRequest;
import com.torvevia.rebean.wi.server.requests.DocumentInfoRequest;
import com.torvevia.rebean.wi.server.requests.DocumentMapRequest;
import com.torvevia.rebean.wi.server.requests.DrillInfosRequest;
import com.torvevia.rebean.wi.server.requests.GetPagesRequest;
import com.torvevia.rebean.wi.server.requests.GetUIrefsRequest;
import com.torvevia.rebean.wi.server.requests.LoadStateRequest;
import com.torvevia.rebean.wi.server.requests.ObjectFormatRequest;
import com.torvevia.rebean.wi.server.requests.OpenDocumentRequest;
import com.torvevia.rebean.wi.server.requests.PingRequest;
import com.torvevia.rebean.wi.server.requests.PostMessageRequest;
import com.torvevia.rebean.wi.server.requests.PreloadCacheRequest;
import com.torvevia.rebean.wi.server.requests.ProcessCommentCmdsRequest;
import com.torvevia.rebean.wi.server.requests.SaveToCorporateRequest;
import com.torvevia.rebean.wi.server.requests.SaveToPathRequest;
import com.torvevia.rebean.wi.server.requests.SaveToPersonalRequest;
import com.torvevia.rebean.wi.server.requests.SendDocumentRequest;
import com.torvevia.rebean.wi.server.requests.ServerConfigurationRequest;
import com.torvevia.rebean.wi.server.requests.SetDocumentPropertiesRequest;
import com.torvevia.rebean.wi.server.requests.SetReportDrillModeRequest;
import com.torvevia.rebean.wi.server.requests.SubmitDocumentRequest;
import com.torvevia.rebean.wi.server.requests.UpdateRSRequest;
import com.torvevia.rebean.wi.server.requests.UpgradeExportContainerRequest;
import com.torvevia.rebean.wi.server.requests.ValidateObjectFormatRequest;
import com.torvevia.rebean.wi.server.requests.ie.ProcessDataProviderCmdsRequest;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerRequestHandler;
import com.torvevia.sdk.core.server.common.CommonRequestHandler;
import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

/**
 * This module will setup a number of bindings which permits to bind severals
 * Request types to their associated handler.
 */
class RebeanRequestsModule extends AbstractModule {
    /**
     * Guice calls this once while creating the injector. Each request class may appear only once,
     * because binding the same named key twice makes injector creation fail with a
     * CreationException.
     */
    @Override
    protected void configure() {		
		// Every request type here is routed to the same CommonRequestHandler class. Giving a
		// request type its own handler means changing only the second argument on its line.
		bindHandler(OpenDocumentRequest.class, CommonRequestHandler.class);
		bindHandler(CloseDocumentRequest.class, CommonRequestHandler.class);
		bindHandler(PostMessageRequest.class, CommonRequestHandler.class);
		bindHandler(PingRequest.class, CommonRequestHandler.class);
		bindHandler(CreateDocumentRequest.class, CommonRequestHandler.class);
		bindHandler(CreateDocumentExRequest.class, CommonRequestHandler.class);
		bindHandler(LoadStateRequest.class, CommonRequestHandler.class);
		bindHandler(DataSourceListRequest.class, CommonRequestHandler.class);
		bindHandler(PreloadCacheRequest.class, CommonRequestHandler.class);
		bindHandler(SetDocumentPropertiesRequest.class, CommonRequestHandler.class);
		bindHandler(SaveToCorporateRequest.class, CommonRequestHandler.class);
		bindHandler(SaveToPersonalRequest.class, CommonRequestHandler.class);
		bindHandler(SaveToPathRequest.class, CommonRequestHandler.class);
		bindHandler(SendDocumentRequest.class, CommonRequestHandler.class);
		bindHandler(SetReportDrillModeRequest.class, CommonRequestHandler.class);
		bindHandler(SubmitDocumentRequest.class, CommonRequestHandler.class);
		bindHandler(UpdateRSRequest.class, CommonRequestHandler.class);
		bindHandler(UpgradeExportContainerRequest.class, CommonRequestHandler.class);
		bindHandler(ValidateObjectFormatRequest.class, CommonRequestHandler.class);
		// This class lives in the ie subpackage, so its key is
		// com.torvevia.rebean.wi.server.requests.ie.ProcessDataProviderCmdsRequest. Because keys
		// are whole class names, two classes with the same simple name in different packages get
		// separate bindings.
		bindHandler(ProcessDataProviderCmdsRequest.class, CommonRequestHandler.class);
		bindHandler(ProcessCommentCmdsRequest.class, CommonRequestHandler.class);
		bindHandler(GetUIrefsRequest.class, CommonRequestHandler.class);
		bindHandler(CancelRequest.class, CommonRequestHandler.class);
		bindHandler(CategoriesAndDocumentsRequest.class, CommonRequestHandler.class);
		bindHandler(DocumentInfoRequest.class, CommonRequestHandler.class);
		bindHandler(DocumentMapRequest.class, CommonRequestHandler.class);
		bindHandler(GetPagesRequest.class, CommonRequestHandler.class);
		bindHandler(ServerConfigurationRequest.class, CommonRequestHandler.class);
		bindHandler(DrillInfosRequest.class, CommonRequestHandler.class);
		bindHandler(ObjectFormatRequest.class, CommonRequestHandler.class);
		bindHandler(AvailableFunctionsRequest.class, CommonRequestHandler.class);
		// A request class not listed here has no named binding, so asking the injector for its
		// handler throws a Guice ConfigurationException.
		bindHandler(CVOMServerGetInfoRequest.class, CommonRequestHandler.class);
    }

    /**
     * Package-private, so only code in this package, such as configure, can call it. No scope is
     * set on the binding, so Guice builds a new handler each time the key is requested unless the
     * handler class itself declares a scope.
     */
    void bindHandler(Class<? extends IServerRequest> requestType, Class<? extends IServerRequestHandler> handlerType) {
        // the binding is named after the request's class name
        bind(IServerRequestHandler.class)
                .annotatedWith(Names.named(requestType.getName()))
                .to(handlerType);
    }
}
