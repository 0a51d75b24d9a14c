package com.adobe.versioncue.soap.base.manager.calls;

import com.adobe.versioncue.controller.core.IChunkHandler;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;
import com.adobe.versioncue.debug.Debug;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.model.utils.CurrentJob;
import com.adobe.versioncue.soap.base.chunking.ChunkHandler;
import com.adobe.versioncue.soap.base.chunking.DefaultChunkStrategy;
import com.adobe.versioncue.soap.base.component.SoapBasePlugin;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.StringLeaf;
import com.adobe.versioncue.soap.base.messages.IMessageCodes;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainer;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainerNonChilds;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;
import com.adobe.versioncue.soapdime.ISoapJob;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * This class is a support-class to implement Manager methods. (
 * IVersionCueManager, IProjectManager and IFileManager implement such methods)
 * Target of such calls is of course to get data out of the model. To
 * get/compute such data some parameters are needed. This class implements a
 * process for every manager call like this:
 * <ul>
 * <li>For every item:
 * <ul>
 * <li> Call the executeItem method to get the data belongs to this item</li>
 * <li> type of these data is of course specific to the manager</li>
 * <li> if something fails later on there are abilities (cleanup task) to
 * "undo"</li>
 * </ul>
 * </li>
 * <li>convert the data from 1 to soap specific data (eg. a File-Extension to a
 * File)</li>
 * </ul>
 */
public abstract class BaseManagerCall {

    protected static final ISoapLeaf[] EMPTY_LEAFS = {
    };

    private final ISoapVisitor visitorConverter;

    // plugInId + code + locId -> status
    private Map<String, SoapStatus> soapStatusmapping;

    private static boolean debugMonitorConvert;

    private final boolean enableChunking;

    private IChunkHandler chunkHandler;

    static {
        // Boolean.valueOf(null) is false, so timing of convert is off unless this debug option is
        // set.
        String debugOption = Platform.getDebugOption("com.adobe.versioncue.soap.base/debug/monitor/convert");
        debugMonitorConvert = Boolean.valueOf(debugOption);
    }

    /**
     * Only Subclasses may call this constructor
     *
     * @param visitorConverter visitor to convert the Result of the item-call
     *                         in soap-data
     */
    public BaseManagerCall(ISoapVisitor visitorConverter) {
        this(visitorConverter, false);
    }

    /**
     * Only Subclasses may call this constructor
     *
     * @param visitorConverter visitor to convert the Result of the item-call
     * in soap-data
     * @param enableChunking whether chunking may be used for this call
     */
    public BaseManagerCall(ISoapVisitor visitorConverter, boolean enableChunking) {
        // Only checked when assertions are enabled; a null visitor would otherwise fail later in
        // convert.
        assert visitorConverter != null : "visitorConverter != null";
        this.visitorConverter = visitorConverter;
        this.enableChunking = enableChunking;
        this.soapStatusmapping = new HashMap<String, SoapStatus>();
    }

    /**
     * Chunking needs both the constructor flag and a current job that is an ISoapJob reporting
     * CHUNK_MODE.SUPPORTED; otherwise it is false.
     */
    private boolean isEnableChunking() {
        final IJob job = CurrentJob.getCurrentJob();
        if (this.enableChunking && job instanceof ISoapJob) {
            ISoapJob.CHUNK_MODE mode = ((ISoapJob) job).getChunkMode();
            return ISoapJob.CHUNK_MODE.SUPPORTED == mode;
        }
        return false;
    }

