/*
 * Renders paging information as a Struts UI component through the "pagination" template. While its
 * parameters are evaluated, it turns an optional url attribute into an absolute address on the
 * current server. It then reads a Paginator named pageInfo from the value stack. When that
 * Paginator reports records, it passes the template the current page, page count and record count,
 * next and previous flags, and two localized summary strings.
 */
package net.galvevik.fk.webapp.tag.pagination;

import com.opensymphony.xwork2.util.ValueStack;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.webapp.tag.Contants;

import org.apache.struts2.components.UIBean;
import org.apache.struts2.util.TextProviderHelper;
import org.apache.struts2.views.annotations.StrutsTag;

@StrutsTag(name = "Pagination", tldTagClass = "net.galvevik.fk.webapp.tag.Pagination", description = "Display Pagination info to Web Page ", allowDynamicAttributes = true)
public class Pagination extends UIBean {
    
    /**
     * The renderer looks this template name up under the directory returned by getTemplateDir.
     */
    public static final String TEMPLATE = "pagination";

    private static final String PAGESKEY = "common.pages";

    private static final String RECORDSKEY = "common.records";

    protected String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Pagination(ValueStack stack, HttpServletRequest request, HttpServletResponse response) {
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
        // The port is always written out, even when it is the scheme's default. For example,
        // scheme https, port 443 and context path /fk give the scheme, "://", the server name,
        // ":443" and "/fk".
        String basePath = request.getScheme() + "://" + request.getServerName() + ":"
                + request.getServerPort() + path;
        if (url != null) {
            // The url attribute is appended exactly as given, with no expression evaluation and no
            // separator inserted after the context path.
            addParameter("url", basePath + url);
        }
        // Get form data value from valueStack
        Paginator paginator = (Paginator) getStack().findValue("pageInfo", Paginator.class,
                throwExceptionOnELFailure);
        // With no "pageInfo" on the stack, an empty Paginator is used, so no paging figures are
        // shown.
        if (paginator == null) {
            paginator = new Paginator();
        }
        // None of the paging parameters below are added unless the count is positive, so the
        // template must cope with their absence.
        if (paginator.getTotalCount() > 0) {
            addParameter("pageIndex", paginator.getPageIndex());
            addParameter("totalPage", paginator.getTotalPage());
            addParameter("totalCount", paginator.getTotalCount());
            // hasNext is false on the last page and past it: page 5 of 5 gives false, and page 4
            // of 5 gives true.
            if (paginator.getPageIndex() >= paginator.getTotalPage()) {
                addParameter("hasNext", Boolean.FALSE);
            } else {
                addParameter("hasNext", Boolean.TRUE);
            }

            // hasPrev is false only on page 1. Page 2 of 5, or any index other than 1, gives true.
            if (paginator.getPageIndex() != 1) {
                addParameter("hasPrev", Boolean.TRUE);
            } else {
                addParameter("hasPrev", Boolean.FALSE);
            }

            List<Object> pageList = new ArrayList<Object>();
            // These become the message arguments in order, {0} the page index and {1} the page
            // count. Page 2 of 7 passes [2, 7].
            pageList.add(paginator.getPageIndex());
            pageList.add(paginator.getTotalPage());
            // The common.pages key is looked up through the value stack's text providers. If the
            // key is not found, "page of " is returned instead.
            String pages = TextProviderHelper.getText(PAGESKEY, "page of ", pageList, getStack());
            addParameter("pages", pages);

            List<Object> recordsList = new ArrayList<Object>();
            recordsList.add(paginator.getTotalCount());
            // The total count is {0} for the common.records key. "result:" is the fallback when
            // the key is not found.
            String records = TextProviderHelper.getText(RECORDSKEY, "result:", recordsList, getStack());
            addParameter("records", records); 
        }

    }

    @Override
    public String getTemplateDir() {
        // The same template directory constant is used by the tree tag.
        return Contants.Template_name;
    }

    private String prepare(String value) {
        return value;
    }
}
