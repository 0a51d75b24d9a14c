package com.adobe.versioncue.core.io;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * Creates IO handlers from the extensions registered for a protocol
 */
public final class IOHandlerFactory
{

    /**
     * Created eagerly when the class loads. setInstance can replace it.
     */
    private static IOHandlerFactory instance = new IOHandlerFactory();

    /**
	 * Get the one-time instance of the IOHandlerFactory
	 * 
	 * @return the instance
	 */
	public static IOHandlerFactory getInstance() {
        return instance;
    }


    /**
     * Set an alternate instance of IOHandlerFactory
     * 
     * @param factory the instance to set
     */
    public static void setInstance(IOHandlerFactory factory) {

        instance = factory;
    }


    /**
     * Constructor
     */
    private IOHandlerFactory()
    {
        super();
    }

    /**
     * Creates and initializes the IO handler registered for the scheme of the given server.
     * 
     * @param monitor
     * @param server
     * @return the handler, or null if no extension matches
     */
    public synchronized IIOHandler createIOHandler(final IProgressMonitor monitor, final IConnectionInfo server) throws IOException
    {
        // All 10000 units go to the sub-monitor passed to init(), so init() drives the whole
        // progress.
        monitor.beginTask(null, 10000);
        try {
            final String type = server.getScheme();

            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.core.ioHandler");
            IExtension[] extensions = extensionPoint.getExtensions();
            
            // The first extension whose protocol attribute equals the server's scheme wins. Only
            // its first configuration element is read.
            for (int i=0; i<extensions.length; i++) {
                IConfigurationElement[] elements = extensions[i].getConfigurationElements();
                if (elements.length != 0) {
                    if (type.equals(elements[0].getAttribute("protocol"))) {
                        try {
                            Object extension = elements[0].createExecutableExtension("class");
                            final IIOHandler ioHandler = (IIOHandler)extension;
                            ioHandler.init(ProgressMonitorFactory.createSubMonitor(monitor, 10000), server);
                            return ioHandler;
                        }
                        catch (final CoreException e) {
                            // A class that cannot be instantiated is logged and skipped, and later
                            // extensions are still tried.
                            getLog().debug(this, "createIOHandler() failed for  " + type, e);
                        }
                        catch (final IOException e) {
                            getLog().debug(this, "createIOHandler() failed for  " + type, e);
                            // An IOException from init() stops the search and reaches the caller
                            // instead of falling back to null.
                            throw e;
                        }
                    }
                }
            }
            
            // default to null
            return null;
        }
        finally {
            // Runs on every exit: a return, a null result or a thrown exception.
            monitor.done();
        }
    }

	/**
	 * Convenience method to get the log
	 * 
	 * @return log ILog from the core
	 */
	private ILog getLog() {
		
		return Core.getInstance().getLog();
	}
}
