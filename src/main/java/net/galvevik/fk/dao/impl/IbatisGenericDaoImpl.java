/*
 * Runs iBATIS statements through Spring's SqlMapClientTemplate, naming each statement by the
 * entity's class name with Constant.PACKAGE_NAME removed, plus a suffix. Every public method
 * builds that id with getStatementId and hands it, with one parameter object, to the template. The
 * paged queries run a count statement first and the page statement only when the count is
 * positive. They write both results into the caller's Paginator and return that same object. A
 * SqlMapClient must be configured through SqlMapClientDaoSupport before any call.
 */
package net.galvevik.fk.dao.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.galvevik.fk.common.Constant;
import net.galvevik.fk.common.Paginator;

import org.springframework.orm.ibatis.support.SqlMapClientDaoSupport;
import org.springframework.util.Assert;

/**
 * 基础Dao
 * @param <T>
 */
public class IbatisGenericDaoImpl<T> extends SqlMapClientDaoSupport{
	/**
	 * Standard suffixes; each keeps its leading dot so that it joins the short class name as
	 * name.insert, name.select and so on.
	 */
	public static final String POSTFIX_INSERT = ".insert";
	public static final String POSTFIX_UPDATE = ".update";
	public static final String POSTFIX_DELETE = ".delete";
	public static final String POSTFIX_DELETE_PRIAMARYKEY = ".deleteByPrimaryKey";
	public static final String POSTFIX_SELECT = ".select";
	public static final String POSTFIX_GETALL = ".getAll";
	public static final String POSTFIX_SELECTMAP = ".selectByMap";
	public static final String POSTFIX_SELECTSQL = ".selectBySql";
	public static final String POSTFIX_COUNT = ".count";
	public static final String POSTFIX_QUERY = ".query";
	
	
	/**
	 * This method declares its own T, independent of the class's T, so the cast is unchecked.
	 */
	public  <T>T get(Class<T> entityClass, Serializable id ) {
		// iBATIS returns null when no row matches, so a missing id gives null rather than an
		// exception.
		T o = (T) getSqlMapClientTemplate().queryForObject(getStatementId(entityClass, POSTFIX_SELECT), id);
		return o;
	}

	/**
	 * Uses the runtime class of o, not the DAO's entity class, so a subclass instance resolves to
	 * a different statement. A null o throws NullPointerException.
	 */
	public  void _insert(T o) {
		getSqlMapClientTemplate().insert(getStatementId(o.getClass(), POSTFIX_INSERT), o);
	}

	/**
	 * Like _insert, the statement follows o's runtime class. The affected row count is dropped, so
	 * an update that matches no row is silent.
	 */
	public  void _update(T o) {
		getSqlMapClientTemplate().update(getStatementId(o.getClass(), POSTFIX_UPDATE), o);
	}
	
	public  <T>void  removeById(Class<T> entityClass,Serializable id) {
		// The row count is dropped here too, so deleting an id that does not exist raises nothing.
		getSqlMapClientTemplate().delete(getStatementId(entityClass, POSTFIX_DELETE_PRIAMARYKEY), id);
	}

	/**
	 * 分页查询
	 */
	public  Paginator pagedQuery(Class entityClass,Map parameterObject, Paginator paginator) {
		// Spring's Assert throws IllegalArgumentException for a null paginator or a negative start
		// index.
		Assert.isTrue(paginator != null, "error paramter: paginator");

		// The start index is checked rather than pageIndex: pageIndex 0 with pageSize 20 gives -20
		// and fails, while pageIndex 1 gives 0 and passes.
		Assert.isTrue(paginator.getStartIndex() >= 0, "pageNo should start from 0");

		// 查询总数
		Integer totalCount = (Integer) getSqlMapClientTemplate().queryForObject(getStatementId(entityClass, POSTFIX_COUNT), parameterObject);

		// The count statement must return an Integer: another numeric type fails the cast above,
		// and no row fails here.
		Assert.notNull(totalCount, "totalCount Error");

		// A zero count skips the page query and stores an empty list, never null.
		if (totalCount == 0) {
			paginator.setTotalCount(0);
			paginator.setData(new ArrayList());
		} else {
			// getStartIndex rows are skipped and at most getPageSize returned, so a start index
			// past the end gives an empty page with the total still set.
			paginator.setTotalCount(totalCount);
			// 分页查询

			List list = getSqlMapClientTemplate().queryForList(getStatementId(entityClass, POSTFIX_QUERY), parameterObject, paginator.getStartIndex(), paginator.getPageSize());

			paginator.setData(list);
		}
		// The same Paginator is returned after being changed in place, so the caller's reference
		// already holds the result.
		return paginator;
	}
	
