/*
 * Sets up a Tomcat context for the review web application when the context is created.
 * contextCreated puts two custom valves into the context pipeline right after the first existing
 * valve and installs a realm. It also installs a file-backed persistent session manager, which it
 * shares with ReviewPlugin, and declares and maps three filters. It then starts filters and
 * listeners and loads the servlet named "action" once. The private helpers only build FilterDef
 * and FilterMap records and register them on the context passed in, and a single shared instance
 * is handed out through getInstance.
 */
package com.adobe.versioncue.ui.internal.review;

import com.adobe.versioncue.internal.webapp.VersionCueRealm;
import com.adobe.versioncue.tomcat.IWebApplication;
import com.adobe.versioncue.ui.internal.review.utils.AcrobatFilter;
import com.adobe.versioncue.ui.internal.review.utils.ReviewFilter;
import com.adobe.versioncue.ui.internal.review.utils.ReviewSSOValve;
import com.adobe.versioncue.ui.review.ReviewPlugin;
import com.adobe.versioncue.ui.utils.ProcessContextFilter;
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
 * Review Web Application
 */
public class ReviewWebApplication implements IWebApplication
{
    //.......................................................................
    // Private Static Data Members
    //.......................................................................
    private static final ReviewWebApplication INSTANCE = new ReviewWebApplication();

    //.......................................................................
    // Public Statics
    //.......................................................................
    /**
     * Get instance
     * @return Web Application instance
     */
    public static IWebApplication getInstance()
    {
        // Returns the one instance created when the class loads, so every caller gets the same
        // object; the class holds no per-context fields, and all configuration goes into the
        // context argument.
        return INSTANCE;
    }

    //.......................................................................
    // Public Method Implementation
    //.......................................................................
    @Override
    public void contextCreated(org.apache.catalina.Context ctxt){
        // Valve reordering and the realm are set only for a StandardContext; any other Context
        // goes straight on to the session manager setup.
        if( ctxt instanceof StandardContext){
            // Pull all pipeline valves but the first out temporarily so that our custom
            // valves are added right after the first one and before the others.
            //
            StandardContext standardCtxt = (StandardContext) ctxt;
            Pipeline pipeline            = standardCtxt.getPipeline();
            // The array is a snapshot taken before any removal, so the loops below can re-add the
            // same valves in their original order.
            Valve[] valves               = pipeline.getValves();

            // Starting at index 1 keeps the first valve in place; with valves A, B, C the pipeline
            // ends up as A, InitialConfigValve, ReviewSSOValve, B, C.
            for( int i = 1; i < valves.length; i++ ) {
                pipeline.removeValve( valves[i] );
            } // for

            // Added before ReviewSSOValve, so InitialConfigValve sees each request first among the
            // two custom valves.
            pipeline.addValve( new InitialConfigValve() );
            ((StandardContext)ctxt).addValve( new ReviewSSOValve() );
            // Re-adding the removed valves after the custom ones puts them back at the end, in the
            // order they had before.
            for( int i = 1; i < valves.length; i++ ) {
                pipeline.addValve( valves[i] );
            } // for

            // The realm is installed only on the StandardContext path, together with the valves.
            ctxt.setRealm( new VersionCueRealm() ); 
        }

        // Persistent session manager without session limits, swapping or backup
        PersistentManager sessionManager = new PersistentManager();
        sessionManager.setDistributable( false );
        sessionManager.setSaveOnRestart( false );
        sessionManager.setMaxActiveSessions( -1 );
        sessionManager.setMinIdleSwap( -1 );
        sessionManager.setMaxIdleSwap( -1 );
        sessionManager.setMaxIdleBackup( -1 );

        // No directory is set on the FileStore here, so it persists sessions wherever the store
        // places them by default.
        FileStore fileStore = new FileStore();
        sessionManager.setStore( fileStore );
        ctxt.setManager( sessionManager );
        // The plugin gets the same manager instance, so it works on the sessions of this context
        // and not on a separate set.
        ReviewPlugin.getInstance().setManager( sessionManager );

        // ReviewFilter and ProcessContextFilter are mapped to all URLs, in this order.
        // AcrobatFilter applies only to the Annotate and FetchPDF servlets.
        addFilter( ctxt, "ReviewFilter", ReviewFilter.class );
        // Each filter is declared under a name here before any FilterMap refers to that name
        // below.
        addFilter( ctxt, "ProcessContextFilter", ProcessContextFilter.class );
        addFilter( ctxt, "AcrobatFilter", AcrobatFilter.class );
        addFilterMapping( ctxt, "ReviewFilter", "/*" );
        addFilterMapping( ctxt, "ProcessContextFilter", "/*" );
        // Tomcat applies URL-pattern mappings before servlet-name mappings, so for Annotate and
        // FetchPDF AcrobatFilter runs after ReviewFilter and ProcessContextFilter.
        addServletFilterMapping( ctxt, "AcrobatFilter", "Annotate" );
        addServletFilterMapping( ctxt, "AcrobatFilter", "FetchPDF" );

        // Start the filters and listeners
        ( (StandardContext) ctxt ).filterStart();
        ( (StandardContext) ctxt ).listenerStart();

        // Pre-load the Struts action servlet
        StandardWrapper actionWrapper = (StandardWrapper)((StandardContext)ctxt).findChild( "action" );
        // Allocating an instance and returning it at once makes the wrapper load and initialise
        // the servlet now rather than on its first request; a ServletException is caught, so
        // contextCreated still returns normally.
        try {
            Servlet actionWrapperServlet = actionWrapper.allocate();
            actionWrapper.deallocate( actionWrapperServlet );
        }
        catch( ServletException e ) {
        } // catch
    }
    
    //.......................................................................
    // Private Helpers
    //.......................................................................
   /**
    * Add a filter declaration for the context.
    * @param ctxt
    * @param filterName
    * @param filterClass
    */
    private void addFilter( org.apache.catalina.Context ctxt, String filterName, Class filterClass ){
        // Only the filter class name is stored; Tomcat creates the filter instance itself when
        // filterStart runs.
        FilterDef def = new FilterDef();
        def.setFilterName( filterName );
        def.setFilterClass( filterClass.getName() );
        ctxt.addFilterDef( def );
    }

    private void addFilterMapping( org.apache.catalina.Context ctxt, String filterName, String pattern ){
        FilterMap map = new FilterMap();
        map.setFilterName( filterName );
        map.setURLPattern( pattern );
        ctxt.addFilterMap( map );
    }

    /**
     * Maps a declared filter name to the servlet with the given name, so the filter runs only for
     * requests dispatched to that servlet.
     */
    private void addServletFilterMapping( org.apache.catalina.Context ctxt, String filterName, String servletItem ){
        FilterMap map = new FilterMap();
        map.setFilterName( filterName );
        map.setServletName( servletItem );
        ctxt.addFilterMap( map );
    }
}
