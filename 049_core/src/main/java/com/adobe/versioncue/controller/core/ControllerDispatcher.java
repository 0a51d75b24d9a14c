package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.IStatus;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Represents a proxy concrete controller implementation where the call will be dispatched to the
 * concrete controller implementations.
 */
public class ControllerDispatcher implements InvocationHandler
{

   /**
    * The name for 'class' attribute.
    */
   private static final String ATTRIBUT_CLASS = "class"; //$NON-NLS-1$
   /**
    * The name for 'namespace' attribute.
    */
   private static final String ATTRIBUT_NAMESPACE = "namespace"; //$NON-NLS-1$

   /**
    * All configuration elements for one API. Each must carry a namespace attribute, which selects
    * its implementation.
    */
   private IConfigurationElement[] configElements;

   /**
    * Namespace to controller instance. It is synchronized because one proxy serves every caller of
    * the API.
    */
   private Map ctlInstances;

   private Class apiInterface;

   /**
    * C'tor. No null pointer allowed!<br>
    * 
    * @param ctlConfigElements
    *           all configuration elements, the config element for this controller implementation
    *           must be included
    * @param apiInterface
    *           current implemented API interface
    */
   public ControllerDispatcher(
      final IConfigurationElement[] ctlConfigElements,
      final Class apiInterface)
   {
      // synchronized map to allow using from multiple threads
      this.ctlInstances = Collections.synchronizedMap(new HashMap(ctlConfigElements.length));
      this.configElements = ctlConfigElements;
      this.apiInterface = apiInterface;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method,
    *      java.lang.Object[])
    */
   public Object invoke(
      final Object proxy,
      final Method method,
      final Object[] args) throws Throwable
   {

      assert method != null : "method != null";
      assert args != null : "args != null";
      assert args.length != 0 : "args.length != 0";
      // methods annotated with BroadcastCall are called on every namespace of the parameter
      try
      {
         // Only two-argument methods are routed by namespace, and the second argument decides the
         // route. The order is: broadcast annotation first, then a single IControllerParameter,
         // then an array. Everything else falls through to the default controller.
         if (args.length == 2)
         {
            if (hasBroadcastCallAnnotation(method))
            {
               // broadcasting call to each namespace of the parameter
               return executeBroadcastCalls(method, args);
            }
            else if (args[1] instanceof IControllerParameter)
            {
               return executeNonListCalls(method, args);
            }
            else if (args[1] instanceof IListParameter[])
            {
               // Only an IListParameter[] argument goes here, as executeListCalls expects.
               return executeListCalls(method, args);
            }
         }
         // forward call to "default" controller
         final IController controller = loadCachedController(method,
            ControllerCore.VERSIONCUE_NAMESPACE);
         ControllerCore.getInstance().getLog().info(
            this,
            "No standard controller signature in " + method.getName()); //$NON-NLS-1$;
         return method.invoke(controller, args);
      }
      catch (InvocationTargetException e)
      {
         // Unwrap any exception which might be thrown and declared by the called method and let it
         // raise
         throw e.getTargetException();
      }
   }

   /**
    * Load controller specified by namespace and store it in cache.
    * 
    * @param method
    *           current executed method
    * @param namespace
    *           current namespace
    * @return loaded controller instance
    * @throws CoreException
    *            in case of problems loading controller configuration component
    * @throws ControllerNotFoundException
    *            in case there is no implementation matching the given namespace
    */
   protected IController loadCachedController(
      final Method method,
      final String namespace) throws CoreException
   {
      // On a cache hit the extension class is not instantiated again. A failed load throws, and
      // nothing is cached for that namespace.
      synchronized (this.ctlInstances)
      {
         IController controller = (IController) this.ctlInstances
            .get(namespace);
         if (controller == null)
         {
            controller = loadControllerForNamespace(namespace, this.ctlInstances, method);
            this.ctlInstances.put(namespace, controller);
         }
         return controller;
      }
   }

   private boolean hasBroadcastCallAnnotation(final Method method)
   {
      return method.getAnnotation(BroadcastCall.class) != null;
   }

