/*
 * Holds the current thread's data source key, which RoutingDataSource reads; getdbtype returns
 * null until set or after cleardbtype removes it.
 */
package net.galvevik.fk.common;

/**
 * Description: 基于Spring的线程安全datasource上下文动态切换。</br>
 */
public class Dbcontextholder {

	private static final ThreadLocal<Object> contextHolder = new ThreadLocal<Object>();

	/**
	 * 设置dbType值，放入到当前线程
	 * 
	 * @param dbtype
	 */
	public static void setdbtype(String dbtype) {
		contextHolder.set(dbtype);
	}

	public static String getdbtype() {
		return (String) contextHolder.get();
	}

	/**
	 * clear the thread bounds.
	 */
	public static void cleardbtype() {
		contextHolder.remove();
	}

}
