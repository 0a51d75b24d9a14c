package com.adobe.versioncue.controller.core.calls;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.core.events.NullEvent;
import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.persistence.UnitOfWork;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * <p>
 * The abstract base class for controller calls. This base implementation has the following
 * cross-cutting features:
 * </p>
 * <ul>
 * <li>Access Control checking</li>
 * <li>Logging of exceptions</li>
 * <li>Run the functional code in a database transaction or persistent session</li>
 * <li>Version Cue namespace invocation checking</li>
 * </ul>
 * 
 * <p>
 * Pre- and post-conditions are checked with help of template methods. Each controller call must
 * implement the template method 'executeItem()' containing the functional code of the controller call
 * and the methods to define the pre- and post-conditions: 'preCondition()' and 'postCondition()'.
 * To implement these method the static helper class 'CallContract' can be used. This class offers
 * a number of static utility methods for checking pre-conditions.
 * <p/>
 * <p>
 * Parameter objects passed into 'executeItem()' must all implement the IControllerParameter
 * interface. During the pre-condition check an exception is thrown if the namespaces of the
 * parameter do not include the Version Cue namespace.
 * </p>
 * 
 */
public abstract class AbstractControllerCall<P extends IControllerParameter> implements IValve<P> {

   /**
    * One extension point supplies both generic <valve> elements and per-function <functionvalve>
    * elements.
    */
   private static final String EXTENSION_POINT_VALVE = "com.adobe.versioncue.controller.core.valve";
   
   private final String componentName;
   private final Message message;
   private final boolean readonly;
   
   /**
    * Built on first execution and reused afterwards. The order is EventValve, then generic valves,
    * then function valves, then this call itself last.
    */
   private volatile IValve[] valves;
   /**
    * Cache keyed by function right. A lookup that found no valves stores an empty array, so the
    * registry is scanned at most once per right.
    */
   private Map<String /*functionRight*/, IValve[]> functionValveMap;
   private IValve[] genericValves;

   /**
    * Constructs a new controller call.
    * 
    * @param thePlugin  The controller plug-in of this controller call.
    * @param isReadOnly Specifies whether the controller call is read-only. A read-only controller call must not change the state of any objects.
    * 
    */
   public AbstractControllerCall(final VCPlugin thePlugin, final boolean isReadOnly) {
      // The bundle symbolic name becomes the plug-in id of every status built by this call.
      this.componentName = thePlugin.getBundle().getSymbolicName();
      this.message = thePlugin.getLocMessageHandler();
      this.functionValveMap = new HashMap<String, IValve[]>();
      this.readonly = isReadOnly;

   }
   
   //////////////////////////////////////////////////////////////////////////////////
   //
   //  MAIN EXECUTION HANDLER. ..
   //
   /////////////////////////////////////////////////////////////////////////////
   
