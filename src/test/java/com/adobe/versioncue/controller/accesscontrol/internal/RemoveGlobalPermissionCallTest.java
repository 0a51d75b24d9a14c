/*
 * Runs RemoveGlobalPermissionCall's executeItem without the framework, using an access control
 * that refuses every checkPermission and records what it was asked. Before each test the access
 * controller plug-in is created, and ControllerCallFixture installs the model plug-in, a wrap
 * manager and a controller core that returns this access control. After each test the earlier wrap
 * manager is put back. The test expects an AccessControlException and exactly one recorded check.
 */
package com.adobe.versioncue.controller.accesscontrol.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.controller.accesscontrol.AccessControllerPlugin;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveGlobalPermissionParameter;
import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCallFixture;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionScope;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.internal.IWrapManager;
import com.adobe.versioncue.model.internal.WrapManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * Removing a global permission is a system administrator's job, as changing one is: a user
 * without the system function right is refused before the access control list is read.
 */
public class RemoveGlobalPermissionCallTest
{
   /**
    * The wrap manager that was in place before install replaced it; restore sets it back so later
    * tests are unaffected.
    */
   private IWrapManager previous;

   /** The function rights asked of the access control, with the project they were asked for. */
   private final List<String> checked = new ArrayList<String>();

   /** The access control of a user who holds no function right. */
   private IAccessControl refusingAccessControl()
   {
      // Any method other than checkPermission throws, so the test notices if the call asks
      // anything else. checkPermission records argument 4 as the right and argument 2 as the
      // project, e.g. "accessRemoveGlobalPermission in null", then refuses with the access-denied
      // code.
      return (IAccessControl) Proxy.newProxyInstance(IAccessControl.class.getClassLoader(),
         new Class[] { IAccessControl.class }, new InvocationHandler()
         {
            public Object invoke(Object proxy, Method method, Object[] args) throws AccessControlException
            {
               if (method.getName().equals("checkPermission"))
               {
                  checked.add(args[4] + " in " + args[2]);
                  throw new AccessControlException(IMessageCodes.AccessDenied.CODE, "access denied");
               }
               throw new UnsupportedOperationException(method.getName());
            }
         });
   }

   @Before
   public void runWithoutTheSystemRight()
   {
      // The instance is created but not kept; its getBundle returns a bundle whose symbolic name
      // is the plug-in's ID.
      new AccessControllerPlugin()
      {
         public Bundle getBundle()
         {
            return (Bundle) ControllerCallFixture.stub(Bundle.class, AccessControllerPlugin.ID);
         }
      };
      previous = ControllerCallFixture.install(refusingAccessControl());
   }

   @After
   public void restore()
   {
      WrapManager.setInstance(previous);
   }

   @Test
   public void aUserWithoutTheSystemRightIsRefused() throws Exception
   {
      // The asset proxy answers only getSymbolicName, getInt, normalizeObject and getProject. Any
      // other use of it throws UnsupportedOperationException, which would be returned in place of
      // the expected refusal.
      final RemoveGlobalPermissionParameter parameter = new RemoveGlobalPermissionParameter(
         (IAsset) ControllerCallFixture.stub(IAsset.class, null), SecurityIdentifier.EVERYONE, PermissionScope.ALL_DESCENDANTS,
         new PermissionSet(new Permission[] { Permission.READ }), null);

      // Runs in a context with an English locale. Any exception is returned rather than thrown, so
      // the assertion message can show whatever came back.
      final Object refusal = Context.run(new IContextRunnable()
      {
         public Object run() throws InvocationTargetException
         {
            try
            {
               return new RemoveGlobalPermissionCall().executeItem(IControllerParameter.NOOP_MONITOR, parameter);
            }
            catch (Exception e)
            {
               return e;
            }
         }
      }, Locale.ENGLISH);

      assertTrue(String.valueOf(refusal), refusal instanceof AccessControlException);
      // Exactly one check was made, for the remove right, with a null project.
      assertEquals("[accessRemoveGlobalPermission in null]", checked.toString());
   }
}