   /**
    * Load controller specified by namespace.
    * 
    * @param namespace
    *           current namespace
    * @param ctlInstancesCache
    *           Map of already loaded controllers
    * @param method
    *           current executed method
    * @return instance of controller for namespace
    * @throws CoreException
    *            in case of problems loading controller configuration component
    */
   private IController loadControllerForNamespace(
      final String namespace,
      final Map ctlInstancesCache,
      final Method method) throws CoreException
   {
      assert namespace != null : "namespace != null";
      IController controller = null;
      // Every element whose namespace matches is instantiated; if several match, the last one is
      // returned.
      for (int i = 0; i < this.configElements.length; i++)
      {
         IConfigurationElement element = this.configElements[i];
         String elementNamespace = element.getAttribute(ATTRIBUT_NAMESPACE);
         // The namespace attribute is required. With assertions disabled, an element without it
         // simply never matches.
         assert elementNamespace != null : "namespace not set for in plugin.xml"
            + element.getAttribute(ATTRIBUT_CLASS);
         if (namespace.equals(elementNamespace))
         {
            try
            {
               controller = (IController) element.createExecutableExtension(ATTRIBUT_CLASS);
               logControllerInstantiation(controller, elementNamespace);
            }
            catch (CoreException e)
            {
               final String errMsg = "Can't load controller (class: " //$NON-NLS-1$
                  + element.getAttribute(ATTRIBUT_CLASS) + ", method: " + method.getName() //$NON-NLS-1$
                  + ", namespace: " + namespace + ")"; //$NON-NLS-1$;
               ControllerCore.getInstance().getLog().error(this, errMsg);
               // Logged with class, method and namespace, then rethrown unchanged.
               throw e;
            }
         }
      }

      // No element for this namespace. This throws the unchecked ControllerNotFoundException with
      // a not-supported status for this namespace and method.
      if (controller == null)
      {
         String logMsg = "Controller not found (class: "; //$NON-NLS-1$;
         logMsg += this.apiInterface.getName()
            + ", namespace: " + namespace; //$NON-NLS-1$;
         logMsg += ", method: " + method.getName() + ")"; //$NON-NLS-1$ //$NON-NLS-2$;
         ControllerCore.getInstance().getLog().error(this, logMsg);
         final IStatus status = ControllerCore.getInstance().createNotSupportedStatus(
            new String[]
            {
               namespace,
            }, method.getName());
         throw new ControllerNotFoundException(status);
      }
      return controller;
   }

   private Object executeBroadcastCalls(
      final Method method,
      final Object[] args) throws Exception
   {
      Object ret = null;
      final IControllerParameter parameter = (IControllerParameter) args[1];
      final String[] callNamespaces = parameter.getNamespaces();
      Object callRet;
      final List results = new ArrayList();
      // Broadcast results are merged, so only array or void return types are allowed. Any other
      // type is rejected before any controller is called.
      boolean retIsVoid = method.getReturnType().equals(void.class);
      if (!(method.getReturnType().isArray()) && !retIsVoid)
      {
         final IStatus status = ControllerCore.getInstance().createNotSupportedStatus(
            callNamespaces, method.getName());
         ControllerCore.getInstance().getLog().error(this, status.getMessage());
         throw new IllegalStateException(status.getMessage());
      }
      // Controllers are called in the order of the parameter's namespaces. An exception from one
      // stops the loop, and no merged result is returned.
      for (int i = 0; i < callNamespaces.length; i++)
      {
         assert callNamespaces[i] != null : "callNamespaces[i] != null";
         IController controller = loadCachedController(method, callNamespaces[i]);
         logMethodInvocation(controller, method, callNamespaces[i]);
         // Every controller receives the same arguments, including the parameter with all of its
         // namespaces.
         callRet = method.invoke(controller, args);
         if (!retIsVoid)
         {
            final List result = Arrays.asList((Object[]) callRet);
            // Results are concatenated in namespace order, e.g. [a, b] from the first namespace
            // and [c] from the second give [a, b, c].
            results.addAll(result);
         }
      }
      if (!retIsVoid)
      {
         final Class returnType = method.getReturnType();
         // The array is created with the declared component type, so a method declared to return
         // String[] gets a String[], not an Object[].
         final Object newInstance = Array
            .newInstance(returnType.getComponentType(), results.size());
         ret = results.toArray((Object[]) newInstance);
      }
      return ret;

   }

   /**
    * @param namespace
    *           namespace for instantiated controller
    * @param controller
    *           instantiated controller
    */
   static void logControllerInstantiation(
      final IController controller,
      final String namespace)
   {
      // Nothing is logged for the default namespace, even with tracing enabled.
      if ((ControllerCore.isTracingEnabled(ControllerCore.TRACING_OPTION_CREATE))
         && !ControllerCore.VERSIONCUE_NAMESPACE.equals(namespace))
      {

         String msg = "Created: class '"; //$NON-NLS-1$;
         msg += controller.getClass().getName() + "' namespace: '" + namespace + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$;

         ControllerCore.logAllways(msg);
      }
   }

   private void logMethodInvocation(
      final IController controller,
      final Method method,
      final String namespace)
   {
      if ((ControllerCore.isTracingEnabled(ControllerCore.TRACING_OPTION_INVOKE))
         && !ControllerCore.VERSIONCUE_NAMESPACE.equals(namespace))
      {
         String msg = "Invoke: class '"; //$NON-NLS-1$;
         msg += controller.getClass().getName() + "' method: '" + method.getName() //$NON-NLS-1$
            + "' namespace: '" + namespace + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$;
         ControllerCore.logAllways(msg);
      }
   }

