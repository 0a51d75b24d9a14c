/*
 * Sets up a Tomcat context for the admin Faces application when it is created. For a
 * StandardContext it puts two valves right after the pipeline's first valve and sets a
 * VersionCueRealm. It then installs a PersistentManager backed by a FileStore, defines four
 * filters and maps them to URL patterns, and registers a startup listener. Last it starts the
 * filters and listeners and loads the Faces servlet. The two helpers pair by filter name, and all
 * definitions are added before any mapping.
 */
package com.adobe.versioncue.faces.admin;

import com.adobe.versioncue.faces.admin.utils.AdminFilter;
import com.adobe.versioncue.faces.admin.utils.AdminSSOValve;
import com.adobe.versioncue.faces.admin.utils.ExtensionsFilter;
import com.adobe.versioncue.faces.admin.utils.StartupFacesContextListener;
import com.adobe.versioncue.faces.admin.utils.VCExtensionsFilter;
import com.adobe.versioncue.faces.utils.ProcessContextFilter;
import com.adobe.versioncue.internal.webapp.VersionCueRealm;
import com.adobe.versioncue.tomcat.IWebApplication;
import com.adobe.versioncue.tomcat.internal.ContextWrapper;
import com.adobe.versioncue.webapp.InitialConfigValve;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

import org.apache.catalina.Context;
import org.apache.catalina.Pipeline;
import org.apache.catalina.Valve;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.core.StandardWrapper;
import org.apache.catalina.deploy.FilterDef;
import org.apache.catalina.deploy.FilterMap;
import org.apache.catalina.session.FileStore;
import org.apache.catalina.session.PersistentManager;

/**
 * Configure an Admin Web application.
 * 
 */
public class AdminWebApplication implements IWebApplication {

    /**
     * Construction of the web app.
     * 
     * @param context
     *            the context
     * @throws ServletException
     *             in case of a servlet error
     */
    public void contextCreated(final Context context) throws ServletException { // NOPMD
        if (context instanceof StandardContext) {
            final StandardContext standardContext = (StandardContext) context;
            final Pipeline pipeline = standardContext.getPipeline();
            final Valve[] valves = pipeline.getValves();
            // Takes off every valve after the first so the new valves land right behind it: valves
            // [A, B, C] end up as [A, InitialConfigValve, AdminSSOValve, B, C]. With zero or one
            // valve both loops are skipped and the new valves are simply appended.
            for (int i = 1; i < valves.length; i++) {
                pipeline.removeValve(valves[i]);
            }
            pipeline.addValve(new InitialConfigValve());
            standardContext.addValve(new AdminSSOValve());
            for (int i = 1; i < valves.length; i++) {
                pipeline.addValve(valves[i]);
            }
            context.setRealm(new VersionCueRealm());
        }

        // Register the session manager in the web application
        final PersistentManager pm = new PersistentManager();
        pm.setDistributable(false);
        pm.setSaveOnRestart(false);
        // -1 turns these limits off: no cap on active sessions, and no swapping or backing up of
        // idle sessions to the store.
        pm.setMaxActiveSessions(-1);
        pm.setMinIdleSwap(-1);
        pm.setMaxIdleSwap(-1);
        pm.setMaxIdleBackup(-1);
        final FileStore fileStore = new FileStore();
        pm.setStore(fileStore);
        context.setManager(pm);

        addFilter(context, "AdminFilter", AdminFilter.class);
        addFilter(context, "ProcessContextFilter", ProcessContextFilter.class);
        addFilter(context, "extensionsFilter", ExtensionsFilter.class);
        addFilter(context, "VCExtensionsFilter", VCExtensionsFilter.class);

        // For URL-pattern mappings the filter chain follows this order, so a *.faces request runs
        // VCExtensionsFilter, then extensionsFilter, AdminFilter and ProcessContextFilter. Each
        // name must match its addFilter name exactly, case included.
        addFilterMapping(context, "VCExtensionsFilter", "*.faces");
        addFilterMapping(context, "VCExtensionsFilter", "/versioncue/*");
        addFilterMapping(context, "extensionsFilter", "*.faces");
        addFilterMapping(context, "extensionsFilter", "/faces/*");
        addFilterMapping(context, "AdminFilter", "/*");
        addFilterMapping(context, "ProcessContextFilter", "/*");

        // Add the Faces administration application listener
        context.addApplicationListener(StartupFacesContextListener.class.getName());

        ((ContextWrapper) context).performAddApplicationListeners();

        // Start filters and listeners, then load the Faces servlet once.
        ((StandardContext) context).filterStart();
        ((StandardContext) context).listenerStart();
        // Allocating and releasing one instance makes the wrapper load and initialise the Faces
        // servlet now rather than on its first request; a ServletException raised here is
        // swallowed.
        final StandardWrapper wrapper = (StandardWrapper) ((StandardContext) context).findChild("Faces Servlet");
        try {
            final Servlet servlet = wrapper.allocate();
            wrapper.deallocate(servlet);
        } catch (final ServletException ex) { // NOPMD
            // ignored
        }
    }

    /**
     * @param context
     *            the context
     * @param filterName
     *            the filter name
     * @param filterClass
     *            the filter class
     */
    private void addFilter(final Context context, final String filterName, final Class filterClass) {
        // The filter is registered by class name only, and the context loads that class when
        // filterStart runs.
        final FilterDef filterDef = new FilterDef();
        filterDef.setFilterName(filterName);
        filterDef.setFilterClass(filterClass.getName());
        context.addFilterDef(filterDef);
    }

    /**
     * @param context
     *            the context
     * @param filterName
     *            the filter name
     * @param urlPattern
     *            the URL pattern
     */
    private void addFilterMapping(final Context context, final String filterName, final String urlPattern) {
        final FilterMap filterMap = new FilterMap();
        filterMap.setFilterName(filterName);
        filterMap.setURLPattern(urlPattern);
        context.addFilterMap(filterMap);
    }
}
