/*
 * Finds the entity class a generic subclass binds, by reading the type arguments of its direct
 * superclass only.
 */
package net.galvevik.fk.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericsUtils {

	/**
	 * The first type argument of the class's generic superclass, such as Syncinfo for a
	 * GenericDaoImpl&lt;Syncinfo&gt; subclass; Object.class where there is none.
	 */
	public static Class getSuperClassGenricType(Class clazz) {
		Type genType = clazz.getGenericSuperclass();
		if (!(genType instanceof ParameterizedType)) {
			return Object.class;
		}
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		// An argument that is itself generic or a type variable, such as List<String> or T, is not
		// a Class and gives Object.class.
		if (params.length == 0 || !(params[0] instanceof Class)) {
			return Object.class;
		}
		return (Class) params[0];
	}
}
