/*
 * Builds a ControllerDispatcher over two extension elements, one for the default namespace and one
 * for another. Each element creates a project controller proxy that records its namespace in calls
 * and answers with identities named after that namespace. Calls go through a proxy of
 * IProjectController whose handler is the dispatcher, the way callers of the API would make them.
 * The tests check that a single call reaches the controller of the parameter's namespace, and that
 * a call naming several namespaces reaches each in the given order with the arrays joined. They
 * also check how determineEffectivNamespace chooses between two namespaces.
 */
package com.adobe.versioncue.controller.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.junit.Test;

/**
 * Routing of controller calls by the dispatcher that the controller core puts in front of an API
 * with implementations in several namespaces.
 */
public class ControllerDispatcherTest
{
   /**
    * The default namespace; a parameter that names none is routed here.
    */
   private static final String VC = ControllerCore.VERSIONCUE_NAMESPACE;
   private static final String OTHER = "com.example.other";

   /** Namespaces of the controllers called, in call order. */
   private final List<String> calls = new ArrayList<String>();

   private static IProjectIdentity identity(final String name)
   {
      // toString returns the name, which is enough to tell which controller made the identity;
      // every other method returns null.
      return (IProjectIdentity) Proxy.newProxyInstance(IProjectIdentity.class.getClassLoader(),
         new Class[] { IProjectIdentity.class }, new InvocationHandler()
         {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
               return "toString".equals(method.getName()) ? name : null;
            }
         });
   }

   /** A project controller of one namespace, as the extension's class would be. */
   private IProjectController controller(final String namespace)
   {
      // Records the namespace on every call. Methods that return arrays get two identities,
      // namespace/1 and namespace/2; all other methods get one identity named after the namespace.
      return (IProjectController) Proxy.newProxyInstance(IProjectController.class.getClassLoader(),
         new Class[] { IProjectController.class }, new InvocationHandler()
         {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
               calls.add(namespace);
               if (method.getReturnType().isArray())
               {
                  return new IProjectIdentity[] { identity(namespace + "/1"), identity(namespace + "/2") };
               }
               return identity(namespace);
            }
         });
   }

   /** A "controller" element of the controller extension point. */
   private IConfigurationElement element(final String namespace)
   {
      // The controller is made once per element, so createExecutableExtension returns the same
      // instance each time. The namespace attribute gives the namespace, and any other attribute
      // gives the proxy's class name.
      final IProjectController controller = controller(namespace);
      return (IConfigurationElement) Proxy.newProxyInstance(IConfigurationElement.class.getClassLoader(),
         new Class[] { IConfigurationElement.class }, new InvocationHandler()
         {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
               if ("getAttribute".equals(method.getName()))
               {
                  return "namespace".equals(args[0]) ? namespace : controller.getClass().getName();
               }
               if ("createExecutableExtension".equals(method.getName()))
               {
                  return controller;
               }
               return null;
            }
         });
   }

   private IProjectController dispatcher()
   {
      // The default namespace's element comes first, so the broadcast test can show that the call
      // order follows the parameter, not the element order.
      return (IProjectController) Proxy.newProxyInstance(IProjectController.class.getClassLoader(),
         new Class[] { IProjectController.class },
         new ControllerDispatcher(new IConfigurationElement[] { element(VC), element(OTHER) }, IProjectController.class));
   }

   @Test
   public void callGoesToTheControllerOfTheParametersNamespace() throws Exception
   {
      IProjectController projects = dispatcher();

      // The three-argument parameter names OTHER, so OTHER's controller answers; the two-argument
      // one gives no namespace and goes to the default.
      assertEquals(OTHER, projects.findByName(IControllerParameter.NOOP_MONITOR,
         new FindByNameParameter("p", OTHER, null)).toString());
      assertEquals(VC, projects.findByName(IControllerParameter.NOOP_MONITOR,
         new FindByNameParameter("p", null)).toString());
   }

   @Test
   public void broadcastCallJoinsTheResultsOfAllNamespacesInTheirOrder() throws Exception
   {
      // Asking for OTHER then VC yields OTHER/1, OTHER/2, VC/1, VC/2. The joined array keeps the
      // element type IProjectIdentity[] rather than Object[], and the controllers are called in
      // the parameter's order.
      IProjectIdentity[] result = dispatcher().findAll(IControllerParameter.NOOP_MONITOR,
         new FindAllParameter(new String[] { OTHER, VC }, null, false));

      assertEquals(IProjectIdentity[].class, result.getClass());
      assertEquals(4, result.length);
      assertEquals(OTHER + "/1", result[0].toString());
      assertEquals(VC + "/2", result[3].toString());
      assertArrayEquals(new Object[] { OTHER, VC }, calls.toArray());
   }

   @Test
   public void ofTwoNamespacesTheOneOtherThanTheDefaultDecides()
   {
      // No elements are needed because only the choice of namespace is under test; any method of
      // the interface serves.
      ControllerDispatcher dispatcher = new ControllerDispatcher(new IConfigurationElement[0], IProjectController.class);
      Method method = IProjectController.class.getMethods()[0];

      // A namespace other than the default wins in either position; when both entries are the
      // same, that one is returned.
      assertEquals(OTHER, dispatcher.determineEffectivNamespace(method, new String[] { VC, OTHER }));
      assertEquals(OTHER, dispatcher.determineEffectivNamespace(method, new String[] { OTHER, VC }));
      assertEquals(VC, dispatcher.determineEffectivNamespace(method, new String[] { VC, VC }));
      assertEquals(OTHER, dispatcher.determineEffectivNamespace(method, new String[] { OTHER, OTHER }));
   }
}
