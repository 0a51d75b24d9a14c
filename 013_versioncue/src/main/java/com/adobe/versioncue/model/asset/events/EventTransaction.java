package com.adobe.versioncue.model.asset.events;

import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IReturnCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.context.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Internal interface to an event list used to place events during an event
 * transaction.
 * 
 */
public final class EventTransaction
{
    /**
     * The parent transaction
     */
    private final EventTransaction parent;

    /**
     * List of filters that are added while this transaction is active.
     */
    private final List filters;

    /**
     * The list of events that make up a particular event transaction.
     */
    private List eventList;

    /**
     * Whether the operation has already been ended.
     */
    private boolean commited;

    /**
     * @param newParent
     */
    EventTransaction(final EventTransaction newParent)
    {
        // A null parent marks a top-level transaction. Only a top-level transaction fires its
        // queued events when it ends.
        parent = newParent;
        filters = new LinkedList();
    }

    /**
     * @return the current event trasaction for this thread
     */
    public static EventTransaction getCurrent()
    {
        final Context context = Context.currentContext();

        assert context != null : "context != null";

        // The class name is the key that beginOperation and endOperation also use to set and clear
        // the current transaction.
        final String key = EventTransaction.class.getName();

        return (EventTransaction) context.get(key);
    }

    /**
     * This method should always be called in a finally clause.
     */
    public void endOperation() throws ModelException
    {
        try
        {
            endOperation(ProgressMonitorFactory.getNullProgressMonitor());
        }
        catch (OperationCanceledException e)
        {
            throw new ModelException(e.getStatus());
        }
    }

    /**
     * This method should always be called in a finaly clause
     * 
     * If an event transaction is already started then the current list of
     * events will be merged with the parent transaction.
     * 
     * If not adjacent to another event transaction, the current list of events
     * will be posted (fired).
     */
    public void endOperation(final IProgressMonitor monitor)
        throws ModelException, OperationCanceledException
    {
        // beginOperation must have run first, because it creates eventList.
        assert eventList != null : "eventList != null";

        // Both endOperation and endOperationWithRollback set commited. The first of them to run
        // decides the outcome, and a later endOperation returns here.
        if (commited == true)
        {
            return;
        }

        // Assume that we are not crossing thread boundaries
        final Context context = Context.currentContext();

        try
        {
            if (parent == null)
            {
                final IStatus status = commitEventTransaction(context, monitor);

                if (status.isOK() == false)
                {
                    // A status with code 80 is rethrown as OperationCanceledException. Any other
                    // status that is not OK becomes a ModelException.
                    if (status.getCode() == IReturnCodes.ERROR_OPERATION_CANCELED)
                    {
                        throw new OperationCanceledException(
                            status.getModule(),
                            context.getLocale());
                    }

                    throw new ModelException(status);
                }
            }
            else
            {
                // Merging is reported as one unit of 100 ticks. The task is ended without
                // intermediate work.
                monitor.beginTask(null, 100);

                try
                {
                    final Object[] events;

                    // The events are copied under the lock, so the parent's lock is never taken
                    // while this one is held.
                    synchronized (eventList)
                    {
                        events =
                            eventList.toArray(new IAssetChangeEvent[eventList.size()]);
                    }

                    // The events also stay in this list. A later endOperationWithRollback can then
                    // find them in the parent by identity and take them back out.
                    parent.mergeEvents((IAssetChangeEvent[]) events);
                }
                finally
                {
                    monitor.done();
                }
            }
        }
        finally
        {
            // This runs in finally so the context stops pointing at this transaction even when
            // firing fails or is cancelled. A nested transaction hands the context back to its
            // parent.
            if (parent == null)
            {
                context.remove(EventTransaction.class.getName());
            }
            else
            {
                context.set(EventTransaction.class.getName(), parent);
            }

            // This is set even when an exception is thrown, so a second endOperation call in a
            // finally clause does nothing.
            commited = true;
        }
    }

