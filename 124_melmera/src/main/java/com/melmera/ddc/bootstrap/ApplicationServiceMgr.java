package com.melmera.ddc.bootstrap;

import com.melmera.ddc.log.LogMgr;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Manager of the application services named in the server configurations
 * (<code>&lt;application-service&gt;&lt;class&gt;</code>). The service classes are loaded from the
 * registered jar files and class directories (the load sources) and instantiated once each; the
 * services are started, through their public no-argument start method, once the service manager
 * is running, and shut down, through their shutdown method, in the reverse order before it stops.
 *
 */
public final class ApplicationServiceMgr {

    private static final String m_cname = ApplicationServiceMgr.class.getName();

    private static ApplicationServiceMgr m_instance = null;

    private final ArrayList m_loadSources = new ArrayList();

    /**
     * The services, keyed by class name, in the order they were loaded.
     */
    private final LinkedHashMap m_services = new LinkedHashMap();

    private ClassLoader m_loader = null;

    public static synchronized ApplicationServiceMgr getInstance() {
        if (m_instance == null) {
            m_instance = new ApplicationServiceMgr();
        }
        return m_instance;
    }

    /**
     * Adds a jar file or class directory to load the service classes from.
     *
     * @param source The path of the jar file or directory.
     * @throws Exception if the path cannot be turned into a URL.
     */
    public synchronized void addLoadSource(String source) throws Exception {
        URL url = new File(source).toURI().toURL();
        if (!m_loadSources.contains(url)) {
            m_loadSources.add(url);
            m_loader = null;
        }
    }

    /**
     * Loads and instantiates a service class. A class already loaded is left as it is.
     *
     * @param className The service class name.
     * @throws Exception if the class cannot be loaded or instantiated.
     */
    public synchronized void loadApplicationService(String className) throws Exception {
        if (m_services.containsKey(className)) {
            return;
        }
        if (m_loader == null) {
            m_loader = new URLClassLoader((URL[]) m_loadSources.toArray(new URL[m_loadSources.size()]),
                ApplicationServiceMgr.class.getClassLoader());
        }
        Class serviceClass = Class.forName(className, true, m_loader);
        m_services.put(className, serviceClass.newInstance());
        LogMgr.trace().log(m_cname, "loadApplicationService", "Loaded application service " + className);
    }

    /**
     * Starts the services, in the order they were loaded.
     *
     * @throws Exception the failure of the first service that cannot start.
     */
    public synchronized void start() throws Exception {
        for (Iterator it = m_services.values().iterator(); it.hasNext(); ) {
            invoke(it.next(), "start");
        }
    }

    /**
     * Shuts the services down, in the reverse order. Every service is shut down even when one
     * fails; the first failure is then thrown.
     *
     * @throws Exception the failure of the first service that cannot shut down.
     */
    public synchronized void shutdown() throws Exception {
        ArrayList services = new ArrayList(m_services.values());
        Exception failure = null;
        for (int i = services.size() - 1; i >= 0; i--) {
            try {
                invoke(services.get(i), "shutdown");
            } catch (Exception e) {
                LogMgr.error().log(m_cname, "shutdown", e);
                if (failure == null) {
                    failure = e;
                }
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    private static void invoke(Object service, String methodName) throws Exception {
        Method method = service.getClass().getMethod(methodName, new Class[0]);
        try {
            method.invoke(service, new Object[0]);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw (Exception) e.getCause();
            }
            throw e;
        }
    }

    private ApplicationServiceMgr() {
    }
}
