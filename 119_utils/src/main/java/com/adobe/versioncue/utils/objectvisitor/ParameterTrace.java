package com.adobe.versioncue.utils.objectvisitor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to transform Object graphs into Strings. Can be used at field
 * level.
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterTrace {
	/**
	 * An empty label, the default, makes AnnotationFieldFilter use the field name instead.
	 */
	String label() default "";
}
