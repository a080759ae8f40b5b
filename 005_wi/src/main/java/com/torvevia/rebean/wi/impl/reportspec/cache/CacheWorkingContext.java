/*
 * Holds the context, document instance, document session and workspace that the cache code works
 * against, and fetches the contextual services and the dictionary only when first asked for them.
 * The four-argument constructor stores its values as given. The two-argument constructor derives
 * the session and the workspace from the document. The workspace, MSH, dictionary and data
 * provider service getters each look up the service once with the stored context and keep it in a
 * field. The dictionary is then read from the stored workspace through the dictionary service.
 */
package com.torvevia.rebean.wi.impl.reportspec.cache;

import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.sdk.dataprovider.service.DataProviderContextualService;
import com.sap.sl.sdk.dictionary.service.DictionaryContextualService;
import com.sap.sl.sdk.msh.service.MshContextualService;
import com.sap.sl.sdk.workspace.service.WorkspaceContextualService;
import com.sap.sl.workspace.Workspace;

public class CacheWorkingContext {
   private IContext               context;
   private IDocumentInstance      document;
   private IDocumentSession       docsession;
   private Workspace              workspace;
   private WorkspaceContextualService wsService;
   private MshContextualService      mshService;
   private Dictionary             dict;
   private DictionaryContextualService dictService;
   private DataProviderContextualService dpService;

   public CacheWorkingContext( IContext context, IDocumentInstance document, IDocumentSession docsession, Workspace workspace ) {
      this.context   = context;
      this.document  = document;
      this.docsession = docsession;
      this.workspace = workspace;
   }

   public CacheWorkingContext( IContext context, IDocumentInstance document ) {
      // The document must be a DocumentInstance, because its report spec is read below; the check
      // returns it already typed.
      DocumentInstance doc = Check.isInstanceOf(document,DocumentInstance.class,"document");
      // The result is discarded; the report structure is requested before the report spec is read,
      // and that spec supplies the document session stored below.
      Core.getService(IReportSpecService.class).getReportStructure( context, document );
      ReportSpec rs = doc.getReportSpec();

      this.context = context;
      this.document  = document;
      this.docsession = rs.getDocumentSession();

      IDocumentInstanceService docService = Core.getService(IDocumentInstanceService.class);
      // The workspace comes from the document instance service, not from the report spec.
      this.workspace  = docService.getWorkspace(context,document);
   }

   public IContext      getContext()         { return context; }
   public IDocumentInstance getDocumentInstance() { return document; }
   public IDocumentSession  getDocumentSession() { return docsession; }
   public Workspace     getWorkspace()       { return workspace; }
   public WorkspaceContextualService getWorkspaceService() {
      // The service is looked up with the stored context on the first call, and the same instance
      // is returned on every later call.
      if ( wsService == null ) {
         wsService = Core.getService(WorkspaceContextualService.class,context);
      }
      return wsService;
   }
   public MshContextualService getMSHService() {
      if ( mshService == null ) {
         mshService = Core.getService(MshContextualService.class,context);
      }
      return mshService;
   }
   public Dictionary    getDictionary()      {
      if ( dict == null ) {
         // This goes through getDictionaryService, so the first call also resolves that service;
         // the dictionary is read for the stored workspace and then kept.
         dict = getDictionaryService().getDictionary(getWorkspace());
      }
      return dict;
   }
   public DictionaryContextualService 
                        getDictionaryService() {
       if ( dictService == null ) {
          dictService = Core.getService(DictionaryContextualService.class,context);
       }
       return dictService;
   }
   public DataProviderContextualService 
                        getDataProviderService() {
      if ( dpService == null ) {
         dpService = Core.getService(DataProviderContextualService.class,context);
      }
      return dpService;
   }
}
