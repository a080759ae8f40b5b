package com.torvevia.rebean.wi.internal.adapt;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IDocumentInstanceService;
import com.torvevia.sdk.core.Core;
import com.sap.sl.workspace.Workspace;

/**
 * Wrapper working on one document: the pool key is {context, document, ..., wrapped}. When the
 * document itself is the wrapped object, the key is {context, document}.
 */
public abstract class AbstractContextedObjectWrapper<T, S extends AbstractContextedObjectWrapper<T, S>> extends
        AbstractLegacyObjectWrapper<T, S>
{
    private static final long serialVersionUID = 1L;

    protected AbstractContextedObjectWrapper()
    {
        super();
    }

    /**
     * @return the document, second key object
     */
    public IDocumentInstance getDoc()
    {
        return (IDocumentInstance) getWrapped(1);
    }

    /**
     * @return the semantic-layer workspace of the document
     */
    protected Workspace getWorkSpace()
    {
        return Core.getService(IDocumentInstanceService.class).getWorkspace(getCtx(), getDoc());
    }
}
