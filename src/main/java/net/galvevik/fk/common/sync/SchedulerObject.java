/*
 * Holds one scheduler's configuration and reports the runtime state of the thread attached to it;
 * the setters take element text and trim or parse it. Status and the last start and end times are
 * read from that thread at call time, so they change as it runs while the configured values stay
 * fixed.
 */
package net.galvevik.fk.common.sync;

import java.sql.Timestamp;

import net.galvevik.fk.util.DateUtils;

import org.apache.commons.lang.StringUtils;

/**
 * One scheduler entry of /WEB-INF/mpos-scheduler.xml. Digester hands each setter the element's
 * text; SchedulerServlet attaches the running thread.
 */
public class SchedulerObject {

	private String name;
	private String type;
	private int period;
	private int offset;
	private boolean suspend;
	private String needParam;
	private Timestamp firststarttime;
	private String desc;
	private BaseSchedulerThread thread;
	/**
	 * Starts as an empty string, not null, until something sets it.
	 */
	private String nextExecutionTime = StringUtils.EMPTY;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = StringUtils.trim(name);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = StringUtils.trim(type);
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		// Unlike the trimmed string setters, this one is not null-safe: null throws
		// NullPointerException, and text such as "5s" throws NumberFormatException.
		this.period = Integer.parseInt(period.trim());
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = Integer.parseInt(offset.trim());
	}

	public boolean getSuspend() {
		return suspend;
	}

	public void setSuspend(String suspend) {
		// Only "true" in any letter case, after trimming, suspends; null, "yes" or "1" leave it
		// false.
		this.suspend = "true".equalsIgnoreCase(StringUtils.trim(suspend));
	}

	public void setNeedParam(String needParam) {
		this.needParam = StringUtils.trim(needParam);
	}

	public Timestamp getFirststarttime() {
		return firststarttime;
	}

	/**
	 * "yyyy-MM-dd HH:mm:ss" text; blank gives null.
	 */
	public void setFirststarttime(String firststarttime) {
		this.firststarttime = DateUtils.getStandartDateTime(firststarttime);
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public BaseSchedulerThread getThread() {
		return thread;
	}

	public void setThread(BaseSchedulerThread thread) {
		this.thread = thread;
	}

	public String getNextExecutionTime() {
		return nextExecutionTime;
	}

	public void setNextExecutionTime(String nextExecutionTime) {
		this.nextExecutionTime = nextExecutionTime;
	}

	public String getLastStartTime() {
		// Without an attached thread, both times are empty strings rather than null.
		return thread == null ? StringUtils.EMPTY : thread.getLastStartTime();
	}

	public String getLastEndTime() {
		return thread == null ? StringUtils.EMPTY : thread.getLastEndTime();
	}

	/**
	 * "stopped" without a live thread, else "running" while it schedules and "suspended" when not.
	 */
	public String getStatus() {
		// A thread that was attached but has finished also counts as stopped.
		if (thread == null || !thread.isAlive()) {
			return "stopped";
		}
		return thread.isBSchedule() ? "running" : "suspended";
	}

	/**
	 * "N" when the configuration suspends this scheduler, else "Y".
	 */
	public String getEnableFlag() {
		// Reads only the configured flag, not the thread's state.
		return suspend ? "N" : "Y";
	}

	public String toString() {
		// Calls getStatus, so the text includes the thread's state at the moment it is built.
		return new StringBuilder("SchedulerObject[name=").append(name).append(",type=").append(type)
				.append(",period=").append(period).append(",offset=").append(offset)
				.append(",suspend=").append(suspend).append(",needParam=").append(needParam)
				.append(",firststarttime=").append(firststarttime).append(",desc=").append(desc)
				.append(",status=").append(getStatus()).append(",nextExecutionTime=").append(nextExecutionTime)
				.append("]").toString();
	}
}
