/*
 * Registers the request classes from the user.requests package, binding each one by its fully
 * qualified name to the IServerCommand that handles it, the same way the other commands module
 * does. All 47 registrations are plain, unscoped Guice named bindings made inside configure().
 * Nothing here creates a command; Guice builds one only when a key is resolved. Because the keys
 * carry the user.requests package, they cannot coincide with keys for the server.requests classes,
 * even where simple names are alike.
 */
package com.torvevia.rebean.wi.server.config;

import com.torvevia.rebean.wi.server.user.commands.AboutInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.AllCategoryListCommand;
import com.torvevia.rebean.wi.server.user.commands.AllConnectionListCommand;
import com.torvevia.rebean.wi.server.user.commands.AllFolderListCommand;
import com.torvevia.rebean.wi.server.user.commands.AllLocalUniverseListCommand;
import com.torvevia.rebean.wi.server.user.commands.AllUniverseListCommand;
import com.torvevia.rebean.wi.server.user.commands.AppSettingsCommand;
import com.torvevia.rebean.wi.server.user.commands.AuthenticationPluginInfoListCommand;
import com.torvevia.rebean.wi.server.user.commands.CategoryInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.ChangePasswordCommand;
import com.torvevia.rebean.wi.server.user.commands.ChangePreferredViewingLocaleCommand;
import com.torvevia.rebean.wi.server.user.commands.CheckForUpgradeCommand;
import com.torvevia.rebean.wi.server.user.commands.CheckLicenseCommand;
import com.torvevia.rebean.wi.server.user.commands.ChildCategoryListCommand;
import com.torvevia.rebean.wi.server.user.commands.ChildFolderListCommand;
import com.torvevia.rebean.wi.server.user.commands.CloneSessionCommand;
import com.torvevia.rebean.wi.server.user.commands.CloseSessionCommand;
import com.torvevia.rebean.wi.server.user.commands.ConnectSessionCommand;
import com.torvevia.rebean.wi.server.user.commands.ConnectionInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.ConnectionListCommand;
import com.torvevia.rebean.wi.server.user.commands.CreateSessionCommand;
import com.torvevia.rebean.wi.server.user.commands.DocumentInstanceListCommand;
import com.torvevia.rebean.wi.server.user.commands.FindDataProvidersCommand;
import com.torvevia.rebean.wi.server.user.commands.FindDocumentsCommand;
import com.torvevia.rebean.wi.server.user.commands.FolderInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.GetDataProviderFileCommand;
import com.torvevia.rebean.wi.server.user.commands.GetDataProviderFileListCommand;
import com.torvevia.rebean.wi.server.user.commands.ImportDocumentCommand;
import com.torvevia.rebean.wi.server.user.commands.ImportUniverseCommand;
import com.torvevia.rebean.wi.server.user.commands.ItemGetItemCommand;
import com.torvevia.rebean.wi.server.user.commands.ItemGetItemListCommand;
import com.torvevia.rebean.wi.server.user.commands.ItemGetItemTreeCommand;
import com.torvevia.rebean.wi.server.user.commands.ItemManageItemCommand;
import com.torvevia.rebean.wi.server.user.commands.ManageCategoryCommand;
import com.torvevia.rebean.wi.server.user.commands.ManageFolderCommand;
import com.torvevia.rebean.wi.server.user.commands.ParentFolderListCommand;
import com.torvevia.rebean.wi.server.user.commands.RootCategoryInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.RootFolderInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.SetSystemDefaultInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.SystemDefaultInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.UniverseListCommand;
import com.torvevia.rebean.wi.server.user.commands.UpdateAppSettingsCommand;
import com.torvevia.rebean.wi.server.user.commands.UpdateUserSettingsCommand;
import com.torvevia.rebean.wi.server.user.commands.UserSettingsCommand;
import com.torvevia.rebean.wi.server.user.commands.WIDocumentInfoCommand;
import com.torvevia.rebean.wi.server.user.commands.WIDocumentListCommand;
import com.torvevia.rebean.wi.server.user.commands.WIDocumentListInCategoryCommand;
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
import com.torvevia.rebean.wi.server.user.requests.ChangePreferredViewingLocaleRequest;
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
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerRequest;
import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

/**
 * Has no fields and no constructor logic; all of its effect comes from the bindings that
 * configure() records.
 */
