/*
 * Maps request classes to the server commands that handle them, and three mode classes to data
 * marshalers, through Guice named bindings. Every key is a class's fully qualified name, so the
 * name string is the only link between a request or mode class and its handler. The three
 * marshalers are eager singletons, built once when the injector is created, while the commands are
 * bound without a scope. Bindings are recorded only while Guice runs configure(), so every
 * registration has to be made from inside it.
 */
package com.torvevia.rebean.wi.server.config;

import com.torvevia.rebean.wi.server.commands.AvailableFunctionsCommand;
import com.torvevia.rebean.wi.server.commands.CVOMServerGetInfoCommand;
import com.torvevia.rebean.wi.server.commands.CancelCommand;
import com.torvevia.rebean.wi.server.commands.CloseDocumentCommand;
import com.torvevia.rebean.wi.server.commands.CreateDocumentCommand;
import com.torvevia.rebean.wi.server.commands.CreateDocumentExCommand;
import com.torvevia.rebean.wi.server.commands.DocumentInfoCommand;
import com.torvevia.rebean.wi.server.commands.DocumentMapCommand;
import com.torvevia.rebean.wi.server.commands.DrillInfosCommand;
import com.torvevia.rebean.wi.server.commands.GetPagesCommand;
import com.torvevia.rebean.wi.server.commands.GetUIrefsCommand;
import com.torvevia.rebean.wi.server.commands.LoadStateCommand;
import com.torvevia.rebean.wi.server.commands.ObjectFormatCommand;
import com.torvevia.rebean.wi.server.commands.OpenDocumentCommand;
import com.torvevia.rebean.wi.server.commands.PingCommand;
import com.torvevia.rebean.wi.server.commands.PostMessageCommand;
import com.torvevia.rebean.wi.server.commands.PreloadCacheCommand;
import com.torvevia.rebean.wi.server.commands.ProcessCommentCmdsCommand;
import com.torvevia.rebean.wi.server.commands.SaveToCorporateCommand;
import com.torvevia.rebean.wi.server.commands.SaveToPathCommand;
import com.torvevia.rebean.wi.server.commands.SaveToPersonalCommand;
import com.torvevia.rebean.wi.server.commands.SendDocumentCommand;
import com.torvevia.rebean.wi.server.commands.ServerConfigurationCommand;
import com.torvevia.rebean.wi.server.commands.SetDocumentPropertiesCommand;
import com.torvevia.rebean.wi.server.commands.SetReportDrillModeCommand;
import com.torvevia.rebean.wi.server.commands.SubmitDocumentCommand;
import com.torvevia.rebean.wi.server.commands.UpdateRSCommand;
import com.torvevia.rebean.wi.server.commands.UpgradeExportContainerCommand;
import com.torvevia.rebean.wi.server.commands.ValidateObjectFormatCommand;
import com.torvevia.rebean.wi.server.commands.convert.CancelModeMarshaler;
import com.torvevia.rebean.wi.server.commands.convert.PagesModeMarshaler;
import com.torvevia.rebean.wi.server.commands.convert.StateModeMarshaler;
import com.torvevia.rebean.wi.server.commands.ie.ProcessDataProviderCmdsCommand;
import com.torvevia.rebean.wi.server.requests.AvailableFunctionsRequest;
import com.torvevia.rebean.wi.server.requests.CVOMServerGetInfoRequest;
import com.torvevia.rebean.wi.server.requests.CancelRequest;
import com.torvevia.rebean.wi.server.requests.CloseDocumentRequest;
import com.torvevia.rebean.wi.server.requests.CreateDocumentExRequest;
import com.torvevia.rebean.wi.server.requests.CreateDocumentRequest;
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
import com.torvevia.sdk.core.server.IServerCommand;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.marshalling.IDataMarshaler;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.CancelMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.GetPagesMode;
import com.crystaldecisions.enterprise.ocaframework.idl.OCA.OCAcdz.WICDZServer.TokenMode;
import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

/**
 * Package-private, so only code in this package, such as the configurator's constructor, can
 * create it.
 */
