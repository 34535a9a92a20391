package net.galvevik.fk.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.exception.ServiceException;

/**
 * 业务逻辑层共通方法
 * 
 *
 */
public interface GenericManager<T> {
	
	/**
	 * 根据主键获取一条记录
	 * 
	 * @param id
	 * @return 一条记录
	 */
	public T findByPrimarykey(Serializable id) throws ServiceException;
	
	/**
	 * 根据主键删除一条记录
	 * 
	 * @param id
	 */
	public void deleteByPrimarykey(Serializable id) throws ServiceException;
	
	
	/**
	 * Writes a new record. GenericManagerImpl wraps any failure, unchecked ones included, in a
	 * ServiceException whose code is the method name, here "insert".
	 */
	public void insert(T vo) throws ServiceException;
	
	/**
	 * Writes an existing record. Both update overloads report failures with the same code
	 * "update", so the code alone does not tell them apart.
	 */
	public void update(T vo) throws ServiceException;
	
	
	/**
	 * 删除多行记录
	 * 
	 * @param ids
	 */
	public void deleteByIds(String ids) throws ServiceException;
	
	/**
	 * 执行update操作
	 * 
	 * @param statementId 需要执行的statement id
	 * @param parameters 参数
	 */
	public void update(String statementId, Object parameters) throws ServiceException;
	
	/**
	 * 执行query操作，返回单个记录
	 * 
	 * @param statementId 需要执行的statement id
	 * @param parameters 参数
	 */
	public T queryForObject(String statementId, Object parameters) throws ServiceException;
	
	/**
	 * 执行query操作，返回list
	 * 
	 * @param statementId 需要执行的statement id
	 * @param parameters 参数
	 */
	public List<T> queryForList(String statementId, Object parameters) throws ServiceException;
	
	
	/**
	 * 分页query,传入一个statementId,用于count查询，另一个statementId用于select查询
	 * 
	 * @param vo VO对象
	 * @param paginator 分页对象
	 * @param countSqlId 用于count查询的statementId
	 * @param pageQuerySqlId 用于select查询的statementId
	 */
	public Paginator pagedQuery(T vo, Paginator paginator, String countSqlId, String pageQuerySqlId) throws ServiceException;
	
	
	/**
	 * 分页query,传入一个statementId,用于count查询，另一个statementId用于select查询
	 * 
	 * @param parameterObject map对象
	 * @param paginator 分页对象
	 * @param countSqlId 用于count查询的statementId
	 * @param pageQuerySqlId 用于select查询的statementId
	 */
	public Paginator pagedQuery(Map parameterObject, Paginator paginator, String countSqlId, String pageQuerySqlId) throws ServiceException;
	
	
	/**
	 * map分页query
	 * 
	 * @param parameterObject 参数
	 * @param paginator 分页对象
	 */
	public Paginator pagedQuery(Map parameterObject, Paginator paginator) throws ServiceException;
	
	
	/**
	 * vo分页query
	 * 
	 * @param vo VO对象
	 * @param paginator 分页对象
	 */
	public Paginator pagedQuery(T vo, Paginator paginator) throws ServiceException;
	
	
	/**
	 * 获取所有的数据
	 * 
	 * @return 所有的数据
	 */
	public List<T> getAll() throws ServiceException;
	
}
