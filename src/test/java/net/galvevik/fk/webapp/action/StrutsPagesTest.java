/*
 * Sends real requests for /test.action through StrutsPrepareAndExecuteFilter over the webapp
 * directory. The filter is created once per class. get builds a request whose dispatcher does not
 * render a JSP on forward; it calls the test's Page with a MockPageContext and the action being
 * run, so page code sees the live ActionContext and value stack. render drives tags by hand and
 * writes a bar after each, so the response can be split per tag. A Throwable raised inside the
 * page is kept and rethrown after the filter returns.
 */
package net.galvevik.fk.webapp.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.conversion.TypeConverterHolder;

import java.sql.Timestamp;
import java.util.Collections;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.galvevik.fk.util.DateUtils;
import net.galvevik.fk.webapp.tag.DateTime;
import net.galvevik.fk.webapp.tag.Pagination;
import net.galvevik.fk.webapp.tag.Tree;

import org.apache.struts2.dispatcher.Dispatcher;
import org.apache.struts2.dispatcher.filter.StrutsPrepareAndExecuteFilter;
import org.apache.struts2.views.jsp.ui.AbstractUITag;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockRequestDispatcher;
import org.springframework.mock.web.MockServletContext;

/**
 * /test.action through the Struts filter over src/main/webapp. Where the container would run
 * /test.jsp, each test runs its page: the tags it renders, in the running action's context.
 */
public class StrutsPagesTest {

	/**
	 * Code run in place of the forwarded page, given its page context and the running action.
	 */
	interface Page {
		void render(MockPageContext page, TestAction action) throws Exception;
	}

	private static MockServletContext servletContext;
	private static StrutsPrepareAndExecuteFilter filter;

	/**
	 * Instance fields, fresh for each test: the path forwarded to and any Throwable raised by the
	 * page.
	 */
	private String forwardedTo;
	private Throwable failure;

	@BeforeClass
	public static void startStruts() throws Exception {
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		filter = new StrutsPrepareAndExecuteFilter();
		filter.init(new MockFilterConfig(servletContext, "struts2"));
	}

	@AfterClass
	public static void stopStruts() {
		filter.destroy();
	}

