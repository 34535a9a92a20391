/*
 * Implements the generic DAO by forwarding each call to the inherited base-class methods, passing
 * along the entity class that the subclass binds T to. Before inserts and updates of BaseBean
 * entities, it stamps audit fields with the current user id and the current date, so callers need
 * not set them. Paged queries use custom count and page statements only when a page statement id
 * is given. Bulk deletion splits a comma-separated id string into single primary-key deletes.
 */
package net.galvevik.fk.dao.impl;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import net.galvevik.fk.common.AuthorityUtil;
import net.galvevik.fk.common.BaseBean;
import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.dao.GenericDao;
import net.galvevik.fk.util.DateUtils;
import net.galvevik.fk.util.GenericsUtils;

import org.apache.commons.lang.StringUtils;

public class GenericDaoImpl<T> extends IbatisGenericDaoImpl<T> implements GenericDao<T>{
	/**
	 * Taken via GenericsUtils from the generic superclass of the runtime class; every delegating
	 * method below hands it to the base class.
	 */
	protected  Class<T> entityClass = GenericsUtils
	.getSuperClassGenricType(getClass());
	protected String primaryKeyName;
	@Override
	public T findByPrimarykey(Serializable id) {
		return get(getEntityClass(),id);
	}
	protected Class<T> getEntityClass(){
		return entityClass;
	}
	/**
	 * Returns "id" for any class; the argument is not consulted.
	 */
	public String getIdName(Class clazz){
		return "id";
	}
	@Override
	public Paginator pagedQuery(Map parameterObject, Paginator paginator) {
		return pagedQuery(getEntityClass(),parameterObject,paginator);
	}
	@Override
	public Paginator pagedQuery(Map parameterObject, Paginator paginator,
			String countSqlId, String pageQuerySqlId) {
		// A blank page statement id falls back to the two-argument paged query, so countSqlId is
		// then ignored as well.
		if(StringUtils.isNotBlank(pageQuerySqlId)){
			return pagedQuery(getEntityClass(),parameterObject,paginator,countSqlId,pageQuerySqlId);
		}else{
			return pagedQuery(getEntityClass(),parameterObject,paginator);
		}
	}
	@Override
	public void deleteByPrimarykey(Serializable id) {
		removeById(getEntityClass(), id);
	}
	@Override
	public void insert(T o) {
		// Only BaseBean entities are stamped. Creator and last updater are both set to the current
		// user, so a new record starts with matching create and update fields. Other objects are
		// inserted unchanged.
		if(o!=null&&o instanceof BaseBean){
			BigDecimal userid = AuthorityUtil.getCurrentUserID();
			BaseBean temp = (BaseBean)o;
			temp.setCreateBy(userid);
			temp.setCreateTime(DateUtils.getCurrentDate());
			temp.setUpdateBy(userid);
			temp.setUpdateTime(DateUtils.getCurrentDate());
		}
		super._insert(o);
	}
	@Override
	public List<T> getAll() {
		return super.getAll(getEntityClass());
	}
	public void setPrimaryKeyName(String primaryKeyName) {
		this.primaryKeyName = primaryKeyName;
	}
	@Override
	public List<T> queryForList(String statementId, Object parameters) {
		return super.queryForList(getEntityClass(), statementId, parameters);
	}
	
	@Override
	public T queryForObject(String statementId, Object parameters) {
		return super.queryForObject(getEntityClass(), statementId, parameters);
	}
	
	@Override
	public Object queryForOtherObject(String statementId, Object parameters) {
		return super.queryForOtherObject(getEntityClass(), statementId, parameters);
	}
	
	@Override
	public void update(String statementId, Object parameters) {
		// Unlike insert, only the update fields are touched here; createBy and createTime keep
		// whatever the caller's object holds.
		if(parameters!=null&&parameters instanceof BaseBean){
			BigDecimal userid = AuthorityUtil.getCurrentUserID();
			BaseBean temp = (BaseBean)parameters;
			temp.setUpdateBy(userid);
			temp.setUpdateTime(DateUtils.getCurrentDate());
		}
		super.update(getEntityClass(), statementId, parameters);
	}
	
	@Override
	public void update(T o) {
		if(o!=null&&o instanceof BaseBean){
			BigDecimal userid = AuthorityUtil.getCurrentUserID();
			BaseBean temp = (BaseBean)o;
			temp.setUpdateBy(userid);
			temp.setUpdateTime(DateUtils.getCurrentDate());
		}
		super._update(o);
	}
	
	@Override
	public Paginator pagedQuery(T o, Paginator paginator) {
		return pagedQuery(getEntityClass(),o,paginator);
	}
	
	@Override
	public Paginator pagedQuery(T o, Paginator paginator, String countSqlId,
			String pageQuerySqlId) {
		if(StringUtils.isNotBlank(pageQuerySqlId)){
			return pagedQuery(getEntityClass(),o,paginator,countSqlId,pageQuerySqlId);
		}else{
			return pagedQuery(getEntityClass(),o,paginator);
		}
	}
	
	@Override
	public void deleteByIds(String ids) {
		// Null or empty input deletes nothing. Each comma-separated piece must parse as a
		// BigDecimal: "3,7" deletes keys 3 and 7, while "3, 7" throws NumberFormatException at "
		// 7" after key 3 is already deleted.
		if(StringUtils.isEmpty(ids)){
			return;
		}
		String[] tempIds = ids.split(",");
		for (String id : tempIds) {
			deleteByPrimarykey(new BigDecimal(id));
		}
	}
	@Override
	public void removeByObject(String postfix, T obj) {
		super.removeByObject(getEntityClass(), postfix, obj);
	}
	
	
}
