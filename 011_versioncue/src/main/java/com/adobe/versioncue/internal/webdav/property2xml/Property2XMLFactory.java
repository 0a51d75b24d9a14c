/*
 * Maps property classes to the WebDAVElementBuilder that turns them into XML, storing each mapping
 * as a property on a user agent keyed by the class object. The static block fills the default user
 * agent with one builder per property class. It then gives the WebDAVFS agent its own activelock
 * builder from the darwin package. The block runs once, when the class is first initialized, at
 * the latest on the first getInstance call. Builders call getInstance again for nested values, so
 * one tree is built throughout with the builders of the agent passed in.
 */
package com.adobe.versioncue.internal.webdav.property2xml;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.internal.webapp.UserAgentFactory;
import com.adobe.versioncue.internal.webdav.property.ActiveLock;
import com.adobe.versioncue.internal.webdav.property.CustomProperty;
import com.adobe.versioncue.internal.webdav.property.Lockdiscovery;
import com.adobe.versioncue.internal.webdav.property.Lockscope;
import com.adobe.versioncue.internal.webdav.property.Locktype;
import com.adobe.versioncue.internal.webdav.property.Multistatus;
import com.adobe.versioncue.internal.webdav.property.PropertyCollection;
import com.adobe.versioncue.internal.webdav.property.PropertyElement;
import com.adobe.versioncue.internal.webdav.property.Propstat;
import com.adobe.versioncue.internal.webdav.property.ResourceType;
import com.adobe.versioncue.internal.webdav.property.ResponseProperty;
import com.adobe.versioncue.internal.webdav.property.Source;
import com.adobe.versioncue.internal.webdav.property.Supportedlock;
import com.adobe.versioncue.webapp.IUserAgent;

public class Property2XMLFactory {
	
    static {
    	
    	/*************************************************************************************
    	 * Builders registered for the default user agent
    	 */
    	
    	IUserAgent agent = UserAgentFactory.getDefaultUserAgent();
    	// One builder instance is registered per class and reused by every lookup on this agent.
    	agent.setProperty(Lockdiscovery.class, new LockDiscoveryBuilder());
    	agent.setProperty(PropertyCollection.class, new PropertyCollectionBuilder());
    	agent.setProperty(ActiveLock.class, new ActiveLockBuilder());
    	agent.setProperty(Multistatus.class, new MultistatusBuider());
    	agent.setProperty(ResponseProperty.class, new ResponseBuilder());
    	agent.setProperty(Propstat.class, new PropstatBuilder());
    	agent.setProperty(Supportedlock.class, new SupportedlockBuilder());
    	agent.setProperty(Lockscope.class, new LockscopeBuilder());
    	agent.setProperty(Locktype.class, new LocktypeBuilder());
    	agent.setProperty(Source.class, new SourceBuilder());
    	agent.setProperty(CustomProperty.class, new CustomPropertyBuilder());
    	agent.setProperty(PropertyElement.class, new PropertyElementBuilder());
    	agent.setProperty(ResourceType.class, new ResourceTypeBuilder());

    	
    	/***************************************************************************
    	 * The X Platform and Darwin builders are different in the activelock 
    	 */

       	agent = UserAgentFactory.getUserAgent("WebDAVFS");

       	// replace the activelock builder
    	agent.setProperty(ActiveLock.class, new com.adobe.versioncue.internal.webdav.property2xml.darwin.ActiveLockBuilder());
    }	

	public static final WebDAVElementBuilder getInstance (Object builder, IUserAgent userAgent) {
		// The lookup key is the runtime class of the value, e.g. Lockscope.class for a Lockscope,
		// looked up on the given agent.
		WebDAVElementBuilder result = (WebDAVElementBuilder)userAgent.getProperty(builder.getClass());
		if (result != null) {
			return result;
		} else {
			// getInstance never returns null: when no builder is found it throws a
			// VersionCueRuntimeException whose ERROR status, code 4, names the class.
			IStatus status = new Status("WebDav", 
				 						IStatus.ERROR, 
				 						4, 
				 						"No Builder for Property \"" +builder.getClass().toString()+"\" not found");
			throw new VersionCueRuntimeException(status);
		}
	}	
}
