package com.adobe.versioncue.core.logging;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Lifecycle Methods
 * 
<dl>
<dt>ObjectName preRegister(MBeanServer server, ObjectName name)</dt>
<dd>Allows the MBean to perform any operations it needs before being registered in the MBean server.
   <p>If the name of the MBean is null, this method must return a non-null ObjectName for the new MBean.
   <P>The MBean should not normally register itself with the MBeanServer during this method. That is the responsibility of the MBeanServer.
   <p>The MBeanServer on which the registration operation was invoked.
   <p>The proposed name of the MBean.
   <br><b>Returns:</b> The name under which the MBean is to be registered. This value must not be null. If the signature name parameter is not null, the Returns value must be equal to the signature one
   <P><b>Throws:</b> Exception - This exception will be caught by the MBeanServer and re-thrown as an MBeanRegistrationException.
   </dd>
   
<dt>void postRegister(Boolean registrationDone)</dt>
<dd>Allows the MBean to perform any operations needed after having been registered in the MBean server or after the registration has failed.
<p> True if the registration operation was successful, and false if the operation aborted.
</dd>

<dt>void preDeregister()</dt>
 <dd><P><b>Throws:</b> Exception - This exception will be caught by the MBeanServer and re-thrown as an MBeanRegistrationException.</dd>
<dd>Allows the MBean to perform any operations it needs before being unregistered by the MBean server.
 </dd>

<dt>void postDeregister()</dt>
<dd>Allows the MBean to perform any operations needed after having been unregistered in the MBean server.
</dd>

</dl>
 */
public abstract class AbstractLogService
        implements LogServiceMBean, MBeanRegistration {

    /**
     * After unregistration, Log falls back to a new DefaultLogFactory, so loggers fetched
     * afterwards no longer come from the service's factory.
     */
    public void postDeregister() {
       registerFactoryWithLog( new DefaultLogFactory());
        
    }


    public void postRegister(final Boolean registrationDone) {

    }

    public void preDeregister() throws Exception {
        
    }

    /**
     * The proposed name is not used. Every instance returns the same fixed ObjectName, so a second
     * instance on one MBeanServer cannot be registered under its own name.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        String nameString = "AdobeFramework:name=LogService,type=internal";
        return new ObjectName( nameString);
    }

    /**
     * The assert only fires when assertions are enabled. Otherwise a null factory is passed on to
     * Log.setFactory.
     */
    protected void registerFactoryWithLog(ILogFactory factory) {
        assert factory != null : "factory may not be null";
        Log.setFactory( factory);
    }
}
