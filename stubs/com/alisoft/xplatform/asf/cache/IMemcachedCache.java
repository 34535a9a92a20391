/*
 * Stand-in for the IMemcachedCache interface of the alisoft memcached client, which no registry
 * serves: only the members CachUtils calls.
 */
package com.alisoft.xplatform.asf.cache;

import java.util.Date;

public interface IMemcachedCache {

	/** The value, or null for a missing key. */
	Object get(String key);

	/** Non-null when stored, null when the server refused. */
	Object put(String key, Object value);

	/** As put, living TTL seconds. */
	Object put(String key, Object value, int TTL);

	/** As put, living until expiry. */
	Object put(String key, Object value, Date expiry);

	/** The removed value, or null when the key was missing. */
	Object remove(String key);
}
