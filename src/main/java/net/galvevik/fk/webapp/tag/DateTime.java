/*
 * Struts JSP tag handler that collects the date field's attributes as raw strings and copies them
 * onto a new datetime component for each use of the tag.
 */
package net.galvevik.fk.webapp.tag;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ui.AbstractUITag;

/**
 * JSP tag "datetime": a text input holding a date of the value stack.
 */
public class DateTime extends AbstractUITag {

	private static final long serialVersionUID = 1L;

	protected String maxlength;

	protected String readonly;

	protected String size;

	protected String format;

	protected String needTime;

	public Component getBean(ValueStack stack, HttpServletRequest req, HttpServletResponse res) {
		// Struts calls getBean when the tag starts and then populateParams, so the component
		// exists before it is filled.
		return new net.galvevik.fk.webapp.tag.datetime.DateTime(stack, req, res);
	}

	protected void populateParams() {
		// The inherited attributes go first, then the tag's own follow unparsed; any attribute
		// left out of the tag passes as null.
		super.populateParams();
		// The cast holds because getBean always builds this type.
		net.galvevik.fk.webapp.tag.datetime.DateTime dateTime = (net.galvevik.fk.webapp.tag.datetime.DateTime) component;
		dateTime.setMaxlength(maxlength);
		dateTime.setReadonly(readonly);
		dateTime.setSize(size);
		dateTime.setFormat(format);
		dateTime.setNeedTime(needTime);
	}

	public void setMaxlength(String maxlength) {
		this.maxlength = maxlength;
	}

	public void setReadonly(String readonly) {
		this.readonly = readonly;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setNeedTime(String needTime) {
		this.needTime = needTime;
	}
}
