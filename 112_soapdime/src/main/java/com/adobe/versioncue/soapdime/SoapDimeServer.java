package com.adobe.versioncue.soapdime;

import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.server.AxisServer;

/**
 * The Axis engine of the SoapDime stack. SoapDime reads and writes the messages itself and uses
 * the engine only to hold the type mappings, the options and the message context of the current
 * request, so it runs with an empty configuration and deploys no services or handlers.
 */
public class SoapDimeServer extends AxisServer {

    public SoapDimeServer() {
        super(new SimpleProvider());
    }

    /**
     * Makes the given context the current one of this thread, so Axis code that asks for
     * {@link MessageContext#getCurrentContext()} (e.g. for the attachments) finds it. null clears
     * it when the request is done.
     */
    public void setMessageContext(MessageContext msgContext) {
        setCurrentMessageContext(msgContext);
    }
}
