/*
 * Holds the id and audit fields shared by persisted beans, and can dump the readable properties of
 * whatever subclass it is into a map by introspection.
 */
package net.galvevik.fk.common;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the persisted beans: the id and the audit fields that GenericDaoImpl stamps.
 */
public class BaseBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal id;

	private BigDecimal createBy;

	private Timestamp createTime;

	private BigDecimal updateBy;

	private Timestamp updateTime;

	/**
	 * Every readable property of the bean, name to value, without "class".
	 */
	public Map<String, Object> transfer2Map() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		try {
			// Stopping the introspection at Object.class leaves out getClass. Using getClass()
			// rather than BaseBean.class takes in subclass properties such as syncId and
			// failMessage.
			BeanInfo beanInfo = Introspector.getBeanInfo(getClass(), Object.class);
			for (PropertyDescriptor pd : beanInfo.getPropertyDescriptors()) {
				// Write-only properties are skipped, while a getter that returns null still adds
				// its key with a null value.
				if (pd.getReadMethod() != null) {
					map.put(pd.getName(), pd.getReadMethod().invoke(this));
				}
			}
		} catch (Exception e) {
			// Introspection and getter failures, including an exception thrown by a getter,
			// surface as IllegalStateException.
			throw new IllegalStateException(e);
		}
		return map;
	}

	public BigDecimal getId() {
		return id;
	}

	public void setId(BigDecimal id) {
		this.id = id;
	}

	public BigDecimal getCreateBy() {
		return createBy;
	}

	public void setCreateBy(BigDecimal createBy) {
		this.createBy = createBy;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Timestamp createTime) {
		this.createTime = createTime;
	}

	public BigDecimal getUpdateBy() {
		return updateBy;
	}

	public void setUpdateBy(BigDecimal updateBy) {
		this.updateBy = updateBy;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}
}
