package com.torvevia.rebean.internal.util.cache;

/**
 * This class holds the objects/values stored in the cache, together
 * with the time they were last accessed.
 */
public class CacheValue{
	private Object _value = null;
	private long _lastAccessTime = 0;
	

    /**
     * Constructor.
     * @param value The object to be stored in the cache
     */	
	public CacheValue(Object value)
	{
		_value = value;
		// Age is counted from creation, so an entry that is never read still becomes an eviction
		// candidate.
		updateAccessTime();
	}


	/**
	 * Gets the last access time value
	 * @return The last access time
	 */
	public long lastAccessTime()
	{
		return _lastAccessTime;
	}
	
	/**
	 * Updates the last access time value with the current system time.
	 */
	public final void updateAccessTime()
	{
		// Wall-clock milliseconds. Eviction compares these values against a single "now".
		_lastAccessTime = System.currentTimeMillis();
	}
	
	/**
	 * Get a reference to the object stored in the cache.
	 * @return The stored object
	 */
	public Object value()
	{
		return _value;
	}
}