    /**
     * This method should always be called in a finally clause
     * and only if the transaksjon needs to be rolledback. If
     * no rollback is needed call the endOperation() method.
     */
    public void endOperationWithRollback()
    {
        assert eventList != null : "eventList != null";

        // After a commit, a nested transaction withdraws from its parent the events it merged
        // there. A top-level transaction has already fired its events, so only the clearing below
        // applies.
        if (commited == true)
        {
            if (parent != null)
            {
                final Object[] events;

                synchronized (eventList)
                {
                    events =
                        eventList.toArray(new IAssetChangeEvent[eventList.size()]);
                }

                parent.unmergeEvents((IAssetChangeEvent[]) events);

            }
        }
        else
        {
            // No commit yet: the context is restored and the queued events are dropped without
            // being fired or merged.
            final Context context = Context.currentContext();

            if (parent == null)
            {
                context.remove(EventTransaction.class.getName());
            }
            else
            {
                context.set(EventTransaction.class.getName(), parent);
            }

            commited = true;
        }

        // Clearing the list means a second rollback call has nothing left to unmerge.
        synchronized (eventList)
        {
            eventList.clear();
        }
    }

    /**
     * Asynchronous events are added to this transaction's list. Synchronous
     * events are sent to all listeners immediately.
     * 
     * @param event
     *            Event to be fired
     */
    public void fireEvent(IAssetChangeEvent event)
    {
        assert event != null : "event != null";
        assert (eventList != null) : "eventList != null";

        // Events that are not ISynchronousEvent wait in the list until the top-level commit.
        // Synchronous events go to their listeners now, still subject to the filters.
        if (!(event instanceof ISynchronousEvent))
        {
            synchronized (eventList)
            {
                eventList.add(event);
            }
        }
        else
        {
            CompositeStatus status = new CompositeStatus(
                "com.adobe.versioncue.model",
                0,
                "");

            // Synchronous events must extend AssetChangeEvent, or this cast throws
            // ClassCastException.
            final AssetChangeEvent realEvent = (AssetChangeEvent) event;

            final IAssetChangeListener[] listeners =
                AssetChangeSource.getAssetChangeListeners(realEvent.getEventType());

            internalFireEvent(null, listeners, realEvent, status);
        }
    }

    /**
     * @return the list of events
     */
    public IAssetChangeEvent[] getEvents()
    {
        // Valid only after beginOperation. Before that, eventList is null.
        return (IAssetChangeEvent[]) eventList.toArray(new IAssetChangeEvent[eventList.size()]);
    }

    /**
     * Adds a filter that is consulted before events are dispatched to
     * listeners.
     */
    public void addNextEventFilter(final IAssetChangeEventFilter filter)
    {
        assert filter != null : "filter != null";

        // A filter added here also applies to events dispatched by nested transactions, because
        // isEventFiltered walks up the parent chain.
        filters.add(filter);
    }

    /**
     * Removes a previously added filter.
     */
    public void removeEventFilter(final IAssetChangeEventFilter filter)
    {
        assert filter != null : "filter != null";

        // The filter is removed by equals. Nothing happens if it is absent.
        filters.remove(filter);
    }

    /**
     * Called by the event transaction manager to start a transaction.
     */
    void beginOperation()
    {
        // Each instance can be begun only once.
        assert eventList == null : "eventList == null";

        final Context context = Context.currentContext();

        final String key = EventTransaction.class.getName();

        // This transaction becomes the current one for the thread. endOperation later puts back
        // the parent, or removes the key.
        context.set(key, this);

        eventList = new ArrayList();
    }

    /**
     * @param events
     */
    void mergeEvents(final IAssetChangeEvent[] events)
    {
        assert events != null : "events != null";
        assert eventList != null : "eventList != null";

        synchronized (eventList)
        {
            for (int i = 0; i < events.length; i++)
            {
                eventList.add(events[i]);
            }
        }
    }

    /**
     * @param events
     *            after the events are unmerged we set the value to null
     */
    void unmergeEvents(final IAssetChangeEvent[] events)
    {
        assert events != null : "events != null";
        assert eventList != null : "eventList != null";

        // Removes from the end of this list each event that is the same object (==) as an entry of
        // events, and nulls that entry so it matches only once. For example, with this list [a, b,
        // a] and events [a], only the last a goes, leaving [a, b]. The caller's array is changed.
        // unmergeCount starts at the list size, so the early return happens only once the list is
        // empty.
        synchronized (eventList)
        {
            int unmergeCount = eventList.size();

            // The loop walks backwards so that remove(i) shifts only entries that have already
            // been visited.
            for (int i = eventList.size() - 1; i >= 0; i--)
            {
                final IAssetChangeEvent event =
                    (IAssetChangeEvent) eventList.get(i);

                for (int j = 0; j < events.length; j++)
                {
                    if (event == events[j])
                    {
                        events[j] = null;
                        eventList.remove(i);

                        if (--unmergeCount == 0)
                        {
                            return;
                        }

                        break;
                    }
                }
            }
        }
    }

