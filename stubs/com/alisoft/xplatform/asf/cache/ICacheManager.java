/*
 * Stand-in for the ICacheManager interface of the alisoft memcached client, which no registry
 * serves: only the members CachUtils calls.
 */
package com.alisoft.xplatform.asf.cache;

public interface ICacheManager<T> {

	void setConfigFile(String configFile);

	void start();

	T getCache(String name);
}
