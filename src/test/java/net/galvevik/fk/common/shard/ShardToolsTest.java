/*
 * Dbcontextholder's thread-bound key picks which database a manager call reaches.
 * ShardTools.getAllResult calls a named method once per database and joins the lists. Methods
 * marked @GetAllData do the same when called through the bean the context builds. Each instance
 * uses its own code, and after every test its rows are deleted and the key cleared.
 */
package net.galvevik.fk.common.shard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.List;

import net.galvevik.fk.common.Dbcontextholder;
import net.galvevik.sync.model.Syncinfo;
import net.galvevik.sync.service.SyncinfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Routing by Dbcontextholder's key, and the calls that run on every database of dataSources.
 * Rows are written to fk1 and fk2 and removed afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ShardToolsTest {

	/**
	 * The object initializeBean returns may be a proxy, so the tests use it through this
	 * interface, not as a CodeFinder.
	 */
	public interface Finder {
		List find(String code);
	}

	public static class CodeFinder implements Finder {
		SyncinfoManager manager;

		@GetAllData
		public List find(String code) {
			// A null code fails here, before any database is read, so the tests can see how a
			// failure passes through.
			if (code == null) {
				throw new IllegalArgumentException("no code");
			}
			return manager.queryAllSyncinfoByCode(code);
		}
	}

	@Autowired
	private SyncinfoManager syncinfoManager;

	@Autowired
	private ApplicationContext context;

	/**
	 * nanoTime gives each test instance its own code, so rows from other runs are not counted.
	 */
	private final String code = "shard" + System.nanoTime();

	private void addOn(String key) {
		Dbcontextholder.setdbtype(key);
		Syncinfo si = new Syncinfo();
		si.setSynccode(code);
		syncinfoManager.add(si);
	}

	private int countOn(String key) {
		Dbcontextholder.setdbtype(key);
		return syncinfoManager.queryAllSyncinfoByCode(code).size();
	}

	@After
	public void removeRows() {
		for (String key : new String[] {"ds1", "ds2"}) {
			Dbcontextholder.setdbtype(key);
			for (Object si : syncinfoManager.queryAllSyncinfoByCode(code)) {
				syncinfoManager.delete((Syncinfo) si);
			}
		}
		// Clearing the key stops the thread from routing later tests to ds2.
		Dbcontextholder.cleardbtype();
	}

	@Test
	public void theKeyPicksTheDatabase() {
		addOn("ds2");
		assertEquals(1, countOn("ds2"));
		assertEquals(0, countOn("ds1"));
		assertEquals("no key gives the default database", 0, countOn(null));
	}

	@Test
	public void shardToolsJoinsEveryDatabaseAndGivesTheKeyBack() {
		addOn("ds1");
		addOn("ds2");
		addOn("ds2");
		Dbcontextholder.setdbtype("ds2");
		// One row on ds1 and two on ds2 make 3, and the ds2 key set before the call is back
		// afterwards.
		assertEquals(3, ShardTools.getAllResult(syncinfoManager, "queryAllSyncinfoByCode", null, code).size());
		assertEquals("ds2", Dbcontextholder.getdbtype());
		// An unknown method name or a null target gives null instead of throwing.
		assertNull(ShardTools.getAllResult(syncinfoManager, "noSuchMethod", null, code));
		assertNull(ShardTools.getAllResult(null, "queryAllSyncinfoByCode", null, code));
	}

	@Test
	public void getAllDataMethodsRunOnEveryDatabase() {
		addOn("ds1");
		addOn("ds2");
		CodeFinder target = new CodeFinder();
		target.manager = syncinfoManager;
		// initializeBean applies the context's bean post-processors, which is how the @GetAllData
		// behaviour reaches this object.
		Finder finder = (Finder) context.getAutowireCapableBeanFactory().initializeBean(target, "codeFinder");
		Dbcontextholder.cleardbtype();
		assertEquals(2, finder.find(code).size());
		assertNull(Dbcontextholder.getdbtype());
		// The target itself, without the wrapper, reads only the default database, where no row
		// was added.
		assertEquals("the plain method reads the default database", 0, target.find(code).size());
	}

	@Test
	public void aFailingCallIsThrownOnAfterTheKeyIsGivenBack() {
		CodeFinder target = new CodeFinder();
		Finder finder = (Finder) context.getAutowireCapableBeanFactory().initializeBean(target, "codeFinder");
		Dbcontextholder.setdbtype("ds2");
		try {
			finder.find(null);
			fail("a @GetAllData call failed");
		} catch (IllegalArgumentException expected) {
			assertEquals("ds2", Dbcontextholder.getdbtype());
		}
		try {
			// The cast passes one null argument rather than a null varargs array.
			ShardTools.getAllResult(target, "find", null, (Object) null);
			fail("a ShardTools call failed");
		} catch (IllegalArgumentException expected) {
			assertEquals("ds2", Dbcontextholder.getdbtype());
		}
	}
}
