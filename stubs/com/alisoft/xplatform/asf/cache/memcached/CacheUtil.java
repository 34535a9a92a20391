/*
 * Stand-in for the CacheUtil factory of the alisoft memcached client, which no registry serves:
 * only the member CachUtils calls.
 */
package com.alisoft.xplatform.asf.cache.memcached;

import com.alisoft.xplatform.asf.cache.ICacheManager;

public class CacheUtil {

	/**
	 * A new manager of the named class; cacheType names what its getCache returns.
	 */
	@SuppressWarnings("unchecked")
	public static <T> ICacheManager<T> getCacheManager(Class<T> cacheType, String managerClassName) {
		try {
			return (ICacheManager<T>) Class.forName(managerClassName).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("can not create cache manager " + managerClassName, e);
		}
	}
}
