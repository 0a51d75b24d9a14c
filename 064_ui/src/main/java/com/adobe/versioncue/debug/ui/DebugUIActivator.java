/*
 * Backs a debug UI with facts about OSGi bundles, running jobs, server globals and logged-in web
 * sessions. The framework constructs the activator, the constructor publishes it through
 * getInstance, and start stores the bundle context that the bundle methods need, so those methods
 * must not be called before start. Each call that needs PackageAdmin fetches the service anew and
 * releases it once the bundle lookup is done. getActiveUsers reads the containers handed over
 * through setContainers, which WebApplication calls when its servlet context is created, so it
 * must run only after that.
 */
package com.adobe.versioncue.debug.ui;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.controller.server.api.ServerGlobalsException;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.server.IServerGlobals;

import java.lang.reflect.InvocationTargetException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.catalina.Container;
import org.apache.catalina.Manager;
import org.apache.catalina.Session;
import org.apache.catalina.session.StandardSession;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.service.packageadmin.PackageAdmin;
import org.osgi.service.packageadmin.RequiredBundle;

public class DebugUIActivator implements BundleActivator
{
    /**
     * Set in the constructor so code outside the framework, such as WebApplication, can reach the
     * framework-created activator; a later construction replaces it.
     */
    private static DebugUIActivator instance;
    private BundleContext context;
    /**
     * Web containers whose session managers getActiveUsers scans; null until setContainers is
     * called.
     */
    private Container[] containers;
    
    public static DebugUIActivator getInstance()
    {
        return instance;
    }
    
    public DebugUIActivator()
    {
        instance = this;
    }
    
    public void start(BundleContext context) throws Exception
    {
        this.context = context;
    }

    public void stop(BundleContext context) throws Exception
    {
    }

    public Bundle[] getBundles()
    {
        return context.getBundles();
    }
    
    /**
     * Returns the first bundle with this symbolic name that is not uninstalled, or null when
     * PackageAdmin is unavailable or nothing matches; the null version range accepts any version.
     */
    public Bundle getBundle(String symbolicName)
    {
        ServiceReference packageAdminRef = context.getServiceReference(PackageAdmin.class.getName());
        PackageAdmin packageAdmin;
        
        packageAdmin = null;
        if (packageAdminRef != null) {
            packageAdmin = (PackageAdmin)context.getService(packageAdminRef);
        }
        if (packageAdmin == null) {
            return null;
        }
        
        Bundle[] bundles = packageAdmin.getBundles(symbolicName, null);
        context.ungetService(packageAdminRef);
        if (bundles == null) {
            return null;
        }
        
        for (int i = 0; i < bundles.length; i++) {
            // Bundle state constants are single bits, so the AND is non-zero only for an
            // uninstalled bundle.
            if ((bundles[i].getState() & Bundle.UNINSTALLED) == 0) {
                return bundles[i];
            }
        }
        
        return null;
    }

    /**
     * Returns every bundle that, directly or through others, requires the given bundle by
     * Require-Bundle, excluding the bundle itself; a null bundle or missing PackageAdmin gives an
     * empty array.
     */
    public Bundle[] getDependentBundles(Bundle bundle)
    {
        if (bundle == null) return new Bundle[0];
        
        ServiceReference packageAdminRef = context.getServiceReference(PackageAdmin.class.getName());
        PackageAdmin packageAdmin;
        
        packageAdmin = null;
        if (packageAdminRef != null) {
            packageAdmin = (PackageAdmin)context.getService(packageAdminRef);
        }
        if (packageAdmin == null) {
            return new Bundle[0];
        }
        
        Set<Bundle> bundleSet = new HashSet<Bundle>();
        
        addDependentBundles(packageAdmin, bundle, bundleSet);
        context.ungetService(packageAdminRef);
        
        // A dependency cycle back to the starting bundle would have added it to the set during the
        // walk.
        bundleSet.remove(bundle);
        return bundleSet.toArray(new Bundle[0]);
    }
    
    /**
     * Depth-first walk over requiring bundles, following only the first RequiredBundle returned
     * for the symbolic name. Set.add returns false for a bundle already seen, which ends recursion
     * on cycles and shared dependents: if A is required by B and C and B by C, the set gets B,
     * then C through B, and C from A is skipped.
     */
    private void addDependentBundles(PackageAdmin packageAdmin, Bundle bundle, Set<Bundle> bundleSet)
    {
        RequiredBundle[] requiredBundles = packageAdmin.getRequiredBundles(bundle.getSymbolicName());
        if (requiredBundles == null) {
            return;
        }
        
        Bundle[] bundles = requiredBundles[0].getRequiringBundles();
        if (bundles == null) {
            return;
        }
        
        for (Bundle importingBundle: bundles) {
            if (bundleSet.add(importingBundle)) {
                addDependentBundles(packageAdmin, importingBundle, bundleSet);
            }
        }
        
    }
    
    /**
     * Stops all dependents and then the main bundle, uninstalls them in that order while recording
     * locations, then installs each again from its location with the main bundle last. Any
     * BundleException propagates and leaves the remaining steps undone.
     */
    public void uninstallBundle(Bundle mainBundle) throws BundleException
    {
        if (mainBundle == null) return;
        
        Bundle[] bundles = getDependentBundles(mainBundle);
        for (Bundle bundle: bundles) {
            // Dependents are stopped before the main bundle so none keeps running against a
            // stopped bundle it requires.
            bundle.stop();
            // Prints the symbolic name and the numeric state to standard output.
            System.out.println(bundle.getSymbolicName() + "\t" + bundle.getState());
        }
        mainBundle.stop();
        
        List<String> locationList = new LinkedList<String>();
        
        for (Bundle bundle: bundles) {
            locationList.add(bundle.getLocation());
            bundle.uninstall();
        }
        locationList.add(mainBundle.getLocation());
        mainBundle.uninstall();
        
        // reinstall the uninstalled bundles from their original locations
        for (String location: locationList) {
            // Bundles reinstalled here are left in the INSTALLED state and are not started. The
            // launcher's bundles have the location "initial@" + their URL, which is no URL itself.
            if (location.startsWith("initial@")) {
                // For example "initial@file:/x.jar" becomes "file:/x.jar", which installBundle can
                // open.
                location = location.substring("initial@".length());
            }
            context.installBundle(location);
        }
    }
    
