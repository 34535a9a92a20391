/*
 * Fixed error-code keys for a failed cache save ("005") and a failed cache delete ("006").
 */
package net.galvevik.fk.exception;

public class Constants {
	public static final String CACH_SAVE_FAIL_KEY = "005";
	public static final String CACH_DELETE_FAIL_KEY = "006";
}
