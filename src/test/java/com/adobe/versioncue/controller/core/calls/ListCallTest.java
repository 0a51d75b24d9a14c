/*
 * Runs a ListCall of three calls in which only the middle one fails, then reads the children of
 * the status carried by the exception. Call is a minimal controller call on a plug-in whose bundle
 * answers with the controller core's ID. Its execute returns null or throws with code FAILED, and
 * its createStatus uses the message key as the text. Each parameter is a proxy that answers only
 * with its payload, which ties each status child to its call.
 */
package com.adobe.versioncue.controller.core.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * A list of controller calls run as one unit: when one call fails, the list's status holds one
 * entry per call, the call's own error at the failing call and "not executed" at the others.
 */
public class ListCallTest
{
   /**
    * Error code of the failing call; it differs from the not-executed code, so the failing child
    * can be told apart.
    */
   private static final int FAILED = 4711;

   /** The controller core plug-in, as its bundle names it. */
   private static final VCPlugin PLUGIN = new VCPlugin()
   {
      public Bundle getBundle()
      {
         // A bundle proxy whose symbolic name is the controller core's ID; every other bundle
         // method returns null.
         return (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class },
            new InvocationHandler()
            {
               public Object invoke(Object proxy, Method method, Object[] args)
               {
                  return "getSymbolicName".equals(method.getName()) ? ControllerCore.ID : null;
               }
            });
      }
   };

   /** A call that returns nothing, as a call of a void controller method does, or fails. */
   private static class Call extends AbstractControllerCall<IListParameter>
   {
      private final boolean fails;

      Call(final boolean fails)
      {
         super(PLUGIN, false);
         this.fails = fails;
      }

      public Object execute(final IProgressMonitor monitor, final IListParameter parameter) throws VersionCueException
      {
         // Both success paths return null. The test checks that such null results before the
         // failing call leave its error at the failing call's own position.
         if (this.fails)
         {
            throw new VersionCueException(new Status(ControllerCore.ID, IStatus.ERROR, FAILED, "failed"));
         }
         return null;
      }

      protected Object executeItem(final IProgressMonitor monitor, final IListParameter parameter)
      {
         return null;
      }

      /** The status as built, but with the message key for its text: no messages are loaded here. */
      protected IStatus createStatus(final int severity, final int code, final String messageLocId,
         final Object[] args, final Object payload)
      {
         // The component name comes from the call, and the payload is kept so each child can be
         // matched to its parameter.
         final Status result = new Status(getComponentName(), severity, code, messageLocId);
         result.setPayload(payload);
         return result;
      }

      protected String getFunctionRight()
      {
         return "test";
      }

      protected String getFunctionNameLocId()
      {
         return "test";
      }

      protected void preCondition(final IListParameter parameter)
      {
      }

      protected void postCondition(final Object result)
      {
      }
   }

   private static IListParameter parameter(final String payload)
   {
      return (IListParameter) Proxy.newProxyInstance(IListParameter.class.getClassLoader(),
         new Class[] { IListParameter.class }, new InvocationHandler()
         {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
               // Only getPayload answers; every other parameter method returns null.
               return "getPayload".equals(method.getName()) ? payload : null;
            }
         });
   }

   @Test
   public void theErrorStaysWithTheFailingCallWhenTheCallsBeforeReturnNothing() throws Exception
   {
      // Three calls in order, only the second failing; each payload names the call's position.
      final ListCall list = new ListCall(false);
      list.addCall(new Call(false), parameter("first"));
      list.addCall(new Call(true), parameter("second"));
      list.addCall(new Call(false), parameter("third"));

      final IStatus[] children = (IStatus[]) Context.run(new IContextRunnable()
      {
         public Object run() throws InvocationTargetException
         {
            try
            {
               // execute must throw; reaching fail means the list did not report the failure.
               list.execute(IControllerParameter.NOOP_MONITOR, String[].class);
               fail("the list must fail");
               return null;
            }
            catch (VersionCueException e)
            {
               return e.getStatus().getChildren();
            }
         }
      }, Locale.ENGLISH);

      // There is one child per call. The first and third children keep their payloads alongside
      // the not-executed code, so the codes line up with the calls in order.
      assertEquals(3, children.length);
      assertEquals(IMessageCodes.NotExecutedTransactionFailed.CODE, children[0].getCode());
      assertEquals("first", children[0].getPayload());
      assertEquals(FAILED, children[1].getCode());
      assertEquals(IMessageCodes.NotExecutedTransactionFailed.CODE, children[2].getCode());
      assertEquals("third", children[2].getPayload());
   }
}
