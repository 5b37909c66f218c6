package jzt.erp.api.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description api接口资源菜单描述
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface Api {

	/**
	 * describe of resource group
	 */
	String value() default "";

	/**
	 * group of resource
	 */
	String tags() default "";
}
