package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.controller.core.job.Job;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.utils.LocalMode;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;

import org.apache.axis.message.RPCParam;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Soap job that does not support chunking and converts its job status
 * through the given converter.
 */
public class AntiqueJob extends Job implements ISoapJob {

    /**
     * Set once in the constructor and used only to turn a job status into the reply parameter.
     */
    private final IJobStatusConverter jobStatusConverter; 
    
    /**
     * Construct the job.
     * 
     * @param module
     * @param handler
     * @param target
     * @param method
     * @param params
     * @param needDatabaseAccess
     * @param jobName 
     * @param jobStatusConverter converter for converting the result  
     */
    public AntiqueJob(String module, IJobHandler handler, Object target, 
                    Method method, Object[] params,
                    boolean needDatabaseAccess, 
                    String jobName, 
                    IJobStatusConverter jobStatusConverter) 
    {
        super(module, handler, target, method, params, 
                        needDatabaseAccess, jobName);
                
        // cannot be null.
        assert jobStatusConverter != null : "jobStatusConverter can not be null";
        this.jobStatusConverter = jobStatusConverter;        
    }
        
    /**
     * Run the job.
     * @param monitor the monitor that we are reporting to. 
     */
    public void runWithProgress(IProgressMonitor monitor) {
        // Check for local mode all method execution must be 
        // serviced by vcs in this mode.
        if (LocalMode.isLocal()) {
            // In local mode the parent never runs the method; callers reading getResult get this
            // error object instead of a method return value.
            Object error = 
                    SoapDimePlugin.getLocalModeNotSupported();
            setResult(error);
            return;
        }
        
        // in server mode send on to parent job.
        super.runWithProgress(monitor);
    }    
    

    /**
     * Asset chunking operation is not supported.
     * @param object not required.
     * @return does not matter 
     * @throws VersionCueException
     */
    public boolean setChunk(Object object) throws VersionCueException 
    {
        // Throws an unchecked exception whatever the argument, so callers must check getChunkMode
        // or hasChunk before calling this.
        throw new UnsupportedOperationException("Chunking not supported");
    }

    /**
     * The data in chunks can never go up. 
     * @return always CHUNK_MODE.NOTSUPPORTED
     */
    public CHUNK_MODE getChunkMode() {
        return ISoapJob.CHUNK_MODE.NOTSUPPORTED;
    }


    /**
     * This body can never add chunk.
     * @return always false
     */
    public boolean hasChunk() {
        return false;
    }

    /**
     * @return always returns null.
     */
    public RPCParam getChunk() 
    {
        return null;
    }
    
    /**
     * @return rpc param.
     */
    public RPCParam getRPCJobStatusResult(IJobStatus jobStatus) 
    {
        // The status is converted entirely by the converter given at construction; this job adds
        // nothing to it.
        return jobStatusConverter.convert(jobStatus);
    }

    /**
     * @return rpc param.
     */
    public RPCParam getRPCParamResult() 
    {
        Object result = getResult();
        // A result that is already a parameter is returned as is, so it is not wrapped in a second
        // return element.
        if (result instanceof RPCParam) {
            return (RPCParam) result;
        }
        
    
        // Any other result, including the local mode error object and null, is wrapped under an
        // unqualified "return" name.
        QName returnQName = new QName("", "return");        
        return new RPCParam(returnQName, getResult());
    }
}
