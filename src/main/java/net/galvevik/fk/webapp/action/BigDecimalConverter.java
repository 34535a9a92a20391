/*
 * Struts type converter that turns the first submitted string into a BigDecimal and formats values
 * back with toString. Blank input becomes null, and a string that cannot be parsed is rethrown as
 * TypeConversionException.
 */
package net.galvevik.fk.webapp.action;

import com.opensymphony.xwork2.conversion.TypeConversionException;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.struts2.util.StrutsTypeConverter;

/**
 * BigDecimal类型数据统一处理转换器
 * @see TypeConversionException
 *
 */
public class BigDecimalConverter extends StrutsTypeConverter {

	public BigDecimalConverter() {
	}

	@Override
	public Object convertFromString(Map ctx, String[] value, Class arg2) {
		if (value[0] == null || value[0].trim().equals("")) {
			return null;
		}
		Object result = null;
		try {
			// For any target class other than BigDecimal the result stays null.
			if (arg2 == BigDecimal.class) {
				result = new BigDecimal(value[0]);
			}
		} catch (Exception pe) {
			pe.printStackTrace();
			throw new TypeConversionException(pe.getMessage());
		}
		return result;
	}

	@Override
	public String convertToString(Map ctx, Object data) {
		if (data instanceof BigDecimal) {
			return ((BigDecimal) data).toString();
		} else {
			return data.toString();
		}
	}	
	
}
