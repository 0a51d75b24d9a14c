/*
 * Reports an XML configuration error as a VersionCueException whose status is an error with the
 * config module id and code 1.
 */
package com.adobe.versioncue.internal.core.xml;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;

public class XMLConfigException extends VersionCueException
{
    public static final String XML_CONFIG_MODULE = "com.adobe.versioncue.core.config";
    private static final long serialVersionUID = 280022553272122251L;

    XMLConfigException( String msg )
    {       
        // Passes a null cause, so the status carries only the message.
        this( msg , null);
    }

    XMLConfigException( String msg , Throwable cause )
    {
        super( new Status( XML_CONFIG_MODULE , IStatus.ERROR , 1 , msg , cause ) );        
    }

}
