package com.adobe.versioncue.controller.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a controller interface with an additional controller API name under
 * which its implementations are looked up.
 * 
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DeprecatedController
{
    /**
     * The controller name to lookup.
     * 
     * @return the controller name.
     */
    public String name();
}
