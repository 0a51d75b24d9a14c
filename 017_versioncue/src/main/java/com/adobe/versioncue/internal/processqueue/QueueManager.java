/*
 * Coordinates a pool of executor threads that pull queue entries from a QueueEntryStore and hand
 * each one to a processor chosen by the entry's type. Processors are registered from
 * extension-point configuration and created on first use. This object's monitor guards the shared
 * active flag and suspend counter. Executors block in checkSuspended while the counter is above
 * zero, and leave with QueueShutdownException once invalidate clears the flag. The constructor
 * starts the threads while the counter is still one, loads the processors, then resumes, so no
 * entry is fetched before the processor map exists.
 */
package com.adobe.versioncue.internal.processqueue;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.processqueue.IPQEntry;
import com.adobe.versioncue.processqueue.IQueueManager;
import com.adobe.versioncue.processqueue.IQueueProcessor;
import com.adobe.versioncue.processqueue.ProcessQueueException;
import com.adobe.versioncue.processqueue.ProcessQueuePlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * The default implemenetation of IQueueManager
 */
public class QueueManager implements IQueueManager {

    /**
     * Cleared only by invalidate; once false, every checkSuspended call throws, which ends each
     * executor's loop.
     */
    private boolean active = true;
    /**
     * Nesting count of suspend calls; it starts at one so the executors started by the constructor
     * wait until its closing resume brings it to zero.
     */
    private int suspend = 1;

    /**
     * After construction it is read and changed only inside synchronized methods; a type is
     * removed when its processor fails to instantiate.
     */
    private Map<Integer, ProcessorProxy> processors; // type ID -> ProcessorProxy
    private List<QueueExecutor> executors;
    private QueueEntryStore entryStore;

    /**
     * Constructs a new QueueManager
     */
    public QueueManager() {
        // The store must exist before the executors start, since each thread asks for it at the
        // top of its run.
        entryStore = new QueueEntryStore(this);
        initExecutors();
        try {
            initProcessors();
        } catch (RuntimeException e) {
            // If loading processors fails, the already-running executors are stopped and joined
            // before the exception reaches the caller, so no thread outlives a failed constructor.
            invalidate();
            throw e;
        }
        // Drops the counter from one to zero, waking executors blocked in checkSuspended.
        resume();
    }

    // ========================================================================
    // Externally Visible
    // ========================================================================

    @Override
    public void invalidate() {
        synchronized (this) {
            // The flag change and notifyAll happen under the same lock as checkSuspended, so every
            // waiting executor wakes, sees the flag and throws.
            active = false;
            notifyAll();
        }
        // Wakes executors waiting on the store's listener for new entries; otherwise they could
        // sleep up to the store's wait timeout before rechecking.
        entryStore.shutdown();
        waitForExecutors();
    }

    /**
     * Suspend me!
     */
    @Override
    public synchronized void suspend() {
        suspend++;
    }

    /**
     * Let me run!
     */
    @Override
    public synchronized void resume() {
        suspend--;
        // Example: after two suspend calls the count is 2; the first resume leaves 1 and wakes
        // nobody, and the second reaches 0 and wakes all waiters. A resume without a matching
        // suspend resets the count to 0 and throws IllegalStateException.
        if (suspend == 0) {
            notifyAll();
        } else if (suspend < 0) {
            suspend = 0;
            throw new IllegalStateException();
        }
    }

    @Override
    public IPQEntry addEntry(IVersion data, int type) throws ProcessQueueException {
        assert data != null : "data != null";

        // Rejects unregistered types before anything is stored; it only checks the map, so a type
        // whose processor has not been created yet still passes.
        checkProcessorForType(new Integer(type));
        return entryStore.addEntry(data, type);
    }

    /**
     * Creates the processor on first lookup. If creation throws CoreException, the type is logged
     * and removed from the map, so this call, later calls and later addEntry calls for that type
     * all throw ProcessQueueException.
     */
    synchronized IQueueProcessor processorForType(Integer typeID) throws ProcessQueueException {
        IQueueProcessor processor = null;

        try {
            ProcessorProxy proxy = processors.get(typeID);

            if (proxy != null) {
                processor = proxy.getProcessor();
            }
        } catch (CoreException ce) {
            ProcessQueuePlugin.getInstance().getLog().error(this,
                    "Error instantiating IQueueProcessor of type '" + typeID + "'. Removing it.", ce);
            processors.remove(typeID);
        }

        if (processor == null) {
            throwNoProcessorException(typeID.intValue());
        }

        return processor;
    }

    // ========================================================================
    // Helpers
    // ========================================================================

    QueueEntryStore getEntryStore() {
        return entryStore;
    }

