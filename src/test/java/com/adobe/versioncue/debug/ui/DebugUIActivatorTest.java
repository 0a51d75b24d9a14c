/*
 * Checks which plug-ins the debug page takes along with a given one, using a chain of proxied
 * bundles in which each is required by the next. framework builds a context whose service lookup
 * yields a PackageAdmin proxy; for the symbolic name of any bundle but the last, that admin
 * answers one RequiredBundle whose every method returns the next bundle. The first bundle is only
 * INSTALLED, as the debug page leaves a reinstalled plug-in, and its direct and indirect
 * dependents must both come back. The result is sorted by name before comparing, so the test does
 * not depend on the order they are found in.
 */
package com.adobe.versioncue.debug.ui;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.packageadmin.PackageAdmin;
import org.osgi.service.packageadmin.RequiredBundle;

/**
 * The plug-ins that the debug page stops, uninstalls and installs again with a plug-in: all that
 * require it, directly or through another.
 */
public class DebugUIActivatorTest
{
   /**
    * One-interface proxy made with that interface's class loader.
    */
   private static Object proxy(final Class type, final InvocationHandler handler)
   {
      return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
   }

   private static Bundle bundle(final String symbolicName, final int state)
   {
      return (Bundle) proxy(Bundle.class, new InvocationHandler()
      {
         public Object invoke(Object proxy, Method method, Object[] args)
         {
            if ("getSymbolicName".equals(method.getName()))
            {
               return symbolicName;
            }
            if ("getState".equals(method.getName()))
            {
               return Integer.valueOf(state);
            }
            // Identity-based hashCode and equals let the proxies sit in hash-based collections and
            // match themselves in assertArrayEquals; any other method answers null.
            if ("hashCode".equals(method.getName()))
            {
               return Integer.valueOf(System.identityHashCode(proxy));
            }
            if ("equals".equals(method.getName()))
            {
               return Boolean.valueOf(proxy == args[0]);
            }
            return null;
         }
      });
   }

   /** The framework's package admin, where each given bundle is required by the next one. */
   private static BundleContext framework(final Bundle[] chain)
   {
      final PackageAdmin packageAdmin = (PackageAdmin) proxy(PackageAdmin.class, new InvocationHandler()
      {
         public Object invoke(Object proxy, Method method, Object[] args)
         {
            // args[0] is matched against the chain's symbolic names; the loop stops before the
            // last bundle, which has no successor.
            for (int i = 0; i + 1 < chain.length; i++)
            {
               if (chain[i].getSymbolicName().equals(args[0]))
               {
                  final Bundle requiring = chain[i + 1];
                  // Every method of this RequiredBundle answers an array holding the next bundle,
                  // whichever getter the activator uses.
                  return new RequiredBundle[] { (RequiredBundle) proxy(RequiredBundle.class, new InvocationHandler()
                  {
                     public Object invoke(Object proxy, Method method, Object[] args)
                     {
                        return new Bundle[] { requiring };
                     }
                  }) };
               }
            }
            // No match, as for the last bundle or an unknown name, answers null, which ends the
            // walk down the chain.
            return null;
         }
      });
      return (BundleContext) proxy(BundleContext.class, new InvocationHandler()
      {
         public Object invoke(Object proxy, Method method, Object[] args)
         {
            // Any service reference lookup gets a reference proxy; getService below returns the
            // admin whatever reference it is given.
            if ("getServiceReference".equals(method.getName()))
            {
               return proxy(ServiceReference.class, new InvocationHandler()
               {
                  public Object invoke(Object proxy, Method method, Object[] args)
                  {
                     return null;
                  }
               });
            }
            if ("getService".equals(method.getName()))
            {
               return packageAdmin;
            }
            // Every other context call answers Boolean.TRUE.
            return Boolean.TRUE;
         }
      });
   }

   @Test
   public void aPlugInThatIsNotStartedTakesItsDependentsAlong() throws Exception
   {
      // as the debug page leaves a plug-in that it installed again: installed, not started
      Bundle main = bundle("main", Bundle.INSTALLED);
      Bundle dependent = bundle("dependent", Bundle.RESOLVED);
      Bundle dependentOfDependent = bundle("dependent.of.dependent", Bundle.ACTIVE);
      DebugUIActivator debug = new DebugUIActivator();
      // start must come first: it is the only place the activator is handed the context that leads
      // to the package admin.
      debug.start(framework(new Bundle[] { main, dependent, dependentOfDependent }));

      Bundle[] dependents = debug.getDependentBundles(main);

      // Both levels come back and the bundle itself does not: dependent directly,
      // dependent.of.dependent through it.
      assertArrayEquals(new Bundle[] { dependent, dependentOfDependent }, sortedByName(dependents));
   }

   private static Bundle[] sortedByName(final Bundle[] bundles)
   {
      // Sorts the given array in place and returns that same array.
      Arrays.sort(bundles, new Comparator<Bundle>()
      {
         public int compare(Bundle a, Bundle b)
         {
            return a.getSymbolicName().compareTo(b.getSymbolicName());
         }
      });
      return bundles;
   }
}
