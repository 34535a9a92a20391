/*
 * Checks how ExcelUtil reads one POI cell as a double, a string or an integer string, for numeric,
 * text, blank and null cells. Each test uses a fresh in-memory row.
 */
package net.galvevik.fk.util;

import static org.junit.Assert.assertEquals;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Test;

public class ExcelUtilTest {

	private final Row row = new HSSFWorkbook().createSheet().createRow(0);

	@Test
	public void numericCells() {
		row.createCell(0).setCellValue(12.9);
		assertEquals(12.9, ExcelUtil.getDoubleValue(row.getCell(0)), 0);
		assertEquals("12.9", ExcelUtil.getStringValue(row.getCell(0)));
		// The integer string truncates toward zero: 12.9 gives 12 and -3.7 gives -3, not -4.
		assertEquals("12", ExcelUtil.getIntStringValue(row.getCell(0)));
		row.createCell(1).setCellValue(-3.7);
		assertEquals("-3", ExcelUtil.getIntStringValue(row.getCell(1)));
	}

	@Test
	public void textCells() {
		row.createCell(0).setCellValue(" 3.5 ");
		// Text is trimmed when read as a double, but the string readers return it unchanged,
		// spaces included.
		assertEquals(3.5, ExcelUtil.getDoubleValue(row.getCell(0)), 0);
		assertEquals(" 3.5 ", ExcelUtil.getStringValue(row.getCell(0)));
		assertEquals(" 3.5 ", ExcelUtil.getIntStringValue(row.getCell(0)));
		row.createCell(1).setCellValue("abc");
		// Non-numeric text reads as 0.0 instead of throwing.
		assertEquals(0.0, ExcelUtil.getDoubleValue(row.getCell(1)), 0);
	}

	@Test
	public void blankAndMissingCells() {
		row.createCell(0);
		assertEquals(0.0, ExcelUtil.getDoubleValue(row.getCell(0)), 0);
		assertEquals("", ExcelUtil.getStringValue(row.getCell(0)));
		// A null cell reads as 0.0 or empty text, like a blank one.
		assertEquals(0.0, ExcelUtil.getDoubleValue(null), 0);
		assertEquals("", ExcelUtil.getStringValue(null));
		assertEquals("", ExcelUtil.getIntStringValue(null));
	}
}
