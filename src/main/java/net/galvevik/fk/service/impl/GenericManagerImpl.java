/*
 * Generic service layer that forwards each call to the GenericDao passed to its constructor and
 * turns any failure into a ServiceException. Every method reaches the DAO through getDao(), so a
 * subclass that overrides getDao redirects all operations at once. The catch blocks take
 * Exception, runtime exceptions included, and pass on an error code naming the operation with the
 * original exception as the cause.
 */
package net.galvevik.fk.service.impl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.dao.GenericDao;
import net.galvevik.fk.exception.ServiceException;
import net.galvevik.fk.service.GenericManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 业务逻辑层共通方法
 * 
 *
 */
public class GenericManagerImpl<T> implements GenericManager<T> {
	protected final Log log = LogFactory.getLog(getClass());
	/**
	 * This is set only by the constructor; if it is null, every method fails with a
	 * NullPointerException that is then wrapped as a ServiceException.
	 */
	protected GenericDao<T> genericDao;
	
	public GenericManagerImpl(GenericDao<T> genericDao) {
		this.genericDao = genericDao;
	}

	public GenericDao<T> getDao() {
		return this.genericDao;
	}
	
	/**
	 * 根据主键获取一条记录
	 * 
	 * @param id
	 * @return 一条记录
	 */
	public T findByPrimarykey(Serializable id) throws ServiceException {
		try {
			return getDao().findByPrimarykey(id);
		} catch (Exception e) {
			// The error code is the operation name; for example, a failing lookup yields code
			// "findByPrimarykey" with the DAO exception as its cause.
			throw new ServiceException(e, "findByPrimarykey");
		}
	}
	
	/**
	 * 根据主键删除一条记录
	 * 
	 * @param id
	 */
	public void deleteByPrimarykey(Serializable id) throws ServiceException {
		try {
			getDao().deleteByPrimarykey(id);
		} catch (Exception e) {
			throw new ServiceException(e, "deleteByPrimarykey");
		}
	}
	
	
	public void insert(T vo) throws ServiceException{
		try {
			getDao().insert(vo);
		} catch (Exception e) {
			throw new ServiceException(e, "insert");
		}
	}
	
	public void update(T o) throws ServiceException {
		try {
			getDao().update(o);
		} catch (Exception e) {
			// Both update overloads report code "update", so the code alone does not tell which
			// one failed; the cause does.
			throw new ServiceException(e, "update");
		}
	}
	
	
	/**
	 * 删除多行记录
	 * 
	 * @param ids
	 */
	public void deleteByIds(String ids) throws ServiceException{
		try {
			// ids is one string passed on unchanged; how it is split into keys is left to the DAO.
			getDao().deleteByIds(ids);
		} catch (Exception e) {
			throw new ServiceException(e, "deleteByIds");
		}
	}
	
	
	/**
	 * 执行update操作
	 * 
	 * @param statementId 需要执行的statement id
	 * @param parameters 参数
	 */
	public void update(String statementId, Object parameters) throws ServiceException {
		try {
			getDao().update(statementId, parameters);
		} catch (Exception e) {
			throw new ServiceException(e, "update");
		}
	}
	
	/**
	 * 执行query操作，返回单个记录
	 * 
	 * @param statementId 需要执行的statement id
	 * @param parameters 参数
	 */
	@SuppressWarnings("unchecked")
	public T queryForObject(String statementId, Object parameters) throws ServiceException{
		try {
			// The cast to T is unchecked and erased at runtime, so a result of the wrong type is
			// not caught here. It shows up as a ClassCastException where the caller uses it as T.
			return (T) getDao().queryForObject(statementId, parameters);
		} catch (Exception e) {
			throw new ServiceException(e, "queryForObject");
		}
	}
	
	/**
	 * 执行query操作，返回list
	 * 
	 * @param statementId 需要执行的statement id
	 * @param parameters 参数
	 */
	public List<T> queryForList(String statementId, Object parameters) throws ServiceException {
		try {
			return getDao().queryForList(statementId, parameters);
		} catch (Exception e) {
			throw new ServiceException(e, "queryForList");
		}
	}
	
	
	/**
	 * 分页query,传入一个statementId,用于count查询，另一个statementId用于select查询
	 * 
	 * @param o VO对象
	 * @param paginator 分页对象
	 * @param countSqlId 用于count查询的statementId
	 * @param pageQuerySqlId 用于select查询的statementId
	 */
	public Paginator pagedQuery(T o, Paginator paginator, String countSqlId,
			String pageQuerySqlId) throws ServiceException {
		try {
			return getDao().pagedQuery(o, paginator, countSqlId, pageQuerySqlId);
		} catch (Exception e) {
			// Both VO-based pagedQuery overloads use code "pagedQuery_O" and both Map-based ones
			// use "pagedQuery", so the code tells which kind of parameter was passed.
			throw new ServiceException(e, "pagedQuery_O");
		}
	}
	
	
	/**
	 * 分页query,传入一个statementId,用于count查询，另一个statementId用于select查询
	 * 
	 * @param parameterObject map对象
	 * @param paginator 分页对象
	 * @param countSqlId 用于count查询的statementId
	 * @param pageQuerySqlId 用于select查询的statementId
	 */
	public Paginator pagedQuery(Map parameterObject, Paginator paginator,
			String countSqlId, String pageQuerySqlId) throws ServiceException {
		try {
			return getDao().pagedQuery(parameterObject, paginator, countSqlId, pageQuerySqlId);
		} catch (Exception e) {
			throw new ServiceException(e, "pagedQuery");
		}
	}
	
	
	/**
	 * map分页query
	 * 
	 * @param parameterObject 参数
	 * @param paginator 分页对象
	 */
	public Paginator pagedQuery(Map parameterObject, Paginator paginator) throws ServiceException {
		try {
			return getDao().pagedQuery(parameterObject, paginator);
		} catch (Exception e) {
			throw new ServiceException(e, "pagedQuery");
		}
	}
	
	/**
	 * vo分页query
	 * 
	 * @param o VO对象
	 * @param paginator 分页对象
	 */
	public Paginator pagedQuery(T o, Paginator paginator) throws ServiceException{
		try {
			return getDao().pagedQuery(o, paginator);
		} catch (Exception e) {
			throw new ServiceException(e, "pagedQuery_O");
		}
	}
	
	
	public List<T> getAll() throws ServiceException{
		try {
			// getAll catches failures like the other methods; an empty list from the DAO is
			// returned unchanged.
			return getDao().getAll();
		} catch (Exception e) {
			throw new ServiceException(e, "getAll");
		}
	}
}
