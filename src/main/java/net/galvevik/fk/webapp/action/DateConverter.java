/*
 * Struts type converter between request strings and date values that picks the parse by target
 * class: Timestamp, java.sql.Date, or java.util.Date for any other class. Parsing and formatting
 * go through DateUtils, and a ParseException is rethrown as TypeConversionException.
 */
package net.galvevik.fk.webapp.action;

import com.opensymphony.xwork2.conversion.TypeConversionException;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Map;

import net.galvevik.fk.util.DateUtils;

import org.apache.struts2.util.StrutsTypeConverter;

/**
 * 日期类型数据统一处理转换器
 * @see TypeConversionException
 *
 */
public class DateConverter extends StrutsTypeConverter {

	public DateConverter() {
	}

	@Override
	public Object convertFromString(Map ctx, String[] value, Class arg2) {
		// Only the first submitted value is used; null or blank input gives null rather than an
		// error.
		if (value[0] == null || value[0].trim().equals("")) {
			return null;
		}
		Object result = null;
		try {
			if (arg2 == Timestamp.class) {
				result = DateUtils.convertStringToTimestamp(value[0]);
			} else if (arg2 == Date.class) {
				java.util.Date _date= DateUtils.convertStringToDate(value[0]);
				// The java.sql.Date is built from the milliseconds of the parsed java.util.Date.
				result =new Date(_date.getTime()) ;
			} else {
				result = DateUtils.convertStringToDate(value[0]);
			}
		} catch (ParseException pe) {
			pe.printStackTrace();
			throw new TypeConversionException(pe.getMessage());
		}
		return result;
	}

	@Override
	public String convertToString(Map ctx, Object data) {
		if (data instanceof Timestamp) {
			return DateUtils.convertTimestampToString((Timestamp) data);
		} else {
			// Anything other than a Timestamp is cast to java.util.Date, which covers
			// java.sql.Date values too.
			return DateUtils.convertDateToString((java.util.Date) data);
		}
	}	
	
}
