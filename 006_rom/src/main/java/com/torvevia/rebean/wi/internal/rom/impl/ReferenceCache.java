package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Cache that links Id to element
 *
 */
public class ReferenceCache implements Serializable
{
    /**
     * Id does not override equals or hashCode, so keys match by identity. An entry stays only
     * while some holder, such as a ReferenceValue, keeps its Id reachable.
     */
    private static final long serialVersionUID = 1L;

    /** map that links id to elements */
    private Map<Id, IReferenceableElement> reference = new WeakHashMap<Id, IReferenceableElement>();

    /**
     * @return the number of lightweight reference stored
     */
    public int size()
    {
        return reference.size();
    }
    
    /**
     * A lightweight key identifying a cached element within its session.
     */
    public static class Id implements Serializable
    {
        private static final long serialVersionUID = 1L;
        private DocumentSession session;
        
        /**
         * Constructor.
         */
        public Id(DocumentSession session)
        {
            this.session = session;
        }

        /**
         * @return session
         */
        public IDocumentSession getSession()
        {
            return session;
        }

        /**
         * @return the IReferenceableElement corresponding to Id.
         */
        public IReferenceableElement recoverElement()
        {
            if (session == null)
            {
                return null;
            }
            
            // The cache of the Id's own session is queried, so an Id is only valid against the
            // session it was created in.
            return session.getReferenceCache().recoverElement(this);
        }
    }
    
    /**
     * 
     * @param target - a IReferenceableElement.
     * @return - the corresponding or newly created Id.
     */
    public Id getRefCacheId(IReferenceableElement target)
    {
        if (target == null)
        {
            return null;
        }
        
        // This is a linear scan comparing elements by identity, so each element gets at most one
        // Id per cache.
        for (Map.Entry<Id, IReferenceableElement> entry : reference.entrySet())
        {
            if (entry.getValue() == target)
            {
                return entry.getKey();
            }
        }
        
        // The element's session must be a DocumentSession, or this cast throws.
        Id id = new Id((DocumentSession)target.getSession());
        reference.put(id, target);
        return id;
    }

    /**
     * @param id the identifier
     * @return the target of an id from the cache.
     */
    public IReferenceableElement recoverElement(Id id)
    {
        if (id == null)
        {
            return null;
        }
        // if the cache contains the id, return it
        IReferenceableElement ret = reference.get(id);
        
        // A non-null Id that is not in this cache fails hard instead of returning null.
        if (ret == null)
        {
            // problem : can't recover
            throw new RuntimeException("Can't recover referenceable element of id: " + id);
        }
        
        return ret;
    }
    
    /**
     * Reads this object from the specified stream, storing it content in the wrapped weak hash map.
     * Called on deserialization.
     * 
     * @param stream
     *            the data input stream to use as input
     * 
     * @throws IOException
     *             if any I/O errors occur
     */
    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
        Map<Id, IReferenceableElement> temp;
        // The map is read back as the strong HashMap written by writeObject.
        temp = (Map<Id, IReferenceableElement>) stream.readObject();
        reference = new WeakHashMap<Id, IReferenceableElement>();
        reference.putAll(temp);
    }

    /**
     * Writes this object to the specified stream.
     * 
     * @param stream
     *            the data output stream to use as output
     * 
     * @throws IOException
     *             if any I/O errors occur
     */
    private void writeObject(ObjectOutputStream stream) throws IOException
    {
        // WeakHashMap is not Serializable, so its entries are copied into a strong map first. The
        // copy also keeps entries from being dropped while the map is written.
        Map<Id, IReferenceableElement> temp = new HashMap<Id, IReferenceableElement>();
        temp.putAll(reference);
        stream.writeObject(temp);
    }
}
