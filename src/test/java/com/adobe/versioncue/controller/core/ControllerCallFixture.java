package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.osgi.framework.Bundle;

/**
 * Runs a controller call's own code without the framework: the model plug-in, the wrap manager and
 * the controller core are stand-ins, and the controller core hands out the given access control.
 */
public final class ControllerCallFixture
{
   private ControllerCallFixture()
   {
   }

   /** Answers the plug-ins' and the model's questions; any other method fails the test. */
   public static Object stub(final Class<?> type, final String symbolicName)
   {
      return Proxy.newProxyInstance(ControllerCallFixture.class.getClassLoader(), new Class[] { type },
         new InvocationHandler()
         {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
               if (method.getName().equals("getSymbolicName"))
                  return symbolicName;
               if (method.getName().equals("getInt") && "cachesize".equals(args[0]))
                  return Integer.valueOf(100);
               if (method.getName().equals("normalizeObject"))
                  return args[0];
               if (method.getName().equals("getProject"))
                  return stub(IProject.class, null);
               throw new UnsupportedOperationException(method.getName());
            }
         });
   }

   /**
    * Installs the model plug-in, a wrap manager and the controller core that hands out the given
    * access control. Returns the wrap manager that was installed before, to be put back.
    */
   public static IWrapManager install(final IAccessControl accessControl)
   {
      new ModelPlugin()
      {
         public IPreferences getPreferences()
         {
            return (IPreferences) stub(IPreferences.class, null);
         }
      };
      IWrapManager previous = WrapManager.getInstance();
      WrapManager.setInstance((IWrapManager) stub(IWrapManager.class, null));
      new ControllerCore()
      {
         public Bundle getBundle()
         {
            return (Bundle) stub(Bundle.class, ControllerCore.ID);
         }

         public synchronized <T extends IController> T getController(final Class<T> apiInterface)
         {
            return apiInterface.cast(accessControl);
         }
      };
      return previous;
   }
}