    /**
     * If this QueueManager has been suspended, then this method will block
     * until it is resumed or invalidated.
     */
    synchronized void checkSuspended() throws QueueShutdownException {
        throwIfInvalid();
        if (suspend > 0) {
            try {
                // Waits with no timeout and is woken by resume reaching zero or by invalidate; the
                // active flag is then checked again, so a shutdown during suspension ends the
                // caller.
                wait();
            } catch (InterruptedException e) {
                // Just continue
            }
            throwIfInvalid();
        }
    }

    private synchronized void throwIfInvalid() throws QueueShutdownException {
        if (!active) {
            throw new QueueShutdownException();
        }
    }

    private void throwNoProcessorException(int id) throws ProcessQueueException {
        throw new ProcessQueueException(new Status("com.adobe.versioncue.processqueue", IStatus.ERROR, ProcessQueueException.STATUS_NO_PROCESSOR,
                "No IQueueProcessor for type: " + id));
    }

    private synchronized void checkProcessorForType(Integer typeID) throws ProcessQueueException {
        if (!processors.containsKey(typeID)) {
            throwNoProcessorException(typeID.intValue());
        }
    }

    // ========================================================================
    // Initialization Helpers
    // ========================================================================

    private void initProcessors() {
        this.processors = new HashMap<Integer, ProcessorProxy>();

        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.processqueue.processor");
        IExtension[] extensions = extensionPoint.getExtensions();

        for (int i = 0; i < extensions.length; i++) {
            IConfigurationElement elements[] = extensions[i].getConfigurationElements();

            for (int j = 0; j < elements.length; j++) {
                // Elements with any other name are logged and skipped.
                if (elements[j].getName().equals("processor")) {
                    registerProcessor(elements[j]);
                } else {
                    ILog log = ProcessQueuePlugin.getInstance().getLog();

                    log.warning(this, "Ignoring configuration element: " + elements[j].getName());
                }
            }
        }
    }

    private void registerProcessor(IConfigurationElement element) {
        ProcessorProxy proxy = new ProcessorProxy(element);

        String id = element.getAttribute("type");
        // The type attribute must parse as a decimal integer; otherwise NumberFormatException
        // reaches the constructor, which invalidates and rethrows.
        Integer typeId = new Integer(id);
        ProcessorProxy oldValue = processors.put(typeId, proxy);

        // For a duplicate type ID the first registered processor is kept and the later one is
        // discarded.
        if (oldValue != null) {
            // 1. re-add old one to keep using it
            processors.put(typeId, oldValue);

            // 2. complain
            ProcessQueuePlugin.getInstance().getLog().error(this,
                    "Multiple IQueueProcessors for typeID: " + typeId);
        }
    }

    private void initExecutors() {
        int executorCount = this.getExecutorCount();
        executors = new ArrayList<QueueExecutor>(executorCount);

        for (int i = 0; i < executorCount; i++) {
            QueueExecutor exec = new QueueExecutor(this, i);
            // Executors run one step below normal thread priority.
            exec.setPriority(Thread.NORM_PRIORITY - 1);
            exec.start();
            executors.add(exec);
        }
    }

    private void waitForExecutors() {
        while (!executors.isEmpty()) {
            try {
                // Joins the executors in start order, removing each one from the list, until the
                // list is empty.
                QueueExecutor exec = executors.remove(0);
                exec.join();
            } catch (InterruptedException e) {
                // Spin again if necessary
            }
        }
    }

    /**
     * Reads the executor pool size from the plugin preferences.
     * 
     * @return The number of {@link QueueExecutor}s to start, at least one.
     */
    private int getExecutorCount() {
        ProcessQueuePlugin plugin = ProcessQueuePlugin.getInstance();

        int result = plugin.getPreferences().getInt("poolsize");
        // Example: a poolsize of 0 or a negative value yields one executor, while 4 yields four.
        result = Math.max(1, result); // Must be at least one

        return result;
    }

    // ========================================================================
    // INNER CLASS ProcessorProxy
    // ========================================================================
    /**
     * Lazily instantiates the IQueueProcessor of a configuration element.
     */
    private static class ProcessorProxy {

        private final IConfigurationElement configElement;

        /**
         * Null until the first successful getProcessor call; a failed creation leaves it null.
         */
        private IQueueProcessor instance;

        /**
         * Constructs a new ProcessorProxy for the specified IConfigurationElement.
         */
        public ProcessorProxy(IConfigurationElement element) {
            this.configElement = element;
        }

        /**
         * Returns the instance of the IQueueProcessor associated with this
         * ProcessorProxy. This IQueueProcessor instance is created from the
         * IConfigurationElement the first time this method is called.
         * 
         * @return The IQueueProcessor instance
         * @throws CoreException
         *             If the IQueueProcessor cannot be instantiated.
         */
        public synchronized IQueueProcessor getProcessor() throws CoreException {
            // The synchronized check-then-create gives at most one instance per proxy, even when
            // several threads look up the same type at once.
            if (instance == null) {
                instance = (IQueueProcessor) configElement.createExecutableExtension("class");
            }

            return instance;
        }
    }

}
