package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.JobProgressMonitor;
import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.io.IDiskSpaceChecker;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soapdime.defaultserializer.MultiRefPreserialized;
import com.adobe.versioncue.soapdime.exception.SoapDimeException;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.VersionedMethodMappingFactory;
import com.adobe.versioncue.soapdime.external.VersionedTypeMappingFactory;
import com.adobe.versioncue.soapdime.messages.IResultCodes;
import com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPPart;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.InlineStream;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.attachments.Attachments;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.SerializationContextImpl;
import org.apache.axis.encoding.SerializationContextImplSupport;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.TypeMappingRegistry;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.schema.SchemaVersion;
import org.apache.axis.soap.SOAPConstants;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Encapsulates an soap call and extends the common {@link IJob}-interface with
 * soap specific operations {@link ISoapJob#setChunk(Object)} and
 * {@link ISoapJob#getChunk()}
 */
public class SoapJob implements IJob<Object>, ISoapJob {

    private static final String X_CONTENTLENGTH = "x-soap-contentlength";
    /**
     * Entries are compared against the part of the soapaction header after the last '#'.
     */
    private static final String[] UPLOAD_ACTION_STRINGS = new String[] {"upload", "uploadAssets", "checkinAssets",
            "saveAssetContents", "addAssetContents" };
    private static final List UPLOAD_ACTIONS = Arrays.asList(UPLOAD_ACTION_STRINGS);

    /**
     * Timeout to end Job in ms
     */
    public static final int ABORT_TIMEOUT = 10000;

    /**
     * Id for MultiRefPreserialized in MultiRef-Map
     */
    public static final String MULTIREF_PRESERIALIZED_ID = "preserializedmultiref";

    private Method method;
    private String jobName = null;
    private RPCParam result;

    private IJobHandler handler;
    private Integer id;
    private boolean aborted = false;
    private String taskName;
    private long creationTime;
    private long startTime;
    private float percentProgress;
    private Throwable exception;
    private boolean complete = false;
    private boolean queued = true;
    private IUser executorUser = null;
    private boolean dbRequired;
    private QName methodQName;
    private final SoapRequestParameter requestParameter;
    private SOAPService soapService;
    private IDiskSpaceChecker diskSpaceChecker;
    private ISoapDimeMonitor timingMonitor;

    private final ISoapJob.IJobStatusConverter jobStatusConverter;

    private final ISoapJob.SYNCHRON_MODE synchronMode;

    private final ISoapJob.CHUNK_MODE chunkMode;

    private BlockingQueue<RPCParam> chunks;
    private long chunkqueuetimeout;

    private int chunkqueuesize;

    public SoapJob(SoapRequestParameter requestParameter, String jobName, boolean dbRequired, ISoapDimeMonitor monitor,
            ISoapJob.SYNCHRON_MODE synchronMode, ISoapJob.CHUNK_MODE chunkMode,
            ISoapJob.IJobStatusConverter jobStatusConverter) {
        timingMonitor = monitor;
        this.requestParameter = requestParameter;
        this.synchronMode = synchronMode;
        this.chunkMode = chunkMode;
        this.jobStatusConverter = jobStatusConverter;
        creationTime = System.currentTimeMillis();
        id = Core.getInstance().createJobId();
        // The user is captured when the job is built, so it is the creating thread's user, not the
        // executing thread's.
        executorUser = Context.currentContext().getUser();
        this.dbRequired = dbRequired;
        this.jobName = jobName;
        if (requestParameter != null) {
            methodQName = requestParameter.getSoapAction();
        }
        // get the queue size config value
        chunkqueuesize = SoapDimePlugin.getInstance().getChunkQueueSize();
        chunkqueuetimeout = SoapDimePlugin.getInstance().getChunkQueueTimeout();
        // do some Soap service setup
        soapService = new SOAPService();
        soapService.setSendType(Attachments.SEND_TYPE_DIME);
        TypeMappingRegistry registry = soapService.getTypeMappingRegistry();
        TypeMapping tm = VersionedTypeMappingFactory.getTypeMapping();
        // getQNameForClass in serializeResponse resolves result types through this mapping.
        registry.register("http://www.w3.org/2001/XMLSchema", tm);

        Context context = Context.currentContext();
        // A fresh header map is placed in the creating thread's context for each job.
        context.set("ADD-SOAP-HEADER", new HashMap<Object, Object>());

        // create the queue for a maximum of chunkqueuesize elements
        chunks = new ArrayBlockingQueue<RPCParam>(chunkqueuesize);

        // The handler is fixed at construction. done() relies on it being set.
        handler = getJobHandler();

    }

    /**
     * {@inheritDoc}
     * 
     * @throws VersionCueException even if an Timeout occurs while waiting to add the chunk
     */
    public boolean setChunk(Object chunk) throws VersionCueException {
        // A null chunk, or any chunk once the job is aborted, is not queued, and false is
        // returned.
        if (chunk != null && !aborted) {
            try {
                RPCParam param = serializeResponse(chunk);
                // add the chunk to the queue waiting chunkqueuetimeout at most, then fail
                if (!chunks.offer(param, chunkqueuetimeout, TimeUnit.MILLISECONDS)) {
                    IStatus status = new Status("com.adobe.versioncue.soapdime",
                                                IStatus.ERROR,
                                                IResultCodes.ISoapJob.IQueueOverflow.CODE,
                                                SoapDimePlugin.getInstance().localizeString(
                                                        Context.currentContext().getLocale(),
                                                        "soapjob_queue_overflow", null));
                    throw new VersionCueException(status);
                }
                // notify a waiting entity that there is a new chunk
                // there are no checks if anybody is waiting, but:
                // - this job must own the lock (synchronized this)
                // - the lock must wakeup the (at least one) waiting thread
                synchronized (this) {
                    try {
                        // in theory this should not fail cause we are the job doing the work
                        this.notify();
                    } catch (IllegalMonitorStateException e) {
                        // TODO some logging here?
                    }
                }
                return true;
            } catch (Exception e) {
                // A VersionCueException is rethrown as is, so the queue-overflow status survives.
                // Any other failure is wrapped with status code 4 and kept as the cause.
                if (e instanceof VersionCueException) {
                    throw (VersionCueException) e;
                } else {
                    IStatus status = new Status("com.adobe.versioncue.soapdime", IStatus.ERROR,
                            4, e.getMessage(), e);
                    throw new VersionCueException(status);
                }
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasChunk() {
        // return true if the queue has any chunk left and the job is not aborted
        // this is a lock free check if there are any elements in the queue
        return chunks.size() > 0 && !aborted;
    }

    /**
     * {@inheritDoc}
     */
    public RPCParam getChunk() {
        // see comments in hasChunk()
        if (hasChunk()) {
            // poll() is used so that null comes back instead of blocking if the queue was emptied
            // after the hasChunk() check.
            return chunks.poll();
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public ISoapJob.CHUNK_MODE getChunkMode() {
        return this.chunkMode;
    }

    /**
     * {@inheritDoc}
     */
    public RPCParam getRPCParamResult() {
        return (RPCParam) getResult();
    }

    /**
     * Gets the job status object as RPCParam
     * 
     * @return the job status object or <code>null</code>.
     */
    public RPCParam getRPCJobStatusResult(IJobStatus jobStatus) {
        return jobStatusConverter.convert(jobStatus);
    }

    /**
     * provide the jobHandle for internal use in {@link #done()}
     */
    protected IJobHandler getJobHandler() {
        return Core.getInstance().getJobHandler("shortRunning");
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.core.IJob#setResult(java.lang.Object)
     */
    public void setResult(Object result) {
        // Anything other than an RPCParam fails here with ClassCastException.
        this.result = (RPCParam) result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.core.IJob#getResult()
     */
    public Object getResult() {
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.core.IJob#getId()
     */
    public Integer getId() {
        return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.core.IJob#run()
     */
    public void run() {
        // The job stops counting as queued once run() starts.
        queued = false;
        startTime = System.currentTimeMillis();

        // Start AssetCountManager
        AssetCountManager.start();

        try {
            IProgressMonitor monitor = new JobProgressMonitor(this);

            DeserializerResult deserResult = deserializeRequest();

            Object[] methodParameter = prepareMethodArguments(monitor, deserResult.getCallParameter());

            IMethod method = getMethod(deserResult);

            dumpMethod(method, methodParameter);

            Object methodResult = callMethod(method, methodParameter);

            dumpResult(methodResult);

            // Dropping these references lets the request data be collected while the response is
            // serialized.
            deserResult = null;
            methodParameter = null;

            if (methodResult != null) {
                // A null business result leaves result null.
                result = serializeResponse(methodResult);
            }
        } catch (InvocationTargetException e) {
            ILog log = ControllerCore.getInstance().getLog();
            Throwable targetException = e.getTargetException();
            // Runtime exceptions of the business layer are logged at debug, everything else as
            // error. Both are stored as the job exception.
            if (targetException instanceof VersionCueRuntimeException) {
                log.debug(this, "Exception in Job.run()", targetException);
            } else {
                log.error(this, "Exception in Job.run()", targetException);
            }
            exception = targetException;
        } catch (LowDiskSpaceException ldse) {
            // Low disk space does not become a job exception. The client gets the low-disk-space
            // status as an ordinary "return" value.
            Object res = SoapDimePlugin.getLowDiscSpaceStatus();
            QName returnQName = new QName("", "return");
            result = new RPCParam(returnQName, res);
        } catch (ListCallSizeExceededException lcsee) {
            ILog log = SoapDimePlugin.getInstance().getLog();
            log.error(this, "List call size exceeded memory limit.");
            // TODO: The check for not-null result here is nasty, it should be done
            // using interfaces, not using 'instanceof'
            if (lcsee.getResult() != null) {
                QName returnQName = new QName("", "return");
                result = new RPCParam(returnQName, lcsee.getResult());
            } else {
                throw lcsee;
            }
        } catch (OutOfMemoryError e) {
            // The out-of-memory status is returned as the normal result, and exception stays
            // unset.
            System.gc();
            ILog log = SoapDimePlugin.getInstance().getLog();
            log.fatal(this, "Out of memory.");
            QName returnQName = new QName("", "return");
            result = new RPCParam(returnQName, SoapDimePlugin.getOutOfMemoryStatus());
        } catch (Exception e) {
            ILog log = ControllerCore.getInstance().getLog();
            log.fatal(this, "Exception in Job.run()", e);
            exception = e;
        } finally {
            // This runs on every path, including rethrown exceptions and errors, so the request
            // stream is always closed and done() is always reached.
            if (requestParameter != null) {
                try {
                    requestParameter.getInputStream().close();
                } catch (IOException e) {
                    // ignore exception
                }
            }
            // This must come last. done() marks the job complete and hands it to the handler,
            // which may read result or exception right away.
            done();
        }
    }

    private Object callMethod(IMethod method, Object[] methodParameter) throws Exception {
        Object javaManager = method.getManager();
        Method javaMethod = method.getMethod();
        timingMonitor.monitorCheckPoint("Start business method");
        // Exceptions thrown by the business method arrive wrapped in InvocationTargetException,
        // which run() unwraps.
        Object methodResult = javaMethod.invoke(javaManager, methodParameter);
        return methodResult;
    }

    private void dumpMethod(IMethod method, Object[] methodParameter) {
        if (SoapDimePlugin.getInstance().isTracingOptionsEnabled("/method/called/fulldump")) {
            String message = "Call (Job-Id: " + getId() + " " + hashCode() + ") \n";
            QName soapMethodName = method.getQName();
            message += "Method-QName    : " + soapMethodName.toString() + "\n";
            String[] paramNames = method.getMethodParameterNames();
            assert (paramNames.length != methodParameter.length) : "paramNames.length != methodParameter.length";
            for (int i = 0; i < paramNames.length; i++) {
                message += "Parameter-Name  : " + paramNames[i] + "\n";
                // Index 0 of methodParameter holds the progress monitor that
                // prepareMethodArguments puts in front, so SOAP parameter i is found at i + 1.
                Object paramObject = methodParameter[i + 1];
                message += "Parameter-Value : ";
                if (paramObject != null) {
                    if (paramObject.getClass().isArray()) {
                        message += "[";
                        int len = Array.getLength(paramObject);
                        for (int j = 0; j < len; j++) {
                            Object p = Array.get(paramObject, j);
                            if (p != null) {
                                message += p.toString();
                            } else {
                                message += "null";
                            }
                            if (j + 1 != len) {
                                message += ", ";
                            }
                        }
                        message += "]";
                    } else {
                        message += paramObject.toString();
                    }
                } else {
                    message += "null";
                }
                message += "\n";
            }
            ILog log = SoapDimePlugin.getInstance().getLog();
            log.always(this, message);
        }
    }

    private void dumpResult(Object result) {
        if (SoapDimePlugin.getInstance().isTracingOptionsEnabled("/method/called/fulldump")) {
            String message = "Result (Job-Id: " + getId() + " " + hashCode() + "): ";
            if (result != null) {
                message += result.toString();
            } else {
                message += "null";
            }
            ILog log = SoapDimePlugin.getInstance().getLog();
            log.always(this, message);
        }
    }

    private IMethod getMethod(DeserializerResult deserResult) throws SoapDimeException {
        String namespaceURI = deserResult.getMethodNamespace();
        String methodName = deserResult.getMethodName();
        IMethod method = VersionedMethodMappingFactory.getMethodInstance().getMethod(
                namespaceURI,
                methodName,
                deserResult.getCallParameter().getTypes());
        String message = "Called soap method: " + namespaceURI + "#" + methodName;
        SoapDimePlugin.getInstance().logTracingOptions(this, "/method/called", message);
        return method;
    }

    protected DeserializerResult deserializeRequest() throws Exception {
        //
        // Deserialize request
        //
        MessageContext msgContext = getMessageContext();
        org.apache.axis.Message requestMsg = new org.apache.axis.Message(requestParameter
                .getInputStream(), false, requestParameter.getHeader("Content-Type"),
                requestParameter.getHeader("Content-Location"));
        msgContext.setRequestMessage(requestMsg);
        requestMsg.setMessageContext(msgContext);

        SOAPPart soappart = requestMsg.getSOAPPart();
        SOAPEnvelope requestEnvelope = (SOAPEnvelope) soappart.getEnvelope();
        checkFreeDiskSpace(requestParameter);

        Vector bodies = requestEnvelope.getBodyElements();
        RPCElement rpcParameter = getRPCCallBody(bodies);
        CallParameter callParams = new CallParameter();
        IMonitor deserMonitor = SoapDimePlugin.getInstance().createMonitor("/monitor/deserialize",
                "SoapDimeManager#deserialize (" + methodQName + ")");
        deserMonitor.start();
        Vector params;
        try {
            // Parameters are deserialized when getParams is called, so the monitor times exactly
            // that step.
            params = rpcParameter.getParams();
        } finally {
            deserMonitor.stop();
        }

        // The request message is dropped from the context (which stays for the response) only
        // after the parameters have been pulled out of the request envelope.
        msgContext.setRequestMessage(null);
        callParams.set(params);
        // DeserializerResult asserts that the namespace and method name are non-null.
        return new DeserializerResult(rpcParameter.getNamespaceURI(), rpcParameter.getMethodName(), callParams);
    }

    //
    // Serialize result.
    // To enable lazy serialization even if attachments are added, we
    // first serialize the result (possible attachments) into a registered
    // RPCParam-value.
    // 
    private RPCParam serializeResponse(Object methodResult) throws Exception {
        MessageContext messageContext = getMessageContext();
        messageContext.setService(soapService);
        messageContext.setEncodingStyle(SchemaVersion.SCHEMA_2001.getXsdURI());
        messageContext.setResponseMessage(new Message(new SOAPEnvelope()));
        messageContext.setPastPivot(true);

        // Output beyond the configured preserialize buffer size spills to a temp file.
        SoapMemoryWriter writer = new SoapMemoryWriter("UTF-8");

        SerializationContextImpl contextImpl = new SerializationContextImpl(writer, messageContext);
        contextImpl.setSendDecl(false);
        contextImpl.getPrefixForURI("http://www.w3.org/2001/XMLSchema", "xsd");
        contextImpl.getPrefixForURI(Constants.DEFAULT_SOAP_VERSION.getEnvelopeURI(), "soapenv");

        // A null methodResult would fail here. setChunk filters nulls, and run() checks before
        // calling.
        QName qName = contextImpl.getQNameForClass(methodResult.getClass());
        QName returnQName = new QName("", "return");

        IMonitor monitor = SoapDimePlugin.getInstance().createMonitor("/monitor/serialize",
                "SoapJob#preSerialize(" + methodQName + ")");
        monitor.start();
        // This serialization will handle just the result object.
        // The response-message will not be used.
        try {
            contextImpl.serialize(returnQName, null, methodResult, qName, false, Boolean.TRUE);
        } catch (Exception e) {
            writer.close();
            throw e;
        } finally {
            monitor.stop();
        }

        // The InlineStream must be taken before close(). Taking it sets gettedReader, and close()
        // then keeps the spilled temp file alive for the lazy write.
        InlineStream inStream = writer.getInlineStream();
        writer.close();

        // The attachments are captured from this throwaway response message so the RPCParam below
        // can move them onto the actual response later.
        final Attachments attachments = messageContext.getResponseMessage().getAttachmentsImpl();

        // This must run after contextImpl.serialize, because it reads the multiref values that the
        // call recorded on the same context.
        final HashMap multiRefMap = preserializeMultiref(contextImpl);

        // The RPCParam holds the preserialized stream and writes it lazily
        // when the response is serialized.
        RPCParam param = new RPCParam(returnQName, inStream) {
            // Nothing is serialized here. The target context is handed the preserialized stream,
            // the multiref map and the captured attachments, all by reference, and they are
            // written when the real response goes out.
            public void serialize(SerializationContext context) throws IOException {
                InlineStream inlineStream = (InlineStream) getValue();
                // reserve writer for serializer
                SerializationContextImplSupport.addInlineStream((SerializationContextImpl) context, inlineStream);
                // set preserialized multirefs (direct reference - no copying involved)
                // TODO create test if no multiref exists
                if (multiRefMap != null)
                    SerializationContextImplSupport.addMultirefValues((SerializationContextImpl) context, multiRefMap);
                // set attachments (direct reference - no copying involved)
                context.getMessageContext().getResponseMessage().getAttachmentsImpl().setAttachmentParts(
                        attachments.getAttachments());
            }
        };
        return param;
    }

    private HashMap preserializeMultiref(SerializationContextImpl contextImpl) throws IOException {
        // serialize multiref in separate stream
        HashMap multiRefMap = SerializationContextImplSupport.getMultirefValues(contextImpl);
        SOAPConstants soapConstants = contextImpl.getMessageContext().getSOAPConstants();
        // the multiref preserialization is bypassed here for SOAP12
        if ((multiRefMap == null) || (soapConstants == SOAPConstants.SOAP12_CONSTANTS)) {
            return null;
        }
        SoapMemoryWriter writer = new SoapMemoryWriter("UTF-8");
        // break mapping between internal multiref hash and serialization,
        // because serialization and multiref-hash will be used in parallel
        SerializationContextImplSupport.setWriter(contextImpl, writer);
        // multiref items will be serialized into the new writer; Axis 1.1 writes them only while
        // multirefs are on
        contextImpl.setDoMultiRefs(true);
        try {
            contextImpl.outputMultiRefs();
        } catch (Exception e) {
            writer.close();
            throw e;
        }

        InlineStream inStream = writer.getInlineStream();
        writer.close();
        MultiRefPreserialized preserialized = new MultiRefPreserialized(inStream);

        // create separate hash for MultiRefPreserialized
        HashMap map = new HashMap();
        // The whole multiref output is stored as one entry under MULTIREF_PRESERIALIZED_ID,
        // wrapping a single stream.
        map.put(MULTIREF_PRESERIALIZED_ID, SerializationContextImplSupport.createMultiRefItem(contextImpl, MULTIREF_PRESERIALIZED_ID, null,
                null, preserialized));
        return map;
    }

    /**
     * Creates the messageContext and sets some essential elements.
     */
    protected MessageContext getMessageContext() throws AxisFault {
        // Each call builds a fresh engine and context. This happens once for the request and once
        // per serialized result or chunk.
        SoapDimeServer engine = new SoapDimeServer();
        MessageContext msgContext = new MessageContext(engine);
        msgContext.setHighFidelity(false);
        // Folder where downloaded attachments are stored
        msgContext.setProperty("attachments.directory", createTempFolder());
        // multiref should be encoded inline
        msgContext.setProperty("sendMultiRefs", Boolean.FALSE);

        engine.setMessageContext(msgContext);
        msgContext.setService(soapService);
        msgContext.setEncodingStyle(SchemaVersion.SCHEMA_2001.getXsdURI());
        return msgContext;
    }

    protected RPCElement getRPCCallBody(Vector bodies) throws Exception {
        RPCElement body = null;
        int bNum = 0;
        // Null entries are skipped and the first non-null body is returned. An empty vector yields
        // null.
        while (body == null && bNum < bodies.size()) {
            body = (RPCElement) bodies.get(bNum);
            bNum++;
        }
        return body;
    }

    /**
     * Checks the free disk space for upload actions. If the request is transferred in chunks the
     * content length is read from the header x-soap-contentlength, else from the request itself.
     * 
     * @param request the injected HTTP-Request
     * @throws LowDiskSpaceException
     */

    void checkFreeDiskSpace(SoapRequestParameter request) throws LowDiskSpaceException {
        String clStr = null;
        String transferEncoding = request.getHeader("Transfer-Encoding");
        // if it is transer-encoded by chunks
        if (transferEncoding != null && transferEncoding.indexOf("chunked") != -1) {
            // we need another header to get the content length
            clStr = request.getHeader(X_CONTENTLENGTH);
        } else {
            // if it is not transfered by chunks the http-header is already correct
            clStr = Integer.toString(request.getContentLength());
        }

        // check if there is work to do at all
        String soapAction = request.getHeader("soapaction");
        if (soapAction != null) {
            try {
                // "urn:x#upload" becomes "upload". With no '#', lastIndexOf returns -1 and the
                // whole action is kept.
                soapAction = soapAction.substring(soapAction.lastIndexOf('#') + 1, soapAction.length());
            } catch (StringIndexOutOfBoundsException e) {
                // stay with the old soap action
            }
            // now for each Method where we have to check the free disc space from the client
            if (null != clStr && UPLOAD_ACTIONS.contains(soapAction)) {
                checkFreeDiskSpace(clStr);
            }
        }
    }

    private void checkFreeDiskSpace(String bytes) throws LowDiskSpaceException {
        // An unparsable length is logged, and the check still runs with 0 bytes.
        long cl = 0;
        try {
            cl = Long.parseLong(bytes);
        } catch (NumberFormatException e) {
            SoapDimePlugin
                    .log(this, "NumberFormatException parsing header x-contentlength", null, SoapDimePlugin.LOG_DEBUG);
        }

        // The space is checked on the temp folder, where Axis stores incoming attachments.
        Path axisTmpPath = Path.newInstance(createTempFolder(), false);
        getDiskSpaceChecker().checkDiskSpace(axisTmpPath, cl);
    }

    protected IDiskSpaceChecker getDiskSpaceChecker() {
        // Looked up lazily on first use. Subclasses may override this to supply another checker.
        if (diskSpaceChecker == null) {
            diskSpaceChecker = Core.getDiskSpaceChecker();
        }
        return diskSpaceChecker;
    }

    /**
     * Returns java.io.tmpdir, creating it if needed, and throws if it still does not exist or is
     * not writable.
     */
    private String createTempFolder() {
        File tempFolder = new File(System.getProperty("java.io.tmpdir"));
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        if (!tempFolder.exists() || !tempFolder.canWrite()) {
            IStatus status = new Status("com.adobe.versioncue.soapdime", IStatus.ERROR,
                    4, "Folder not accessable: " + tempFolder);
            throw new VersionCueRuntimeException(status);
        }
        return tempFolder.getAbsolutePath();
    }

    protected Object[] prepareMethodArguments(IProgressMonitor monitor, CallParameter callParameter) {
        Object[] arguments = callParameter.getValues();
        Object[] newArguments = new Object[arguments.length + 1];
        // The progress monitor always goes first, ahead of the SOAP parameters. For two
        // deserialized values a0 and a1 the array becomes [monitor, a0, a1], so the invoked method
        // must take the monitor as its first argument.
        newArguments[0] = monitor;
        System.arraycopy(arguments, 0, newArguments, 1, arguments.length);
        return newArguments;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.core.IJob#rejected()
     */
    public void rejected() {
        if (requestParameter != null) {
            InputStream in = requestParameter.getInputStream();
            try {
                in.close();
            } catch (IOException e) {
                SoapDimePlugin.getInstance().getLog().fatal(this, "rejected failed");
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.core.IJob#abort()
     */
    public void abort() {
        // The flag is set before waiting, so setChunk stops queuing at once. The wait ends on a
        // notify on this job or after ABORT_TIMEOUT ms.
        aborted = true;
        // wait on this job's monitor so that a thread working on the job
        // can wake the aborting thread up
        synchronized (this) {
            try {
                // wait until somebody wakes you up or time runs out - 10 sec
                this.wait(ABORT_TIMEOUT);
            } catch (InterruptedException e) {
                ControllerCore.getInstance().getLog().warning(this, "Job abort was interrupted", e);
            }
        }
    }

    public boolean isAborted() {
        return aborted;
    }

    /**
     * done() alone is not enough. The job counts as complete only once every queued chunk has been
     * taken, or once it was aborted, which leaves remaining chunks unread.
     */
    public boolean isComplete() {
        return complete && (chunks.size() == 0 || aborted);
    }

    public boolean isDBRequired() {
        return dbRequired;
    }

    public void done() {
        complete = true;
        handler.jobFinished(this);
    }

    public String getJobname() {
        if (jobName != null) {
            return jobName;
        }
        if (requestParameter != null) {
            return requestParameter.getHeader("soapaction");
        }
        return "";
    }

    public String getTaskname() {
        return taskName;
    }

    public float getProgress() {
        if (SoapDimePlugin.getInstance().isTracingOptionsEnabled("/job/worked")) {
            // percentProgress runs from 0 to 1. For example, 0.4567 is logged as 46%.
            String message = "Job: '" + getJobname() + "' finished " + Math.round(percentProgress * 100)
                    + "% - Current task: " + taskName;
            SoapDimePlugin.getInstance().getLog().always(this, message);
        }
        return percentProgress;
    }

    public void setProgress(double d) {
        // The double is narrowed to float.
        percentProgress = (float) d;
    }

    public void setTaskName(String newTaskname) {
        taskName = newTaskname;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getExecutorUserName() {
        // Any failure reading the display name also yields "unknown".
        try {
            if (executorUser == null) {
                return "unknown";
            } else {
                return executorUser.getDisplayname();
            }
        } catch (Exception e) {
            return "unknown";
        }
    }

    public Method getMethod() {
        return method;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * Unlike done(), this marks the job complete without notifying the handler.
     */
    public void setException(Throwable t) {
        exception = t;
        complete = true;
    }

    public boolean isQueued() {
        return queued;
    }

    /**
     * {@inheritDoc}
     */
    public ISoapJob.SYNCHRON_MODE getSynchronMode() {
        return synchronMode;
    }

    /**
     * Write out all data. The fist <code>buffersize</code> characters are
     * cached in memory else a tempFile is created. In all cases an
     * InlineStream can be obtained by getInlineStream() for lazy
     * serialisation.
     */
    private static class SoapMemoryWriter extends Writer {
        private final int buffersize;
        private long bytesWritten;
        private Writer outWriter;
        private boolean gettedReader;
        private File tempFile;
        private final String encoding;
        private OutputStream out;
        private static final int BUFFERSIZE = 65536;

        public SoapMemoryWriter(String encoding) throws IOException {
            // A null encoding falls back to UTF-8.
            this.encoding = encoding != null ? encoding : "UTF-8";
            this.buffersize = SoapDimePlugin.getInstance().getPreserializeBufferSize();
            bytesWritten = 0;
            gettedReader = false;
            out = new SaveByteArrayOutputStream();
            outWriter = new BufferedWriter(new OutputStreamWriter(out, this.encoding), BUFFERSIZE);
        }

        /*
         * (inheritDoc)
         */
        public void close() throws IOException {
            // The temp file is deleted here only if no InlineStream was handed out. Otherwise the
            // stream's own close() deletes it.
            outWriter.close();
            if (tempFile != null && !gettedReader) {
                tempFile.delete();
            }

        }

        /*
         * (inheritDoc)
         */
        public void flush() throws IOException {
            outWriter.flush();
        }

        /*
         * (inheritDoc)
         */
        public void write(char[] cbuf, int off, int len) throws IOException {
            // if we have the data in ram we only write to memory
            // and we are allowed to write to memory
            if (tempFile == null && bytesWritten + len > buffersize) {
                // we have to write to temp file --> fist flush the old buffer,
                // create the file and create a new buffer for the file
                // and write the data to it
                this.flush();
                // The spill file is created in java.io.tmpdir, the same folder used for
                // attachments.
                tempFile = File.createTempFile("soap", "soap", new File(System.getProperty("java.io.tmpdir")));
                OutputStream os = new FileOutputStream(tempFile);
                // writ the first buffer the second is done below
                ((ByteArrayOutputStream) out).writeTo(os);
                Writer writer = new BufferedWriter(new OutputStreamWriter(os, encoding), BUFFERSIZE);
                outWriter = writer;
            }
            outWriter.write(cbuf, off, len); // write to the created buffer
            bytesWritten += len; // count all the writes
        }

        public InlineStream getInlineStream() throws IOException {
            // Flushing first makes sure the byte array or temp file holds every char written, so
            // the size or length passed to InlineStream is complete.
            this.flush(); // finish all writes
            gettedReader = true;
            if (tempFile == null) {
                // all the data is in ram
                InlineStream in;
                in = new InlineStream((((SaveByteArrayOutputStream) out).getInputStrean()),
                        ((SaveByteArrayOutputStream) out).size(), encoding);
                return in;
            } else {
                // all the data is in the temp file
                InlineStream in = new InlineStream(new BufferedInputStream(new FileInputStream(tempFile) {
                    @Override
                    public void close() throws IOException {
                        super.close();
                        // If the delete fails, for example because the file is still open
                        // elsewhere, it is retried when the JVM exits.
                        if (!tempFile.delete()) {
                            tempFile.deleteOnExit();
                        }
                    }
                }, BUFFERSIZE), tempFile.length(),
                        encoding);
                return in;
            }
        }

        public class SaveByteArrayOutputStream extends ByteArrayOutputStream {
            /**
             * Constructor.
             */
            public SaveByteArrayOutputStream() {
                super();
            }

            public SaveByteArrayOutputStream(int size) {
                super(size);
            }

            /**
             * returns a readable version of the stream data - without copying the data byte for
             * byte but reporting the real size of the stream.
             */
            public InputStream getInputStrean() {
                // The stream reads the backing array directly, limited to count, so no copy of the
                // data is made.
                return new ByteArrayInputStream(this.buf, 0, this.count);
            }
        }
    }

    /**
     * Encapsulates the result of the deserialization of the request.
     */
    protected class DeserializerResult {
        private String methodNamespace;
        private String methodName;
        private CallParameter callParameter;

        public DeserializerResult(String methodNamespace, String methodName, CallParameter callParameter) {
            assert (methodNamespace != null) : "methodNamespace != null";
            assert (methodName != null) : "methodName != null";
            assert (callParameter != null) : "callParameter != null";

            this.methodNamespace = methodNamespace;
            this.methodName = methodName;
            this.callParameter = callParameter;
        }

        public CallParameter getCallParameter() {
            return callParameter;
        }

        public String getMethodName() {
            return methodName;
        }

        public String getMethodNamespace() {
            return methodNamespace;
        }
    }

}
