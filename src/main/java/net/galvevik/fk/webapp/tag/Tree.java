/*
 * Struts JSP tag handler that copies its url and checked attributes onto a new tree component each
 * time the tag is used.
 */
package net.galvevik.fk.webapp.tag;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.components.Component;
import org.apache.struts2.views.jsp.ui.AbstractUITag;

/**
 * JSP tag "Tree": a tree with a remote url. name and value are the inherited attributes.
 */
public class Tree extends AbstractUITag {

	private static final long serialVersionUID = 1L;

	protected String url;

	protected String checked;

	public Component getBean(ValueStack stack, HttpServletRequest req, HttpServletResponse res) {
		return new net.galvevik.fk.webapp.tag.tree.Tree(stack, req, res);
	}

	protected void populateParams() {
		// super sets the inherited attributes first; url and checked follow as raw strings, null
		// when absent.
		super.populateParams();
		net.galvevik.fk.webapp.tag.tree.Tree tree = (net.galvevik.fk.webapp.tag.tree.Tree) component;
		tree.setUrl(url);
		tree.setChecked(checked);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}
}
