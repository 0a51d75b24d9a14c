/*
 * Handles one SOAP request from start to finish: it builds an optional monitoring scenario, reads
 * the request into a SoapRequestParameter, looks up the method by the SOAPAction namespace and
 * local name, and runs it through a job handler. The returned RPCParam is wrapped in an element
 * named after the action plus "Response" and written back as a message whose attachments use DIME.
 * Any exception in these steps is logged, except during getServerDetails 2.0 calls, and is turned
 * into a SOAP fault by sendFault. The finally block always clears the per-request header map from
 * Context and detaches the message context from the engine.
 */
package com.adobe.versioncue.soapdime;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.soapdime.exception.SoapDimeException;
import com.adobe.versioncue.soapdime.external.IMethod;
import com.adobe.versioncue.soapdime.external.VersionedMethodMappingFactory;
import com.adobe.versioncue.soapdime.job.AbstractSoapJobHandler;
import com.adobe.versioncue.soapdime.job.DefaultJobHandlerFactory;
import com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor;
import com.adobe.versioncue.soapdime.monitor.Scenario;
import com.adobe.versioncue.soapdime.monitor.SoapDimeMonitorFactory;
import com.adobe.versioncue.webapp.WebappPlugin;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.axis.MessageContext;
import org.apache.axis.attachments.Attachments;
import org.apache.axis.attachments.AttachmentsImpl;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.schema.SchemaVersion;

public class SoapContentHandlerVersion3 extends SoapContentHandler {

	// determines if the request is a server details call.
	// it's just the indication for filtering the log output
	private boolean isServerDetailsCallV20;

	public SoapContentHandlerVersion3(String tempFolderName,
			SoapDimeServer soapDimeServer) {
		super(tempFolderName, soapDimeServer);
	}

	// static qnames for comparing the actionname for avoiding logfile garbage
	private static final QName GETSERVERDETAILS_V20 = new QName(
			"http://ns.adobe.com/workgroup/service/2.0/",
			"getServerDetails");

