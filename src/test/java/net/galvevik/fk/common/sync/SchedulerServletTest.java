/*
 * Drives the scheduler servlet end to end. The first test's @Before initialises one real
 * SchedulerServlet over the webapp directory. Tests then send text commands through request and
 * command and read the trimmed answer, while others start SyncSampleThread instances directly.
 * awaitRun polls SyncinfoManager by sync code until a background thread has stored a run. The
 * static fields are shared by all tests and read by removeRuns, which deletes only rows whose ids
 * are above the sequence value taken before init.
 */
package net.galvevik.fk.common.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletException;

import net.galvevik.fk.util.DateUtils;
import net.galvevik.sync.model.Syncinfo;
import net.galvevik.sync.service.SyncinfoManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * SchedulerServlet as the container runs it: the Spring context first, then init over
 * src/main/webapp (one init per JVM), then requests. Rows the runs store are removed afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class SchedulerServletTest {

	/**
	 * The thread the servlet's own configuration runs; commands address it by this name.
	 */
	private static final String NAME = "SyncSampleThread";
	/**
	 * Exact text the servlet answers for a command it cannot carry out.
	 */
	private static final String NO_ACCESS = "Error access! pls contact administrator";

	/**
	 * Set once and kept for the whole class, since a second init in the same JVM throws
	 * ServletException.
	 */
	private static SchedulerServlet servlet;
	private static MockServletConfig config;
	private static SyncinfoManager manager;
	/**
	 * Sequence value read before init; every row with a larger id was created during this class
	 * and is removed afterwards.
	 */
	private static long firstId;
	/**
	 * Codes whose runs removeRuns deletes: NAME plus the unique code of each test that starts its
	 * own thread. It is copied into an ArrayList because a singleton list cannot be added to.
	 */
	private static final List<String> codes = new ArrayList<String>(Collections.singleton(NAME));

	@Autowired
	private SyncinfoManager syncinfoManager;

	@Before
	public void initOnce() throws Exception {
		if (servlet == null) {
			manager = syncinfoManager;
			// Read before init, so anything init stores also counts as a test row.
			firstId = manager.getSequenceID();
			config = new MockServletConfig(new MockServletContext("src/main/webapp", new FileSystemResourceLoader()));
			config.addInitParameter("suspend", "false");
			servlet = new SchedulerServlet();
			servlet.init(config);
		}
	}

	/**
	 * Destroys the servlet, then deletes the runs of every recorded code.
	 */
	@AfterClass
	public static void removeRuns() {
		servlet.destroy();
		for (String code : codes) {
			for (Object si : manager.queryAllSyncinfoByCode(code)) {
				// Rows at or below firstId existed before this class and are left alone.
				if (((Syncinfo) si).getId().longValue() > firstId) {
					manager.delete((Syncinfo) si);
				}
			}
		}
	}

	/**
	 * Sends a GET to /scheduler with the command parameter and the given client address, which the
	 * servlet checks for access. The body is trimmed so answers compare exactly.
	 */
	private static String request(String command, String remoteAddr) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/scheduler");
		request.setRemoteAddr(remoteAddr);
		request.setParameter("command", command);
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getContentAsString().trim();
	}

	/**
	 * Loopback, which the servlet accepts here, unlike the address used in the refusal test.
	 */
	private static String command(String command) throws Exception {
		return request(command, "127.0.0.1");
	}

	/**
	 * Checks the stored runs of a code up to 100 times at 100 ms, about 10 s, for one whose
	 * parameters match. A null parameter matches a run stored without parameters, as a scheduled
	 * run is. An AssertionError names the code and parameter.
	 */
	private Syncinfo awaitRun(String code, String parameters) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Object o : syncinfoManager.queryAllSyncinfoByCode(code)) {
				Syncinfo si = (Syncinfo) o;
				if (parameters == null ? si.getParameters() == null : parameters.equals(si.getParameters())) {
					return si;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no run of " + code + " with " + parameters);
	}

	/**
	 * Records the code for cleanup, then starts a thread outside the servlet with schedule (15,
	 * 0). The scheduled test expects the next run 15000 ms after the first, so 15 counts as
	 * seconds there.
	 */
	private static SyncSampleThread startThread(String code, Timestamp firstStartTime) {
		codes.add(code);
		SyncSampleThread thread = new SyncSampleThread();
		thread.setThreadName(code);
		thread.setSchedule(15, 0);
		thread.setFirstStartTime(firstStartTime);
		thread.start();
		return thread;
	}

	@Test
	public void wakeupWithAParamAnswersTheStatusAndStoresItsRun() throws Exception {
		// nanoTime makes the parameter unique, so awaitRun finds this run and no older one.
		String param = "p" + System.nanoTime();
		String answer = command("wakeup " + NAME + " " + param);
		assertTrue(answer, answer.startsWith("{name:'SyncSampleThread',status:'"));
		assertTrue(answer, answer.contains(",enableFlag:'Y',nextExecutionTime:'"));
		Syncinfo run = awaitRun(NAME, param);
		assertEquals(NAME, run.getSyncname());
		assertEquals("Y", run.getSyncstatus());
		// Exactly one stored run since firstId, the wakeup itself; init and thread start store
		// none.
		assertEquals(Long.valueOf(1), run.getTotal());
		assertEquals(1, run.getIsManual());
		int runs = 0;
		for (Object si : syncinfoManager.queryAllSyncinfoByCode(NAME)) {
			runs += ((Syncinfo) si).getId().longValue() > firstId ? 1 : 0;
		}
		assertEquals("starting the thread is no run", 1, runs);
		// After a run, status ends with lastStartTime in yyyy-MM-dd HH:mm:ss form.
		assertTrue(command("status " + NAME).matches(".*lastStartTime:'\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d'}"));
	}

	@Test
	public void aScheduledRunAtTheFirstStartTimeThenWaitsOnePeriod() throws Exception {
		String code = "first" + System.nanoTime();
		// Rounds now down to a whole second and adds 2 s, e.g. 12345678901 ms becomes 12345680000.
		// This lets the stored start time, which has no milliseconds, compare equal.
		Timestamp first = new Timestamp((System.currentTimeMillis() / 1000 + 2) * 1000);
		SyncSampleThread thread = startThread(code, first);
		try {
			Syncinfo run = awaitRun(code, null);
			assertEquals(0, run.getIsManual());
			assertEquals(first, run.getStarttime());
			// The expected next time is first plus 15000 ms, in the text form getNextExecutionTime
			// returns. It is polled for up to 5 s because the thread may set it after the run is
			// stored.
			String next = DateUtils.getStandartDateTimeString(new Timestamp(first.getTime() + 15000));
			for (int i = 0; i < 50 && !next.equals(thread.getNextExecutionTime()); i++) {
				Thread.sleep(100);
			}
			assertEquals("the next run is one period after the last sync", next, thread.getNextExecutionTime());
		} finally {
			// Stopped in finally, so a failed assertion leaves no thread running into later tests.
			thread.notifyStop();
		}
	}

	@Test
	public void aFailedRunLeavesTheThreadRunning() throws Exception {
		String code = "failing" + System.nanoTime();
		codes.add(code);
		final List<String> failed = Collections.synchronizedList(new ArrayList<String>());
		// The first doWakeUp records its param and throws; later calls run normally.
		SyncSampleThread thread = new SyncSampleThread() {
			protected void doWakeUp() {
				if (failed.isEmpty()) {
					failed.add(getParam());
					throw new IllegalStateException("the first run fails");
				}
				super.doWakeUp();
			}
		};
		thread.setThreadName(code);
		thread.start();
		try {
			thread.notifyWakeup("first");
			// Waits up to 5 s for the failing run, so the second wakeup is not sent before the
			// first is handled.
			for (int i = 0; i < 50 && failed.isEmpty(); i++) {
				Thread.sleep(100);
			}
			thread.notifyWakeup("second");
			// The second manual run is stored, so the exception did not end the thread.
			assertEquals(1, awaitRun(code, "second").getIsManual());
		} finally {
			thread.notifyStop();
		}
	}

	@Test
	public void schedulingSuspendsWhenTheSlotHasPassed() throws Exception {
		String code = "missed" + System.nanoTime();
		// A run stored a minute ago, with no first start time given, puts the thread's next slot
		// in the past.
		Syncinfo last = new Syncinfo();
		last.setSynccode(code);
		last.setStarttime(new Timestamp(System.currentTimeMillis() - 60000));
		syncinfoManager.add(last);
		SyncSampleThread thread = startThread(code, null);
		try {
			// Scheduling may switch off only after start, so this polls up to 5 s.
			for (int i = 0; i < 50 && thread.isBSchedule(); i++) {
				Thread.sleep(100);
			}
			assertFalse(thread.isBSchedule());
			assertEquals("", thread.getNextExecutionTime());
		} finally {
			thread.notifyStop();
		}
	}

	@Test
	public void suspendResumeAndRestart() throws Exception {
		// Commands match regardless of case, as RESUME shows.
		assertTrue(command("suspend " + NAME).contains("status:'suspended'"));
		assertTrue(command("RESUME " + NAME).contains("status:'running'"));
		// Restart puts a new thread object into the servlet's table and answers suspended with an
		// empty lastEndTime. The final resume leaves NAME running for the other tests sharing the
		// servlet.
		BaseSchedulerThread old = SchedulerServlet.getSchdulerObject(NAME).getThread();
		String restarted = command("restart " + NAME);
		assertTrue(restarted, restarted.contains("status:'suspended',lastEndTime:'',enableFlag:'Y'"));
		assertNotSame(old, SchedulerServlet.getSchdulerObject(NAME).getThread());
		assertTrue(command("resume " + NAME).contains("status:'running'"));
	}

	@Test
	public void badCommandsStrangersAndASecondInitAreRefused() throws Exception {
		// A blank command, a command without a thread name and an unknown thread all get the same
		// refusal.
		assertEquals(NO_ACCESS, command(" "));
		assertEquals(NO_ACCESS, command("wakeup"));
		assertEquals(NO_ACCESS, command("wakeup NoSuchThread"));
		// A client address the servlet does not accept gets the no-rights text, not the command
		// refusal.
		assertEquals("No rights to access this server!", request("status " + NAME, "10.1.2.3"));
		try {
			// A different instance on the same config is also refused, so the once-per-JVM rule is
			// kept outside the servlet instance.
			new SchedulerServlet().init(config);
			fail("a second init");
		} catch (ServletException expected) {
		}
	}
}