class RebeanCommandsModule extends AbstractModule
{
    /**
     * Guice calls this when the module is installed into an injector. The order of the bind calls
     * does not matter, because Guice resolves all recorded bindings together after configure()
     * returns.
     */
    protected void configure()
    {
        // The key is IDataMarshaler plus the name returned by TokenMode's getName(), and it
        // resolves to StateModeMarshaler. asEagerSingleton builds that one instance when the
        // injector is created, so a failing marshaler constructor stops startup instead of the
        // first use. Every lookup of this key then shares the same object.
        bind( IDataMarshaler.class )
            .annotatedWith( Names.named( TokenMode.class.getName() ) )
            .to( StateModeMarshaler.class )
            .asEagerSingleton();

        // Same pattern for GetPagesMode, which resolves to PagesModeMarshaler. Binding a second
        // marshaler under the same mode name would make Guice reject the module when the injector
        // is built.
        bind( IDataMarshaler.class )
            .annotatedWith( Names.named( GetPagesMode.class.getName() ) )
            .to( PagesModeMarshaler.class )
            .asEagerSingleton();
            
        // CancelMode resolves to CancelModeMarshaler. Like the two above, it is one shared
        // instance, so any state it holds is seen by every user of the key.
        bind( IDataMarshaler.class )
            .annotatedWith( Names.named( CancelMode.class.getName() ) )
            .to( CancelModeMarshaler.class )
            .asEagerSingleton();
        
        // Each call below adds one IServerCommand binding, 30 in all. A request class with no line
        // here has no command under its name. The key follows the request class, so moving or
        // renaming a request class changes its key.
        bindCommand( OpenDocumentRequest.class, OpenDocumentCommand.class );
        bindCommand( CloseDocumentRequest.class, CloseDocumentCommand.class );
        bindCommand( PostMessageRequest.class, PostMessageCommand.class );
        bindCommand( PingRequest.class, PingCommand.class );
        // CancelRequest gets its own command, separate from the CancelMode marshaler above. A
        // Guice key is the bound type plus the name, so an IServerCommand key and an
        // IDataMarshaler key cannot clash even if the name strings matched.
        bindCommand( CancelRequest.class, CancelCommand.class );
        bindCommand( CreateDocumentRequest.class, CreateDocumentCommand.class );
        // CreateDocumentRequest and CreateDocumentExRequest are distinct classes, so each gets its
        // own key and command; nothing here links the two.
        bindCommand( CreateDocumentExRequest.class, CreateDocumentExCommand.class );
        bindCommand( LoadStateRequest.class, LoadStateCommand.class );
        bindCommand( ServerConfigurationRequest.class, ServerConfigurationCommand.class );
        bindCommand( PreloadCacheRequest.class, PreloadCacheCommand.class );
        bindCommand( DocumentInfoRequest.class, DocumentInfoCommand.class );
        bindCommand( DocumentMapRequest.class, DocumentMapCommand.class );
        // GetPagesRequest is bound to a command here, while GetPagesMode above is bound to a
        // marshaler; these are independent keys of different types.
        bindCommand( GetPagesRequest.class, GetPagesCommand.class );
        bindCommand( DrillInfosRequest.class, DrillInfosCommand.class );
        bindCommand( SaveToCorporateRequest.class, SaveToCorporateCommand.class );
        bindCommand( SaveToPathRequest.class, SaveToPathCommand.class );
        bindCommand( SaveToPersonalRequest.class, SaveToPersonalCommand.class );
        bindCommand( SendDocumentRequest.class, SendDocumentCommand.class );
        bindCommand( SetDocumentPropertiesRequest.class, SetDocumentPropertiesCommand.class );
        bindCommand( SetReportDrillModeRequest.class, SetReportDrillModeCommand.class );
        bindCommand( SubmitDocumentRequest.class, SubmitDocumentCommand.class );    
        bindCommand( UpdateRSRequest.class, UpdateRSCommand.class );
        bindCommand( UpgradeExportContainerRequest.class, UpgradeExportContainerCommand.class );
        bindCommand( ValidateObjectFormatRequest.class, ValidateObjectFormatCommand.class );
        // This request class lives in the requests.ie subpackage, so its key is
        // "com.torvevia.rebean.wi.server.requests.ie.ProcessDataProviderCmdsRequest", with the
        // ".ie" segment included.
        bindCommand( ProcessDataProviderCmdsRequest.class, ProcessDataProviderCmdsCommand.class );
        bindCommand( ProcessCommentCmdsRequest.class, ProcessCommentCmdsCommand.class );
        bindCommand( GetUIrefsRequest.class, GetUIrefsCommand.class );
        bindCommand( ObjectFormatRequest.class, ObjectFormatCommand.class );
        bindCommand( CVOMServerGetInfoRequest.class, CVOMServerGetInfoCommand.class );
        bindCommand( AvailableFunctionsRequest.class, AvailableFunctionsCommand.class );
    }

    /**
     * Binds IServerCommand under the request's full class name. For example, the key named
     * "com.torvevia.rebean.wi.server.requests.PingRequest" resolves to PingCommand. Call it
     * only from within configure(), because the module's binder is unavailable outside it. The
     * generic bounds only check that each class implements its interface, not that the command
     * fits the request.
     */
    void bindCommand( Class<? extends IServerRequest> requestClazz,
                      Class<? extends IServerCommand> commandClazz )
    {
        // No scope is given, so Guice creates a new command instance each time this key is
        // resolved, unless the command class declares a scope annotation of its own.
        bind( IServerCommand.class )
            .annotatedWith( Names.named( requestClazz.getName() ) )
            .to( commandClazz );
    }
}
