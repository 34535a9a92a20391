/*
 * Checks the two Struts type converters in both directions. DateConverter reads date and time for
 * Timestamp and a day for java.sql.Date, and writes a plain java.util.Date with the day only.
 * BigDecimalConverter keeps the scale of its text. Blank input converts to null, and malformed
 * text must throw TypeConversionException.
 */
package net.galvevik.fk.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.opensymphony.xwork2.conversion.TypeConversionException;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Map;

import org.apache.struts2.util.StrutsTypeConverter;
import org.junit.Test;

public class ConvertersTest {

	private final Map ctx = Collections.emptyMap();

	/**
	 * Fails with the offending text when the conversion succeeds; any other exception also fails
	 * the test.
	 */
	private static void assertRefused(StrutsTypeConverter converter, String text, Class type) {
		try {
			converter.convertFromString(Collections.emptyMap(), new String[] {text}, type);
			fail(text);
		} catch (TypeConversionException expected) {
		}
	}

	@Test
	public void dateConverterBothWays() {
		DateConverter converter = new DateConverter();
		Object stamp = converter.convertFromString(ctx, new String[] {"2010-06-04 13:23:53"}, Timestamp.class);
		assertEquals(Timestamp.valueOf("2010-06-04 13:23:53"), stamp);
		assertEquals("2010-06-04 13:23:53", converter.convertToString(ctx, stamp));
		Object sqlDate = converter.convertFromString(ctx, new String[] {"2010-06-04"}, java.sql.Date.class);
		assertEquals(java.sql.Date.valueOf("2010-06-04"), sqlDate);
		assertEquals("2010-06-04", converter.convertToString(ctx, sqlDate));
		// Parsed from full date-time text, yet written back with the day only.
		Object date = converter.convertFromString(ctx, new String[] {"2010-06-04 13:23:53"}, java.util.Date.class);
		assertEquals("a plain date keeps only the day", "2010-06-04", converter.convertToString(ctx, date));
		assertNull(converter.convertFromString(ctx, new String[] {" "}, Timestamp.class));
		// A Timestamp needs its time part, so day-only text is refused.
		assertRefused(converter, "2010-06-04", Timestamp.class);
		assertRefused(converter, "04/06/2010", java.util.Date.class);
	}

	@Test
	public void bigDecimalConverterBothWays() {
		BigDecimalConverter converter = new BigDecimalConverter();
		Object value = converter.convertFromString(ctx, new String[] {"1.50"}, BigDecimal.class);
		assertEquals(new BigDecimal("1.50"), value);
		// Scale is kept: 1.50 stays 1.50 rather than becoming 1.5.
		assertEquals("1.50", converter.convertToString(ctx, value));
		assertNull(converter.convertFromString(ctx, new String[] {""}, BigDecimal.class));
		// Any target type other than BigDecimal gives null instead of an error.
		assertNull("another target type gives null", converter.convertFromString(ctx, new String[] {"1"}, Long.class));
		// A comma as decimal separator is refused.
		assertRefused(converter, "1,5", BigDecimal.class);
	}
}
