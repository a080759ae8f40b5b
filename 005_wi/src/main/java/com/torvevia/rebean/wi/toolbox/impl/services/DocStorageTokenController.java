/*
 * Reads and restores a document instance's state through the document instance management service,
 * using a string storage token for the context and document that a DocContext supplies; of builds
 * a controller over one fixed DocContext.
 */
package com.torvevia.rebean.wi.toolbox.impl.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceManagementService;
import com.torvevia.rebean.wi.toolbox.services.ServiceProvider;
import com.torvevia.sdk.core.context.IContext;

abstract class DocStorageTokenController implements CancelableStateRestorer.StorageTokenController<String> {

  interface DocContext
  {
    IContext getContext();
    IDocumentInstance getDocument();
  }

  /**
   * Looked up once, when the controller is created.
   */
  private final IDocumentInstanceManagementService documentInstanceManagementService = ServiceProvider.getDocumentInstanceManagementService();

  protected abstract DocContext getDocContext();

  public String getToken()
  {
    // getDocContext is called separately for the context and for the document on each call.
    return documentInstanceManagementService.getStorageToken(getDocContext().getContext(),getDocContext().getDocument());
  }

  public void setToken(String token)
  {
    documentInstanceManagementService.restoreDocumentFromStorageToken(getDocContext().getContext(), getDocContext().getDocument() , token);
  }

  public static DocStorageTokenController of(final DocContext docContext)
  {
    return new DocStorageTokenController()
    {
      protected DocContext getDocContext() {
        return docContext;
      }
    };
  }
}
