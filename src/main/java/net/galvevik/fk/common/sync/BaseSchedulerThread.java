/*
 * Long-running worker thread that runs its subclass's doWakeUp on a period, or at once on a manual
 * wakeup, and saves a Syncinfo record for each run. Control methods called from other threads
 * (suspend, resume, wakeup, stop) set flags while holding the shared semaphore and then interrupt
 * the sleeping loop, and run re-checks the flags after every sleep. The period is at least 15
 * seconds. The next due time is this thread name's last recorded sync time plus the period, or the
 * configured first start time when no sync is recorded yet.
 */
package net.galvevik.fk.common.sync;

import java.math.BigDecimal;
import java.sql.Timestamp;

import net.galvevik.fk.util.DateUtils;
import net.galvevik.fk.util.SpringUtil;
import net.galvevik.sync.model.Syncinfo;
import net.galvevik.sync.service.SyncinfoManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseSchedulerThread extends  Thread {

	protected Log log = LogFactory.getLog(getClass());
	protected SyncinfoManager syncInfoManager = (SyncinfoManager) SpringUtil.getBean("syncinfoManager");
	
	private String lastStartTime = StringUtils.EMPTY; // last time begin run
	private String lastEndTime = StringUtils.EMPTY; // last time finished the thread running
	
	/**
	 * Lock shared by the control methods and the work block in run, so a flag change never lands
	 * in the middle of a run. The one- and two-argument constructors give each thread its own
	 * fresh lock.
	 */
	private  Object semaphore = null;
	private  volatile boolean needStop = false;
	private  volatile boolean bSchedule = true;
	private  volatile boolean bWakeupOnce = false;
	/**
	 * Set by run before each scheduled sleep, so when that sleep ends the next loop pass performs
	 * a scheduled run. Suspend and resume clear it so that the interrupt they send does not count
	 * as a due run.
	 */
	private  volatile boolean execute = false;
	private  long timeslice = 15 * 1000; // 15 seconds
	private  long timeoffset = 0;
	private  String param = null;
	private Timestamp firstStartTime = null;
	
	protected Syncinfo syncinfo = null;
	private String threadName = StringUtils.EMPTY; // Thread Name(namespace)
	private String description = StringUtils.EMPTY;
	// next time will run(only set time before will run)
	private String nextExecutionTime =	StringUtils.EMPTY;  
	/**
	 * Scheduled slot the next run belongs to. It is recorded as the start time of a run without a
	 * parameter, instead of the actual clock time, and is null until run computes a schedule.
	 */
	private Timestamp nextStartTime = null;
	private String configPath = StringUtils.EMPTY;

	public BaseSchedulerThread() {
		this(15, 0);
		if ( log.isDebugEnabled()) {
			log.debug(new StringBuilder(" initial current thread - " ).append(Thread.currentThread()).toString());
		}
	}

	public BaseSchedulerThread(int periodSec) {
		this(periodSec, 0);
		if (log.isDebugEnabled()) {
			log.debug(new StringBuilder("initial current thread - ").append(Thread.currentThread()).toString());
		}
	}

	public BaseSchedulerThread(int periodSec, int offsetSec) {
		this(periodSec, offsetSec, new StringBuffer());
	}
	

	/**
	 * Clamps the period to at least 15 s and folds the offset into the period: periodSec 10 with
	 * offsetSec 20 becomes a 15000 ms timeslice and a 5000 ms offset (20 % 15 = 5).
	 */
	public BaseSchedulerThread(int periodSec, int offsetSec, Object semaphore) {
		// schedule time config:
		if (periodSec < 15) {
			periodSec = 15;
		}
		if (offsetSec < 0) {
			offsetSec = 0;
		}
		offsetSec %= periodSec;
		timeslice = periodSec * 1000L;
		timeoffset = offsetSec * 1000L;
		
		this.semaphore = semaphore;
	}

	public void setSchedule(int periodSec, int offsetSec) {
		if (periodSec < 15) {
			periodSec = 15;
		}
		if (offsetSec < 0) {
			offsetSec = 0;
		}
		offsetSec %= periodSec;
		timeslice = periodSec * 1000L;
		timeoffset = offsetSec * 1000L;
	}

	/**
	 * Can be called before start, from another thread, or by run itself when a schedule has
	 * lapsed. In the last case the self-interrupt makes the next sleep end at once, after which
	 * the loop finds bSchedule false and parks.
	 */
	public void suspendSchedule() {
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("suspend current thread - ").append(Thread.currentThread()).toString());
		}

		// suspend scheduling
		synchronized (semaphore) {
			bSchedule = false;
			execute = false;
			setNextExecutionTime(StringUtils.EMPTY);
			interrupt();
		}
	}

	public void resumeSchedule() {
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("resume current thread - ").append(Thread.currentThread()).toString());
		}
		// resume execute
		synchronized (semaphore) {
			bSchedule = true;
			execute = false;
			interrupt();
		}
	}
	
	

	/**
	 * A run in progress finishes first, because the caller waits for the semaphore; the pending
	 * interrupt then cuts the following sleep short and the loop condition ends the thread.
	 */
	public void notifyStop() {
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("notify Stop thread - ").append(Thread.currentThread()).toString());
		}
		// stop current thread 
		synchronized (semaphore) { 
			needStop = true;
			interrupt();
		}
	}

	/**
	 * A wakeup during a scheduled sleep ends it with both execute and bWakeupOnce set, and the run
	 * is then recorded as manual. If a run is in progress, the caller blocks on the semaphore
	 * until it finishes.
	 */
	public void notifyWakeup() {
		if ( log.isInfoEnabled()) {
			log.info(new StringBuilder(" notify Wakeup current thread - " ).append(Thread.currentThread()).toString());
		}
		// wake up this thread
		synchronized (semaphore) {
			bWakeupOnce = true;
			interrupt();
		}
	}

	/**
	 * The parameter reaches doWakeUp through getParam and makes the run record the current time as
	 * its start; it is cleared after the run.
	 */
	public void notifyWakeup(String param) {
		if ( log.isInfoEnabled()) {
			log.info(new StringBuilder("notify Wakeup current thread - ").append(Thread.currentThread()).append(" with parameter ").append(param).toString());
		}
		// wake up this thread
		synchronized (semaphore) {
			bWakeupOnce = true;
			this.param = param;
			interrupt();
		}
	}

	/**
	 * Each pass first performs a run if one is due or requested, then decides how long to sleep. A
	 * sleep ended by an interrupt simply starts the next pass, which re-reads all flags.
	 */
	@Override
	public void run() {

		if ( log.isInfoEnabled()) {
			log.info(new StringBuilder("current thread - " ).append(Thread.currentThread()).toString());
			log.info(new StringBuilder(getClass().getName()).append(" entering ").append(getClass().getName()).toString());
		}
		
		// Since JDK 14 an interrupt from suspendSchedule or resumeSchedule before start() is kept;
		// cleared here so it does not end the first sleep as a due run. The flags still count.
		interrupted();
		long t0 = 0L;
		while ( !needStop) {
			t0 = System.currentTimeMillis();
			if (execute || bWakeupOnce)	{
				// wakeup---work to do
				synchronized (semaphore) {
					interrupted();
					
					try {
						syncinfo = new Syncinfo();
						if (getParam() != null) {
							syncinfo.setStarttime(DateUtils.getNowTimestamp());
						} else {
							// For a scheduled run, the start time is the slot computed before the
							// sleep, not the wake-up moment. It is null when no schedule has been
							// computed yet, as for a wakeup of a thread that was suspended from
							// the start.
							syncinfo.setStarttime(getNextStartTime());
						}
					
						syncinfo.setId(new BigDecimal(syncInfoManager.getSequenceID()
										.longValue()));
						if (bWakeupOnce) {
							syncinfo.setIsManual(Constants.isManual);
						} else {
							syncinfo.setIsManual(Constants.nonIsManual);
						}

						lastStartTime = DateUtils.getStandartDateTimeString(DateUtils.getNowTimestamp());

						// do some works
						doWakeUp();
					
						// clear parameter
						clearParam();

						lastEndTime = DateUtils.getStandartDateTimeString(DateUtils.getNowTimestamp());

						// Runs after doWakeUp, so the stored name, code and description come from
						// this thread even if doWakeUp changed them.
						setSyncThreadInfo(syncinfo);
						syncinfo.setEndtime(DateUtils.getNowTimestamp());
						syncinfo.setCreateDate(DateUtils.getNowTimestamp());

						// Reached only when nothing above threw, so a failed run is not saved.
						syncInfoManager.add(syncinfo);
					} catch (RuntimeException e) {
						// A failed run is logged and its parameter dropped; the thread goes on.
						log.error(new StringBuilder(getThreadName()).append(" run failed").toString(), e);
						clearParam();
					}

					// reset flag, before another wakeup can get the semaphore
					bWakeupOnce = false;
				}
			}

			// sleep to configured time
			try	{
				if (bSchedule) {
					// Set before the sleep so that however the sleep ends, normally or by a wakeup
					// interrupt, the next pass runs, unless suspend or resume clears it meanwhile.
					execute = true;
					
					Timestamp lastSyncTime = syncInfoManager.getLastSyncTimeByName(getThreadName());
					
					// stop scheduling when the last sync time plus period has already passed
					if ( lastSyncTime != null) {
						
						long currentTime = System.currentTimeMillis();
						// Time left until the next slot. Example: last sync at 1,000,000 ms, now
						// 1,500,000 ms and a timeslice of 900,000 ms give 400,000 ms of sleep and
						// a next start of 1,900,000 ms. With now at 2,000,000 ms the result is
						// -100,000 and scheduling is suspended.
						long interval = lastSyncTime.getTime() - currentTime + timeslice;
						
						if ( interval < 0L)	{
							
							StringBuilder sb = new StringBuilder();
							sb.append(new StringBuilder("Last sysnchorized time( ").append(DateUtils.getStandartDateTimeString(lastSyncTime)).toString());
							sb.append(new StringBuilder(") plus Period is less than  current date (").append(DateUtils.getStandartDateTimeString(new Timestamp(currentTime))).toString());
							
							log.error(sb.toString());
							setNextExecutionTime(StringUtils.EMPTY);							
							suspendSchedule();						
						} else {
							
							StringBuilder sb = new StringBuilder();
							sb.append(new StringBuilder(getThreadName()).append(" will be run at ").append(DateUtils.getStandartDateTimeString(new Timestamp(currentTime + interval))).toString());
							log.info(sb.toString());
							
							setNextExecutionTime(DateUtils.getStandartDateTimeString(new Timestamp(currentTime + interval)));
							setNextStartTime(new Timestamp(lastSyncTime.getTime() + timeslice));
							sleep(interval);
						}
					} else {
						// no last sync time recorded, use first start time instead.
						if ( getFirstStartTime() != null) {
							
							long currentTime = System.currentTimeMillis();
							// Unlike the branch above, the period is not added: the first run is
							// due exactly at the configured first start time, and a time already
							// past suspends the thread.
							long interval = getFirstStartTime().getTime() - currentTime;
							
							if ( interval < 0L) {
								
								StringBuilder sb = new StringBuilder();
								sb.append(new StringBuilder("last sysnchorized time (").append(getFirstStartTime()).toString());
								sb.append(new StringBuilder(")  is less than  current date (").append(DateUtils.getStandartDateTimeString(new Timestamp(currentTime))).toString());
								
								log.error(sb);
								setNextExecutionTime(StringUtils.EMPTY);
								suspendSchedule();
							} else {
								
								StringBuilder sb = new StringBuilder();
								sb.append(new StringBuilder(getThreadName()).append(" will be run at ").append(DateUtils.getStandartDateTimeString(new Timestamp(currentTime + interval))).toString());
								log.info(sb.toString());
								
								setNextExecutionTime(DateUtils.getStandartDateTimeString(new Timestamp(currentTime + interval)));
								setNextStartTime(new Timestamp(getFirstStartTime().getTime()));
								sleep(interval);
							}
						} else {
							
							setNextExecutionTime(StringUtils.EMPTY);
							
							// no schedule time known, sleep one period
							sleep(timeslice);
						}
					}
				} else {
					// sleep until interrupted by resume or wakeup
					 sleep(4294967295L);
				}
			} catch (InterruptedException e) {
				log.info("interrupted");
			} catch (RuntimeException e) {
				// The last sync time could not be read, so no run is due; it is read again one
				// period later.
				log.error(new StringBuilder(getThreadName()).append(" can not read its last sync time").toString(), e);
				// Clearing execute keeps the end of this recovery sleep from counting as a due
				// run.
				execute = false;
				setNextExecutionTime(StringUtils.EMPTY);
				try {
					sleep(timeslice);
				} catch (InterruptedException ie) {
					log.info("interrupted");
				}
			}
		}

		log.info(new StringBuilder("exit - current thread - ").append(Thread.currentThread()).toString());
	}

	/**
	 * Does the actual work of one run. It may read getParam and fill the protected syncinfo, which
	 * run saves afterwards; a RuntimeException thrown here drops the record.
	 */
	protected abstract void doWakeUp();

	public String getConfigPath() {
		return configPath;
	}

	public void setConfigPath(String configPath) {
		this.configPath = configPath;
	}

	public boolean isBSchedule() {
		return bSchedule;
	}

	protected void setSyncThreadInfo(Syncinfo syncInfo) {
		syncInfo.setSynccode(getThreadName());
		syncInfo.setSyncname(getThreadName());
		syncInfo.setSyncdesc(getDescription());
	}

	public String getThreadName() {
		return threadName;
	}

	public void setThreadName(String threadName) {
		this.threadName = threadName;
	}

	public Timestamp getFirstStartTime() {
		return firstStartTime;
	}

	public void setFirstStartTime(Timestamp firstStartTime) {
		this.firstStartTime = firstStartTime;
	}

	public String getLastStartTime() {
		return lastStartTime;
	}

	public void setLastStartTime(String lastStartTime) {
		this.lastStartTime = lastStartTime;
	}

	public String getLastEndTime() {
		return lastEndTime;
	}

	public void setLastEndTime(String lastEndTime) {
		this.lastEndTime = lastEndTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getNextExecutionTime() {
		return nextExecutionTime;
	}

	public void setNextExecutionTime(String nextExecutionTime) {
		this.nextExecutionTime = nextExecutionTime;
	}
	

	public Timestamp getNextStartTime() {
		return nextStartTime;
	}

	public void setNextStartTime(Timestamp nextStartTime) {
		this.nextStartTime = nextStartTime;
	}

	public String getParam() {
		return param;
	}

	public void clearParam() {
		param = null;
	}

	public long getTimeslice() {
		return timeslice;
	}

	/**
	 * Bypasses the 15-second minimum enforced by the constructor and setSchedule.
	 */
	public void setTimeslice(long timeslice) {
		this.timeslice = timeslice;
	}
}
