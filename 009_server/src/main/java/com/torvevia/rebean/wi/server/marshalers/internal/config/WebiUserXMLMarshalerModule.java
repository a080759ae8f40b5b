/*
 * Binds, in Guice, each request class of this module under a string name, pairs it with a message
 * marshaler, and registers named data marshalers for the item beans. The private helper
 * bindXMLMarshaler makes two bindings per request. The name itself resolves to the request class
 * as an IServerMessage, and the name plus "/XMLSchema" resolves to the IServerMessageMarshaler
 * class that handles it. A caller that holds only the name string can therefore get both the
 * message and its marshaler from the injector. The data marshalers are eager singletons, so Guice
 * builds them when the injector is created.
 */
package com.torvevia.rebean.wi.server.marshalers.internal.config;

import com.torvevia.rebean.wi.server.marshalers.xml.ItemBlobBeanMarshaler;
import com.torvevia.rebean.wi.server.marshalers.xml.ItemIdBeanMarshaler;
import com.torvevia.rebean.wi.server.marshalers.xml.ItemOrderClauseBeanMarshaler;
import com.torvevia.rebean.wi.server.marshalers.xml.ItemPredicateBeanMarshaler;
import com.torvevia.rebean.wi.server.marshalers.xml.ItemPropBeanMarshaler;
import com.torvevia.rebean.wi.server.marshalers.xml.ItemTableMarshaler;
import com.torvevia.rebean.wi.server.marshalers.xml.SimpleValueBeanMarshaler;
import com.torvevia.rebean.wi.server.user.requests.AboutInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.AllCategoryListRequest;
import com.torvevia.rebean.wi.server.user.requests.AllConnectionListRequest;
import com.torvevia.rebean.wi.server.user.requests.AllFolderListRequest;
import com.torvevia.rebean.wi.server.user.requests.AllLocalUniverseListRequest;
import com.torvevia.rebean.wi.server.user.requests.AllUniverseListRequest;
import com.torvevia.rebean.wi.server.user.requests.AppSettingsRequest;
import com.torvevia.rebean.wi.server.user.requests.AuthenticationPluginInfoListRequest;
import com.torvevia.rebean.wi.server.user.requests.CategoryInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.ChangePasswordRequest;
import com.torvevia.rebean.wi.server.user.requests.CheckForUpgradeRequest;
import com.torvevia.rebean.wi.server.user.requests.CheckLicenseRequest;
import com.torvevia.rebean.wi.server.user.requests.ChildCategoryListRequest;
import com.torvevia.rebean.wi.server.user.requests.ChildFolderListRequest;
import com.torvevia.rebean.wi.server.user.requests.CloneSessionRequest;
import com.torvevia.rebean.wi.server.user.requests.CloseSessionRequest;
import com.torvevia.rebean.wi.server.user.requests.ConnectSessionRequest;
import com.torvevia.rebean.wi.server.user.requests.ConnectionInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.ConnectionListRequest;
import com.torvevia.rebean.wi.server.user.requests.CreateSessionRequest;
import com.torvevia.rebean.wi.server.user.requests.DocumentInstanceListRequest;
import com.torvevia.rebean.wi.server.user.requests.FindDataProvidersRequest;
import com.torvevia.rebean.wi.server.user.requests.FindDocumentsRequest;
import com.torvevia.rebean.wi.server.user.requests.FolderInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.GetDataProviderFileListRequest;
import com.torvevia.rebean.wi.server.user.requests.GetDataProviderFileRequest;
import com.torvevia.rebean.wi.server.user.requests.ImportDocumentRequest;
import com.torvevia.rebean.wi.server.user.requests.ImportUniverseRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemGetItemListRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemGetItemRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemGetItemTreeRequest;
import com.torvevia.rebean.wi.server.user.requests.ItemManageItemRequest;
import com.torvevia.rebean.wi.server.user.requests.ManageCategoryRequest;
import com.torvevia.rebean.wi.server.user.requests.ManageFolderRequest;
import com.torvevia.rebean.wi.server.user.requests.ParentFolderListRequest;
import com.torvevia.rebean.wi.server.user.requests.RootCategoryInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.RootFolderInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.SetSystemDefaultInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.SystemDefaultInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.UniverseListRequest;
import com.torvevia.rebean.wi.server.user.requests.UpdateAppSettingsRequest;
import com.torvevia.rebean.wi.server.user.requests.UpdateUserSettingsRequest;
import com.torvevia.rebean.wi.server.user.requests.UserSettingsRequest;
import com.torvevia.rebean.wi.server.user.requests.WIDocumentInfoRequest;
import com.torvevia.rebean.wi.server.user.requests.WIDocumentListInCategoryRequest;
import com.torvevia.rebean.wi.server.user.requests.WIDocumentListRequest;
import com.torvevia.rebean.wi.server.user.requests.types.MapServerResponseWithSkipped;
import com.torvevia.sdk.core.server.IServerMessage;
import com.torvevia.sdk.core.server.internal.marshaling.xml.BasicResponseXMLMarshaler;
import com.torvevia.sdk.core.server.internal.marshaling.xml.DefaultXMLMarshaler;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.torvevia.sdk.core.server.marshalling.IServerMessageMarshaler;
import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