	/**
	 * Same steps as the Map overload, with the entity itself as parameter object.
	 */
	@SuppressWarnings("unchecked")
	public Paginator pagedQuery(Class entityClass, T o, Paginator paginator) {
		Assert.isTrue(paginator != null, "error paramter: paginator");

		Assert.isTrue(paginator.getStartIndex() >= 0, "pageNo should start from 0");

		// 查询总数
		Integer totalCount = (Integer) getSqlMapClientTemplate().queryForObject(getStatementId(entityClass, POSTFIX_COUNT), o);

		Assert.notNull(totalCount, "totalCount Error");

		if (totalCount == 0) {
			paginator.setTotalCount(0);
			paginator.setData(new ArrayList());
		} else {
			// o is the parameter object of both statements, so the count and the page filter on
			// the same properties.
			paginator.setTotalCount(totalCount);
			// 分页查询

			List list = getSqlMapClientTemplate().queryForList(getStatementId(entityClass, POSTFIX_QUERY), o, paginator.getStartIndex(), paginator.getPageSize());

			paginator.setData(list);
		}
		return paginator;
	}
	
	/**
	 * 分页查询
	 */
	public  Paginator pagedQuery(Class entityClass,Map parameterObject, Paginator paginator,String countSqlId,
			String pageQuerySqlId) {
		// countSqlId and pageQuerySqlId are suffixes joined to the entity name like the POSTFIX_
		// constants, not full statement ids.
		Assert.isTrue(paginator != null, "error paramter: paginator");

		Assert.isTrue(paginator.getStartIndex() >= 0, "pageNo should start from 0");

		// 查询总数
		Integer totalCount = (Integer) getSqlMapClientTemplate().queryForObject(getStatementId(entityClass, countSqlId), parameterObject);

		Assert.notNull(totalCount, "totalCount Error");

		if (totalCount == 0) {
			paginator.setTotalCount(0);
			paginator.setData(new ArrayList());
		} else {
			paginator.setTotalCount(totalCount);
			// 分页查询

			List list = getSqlMapClientTemplate().queryForList(getStatementId(entityClass, pageQuerySqlId), parameterObject, paginator.getStartIndex(), paginator.getPageSize());

			paginator.setData(list);
		}
		return paginator;
	}
	
	/**
	 * Entity-parameter form of the custom-suffix overload; both suffixes need their leading dot,
	 * as in the Map form.
	 */
	public  Paginator pagedQuery(Class entityClass,T o, Paginator paginator,String countSqlId,
			String pageQuerySqlId) {
		Assert.isTrue(paginator != null, "error paramter: paginator");

		Assert.isTrue(paginator.getStartIndex() >= 0, "pageNo should start from 0");

		// 查询总数
		Integer totalCount = (Integer) getSqlMapClientTemplate().queryForObject(getStatementId(entityClass, countSqlId), o);

		Assert.notNull(totalCount, "totalCount Error");

		if (totalCount == 0) {
			paginator.setTotalCount(0);
			paginator.setData(new ArrayList());
		} else {
			paginator.setTotalCount(totalCount);
			// 分页查询

			List list = getSqlMapClientTemplate().queryForList(getStatementId(entityClass, pageQuerySqlId), o, paginator.getStartIndex(), paginator.getPageSize());

			paginator.setData(list);
		}
		return paginator;
	}

	
	/**
	 * The id is the class name with every occurrence of Constant.PACKAGE_NAME removed, followed by
	 * the suffix unchanged. Mapping files must declare statements under exactly this name, and
	 * suffixes need their own leading dot.
	 */
	private  String getStatementId(Class entityClass, String suffix) {
		// getName gives the binary name, so a nested class keeps its '$' in the statement id.
		String className = entityClass.getName();
		// A class whose name does not contain Constant.PACKAGE_NAME keeps its full name.
		String shortName = className.replace(Constant.PACKAGE_NAME, "");
		return new StringBuilder().append(shortName).append(suffix).toString();

	}
	/**
	 * statementId is a suffix like the POSTFIX_ constants; the list comes back unchecked as
	 * List<T>.
	 */
	public  <T> List<T> queryForList(Class<T> entityClass,String statementId, Object parameters) {
		return getSqlMapClientTemplate().queryForList(getStatementId(entityClass, statementId), parameters);
	}
	
	/**
	 * 取得全部数据集合
	 */
	public  <T> List<T> getAll(Class<T> entityClass) {
		// The getAll statement always receives a null parameter object.
		return  getSqlMapClientTemplate().queryForList(getStatementId(entityClass, POSTFIX_GETALL), null);
	}
	
	/**
	 * Unchecked cast: a result of another type fails only where the caller uses it as T.
	 */
	public  <T> T queryForObject(Class<T> entityClass,String statementId, Object parameters) {
		return (T) getSqlMapClientTemplate().queryForObject(getStatementId(entityClass, statementId), parameters);
	}
	
	/**
	 * Returns the statement's result uncast, for results that are not of the entity type.
	 */
	public  Object queryForOtherObject(Class<T> entityClass,String statementId, Object parameters) {
		return  getSqlMapClientTemplate().queryForObject(getStatementId(entityClass, statementId), parameters);
	}
	
	/**
	 * The row count is dropped, so the caller cannot see how many rows changed.
	 */
	public void update(Class entityClass,String statementId, Object parameters) {
		getSqlMapClientTemplate().update(getStatementId(entityClass, statementId), parameters);
	}
	
	/**
	 * The method's own T shadows the class's, so o need only match entityClass; the row count is
	 * dropped.
	 */
	public  <T>void  removeByObject(Class<T> entityClass,String statementId,T o) {
		getSqlMapClientTemplate().delete(getStatementId(entityClass, statementId), o);
	}
}
