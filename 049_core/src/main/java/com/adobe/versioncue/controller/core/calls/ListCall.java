/*
 * Runs a batch of controller calls, each paired with its own parameter, as one persistence unit,
 * inside a transaction or without one, and returns their non-null results as a typed array.
 * addCall fills two parallel lists. execute hands a runnable to PersistenceComponent that drives
 * each call in order and collects results into a list shared with its retry hook. On cancellation,
 * optimistic lock failure or a call error, the results collected so far go to an optional cleanup
 * hook before the failure is rethrown wrapped in InvocationTargetException. execute then unwraps
 * that exception again for the caller.
 */
package com.adobe.versioncue.controller.core.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IListParameter;
import com.adobe.versioncue.controller.core.messages.IMessageCodes;
import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.ICompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.OptimisticLockException;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ListCall
{
   /**
    * Parallel to parameterList: the call at index i always runs with the parameter at index i,
    * because addCall is the only place that appends to either list.
    */
   private final List                   callList;
   private final List                   parameterList;

   // Whether the calls are run within a transaction (default) or without one.
   private boolean requireTransaction;
   /**
    * Optional hook; when null, results collected before a failure are dropped without any cleanup.
    */
   private CleanUpOnError cleanupOnError = null;

   /**
    * Calls made through this constructor run inside a transaction.
    */
   public ListCall()
   {
      this(true);
   }

   public ListCall(final boolean requireTransaction)
   {
      this.callList = new ArrayList();
      this.parameterList = new ArrayList();
      this.requireTransaction = requireTransaction;
   }

   /**
    * Adds a call to the list of calls.
    * 
    * @param call provides the information about what to execute.
    * @param parameter the parameter which contains some extra information
    * to be passed to <code>call</code>.
    */
   public void addCall(final AbstractControllerCall call, final IListParameter parameter)
   {
      assert call != null : "call != null";
      // The parameter is passed to the call's execute and onRetry, and its payload is read when
      // error statuses are built, so it must exist for every call.
      assert parameter != null : "parameter != null";

      this.callList.add(call);
      this.parameterList.add(parameter);
   }

   public void setTransactionRequired(final boolean requireTransaction)
   {
      this.requireTransaction = requireTransaction;
   }

   public void setCleanupOnError(final CleanUpOnError cleanupOnError)
   {
      this.cleanupOnError = cleanupOnError;
   }
   
   /**
    * resultType must be an array class such as String[].class, because its component type sets the
    * element type of the returned array.
    */
   public Object execute(final IProgressMonitor monitor, final Class resultType) throws VersionCueException
   {
      assert monitor != null : "monitor != null";
      assert resultType != null : "resultType != null";

      try
      {
         // Only a capacity hint, since calls that return null add nothing to the list.
         final List result = new ArrayList(getCallCount());

         if (requireTransaction)
         {
            PersistenceComponent.runWithTransaction(createRunnable(result), monitor);
         }
         else
         {
            PersistenceComponent.run(createRunnable(result), monitor);
         }
         // The array is sized from the collected results, not from the call count: three calls
         // where one returns null give an array of length 2.
         final Object[] array = (Object[]) Array.newInstance(resultType.getComponentType(), result.size());
         return result.toArray(array);

      }
      catch (InvocationTargetException e)
      {
         final Throwable cause = e.getCause();

         // A VersionCueException cause, including the composite status built in the runnable,
         // reaches the caller unchanged.
         if (cause instanceof VersionCueException)
         {
            throw (VersionCueException) cause;
         }
         else
         {
            // Any other cause is logged as fatal and rethrown unchecked, still wrapped in the
            // InvocationTargetException.
            final ILog log = ControllerCore.getInstance().getLog();
            log.fatal(this, "TODO: Handle other exceptions!", cause);
            throw new RuntimeException(e);
         }
      }
   }

   private IPersistenceRunnable createRunnable(final List result)
   {
      return new PersistenceRunnableAdapter()
      {
         public void run(final Context context, final IProgressMonitor monitor) throws InvocationTargetException
         {
            // Each call gets 1000 ticks, so three calls give a task of 3000, and each sub-monitor
            // consumes one 1000-tick share.
            monitor.beginTask(null, getCallCount() * 1000);

            // Declared outside the loop so the VersionCueException handler knows the index of the
            // call that failed.
            int i = 0;

            try
            {
               for (; i < getCallCount(); i++)
               {
                  final IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 1000);

                  final Object ret = getControllerCall(i).execute(subMonitor, getParameter(i));

                  if (ret != null)
                  {
                     result.add(ret);
                  }
               }
            }
            catch (OperationCanceledException oe)
            {
               // Results from the calls that finished before the cancel are handed to the cleanup
               // hook.
               cleanUpOnError(result);
               
               throw new InvocationTargetException(oe);
            }
            catch (OptimisticLockException e)
            {
               // Optimistic locking is done on a list base. If one call fails due
               // this reason, all calls in the list have to be retried.
               cleanUpOnError(result);
               
               throw new InvocationTargetException(e);
            }
            catch (final VersionCueException e)
            {
               // Builds one status entry per call. For three calls failing at index 1, index 1
               // carries the thrown status, while indexes 0 and 2 get a not-executed status,
               // including call 0, which did run.
               final ICompositeStatus status = new CompositeStatus("com.adobe.versioncue.controller.core", 4, "");

               for (int index = 0; index < getCallCount(); index++)
               {
                  // The failure the VersionCueException describes caused the
                  // transaction to stop on 'index'.
                  if (index == i)
                  {
                     status.merge(e.getStatus());
                  }
                  else
                  {
                     status.merge(createStatus(IStatus.ERROR, IMessageCodes.NotExecutedTransactionFailed.CODE,
                           "com.adobe.versioncue.controller.core.not_exec_transaction_failed",
                           getControllerCall(index), getParameter(index)));
                  }
               }
               
               cleanUpOnError(result);
               
               // The cast selects the IStatus constructor of VersionCueException.
               throw new InvocationTargetException(new VersionCueException((IStatus) status));
            }
            finally
            {
               // Ends the task on success and on every failure path.
               monitor.done();
            }
         }

         public void onRetry(final Context context, final int retryCount) throws InvocationTargetException
         {
            try
            {
               // Clears results from the failed attempt so a retry does not collect them twice.
               result.clear();

               for (int i = 0; i < getCallCount(); i++)
               {
                  final AbstractControllerCall call = getControllerCall(i);
                  // Each call is told the retry count along with its own parameter.
                  call.onRetry(getParameter(i), retryCount);
               }
            }
            catch (final VersionCueException e)
            {
               // A failure while preparing the retry is wrapped in the same way as failures in
               // run.
               throw new InvocationTargetException(e);
            }
         }
      };
   }

   private int getCallCount()
   {
      return this.callList.size();
   }

   private AbstractControllerCall getControllerCall(final int index)
   {
      return (AbstractControllerCall) this.callList.get(index);
   }

   private IListParameter getParameter(final int index)
   {
      return (IListParameter) this.parameterList.get(index);
   }

   private IStatus createStatus(final int severity, final int code, final String locId,
         final AbstractControllerCall call, final IListParameter param)
   {
      // Passes null as the fourth argument and the parameter's payload, so the status is built by
      // the call that owns it.
      return call.createStatus(severity, code, locId, null, param.getPayload());
   }

   /**
    * Hands each collected result to the hook in order. Null results never reach it because they
    * were not collected.
    */
   protected void cleanUpOnError(final List results)
   {
      if (cleanupOnError != null)
      {
         for (int i = 0; i < results.size(); i++)
         {
            cleanupOnError.cleanup(results.get(i));
         }
      }
   }

   /**
    * Hook that receives each collected result when a batch is aborted.
    */
   public interface CleanUpOnError
   {
      void cleanup(Object result);
   }
}
