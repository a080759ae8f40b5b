package com.torvevia.rebean.internal.util.cache;

/**
 * A class combining a session token with an object ID, to accurately identify
 * an object in the cache.
 */
public class CacheKey{
    /**
     * Both fields are always overwritten by the constructor, so a key can still hold null.
     */
    private String _sessionToken = "";
    private String _objectId = "";
    /**
     * Constructor - create a key from a session token and object id
     * @param sessionToken The session token
     * @param objectId The object id
     */
    public CacheKey(String sessionToken, String objectId)
    {        
        _sessionToken = sessionToken;
        _objectId = objectId;
    }

    /**
     * Get session token reference.
     * @return The session token
     */
    public String sessionToken()
    {     
        return _sessionToken;
    }

    /**
     * Get object id reference.
     * @return the object id
     */
    public String objectId()
    {        
        return _objectId;
    }

    /**
     * Convert to string.
     * @return The key in the format [object id]_[session]
     */
    public String toString()
    {        
        String result = "";
    	
        // Null or empty parts are left out. Id "a" with session "s" gives "a_s", a session alone
        // gives just the session, and neither gives "".
        if (_objectId != null && _objectId.length() != 0)
        {
            result += _objectId;
        }

        if (_sessionToken != null && _sessionToken.length() != 0)
        {
            if (result.length() != 0)
                result += '_';
            result += _sessionToken;
        }

        return result;
    }
    
    /**
     * Return true if the keys are identical.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof CacheKey)) 
            return false;
        
        CacheKey k = (CacheKey)obj;
        
        // be smart about equals with null (even if normally not possible)
        String objsessionToken = k.sessionToken();
        // A null session token or object id on the other key never matches, even when this key
        // holds null too.
        if (objsessionToken != null && objsessionToken.equals(_sessionToken))
        {
            String objectIdStr = k.objectId();
            if (objectIdStr != null && objectIdStr.equals(_objectId))
            	return true;
            else
            	return false;
        }
        else
            return false;
    }

    /**
     * Return a hash code consistent with equals.
     */
    public int hashCode()
    {
        int h = (_sessionToken == null) ? 0 : _sessionToken.hashCode();
        return h * 31 + ((_objectId == null) ? 0 : _objectId.hashCode());
    }
}
