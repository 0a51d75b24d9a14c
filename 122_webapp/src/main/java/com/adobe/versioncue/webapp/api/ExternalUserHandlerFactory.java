/*
 * Picks the one active external user handler from the Eclipse extension registry. When the
 * "LDAPEnabled" server preference is true, only the extension with LDAP_EXTID is considered.
 * Otherwise every extension of the point except that one is considered. Exactly one configuration
 * element yields a handler built from its "class" attribute. No elements gives null without
 * logging, and more than one logs all classes and gives null. Each call repeats the registry
 * lookup.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.webapp.internal.api.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ExternalUserHandlerFactory {
	public static final String EXTENSIONPOINT_ID = "com.adobe.versioncue.webapp.api.externalUserHandler";
	
	public static final String LDAP_EXTID = "com.adobe.versioncue.ldap.VersionCueLDAPExternalUserHandler"; 
   
    private static final String ATTR_CLASS = "class";
    
    public static synchronized IExternalUserHandler getExternalUserHandler(){
		IExternalUserHandler externalUserHandler = null;
		IConfigurationElement[] configurationElements = null;
		
		if ( isVersionCueLDAPenabled() ){
			// Check for the default externalUserCreator...
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			// If the LDAP extension is not installed, configurationElements stays null, so the
			// method logs and returns null.
			IExtension extension = extensionRegistry.getExtension(EXTENSIONPOINT_ID, LDAP_EXTID );
	        if( extension != null ) {
	       	    configurationElements = extension.getConfigurationElements();
	        } else {
	        	ILog log = Activator.getInstance().getLog();
				log.error( ExternalUserHandlerFactory.class, "Can't load default external user creator correctly" + LDAP_EXTID );
	        }
		}else{
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(EXTENSIONPOINT_ID);
	        IExtension[] extensions = extensionPoint.getExtensions();
	        List<IConfigurationElement> foundEUHs = new ArrayList<IConfigurationElement>();
	        
	        for( IExtension extension : extensions ) {
	        	// check if it's not ldap extension
				if( extension.getUniqueIdentifier() == null || !extension.getUniqueIdentifier().equals(LDAP_EXTID) ) {
			        for( IConfigurationElement cfgElement : extension.getConfigurationElements()) {
			            foundEUHs.add(cfgElement);
			        }
	        	}
	        }
	        
	        configurationElements = foundEUHs.toArray( new IConfigurationElement[foundEUHs.size()]);
		}
		
        // Elements are counted, not extensions. For example, two non-LDAP extensions each
        // declaring one element give length 2, and one extension declaring two elements gives 2 as
        // well; both cases log an error and return null.
        if( configurationElements != null && configurationElements.length == 1 ) {
        	final IConfigurationElement configurationElement = configurationElements[0];
            try {
            	externalUserHandler = (IExternalUserHandler)configurationElement.createExecutableExtension(ATTR_CLASS);
            } catch ( CoreException e ) {
				ILog log = Activator.getInstance().getLog();
				log.error( ExternalUserHandlerFactory.class, e.getMessage() );
            }
        } else if ( configurationElements != null && configurationElements.length > 1 ) {
			ILog log = Activator.getInstance().getLog();
			String errorMsg = "There is more than one instance of IExternalUserHandler detected. Only one can be active at a time." +
			    "Currently installed are: ";
			for ( IConfigurationElement configurationElement : configurationElements ) {
				errorMsg += "\n" + configurationElement.getAttribute( ATTR_CLASS );
			}
			log.error( ExternalUserHandlerFactory.class, errorMsg );
        }
        
        return externalUserHandler;
    }
	
	public static boolean isVersionCueLDAPenabled(){
		// The preference is read on every call, so toggling it changes which handler the next
		// lookup returns.
		IPreferences serverPreferences = Core.getInstance().getServerPreferences();
		boolean ldapEnabled = serverPreferences.getBoolean("LDAPEnabled");
		
		return ldapEnabled;
	}
}
