/*
 * Sample job: each call counts itself, sets the total to 1, stores the parameter and marks the
 * record Y. On an exception it marks the record N and rethrows, so AbstractSyncManager.execute
 * records the message.
 */
package net.galvevik.fk.common.sync;

import java.sql.Timestamp;

import net.galvevik.sync.model.Syncinfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyncSample extends AbstractSyncManager {
	
	protected static Log log = LogFactory.getLog(SyncSample.class);	
	private int times = 0;
	
	@Override
	public void executeSync(Syncinfo syncInfo, Timestamp lastSyncTime, String param) throws Exception {
		
		try { 			
			syncInfo.setTotal(1L);			
			syncInfo.setParameters(param);
			
			 log.debug(new StringBuilder().append("I have synchronized with ").append(++times).toString());
			 
			 syncInfo.setSyncstatus("Y");
		} catch (Exception e) {
			syncInfo.setSyncstatus("N");
			throw e;
		}
	}
}
