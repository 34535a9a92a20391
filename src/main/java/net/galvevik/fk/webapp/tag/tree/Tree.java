/*
 * Renders the "tree" template as a Struts UI component, feeding it values derived from tag
 * attributes. Before rendering, evaluateExtraParams resolves the name and value attributes against
 * the value stack and evaluates checked as a Boolean. It also prefixes url with the current
 * request's scheme, server name, port and context path. The component shares its template
 * directory with the pagination tag.
 */
package net.galvevik.fk.webapp.tag.tree;

import com.opensymphony.xwork2.util.ValueStack;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.galvevik.fk.webapp.tag.Contants;

import org.apache.struts2.components.UIBean;
import org.apache.struts2.views.annotations.StrutsTag;

@StrutsTag(name = "Tree", tldTagClass = "net.galvevik.fk.webapp.tag.Tree", description = "Display a tree with remote URL ", allowDynamicAttributes = true)
public class Tree extends UIBean {

    public static final String TEMPLATE = "tree";

    /**
     * url, name, checked and value keep the raw attribute text. Only evaluateExtraParams
     * interprets them.
     */
    protected String url;

    protected String name;

    protected String checked;

    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public Tree(ValueStack stack, HttpServletRequest request, HttpServletResponse response) {
        super(stack, request, response);

    }

    @Override
    protected String getDefaultTemplate() {
        return TEMPLATE;
    }

    @Override
    protected void evaluateExtraParams() {
        super.evaluateExtraParams();
        String path = request.getContextPath();
        String basePath = request.getScheme() + "://" + request.getServerName() + ":"
                + request.getServerPort() + path;
        if (name != null) {
            // name is treated as an expression and evaluated to a String against the value stack,
            // not passed literally.
            addParameter("name", findString(name));
        } else {
            addParameter("tree", basePath + name);
        }
        if (url != null) {
            // As in the pagination tag, url is appended as given, after a base path that always
            // includes the port.
            addParameter("url", basePath + url);
        }

        // A given checked attribute is evaluated as a Boolean expression. Without it, checked is
        // false.
        if (checked != null) {
            addParameter("checked", findValue(checked, Boolean.class));
        } else {
            addParameter("checked", Boolean.FALSE);
        }
        if (value != null) {
            // The value attribute is an expression looked up as a String. When
            // throwExceptionOnELFailure is set, a failed evaluation throws instead of yielding
            // null.
            addParameter("value", (String) getStack().findValue(value, String.class,
                    throwExceptionOnELFailure));
        }

    }

    @Override
    public String getTemplateDir() {
        // This directory is shared with Pagination, so both templates live under it.
        return Contants.Template_name;
    }

    private String prepare(String value) {
        return value;
    }

}
