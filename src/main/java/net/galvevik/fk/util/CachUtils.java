/*
 * Wraps two memcached clients from a manager that starts once at class load, reading and writing
 * through the first client and falling back to the second. Every method catches exceptions, logs
 * them through log4j and reports failure as null or false instead of throwing.
 */
package net.galvevik.fk.util;

import com.alisoft.xplatform.asf.cache.ICacheManager;
import com.alisoft.xplatform.asf.cache.IMemcachedCache;
import com.alisoft.xplatform.asf.cache.memcached.CacheUtil;
import com.alisoft.xplatform.asf.cache.memcached.MemcachedCacheManager;

import java.util.Date;

import org.apache.log4j.Logger;

public class CachUtils {

    static Logger logger = Logger.getLogger(CachUtils.class.getName());

    /**
     * Configured from memcached.xml and started in the static block below before either client is
     * fetched; an exception there surfaces as an ExceptionInInitializerError on first use of the
     * class.
     */
    private static ICacheManager<IMemcachedCache> manager = CacheUtil.getCacheManager(IMemcachedCache.class, MemcachedCacheManager.class.getName());

    private static IMemcachedCache cache;
    private static IMemcachedCache cache1;

    static {
        //set the configure file
         manager.setConfigFile("memcached.xml");
        //start the cache cluster
        manager.start();
        //get the client
        cache  = manager.getCache("mclient0");
        cache1  = manager.getCache("mclient1");
    }

    public static Object get(String key) {


        try {


            // A hit on the first client calls get twice. A miss there queries the second client,
            // also up to twice, so a key held only by the second client is still returned.
            if (cache.get(key) != null) {

                return cache.get(key);
            }
            else if (cache1.get(key) == null) {

                return null;

            } else {

                return cache1.get(key);
            }

        } catch (Exception e) {
            logger.error("get(key):" + e.toString());
        }


        return null;
    }

    /**
     * Returns false only when both puts return null or an exception occurs; a non-null result from
     * the first client means the second is never written.
     */
    public static boolean put(String key, Object value) {



        boolean returnValue = true;
        try {


            // the second client is only tried when the first one fails
            if (cache.put(key, value) == null && cache1.put(key, value) == null) {
                returnValue = false;
            }


        } catch (Exception e) {
            logger.error("put(key,value):" + e.toString());
            returnValue = false;
        }

        return returnValue;
    }

    public static boolean put(String key, Object value, int TTL) {

        boolean returnValue = true;
        try {


            if (cache.put(key, value, TTL) == null && cache1.put(key, value, TTL) == null) {
                returnValue = false;
            }


        } catch (Exception e) {
            logger.error("put(key,value,ttl):" + e.toString());
            returnValue = false;
        }

        return returnValue;

    }

    public static boolean put(String key, Object value, Date expiry) {

        boolean returnValue = true;
        try {


            if (cache.put(key, value, expiry) == null && cache1.put(key, value, expiry) == null) {
                returnValue = false;
            }


        } catch (Exception e) {
            logger.error("put(key,value,expiry):" + e.toString());
            returnValue = false;
        }

        return returnValue;

    }

    /**
     * The second client is asked to remove the key only when the first returns null. The result is
     * true whenever no exception occurs, even if neither client held the key.
     */
    public static boolean remove(String key) {

        boolean returnValue = true;

        try {


            Object value = cache.remove(key);
            if (value == null) {
                cache1.remove(key);
            }


        } catch (Exception e) {
            logger.error("remove(key):" + e.toString());
            returnValue = false;
        }

        return returnValue;

    }
}
