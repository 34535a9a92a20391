/*
 * Shared constants. BaseSchedulerThread stores isManual or nonIsManual on each run record,
 * depending on whether a wakeup or the schedule started the run.
 */
package net.galvevik.fk.common.sync;

public class Constants {
	
	/* one sharehodler's no credit limit */
	public static final double NoCreditLimit = -2;
	public static final double shareParentLimit = -1;
	
	public static final String AddMerchantAction = "A";
	public static final String ModifyMerchantAction = "C";
	public static final String DeleteMerchantAction = "D";
	
	public static final String	NEEDTOVOIDDISTRIBUTIONCODEINPAYOU	= "03";

	public static final Long TRUE = Long.valueOf(1);
	public static final Long FALSE = Long.valueOf(0);
	
	public static final int isManual = 1;
	public static final int nonIsManual = 0;
	
	public static final String CRLF = "\r\n";
	public static final String TAB = "\t";

}
