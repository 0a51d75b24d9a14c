package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.context.Context;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

/**
 * Controller Core plugin, which is mainly responsible for creating controller implementations out
 * of the extension point {@link #getController(Class)}. Controller API's are preferred to be
 * accessed through this method.
 */
public class ControllerCore extends VCPlugin
{
   /** The ID of the plugin. */
   public static final String ID = "com.adobe.versioncue.controller.core"; //$NON-NLS-1$
   /**
    * The name for 'namespace' attribute.
    */
   private static final String ATTRIBUT_NAMESPACE = "namespace"; //$NON-NLS-1$

   /**
    * Constant for the job handler 'ShortRunning' scheduling; values: {@value} .
    */
   public static final String JOB_HANDLER_SHORT_RUNNING = "shortRunning";
   /**
    * Constant for the job handler 'LongRunning' scheduling; values: {@value} .
    */
   public static final String JOB_HANDLER_LONG_RUNNING = "longRunning";

   /**
    * Default namespace, which can be used as a placeholder.
    */
   public static final String VERSIONCUE_NAMESPACE = "com.adobe.versioncue";

   /**
    * Extension point identifier of controller implementations.
    */
   private static final String EXTENSION_POINT_CONTROLLER = ID + ".controller";

   /**
    * Extension point identifier of controller listeners.
    */
   public static final String EXTENSION_POINT_LISTENER = ID + ".listener";

   /**
    * Tracing option for controller creation.
    */
   static final String TRACING_OPTION_CREATE = "/external/creation";

   /**
    * Tracing option for controller method calls.
    */
   static final String TRACING_OPTION_INVOKE = "/external/invocation";

   /**
    * Cache of created controllers keyed by API interface class. A single implementation or a
    * dispatcher proxy is stored once and reused. Only successful lookups are cached, so an unknown
    * API is looked up again on every call.
    */
   private Map controllerMap = new HashMap();

   /** Singleton instance. */
   private static ControllerCore instance;

   /**
    * Filled once in start(). It is null before the bundle starts, and extensions added later are
    * not reflected.
    */
   private String[] allRegisteredNamespaces;

   /**
    * Returns the singleton controller core.
    * 
    * @return current controller core
    */
   public static ControllerCore getInstance()
   {
      return instance;
   }

   /**
    * Constructor. By this we ensure that only the eclipse framework creates singleton instances of
    * this class. This singleton instance is shared over all client contexts in this VM.
    */
   public ControllerCore()
   {
      super();
      // getInstance returns null until the framework constructs the plugin, and afterwards the
      // instance constructed last.
      instance = this;
   }

   /*
    * see superclass doc
    */
   @Override
   public void start(final BundleContext context) throws Exception
   {
      super.start(context);
      // Read once here so that getAllRegisteredNamespaces never has to query the extension
      // registry.
      this.allRegisteredNamespaces = lookupAllRegisteredNamespaces();
   }

   /**
    * Returns a controller which direct to all available controller implementations for one single
    * API.
    * 
    * @param apiInterface
    *           API which shall be returned
    * @return the proxy controller implementation
    * @throws ControllerNotFoundException
    */
   public synchronized <T extends IController> T getController(
      final Class<T> apiInterface) throws ControllerNotFoundException
   {
      assert apiInterface != null : "apiInterface != null";
      T result;
      // The map is keyed by the Class object, so a stored value implements apiInterface and the
      // cast holds.
      result = (T) this.controllerMap.get(apiInterface);
      if (result == null)
      {
         try
         {
            result = (T) lookupAndCreateController(apiInterface);

            // No matching extension element. This is reported as an unknown controller through an
            // unchecked exception instead of returning null.
            if (result == null)
            {
               final String message = "Unknown controller " + apiInterface.getName();
               final IStatus status = new Status(
                  ControllerCore.ID, IStatus.ERROR, IMessageCodes.SystemError.CODE, message);
               getLog().error(this, status.getMessage());

               throw new ControllerNotFoundException(status);
            }
            this.controllerMap.put(apiInterface, result);
         }
         catch (final CoreException e)
         {
            // A failure while instantiating the extension class becomes the same unchecked
            // exception; the CoreException itself is not kept in the status.
            final String message = "Failed to create controller " + apiInterface.getName();
            final IStatus status = new Status(
               ControllerCore.ID, IStatus.ERROR, IMessageCodes.SystemError.CODE, message);
            getLog().error(this, status.getMessage());
            throw new ControllerNotFoundException(status);
         }
      }
      return result;
   }

   /**
    * Returns the all namespaces which are registered by plug-ins extendings the controller
    * extension point.
    * 
    * @return all registered namespace
    */
   public String[] getAllRegisteredNamespaces()
   {
      return this.allRegisteredNamespaces;
   }

   /**
    * Returns a faulted status entry for the case the of the operation is not supported for the
    * given namespace.
    * 
    * @param namespaces
    *           namespaces for the error is generated
    * @param methodName
    *           operation which entry was not supported
    * @return error status for the case that operation is not supported
    */
   public IStatus createNotSupportedStatus(final String[] namespaces, final String methodName)
   {
      String namespacesStr = "?"; //$NON-NLS-1$;
      // Joins the names with ", ", e.g. {"a", "b"} gives "a, b". A null or empty array gives "?".
      if (namespaces != null && namespaces.length > 0)
      {
         namespacesStr = namespaces[0];
         for (int i = 1; i < namespaces.length; i++)
         {
            namespacesStr += ", " + namespaces[i]; //$NON-NLS-1$;

         }
      }

      // The message is localized for the current context's locale, with the method name and the
      // namespace list as arguments.
      return new Status(
         getClass().getName(),
         IStatus.ERROR,
         IReturnCodes.ERROR_OPERATION_NOT_SUPPORTED,
         null,
         getLocMessage(
            Context.currentContext().getLocale(),
            "com.adobe.versioncue.controller.core.operation_not_supported", //$NON-NLS-1$;
            new Object[]
            {
               methodName, namespacesStr,
            }));
   }