/**
 * Package-private class, so only code in this package, such as RebeanMarshalerConfigurator, can
 * create it directly. Guice runs configure when the module is installed into an injector.
 */
class WebiUserXMLMarshalerModule extends AbstractModule {

    /**
     * Within one injector, each name may be bound only once per key type. Guice rejects a second
     * IServerMessage or IServerMessageMarshaler binding with the same name and fails injector
     * creation, so a new request needs a fresh name. The order of the calls does not matter to
     * Guice; the grouping only helps reading.
     */
    @Override
    protected void configure() {
        // This call yields two keys. IServerMessage named "rebean.AboutInfoRequest" resolves to
        // AboutInfoRequest, and IServerMessageMarshaler named "rebean.AboutInfoRequest/XMLSchema"
        // resolves to DefaultXMLMarshaler. The name is written out rather than derived from the
        // class, so renaming a request class leaves its lookup name unchanged.
        bindXMLMarshaler(AboutInfoRequest.class, "rebean.AboutInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(AllCategoryListRequest.class, "rebean.AllCategoryListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(AllConnectionListRequest.class, "rebean.AllConnectionListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(AllFolderListRequest.class, "rebean.AllFolderListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ParentFolderListRequest.class, "rebean.ParentFolderListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(AllLocalUniverseListRequest.class, "rebean.AllLocalUniverseListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(AllUniverseListRequest.class, "rebean.AllUniverseListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(AppSettingsRequest.class, "rebean.AppSettingsRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(AuthenticationPluginInfoListRequest.class, "rebean.AuthenticationPluginInfoListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CategoryInfoRequest.class, "rebean.CategoryInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ChangePasswordRequest.class, "rebean.ChangePasswordRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CheckForUpgradeRequest.class, "rebean.CheckForUpgradeRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CheckLicenseRequest.class, "rebean.CheckLicenseRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ChildCategoryListRequest.class, "rebean.ChildCategoryListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ChildFolderListRequest.class, "rebean.ChildFolderListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CloneSessionRequest.class, "rebean.CloneSessionRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CloseSessionRequest.class, "rebean.CloseSessionRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ConnectionInfoRequest.class, "rebean.ConnectionInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ConnectionListRequest.class, "rebean.ConnectionListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ConnectSessionRequest.class, "rebean.ConnectSessionRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(CreateSessionRequest.class, "rebean.CreateSessionRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(DocumentInstanceListRequest.class, "rebean.DocumentInstanceListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(FindDocumentsRequest.class, "rebean.FindDocumentsRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(FindDataProvidersRequest.class, "rebean.FindDataProvidersRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(FolderInfoRequest.class, "rebean.FolderInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ImportDocumentRequest.class, "rebean.ImportDocumentRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ImportUniverseRequest.class, "rebean.ImportUniverseRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ManageCategoryRequest.class, "rebean.ManageCategoryRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ManageFolderRequest.class, "rebean.ManageFolderRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(RootCategoryInfoRequest.class, "rebean.RootCategoryInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(RootFolderInfoRequest.class, "rebean.RootFolderInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SetSystemDefaultInfoRequest.class, "rebean.SetSystemDefaultInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(SystemDefaultInfoRequest.class, "rebean.SystemDefaultInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(UniverseListRequest.class, "rebean.UniverseListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(UpdateAppSettingsRequest.class, "rebean.UpdateAppSettingsRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(UpdateUserSettingsRequest.class, "rebean.UpdateUserSettingsRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(UserSettingsRequest.class, "rebean.UserSettingsRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(WIDocumentInfoRequest.class, "rebean.WIDocumentInfoRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(WIDocumentListInCategoryRequest.class, "rebean.WIDocumentListInCategoryRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(WIDocumentListRequest.class, "rebean.WIDocumentListRequest", DefaultXMLMarshaler.class);

        // These two follow the same pattern as the calls above: "rebean." plus the simple class
        // name, with DefaultXMLMarshaler. The pattern is kept by convention only; nothing here
        // checks it.
        bindXMLMarshaler(GetDataProviderFileRequest.class, "rebean.GetDataProviderFileRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(GetDataProviderFileListRequest.class, "rebean.GetDataProviderFileListRequest", DefaultXMLMarshaler.class);

        // Item Based Repository
        bindXMLMarshaler(ItemGetItemRequest.class, "rebean.ItemGetItemRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ItemGetItemListRequest.class, "rebean.ItemGetItemListRequest", DefaultXMLMarshaler.class);
        bindXMLMarshaler(ItemGetItemTreeRequest.class, "rebean.ItemGetItemTreeRequest", DefaultXMLMarshaler.class);
        // As with every other bindXMLMarshaler call in this module except the last one, the item
        // requests use DefaultXMLMarshaler.
        bindXMLMarshaler(ItemManageItemRequest.class, "rebean.ItemManageItemRequest", DefaultXMLMarshaler.class);

        // Data marshalers are bound directly under a plain name, with no "/XMLSchema" suffix.
        // asEagerSingleton makes Guice build one instance when the injector is created, not on
        // first use. An exception thrown while constructing a marshaler therefore shows up at
        // startup, and every injection of this name shares that one instance.
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemTable")).to(ItemTableMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemIdBean")).to(ItemIdBeanMarshaler.class).asEagerSingleton();
        // The base name "rebean.ItemPredicateBean" maps to the UnspecifiedBeanMarshaler variant,
        // and each suffixed name below maps to its own nested marshaler class. Guice matches
        // @Named values as whole strings, with no prefix fallback, so each variant needs its own
        // binding, and a suffix not listed here has no binding at all.
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemPredicateBean")).to(ItemPredicateBeanMarshaler.UnspecifiedBeanMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemPredicateBean.LogicalBean")).to(ItemPredicateBeanMarshaler.LogicalBeanMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemPredicateBean.Comparison1Bean")).to(ItemPredicateBeanMarshaler.Comparison1BeanMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemPredicateBean.Comparison2Bean")).to(ItemPredicateBeanMarshaler.Comparison2BeanMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemPredicateBean.ComparisonNBean")).to(ItemPredicateBeanMarshaler.ComparisonNBeanMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemPredicateBean.RelationalBean")).to(ItemPredicateBeanMarshaler.RelationalBeanMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemPredicateBean.PermissionBean")).to(ItemPredicateBeanMarshaler.PermissionBeanMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemOrderClauseBean")).to(ItemOrderClauseBeanMarshaler.class).asEagerSingleton();
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemPropBean")).to(ItemPropBeanMarshaler.class).asEagerSingleton();
        // The name "rebean.ValueBean" differs from the class name SimpleValueBeanMarshaler, so
        // lookups must use the name string, not anything derived from the class.
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ValueBean")).to(SimpleValueBeanMarshaler.class).asEagerSingleton();

        // This binding works like the item data marshalers above: an eager singleton under its own
        // plain name.
        bind(IDataMarshaler.class).annotatedWith(Names.named("rebean.ItemBlobBean")).to(ItemBlobBeanMarshaler.class).asEagerSingleton();

        // This is the only bindXMLMarshaler call in this module that uses
        // BasicResponseXMLMarshaler instead of DefaultXMLMarshaler. Its keys are
        // "rebean.MapServerResponseWithSkipped" and
        // "rebean.MapServerResponseWithSkipped/XMLSchema".
        bindXMLMarshaler(MapServerResponseWithSkipped.class, "rebean.MapServerResponseWithSkipped", BasicResponseXMLMarshaler.class);
    }

    /**
     * Makes the two linked bindings for one message name. The type bounds let .to(msgType) and
     * .to(marshalerType) compile against the key types, so a class that does not implement
     * IServerMessage or IServerMessageMarshaler is rejected at compile time. This method sets no
     * scope on either binding, unlike the eager-singleton data marshaler bindings in configure.
     */
    private <MSG extends IServerMessage, MAR extends IServerMessageMarshaler> void bindXMLMarshaler(final Class<MSG> msgType, final String qName,
                                                                                                    final Class<MAR> marshalerType) {
        // Looking up IServerMessage with @Named(qName) yields an instance of msgType. The name is
        // the whole key, so two message classes cannot share one qName.
        bind(IServerMessage.class).annotatedWith(Names.named(qName)).to(msgType);
        // The marshaler key is qName with "/XMLSchema" appended; for example,
        // "rebean.CloseSessionRequest" becomes "rebean.CloseSessionRequest/XMLSchema". Code that
        // looks up a marshaler must build the name the same way to find it.
        bind(IServerMessageMarshaler.class).annotatedWith(Names.named(qName + "/XMLSchema")).to(marshalerType);
    }

}