    /**
     * Value of the Bundle-Name manifest header, null when the header is absent.
     */
    public String getBundleName(Bundle bundle)
    {
        Dictionary bundleHeaders = bundle.getHeaders();
        return (String)bundleHeaders.get(Constants.BUNDLE_NAME);
    }
    
    /**
     * Bundle-Vendor header, with an empty string instead of null when it is absent.
     */
    public String getBundleProvider(Bundle bundle)
    {
        Dictionary bundleHeaders = bundle.getHeaders();
        String result = (String)bundleHeaders.get(Constants.BUNDLE_VENDOR);
        return (result != null ? result : "");
    }
    
    /**
     * Bundle-Version header as written in the manifest, null when absent.
     */
    public String getBundleVersion(Bundle bundle)
    {
        Dictionary bundleHeaders = bundle.getHeaders();
        return (String)bundleHeaders.get(Constants.BUNDLE_VERSION);
    }
    
    /**
     * Looks up the server-globals controller inside Context.run with the default locale and
     * returns its globals.
     */
    public IServerGlobals getServerGlobals() throws InvocationTargetException, OperationCanceledException
    {
        return (IServerGlobals)Context.run(
                new IContextRunnable() {
                    public Object run() throws InvocationTargetException
                    {
                        try {
                            IServerGlobalsController ctl = 
                                ControllerCore.getInstance().getController(
                                        IServerGlobalsController.class);
                            
                            return ctl.getServerGlobals();
                        } catch (ServerGlobalsException e) {
                            // Wrapping lets the checked controller exception pass through the
                            // runnable's signature to the caller.
                            throw new InvocationTargetException(e);
                        }
                    }
                },
                Locale.getDefault());
    }
    
    /**
     * Collects the running jobs of each registered job handler into one array sorted by ascending
     * job id.
     */
    public IJob[] getRunningJobs()
    {
        List<IJob> allJobs = new ArrayList<IJob>();
        
        IJobHandler[] jobHandlers = Core.getInstance().getJobHandlers();
        for (int i = 0; i < jobHandlers.length; i++) {
            IJob[] jobs = jobHandlers[i].getRunningJobs();
            for (int k = 0; k < jobs.length; k++) {
                allJobs.add(jobs[k]);
            }
        }
        IJob[] result = allJobs.toArray(new IJob[allJobs.size()]);
        Arrays.sort(result, 
                new Comparator<IJob>() {
                    public int compare(IJob o1, IJob o2)
                    {
                        // Relies on the id's compareTo; a null id would throw here.
                        return o1.getId().compareTo(o2.getId());
                    }
        });
        return result;
    }
    
    /**
     * Maps the bundle's state constant to a lower-case word, returning "unknown" for any other
     * value.
     */
    public String getBundleState(Bundle bundle)
    {
        switch (bundle.getState()) {
        case Bundle.INSTALLED:
            return "installed";
        case Bundle.RESOLVED:
            return "resolved";
        case Bundle.STARTING:
            return "starting";
        case Bundle.STOPPING:
            return "stopping";
        case Bundle.ACTIVE:
            return "active";
        case Bundle.UNINSTALLED:
            return "uninstalled";
        default:
            return "unknown";
        }
    }
    
    public void setContainers(Container[] containers)
    {
        this.containers = containers;
    }
    
    /**
     * Builds one entry per valid session in each container that has a session manager, taking the
     * user from the session attribute keyed by the IUser class name, or otherwise finding it by
     * the principal's name.
     */
    public ActiveSession[] getActiveUsers()
    {
        ArrayList<ActiveSession> result = new ArrayList<ActiveSession>();
        
        for (Container container: containers) {
            Manager manager = container.getManager();
            if (manager == null) {
                continue;
            }
            
            Session[] sessions = manager.findSessions();
            for (Session session: sessions) {
                if (!session.isValid()) {
                    continue;
                }
                // Assumes every session the manager returns is a StandardSession; any other type
                // throws ClassCastException.
                IUser user = (IUser)((StandardSession)session).getAttribute(IUser.class.getName());
                if (user != null) {
                    ActiveSession activeSession = new ActiveSession();
                    activeSession.user = user; 
                    activeSession.creationTime = new Date(session.getCreationTime());
                    activeSession.lastAccessTime = new Date(session.getLastAccessedTime());
                    result.add(activeSession);
                }
                else {
                    // fall back to looking up the user by the session's principal
                    Principal principal = session.getPrincipal();
                    if (principal != null) {
                        try {
                            String username = principal.getName();
                            ActiveSession activeSession = new ActiveSession();
                            activeSession.user = UserFactory.findByName(username);
                            activeSession.creationTime = new Date(session.getCreationTime());
                            activeSession.lastAccessTime = new Date(session.getLastAccessedTime());
                            result.add(activeSession);
                        }
                        catch (ModelException ex) {
                            // A failed lookup is printed and only that session is left out; the
                            // scan continues.
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        
        return result.toArray(new ActiveSession[result.size()]);
    }
}
