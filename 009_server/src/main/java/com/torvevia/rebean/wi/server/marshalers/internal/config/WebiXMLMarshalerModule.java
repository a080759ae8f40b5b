/*
 * Binds, in Guice, the document and separate-document request classes under string names. Each is
 * paired with DefaultXMLMarshaler under the same name plus "/XMLSchema", and one named data
 * marshaler is registered for cache entries. Its private bindXMLMarshaler has the same body as the
 * one in WebiUserXMLMarshalerModule. When both modules are installed in one injector, their names
 * share one space, and a name bound in both makes injector creation fail.
 */
package com.torvevia.rebean.wi.server.marshalers.internal.config;

import com.torvevia.rebean.wi.server.marshalers.xml.CacheEntryMarshaler;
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
import com.torvevia.sdk.core.server.IServerMessage;
import com.torvevia.sdk.core.server.internal.marshaling.xml.DefaultXMLMarshaler;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.torvevia.sdk.core.server.marshalling.IServerMessageMarshaler;
import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

/**
 * Package-private module. Guice runs configure when the module is installed into an injector.
 */
class WebiXMLMarshalerModule extends AbstractModule {

    @Override
    protected void configure() {
        // Document
        bindXMLMarshaler(OpenDocumentRequest.class, "rebean.OpenDocumentRequest", DefaultXMLMarshaler.class);
        // For example, this call binds IServerMessage named "rebean.CloseDocumentRequest" to
        // CloseDocumentRequest, and IServerMessageMarshaler named
        // "rebean.CloseDocumentRequest/XMLSchema" to DefaultXMLMarshaler.
        bindXMLMarshaler(CloseDocumentRequest.class, "rebean.CloseDocumentRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(PostMessageRequest.class, "rebean.PostMessageRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(PingRequest.class, "rebean.PingRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CreateDocumentRequest.class, "rebean.CreateDocumentRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CreateDocumentExRequest.class, "rebean.CreateDocumentExRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(LoadStateRequest.class, "rebean.LoadStateRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(DataSourceListRequest.class, "rebean.DataSourceListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ServerConfigurationRequest.class, "rebean.ServerConfigurationRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SaveToCorporateRequest.class, "rebean.SaveToCorporateRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SaveToPersonalRequest.class, "rebean.SaveToPersonalRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SaveToPathRequest.class, "rebean.SaveToPathRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SendDocumentRequest.class, "rebean.SendDocumentRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ValidateObjectFormatRequest.class, "rebean.ValidateObjectFormatRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SetReportDrillModeRequest.class, "rebean.SetReportDrillModeRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SetDocumentPropertiesRequest.class, "rebean.SetDocumentPropertiesRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SubmitDocumentRequest.class, "rebean.SubmitDocumentRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(UpdateRSRequest.class, "rebean.UpdateRSRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(UpgradeExportContainerRequest.class, "rebean.UpgradeExportContainerRequest", DefaultXMLMarshaler.class);
        // The request class comes from the ie subpackage but is bound the same way; the call only
        // wraps across two lines.
        bindXMLMarshaler(ProcessDataProviderCmdsRequest.class, "rebean.ProcessDataProviderCmdsRequest",
                DefaultXMLMarshaler.class);
        bindXMLMarshaler(ProcessCommentCmdsRequest.class, "rebean.ProcessCommentCmdsRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(GetUIrefsRequest.class, "rebean.GetUIrefsRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CancelRequest.class, "rebean.CancelRequest", DefaultXMLMarshaler.class);

        // Separate Document
        bindXMLMarshaler(CategoriesAndDocumentsRequest.class, "rebean.CategoriesAndDocumentsRequest", DefaultXMLMarshaler.class);
        // These separate-document requests use the same helper and marshaler as the group above;
        // only the grouping differs.
        bindXMLMarshaler(DocumentInfoRequest.class, "rebean.DocumentInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(DocumentMapRequest.class, "rebean.DocumentMapRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(DrillInfosRequest.class, "rebean.DrillInfosRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(GetPagesRequest.class, "rebean.GetPagesRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ObjectFormatRequest.class, "rebean.ObjectFormatRequest", DefaultXMLMarshaler.class);

        bindXMLMarshaler(PreloadCacheRequest.class, "rebean.PreloadCacheRequest", DefaultXMLMarshaler.class);
        // Bound under "core.CVOMServerGetInfoRequest", so its marshaler key is
        // "core.CVOMServerGetInfoRequest/XMLSchema". A lookup with a "rebean." prefix finds
        // nothing for this request.
        bindXMLMarshaler(CVOMServerGetInfoRequest.class, "core.CVOMServerGetInfoRequest", DefaultXMLMarshaler.class);

        // Bound under the bare name "CacheEntry", without the "rebean." prefix the other module's
        // data marshalers use. As an eager singleton, it is created once when the injector is
        // built and shared by every injection of that name.
        bind(IDataMarshaler.class).annotatedWith(Names.named("CacheEntry")).to(CacheEntryMarshaler.class).asEagerSingleton();
    }

    private <MSG extends IServerMessage, MAR extends IServerMessageMarshaler> void bindXMLMarshaler(final Class<MSG> msgType, final String qName,
                                                                                                    final Class<MAR> marshalerType) {
        bind(IServerMessage.class).annotatedWith(Names.named(qName)).to(msgType);
        // The "/XMLSchema" suffix must match the one used in WebiUserXMLMarshalerModule, so that
        // marshalers from both modules can be found by building the name the same way.
        bind(IServerMessageMarshaler.class).annotatedWith(Names.named(qName + "/XMLSchema")).to(marshalerType);
    }
}
