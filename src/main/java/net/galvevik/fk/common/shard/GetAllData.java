/*
 * Method annotation kept at run time so it can be found by reflection; filterClass is an optional
 * string element.
 */
package net.galvevik.fk.common.shard;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)      // 此annotation只支持用到method上
@Retention(RetentionPolicy.RUNTIME)      //标识在运行期有效
public @interface GetAllData {
	public String filterClass() default "";
}