   private Object executeNonListCalls(
      final Method method,
      final Object[] args) throws IllegalArgumentException, IllegalAccessException,
      InvocationTargetException, CoreException
   {
      final IControllerParameter parameter = (IControllerParameter) args[1];
      final String[] nsFromParam = parameter.getNamespaces();
      assert nsFromParam != null : "namespaces != null";
      assert nsFromParam.length > 0 : "namespaces.length > 0";
      // A parameter names either one target namespace or a pair, which determineEffectivNamespace
      // resolves.
      assert nsFromParam.length <= 2 : "namespaces.length <= 2";
      String effectiveNamespace = null;
      if (nsFromParam.length == 1)
      {
         effectiveNamespace = nsFromParam[0];
      }
      else if (nsFromParam.length == 2)
      {
         effectiveNamespace = determineEffectivNamespace(method, nsFromParam);
      }
      IController controller = loadCachedController(method, effectiveNamespace);
      logMethodInvocation(controller, method, effectiveNamespace);
      return method.invoke(controller, args);
   }

   /**
    * Identify right namespace for the call:<br>
    * - the single given namespace or<br>
    * - the non-com.adobe.versioncue namespace of two given namespaces or<br>
    * - the namespace of two identically given namespaces<br>
    * - throw IllegalStateException for any other parameter constellation.<br>
    * This allows to pass both namespace (com.adobe.versioncue AND other namespace) but determines
    * the real namespace to forward the call.
    * 
    * @param method
    *           current executed method
    * @param namespaces
    *           one or two namespaces
    * @return the effective namespace
    */
   protected String determineEffectivNamespace(
      final Method method,
      final String[] namespaces)
   {
      assert namespaces != null : "namespaces != null";
      assert namespaces[0] != null : "namespaces[0] != null";
      // Examples, with V standing for VERSIONCUE_NAMESPACE: [V, V] gives V, [V, x] gives x, [x, V]
      // gives x, and [x, x] gives x. [x, y] throws IllegalStateException with a not-supported
      // message, and so do arrays longer than two.
      if (namespaces.length == 1)
      {
         return namespaces[0];
      }
      else if (namespaces.length == 2)
      {
         assert namespaces[1] != null : "namespaces[1] != null";
         if (namespaces[0].equals(ControllerCore.VERSIONCUE_NAMESPACE) &&
            namespaces[1].equals(ControllerCore.VERSIONCUE_NAMESPACE))
         {
            return ControllerCore.VERSIONCUE_NAMESPACE;
         }
         else if (namespaces[0].equals(ControllerCore.VERSIONCUE_NAMESPACE) &&
            !namespaces[1].equals(ControllerCore.VERSIONCUE_NAMESPACE))
         {
            return namespaces[1];
         }
         else if (!namespaces[0].equals(ControllerCore.VERSIONCUE_NAMESPACE) &&
            namespaces[1].equals(ControllerCore.VERSIONCUE_NAMESPACE))
         {
            return namespaces[0];

         }
         else if (namespaces[0].equals(namespaces[1]))
         {
            return namespaces[0];
         }
      }
      final IStatus status = ControllerCore.getInstance().createNotSupportedStatus(namespaces,
         method.getName());
      ControllerCore.getInstance().getLog().error(this, status.getMessage());
      throw new IllegalStateException(status.getMessage());
   }

   private Object executeListCalls(
      final Method method,
      final Object[] args) throws Exception
   {
      // check preconditions
      assert args[1] != null : "args[1] != null";
      assert args[1] instanceof IListParameter[] : "args[1] instanceof IListCallParameter[]";
      assert ((IListParameter[]) args[1]).length > 0 : "IListCallParameter length > 0";
      assert validateParameter((IListParameter[]) args[1]) : "params not valid";
      // get first parameter including namespaces
      final IListParameter[] listCallParams = (IListParameter[]) args[1];
      // Only the first entry's namespaces choose the target. The asserted validateParameter
      // requires every entry to carry the same namespaces in the same order.
      final IControllerParameter parameterNamespace = listCallParams[0];
      final String[] namespaces = parameterNamespace.getNamespaces();
      // calculate effective namespace
      final String effectiveNamespace = determineEffectivNamespace(method, namespaces);
      final IController controller = loadCachedController(method, effectiveNamespace);
      logMethodInvocation(controller, method, effectiveNamespace);
      // The whole array goes to one controller in a single call; the entries are not split by
      // namespace.
      return method.invoke(controller, args);
   }

   private boolean validateParameter(
      final IListParameter[] listCallParameters)
   {
      String[] ns = null;
      boolean paramsOK = true;
      // The first entry's namespaces are the reference, and the loop stops at the first entry that
      // fails.
      for (int i = 0; i < listCallParameters.length && paramsOK; i++)
      {
         final IListParameter listParam = listCallParameters[i];
         if (listParam.getNamespaces() == null)
         {
            paramsOK = false;
         }
         if (ns == null)
         {
            ns = listParam.getNamespaces();
         }
         else
         {
            paramsOK = checkNSArrays(ns, listParam.getNamespaces());
         }
      }
      return paramsOK;
   }

   private boolean checkNSArrays(
      final String[] ns1,
      final String[] ns2)
   {
      boolean isOK = true;
      // Lengths must match and elements must be equal position by position, so ["a", "b"] and
      // ["b", "a"] are not equal.
      isOK = ns1.length == ns2.length;
      for (int i = 0; i < ns2.length && isOK; i++)
      {
         isOK = ns1[i].equals(ns2[i]);
      }
      return isOK;
   }
}
