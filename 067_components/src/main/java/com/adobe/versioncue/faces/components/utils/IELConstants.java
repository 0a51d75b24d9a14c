package com.adobe.versioncue.faces.components.utils;

/**
 * A simple marker interface. If such interface is used in combination with some
 * public static Fields (simple Constants) the JSF-EL can directly access the constant values.
 */
public interface IELConstants
{

}
