/*
 * Action whose list method puts the current time from DateUtils into testTime and forwards to
 * "/test.jsp" through the custom result, so the page can show that value.
 */
package net.galvevik.fk.webapp.action;

import java.sql.Timestamp;

import net.galvevik.fk.exception.ActionException;
import net.galvevik.fk.util.DateUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestAction extends BaseAction{
	
	private static Log _log =LogFactory.getLog(TestAction.class);
	
	
	private static final long serialVersionUID = 1L;

	private Timestamp testTime;

	/**
	 * @return the testTime
	 */
	public Timestamp getTestTime() {
		return testTime;
	}

	/**
	 * @param testTime the testTime to set
	 */
	public void setTestTime(Timestamp testTime) {
		this.testTime = testTime;
	}
	
	public String list() throws ActionException{
		setTestTime(DateUtils.getCurrentDate());
		// Sets forwardUrl to "/test.jsp" and returns "custom".
		return this.custom("/test.jsp");
	}

}
