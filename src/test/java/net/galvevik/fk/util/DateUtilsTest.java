/*
 * Checks DateUtils formatting and parsing in the date-time and day-only patterns, how blank or
 * malformed input becomes null or empty text, and the day-before-now helper.
 */
package net.galvevik.fk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.text.ParseException;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void standardDateTimeTextRoundTrips() {
		Timestamp t = DateUtils.getStandartDateTime("2009-11-23 11:19:22");
		assertEquals("2009-11-23 11:19:22", DateUtils.getStandartDateTimeString(t));
		assertEquals("2009-11-23", DateUtils.getYYYYMMDDString(t));
		assertEquals("20091123", DateUtils.getPureYYYYMMDDString(t));
		assertEquals("2009-11-23", DateUtils.getCurrentDateForSAP(t));
		// Parsing is lenient: month 13 of 2009 rolls into January 2010 instead of being refused.
		assertEquals("lenient parsing rolls month 13 into the next year", "2010-01-01 00:00:00",
				DateUtils.getStandartDateTimeString(DateUtils.getStandartDateTime("2009-13-01 00:00:00")));
	}

	@Test
	public void blankAndBadInputGiveNullOrEmpty() {
		assertNull(DateUtils.getStandartDateTime(" "));
		// Text in another pattern gives null instead of an exception, unlike
		// convertStringToTimestamp below.
		assertNull(DateUtils.getStandartDateTime("23/11/2009"));
		assertNull(DateUtils.getStandartDateTimeString(null));
		assertNull(DateUtils.getPureYYYYMMDDString((Timestamp) null));
		// Null gives null from some helpers and an empty string from others, so a caller has to
		// know which one it uses.
		assertEquals("", DateUtils.getCurrentDateForSAP(null));
		assertEquals("", DateUtils.getDateTime("yyyy", null));
	}

	@Test
	public void conversionsFromTextKeepTheirPatterns() throws Exception {
		assertEquals("2009-11-23", DateUtils.convertDateToString(DateUtils.convertStringToDate("2009-11-23")));
		java.util.Date stamp = DateUtils.convertStringToTimestamp("2009-11-23 11:19:22");
		assertTrue(stamp instanceof Timestamp);
		assertEquals("2009-11-23 11:19:22", DateUtils.convertTimestampToString(stamp));
		try {
			// The timestamp converter needs the time part and throws ParseException without it.
			DateUtils.convertStringToTimestamp("2009-11-23");
			fail("a date without its time is not a timestamp");
		} catch (ParseException expected) {
		}
		long day = DateUtils.getNowTimestamp().getTime() - DateUtils.getDateBeforeCurrentDate().getTime();
		// Allows one hour plus one second either side of 24 h, covering a daylight-saving shift
		// and the time between the two calls.
		assertTrue(Math.abs(day - 24L * 3600 * 1000) <= 3600 * 1000 + 1000);
	}
}
