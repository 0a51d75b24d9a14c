package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.faces.components.utils.DefaultConfig;
import com.adobe.versioncue.faces.components.utils.ProgressJobFactory;
import com.adobe.versioncue.faces.components.utils.VCVariableResolver;

import javax.faces.FactoryFinder;
import javax.faces.application.ApplicationFactory;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class StartupFacesContextListener implements ServletContextListener{

    public void contextInitialized(ServletContextEvent event) {
        ApplicationFactory applicationFactory = null;

        applicationFactory = (ApplicationFactory)FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY);
        VCVariableResolver vr = (VCVariableResolver)applicationFactory.getApplication().getVariableResolver();

        // initialize the default config component
        DefaultConfig.initialize(event.getServletContext());

        // the classloader that loaded this class is the one of this web app
        ClassLoader classLoader = this.getClass().getClassLoader();
        ProgressJobFactory.initialize(classLoader);

        // initialize the variable resolver with the servlet context and classloader
        vr.initialize(event.getServletContext(), classLoader);
    }

    public void contextDestroyed(ServletContextEvent event) {}
}
