/*
 * Builds a DictionaryToolKit for one document. The workspace comes from the document-instance
 * service, and the dictionary is looked up for that workspace through the contextual dictionary
 * service. Both contextual services are stored on the toolkit next to them, so later calls use the
 * same context.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.impl.services.AbstractRebeanService;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.toolbox.model.DictionaryToolKit;
import com.torvevia.rebean.wi.toolbox.services.IReportDictionaryHelper;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;

public class ReportDictionaryHelperImpl extends AbstractRebeanService implements IReportDictionaryHelper
{
    @Override
    public DictionaryToolKit getDictionaryToolkit( IContext context, IDocumentInstance document )
    {
        IDocumentInstanceService docservice = Core.getService( IDocumentInstanceService.class );
        WorkspaceContextualService wsservice = Core.getService( WorkspaceContextualService.class,
                context );
        DictionaryContextualService dictservice = Core.getService(
                DictionaryContextualService.class, context );

        Workspace workspace = docservice.getWorkspace( context, document );

        DictionaryToolKit toolkit = new DictionaryToolKit();
        toolkit.workspace = workspace;
        // The dictionary is looked up from the workspace fetched above, so the workspace lookup
        // has to run first.
        toolkit.dictionary = dictservice.getDictionary( workspace );
        toolkit.dictionaryService = dictservice;
        toolkit.workspaceService = wsservice;

        return toolkit;
    }

}
