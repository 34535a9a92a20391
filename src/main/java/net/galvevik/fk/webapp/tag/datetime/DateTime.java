/*
 * Struts UI component for a datetime tag that renders with the "dateTime" template in the
 * "template" directory. Before rendering it hands the template a base URL, the size, maxlength and
 * readonly attributes, a needTime flag and, when a name is set, the bound value formatted as a
 * string under "dateValue". Attribute strings are evaluated against the value stack, so they may
 * hold expressions.
 */
package net.galvevik.fk.webapp.tag.datetime;

import com.opensymphony.xwork2.util.ValueStack;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.galvevik.fk.webapp.tag.Contants;

import org.apache.struts2.components.UIBean;
import org.apache.struts2.views.annotations.StrutsTag;
import org.apache.struts2.views.annotations.StrutsTagAttribute;

@StrutsTag(name = "datetime", tldTagClass = "net.galvevik.fk.webapp.tag.DateTime", description = "Display a datatime filed ", allowDynamicAttributes = true)
public class DateTime extends UIBean {

	public static final String TEMPLATE = "dateTime";

	protected String maxlength;

	protected String readonly;

	protected String size;
	
	protected String format;
	
	protected String needTime;
	
	public DateTime(ValueStack stack, HttpServletRequest request, HttpServletResponse response) {
		super(stack, request, response);
	}
	
	protected String getDefaultTemplate() {
		return TEMPLATE;
	}

	@Override
	protected void evaluateExtraParams() {
		super.evaluateExtraParams();

		String path = request.getContextPath();
		// Built from scheme, server name, port and context path; the port is included every time,
		// even when it is the scheme's default.
		String basePath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + path;
		addParameter("basePath", basePath);

		if (size != null) {
			addParameter("size", findString(size));
		}

		if (maxlength != null) {
			addParameter("maxlength", findString(maxlength));
		}

		if (readonly != null) {
			addParameter("readonly", findValue(readonly, Boolean.class));
		}
		
		// needTime is always passed to the template, as FALSE when the attribute is absent.
		if (needTime != null) {
			addParameter("needTime", findValue(needTime, Boolean.class));
		} else {
			addParameter("needTime", Boolean.FALSE);
		}
		
		if (name != null) {

			boolean nTime = false;
			// Evaluated again here so that an expression that yields null counts as false when
			// choosing the pattern.
			if (needTime != null) {
				Object timeObject = findValue(needTime, Boolean.class);
				if (timeObject != null) {
					nTime = ((Boolean) timeObject).booleanValue();
				}
			}

			String formatType = "yyyy-MM-dd";
			// A non-blank format is used as given. Otherwise the time pattern is used when needTime
			// is true, and the date-only pattern when it is not.
			if (format != null && !"".equals(format.trim())) {
				formatType = format;
			} else if (nTime) {
				formatType = "yyyy-MM-dd HH:mm:ss";
			}

			SimpleDateFormat sdf = new SimpleDateFormat(formatType);

			// 在需要显示时分秒的页面， 在值栈里取到的只是一个日期， 在这里进行转换
			Date actualDate = (Date) getStack().findValue(name, Date.class, throwExceptionOnELFailure);

			if (actualDate == null) {
				Timestamp tempTime = (Timestamp) getStack().findValue(name, Timestamp.class, throwExceptionOnELFailure);
				if (tempTime != null) {
					actualDate = new Date(tempTime.getTime());
				} else {
					java.sql.Date tempDate = (java.sql.Date) getStack().findValue(name, java.sql.Date.class, throwExceptionOnELFailure);
					if (tempDate != null) {
						actualDate = new Date(tempDate.getTime());
					}
				}
			}

			// When the name resolves to none of these types, dateValue is not set and the template
			// gets no formatted value.
			if (actualDate != null) {
				String dateString = sdf.format(actualDate);
				addParameter("dateValue", dateString);
			}
		}
	}

	@Override
	public String getTemplateDir() {
		return Contants.Template_name;
	}

	public String getNeedTime() {
		return needTime;
	}

	public void setNeedTime(String needTime) {
		this.needTime = needTime;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	@StrutsTagAttribute(description="HTML maxlength attribute", type="Integer")
	public void setMaxlength(String maxlength) {
		this.maxlength = maxlength;
	}

	/**
	 * Alias for setMaxlength; both write the same field.
	 */
	@StrutsTagAttribute(description="Deprecated. Use maxlength instead.", type="Integer")
	public void setMaxLength(String maxlength) {
		this.maxlength = maxlength;
	}

	@StrutsTagAttribute(description="Whether the input is readonly", type="Boolean", defaultValue="false")
	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	@StrutsTagAttribute(description="HTML size attribute", type="Integer")
	public void setSize(String size) {
		this.size = size;
	}
}
