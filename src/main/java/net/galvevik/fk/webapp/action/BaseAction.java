/*
 * Base class for Struts 2 actions that gives subclasses the request, response and session, a
 * message list kept in the session, paging state and a way to choose the result page at run time.
 * The custom methods build or take a page path, store it in forwardUrl and return the result name
 * "custom", "custom2" or "custom3", so a result set up under that name can read forwardUrl to find
 * the page. Path building fills in a default prefix and suffix, takes the method from the current
 * action mapping when none is given, and folds the form-style methods into one "form" page.
 */
package net.galvevik.fk.webapp.action;

import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.util.ValueStack;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.util.StringUtils;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.mapper.ActionMapping;
import org.apache.struts2.util.TextProviderHelper;
import org.springframework.mail.SimpleMailMessage;

/**
 * Implementation of <strong>ActionSupport</strong> that contains convenience
 * methods.
 * 
 */
public class BaseAction extends ActionSupport {
	private static final long serialVersionUID = 3525445612504421307L;

	public static final String CANCEL = "cancel";
	
	protected final transient Log log = LogFactory.getLog(getClass());
	
	protected String cancel;
	
	protected String from;
	
	protected String delete;
	
	protected String save;
	
	protected SimpleMailMessage mailMessage;
	
	protected String templateName;
	
	public static final String CUSTOM = "custom";
	
	private String forwardUrl;
	
	 protected Paginator pageInfo;   
	 
	 /**
	  * Public and bound from the request; initialPageInfo copies it into pageInfo only when it is
	  * above zero.
	  */
	 public int pageIndex;   
	 
	 protected String callback;
	 
	 protected String ids;
	 
	 protected String menuId;
	 
	 public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	/**
	 * The Paginator is created on first use, so callers never get null, and the same instance is
	 * returned on later calls.
	 */
	public Paginator getPageInfo() {  
	        if (pageInfo == null) {  
	        	pageInfo=new Paginator();  
	        }  
	        return pageInfo;  
	    }  
	  
	    public void setPageInfo(Paginator pageInfo) {  
	        this.pageInfo = pageInfo;  
	    } 

	/**
	 * Starts as "checkbox"; setSelectType can only ever change it to "radio".
	 */
	protected String selectType = "checkbox";
	
	/**
	 * <p>
	 * 定义 struts2 中通用 CANCEL 动作，用于执行取消操作时使用
	 * </p>
	 * 
	 * @return cancel page
	 */
	public String cancel() {
		return CANCEL;
	}

	/**
	 * Adds a message to the "messages" list kept in the session.
	 * 
	 * @param msg the message to add
	 */
	protected void saveMessage(String msg) {
		// The list is read from the session on each call and created on the first one; it is
		// stored back after every add so the session attribute always holds it.
		List messages = (List) getRequest().getSession().getAttribute("messages");
		if (messages == null) {
			messages = new ArrayList<>();
		}
		messages.add(msg);
		getRequest().getSession().setAttribute("messages", messages);
	}
	
	/**
	 * Convenience method to get the request
	 * 
	 * @return current request
	 */
	protected HttpServletRequest getRequest() {
		return ServletActionContext.getRequest();
	}

	/**
	 * Convenience method to get the response
	 * 
	 * @return current response
	 */
	protected HttpServletResponse getResponse() {
		return ServletActionContext.getResponse();
	}

	/**
	 * Convenience method to get the session.
	 * 
	 * @return HttpSession from the request
	 */
	protected HttpSession getSession() {
		return this.getRequest().getSession();
	}

	
	  /** 
     * Sets the mail message
     * @param mailMessage 
     */  
    public void setMailMessage(SimpleMailMessage mailMessage) {  
        this.mailMessage = mailMessage;  
    }  
    
    /** 
     * Method for setting email template 
     * @param templateName name of template to use 
     */  
    public void setTemplateName(String templateName) {  
        this.templateName = templateName;  
    }  
    
    /** 
     * Sets the email 'from' address
     * @param from default 'from' address 
     */  
    public void setFrom(String from) {  
        this.from = from;  
    }  
    
