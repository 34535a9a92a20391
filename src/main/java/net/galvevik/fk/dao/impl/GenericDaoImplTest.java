/*
 * Binds GenericDaoImpl to Syncinfo. Its main prints the entity class resolved for that binding and
 * builds a Syncinfo and a Paginator without passing them to any DAO call.
 */
package net.galvevik.fk.dao.impl;

import java.math.BigDecimal;
import java.util.List;

import net.galvevik.fk.common.Paginator;
import net.galvevik.fk.util.GenericsUtils;
import net.galvevik.sync.model.Syncinfo;

public class GenericDaoImplTest extends GenericDaoImpl<Syncinfo>{
	
	public List query(){
		return null;
	}
	/**
	 * Drops the dots from the class name and appends the suffix: a.b.C with "Insert" gives
	 * "abCInsert".
	 */
	private  String getStatementId(Class entityClass, String suffix) {
		String className = entityClass.getName();
		String shortName = className.replace(".", "");
		return new StringBuilder().append(shortName).append(suffix).toString();

	}
	public static void main(String[] args) {
		GenericDaoImplTest dao = new GenericDaoImplTest();
		System.out.println(GenericsUtils.getSuperClassGenricType(dao.getClass()));
		Syncinfo  ss = new Syncinfo();
		ss.setCreateBy(new BigDecimal(1));
		ss.setId(new BigDecimal(1));
		Paginator paginator = new Paginator();
		
	}
}
