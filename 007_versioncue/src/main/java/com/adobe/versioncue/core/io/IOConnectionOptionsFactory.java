package com.adobe.versioncue.core.io;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public final class IOConnectionOptionsFactory
{  	
    private static IOConnectionOptionsFactory instance = null;
    
    
    /**
	 * Set an alternate instance of IOConnectionOptionsFactory
	 * 
	 * @param factory the instance to set
	 */
    public static void setInstance(IOConnectionOptionsFactory factory) {
    
		// Passing null makes the next getInstance() create a fresh default instance.
		instance = factory;
	}
    
	
    /**
	 * Get the one-time instance of the IOConnectionOptionsFactory
	 * 
	 * @return the instance
	 */
	public static IOConnectionOptionsFactory getInstance()
	{
		if (instance == null) {
	
			instance = new IOConnectionOptionsFactory();
		}
		
		return instance;
	}


	/**
     * Constructor
     */
    private IOConnectionOptionsFactory()
    {
        super();
    }

	/**
	 * Creates connection options from a stream, using the extension registered for its type.
	 * 
	 * @param stream
	 * @return the options, or null if no extension matches
	 */
	public IIOConnectionOptions createFromStream(String stream)
	{
        // If the stream has no type pair, this is null and protocol.equals below throws
        // NullPointerException.
        final String protocol = IOConnectionOptions.extractType(stream);

        // create an IIOConnectionOptions
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.core.connectionOptions");
        IExtension[] extensions = extensionPoint.getExtensions();

        for (int i=0; i<extensions.length; i++) {
            IConfigurationElement[] elements = extensions[i].getConfigurationElements();
            // Only the first configuration element of each extension is consulted.
            if (elements.length != 0) {
                // The first extension whose protocol matches wins.
                if (protocol.equals(elements[0].getAttribute("protocol"))) {
                    try {
                        Object extension = elements[0].createExecutableExtension("class");
                        IIOConnectionOptions result = (IIOConnectionOptions)extension;
                        result.initFromString(stream);
                        return result;
                    }
                    catch (CoreException e) {
                        // Creation failures are logged only, and the search moves on to later
                        // extensions. If none succeeds, the method returns null.
                        getLog().debug(this, "Create transferoption for  " + protocol + "failed.", e);
                    }
                }
            }
        }

        return null;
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