    public void setDelete(String delete) {
        this.delete = delete;
    }
    
    public void setSave(String save) {  
        this.save = save;  
    }
    public String getForwardUrl() {
		return forwardUrl;
	}
    
    public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}

	public String getCallback() {
		return callback;
	}

	public void setCallback(String callback) {
		this.callback = callback;
	}
	
	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public void setSelectType(String selectType) {
		// Matched without regard to case, so "RADIO" sets "radio"; any other value, null included,
		// leaves the field as it was.
		if ("radio".equalsIgnoreCase(selectType)) {
			this.selectType = "radio";
		}
	}
	
	/**
	 * <p>自定义前端页面</p>
	 * @param method 请求类型
	 * @return 转发页面
	 */
	public String customMethod(String method) {
		return custom(null, method, null);
	}
	
	public String custom() {
		// With no method given, custom takes it from the current action mapping, so the page is
		// named after the method that was invoked.
		return custom(null, null, null);
	}
	
	/**
	 * 
	 * <p>自定义前端页面</p>
	 * @param prefix
	 * @param method
	 * @param suffix
	 */
	public String custom(String prefix, String method, String suffix) {
		if(StringUtils.isRealEmpty(prefix)) {
			prefix = "/WEB-INF/pages/";
		}
		
		if(StringUtils.isRealEmpty(suffix)) {
			suffix = ".jsp";
		} else if (!suffix.startsWith("."))
		{
			suffix=new StringBuilder(".").append(suffix).toString();
		}
		
		ActionMapping actionMapping = ServletActionContext.getActionMapping();
		if (StringUtils.isRealEmpty(method)) {
			method = actionMapping.getMethod();
		}
		
		//如果用户填的method是几种特定的method，则统一转换为以下几种
		if ("add".equals(method) || "save".equals(method)
				|| "load".equals(method) || "edit".equals(method)
				|| "update".equals(method)) {
			method = "form";
		} else if ("view".equals(method)) {
			method = "view";
		} else if ("list".equals(method)) {
			method = "list";
		} else if ("find".equals(method)) {
			method = "find";
		} else if ("search".equals(method)) {
			method = "search";
		} else if ("query".equals(method)) {
			method = "query";
		}
		
		String tempForwardUrl = StringUtils.connectURL(prefix,
				actionMapping.getNamespace(), actionMapping.getName(), method + suffix);
		
		return custom(tempForwardUrl);
	}
	
	public String input() {
		// "add" is folded into "form", so input shows the same page as edit or update.
		return customMethod("add");
	}
	
	public String custom(String forwardUrl) {
		return _custom(0, forwardUrl);
	}
	
	public String customRedirect(String forwardUrl) {
		return _custom(2, forwardUrl);
	}
	
	public String customRedirectAction(String forwardUrl) {
		return _custom(3, forwardUrl);
	}
	
	private String _custom(int type, String forwardUrl) {
		// forwardUrl is set before the result name is returned so that the result can read it; the
		// type is appended only when it is 1 or more, giving "custom" for 0, "custom2" for 2 and
		// "custom3" for 3.
		setForwardUrl(forwardUrl);
		//TODO type检查，避免不合时宜调用
		return CUSTOM + (type < 1 ? "" : type);
	}
    
    private static final String[] DEFAULT_EXCLUDES = {
	    "baseVO"
    };
		
	protected void initialPageInfo() {
		pageInfo = getPageInfo();
		// A pageIndex of 0 or less, which is also the int default when the request sends none,
		// leaves the Paginator's own index unchanged.
		if (pageIndex > 0) {
			pageInfo.setPageIndex(pageIndex);
		}
	}

	/**
	  * 从Resource文件里面读取国际化的信息
	  * @param key
	  */
	public String getResourceMessage(String key) {
	      String defaultValue = "";
	      // The ValueStack is taken from the request attribute "struts.valueStack"; an empty
	      // string is passed as the default value and no message arguments are given.
	      String aMessage = TextProviderHelper.getText(key, defaultValue, null, (ValueStack)
	       getRequest().getAttribute("struts.valueStack")
	      );
	      return aMessage;
		}
	
}
