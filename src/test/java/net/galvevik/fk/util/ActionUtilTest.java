/*
 * Checks ActionUtil's request helpers: paging values and defaults read from request parameters,
 * the address check driven by the static PropertiesBean settings, and the HTML paging bar built
 * from a Paginator. The settings are static and shared, so restoreSettings resets them after every
 * test.
 */
package net.galvevik.fk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.common.PropertiesBean;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ActionUtilTest {

	private final MockHttpServletRequest request = new MockHttpServletRequest();

	@After
	public void restoreSettings() {
		// Reset after each test, so the access settings used here do not leak into other tests in
		// the same JVM.
		PropertiesBean.NEED_AUTHORIZTION = "";
		PropertiesBean.ACCESS_IP = "";
	}

	@Test
	public void paginatorAndParametersFromTheRequest() {
		Paginator first = ActionUtil.getPaginator(request);
		assertEquals(1, first.getPageIndex());
		assertEquals(20, first.getPageSize());
		// The page index is trimmed before parsing; page 3 at the default size 20 starts at (3 -
		// 1) * 20 = 40.
		request.setParameter("pageIndex", " 3 ");
		assertEquals(40, ActionUtil.getPaginator(request).getStartIndex());
		// A blank value counts as missing and gives the default.
		request.setParameter("blank", "  ");
		assertEquals("dflt", ActionUtil.getParameterWithDefault(request, "blank", "dflt"));
		assertEquals("dflt", ActionUtil.getParameterWithDefault(request, "missing", "dflt"));
	}

	@Test
	public void accessIsCheckedAgainstTheAllowListOnlyWhenRequired() {
		request.setRemoteAddr("10.0.0.9");
		// The flag is compared regardless of case, as "TRUE" shows; when it is off, any address
		// passes.
		PropertiesBean.NEED_AUTHORIZTION = "false";
		assertTrue(ActionUtil.checkAccessRight(request));
		PropertiesBean.NEED_AUTHORIZTION = "TRUE";
		assertFalse("an empty allow list denies everyone", ActionUtil.checkAccessRight(request));
		PropertiesBean.ACCESS_IP = "127.0.0.1,10.0.0.9";
		assertTrue(ActionUtil.checkAccessRight(request));
		// Entries match whole addresses, so an address that merely begins with a listed one is
		// denied.
		request.setRemoteAddr("10.0.0.90");
		assertFalse(ActionUtil.checkAccessRight(request));
		assertEquals("No rights to access this server!", ActionUtil.getOutputStringForNoRights());
	}

	private String paginatorHtml(int pageIndex, int totalCount) {
		Paginator paginator = new Paginator();
		paginator.setPageIndex(pageIndex);
		paginator.setTotalCount(totalCount);
		return ActionUtil.GeneratePaginatorObject(request, paginator, "listForm");
	}

	@Test
	public void paginatorLinksFollowThePage() {
		// 25 rows at 20 a page make 3 pages. On page 1, First and Prev are plain cells without
		// links, Next goes to 2 and Last to 3.
		String first = paginatorHtml(1, 25);
		assertTrue(first.contains("document.listForm.pageIndex.value=id;"));
		assertTrue(first.contains("<td width=45 align=center>Prev</td>"));
		assertTrue(first.contains("GotoPage(2)'>Next</a>"));
		assertTrue(first.contains("GotoPage(3)'>Last</a>"));
		assertTrue(first.contains("Total 3 page(s)"));

		String middle = paginatorHtml(2, 25);
		assertTrue(middle.contains("GotoPage(1)'>First</a>"));
		assertTrue(middle.contains("GotoPage(1)'>Prev</a>"));
		assertTrue(middle.contains("GotoPage(3)'>Next</a>"));

		// On the last page Next and Last turn back into plain cells.
		String last = paginatorHtml(3, 25);
		assertTrue(last.contains("GotoPage(2)'>Prev</a>"));
		assertTrue(last.contains("<td width=45 align=center>Next</td>"));
		assertTrue(last.contains("<td width=45 align=center>Last</td>"));

		// With no rows, no script or pageIndex handler is written and every label is a plain cell;
		// a null paginator gives empty text.
		String none = paginatorHtml(1, 0);
		assertFalse(none.contains("<script"));
		assertFalse(none.contains("pageIndex"));
		assertTrue(none.contains("<td width=45 align=center>First</td>"));
		assertEquals("", ActionUtil.GeneratePaginatorObject(request, null, "listForm"));
	}
}
