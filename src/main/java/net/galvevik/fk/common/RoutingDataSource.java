/*
 * Spring routing data source that picks its target per call from the current thread's
 * Dbcontextholder key.
 */
package net.galvevik.fk.common;

import java.sql.SQLException;
import java.util.Map;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;
import org.springframework.jdbc.datasource.lookup.DataSourceLookup;

/**
 * 根据当前线程的dbtype选择数据源。
 */
public class RoutingDataSource extends AbstractRoutingDataSource {

	private Object[] targetDataSourcesKeys = null;

	protected Object determineCurrentLookupKey() {
		
		// A null key, as when none is set on this thread, makes Spring fall back to the default
		// target data source.
		return Dbcontextholder.getdbtype();
	}

	public static void setCurrentLookupKeyIndex(String currentLookupKey) {
	}

	@Override
	public void setDataSourceLookup(DataSourceLookup dataSourceLookup) {
		super.setDataSourceLookup(dataSourceLookup);
	}

	@Override
	public void setTargetDataSources(Map targetDataSources) {
		// Copies the key set before delegating; a null map throws NullPointerException here before
		// Spring sees it.
		targetDataSourcesKeys = targetDataSources.keySet().toArray();
		super.setTargetDataSources(targetDataSources);
	}

	@Override
	public void setDefaultTargetDataSource(Object defaultTargetDataSource) {
		super.setDefaultTargetDataSource(defaultTargetDataSource);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}

}
