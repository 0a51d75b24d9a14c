/*
 * Declares a monitoring sink: init takes an IConnection, and send passes on either a request's
 * URI, action and parameters or a URL's list of results.
 */
package com.adobe.versioncue.wire.execution.monitor;

import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.IResult;
import com.adobe.versioncue.wire.connection.IConnection;

import java.util.List;

public interface IMonitorConnection
{

    void init( IConnection connection );
    
    void send( String uri , String action , IParameterIterator<IParameter> paramItr );
    
    void send( String url , List<IResult> result );

}
