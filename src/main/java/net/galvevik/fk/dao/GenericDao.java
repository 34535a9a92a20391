/*
 * Declares the data access operations for one entity type T. They cover fetching, inserting,
 * updating and deleting by primary key, listing all records, and running a statement chosen by a
 * string key. Paged queries fill and return a Paginator.
 */
package net.galvevik.fk.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.galvevik.fk.common.Paginator;

public interface GenericDao<T> {

	T findByPrimarykey(Serializable id);
	
	void insert(T o);

	List<T> getAll();

	void update(T o);

	void deleteByPrimarykey(Serializable id);
	
	void update(String postfix , Object o);
	
	T queryForObject(String postfix,Object o);
	
	List<T> queryForList(String postfix,Object o);

	Paginator pagedQuery(T o, Paginator paginator);

	Paginator pagedQuery(Map parameterObject, Paginator paginator);

	Paginator pagedQuery(T o, Paginator paginator, String countSqlId,
			String pageQuerySqlId);

	Paginator pagedQuery(Map parameterObject, Paginator paginator, String countSqlId,
			String pageQuerySqlId);

	/**
	 * Takes several keys in one comma-separated string.
	 */
	void deleteByIds(String ids);
	
	Object queryForOtherObject(String postfix,Object o);
	
	void removeByObject(String postfix,T obj);
}