    /**
     * Fire all the events in this transaction to the listeners of those
     * events. This method isolates all the listeners from of of the bad
     * listeners on the base of same event list.
     * 
     * @param context
     *            the current context
     * @param monitor
     *            the progress monitor
     * @return the combined status, or a canceled status
     */
    private IStatus commitEventTransaction(
        final Context context,
        final IProgressMonitor monitor)
    {
        CompositeStatus result = new CompositeStatus(
            "com.adobe.versioncue.model",
            0,
            "");

        // The lock is held for the whole dispatch, and this transaction is still current here. An
        // asynchronous event fired by a listener on this thread is added to the end of this list,
        // so the loop walks by index and re-reads the size to fire such events as well.
        synchronized (eventList)
        {
            // Each event gets 1000 ticks. For example, 3 events give a task of 3000, one sub
            // monitor of 1000 per event.
            monitor.beginTask("", eventList.size() * 1000);

            try
            {
                for (int i = 0; i < eventList.size(); i++)
                {
                    final AssetChangeEvent event = (AssetChangeEvent) eventList.get(i);

                    final IAssetChangeListener[] listeners =
                        AssetChangeSource.getAssetChangeListeners(event.getEventType());

                    final IProgressMonitor subMonitor =
                        ProgressMonitorFactory.createSubMonitor(monitor, 1000);

                    try
                    {
                        internalFireEvent(subMonitor, listeners, event, result);
                    }
                    finally
                    {
                        subMonitor.done();
                    }

                    // Cancellation is checked only between events. Events already fired stay
                    // fired, the remaining ones are skipped, and the statuses gathered so far are
                    // dropped.
                    if (monitor.isCanceled())
                    {
                        return Core.createCanceledStatus(
                            "com.adobe.versioncue.model",
                            context.getLocale());
                    }
                }
            }
            finally
            {
                monitor.done();
            }
        }

        return result;
    }

    /**
     * The core event firing method. It dispatches the event to the list of
     * listeners and merges all thrown exceptions into the given status.
     * 
     * @param monitor
     * @param listeners
     * @param event
     * @param status
     */
    private void internalFireEvent(
        IProgressMonitor monitor,
        final IAssetChangeListener[] listeners,
        final AssetChangeEvent event,
        CompositeStatus status)
    {
        // A null monitor, as passed by fireEvent, is replaced so the progress calls below need no
        // null checks.
        monitor =
            monitor == null ? ProgressMonitorFactory.getNullProgressMonitor()
                : monitor;

        final Context context = Context.currentContext();

        // Each listener gets 100 ticks. Filtered listeners are credited too, so the work always
        // adds up to listeners.length * 100.
        monitor.beginTask(null, listeners.length * 100);

        for (int i = 0; i < listeners.length; i++)
        {
            if (isEventFiltered(event, listeners[i]))
            {
                monitor.worked(100);
            }
            else
            {
                // A failing listener does not stop the others. Its failure is merged into status
                // and the loop goes on.
                try
                {
                    event.fire(context, listeners[i]);
                }
                catch (VersionCueException e)
                {
                    status.merge(e.getStatus());
                }
                catch (VersionCueRuntimeException e)
                {
                    status.merge(e.getStatus());
                }
                catch (Throwable t)
                {
                    // t.getMessage() may be null, and an empty string is used in its place.
                    String message =
                        t.getMessage() != null ? t.getMessage() : "";

                    status.merge(new Status(
                        "com.adobe.versioncue.model",
                        IStatus.ERROR,
                        -1,
                        message,
                        t));
                }
                finally
                {
                    monitor.worked(100);
                }
            }
        }

        monitor.done();
    }

    /**
     * @param event
     * @param listener
     * @return true if the event should be filtered.
     */
    private boolean isEventFiltered(
        final IAssetChangeEvent event,
        final IAssetChangeListener listener)
    {
        // This transaction's filters are asked first, then each ancestor's filters up to the root.
        // The first filter that returns true suppresses delivery.
        if (filters.size() > 0)
        {
            for (final Iterator f = filters.iterator(); f.hasNext();)
            {
                final IAssetChangeEventFilter filter =
                    (IAssetChangeEventFilter) f.next();

                if (filter.filterEvent(event, listener))
                {
                    return true;
                }
            }
        }

        return (parent != null) ? parent.isEventFiltered(event, listener)
            : false;
    }

}
