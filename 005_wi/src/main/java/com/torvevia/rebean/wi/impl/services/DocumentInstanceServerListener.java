package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.sdk.core.server.IServerListener;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;

/**
 * An implementation for a server state change listener.
 * When the server state (server token) is changed from outside, the listener
 * will be notified.
 */
public class DocumentInstanceServerListener implements IServerListener
{
    private static final long serialVersionUID = 1L; 
    
    /**
     * The document instance to notify when the server state has changed.
     * It is held through a weak reference so the listener does not keep the
     * document alive.
     * Note: it is transient so that it is not serialized; otherwise the
     * document and the listener would be serialized recursively.
     */
    private final transient WeakReference<DocumentInstance> docInstance;
    
    /**
     * Default Constructor
     * @param docInstance the document instance
     */
    public DocumentInstanceServerListener(final DocumentInstance docInstance)
    {
        this.docInstance = new WeakReference<DocumentInstance>(docInstance);
    }
    
    
    /**
     * This callback method is invoked after the server's context changes
     * @param contextName         The context's name
     * @param oldValue          The context's old value
     * @param newValue          The context's new value
     */
    public void serverContextChanged(String contextName, Object oldValue, Object newValue)
    {
        // Do the discard operation when noticing the server token
        // is changed from outside.
        if ("ITechnicalResponse.server.token".equalsIgnoreCase(contextName)
               && (getDocInstance() != null))
        {
            // The referent is read again into a local, which holds it strongly, so it cannot be
            // collected while the calls below run.
            DocumentInstance docInstance = this.getDocInstance();
            if (docInstance != null)
            {
                // Clearing the cached properties and track data makes the document service load
                // them again on the next read.
                docInstance.setProperties(null);
                docInstance.setTrackDataState(null);
                // and set the flag
                docInstance.setServerStateChanged(true);
                // increment serverStateChangeTick 
                docInstance.incServerStateChangeTick();
            }
        }
    }
    
    /**
     * @return the docInstance
     */
    public DocumentInstance getDocInstance()
    {
        // After deserialization the transient reference is null, so this returns null instead of
        // throwing.
        return (this.docInstance != null) ? this.docInstance.get() : null;
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // Default fields are written only while the document is still reachable.
        if (this.getDocInstance() != null)
        {
            out.defaultWriteObject();
        }
    }
    
    /**
     * 
     * @return true only if {@link #getDocInstance()} will NOT return null
     */
    public boolean isValid()
    {
        // False once the document has been garbage collected, or after the listener has been
        // deserialized.
        return this.getDocInstance() != null;
    }
}
