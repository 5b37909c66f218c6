package jzt.erp.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description api接口参数描述
 */
@Target({ ElementType.PARAMETER, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiParam {

	/**
	 * describe of parameter
	 */
	String value() default "";

	/**
	 * name of parameter, replaces the reflected name when not empty
	 */
	String name() default "";

	/**
	 * notes of parameter
	 */
	String notes() default "";

	/**
	 * whether the parameter is required
	 */
	boolean required() default false;
}
