/*
 * Tests the syncfailed manager and the DAO under it in one Spring context, each test in a
 * transaction rolled back at the end. The manager stamps create and update fields from the current
 * user set in AuthorityUtil. It pages by an example object or a map, and wraps failures in
 * ServiceException named after the operation. The DAO test calls its named statements directly. A
 * per-test sync id ties each test's rows together, so counts ignore other rows.
 */
package net.galvevik.sync.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

import net.galvevik.fk.common.AuthorityUtil;
import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.exception.ServiceException;
import net.galvevik.sync.dao.impl.SyncfailedDaoImpl;
import net.galvevik.sync.model.Syncfailed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * The syncfailed service (GenericManagerImpl over GenericDaoImpl) and the named statements of
 * SyncfailedDaoImpl; each test rolls back.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class SyncfailedManagerImplTest {

	@Autowired
	private SyncfailedManager syncfailedManager;

	@Autowired
	private SyncfailedDaoImpl syncfailedDao;

	/**
	 * JUnit makes one instance per test, so each test gets its own id and queries only its own
	 * rows.
	 */
	private final Long syncId = System.nanoTime();

	private Syncfailed failed(String message) {
		Syncfailed f = new Syncfailed();
		f.setSyncId(syncId);
		f.setFailMessage(message);
		return f;
	}

	@After
	public void clearUser() {
		// Cleared after each test so the user id set here is not seen by later tests.
		AuthorityUtil.setCurrentUserID(null);
	}

	@Test
	public void serviceStampsPagesAndDeletes() {
		AuthorityUtil.setCurrentUserID(new BigDecimal(7));
		Syncfailed first = failed("m1");
		// insert assigns the id and create time itself.
		syncfailedManager.insert(first);
		assertNotNull(first.getId());
		assertNotNull(first.getCreateTime());
		// Switching user before update shows that createBy keeps the inserting user 7 while
		// updateBy becomes 8.
		AuthorityUtil.setCurrentUserID(new BigDecimal(8));
		first.setFailMessage("m2");
		syncfailedManager.update(first);
		Syncfailed stored = syncfailedManager.findByPrimarykey(first.getId());
		assertEquals("m2", stored.getFailMessage());
		assertEquals(new BigDecimal(7), stored.getCreateBy());
		assertEquals(new BigDecimal(8), stored.getUpdateBy());
		Syncfailed second = failed("m3");
		syncfailedManager.insert(second);

		Syncfailed condition = new Syncfailed();
		condition.setSyncId(syncId);
		Paginator page = syncfailedManager.pagedQuery(condition, new Paginator());
		assertEquals(2, page.getTotalCount());
		// The first inserted row comes first in the page.
		assertEquals(first.getId(), ((Syncfailed) page.getData().get(0)).getId());
		// The same condition as a map of property to value counts the same two rows.
		Map<String, Long> map = Collections.singletonMap("syncId", syncId);
		assertEquals(2, syncfailedManager.pagedQuery(map, new Paginator()).getTotalCount());

		int all = syncfailedManager.getAll().size();
		assertTrue(all >= 2);
		// The extra arguments are statement id suffixes for the count and the list. With .getAll
		// the list ignores the condition and returns up to a page of all rows.
		page = syncfailedManager.pagedQuery(condition, new Paginator(), ".count", ".getAll");
		assertEquals("the custom query id lists every row", Math.min(all, page.getPageSize()), page.getData().size());
		// Even with an unknown count id, the blank list id gives back the two matching rows.
		page = syncfailedManager.pagedQuery(map, new Paginator(), ".noSuchCount", " ");
		assertEquals("a blank query id falls back to the defaults", 2, page.getData().size());

		// Ids go in as one comma-separated string.
		syncfailedManager.deleteByIds(first.getId() + "," + second.getId());
		assertEquals(0, syncfailedManager.pagedQuery(condition, new Paginator()).getTotalCount());
		assertTrue(syncfailedManager.pagedQuery(condition, new Paginator()).getData().isEmpty());
	}

	/**
	 * Expects a ServiceException with the operation name as error code, layer 20 and the original
	 * exception as cause; a normal return fails the test.
	 */
	private static void assertCode(String code, Runnable call) {
		try {
			call.run();
			fail("expected " + code);
		} catch (ServiceException e) {
			assertEquals(code, e.getErrorCode());
			assertEquals(20, e.getErrorLayer());
			assertNotNull(e.getCause());
		}
	}

	@Test
	public void serviceFailuresCarryTheOperationName() {
		assertCode("insert", () -> syncfailedManager.insert(null));
		assertCode("update", () -> syncfailedManager.update(null));
		// An id list with a space after the comma fails, unlike the plain comma-separated list
		// used above.
		assertCode("deleteByIds", () -> syncfailedManager.deleteByIds("1, 2"));
		// The code tells the overloads apart: pagedQuery_O for the example-object form, pagedQuery
		// for the map form.
		assertCode("pagedQuery_O", () -> syncfailedManager.pagedQuery(new Syncfailed(), null));
		assertCode("pagedQuery", () -> syncfailedManager.pagedQuery((Map) null, null));
		assertCode("queryForObject", () -> syncfailedManager.queryForObject(".noSuch", null));
		assertCode("queryForList", () -> syncfailedManager.queryForList(".noSuch", null));
	}

	@Test
	public void namedStatements() {
		Syncfailed f = failed("named");
		// Unlike the manager's insert, add is given an id taken from the sequence.
		f.setId(new BigDecimal(syncfailedDao.getSequenceID()));
		assertTrue(syncfailedDao.add(f));
		assertEquals("named", syncfailedDao.getSyncfailedById(f).getFailMessage());
		f.setFailMessage("changed");
		assertTrue(syncfailedDao.modify(f));
		assertEquals("changed", syncfailedDao.getSyncfailedByPK(f).getFailMessage());
		// The new row is expected to be the last one queryAll returns.
		assertEquals(f.getId(), ((Syncfailed) syncfailedDao.queryAll().get(syncfailedDao.queryAll().size() - 1)).getId());

		Syncfailed condition = new Syncfailed();
		condition.setSyncId(syncId);
		assertEquals(1, syncfailedDao.querySyncfailedCountByConditions(condition));
		assertEquals(f.getId(), ((Syncfailed) syncfailedDao.querySyncfailedByConditions(new Paginator(), condition).get(0)).getId());

		assertTrue(syncfailedDao.delete(f));
		// After delete, the primary-key lookup gives null instead of throwing.
		assertNull(syncfailedDao.getSyncfailedByPK(f));
		assertEquals(0, syncfailedDao.querySyncfailedCountByConditions(condition));
		// The deleted row can be added again; a second add with the same id returns false instead
		// of throwing.
		assertTrue(syncfailedDao.add(f));
		assertFalse("a second row with the same id is refused", syncfailedDao.add(f));
	}
}
