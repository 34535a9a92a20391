/*
 * Exercises CachUtils against two live memcached servers. It covers put, get and remove, expiry by
 * seconds or by date, and entries written straight to the second server, which CachUtils still
 * reads and removes. Keys carry nanoTime so runs never see each other's entries.
 */
package net.galvevik.fk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

import org.junit.Test;

/**
 * Runs against the two memcached servers that bin/setup-services starts.
 */
public class CachUtilsTest {

	private static String key(String name) {
		return name + System.nanoTime();
	}

	@Test
	public void putGetAndRemove() {
		String key = key("plain");
		assertNull(CachUtils.get(key));
		assertTrue(CachUtils.put(key, "value"));
		assertEquals("value", CachUtils.get(key));
		assertTrue(CachUtils.remove(key));
		assertNull(CachUtils.get(key));
		// Removing an absent key still reports true.
		assertTrue("removing a missing key still succeeds", CachUtils.remove(key));
	}

	@Test
	public void entriesExpireAfterTheirTtlOrDate() throws Exception {
		String ttl = key("ttl");
		String future = key("future");
		String past = key("past");
		assertTrue(CachUtils.put(ttl, "t", 1));
		assertTrue(CachUtils.put(future, "f", new Date(System.currentTimeMillis() + 60000)));
		// A date already past stores an entry that reads back as null at once.
		assertTrue(CachUtils.put(past, "p", new Date(System.currentTimeMillis() - 60000)));
		assertEquals("t", CachUtils.get(ttl));
		assertEquals("f", CachUtils.get(future));
		assertNull(CachUtils.get(past));
		// 2.5 s lets the 1 s TTL pass with margin, while the 60 s entry stays.
		Thread.sleep(2500);
		assertNull(CachUtils.get(ttl));
		assertEquals("f", CachUtils.get(future));
	}

	@Test
	public void readsAndRemovesFallBackToTheSecondClient() throws Exception {
		// A separate client to the second server lets the test write there without CachUtils, then
		// check that CachUtils' remove reached it.
		MemcachedClient second = new MemcachedClient(AddrUtil.getAddresses("localhost:11212"));
		try {
			String key = key("second");
			assertTrue(second.set(key, 0, "from mclient1").get());
			assertEquals("from mclient1", CachUtils.get(key));
			assertTrue(CachUtils.remove(key));
			assertNull(second.get(key));
			// A key containing a space makes put return false instead of throwing.
			assertFalse(CachUtils.put(key + " with a space", "bad keys are refused"));
		} finally {
			second.shutdown();
		}
	}
}
