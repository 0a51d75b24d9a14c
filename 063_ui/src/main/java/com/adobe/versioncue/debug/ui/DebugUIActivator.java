/*
 * Gives callers a view of the OSGi framework and the server: it can find bundles, collect the
 * bundles that depend on a bundle, stop, uninstall and reinstall a bundle with its dependents,
 * turn bundle headers and states into text, fetch server globals and list running jobs. The
 * framework creates the activator, and the constructor stores it as the shared instance. start
 * then keeps the BundleContext that every bundle method uses. Each method that needs the
 * PackageAdmin service looks it up on its own call and releases it once it has the data.
 */
package com.adobe.versioncue.debug.ui;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.server.api.IServerGlobalsController;
import com.adobe.versioncue.controller.server.api.ServerGlobalsException;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.server.IServerGlobals;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Dictionary;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;
import org.osgi.framework.ServiceReference;
import org.osgi.service.packageadmin.PackageAdmin;
import org.osgi.service.packageadmin.RequiredBundle;

public class DebugUIActivator implements BundleActivator
{
    //---------------------------------------------------------------------------

    private static DebugUIActivator instance;
    /**
     * Stored by start. Every bundle method reads it, so none of them can be used before start has
     * run.
     */
    private BundleContext context;

    //---------------------------------------------------------------------------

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

    //---------------------------------------------------------------------------

    public Bundle[] getBundles()
    {
        return context.getBundles();
    }

    public Bundle getBundle(String symbolicName)
    {
        // The PackageAdmin service is looked up on each call. If the service is not registered or
        // cannot be obtained, the method returns null.
        ServiceReference packageAdminRef = context.getServiceReference(PackageAdmin.class.getName());
        PackageAdmin packageAdmin = null;
        if (packageAdminRef != null)
        {
            packageAdmin = (PackageAdmin)context.getService(packageAdminRef);
        }
        if (packageAdmin == null)
            return null;
        
        // A null version range asks for every installed version with this symbolic name. The
        // service is released right away because only this array is needed.
        Bundle bundles[] = packageAdmin.getBundles(symbolicName, null);
        context.ungetService(packageAdminRef);
        if (bundles == null)
            return null;
        
        // The first bundle whose state lacks the UNINSTALLED bit is returned.
        for (int i = 0; i < bundles.length; i++)
            if ((bundles[i].getState() & (Bundle.UNINSTALLED)) == 0)
                return bundles[i];
        
        return null;
    }

    /**
     * Returns every bundle that requires the given bundle, directly or through other bundles, not
     * counting the bundle itself. A null bundle or a missing PackageAdmin gives an empty array.
     */
    public Bundle[] getDependentBundles(Bundle bundle)
    {
        if (bundle == null)
            return new Bundle[0];

        ServiceReference packageAdminRef = context.getServiceReference(PackageAdmin.class.getName());
        PackageAdmin packageAdmin = null;
        if (packageAdminRef != null)
        {
            packageAdmin = (PackageAdmin)context.getService(packageAdminRef);
        }
        if (packageAdmin == null)
            return new Bundle[0];

        Set<Bundle> bundleSet = new HashSet<Bundle>();
        addDependentBundles(packageAdmin, bundle, bundleSet);
        context.ungetService(packageAdminRef);

        // A dependency cycle that leads back to the starting bundle would have added it to the
        // set, so it is taken out here.
        bundleSet.remove(bundle);
        return bundleSet.toArray(new Bundle[0]);
    }

    /**
     * Walks the requiring bundles depth-first, using the set as its visited list. add returns
     * false for a bundle already seen, which stops recursion on cycles. For example, if B requires
     * A and C requires B, starting from A gives the set {B, C}.
     */
    private void addDependentBundles(PackageAdmin packageAdmin, Bundle bundle, Set<Bundle> bundleSet)
    {
        RequiredBundle requiredBundles[] = packageAdmin.getRequiredBundles(bundle.getSymbolicName());
        if (requiredBundles == null)
            return;

        // Only the first entry of the RequiredBundle array is used.
        Bundle importingBundles[] = requiredBundles[0].getRequiringBundles();
        if (importingBundles == null)
            return;

        for (Bundle importingBundle : importingBundles)
        {
            if (bundleSet.add(importingBundle))
                addDependentBundles(packageAdmin, importingBundle, bundleSet);
        }
    }

