/*
 * Struts JSP tag handler whose only own attribute, url, is copied onto a new pagination component
 * each time the tag is used.
 */
package net.galvevik.fk.webapp.tag;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ui.AbstractUITag;

/**
 * JSP tag "Pagination": the pages of the "pageInfo" Paginator, linked to url.
 */
public class Pagination extends AbstractUITag {

	private static final long serialVersionUID = 1L;

	protected String url;

	public Component getBean(ValueStack stack, HttpServletRequest req, HttpServletResponse res) {
		return new net.galvevik.fk.webapp.tag.pagination.Pagination(stack, req, res);
	}

	protected void populateParams() {
		// Inherited attributes are set first; url passes unchanged, or as null when the tag leaves
		// it out.
		super.populateParams();
		((net.galvevik.fk.webapp.tag.pagination.Pagination) component).setUrl(url);
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