	/**
	 * Service request from the client
	 */
	public void service(HttpServletRequest request,
			HttpServletResponse response, SOAPService soapService) {

		// createScenario returns null unless the monitor debug option is "true"; that scenario is
		// passed to both the factory and startMonitoring.
		Scenario scenario = createScenario(request);
		ISoapDimeMonitor monitor = SoapDimeMonitorFactory.getInstance()
				.createSoapDimeMonitor(scenario);
		monitor.startMonitoring(scenario);

		Locale locale = WebappPlugin.getLocale(request);

		SoapDimePlugin.log(this, "SoapDime Service deserializing", null,
				SoapDimePlugin.LOG_DEBUG);

		// getMessageContext also registers the context on the engine, so the finally block must
		// reset it to null.
		MessageContext msgContext = getMessageContext();
		SOAPEnvelope responseEnvelope = null;
		Message responseMsg = null;
		RPCParam param = null;
		
		//start asset monitor here
		AssetCountManager.start();
		
		// Instance state, reset on each call so that a previous getServerDetails request cannot
		// suppress logging for this one.
		this.isServerDetailsCallV20 = false;
		try {
			// try to deserialize request
			SoapRequestParameter soapRequestParameter = new SoapRequestParameter(
					request);
			// The action QName drives method lookup, the name and namespace of the response
			// element, and the log filter.
			QName soapAction = soapRequestParameter.getSoapAction();
			if (GETSERVERDETAILS_V20.equals(soapAction)) {
				this.isServerDetailsCallV20 = true;
			}

			// get method from request
			IMethod soapMethod = getMethod(soapRequestParameter);
			
			// The method runs before any response objects are built, so a failure here goes
			// straight to the fault path.
			RPCParam rpcParam = invoke(request, monitor, soapRequestParameter,
					soapMethod);
			
			//make sure all params are processed
			soapRequestParameter.await();

			msgContext.setService(soapService);

			// Hard coded encoding style
			msgContext.setEncodingStyle(SchemaVersion.SCHEMA_2001.getXsdURI());

			// The envelope uses the SOAP version of the message context, and getContentType later
			// reads that version to choose the content type.
			responseEnvelope = new SOAPEnvelope(msgContext.getSOAPConstants());
			responseMsg = null;

			responseMsg = new Message(responseEnvelope);

			responseMsg.setMessageContext(msgContext);

			msgContext.setResponseMessage(responseMsg);
			msgContext.setPastPivot(true);

			AttachmentsImpl ai = (AttachmentsImpl) responseMsg
					.getAttachmentsImpl();
			// DIME is set only when the message has an attachments implementation.
			if (ai != null) {
				ai.setSendType(Attachments.SEND_TYPE_DIME);
			}
			// For example, the action getServerDetails in the 2.0 namespace produces
			// getServerDetailsResponse in that same namespace.
			RPCElement responseBody = new RPCElement(soapAction.getLocalPart()
					+ "Response");

			// Set the namespace of the response method
			responseBody.setNamespaceURI(soapAction.getNamespaceURI());

			responseBody.setEncodingStyle(msgContext.getEncodingStyle());
			// getMessageContext turns multi-refs off; withMultiRefs turns them back on only after
			// the result has been serialized.
			responseBody.addParam(withMultiRefs(rpcParam));
			responseEnvelope.addBodyElement(responseBody);

			monitor.monitorCheckPoint("start sending response");
			sendResponse(soapAction.getLocalPart(), responseMsg, msgContext,
					response);
			// Monitoring is stopped and committed only on success; the fault path skips both.
			monitor.stopMonitoring();
			monitor.commit();
		} catch (Exception ex) {
			if (!isServerDetailsCallV20) {
				SoapDimePlugin.log(this, ex.getMessage(), ex, SoapDimePlugin.LOG_ALWAYS);
			}
			// sendFault picks the fault code by exception type; if sending fails, it falls back to
			// an HTTP 500 page.
			sendFault(ex, msgContext, response, locale);
		} finally {
			Context context = Context.currentContext();
			
			//clean the current properties which can be set in the SoapJobHandler
			context.remove("ADD-SOAP-HEADER");

			((SoapDimeServer) msgContext.getAxisEngine())
					.setMessageContext(null);

			// ensure all the stuff has been released
			if (responseEnvelope != null) {
				// Removing the body drops the reference to the result so it can be released after
				// the request.
				responseEnvelope.removeBody();
			}
			if (param != null) {
				param.setValue(null);
			}

		}
	}

	private RPCParam invoke(HttpServletRequest request, ISoapDimeMonitor monitor,
			SoapRequestParameter soapRequestParameter, IMethod soapMethod) throws VersionCueException {
		// The job gets the method's database access flag and the request monitor, then runs
		// through the chosen handler.
		AbstractSoapJobHandler jobHandler = getJobHandler(soapMethod);
		ISoapJob job = jobHandler.createSoapJob(soapRequestParameter, soapMethod
				.isDBAccessRequired(), monitor);
		return jobHandler.invoke(job);
	}

	public AbstractSoapJobHandler getJobHandler(IMethod method)
			throws VersionCueException {

		// The method's own handler is used unless it is null or the plugin forces synchronous
		// methods, in which case the default factory handler is used.
		AbstractSoapJobHandler jobHandler = method.getJobHandler();
		// no job handler -> use default synchron job handler
		if (jobHandler == null
				|| SoapDimePlugin.getInstance().isMethodsSynchronous()) {
			jobHandler = DefaultJobHandlerFactory.getInstance();
		}
		return jobHandler;
	}

	/**
	 * Returns IMethod object, that represents called method.
	 * 
	 * @return IMethod
	 * @throws SoapDimeException
	 */
	private IMethod getMethod(SoapRequestParameter soapRequestParameter)
			throws SoapDimeException {

		// The assert checks for a null action only when assertions are enabled; the lookup uses
		// the namespace and local name as the key.
		QName soapAction = soapRequestParameter.getSoapAction();
		assert soapAction != null : "SoapAction != null";
		return VersionedMethodMappingFactory.getMethodInstance().getMethod(
				soapAction.getNamespaceURI(), soapAction.getLocalPart());
	}

}