   public Object execute(final IProgressMonitor monitor, final P parameter) throws VersionCueException {
      
      // Assert that the given monitor is not null.
      //
      CallContract.checkNotNull(monitor, "progress monitor");
      
         // A one-element array lets the anonymous runnable hand back its result; createRunnable
         // asserts length 1. The monitor null check above runs outside this try, so a null monitor
         // escapes as a plain IllegalArgumentException.
         final Object[] result= new Object[1];
         result[0]= null;
         try {
            // FIRST cheap last synchronization point is here ..
            final SystemLock lock = this.lockRequest(parameter); 
            // The lock is released in finally, so it is freed even when the run throws.
            try {
               this.run(this.createRunnable(result, parameter), monitor);
            } finally {
               // The default lockRequest returns null, meaning no lock was taken.
               if (lock != null) lock.unlock();
            }
         } catch (final InvocationTargetException e) { 
            // The runnable can only throw InvocationTargetException, so it wraps checked failures.
            // This block unwraps them by cause type.
            final Throwable cause= e.getCause();
            if (cause instanceof LowDiskSpaceException) { 
               final Message loc= ControllerCore.getInstance().getLocMessageHandler();
               // Low disk space becomes an error status with code 95, and its localized message
               // carries the cause's text.
               final IStatus status= new Status(this.getComponentName(), IStatus.ERROR, IMessageCodes.LowDiskSpace.CODE, 
                     loc.getMessage("com.adobe.versioncue.controller.core.lowdiskspace", new Object[] {cause.getMessage()}), null);
               throw new VersionCueException(status);
            } else if (cause instanceof ValidationURLException) {
               final Message loc= ControllerCore.getInstance().getLocMessageHandler();
               // An invalid URL becomes code 1401, and its message names the violating URL.
               final IStatus status= new Status(this.getComponentName(), IStatus.ERROR, IMessageCodes.InvalidURL.CODE,
                     loc.getMessage("com.adobe.versioncue.controller.core.invalid_url", new Object[] {((ValidationURLException)cause).getViolatingURL()}), null);
               throw new VersionCueException(status);
            } else if (cause instanceof VersionCueException) {
               // Other VersionCueExceptions are rethrown unchanged and are not logged.
               throw (VersionCueException) cause;
            }
            // Any other cause is logged as an error and rethrown unchecked with code 99.
            this.logError(this.getFunctionNameLoc() + " failed.", e);
            throw new VersionCueRuntimeException(new Status(this.getComponentName(), IStatus.ERROR, 
                  IMessageCodes.SystemError.CODE, cause.toString(), cause));         
         } catch (final IllegalArgumentException e) { 
            // preCondition and CallContract report failures as IllegalArgumentException. These are
            // logged only at debug level, then rethrown unchecked with code 99.
            final ILog log= ControllerCore.getInstance().getLog();
            log.debug(this, this.getFunctionNameLoc() + " failed.", e);
            throw new VersionCueRuntimeException(new Status(this.getComponentName(), IStatus.ERROR, 
                  IMessageCodes.SystemError.CODE, e.toString(), e));
        } catch (final VersionCueException e) {
           // Checked exceptions raised directly, outside the runnable, pass through unchanged
           // ahead of the generic catch below.
           throw e;
        } catch (final Exception e) {
           // Everything else is logged as an error and wrapped with code 99.
           this.logError(this.getFunctionNameLoc() + " failed.", e);
           throw new VersionCueRuntimeException(new Status(this.getComponentName(), IStatus.ERROR, 
                 IMessageCodes.SystemError.CODE, e.toString(), e));
        }
      // Whatever the valve chain returned, which may be null.
      return result[0];
      
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   //  TEMPLATE METHODS TO OVERWRITE WITH FUNCTIONALITY ..
   //
   /////////////////////////////////////////////////////////////////////////////
   
   public Object executeItem(final ValveContext ctx, final IProgressMonitor monitor, final P parameter) 
   throws VersionCueException {
      // This call is the last valve in the chain, so the context-aware entry point ignores the
      // ValveContext and delegates to the subclass.
      return this.executeItem(monitor, parameter);
   }
   
   protected abstract Object executeItem(IProgressMonitor monitor, P parameter) throws VersionCueException;
   
   /**
    * Returns the function right of this controller call.
    *
    * @return The function right.
    */
   protected abstract String getFunctionRight();

   /**
    * Localization key for the function's display name, used in failure log messages.
    */
   protected abstract String getFunctionNameLocId();
   
   /**
    * Checks the pre-condition of a controller call. If the pre-condition fails this method throws an
    * <code>{@link IllegalArgumentException}</code>.
    * 
    * @param parameter The parameter object passed into <code>executeItem()</code>.
    * 
    * @precondition parameter != null
    * @postcondition none.
    */
   protected abstract void preCondition(P parameter) throws IllegalArgumentException;
   
   /**
    * Checks the post-condition of a controller call. If the post-condition fails this method throws an
    * <code>{@link IllegalArgumentException}</code>.
    * 
    * @param result The return value of <code>executeItem()</code>.
    * 
    * @precondition none
    * @postcondition none.
    */
   protected abstract void postCondition(Object result) throws IllegalArgumentException;
   
   /**
    * Called when the invocation of <code>executeItem()</code> failed due to a
    * retryable exception. Override this method to implement retry
    * functionality. The default implementation only logs the retry.
    * 
    * @precondition none
    * @param parameter The parameter of this controller call.
    * @param retryCount The current number of retries.
    * @postcondition none.
    * 
    * @throws VersionCueException If the retry fails.
    */
   
   protected void onRetry(P parameter, final int retryCount) throws VersionCueException {
      // Called from the persistence runnable's onRetry. The default only logs the retry count.
      ILog log= ControllerCore.getInstance().getLog();
      log.debug(this, "Executing default retry handler. ["+retryCount+']');
   }  
   
   //////////////////////////////////////////////////////////////////////////////////
   //
   //  CONTROLLER CALL HELPERS FOR SUBCLASSES
   //
   /////////////////////////////////////////////////////////////////////////////
   
   protected String getFunctionNameLoc() {
      return this.localize(this.getFunctionNameLocId());
   }
   
   /**
    * @return Returns the implementing component name. 
    * @postcondition result != null
    */
   protected String getComponentName() {
      return this.componentName;
   }
   
   /**
    * Check if the current user has the function right for the given project.
    * 
    * @param project The project.
    * 
    * @throws AccessControlException If any access control failure occurs.
    * 
    * @precondition project != null
    */
   protected void checkProjectFunctionRight(final IProject project) throws AccessControlException {
      assert project != null : "project != null";
      // Checks against the project with the final flag true; the system-level variant below passes
      // a null project and false.
      getAccessControl().checkPermission(Context.currentContext(), this.getContextUser(), 
            project, this.getComponentName(), this.getFunctionRight(), true);
   }
   
   /**
    * Same permission check as above but without a project: null project, flag false.
    */
   protected void checkSystemFunctionRight() throws AccessControlException {
      getAccessControl().checkPermission(Context.currentContext(), this.getContextUser(), 
            null, this.getComponentName(), this.getFunctionRight(), false);
   }
   
   protected void checkAssetAccess(final IAsset asset, final Permission... permissions) throws AccessControlException {
      // Varargs permissions are combined into one PermissionSet; an empty argument list still
      // performs the check.
      this.getAccessControl().checkUserAccess(asset, this.getContextUser(), 
            new PermissionSet(permissions));
   }
   
   /**
    * Localizes the given localization string identifier in the given context
    * locale.
    * 
    * @param propertyKey The unique property key.
    * 
    * @precondition propertyKey != null
    * @precondition propertyKey.length() > 0
    */
   protected String localize(final String propertyKey) {
      // Passes a null argument, which the next overload turns into the array {null}, not a null
      // array.
      return this.localize(propertyKey, null);
   }
   
   /**
    * Localizes the given localization string identifier in the given context
    * locale using the given argument list.
    * 
    * @param propertyKey The unique property key.
    * @param argument A argument to use for the message parameters.
    * 
    * @precondition propertyKey != null
    * @precondition propertyKey.length() > 0
    */
   protected String localize(final String propertyKey, final Object argument) {
      // Wraps the single argument in an array; a null argument yields {null}.
      return this.localize(propertyKey, new Object[] {argument});
   }
   
   /**
    * Localizes the given localization string identifier in the given context
    * locale using the given argument list.
    * 
    * @param propertyKey The unique property key.
    * @param arguments An argument list to use for the message parameters.
    * 
    * @precondition propertyKey != null
    * @precondition propertyKey.length() > 0
    */
   protected String localize(final String propertyKey, final Object[] arguments) {
      assert propertyKey != null : "propertyKey != null";
      assert propertyKey.length() > 0 : "propertyKey.length() > 0";
      // The locale comes from the current Context, not the server default.
      final Locale locale= Context.currentContext().getLocale();
      final String result= this.message.getMessage(locale, propertyKey, arguments);
      return result;
   }
   
   /**
    * Protected access to current unit of work.
    * 
    * @return Returns the current unit of work. Could be null.
    */
   protected IUnitOfWork getUnitOfWork() {
      // Null when no unit of work is active.
      return UnitOfWork.currentUnitOfWork();
   }
   
   protected IUser getContextUser() {
      return Context.currentContext().getUser();
   }
   
   //////////////////////////////////////////////////////////////////////////////////
   //
   //  INTERNAL CONTROLLER CALL INFRASTRUCTURE ..
   //
   /////////////////////////////////////////////////////////////////////////////  
   
   private IAccessControl getAccessControl() throws AccessControlException {
      final ControllerCore controllerCore= ControllerCore.getInstance();
      // Looked up again on every check, not cached.
      return controllerCore.getController(IAccessControl.class);
   }
   
   private boolean isReadOnly() {
      return this.readonly;
   }
   
   private void logError(final String message, final Throwable t) {
      assert message != null : "message != null";
      final ILog log= ControllerCore.getInstance().getLog();
      log.error(this, message, t);
   }
   
   private void run(final IPersistenceRunnable runnable, final IProgressMonitor monitor) 
   throws InvocationTargetException, OperationCanceledException {
      assert runnable != null : "runnable != null";
      // A writing call opens its own transaction only when no unit of work exists yet. Read-only
      // calls and calls inside an existing unit of work go through plain run.
      if (!this.isReadOnly() && !this.isTransactionRunning()) {
         PersistenceComponent.runWithTransaction(runnable, monitor);
      } else {
         PersistenceComponent.run(runnable, monitor);
      }
   }
   
   private boolean isTransactionRunning() {
      return UnitOfWork.hasUnitOfWork();
   }
   
   /**
    * Hook for subclasses to return a lock held for the whole run. Null means no locking; execute
    * releases a non-null lock.
    */
   protected SystemLock lockRequest(final Object requestObject) throws LockException, ModelException {
      return null;
   }

   protected IPersistenceRunnable createRunnable(final Object[] resultArray, final P paramter) {
       assert resultArray != null : "resultArray != null";
       assert resultArray.length == 1 : "resultArray.length == 1";
       return new PersistenceRunnableAdapter() {
          
          public void run(final Context context, final IProgressMonitor monitor) throws InvocationTargetException {
             // Order matters: the precondition and namespace checks fail before any valve or event
             // runs, and the postcondition sees the value already stored in resultArray[0].
             try {
                // respect the contract. Controller calls fail fast. So this check must be the first thing
                // to do ..
                AbstractControllerCall.this.preCondition(paramter);            
                AbstractControllerCall.this.assureVCNamespace(paramter);
                   
                final ValveContext valve= AbstractControllerCall.this.createValveContext(monitor);                            
                resultArray[0]= valve.invokeNext(paramter);
                   
                // Check post-condition.
                //
                AbstractControllerCall.this.postCondition(resultArray[0]);
             } catch (final LowDiskSpaceException e) {
                // Checked exceptions are wrapped because run may only throw
                // InvocationTargetException; execute unwraps them by type.
                throw new InvocationTargetException(e);
             } catch (ValidationURLException e) {
                throw new InvocationTargetException(e);
             } catch (VersionCueException e) {
                throw new InvocationTargetException(e);
             }
          }
          
          public void onRetry(final Context context, final int retryCount) throws InvocationTargetException {
             try {
                // Forwards the persistence layer's retry notification to the overridable onRetry
                // hook.
                AbstractControllerCall.this.onRetry(paramter, retryCount);
             } catch (VersionCueException e) {
                throw new InvocationTargetException(e);
             }
          }
          
       };
   }

   /**
    * A null parameter skips the check. Otherwise the exact string "com.adobe.versioncue" must be
    * among the namespaces.
    */
   protected void assureVCNamespace(final IControllerParameter param) throws VersionCueException {
      if (param != null) {
         // Check if VC namespace is included.
         String[] ns = param.getNamespaces();
         for (int i= 0; i < ns.length; i++) {
            if (ns[i].equals("com.adobe.versioncue")) return;
         }
         // Code 1450. The message names the function right and the parameter's first namespace.
         IStatus status= this.createErrorStatus(IMessageCodes.OperationNotSupported.CODE, "com.adobe.versioncue.controller.core.operation_not_supported",
               new Object[] {this.getFunctionRight(), ns.length > 0 ? ns[0] : ""});
         throw new VersionCueException(status);
      }
   }
   
   /**
    * Overwrite this method to create events specific to this controller call.
    * Events are fired around the 'executeItem' call.
    * 
    * @param parameter The parameter of this controller call.
    * 
    * @return The event.
    */
   protected Event createEvent(P parameter) {
      // The default event is a NullEvent, so EventValve can fire events without null checks.
      return new NullEvent();
   }
   
   /**
    * Creates a controller call status.
    * 
    * @param severity The severity (one of OK, WARNING, ERROR, INFO).
    * @param code The error code.
    * @param messageLocId The localization key.
    * @param args The localization arguments.
    * @param payload The optional payload.
    * @return The status. Never null.
    * 
    * @precondition messageLocId != null
    * @postcondition result != null
    */
   protected IStatus createStatus(final int severity, final int code, final String messageLocId,
         final Object[] args, final Object payload) {
      assert messageLocId != null : "messageLocId != null";
      // Uses the constructor without an exception, then attaches the payload, which may be null.
      final Status result= new Status(this.getComponentName(), severity, code, 
            this.localize(messageLocId, args));
      result.setPayload(payload);
      return result;
   }
   
   protected IStatus createErrorStatus(final int code, final String messageLocId,
         final Object[] args, final Exception exception) {
      assert messageLocId != null : "messageLocId != null";
      // Severity is fixed at 4, the value this class uses for errors. The exception may be null.
      final Status result= new Status(this.getComponentName(), IStatus.ERROR, code, 
            this.localize(messageLocId, args), exception);
      return result;
   }
   
   protected IStatus createErrorStatus(final int code, final String messageLocId, final Object[] args) {
      return this.createErrorStatus(code, messageLocId, args, null);
   }
   
   protected void checkOperationCanceled(final IProgressMonitor monitor) throws OperationCanceledException {
      // Throws only when the monitor reports cancellation; subclasses must poll this themselves
      // between steps.
      if (monitor.isCanceled()) {
         final Context context= Context.currentContext();
         throw new OperationCanceledException(this.getComponentName(), context.getLocale());
      }
   }

   /**
    * Creates a new valve context that iterates over all configured valves.
    */
   private ValveContext createValveContext(final IProgressMonitor monitor) {
      // A new context for each execution, sharing the cached valve array.
      return new ValveContext(this.getFunctionRight(), monitor, this.getValves());      
   }

   private IValve[] getValves() {
      if (this.valves == null) {
         final IValve[] genericValves= this.loadValves();
         final IValve[] functionValves= this.getFunctionValves(getFunctionRight());
         // Two extra slots: EventValve at the front and this call at the end. For example, 2
         // generic and 1 function valve give length 5: [event, g0, g1, f0, this].
         final IValve[] chain= new IValve[genericValves.length + functionValves.length + 1 +1];
         chain[0]= new EventValve(this);
         System.arraycopy(genericValves, 0, chain, 1, genericValves.length);
         // Function valves start right after the generic ones, at index genericValves.length + 1.
         System.arraycopy(functionValves, 0, chain, genericValves.length + 1, functionValves.length);
         chain[chain.length - 1]= this;
         this.valves= chain;
      }
      return this.valves;
   }
   
   /**
    * Load generic valves for controller call.
    */
   private IValve[] loadValves() {
      if (this.genericValves == null) {
         this.genericValves= this.lookupAndCreateValves();
      }
      return this.genericValves;
   }

   private IValve[] getFunctionValves(final String function) {
      assert function != null : "type != null";
      IValve[] result= this.functionValveMap.get(function);
      if (result == null) {
         result= this.lookupAndCreateFunctionValves(function);
         this.functionValveMap.put(function, result);
      }
      return result;
   }
   
   /**
    * Lookup generic valves with the given function right.
    * 
    * @return The valves. Never null.
    */
   private IValve[] lookupAndCreateFunctionValves(final String function) {
      final IExtensionRegistry registry= Platform.getExtensionRegistry();
      final IExtensionPoint extensionPoint= registry.getExtensionPoint(AbstractControllerCall.EXTENSION_POINT_VALVE);
      final IExtension[] extensions= extensionPoint.getExtensions();
      final List<IValve> valves= new ArrayList<IValve>(extensions.length);
      for (int i= 0; i < extensions.length; i++) {
         final IConfigurationElement[] elements= extensions[i].getConfigurationElements();
         for (int j= 0; j < elements.length; j++) {
            // Only <functionvalve> elements whose "function" attribute equals this call's function
            // right.
            if (elements[j].getName().equals("functionvalve") && elements[j].getAttribute("function").equals(function)) {
               try {
                  // Instantiates the class named in the "class" attribute. A load failure is
                  // logged and only that valve is skipped.
                  final Object valve= elements[j].createExecutableExtension("class");
                  valves.add((IValve)valve);
               } catch (CoreException e) {
                  final String msg= "Failed to load controller call valve: "+elements[j].getAttribute("class");
                  ControllerCore.getInstance().getLog().error(this, msg);
               }
            }
         }
      }
      // Never null, and empty when nothing matched.
      return valves.toArray(new IValve[valves.size()]);
   }

   /**
    * Lookup generic valves.
    * 
    * @return The valves, never null.
    */
   private IValve[] lookupAndCreateValves() {
      final IExtensionRegistry registry= Platform.getExtensionRegistry();
      final IExtensionPoint extensionPoint= registry.getExtensionPoint(AbstractControllerCall.EXTENSION_POINT_VALVE);
      final IExtension[] extensions= extensionPoint.getExtensions();
      final List<IValve> valves= new ArrayList<IValve>(extensions.length);
      for (int i= 0; i < extensions.length; i++) {
         final IConfigurationElement[] elements= extensions[i].getConfigurationElements();
         for (int j= 0; j < elements.length; j++) {
            // Generic <valve> elements apply to every controller call.
            if (elements[j].getName().equals("valve")) {
               try {
                  final Object valve= elements[j].createExecutableExtension("class");
                  valves.add((IValve)valve);
               } catch (CoreException e) {
                  final String msg= "Failed to load controller call valve: "+elements[j].getAttribute("class");
                  ControllerCore.getInstance().getLog().error(this, msg);
               }
            }
         }
      }
      return valves.toArray(new IValve[valves.size()]);
   }
   
}
