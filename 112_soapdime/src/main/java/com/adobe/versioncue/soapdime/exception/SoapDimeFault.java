package com.adobe.versioncue.soapdime.exception;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.AxisFault;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An <code>AxisFault</code> exception, which is the required fault type to be
 * thrown by the component's implementation methods to the Apache SOAP
 * engine. It is thus used for remote calls (to and from the server).
 * <p>
 * Since <code>SoapDimeException</code> is naturally used to transport fault
 * information thrown by the component's implementation, this class provides
 * conversion facilities between the two exception types. In fact, the fault
 * type <code>SoapDimeFault</code> transports all status information that is in
 * <code>SoapDimeException</code> from the server to the client including:
 * <ul>
 * <li>faulty version cue algorythm including code, message, and severity
 * <li>all sub-status of the faulty algorythm in compositive status
 * </ul>
 * 
 */
public class SoapDimeFault extends AxisFault {
    
    /**
     * Constructor 1.
     * <p>
     * Constructs an SoapDimeFault object based on the given SoapDimeException. The
     * AxisFault attributes are derived from the SoapDimeException.
     * <p>
     * Knwon issues:
     * <ul>
     * <li>The thrown bean exception must not be an AxisFault
     * </ul>
     * 
     * @param e
     *            Exception bean exception of the root cause.
     */
    public SoapDimeFault(final Exception e) {
        // All overrides are null, so for a VersionCueException the code, string and detail all
        // come from its status.
        this(e, null);
    }
    
    /**
     * Constructor 2.
     * <p>
     * Constructs an SoapDimeFault object based on the given SoapDimeException. The
     * AxisFault attributes <code>faultString</code> and
     * <code>faultActor</code> are derived from the SoapDimeException. The
     * <code>faultCode</code> attributes are overwritten as specified.
     * <p>
     * Knwon issues:
     * <ul>
     * <li>The thrown bean exception must not be an AxisFault
     * </ul>
     * 
     * @param e
     *            bean exception of the root cause, with
     *            <code>null</code> values to be derived
     * @param faultCode
     *            <code>String</code> explicitly contained in
     *            the faultcode passed to the client, can be
     *            <code>null</code>
     */
    public SoapDimeFault(final Exception e, final String faultCode) {
        this(e, faultCode, null);
    }
    
    /**
     * Constructor 3.
     * <p>
     * Constructs an SoapDimeFault object based on the given SoapDimeException. The
     * AxisFault attributes <code>faultString</code> and
     * <code>faultActor</code> are derived from the SoapDimeException. The
     * <code>faultCode</code> attributes are overwritten as specified.
     * <p>
     * Knwon issues:
     * <ul>
     * <li>The thrown bean exception must not be an AxisFault
     * </ul>
     * 
     * @param e
     *            bean exception of the root cause, with
     *            <code>null</code> values to be derived
     * @param faultCode
     *            <code>String</code> explicitly contained in
     *            the faultcode passed to the client, can be
     *            <code>null</code>
     * @param faultMessage
     *            <code>String</code> explicitly contained in
     *            the faultstring passed to the client, can be
     *            <code>null</code>
     */
    public SoapDimeFault(final Exception e, final String faultCode, final String faultMessage) {
        this(e, faultCode, faultMessage, null);
    }
    