    /**
     * Executes the method: <em><strong>template method</strong></em>
     * <p>
     * <em><strong>do not call directly</strong></em>
     * </p>
     * 
     * @param monitor monitor to show progress to the client
     * @param parameterHolder holds the parameter (1 or more)
     * @param resultContainer holds (and help to create) the result of this call
     * @return the result amus createResultContainer
     */
    public Object execute(IProgressMonitor monitor, ParameterHolder parameterHolder, ResultContainer resultContainer) {
        assert monitor != null : "monitor != null";
        assert parameterHolder != null : "parameterHolder != null";
        assert parameterHolder.getParameter() != null : "parameterHolder.getParameter() != null";
        assert resultContainer != null : "resultContainer != null";
        // Wrap first so that every leaf added below goes through the chunk handler when a subclass
        // supplies one.
        resultContainer = createChunkHandler(resultContainer);
        Object[] items = parameterHolder.getParameter();
        // Each item gets 1000000 work units and the final conversion gets 1000, e.g. 3 items give
        // 3001000 in total.
        monitor.beginTask("", items.length * 1000000 + 1000);
        try {
            for (int i = 0; i < items.length; i++) {
                IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 1000000);
                // A fresh task per item, so an undo registered by one item never runs for another
                // item's failure.
                CleanUpTask cleanUpTask = new CleanUpTask();
                ISoapLeaf[] leaf;
                try {
                    leaf = executeItem(subMonitor, items[i], cleanUpTask);
                } catch (SoapBaseException sbe) {
                    leaf = new ISoapLeaf[]{sbe.getErrorLeaf()};
                } catch (OperationCanceledException oe) {
                    cleanUpTask.cleanUpOnError();
                    throw oe;
                } catch (VersionCueException ev) {
                    // Undo first, then converted to leafs through the status visitor; the remaining
                    // items are still processed.
                    cleanUpTask.cleanUpOnError();
                    leaf = handleException(ev);
                } catch (ValidationURLException vue) {
                    // Undo first, then report the bad URL as an error leaf with an empty name
                    // instead of failing the call.
                    cleanUpTask.cleanUpOnError();
                    String message = SoapBasePlugin.getInstance()
                            .getLocMessage(Context.currentContext().getLocale(),
                                           "com.adobe.versioncue" + ".soap.base.invalid_url",
                                           new Object[]{vue.getViolatingURL()});
                    SoapStatus status = new SoapStatus("com.adobe.versioncue.soap.base", SoapStatus.ERROR, IMessageCodes.InvalidURL.CODE, message, vue);
                    leaf = new ISoapLeaf[]{new StringLeaf("", status)};
                } catch (RuntimeException r) {
                    // Any other runtime exception undoes this item and leaves execute; the outer
                    // finally still closes the monitor.
                    cleanUpTask.cleanUpOnError();
                    throw r;
                } finally {
                    // In finally so the sub-monitor is closed even when the item's exception is
                    // rethrown.
                    subMonitor.done();
                }
                // A null result means the item adds nothing to the container.
                if (leaf != null) {
                    resultContainer.add(leaf);
                }
            }
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 1000);
            return convert(subMonitor, resultContainer);
        } catch (OperationCanceledException oe) {
            // Cancellation discards every leaf collected so far; the result holds only the overall
            // status, converted without progress reporting.
            IStatus eStatus = oe.getStatus();
            resultContainer = new ResultContainerNonChilds();
            SoapStatus status = new SoapStatus(eStatus.getModule(), eStatus.getSeverity(), eStatus.getCode(),
                    eStatus.getMessage(), null);
            resultContainer.setOverAllStatus(status);
            return convert(ProgressMonitorFactory.getNullProgressMonitor(), resultContainer);
        } finally {
            monitor.done();
        }

    }

    /**
     * If the subclass returns no handler, the container is used unchanged and chunkHandler stays
     * null. Without enabled chunking the handler falls back to the default strategy.
     */
    private ResultContainer createChunkHandler(ResultContainer resultContainer) {
        final ChunkHandler ch = createChunkHandler(resultContainer, visitorConverter);
        if (ch == null) {
            return resultContainer;
        }
        chunkHandler = ch;
        if (!isEnableChunking()) {
            ch.setChunklStrategy(new DefaultChunkStrategy());
        }
        return ch;
    }

    /**
     * Creates optional chunkhandler
     *
     * @param resultContainer the result container
     * @return chunkhandler , else defualt is null
     */
    protected ChunkHandler createChunkHandler(final ResultContainer resultContainer, final ISoapVisitor visitor) {
        return null;
    }

    /**
     * Returns a ChunkHandler
     *
     * @return ChunkHandler
     */
    public IChunkHandler getChunkHandler() {
        // Fails when createChunkHandler is not overridden to return a handler, or before execute
        // has created one.
        if (chunkHandler == null) {
            throw new IllegalStateException("Please overwrite the createChunkHandler method");
        }
        return chunkHandler;
    }

    /**
     * get an soapstatus with return code 0
     * @param plugInId plugInId
     * @return soapstatus
     */
    protected SoapStatus getSoapStatusOK(String plugInId) {
        return getSoapStatus(plugInId, IMessageCodes.OK.CODE, "com.adobe.versioncue.soap.base.ok");
    }

    /**
     * Get (and cache) a soapstatus for given messagelocaleid.
     *
     * @param plugInId plugIn id
     * @param code status code
     * @param locId the locmessageid
     * @return soapstatus
     */
    protected SoapStatus getSoapStatus(String plugInId, int code, String locId) {
        // Cached per instance, so the message stays in the locale of the first lookup for a given
        // key.
        SoapStatus soapStatus = soapStatusmapping.get(plugInId + code + locId);
        if (soapStatus == null) {
            String message = SoapBasePlugin.getInstance().
                    getLocMessage(Context.currentContext().getLocale(), locId);
            // severity is always OK
            soapStatus = new SoapStatus(plugInId, SoapStatus.OK, code, message, null);
            soapStatusmapping.put(plugInId + code + locId, soapStatus);
        }
        return soapStatus;
    }

    /**
     * Convert a resultcontainer.
     *
     * @param monitor the progressmonitor
     * @param resultContainer the resultcontainer
     * @return the result
     */
    protected Object convert(IProgressMonitor monitor, ResultContainer resultContainer) {
        IMonitor debugMonitor = null;
        // The real monitor is only created when the debug option is set; otherwise a null monitor
        // is started and stopped.
        if (debugMonitorConvert) {
            debugMonitor = Debug.getInstance().createMonitor("BaseManagerCall#convert (" +
                    this.getClass().getName() + ")");
        } else {
            debugMonitor = Debug.getInstance().createNullMonitor();
        }
        try {
            debugMonitor.start();
            return resultContainer.accept(monitor, this.visitorConverter);
        } finally {
            debugMonitor.stop();
        }
    }

    /**
     * returns the specific StatusConverter
     * @return the specific StatusConverter
     */
    protected StatusConvertVisitor getStatusConvertVisitor(){
        // A new visitor each time because it accumulates leafs; sharing one would mix results of
        // different exceptions.
        return new StatusConvertVisitor();
    }
    
    /**
     * Handle a Ev exception that could nt be handled further up.
     *
     * @param ev the viersoncue exception.
     * @return array with converted leafs
     */
    protected ISoapLeaf[] handleException(VersionCueException ev) {
        StatusConvertVisitor visitor = getStatusConvertVisitor();
        IStatus status = ev.getStatus();
        // The visitor collects one leaf per visited status; an unknown payload type throws
        // IllegalArgumentException out of here.
        status.accept(visitor);
        return visitor.getLeafs();
    }

    /**
     * Overide to implement executeItem.
     *
     * @param monitor the progressmonitor
     * @param item the item to work on
     * @param cleanUpTask default task to clean up can be set if needed.
     * @return data for the ResultContainer
     * @throws SoapBaseException thronw if an exception has been thrown earlier
     *                           on and the normal return type is still OK
     */
    protected abstract ISoapLeaf[] executeItem(IProgressMonitor monitor, Object item, ICleanUpTask cleanUpTask) throws
            SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException;

    /**
     * Decode all elemnts in <code>url</code> back to their original charset.
     *
     * @param componentName the module name to be used within the status
     * @param name the filename to decode
     * @return the decoded filename
     * @throws SoapBaseException if the decoding fails because of wrong charset or
     *                           utf8
     */
    protected String decodeUTF8Percent(String componentName, String name) throws SoapBaseException {
        try {
            // On a format error the undecoded name is returned to execute as an error leaf through
            // SoapBaseException.
            name = Unicode.getUTF8PercentDecoded(name);
        } catch (UnicodeStringFormatException e) {
            String message = SoapBasePlugin.getInstance().getLocMessage(Context.currentContext().getLocale(),
                    "com.adobe.versioncue.soap.base.illegal_url_format", new Object[]{name});
            SoapStatus soapStatus = new SoapStatus(componentName, SoapStatus.ERROR, IMessageCodes.IllegalURLFormat.ERR_CODE, message,
                    e);
            StringLeaf leaf = new StringLeaf(name, soapStatus);
            throw new SoapBaseException(leaf);
        } catch (UnsupportedEncodingException e) {
            // Only an assertion; with assertions off the name is returned undecoded.
            assert (false) : "Illegal encoding: " + e.getMessage();
        }
        return name;
    }

    /**
     * Returns the shortRunning {@link IJobHandler}
     *
     * @return the shortRunning {@link IJobHandler}
     */
    protected IJobHandler getJobHandler() {
        return Core.getInstance().getJobHandler("shortRunning");
    }

    /**
     * CleanUp task for Soap-Calls.
     */
    protected class CleanUpTask implements ICleanUpTask {
        /**
         * Holds at most one undo; a second setToCleanUp replaces the first.
         */
        private IToCleanUP toCleanUp;

        public CleanUpTask() {
        }

        /**
         * {@inheritDoc}
         */
        public void setToCleanUp(final IToCleanUP toCleanUp) {
            this.toCleanUp = toCleanUp;
        }

        /**
         * Clean up the delegate objec.t
         */
        public void cleanUpOnError() {
            // Does nothing when the item registered no undo.
            if (toCleanUp != null) {
                toCleanUp.cleanUpOnError();
            }
        }
    }
}
