/*
 * Serves one SOAP request taken from a servlet request and writes the SOAP reply to the servlet
 * response. The request body is parsed into an Axis envelope, the first RPC body element gives the
 * method name, namespace and parameters, and a versioned method mapping picked by namespace, name
 * and parameter types is run as a soap job through a job handler. Out-of-memory, low-disk-space
 * and list-size failures become a normal "return" status value, while any other exception is sent
 * as a fault. The finally block always drops the per-request header map, the engine's message
 * context and the response body and result value.
 */
package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.core.LowDiskSpaceException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.VersionedMethodMappingFactory;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;
import com.adobe.versioncue.soapdime.job.DefaultJobHandlerFactory;
import com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor;
import com.adobe.versioncue.soapdime.monitor.Scenario;
import com.adobe.versioncue.soapdime.monitor.SoapDimeMonitorFactory;
import com.adobe.versioncue.webapp.WebappPlugin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPPart;

import org.apache.axis.Constants;
import org.apache.axis.MessageContext;
import org.apache.axis.attachments.Attachments;
import org.apache.axis.attachments.AttachmentsImpl;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.schema.SchemaVersion;
import org.apache.axis.soap.SOAPConstants;

/**
 * Soap version 2 request/response handler.
 */
public class SoapContentHandlerVersion2 extends SoapContentHandler
{

    /**
     * Create a Version 2 content mime processor
     * 
     * @param tempFolderName 
     * @param soapDimeServer
     * {@link SoapContentHandler#SoapContentHandler(String, SoapDimeServer)}
     * 
     */
    public SoapContentHandlerVersion2(String tempFolderName, 
                                      SoapDimeServer soapDimeServer) 
    {
        super(tempFolderName, soapDimeServer);
    }

