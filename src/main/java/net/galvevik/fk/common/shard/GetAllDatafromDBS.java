/*
 * Runs an intercepted method once per configured data source and merges the list results. It walks
 * the dataSources bean's keys, sets each as this thread's Dbcontextholder key so RoutingDataSource
 * routes that call, then restores the caller's key.
 */
package net.galvevik.fk.common.shard;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.galvevik.fk.common.Dbcontextholder;
import net.galvevik.fk.util.SpringUtil;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.util.ReflectionUtils;

public class GetAllDatafromDBS implements MethodInterceptor {

	@Override
	public Object invoke(MethodInvocation invoc) throws Throwable {
		System.out.print("start.............");
		// Stays null until some call returns a non-null list, so an empty dataSources map or
		// all-null results return null.
		List returnList = null;
		// Must be a LinkedHashMap; its insertion order fixes call order and result order.
		LinkedHashMap allDB = (LinkedHashMap) SpringUtil.getBean("dataSources");
		Set datasources = allDB.keySet();
		//获取连接的数据库list
		Iterator itor = datasources.iterator();
		//遍历所有的数据库，得到list
		String backFlag = Dbcontextholder.getdbtype();	//当前的数据源
		// Each result must be a List. A failing call is thrown on, after the thread's original key
		// is restored.
		try {
			while (itor.hasNext()) {
				String flag = (String) itor.next();       //数据库ID
				//切换到另一个数据源
				Dbcontextholder.setdbtype(flag);
				try {
					List tempLis = (List) invoc.proceed();
					if(tempLis != null){
						//把所有的数据库集合到一块
						if(returnList == null) {
							//创建一个新的List来存储所有的查询结果
							returnList = new ArrayList();	
						}
						// Example: db1 returns [a] and db2 returns [b, c], giving [a, b, c];
						// duplicates across databases are kept.
						returnList.addAll(tempLis);
					}				
				} catch (IllegalArgumentException e) {
					ReflectionUtils.handleReflectionException(e);
				} catch (IllegalAccessException e) {
					ReflectionUtils.handleReflectionException(e);
				} catch (InvocationTargetException e) {
					ReflectionUtils.handleReflectionException(e);
				}
				
			}
		} finally {
			//恢复原来的数据源
			Dbcontextholder.setdbtype(backFlag);
		}
		System.out.print("finished..........");
		return returnList;
	}

}
