package com.adobe.versioncue.soapdime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.SOAPPart;
import org.apache.axis.attachments.Attachments;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.Messages;
import org.apache.axis.utils.XMLUtils;

/**
 * @see org.apache.axis.Message
 * 
 */
public class Message extends org.apache.axis.Message {

    /**
     * Constructor.
     *
     * @param soapEnvelope SOAPEnvelope.
     */
    public Message(SOAPEnvelope soapEnvelope) {
        super(soapEnvelope);
    }

    /** The message properties of SAAJ 1.2, which the message of Axis 1.1 does not keep. */
    private final Map properties = new HashMap();

    public void setProperty(String property, Object value) throws SOAPException {
        properties.put(property, value);
    }

    public Object getProperty(String property) throws SOAPException {
        return properties.get(property);
    }

    /**
     * Write SOAP Message to the specified <code>OutputStream</code>.
     *
     * @param os the stream where the message should be written.
     * @exception SOAPException Exception.
     * @exception IOException IOException.
     */
    public void writeTo(OutputStream os) throws SOAPException, IOException {
        // Without attachments only the SOAP part is copied, in 64 KB blocks; I/O errors are
        // logged and rethrown.
        Attachments mAttachments = getAttachmentsImpl();
        if((mAttachments == null) || (mAttachments.getAttachmentCount() == 0)) {
            try {
                // We have no attachments, so stream out the primary part
                // only.
                SOAPPart mSOAPPart = (SOAPPart)getSOAPPart();
                InputStream in = new ByteArrayInputStream(mSOAPPart.getAsBytes());
                try {
                    byte[] buffer = new byte[1024 * 64];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                log.error(Messages.getMessage("javaIOException00"), e);
                throw e;
            }
        } else {
            // Any failure while writing attachments is likewise logged and passed on to the
            // caller.
            try {
                mAttachments.writeContentToStream(os);

            } catch (Exception e) {
                log.error(Messages.getMessage("exception00"), e);
                if (e instanceof IOException) {
                    throw (IOException) e;
                }
                throw new SOAPException(e);
            }
        }
    }

     /**
     * Returns content type of a message.
     *
     * @param soapConstants SOAPConstants.
     * @return String content type of a message.
     * @exception AxisFault exception.
     */
    public String getContentType(SOAPConstants soapConstants) throws AxisFault {

        // Send type 1 is used when no service is attached to the message context.
        int sendType = Attachments.SEND_TYPE_NOTSET;
        MessageContext msgContext = getMessageContext();
        if ((msgContext != null) && (msgContext.getService() != null)) {
            sendType = msgContext.getService().getSendType();
        }

        if (sendType != Attachments.SEND_TYPE_NONE) {
            SOAPPart mSOAPPart = (SOAPPart)getSOAPPart();
            if(mSOAPPart != null) {
                mSOAPPart.getAsBytes();   // just to force serialization.
            }
        }

        String encoding = null;
        try {
            encoding =
                    (String)getProperty(
                    "javax.xml.soap.character-set-encoding");
        } catch (SOAPException e) {
            // ignore -- the default encoding is used below.
        }

        // A set property value is used as given; only the fallback encoding is lower-cased, e.g.
        // "UTF-8" becomes "utf-8".
        if(encoding == null) {
            encoding = XMLUtils.charEncoding.toLowerCase();
        }

        // Precedence: the attachments content type wins over the SOAP 1.2 type, which wins over
        // the SOAP constants' type with charset.
        String ret =
                (soapConstants.getContentType() + "; charset=" + encoding);

        org.apache.axis.message.SOAPEnvelope envelope = getSOAPEnvelope();

        if( (envelope != null)
                && (envelope.getSOAPConstants() == SOAPConstants.SOAP12_CONSTANTS)) {
            ret = "application/soap+xml; charset=" + encoding;
        }

        // with attachments the content type of the attachments is used
        Attachments mAttachments = getAttachmentsImpl();
        if((mAttachments != null) && (0 != mAttachments.getAttachmentCount())) {
            ret = mAttachments.getContentType();
        }

        return ret;
    }

    
    /**
     * Returns soap content length.
     *
     * @return long soap content length.
     * @exception AxisFault axis fault.
     */
    public long getContentLength() throws AxisFault {
        SOAPPart mSOAPPart = (SOAPPart)getSOAPPart();
        long ret = mSOAPPart.getContentLength();
        Attachments mAttachments = getAttachmentsImpl();
        // The attachments length replaces the SOAP part length as soon as there is at least one
        // attachment.
        if((mAttachments != null) && (0 < mAttachments.getAttachmentCount())) {
            ret = mAttachments.getContentLength();
        }
        return ret;
    }

}
