package com.adobe.versioncue.controller.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for interface methods which needs to be called on all namespaces of the parameter.<br>
 * Annotated methods must return an array or void.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface BroadcastCall
{
// marker annotation
   // see ControllerDispatcher for RUNTIME handling of this annotation
}
