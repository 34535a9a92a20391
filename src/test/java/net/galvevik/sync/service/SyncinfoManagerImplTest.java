/*
 * Runs the SyncinfoManager from the Spring context in applicationContext.xml against its database,
 * and the class-level @Transactional makes the Spring runner undo each test's writes. Each test
 * instance makes a code of its own, and the add helper stores a row under that code. One test
 * takes a single row through insert, both lookups, change and delete. The other stores three rows
 * and checks the latest start time, the lookup by code, paging and the isManual filter.
 */
package net.galvevik.sync.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import net.galvevik.fk.common.Paginator;
import net.galvevik.sync.model.Syncinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * The sync info service over the fk database; each test rolls back.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
@Transactional
public class SyncinfoManagerImplTest {

	@Autowired
	private SyncinfoManager syncinfoManager;

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own code. Queries
	 * filtered by it see only that test's rows, which is what the counts of 3 below rely on.
	 */
	private final String code = "svc" + System.nanoTime();

	/**
	 * The id is left unset so that add assigns one. starttime must be in the yyyy-mm-dd hh:mm:ss
	 * form of Timestamp.valueOf, or an IllegalArgumentException is thrown.
	 */
	private Syncinfo add(String starttime, int isManual) {
		Syncinfo si = new Syncinfo();
		si.setSynccode(code);
		si.setSyncname(code);
		si.setStarttime(Timestamp.valueOf(starttime));
		si.setSyncstatus("Y");
		si.setIsManual(isManual);
		syncinfoManager.add(si);
		return si;
	}

	@Test
	public void recordsAreAddedFoundChangedAndDeleted() {
		Syncinfo si = add("2010-06-04 13:23:53", 0);
		assertNotNull("an insert without an id takes one from the sequence", si.getId());
		Syncinfo probe = new Syncinfo();
		probe.setId(si.getId());
		assertEquals(code, syncinfoManager.getSyncinfoById(probe).getSynccode());
		// This compares the whole object with Syncinfo's equals, not just one field.
		assertEquals(si, syncinfoManager.getSyncinfoByPK(probe));

		si.setSyncstatus("N");
		syncinfoManager.modify(si);
		assertEquals("N", syncinfoManager.getSyncinfoById(probe).getSyncstatus());

		syncinfoManager.delete(si);
		// After delete, both lookups give null rather than throwing.
		assertNull(syncinfoManager.getSyncinfoById(probe));
		assertNull(syncinfoManager.getSyncinfoByPK(probe));
	}

	@Test
	public void queriesByCodeByPageAndByTime() {
		Syncinfo given = new Syncinfo();
		// The id is taken from the sequence ahead of time, to check that add keeps an id that is
		// already set.
		given.setId(new BigDecimal(syncinfoManager.getSequenceID()));
		given.setSynccode(code);
		given.setStarttime(Timestamp.valueOf("2010-06-04 10:00:00"));
		BigDecimal id = given.getId();
		syncinfoManager.add(given);
		assertEquals("an insert with an id keeps it", id, given.getId());
		add("2010-06-04 12:00:00", 1);
		add("2010-06-04 11:00:00", 0);

		// The start times 10:00, 12:00 and 11:00 were stored in that order, so the latest one,
		// 12:00, was not stored last.
		assertEquals(Timestamp.valueOf("2010-06-04 12:00:00"), syncinfoManager.getLastSyncTimeByName(code));
		assertNull(syncinfoManager.getLastSyncTimeByName(code + "-none"));
		assertEquals(3, syncinfoManager.queryAllSyncinfoByCode(code).size());

		Syncinfo condition = new Syncinfo();
		condition.setSynccode(code);
		Paginator paginator = new Paginator();
		paginator.setPageSize(2);
		// With a page size of 2 over 3 rows, the first page holds 2 rows, and the call writes the
		// total of 3 into the paginator. The row stored first is expected at the head of the page.
		List first = syncinfoManager.querySyncinfoByConditions(paginator, condition);
		assertEquals(2, first.size());
		assertEquals(3, paginator.getTotalCount());
		assertEquals(given, first.get(0));
		// Page indexes start at 1: page 2 holds the third row, and page 3 is past the end, so it
		// is empty while the total stays 3.
		paginator.setPageIndex(2);
		assertEquals(1, syncinfoManager.querySyncinfoByConditions(paginator, condition).size());
		paginator.setPageIndex(3);
		assertTrue("past the last page", syncinfoManager.querySyncinfoByConditions(paginator, condition).isEmpty());
		assertEquals(3, paginator.getTotalCount());

		// Only the 12:00 row was stored with isManual 1. A new Paginator is used here with its
		// default page size.
		condition.setIsManual(1);
		assertEquals(1, syncinfoManager.querySyncinfoByConditions(new Paginator(), condition).size());
		condition.setSynccode(code + "-none");
		Paginator none = new Paginator();
		assertTrue(syncinfoManager.querySyncinfoByConditions(none, condition).isEmpty());
		assertEquals(0, none.getTotalCount());

		// Each call moves the sequence on, so a second call returns a larger value. checkDB only
		// has to return without throwing.
		long sequence = syncinfoManager.getSequenceID();
		assertTrue(syncinfoManager.getSequenceID() > sequence);
		syncinfoManager.checkDB();
	}
}