	/**
	 * The page runs inside forward, deep in the filter, so its Throwable is stored and thrown
	 * again after doFilter returns. The test then sees it as it was raised. Returns the body the
	 * tags wrote.
	 */
	private String get(final Page page) throws Throwable {
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext, "GET", "/test.action") {
			public MockRequestDispatcher getRequestDispatcher(final String path) {
				return new MockRequestDispatcher(path) {
					public void forward(ServletRequest req, ServletResponse res) {
						forwardedTo = path;
						try {
							// The action comes from the invocation held in the thread's
							// ActionContext, which is in place while the filter runs the action.
							page.render(new MockPageContext(servletContext, (HttpServletRequest) req, (HttpServletResponse) res),
									(TestAction) ActionContext.getContext().getActionInvocation().getAction());
						} catch (Throwable t) {
							failure = t;
						}
					}
				};
			}
		};
		// Servlet path set to match the URI so the filter maps the request to the test action.
		request.setServletPath("/test.action");
		filter.doFilter(request, response, new MockFilterChain());
		if (failure != null) {
			throw failure;
		}
		return response.getContentAsString();
	}

	/**
	 * Runs a tag's start and end on the page context, then writes a bar separating this tag's
	 * output from the next.
	 */
	private static void render(MockPageContext page, AbstractUITag tag) throws Exception {
		tag.setPageContext(page);
		tag.doStartTag();
		tag.doEndTag();
		page.getOut().print("|");
	}

	@Test
	public void testActionListsTheTimeAndForwardsToTheJsp() throws Throwable {
		get((page, action) -> {
			// The action's time reaches the value stack as text in the standard form. Text set
			// back through the stack becomes the Timestamp, so the registered converters are in
			// use.
			assertEquals(DateUtils.convertTimestampToString(action.getTestTime()),
					ActionContext.getContext().getValueStack().findString("testTime"));
			ActionContext.getContext().getValueStack().setValue("testTime", "2010-06-04 13:23:53");
			assertEquals(Timestamp.valueOf("2010-06-04 13:23:53"), action.getTestTime());
			// The converters are looked up by class name in the running container's holder.
			TypeConverterHolder converters = Dispatcher.getInstance().getContainer().getInstance(TypeConverterHolder.class);
			assertTrue(converters.getDefaultMapping("java.util.Date") instanceof DateConverter);
			assertTrue(converters.getDefaultMapping("java.sql.Date") instanceof DateConverter);
			assertTrue(converters.getDefaultMapping("java.math.BigDecimal") instanceof BigDecimalConverter);
		});
		assertEquals("/test.jsp", forwardedTo);
	}

	@Test
	public void datetimeShowsTheDayTheTimeOrTheGivenFormat() throws Throwable {
		String html = get((page, action) -> {
			// Set before rendering, so all three tags read the same value from the stack by name.
			action.setTestTime(Timestamp.valueOf("2010-06-04 13:23:53"));
			DateTime withTime = new DateTime();
			withTime.setName("testTime");
			withTime.setNeedTime("true");
			render(page, withTime);
			DateTime day = new DateTime();
			day.setName("testTime");
			day.setSize("10");
			render(page, day);
			DateTime formatted = new DateTime();
			formatted.setName("testTime");
			formatted.setNeedTime("true");
			formatted.setFormat("dd/MM/yyyy HH:mm");
			render(page, formatted);
		});
		// One piece per tag, in rendering order.
		String[] inputs = html.split("\\|");
		// needTime gives date and time, no needTime gives the day with the given size, and an
		// explicit format overrides both.
		assertTrue(inputs[0], inputs[0].startsWith("<input type=\"text\" name=\"testTime\" value=\"2010-06-04 13:23:53\""));
		assertTrue(inputs[1], inputs[1].startsWith("<input type=\"text\" name=\"testTime\" value=\"2010-06-04\""));
		assertTrue(inputs[1], inputs[1].contains(" size=\"10\""));
		assertTrue(inputs[2], inputs[2].startsWith("<input type=\"text\" name=\"testTime\" value=\"04/06/2010 13:23\""));
	}

	@Test
	public void paginationLinksTheOtherPages() throws Throwable {
		String html = get((page, action) -> {
			Pagination pagination = new Pagination();
			pagination.setUrl("/test.action");
			// Rendered four times: before any total, with 25 rows, at page 3, and under a pushed
			// map whose pageInfo is null and hides the action's.
			render(page, pagination);
			action.getPageInfo().setTotalCount(25);
			render(page, pagination);
			action.getPageInfo().setPageIndex(3);
			render(page, pagination);
			ActionContext.getContext().getValueStack().push(Collections.singletonMap("pageInfo", null));
			render(page, pagination);
		});
		String link = "<a href=\"http://localhost:80/test.action?pageIndex=";
		String[] pages = html.split("\\|");
		// With no rows or no pageInfo every label is plain text. 25 rows at the default size make
		// 3 pages, so page 1 links next and last, and page 3 links first and previous.
		assertEquals("no rows", "<div class=\"pagination\">first previous next last</div>", pages[0].trim());
		assertTrue(pages[1], pages[1].contains(">page 1 of 3 records: 25 first previous " + link + "2\">next</a> " + link + "3\">last</a></div>"));
		assertTrue(pages[2], pages[2].contains(">page 3 of 3 records: 25 " + link + "1\">first</a> " + link + "2\">previous</a> next last</div>"));
		assertEquals("no pageInfo", "<div class=\"pagination\">first previous next last</div>", pages[3].trim());
	}

	@Test
	public void treeCarriesItsAttributes() throws Throwable {
		String html = get((page, action) -> {
			Tree tree = new Tree();
			tree.setName("sync");
			tree.setUrl("/tree.action");
			tree.setChecked("true");
			tree.setValue("'SyncSampleThread'");
			render(page, tree);
		});
		// The url is made absolute against the request's host and port, and the value appears
		// without its quotes as attribute and as body. Newlines are removed before comparing.
		assertEquals("<div class=\"tree\" name=\"sync\" url=\"http://localhost:80/tree.action\" checked=\"true\" value=\"SyncSampleThread\">SyncSampleThread</div>|",
				html.trim().replace("\n", ""));
	}

	@Test
	public void customResultsNameTheirPages() throws Throwable {
		get((page, action) -> {
			// With no root and no extension the URL becomes /WEB-INF/pages/test/<page>.jsp, with
			// "edit" mapped to form. A given root and extension are used instead, and input also
			// leads to the form page. The redirect variants return their own result names, and
			// customRedirectAction keeps its target as the forward URL.
			assertEquals("custom", action.custom(null, "edit", null));
			assertEquals("/WEB-INF/pages/test/form.jsp", action.getForwardUrl());
			action.custom("/pages", "view", "html");
			assertEquals("/pages/test/view.html", action.getForwardUrl());
			action.input();
			assertEquals("/WEB-INF/pages/test/form.jsp", action.getForwardUrl());
			assertEquals("custom2", action.customRedirect("/other.jsp"));
			assertEquals("custom3", action.customRedirectAction("test"));
			assertEquals("test", action.getForwardUrl());
		});
	}
}
