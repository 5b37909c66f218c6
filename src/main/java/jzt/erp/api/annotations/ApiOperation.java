package jzt.erp.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description api接口资源描述
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOperation {

	/**
	 * describe of resource
	 */
	String value() default "";

	/**
	 * group of resource, replaces the tags of {@link Api} when not empty
	 */
	String tag() default "";

	/**
	 * notes of resource
	 */
	String notes() default "";

	/**
	 * version of resource
	 */
	String version() default "";
}