    /**
     * Version 2 message processor
     * {@inheritDoc}
     * 
     * @see com.adobe.versioncue.soapdime.SoapContentHandler#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, org.apache.axis.handlers.soap.SOAPService)
     */
    public void service(HttpServletRequest httpServletRequest, 
                        HttpServletResponse httpServletResponse,
                        SOAPService soapService) 
    {
        // Monitoring started here is stopped and committed only on the success path at the end of
        // the outer try.
        Scenario scenario = createScenario(httpServletRequest);
        ISoapDimeMonitor monitor = 
            SoapDimeMonitorFactory.getInstance().createSoapDimeMonitor(scenario);
        monitor.startMonitoring(scenario);
        // The locale is read before any parsing so that sendFault can localize a fault even when
        // the request cannot be read.
        Locale locale = WebappPlugin.getLocale(httpServletRequest);

        SoapDimePlugin.log(this, "SoapDime Service deserializing", null, SoapDimePlugin.LOG_DEBUG);      
        // Stays empty until read from the body element; the response element name and sendResponse
        // both use it.
        String method = "";
        MessageContext msgContext = getMessageContext();
        // Declared outside the try so the finally block can clear the response body and the result
        // value.
        SOAPEnvelope responseEnvelope = null;
        RPCParam rpcResult = null;

        // Start asset count for this request.
        AssetCountManager.start();
        
        try
        {
            // Declared before the inner try so the catch handlers can still read the envelope and
            // body element and set a status result.
            RPCParam result = null;
            Vector bodies = null;
            RPCElement bodyElement = null;
            SOAPPart soappart = null;
            SOAPEnvelope requestEnvelope = null;
            Message response = null;

            // The map stored under ADD-SOAP-HEADER on this context is removed again in the finally
            // block.
            Context ctx = Context.currentContext();
            
            try 
            {                        
                // make sure that we remove the header elements that we added
                // when this map gets destroyed.        
                ctx.set("ADD-SOAP-HEADER", new HashMap());
                
                msgContext.setService(soapService);

                msgContext.setEncodingStyle(org.apache.axis.schema.SchemaVersion.SCHEMA_2001.getXsdURI());

                // The second argument false tells Axis the stream holds a whole envelope rather
                // than only a body; Content-Type lets it detect DIME or MIME attachments.
                org.apache.axis.Message requestMessage = new org.apache.axis.Message(
                        httpServletRequest.getInputStream(),
                        false,
                        httpServletRequest.getHeader("Content-Type"),
                        httpServletRequest.getHeader("Content-Location"));
                msgContext.setRequestMessage(requestMessage);
                requestMessage.setMessageContext(msgContext);
                Message respMsg = null;
                
                // The response envelope is built with the request context's SOAP constants before
                // the body is parsed, so a catch branch that only sets a status result can still
                // fill in a reply.
                responseEnvelope = new SOAPEnvelope(msgContext.getSOAPConstants());
                respMsg = new Message(responseEnvelope);
                response = respMsg;            
                respMsg.setMessageContext(msgContext);
                msgContext.setResponseMessage(respMsg);        

                soappart = requestMessage.getSOAPPart();

                // need to make sure to set the encoding style before calling
                // getEnvelope for otherwise the envelope is deserialized
                // according to the default encoding style for the Envelope Impl
                requestEnvelope = (SOAPEnvelope) soappart.getEnvelope();

                // we will check the disk space when we know for sure that we
                // will have a request to process.
                checkFreeDiskSpace(httpServletRequest);
                
                bodies = requestEnvelope.getBodyElements();
                // Only the first non-null body element is served; any further bodies are ignored.
                bodyElement = getRPCCallBody(bodies);
                method = bodyElement.getMethodName();
                // Collects the deserialized parameters so their types can select the method
                // mapping and their values can be passed to the call.
                CallParameter namedParams = new CallParameter();

                // time the getParams call
                IMonitor monitor2 = SoapDimePlugin.getInstance().createMonitor("/monitor/deserialize", 
                        "SoapDimeManager#deserialize (" + method+ ")");
                monitor2.start();
                Vector params;
                // The deserialization timer is stopped in finally so it ends even when getParams
                // throws.
                try {
                    params =  bodyElement.getParams();
                } finally {
                    monitor2.stop();
                }
                
                namedParams.set(params);
                String namespace = bodyElement.getNamespaceURI();

                // log the method that was called and invoke it
                {

                    // Namespace, method name and parameter types together select the mapping, so
                    // the same method name can resolve differently per namespace version.
                    IMethod methodMapping = VersionedMethodMappingFactory.getMethodInstance().getMethod(namespace, method, namedParams.getTypes());

                    String message = "Called soap method: " + namespace + "#" + method;
                    SoapDimePlugin.getInstance().logTracingOptions(this, "/method/called", message);
                    monitor.monitorCheckPoint("Start business method");
                    result = invoke(methodMapping, namedParams.getValues());
                }

            } catch (OutOfMemoryError oome) {
                // first see if we can dispose of the message.
                ILog log = SoapDimePlugin.getInstance().getLog();
                log.fatal(this, "Out of memory.");        

                // If memory ran out before the envelope was parsed there is nothing to free; an
                // Error is not caught by the outer Exception handler, so only the finally block
                // runs.
                if (requestEnvelope == null) {
                    throw oome;
                }
        
                // Drops references to the request body and parameters and then asks for garbage
                // collection, so that the out-of-memory status can still be built and returned as
                // a normal "return" value instead of a fault.
                requestEnvelope.removeBody();
                requestEnvelope = null;
                bodyElement.getParams().clear();
                msgContext.setRequestMessage(null);
                System.gc();
                Object status = SoapDimePlugin.getOutOfMemoryStatus();
                result = new RPCParam("return", status);                

            } catch (LowDiskSpaceException ldse) {
                // The disk check runs after the envelope is parsed but before the method name is
                // read, so the name is read here to give the reply element its proper name.
                Object status = SoapDimePlugin.getLowDiscSpaceStatus();
                result = new RPCParam("return", status);                
                bodies = requestEnvelope.getBodyElements();
                bodyElement = getRPCCallBody(bodies);
                method = bodyElement.getMethodName();
            } catch (ListCallSizeExceededException lcsee) {
                ILog log = SoapDimePlugin.getInstance().getLog();
                log.fatal(this, "List call size exceeded memory limit."); 
                // Without a result carried by the exception there is no status to return, so the
                // exception is rethrown.
                if (lcsee.getResult() == null) {    
                    throw lcsee;
                }
                Object status = lcsee.getResult();
                result = new RPCParam("return", status);                
            }
            
            // Marks the Axis message context as past the pivot, meaning request handling is done
            // and the response side begins.
            msgContext.setPastPivot(true);

            // let dime know that were processing a soap body
            // ONLY for soap bodies!!!!!
            AttachmentsImpl ai = (AttachmentsImpl) response.getAttachmentsImpl();
            // When the response message has attachment support, its attachments are sent in DIME
            // format.
            if (ai != null) {
                ai.setSendType(Attachments.SEND_TYPE_DIME);
            }
  
            // The reply element is the method name plus "Response", for example "checkout" gives
            // "checkoutResponse", with the request's prefix, namespace and encoding style.
            RPCElement bodyOut = new RPCElement(method + "Response");
            bodyOut.setPrefix(bodyElement.getPrefix());
            bodyOut.setNamespaceURI(bodyElement.getNamespaceURI());
            bodyOut.setEncodingStyle(msgContext.getEncodingStyle());

            // With a null result or a null value the reply carries an empty response element and
            // no return part.
            if (result != null && result.getValue() != null)
            {
                QName returnQName = new QName("", "return");
                // Under SOAP 1.2 an RPC result element naming the "return" part is added before
                // the value itself.
                if (msgContext.getSOAPConstants() == SOAPConstants.SOAP12_CONSTANTS)
                {
                    // add result element
                    RPCParam resultElement = new RPCParam(Constants.QNAME_RPC_RESULT, returnQName.getLocalPart());
                    bodyOut.addParam(resultElement);
                }
                // Kept in rpcResult so the finally block can clear its value once the reply has
                // been sent.
                rpcResult = result;
                bodyOut.addParam(withMultiRefs(rpcResult));
            }

            responseEnvelope.addBodyElement(bodyOut);

            monitor.monitorCheckPoint("start sending response");
            sendResponse(method, response, msgContext, httpServletResponse);
            monitor.stopMonitoring();
            monitor.commit();        
        }
        catch (Exception exception)
        {
            // Any exception from parsing, method lookup, invocation or sending is logged and
            // answered with a SOAP fault in the request locale.
            SoapDimePlugin.log(this, exception.getMessage(), exception, SoapDimePlugin.LOG_ALWAYS);            
            sendFault(exception, msgContext, httpServletResponse, locale);
        }
        finally
        {
            //remove the memento that was in the context which might hold a 
            // pointer to an asset.
            Context ctx = Context.currentContext();
            // Removes the header map stored at the start of the request, together with any
            // references it holds.
            ctx.remove("ADD-SOAP-HEADER");
            
            // release the message context held by the engine.
            ((SoapDimeServer) msgContext.getAxisEngine()).setMessageContext(null);
            // Null when an exception was thrown before the response envelope was built.
            if (responseEnvelope != null) {
                responseEnvelope.removeBody();
            }
            if (rpcResult != null) {
                // we're don with this object
                // remove the value so that we dont have a pointer hanging
                // around.
                rpcResult.setValue(null);                
            }
        }
    }

