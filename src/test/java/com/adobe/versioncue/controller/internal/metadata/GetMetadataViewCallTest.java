/*
 * Runs GetMetadataViewCall under an access control proxy that passes the project's function-right
 * check and refuses every asset check, recording the permission set each refusal was asked for.
 * Before each test the setup also builds a metadata plug-in whose bundle is a stub, installs the
 * proxy and keeps the previous wrap manager, which teardown puts back. The test runs the call in
 * an English Context, catches what it throws and checks three things: the call ends in an
 * AccessControlException, exactly one asset check was made, and that check asked for READ.
 */
package com.adobe.versioncue.controller.internal.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCallFixture;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.GetMetadataViewParameter;
import com.adobe.versioncue.model.acl.Permission;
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
 * The metadata view of an asset is read as its other metadata is: a user who holds the project's
 * function right but may not read the asset is refused before any provider is asked.
 */
public class GetMetadataViewCallTest
{
   /**
    * Wrap manager that was in place before install; restoring it after each test keeps this access
    * control from leaking into later tests.
    */
   private IWrapManager previous;

   /** The asset permissions asked of the access control. */
   private final List<PermissionSet> checked = new ArrayList<PermissionSet>();

   /** The access control of a project user who may not read the asset. */
   private IAccessControl accessControlWithoutRead()
   {
      return (IAccessControl) Proxy.newProxyInstance(IAccessControl.class.getClassLoader(),
         new Class[] { IAccessControl.class }, new InvocationHandler()
         {
            public Object invoke(Object proxy, Method method, Object[] args) throws AccessControlException
            {
               // Returning null lets the function-right check pass for any arguments.
               if (method.getName().equals("checkPermission"))
                  return null;
               if (method.getName().equals("checkUserAccess"))
               {
                  // The permission set is read from the third argument, so this relies on
                  // checkUserAccess's parameter order.
                  checked.add((PermissionSet) args[2]);
                  // Every asset check is refused, so the call cannot get past the first one; the
                  // list shows how many were made before the refusal.
                  throw new AccessControlException(IMessageCodes.AccessDenied.CODE, "access denied");
               }
               // Any other access-control call fails; caught below, it would be returned instead
               // of a refusal and fail the instanceof assertion.
               throw new UnsupportedOperationException(method.getName());
            }
         });
   }

   @Before
   public void runWithoutReadAccess()
   {
      // Not stored; its getBundle answers a stub carrying the plug-in's ID.
      new MetadataControllerPlugin()
      {
         public Bundle getBundle()
         {
            return (Bundle) ControllerCallFixture.stub(Bundle.class, MetadataControllerPlugin.ID);
         }
      };
      // install hands back the wrap manager it replaced, which restore needs.
      previous = ControllerCallFixture.install(accessControlWithoutRead());
   }

   @After
   public void restore()
   {
      WrapManager.setInstance(previous);
   }

   @Test
   public void aUserWhoMayNotReadTheAssetIsRefused() throws Exception
   {
      final GetMetadataViewParameter parameter =
         new GetMetadataViewParameter((IAsset) ControllerCallFixture.stub(IAsset.class, null), "view", null);

      // The exception is returned rather than thrown so the assertions can inspect it; a normal
      // result fails the instanceof check, and String.valueOf shows it in the message.
      final Object refusal = Context.run(new IContextRunnable()
      {
         public Object run() throws InvocationTargetException
         {
            try
            {
               return new GetMetadataViewCall().executeItem(IControllerParameter.NOOP_MONITOR, parameter);
            }
            catch (Exception e)
            {
               return e;
            }
         }
      }, Locale.ENGLISH);

      assertTrue(String.valueOf(refusal), refusal instanceof AccessControlException);
      // One check only: the refusal must stop the call before it asks for anything else.
      assertEquals(1, checked.size());
      assertTrue(checked.get(0).contains(Permission.READ));
   }
}