   /**
    * @param tracingOption
    *           (DebugOption) which will be checked if the tracing is enabled
    * @return true if tracing for given option is enabled
    */
   static boolean isTracingEnabled(final String tracingOption)
   {
      // The debug option key is the plugin ID plus the option suffix. A missing option, or any
      // value other than "true" in any case, means disabled.
      return Boolean.valueOf(Platform.getDebugOption(ID + tracingOption)).booleanValue();
   }

   /**
    * Always print something to the logger.
    * 
    * @param message
    *           content
    */
   static void logAllways(final String message)
   {
      // Requires the singleton to exist; it is used both as the log owner and as the source
      // object.
      getInstance().getLog().always(getInstance(), message);

   }

   /**
    * Ask the eclipse platform for designated controller implementation.<br>
    * The safe return is null, the latest way to handle is to throw an CoreException.
    * 
    * @param apiInterface
    *           API which shall be returned
    * @return the ControllerImpl instance, or null if there's no controller implementation for the
    *         API
    * @throws CoreException
    *            in case there was an error creating the controller implementation instance
    */
   private IController lookupAndCreateController(
      final Class apiInterface) throws CoreException
   {

      // obtain registered extension point providers
      final IExtensionRegistry registry = Platform.getExtensionRegistry();
      final IExtensionPoint extensionPoint = registry
         .getExtensionPoint(EXTENSION_POINT_CONTROLLER);

      List<IConfigurationElement> configurationElements = new ArrayList<IConfigurationElement>();
      // get all controllers for given API
      IExtension[] extensions = extensionPoint.getExtensions();
      for (int i = 0; i < extensions.length; i++)
      {
         IConfigurationElement[] elements = extensions[i].getConfigurationElements();

         for (int j = 0; j < elements.length; j++)
         {
            // Both "controller" and "controllerapi" elements count as implementations of an API.
            // Any other element name is only logged.
            if (elements[j].getName().equals("controller")
               || elements[j].getName().equals("controllerapi"))
            {
               // add all which implements the requested api
               if (elements[j].getAttribute("api").equals(apiInterface.getName()))
               {
                  configurationElements.add(elements[j]);

               }
            }
            else
            {
               final ILog log = getLog();
               log.warning(this, "Ignoring configuration element: " + elements[j].getName());
            }
         }
      }

      // One implementation is returned directly with no namespace routing. Several are wrapped in
      // a dispatching proxy. With none, null lets the caller report an unknown controller.
      if (configurationElements.size() == 1)
      {
         // return real implementation
         final IConfigurationElement element = configurationElements.get(0);
         return (IController) element.createExecutableExtension("class");
      }
      else if (configurationElements.size() > 1)
      {
         // create proxy
         return generateProxy(apiInterface, configurationElements
            .toArray(new IConfigurationElement[configurationElements.size()]));
      }
      return null;
   }

   private String[] lookupAllRegisteredNamespaces() throws CoreException
   {

      final IExtensionRegistry registry = Platform.getExtensionRegistry();
      final IExtensionPoint extensionPoint = registry
         .getExtensionPoint(EXTENSION_POINT_CONTROLLER);
      final IExtension[] extensions = extensionPoint.getExtensions();

      final Set<String> namespaces = new HashSet<String>(10);
      for (int i = 0; i < extensions.length; i++)
      {
         final IConfigurationElement[] elements = extensions[i].getConfigurationElements();
         for (int j = 0; j < elements.length; j++)
         {
            // Only "controller" elements contribute namespaces; "controllerapi" elements are
            // skipped here.
            if (elements[j].getName().equals("controller"))
            {
               String elementNamespace = elements[j].getAttribute(ATTRIBUT_NAMESPACE);
               // Namespaces that contain the UUID delimiter are left out and logged as fatal.
               // Duplicates collapse in the set, and the order of the returned array is
               // unspecified.
               if (!UUIDutils.containsUUIDDelimiter(elementNamespace))
               {
                  namespaces.add(elementNamespace);
               }
               else
               {
                  ControllerCore.getInstance().getLog()
                     .fatal(
                        this,
                        "The plug-in namespace '" + elementNamespace + //$NON-NLS-1$
                           "' contains illegal character(s). SOAP client " + //$NON-NLS-1$
                           " connection will not work properly: Not allowed: " //$NON-NLS-1$
                           + UUIDutils.getUUIDDelimiterAsString());
               }
            }

         }
      }
      return namespaces.toArray(new String[namespaces.size()]);
   }

   private IController generateProxy(
      final Class apiInterface,
      final IConfigurationElement[] configElements)
   {
      // The proxy implements only apiInterface, under that interface's class loader. Every call on
      // it goes to ControllerDispatcher.
      IController f = (IController) Proxy.newProxyInstance(apiInterface.getClassLoader(),
         new Class[]
         {
         apiInterface,
         }, new ControllerDispatcher(configElements, apiInterface));
      return f;
   }
}
