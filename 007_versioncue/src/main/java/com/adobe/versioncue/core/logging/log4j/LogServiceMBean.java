/*
 * Management interface for the log4j service, adding no members to the core one.
 */
package com.adobe.versioncue.core.logging.log4j;

public interface LogServiceMBean 
extends com.adobe.versioncue.core.logging.LogServiceMBean {

}
