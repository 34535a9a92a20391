package net.galvevik.fk.common.shard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import net.galvevik.fk.common.Dbcontextholder;
import net.galvevik.fk.util.SpringUtil;

import org.springframework.util.ReflectionUtils;

public class ShardTools<T> {
	/**
	 * Returns null for a null object or no matching method. Otherwise returns a list, which may be
	 * empty.
	 */
	public static List getAllResult(Object object, String methodName, Comparator comparator, Object... args){
		if(object != null){
			Class InstanceClass = object.getClass();
			Method[] methods = InstanceClass.getMethods();
			if(methods != null){
				for(Method method: methods){
					// Names match ignoring case, and the first match in getMethods order wins. If
					// args do not fit that overload, the first call throws, and that exception is
					// thrown on.
					if(method.getName().equalsIgnoreCase(methodName)){
						LinkedHashMap allDB = (LinkedHashMap) SpringUtil.getBean("dataSources");
						Set datasources = allDB.keySet();
						//获取连接的数据库list
						Iterator itor = datasources.iterator();
						List returnList = new ArrayList();
						//遍历所有的数据库，得到list
						String backFlag = Dbcontextholder.getdbtype();	//当前的数据源
						// Visits every dataSources key in map order with that key set for this
						// thread, then restores the thread's previous key, which may be null. A failing
						// call is thrown on after that.
						try {
							while (itor.hasNext()) {
								String flag = (String) itor.next();       //数据库ID
								//切换到另一个数据源
								Dbcontextholder.setdbtype(flag);
								try {
									List tempLis = (List) method.invoke(object, args);
									if(tempLis != null){
										//把所有的数据库集合到一块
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
						return returnList;
					}
				}
			}
		}
		return null;
	}
}
