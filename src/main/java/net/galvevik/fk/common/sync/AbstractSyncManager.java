/*
 * Base for one synchronisation job. execute makes sure the shared properties are loaded, then
 * hands the Syncinfo record, the stored lastSyncTime and the caller's parameter to the subclass's
 * executeSync. Any exception thrown there is logged and stored as the record's failure message
 * rather than passed up, so the calling scheduler thread goes on to save the record.
 */
package net.galvevik.fk.common.sync;

import java.sql.Timestamp;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import net.galvevik.fk.common.PropertiesBean;
import net.galvevik.sync.model.Syncinfo;
import net.galvevik.sync.service.SyncfailedManager;
import net.galvevik.sync.service.SyncinfoManager;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractSyncManager {
	
	protected static Log log = LogFactory.getLog(AbstractSyncManager.class);
	
	protected SyncinfoManager syncinfoManager;
	protected SyncfailedManager syncfailedManager;

	Timestamp lastSyncTime;
	
	/**
	 * Runs the synchronization and records any failure message in the sync info.
	 */
	public void execute(String EXPORT_THREAD_NAME,  Syncinfo syncInfo, String param) {
		// load mpos.properties if it has not been initialized yet
		if ( StringUtils.isBlank(PropertiesBean.FILE_INPUT_FROMSAP_PATH)) {
	    	try {
	    		// The cast fails if mpos resolves to a class-based bundle. That error and a
	    		// missing bundle are only logged, and the sync still runs.
	    		PropertyResourceBundle proResBndlForProp =  (PropertyResourceBundle) ResourceBundle.getBundle("mpos");
	    		PropertiesBean.initial(proResBndlForProp);
	    	} catch(Exception e) {
	    		 log.error("Initial mpos.properites file error,please set it correctly!");
	    	}
	    }
		
		try {
			executeSync(syncInfo, lastSyncTime, param);
			// A successful run leaves an empty failure message rather than null.
			if(syncInfo.getFailMessage() == null) {
				syncInfo.setFailMessage("");
			}
		} catch (Exception e)	{
			log.error(new StringBuilder("synchoroning error:").append(e.getMessage()).toString());
			syncInfo.setFailMessage(e.getMessage());
		}
	}

	public abstract void executeSync(  Syncinfo syncInfo, Timestamp lastSyncTime, String param) throws Exception;

	public SyncinfoManager getSyncinfoManager() {
		return syncinfoManager;
	}

	public void setSyncinfoManager(SyncinfoManager syncinfoManager) {
		this.syncinfoManager = syncinfoManager;
	}

	public Timestamp getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(Timestamp lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

}
