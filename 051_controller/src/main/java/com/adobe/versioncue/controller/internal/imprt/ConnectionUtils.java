/*
 * Builds and checks IO handlers for import and export connections, and attaches the server's
 * global protocol options to them. getIOHandler merges the global options into the connection,
 * asks IOHandlerFactory for a handler, tests it, and turns any failure into a localized
 * ImportControllerException. checkConnectable opens a transfer to prove access and always closes
 * it again. The global options come from the IServerGlobalsController registered with
 * ControllerCore. Messages are localized through the plugin instance captured when the class
 * loads, so the plugin must already be constructed by then.
 */
package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.imprt.ImportControllerPlugin;
import com.adobe.versioncue.controller.imprt.api.ImportControllerException;
import com.adobe.versioncue.controller.imprt.messages.IMessageCodes;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.IIOGlobalConnectionOptions;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.io.IOHandlerFactory;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.utils.iohandler.IOFTPConnectionOptions;
import com.adobe.versioncue.utils.iohandler.IOHTTPConnectionOptions;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ConnectionUtils
{
    
    /**
     * Private so the class is never instantiated; it only holds static helpers.
     */
    private ConnectionUtils()
    {
    }
    
    /**
     * Read once at class initialization from ImportControllerPlugin.getInstance(), which returns
     * null until the plugin constructor has run.
     */
    private static ImportControllerPlugin component = ImportControllerPlugin.getInstance();
    
    /**
     * Returns a new IO handler for accessing the location associated with the
     * connection
     * 
     * @param progressMonitor
     *            Progress monitor for the user.
     * @param connection
     *            Connection information to build the ioHandler.
     * 
     * @return IO Handler that is ready to use for exchanging information
     * 
     * @throws ImportControllerException
     *             if it is not possible to create the IO handler
     */
    static IIOHandler getIOHandler( IProgressMonitor progressMonitor, IConnectionInfo connection )
        throws ImportControllerException
    {
        // The 10000 work units are split so that handler creation takes a 5000-unit sub monitor;
        // done() in the finally block closes the task on success and on failure alike.
        progressMonitor.beginTask( null, 10000 );
        
        IIOHandler result = null;
        try
        {
            // Global options are pushed into the connection's own options before the factory sees
            // it, so settings such as proxy and timeout apply to the new handler; a connection
            // without options is passed on unchanged.
            IIOConnectionOptions options = connection.getOptions();
            if( options != null )
            {
                options.setGlobalOptions( getConnectionOptions() );
            }
            
            result = IOHandlerFactory.getInstance().createIOHandler( ProgressMonitorFactory.createSubMonitor( progressMonitor, 5000 ),
                                                                     connection );
            
            // A null handler means the factory has nothing for this connection; the connection's
            // toString() goes into the protocol error message.
            if( result == null )
            {
                throw new ImportControllerException( new Status( ImportControllerPlugin.ID,
                                                                 IStatus.ERROR,
                                                                 IMessageCodes.ProtocolError.CODE,
                                                                 component.getLocMessage( Context.currentContext().getLocale(),
                                                                                          IMessageCodes.ProtocolError.LOC_ID,
                                                                                          new Object[] { connection.toString() } ) ) );
            }
            else
            {
                try
                {
                    // The connection test runs here so a handler that cannot reach its target is
                    // rejected before any caller uses it.
                    result.testConnection();
                }
                catch( IOException e )
                {
                    //We just want to improve the error message
                    throw e;
                }
                catch( Exception e )
                {
                    // Exceptions other than IOException are logged as fatal before being rethrown
                    // into the outer handler.
                    component.getLog().fatal( null, "unexpected error", e );
                    throw e;
                }
            }
        }
        catch( Exception ex )
        {
            // Every exception from the try block ends up here, including the protocol error thrown
            // above, so callers always get ServerConnectError.CODE with a rebuilt message.
            String finalErrorMsgContent = ex.getLocalizedMessage();
            // Only one level of wrapping is unpacked: an IOException whose cause is an
            // UnknownHostException is classified by that cause, and an exception with no cause is
            // classified by itself.
            Throwable rootCause = ex.getCause() == null ? ex : ex.getCause();
            if( rootCause instanceof UnknownHostException )
            {
                // An unknown host on a proxied FTP or HTTP connection is reported as an unknown
                // proxy, because the name that failed to resolve may be the proxy's name.
                if(isProxied( connection ))
                {
                    finalErrorMsgContent = component.getLocMessage( Context.currentContext().getLocale(),
                                                                IMessageCodes.UnknownProxy.LOC_ID,
                                                                new Object[]{ rootCause.getMessage() } );
                }
                else
                {
                    finalErrorMsgContent = component.getLocMessage( Context.currentContext().getLocale(),
                                                                    IMessageCodes.UnknownHost.LOC_ID,
                                                                    new Object[]{ rootCause.getMessage() } );
                }            
            }
            else if( rootCause instanceof SocketException
                       || rootCause instanceof SocketTimeoutException )
            {
                // Socket errors and timeouts replace the exception text with a generic
                // connection-problem message that takes no arguments.
                finalErrorMsgContent = component.getLocMessage( Context.currentContext().getLocale(),
                                                                IMessageCodes.ConnectionProblem.LOC_ID );
            }
            
            String finalErrorMsg = null;

            
            // For the "file" scheme the failure is logged and the message depends on the local
            // folder, so finalErrorMsgContent is used only for other schemes.
            if( connection.getScheme().equals( "file" ) )
            {
                component.getLog().error( ConnectionUtils.class,
                                             "Error importing from " + connection.getDisplayUrl(),
                                             ex );
                File folder = new File( connection.getPath()
                                                 .toString() );
                // If the path is an existing directory the folder itself is reachable, so a
                // general import error is shown; otherwise the folder error names the path that
                // could not be accessed.
                if( folder.isDirectory() )
                {
                    finalErrorMsg = component.getLocMessage( Context.currentContext().getLocale(),
                                                             IMessageCodes.GeneralError.LOC_ID );
                }
                else
                {
                    finalErrorMsg = component.getLocMessage( Context.currentContext().getLocale(),
                                                             IMessageCodes.IOFolderError.LOC_ID,
                                                             new Object[] { folder.getPath() } );
                }
            }
            else
            {
                // For remote schemes the message combines the display URL with the detail worked
                // out above, for example an unknown-host text.
                finalErrorMsg = component.getLocMessage( Context.currentContext().getLocale(),
                                                         IMessageCodes.ServerConnectError.LOC_ID_URL,
                                                         new Object[] {
                                                                 connection.getDisplayUrl(),
                                                                 finalErrorMsgContent } );
            }
            
            throw new ImportControllerException( new Status( ImportControllerPlugin.ID,
                                                             IStatus.ERROR,
                                                             IMessageCodes.ServerConnectError.CODE,
                                                             finalErrorMsg ) );
        }
        finally
        {
            progressMonitor.done();
        }
        return result;
    }
    
    
    /**
     * Only FTP and HTTP option types carry a proxy flag; any other type, or null options, counts
     * as not proxied.
     */
    private static boolean isProxied(IConnectionInfo connection)
    {
        IIOConnectionOptions options = connection.getOptions();
        if( options instanceof IOFTPConnectionOptions)
        {
            return ((IOFTPConnectionOptions)options).useProxy();
        }
        else if( options instanceof IOHTTPConnectionOptions)
        {
            return ((IOHTTPConnectionOptions)options).useProxy();
        }
        else
        {
            return false;
        }
    }
    
    
    /**
     * Tests whether a connected is ready to be used Tests are performed to check
     * whether the transport root is accessible and user/password are correct.
     * 
     * @param ioHandler
     *            The ioHandler to check.
     * @throws ImportControllerException
     *             If the connection test fails.
     */
    static void checkConnectable( IIOHandler ioHandler )
        throws ImportControllerException
    {
        // Relies on Java assertions, so a null handler is caught here only when assertions are
        // enabled.
        assert ioHandler != null : "handler must not be null";
        
        try
        {
            // Opening a transfer proves that the base path is reachable and the credentials work;
            // an IOException is reported with the handler's base path and the localized exception
            // text.
            ioHandler.initTransfer();
        }
        catch( IOException e )
        {
            throw new ImportControllerException( new Status( ImportControllerPlugin.ID,
                                                             IStatus.ERROR,
                                                             IMessageCodes.IOError.CODE,
                                                             component.getLocMessage( Context.currentContext().getLocale(),
                                                                                      IMessageCodes.IOError.LOC_ID,
                                                                                      new Object[]{
                                                                                              ioHandler.getBasePath()
                                                                                                       .toString(),
                                                                                              e.getLocalizedMessage() } ),
                                                             e ) );
        }
        finally
        {
            try
            {
                // endTransfer runs whether or not initTransfer succeeded, so the handler is left
                // closed after the check, and any error while closing is dropped.
                ioHandler.endTransfer();
            }
            catch( IOException e )
            {
                // We don't care here, because if it is not possible to close
                // the connection correctly,
                // the user cannot do anything about
            }
        }
    }
    
    /**
     * Returns the global connection options like proxy settings or timeout
     * preferences.
     * 
     * @return A subclass of a IIOGlobalConfig that contains the needed settings.
     * @throws VersionCueException
     */
    public static IIOGlobalConnectionOptions getConnectionOptions()
        throws VersionCueException
    {
        // Looked up on every call, so changes to the server's global settings apply to the next
        // handler that is created.
        IServerGlobalsController srvCtl = getServerGlobalController();
        IServerGlobals settings = srvCtl.getServerGlobals();
        return settings.getGlobalProtocolOptions();
    }
    
    /**
     * Returns the server global settings controller.
     * 
     * @return An instance to a server global controller
     */
    private static IServerGlobalsController getServerGlobalController()
    {
        // The controller is fetched from the ControllerCore registry by its interface class.
        ControllerCore core = ControllerCore.getInstance();
        return core.getController( IServerGlobalsController.class );
    }
    
    /**
     * Configures the given connection based on protocol settings of the current
     * user.
     * 
     * @param connection
     *            The connection to configure
     * @throws VersionCueException
     *             if the operation fails.
     */
    static void attachGlobalProtocolSettings( IConnectionInfo connection )
        throws VersionCueException
    {
        // A null connection is ignored; for a non-null connection the global options are loaded
        // first and then attached only if the connection has its own options object.
        if( connection != null )
        {
            IIOGlobalConnectionOptions opts = getConnectionOptions();
            IIOConnectionOptions options = connection.getOptions();
            if( options != null )
            {
                options.setGlobalOptions( opts );
            }
        }
    }
    
}
