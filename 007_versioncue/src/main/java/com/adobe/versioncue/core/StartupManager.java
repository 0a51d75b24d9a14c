/*
 * Starts a JMX MBean server through the commons-modeler Registry, creates and registers each MBean
 * class named in LOAD_ON_STARTUP, and later unregisters them and releases the server. startup
 * keeps the registry and the registered instances in static fields that shutdown and invoke read.
 * startup must therefore run with the START_STARTUPMBEANS bit set before either of those calls,
 * since registry starts as null. Every failure is wrapped in a VersionCueRuntimeException with an
 * ERROR status.
 */
package com.adobe.versioncue.core;

import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.MBeanRegistration;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import org.apache.commons.modeler.Registry;

/**
 * The Class StartupManager.
 */
public final class StartupManager {
    
    /** The Constant START_STARTUPMBEANS. */
    public static final int START_STARTUPMBEANS = 8;
    
    /** The Constant START_ALL. */
    public static final int START_ALL = 0xffff;

    /** The Constant LOAD_ON_STARTUP. */
    private static final String[] LOAD_ON_STARTUP = new String[] { "com.adobe.versioncue.core.logging.log4j.LogService" };

    /** The registry. */
    private static Registry registry = null;
    
    /** The instances. */
    private static ObjectInstance[] instances = new ObjectInstance[] {};

    /**
     * Instantiates a new startup manager.
     */
    private StartupManager() {
    }

    /**
     * Startup.
     */
    public static void startup() {
        // START_ALL sets all 16 low bits, so it includes the START_STARTUPMBEANS bit.
        startup(START_ALL);
    }

    /**
     * Startup.
     *
     * @param options the options
     */
    public static void startup(int options) {
        // Only bit 8 is tested. Options 0 skips everything, while START_ALL gives 0xffff & 8 = 8
        // and loads the beans.
        if ((options & START_STARTUPMBEANS) > 0) {
            registry = Registry.getRegistry(null, null);
            MBeanServer server = MBeanServerFactory.createMBeanServer();
            registry.setMBeanServer(server);

            // Sized to the class list so that slot i holds the instance for class name i.
            instances = new ObjectInstance[LOAD_ON_STARTUP.length];

            // load and register MBeans declared in LOAD_ON_STARTUP
            for (int i = 0, size = LOAD_ON_STARTUP.length; i < size; i++) {
                try {
                    Object bean = Class.forName(LOAD_ON_STARTUP[i]).newInstance();

                    // A bean implementing MBeanRegistration chooses its own ObjectName in
                    // preRegister. Other classes are created by the server from their name with a
                    // null ObjectName.
                    if (bean instanceof MBeanRegistration) {
                        ObjectName objName = ((MBeanRegistration) bean).preRegister(server, null);
                        instances[i] = server.registerMBean(bean, objName);
                    } else {
                        instances[i] = server.createMBean(LOAD_ON_STARTUP[i], null);
                    }
                } catch (Exception e) {
                    // The first failing bean aborts startup. Beans registered before it stay
                    // registered and recorded.
                    throw new VersionCueRuntimeException(
                            new Status("com.adobe.versioncue.core", IStatus.ERROR, 0, "Failed to create" + LOAD_ON_STARTUP[i]
                                    + "'.", e));
                }
            }
        }
    }

    /**
     * Shutdown.
     */
    public static void shutdown() {
        MBeanServer server = registry.getMBeanServer();

        // Null slots belong to beans never registered, so shutdown still works after a partial
        // startup.
        for (ObjectInstance instance : instances) {
            if (instance == null) {
                continue;
            }
            try {
                server.unregisterMBean(instance.getObjectName());
            } catch (InstanceNotFoundException e) {
                // The first unregister failure ends shutdown before the server is released.
                throw new VersionCueRuntimeException(new Status("com.adobe.versioncue.core", IStatus.ERROR, 0, "Failed to unregister"
                        + instance.getObjectName() + "'.", e));
            } catch (MBeanRegistrationException e) {
                throw new VersionCueRuntimeException(new Status("com.adobe.versioncue.core", IStatus.ERROR, 0, "Failed to unregister"
                        + instance.getObjectName() + "'.", e));
            }
        }

        MBeanServerFactory.releaseMBeanServer(server);
        registry.setMBeanServer(null);
    }

    /**
     * Invoke.
     *
     * @param bean the bean
     * @param method the method
     * @return the object instance
     */
    public static ObjectInstance invoke(String bean, String method) {
        try {
            ObjectName beanName = new ObjectName(bean);
            MBeanServer server = registry.getMBeanServer();
            // Invoked with no arguments and an empty signature, so only parameterless operations
            // can be called, and their result is dropped.
            server.invoke(beanName, method, new Object[0], new String[0]);
        } catch (JMException e) {
            throw new VersionCueRuntimeException(new Status("com.adobe.versioncue.core", IStatus.ERROR, 0, "Failed to invoke "
                    + method + " on '" + bean + "'.", e));
        }
        // Returns null on success. A malformed name, a missing bean or a failing operation raises
        // a VersionCueRuntimeException above.
        return null;
    }
}