    /**
     * Invoke the method.
     * @param methodMapping
     * @param values
     * @return the result of calling the method.
     * @throws VersionCueException 
     */
    private RPCParam invoke(IMethod methodMapping, Object[] values) throws VersionCueException {
        // Falls back to the default job handler when the mapping has none, or when the plugin is
        // set to run methods synchronously.
        AbstractSoapJobHandler jobHandler = methodMapping.getJobHandler();
        if (jobHandler == null || SoapDimePlugin.getInstance().isMethodsSynchronous()) {
            jobHandler = DefaultJobHandlerFactory.getInstance(); 
        }
        
        // The job gets its own soap monitor with a null scenario, separate from the request
        // monitor in service.
        ISoapJob soapJob = jobHandler.createSoapJob(methodMapping, values, SoapDimeMonitorFactory.getInstance().createSoapDimeMonitor(null));
        return jobHandler.invoke(soapJob); 
        
    }
    
    /**
     * Get the first non-null body element.
     * 
     * @param bodies vector
     * @return body 
     * @throws Exception
     */
    private RPCElement getRPCCallBody(Vector bodies) throws Exception
    {
        // get the first body that is not null
        int bNum = 0;
        RPCElement body = null;
        // Skips null entries in order; returns null when the vector is empty or every entry is
        // null.
        while (body == null && bNum < bodies.size())
        {
            body = (RPCElement) bodies.get(bNum++);
        }
        return body;
    }
}
