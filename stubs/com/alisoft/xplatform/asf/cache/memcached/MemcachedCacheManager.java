/*
 * Stand-in for the MemcachedCacheManager of the alisoft memcached client, which no registry
 * serves. It reads the plain memcached.xml of this project from the class path:
 *   <memcached><client name="mclient0" server="localhost:11211"/>...</memcached>
 * and hands each client on to a spymemcached MemcachedClient.
 */
package com.alisoft.xplatform.asf.cache.memcached;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.ConnectionFactoryBuilder;
import net.spy.memcached.MemcachedClient;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.alisoft.xplatform.asf.cache.ICacheManager;
import com.alisoft.xplatform.asf.cache.IMemcachedCache;

public class MemcachedCacheManager implements ICacheManager<IMemcachedCache> {

	private String configFile;

	private final Map<String, IMemcachedCache> caches = new HashMap<String, IMemcachedCache>();

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	public void start() {
		try {
			InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(configFile);
			if (in == null) {
				throw new IllegalStateException(configFile + " is not on the class path");
			}
			NodeList clients;
			try {
				clients = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("client");
			} finally {
				in.close();
			}
			for (int i = 0; i < clients.getLength(); i++) {
				Element client = (Element) clients.item(i);
				MemcachedClient mc = new MemcachedClient(new ConnectionFactoryBuilder().setDaemon(true).build(),
						AddrUtil.getAddresses(client.getAttribute("server")));
				caches.put(client.getAttribute("name"), new Cache(mc));
			}
		} catch (Exception e) {
			throw new IllegalStateException("can not start memcached clients from " + configFile, e);
		}
	}

	public IMemcachedCache getCache(String name) {
		return caches.get(name);
	}

	private static class Cache implements IMemcachedCache {
		private final MemcachedClient client;

		Cache(MemcachedClient client) {
			this.client = client;
		}

		public Object get(String key) {
			return client.get(key);
		}

		public Object put(String key, Object value) {
			return put(key, value, 0);
		}

		public Object put(String key, Object value, int TTL) {
			try {
				return client.set(key, TTL, value).get().booleanValue() ? Boolean.TRUE : null;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		public Object put(String key, Object value, Date expiry) {
			// memcached reads an expiration beyond 30 days as a unix time in seconds
			return put(key, value, (int) (expiry.getTime() / 1000));
		}

		public Object remove(String key) {
			Object value = client.get(key);
			try {
				return value != null && client.delete(key).get().booleanValue() ? value : null;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