class RebeanUserCommandsModule extends AbstractModule
{
    /**
     * The calls can be reordered freely. When the injector is created, Guice checks that every
     * command class can be constructed and that no IServerCommand name is bound to two different
     * commands. A mistake here therefore shows up at startup, not when a request arrives.
     */
    protected void configure()
    {
        // Example: CreateSessionRequest yields the key named
        // "com.torvevia.rebean.wi.server.user.requests.CreateSessionRequest", whose IServerCommand
        // is CreateSessionCommand.
        bindCommand( CreateSessionRequest.class, CreateSessionCommand.class );
        bindCommand( ConnectSessionRequest.class, ConnectSessionCommand.class );
        bindCommand( ChangePasswordRequest.class, ChangePasswordCommand.class );
        bindCommand( CheckForUpgradeRequest.class, CheckForUpgradeCommand.class );
        bindCommand( CheckLicenseRequest.class, CheckLicenseCommand.class );
        // CloneSessionRequest and CloseSessionRequest differ by a single letter, yet they are
        // separate keys. Swapping the command arguments between these two lines would still
        // compile.
        bindCommand( CloneSessionRequest.class, CloneSessionCommand.class );
        bindCommand( CloseSessionRequest.class, CloseSessionCommand.class );
        bindCommand( FindDocumentsRequest.class, FindDocumentsCommand.class );
        bindCommand( FindDataProvidersRequest.class, FindDataProvidersCommand.class );
        bindCommand( AboutInfoRequest.class, AboutInfoCommand.class );
        bindCommand( AllCategoryListRequest.class, AllCategoryListCommand.class );   
        bindCommand( AllConnectionListRequest.class, AllConnectionListCommand.class );   
        bindCommand( AllFolderListRequest.class, AllFolderListCommand.class );   
        bindCommand( ParentFolderListRequest.class, ParentFolderListCommand.class );   
        // AllLocalUniverseListRequest and AllUniverseListRequest are separate classes, so each has
        // its own key. Removing one line leaves the other request still bound.
        bindCommand( AllLocalUniverseListRequest.class, AllLocalUniverseListCommand.class );
        bindCommand( AllUniverseListRequest.class, AllUniverseListCommand.class );
        bindCommand( AppSettingsRequest.class, AppSettingsCommand.class );
        bindCommand( AuthenticationPluginInfoListRequest.class, AuthenticationPluginInfoListCommand.class );
        // CategoryInfo and RootCategoryInfo, like FolderInfo and RootFolderInfo further down, are
        // separate request classes. Each pair therefore needs two lines, and a missing line leaves
        // only that one name unbound.
        bindCommand( CategoryInfoRequest.class, CategoryInfoCommand.class );
        bindCommand( ChildCategoryListRequest.class, ChildCategoryListCommand.class );
        bindCommand( ChildFolderListRequest.class, ChildFolderListCommand.class );
        bindCommand( ConnectionInfoRequest.class, ConnectionInfoCommand.class );
        bindCommand( ConnectionListRequest.class, ConnectionListCommand.class );
        bindCommand( DocumentInstanceListRequest.class, DocumentInstanceListCommand.class );
        bindCommand( FolderInfoRequest.class, FolderInfoCommand.class );
        bindCommand( RootCategoryInfoRequest.class, RootCategoryInfoCommand.class ); 
        bindCommand( RootFolderInfoRequest.class, RootFolderInfoCommand.class );
        // The read request here and SetSystemDefaultInfoRequest below are bound independently.
        // Nothing here makes one require the other.
        bindCommand( SystemDefaultInfoRequest.class, SystemDefaultInfoCommand.class );
        bindCommand( UniverseListRequest.class, UniverseListCommand.class );
        bindCommand( UserSettingsRequest.class, UserSettingsCommand.class );
        // WIDocumentInfoRequest is a different class from the DocumentInfoRequest bound in the
        // other module. Both names exist side by side under IServerCommand without conflict.
        bindCommand( WIDocumentInfoRequest.class, WIDocumentInfoCommand.class );
        bindCommand( WIDocumentListRequest.class, WIDocumentListCommand.class );
        bindCommand( WIDocumentListInCategoryRequest.class, WIDocumentListInCategoryCommand.class );
        // The import and manage requests below follow the same one-line rule. The command class
        // only has to implement IServerCommand for the binding to compile.
        bindCommand( ImportDocumentRequest.class, ImportDocumentCommand.class );
        bindCommand( ImportUniverseRequest.class, ImportUniverseCommand.class );
        bindCommand( ManageCategoryRequest.class, ManageCategoryCommand.class );
        bindCommand( ManageFolderRequest.class, ManageFolderCommand.class );
        bindCommand( SetSystemDefaultInfoRequest.class, SetSystemDefaultInfoCommand.class );
        bindCommand( UpdateAppSettingsRequest.class, UpdateAppSettingsCommand.class );
        bindCommand( UpdateUserSettingsRequest.class, UpdateUserSettingsCommand.class );
        bindCommand( ChangePreferredViewingLocaleRequest.class, ChangePreferredViewingLocaleCommand.class );
        // These two lines appear in the opposite order to their imports. That is harmless, because
        // bindings are found by name, not by position.
        bindCommand( GetDataProviderFileRequest.class, GetDataProviderFileCommand.class );
        bindCommand( GetDataProviderFileListRequest.class, GetDataProviderFileListCommand.class );
        // The four item requests each get their own key. A new item request needs its own line
        // here, or lookups under its name find no binding.
        bindCommand( ItemGetItemRequest.class, ItemGetItemCommand.class );
        bindCommand( ItemGetItemListRequest.class, ItemGetItemListCommand.class );
        bindCommand( ItemGetItemTreeRequest.class, ItemGetItemTreeCommand.class );
        bindCommand( ItemManageItemRequest.class, ItemManageItemCommand.class );
    }

    /**
     * A separate copy of the helper used in the other module. bind() is an AbstractModule method
     * that writes to this module's binder, so a call from anywhere other than this module's
     * configure() has no binder to use.
     */
    void bindCommand( Class<? extends IServerRequest> requestClazz,
                      Class<? extends IServerCommand> commandClazz )
    {
        // The request class is never instantiated here; only its getName() string is used, as the
        // binding name. Each resolution yields a fresh command object unless the command class
        // carries its own scope annotation.
        bind( IServerCommand.class )
            .annotatedWith( Names.named( requestClazz.getName() ) )
            .to( commandClazz );
    }
}