    /**
     * Constructor 4.
     * <p>
     * Constructs an SoapDimeFault object based on the given SoapDimeException. The
     * AxisFault attributes <code>faultString</code> and
     * <code>faultActor</code> are derived from the SoapDimeException. The
     * <code>faultCode</code> attributes are overwritten as specified.
     * <p>
     * Known issues:
     * <ul>
     * <li>The thrown bean exception must not be an AxisFault
     * </ul>
     * 
     * @param e
     *            bean exception of the root cause, with
     *            <code>null</code> values to be derived
     * @param faultCode
     *            <code>String</code> explicitly contained in
     *            the faultcode passed to the client, can be
     *            <code>null</code>
     * @param faultMessage
     *            <code>String</code> explicitly contained in
     *            the faultstring passed to the client, can be
     *            <code>null</code>
     * @param faultActor
     *            <code>String</code> explicitly contained in
     *            the fault actor passed to the client, can be
     *            <code>null</code>
     */
    public SoapDimeFault(final Exception e, final String faultCode, final String faultMessage,
            final String faultActor) {
        
        // AxisFault first fills its defaults from e. setFault then overrides them: fully for a
        // VersionCueException, otherwise only with the non-null arguments.
        super(e);
        setFault(e, faultCode, faultMessage, faultActor);
    }
    
    /**
     * Constructor 5.
     * <p>
     * Constructs an SoapDimeFault object based on the given SoapDimeException. The
     * AxisFault attributes <code>faultString</code>, <code>faultCode</code>, and
     * <code>faultActor</code> are derived from the SoapDimeException.
     * <p>
     * Known issues:
     * <ul>
     * <li>The thrown bean exception must not be an AxisFault
     * </ul>
     * 
     * @param e
     *            bean exception of the root cause, with
     *            <code>null</code> values to be derived
     * @param faultCode
     *            <code>String</code> explicitly contained in
     *            the faultcode passed to the client, can be
     *            <code>null</code>
     * @param faultMessage
     *            <code>String</code> explicitly contained in
     *            the faultstring passed to the client, can be
     *            <code>null</code>
     * @param faultActor
     *            <code>String</code> explicitly contained in
     *            the fault actor passed to the client, can be
     *            <code>null</code>
     * @param useStatusCode
     *            <code>boolean</code> if the details of the
     *            version cue status code are to be transported with the fault. The
     *            version cue status code contains any sub-status code in case of a
     *            compositive status code.
     */
    public SoapDimeFault(final Exception e, final String faultCode, final String faultMessage,
            final String faultActor, final boolean useStatusCode) {
        
        // The implicit no-argument AxisFault constructor runs here, so e reaches the fault only
        // through setFault.
        setFault(e, faultCode, faultMessage, faultActor);
        if (!useStatusCode) {
            // Discards the whole detail list, including the status elements setFault just added.
            this.faultDetails = null;
        }
    }
    
    /**
     * Constructor 6.
     * <p>
     * Knwon issues:
     * <ul>
     * <li>The thrown bean exception must not be an AxisFault
     * </ul>
     * 
     * @param faultCode
     *            <code>String</code> explicitly contained in
     *            the faultcode passed to the client, can be
     *            <code>null</code>
     * @param faultMessage
     *            <code>String</code> explicitly contained in
     *            the faultstring passed to the client, can be
     *            <code>null</code>
     * @param faultActor
     *            <code>String</code> explicitly contained in
     *            the fault actor passed to the client, can be
     *            <code>null</code>
     */
    public SoapDimeFault(final String faultCode, final String faultMessage, final String faultActor) {
        
        // With no exception, only the non-null arguments replace the AxisFault defaults.
        setFault(null, faultCode, faultMessage, faultActor);
    }
    
    /**
     * Method to set all Information about the AxisFault.
     * 
     * @param faultCode
     *            <code>String</code> faultcode
     * @param faultMessage
     *            <code>String</code> faultstring
     * @param faultActor
     *            <code>String</code> fault actor
     * @param ce
     *            Exception bean exception of the root cause, with
     *            <code>null</code> values to be derived
     */
    protected void setFault(final Exception ce, final String faultCode, final String faultMessage,
            final String faultActor) {
        
        // The status of a VersionCueException supplies any missing code and string. For other
        // exceptions, nothing is derived from e here.
        if (ce != null && ce instanceof VersionCueException) {
            VersionCueException be = (VersionCueException) ce;
            IStatus status = be.getStatus();
            
            // set or derive all AxisFault attributes as specified by the
            // parameters and the bean exception
            this.faultCode = new QName(null, faultCode != null ? faultCode : String
                    .valueOf(status.getCode()));
            this.faultString = faultMessage != null ? faultMessage : status.getMessage();
            // The actor is never derived from the status. It is only kept or overridden.
            this.faultActor = faultActor != null ? faultActor : this.faultActor;
            
            // put status information into the detail
            setStatusToDetail(status, null, null);
        } else {
            // set all AxisFault attributes as specified by the parameters
            if (faultCode != null) {
                // For other exceptions the code is left as it was unless one is given.
                this.faultCode = new QName(null, faultCode);
            }
            this.faultString = faultMessage != null ? faultMessage : this.faultString;
            this.faultActor = faultActor != null ? faultActor : this.faultActor;
            
        }
    }
    