    /**
     * Stops the dependents before the main bundle, uninstalls them in the same order, then
     * installs each again from its saved location. The reinstalled bundles are only installed, not
     * started. An exception from stop or uninstall ends the method partway through.
     */
    public void uninstallBundle(Bundle mainBundle) throws BundleException
    {
        if (mainBundle == null)
            return;

        Bundle bundles[] = getDependentBundles(mainBundle);
        for (Bundle bundle : bundles)
        {
            bundle.stop();

            System.out.println(bundle.getSymbolicName() + "\t" + bundle.getState());
        }

        mainBundle.stop();
        
        // The list keeps the dependents first and the main bundle last, which is also the order in
        // which they are reinstalled.
        List<String> locationList = new LinkedList<String>();
        for (Bundle bundle : bundles)
        {
            locationList.add(bundle.getLocation());
            bundle.uninstall();
        }

        locationList.add(mainBundle.getLocation());
        mainBundle.uninstall();

        for (String location : locationList)
            context.installBundle(location);
    }

    public String getBundleName(Bundle bundle)
    {
        Dictionary bundleHeaders = bundle.getHeaders();
        // Gives null when the bundle has no Bundle-Name header.
        return (String)bundleHeaders.get("Bundle-Name");
    }

    public String getBundleProvider(Bundle bundle)
    {
        Dictionary bundleHeaders = bundle.getHeaders();
        String result = (String)bundleHeaders.get("Bundle-Vendor");
        // Unlike the name and version, a missing vendor gives an empty string instead of null.
        return result != null ? result : "";
    }

    public String getBundleVersion(Bundle bundle)
    {
        Dictionary bundleHeaders = bundle.getHeaders();
        return (String)bundleHeaders.get("Bundle-Version");
    }

    public IServerGlobals getServerGlobals() throws InvocationTargetException, OperationCanceledException
    {
        // Runs the controller lookup through Context.run with the default locale. A
        // ServerGlobalsException is wrapped as an InvocationTargetException so that it fits the
        // run signature.
        return (IServerGlobals)Context.run(new IContextRunnable() {
            public Object run() throws InvocationTargetException
            {
                try
                {
                    IServerGlobalsController ctl = (IServerGlobalsController)ControllerCore.getInstance().getController(IServerGlobalsController.class);
                    return ctl.getServerGlobals();
                }
                catch (ServerGlobalsException e)
                {
                    throw new InvocationTargetException(e);
                }
            }
        
        }, Locale.getDefault());
    }

    /**
     * Gathers the running jobs of every job handler into one array, sorted ascending by id. If no
     * handler has jobs, the array is empty.
     */
    public IJob[] getRunningJobs()
    {
        List<IJob> allJobs = new ArrayList<IJob>();
        IJobHandler[] jobHandlers = Core.getInstance().getJobHandlers();
        for (int i=0; i<jobHandlers.length; i++)
        {
            IJob[] jobs = jobHandlers[i].getRunningJobs();
            for (int k=0; k<jobs.length; k++)
            {
                allJobs.add(jobs[k]);
            }
        }
        IJob[] result = allJobs.toArray(new IJob[allJobs.size()]);
        Arrays.sort(result, new Comparator<IJob>() {
            @Override
            public int compare(IJob o1, IJob o2) {
                return o1.getId().compareTo(o2.getId());
            }
        });
        return result;
    }

    public String getBundleState(Bundle bundle)
    {
        // Only the six single state constants are matched. Any other value gives "unknown".
        switch (bundle.getState())
        {
            case Bundle.UNINSTALLED:
                return "uninstalled";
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
            default:
                return "unknown";
        }
    }
}
