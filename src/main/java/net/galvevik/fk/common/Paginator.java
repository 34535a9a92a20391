/*
 * Carries a page request and its answer: the caller sets pageIndex and pageSize, a query fills
 * totalCount and data, and the start index and page count are derived from them.
 */
package net.galvevik.fk.common;

import java.util.List;

/**
 * One page of a query: pageIndex starts at 1, and data holds that page's rows.
 */
public class Paginator {

	private int pageIndex = 1;

	private int pageSize = Constant.UIPageLines;

	private int totalCount;

	private List data;

	/**
	 * Rows to skip before this page: (pageIndex - 1) * pageSize.
	 */
	public int getStartIndex() {
		// pageIndex 3 with pageSize 20 skips 40 rows; pageIndex 0 gives -20.
		return (pageIndex - 1) * pageSize;
	}

	/**
	 * totalCount / pageSize, rounded up.
	 */
	public int getTotalPage() {
		// 41 rows at 20 per page give (41 + 19) / 20 = 3; a pageSize of 0 throws
		// ArithmeticException.
		return (totalCount + pageSize - 1) / pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}
}