    /**
     * Method translate all Version Cue information into detail.
     * 
     * @param status
     *            status
     * @param document
     *            document
     * @param parentElement
     *            parent in detail
     */
    protected void setStatusToDetail(final IStatus status, Document document,
            final Element parentElement) {
        
        // Only the top-level call creates a document. Recursive calls pass it down, because DOM
        // requires appended nodes to share the parent's owner document.
        if (document == null) {
            try {
                document = XMLUtils.newDocument();
            } catch (ParserConfigurationException pce) {
                // Turned into an unchecked exception because the constructors calling this declare
                // no checked exceptions.
                throw new IllegalStateException(pce.toString());
            }
        }
        
        // Created only when absent, so any details already present are kept and the status is
        // appended.
        if (this.faultDetails == null) {
            this.faultDetails = new Vector();
        }
        
        Element elementstatus = null;
        // A leaf status becomes "status". A composite becomes "compositestatus" with the same four
        // children, followed by its sub-statuses.
        if (!status.isCompositeStatus()) {
            elementstatus = document.createElement("status");
            Element modulname = document.createElement("modulname");
            modulname.appendChild(document.createTextNode(status.getModule()));
            
            Element message = document.createElement("message");
            message.appendChild(document.createTextNode(status.getMessage()));
            
            Element code = document.createElement("code");
            code.appendChild(document.createTextNode(String.valueOf(status.getCode())));
            
            Element severity = document.createElement("severity");
            severity.appendChild(document.createTextNode(String.valueOf(status.getSeverity())));
            
            elementstatus.appendChild(modulname);
            elementstatus.appendChild(message);
            elementstatus.appendChild(code);
            elementstatus.appendChild(severity);
            
            // Only the top-level element goes into faultDetails. Example: a composite with two
            // leaf children adds one "compositestatus" entry holding modulname, message, code,
            // severity and then two "status" elements.
            if (parentElement == null) {
                this.faultDetails.add(elementstatus);
            } else {
                parentElement.appendChild(elementstatus);
            }
        } else {
            elementstatus = document.createElement("compositestatus");
            
            Element modulname = document.createElement("modulname");
            modulname.appendChild(document.createTextNode(status.getModule()));
            
            Element message = document.createElement("message");
            message.appendChild(document.createTextNode(status.getMessage()));
            
            Element code = document.createElement("code");
            code.appendChild(document.createTextNode(String.valueOf(status.getCode())));
            
            Element severity = document.createElement("severity");
            severity.appendChild(document.createTextNode(String.valueOf(status.getSeverity())));
            
            elementstatus.appendChild(modulname);
            elementstatus.appendChild(message);
            elementstatus.appendChild(code);
            elementstatus.appendChild(severity);
            
            // nested sub-status
            IStatus st[] = status.getChildren();
            // A null children array is treated as no children. Recursion depth follows the nesting
            // of the status.
            for (int i = 0; (st != null) && (i < st.length); i++) {
                setStatusToDetail(st[i], document, elementstatus);
            }
            
            if (parentElement == null) {
                this.faultDetails.add(elementstatus);
            } else {
                parentElement.appendChild(elementstatus);
            }
        }
        
    }
}
