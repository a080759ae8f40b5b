package com.torvevia.rebean.internal.util.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Size-bounded cache that drops the entry idle longest. All public methods lock the instance, so
 * the private eviction runs under that same lock.
 */
public class ObjectCache{
    private HashMap _cache = new HashMap();
    private int _maxCacheSize = 128;
    
    /**
	 * Sets the maximum number of items that can be stored in the cache.
	 * If the cache is full when an add operation is performed, the least
	 * recently used item in the cache will be removed.
	 * @param size The maximum cache size
	 */
	public synchronized void setMaxCacheSize(int size)
	{
		// Not validated. With a size of 0 or less, every add first evicts one entry if there is
		// any.
		_maxCacheSize = size;
	}


	/**
	 * Gets the object from the internal cache, which corresponds to the
	 * 'key' parameter. If the object does not exist, then null is
	 * returned. If a non null object does exist, its access time is
	 * updated and the stored value is returned to the caller.
	 *
	 * @param key The key to use to get the object
	 * @return The object corresponding to the key, or null if the object is
	 *			not found in the cache.
	 */
	public synchronized Object get(CacheKey key) throws Exception
	{
		Object val = _cache.get(key);

		// Null is returned both for a missing key and for a key stored with a null value, because
		// add always wraps the value.
		if(val == null)
		{
			return null;
		}
		else
		{
			CacheValue modelObj = (CacheValue)val;
			modelObj.updateAccessTime();
			
			return modelObj.value();
		}
	}


	/**
	 * Adds an item to the cache. If overwrite is set to false, an exception
	 * is thrown if the thing already exists in the cache.
	 *
	 * @param key The key with which the object can be retrieved
	 * @param value The object to store in the cache
	 * @param overwrite Set to true if the object should overwrite an existing
	 *						object in the cache.
	 */
	public synchronized void add(CacheKey key, Object value, boolean overwrite) throws Exception
	{
		Object existing = _cache.get(key);
		
		// An existing key causes an exception unless overwrite is set.
		if(existing != null)	// already exists in the session cache
		{
			if(!overwrite)
			{
				throw new Exception("the key '" + key.toString() + "' already exists in the cache");
			}
			else
			{
				// remove it first, then add it
				remove(key);
				_cache.put(key, new CacheValue(value));
				return;
			}
		}

		// performs a real LRU. Removes least recently used item from cache every time the cache
		// grows over its determined size.

		if(_cache.size() >= _maxCacheSize)
			removeOnMaxCacheSize();
		
		// Eviction runs before this put. With the default 128, a full cache drops one entry and
		// the new key brings it back to 128.
		_cache.put(key, new CacheValue(value));
	}

	/**
	 * Check if an item exists in the cache.
	 *
	 * @param key The key of the object to check
	 * @return True if the object exists in the session chache
	 */
	public synchronized boolean exists(CacheKey key)
	{
		return _cache.get(key) != null;
	}

	/**
	 * Removes an item from the cache identified by the key.
	 *
	 * @param key The key of the object to remove;
	 */
	public synchronized void remove(CacheKey key)
	{
		_cache.remove(key);
	}

	/**
	 * Removes all items from the cache.
	 */
	public synchronized void clearAll()
	{
		_cache.clear();
	}


	/**
	 * Removes the least recently used object from the cache.
	 */
	private void removeOnMaxCacheSize()
	{
		// loop through the hashtable, get the least recently-used object
		// and eliminate from the cache...
		Iterator i = _cache.entrySet().iterator();
		// "Now" is read once, so every entry's idle time is measured against the same instant.
		long longestIdle = 0, timeIdle = 0, currentTime = System.currentTimeMillis();
		CacheKey leastUsed = null;
		
		while(i.hasNext())
		{
			Map.Entry entry = (Map.Entry)i.next();
			CacheKey key = (CacheKey)entry.getKey();
			CacheValue val = (CacheValue)entry.getValue();
			
			// determine if longest idle
			timeIdle = currentTime - val.lastAccessTime();
			
			// The zero test makes the first entry a candidate even when its idle time is 0 ms.
			// While the longest idle time stays 0, each later entry replaces it.
			if(longestIdle == 0 || timeIdle > longestIdle)
			{
				longestIdle = timeIdle;
				leastUsed = key;
			}
		}
		
		// Null only when the map is empty.
		if(leastUsed != null)
		{
			_cache.remove(leastUsed);
		}
	}
}
