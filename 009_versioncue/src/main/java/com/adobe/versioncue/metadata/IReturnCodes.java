package com.adobe.versioncue.metadata;

/**
 * an interface that lists all return codes for the com.adobe.versioncue.metadata plugin.
 *
 */
public interface IReturnCodes 
{
}
