/*
 * Keeps a user ID and a system ID per thread; a value set on one thread is seen only by that
 * thread and stays until set again.
 */
package net.galvevik.fk.common;

import java.math.BigDecimal;

/**
 * 
 *<p> Title: AuthorityUtil</p>
 *<p> Description: AuthorityUtil</p>
 */
public class AuthorityUtil {
	
	private static ThreadLocal<BigDecimal> currentUserID = new ThreadLocal<BigDecimal>();
	private static ThreadLocal<BigDecimal> systemID = new ThreadLocal<BigDecimal>();
	
	public static BigDecimal getSystemID() {
		// Unset or null reads as 0 here and as 1 for the user ID, each a fresh BigDecimal.
		if (systemID.get() == null) {
			return new BigDecimal(0);
		}
		return systemID.get();
	}
	
	public static void setSystemID(BigDecimal systemID) {
		AuthorityUtil.systemID.set(systemID);
	}
	
	/**
	 * 
	 * Function: AuthorityUtil.getCurrentUserID <br>
	 * Description: 获得当前用户ID <br>
	 * @return BigDecimal
	 */
	public static BigDecimal getCurrentUserID() {
		if(currentUserID.get() == null){
			return new BigDecimal(1);
		}
		return currentUserID.get();
	}
	
	public static void setCurrentUserID(BigDecimal userID) {
		AuthorityUtil.currentUserID.set(userID);
	}
}
