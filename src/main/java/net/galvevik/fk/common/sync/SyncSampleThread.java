/*
 * Sample scheduler thread: each run fetches the SyncSample bean from Spring and passes it the
 * current run record and wakeup parameter, after first filling the record's name and description.
 */
package net.galvevik.fk.common.sync;

import net.galvevik.fk.util.SpringUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyncSampleThread extends BaseSchedulerThread {
	private static String THREAD_NAME = "SyncSampleThread";

	protected final Log log = LogFactory.getLog(getClass());

	@Override
	protected void doWakeUp() {
		if (log.isDebugEnabled()) {
			log.debug("enter doWakeup()");
		}

		AbstractSyncManager sync = (AbstractSyncManager) SpringUtil.getBean("SyncSample");
	
		this.setSyncThreadInfo(super.syncinfo);
			
		sync.execute(THREAD_NAME, super.syncinfo, getParam());
		
		if (log.isDebugEnabled()) {
			log.debug("end doWakeup()");
		}

	}

}
