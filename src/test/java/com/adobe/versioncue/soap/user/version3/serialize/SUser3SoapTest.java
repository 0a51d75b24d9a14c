/*
 * Registers SUser3 and SStatus3 serializers in the SoapDime versioned type mapping, writes a user
 * with a nested status into a response built on SoapDime's Message, then parses that XML as an
 * Axis request and compares each field. The static service holds the type mapping and is set on
 * every MessageContext, so writing and reading resolve the same QNames. registerTypes must run
 * before any message is built.
 */
package com.adobe.versioncue.soap.user.version3.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.version3.serialize.SStatus3;
import com.adobe.versioncue.soap.base.version3.serialize.SStatus3Serialization;
import com.adobe.versioncue.soapdime.Message;
import com.adobe.versioncue.soapdime.SoapContentHandler;
import com.adobe.versioncue.soapdime.SoapDimeFactory;
import com.adobe.versioncue.soapdime.SoapDimePlugin;
import com.adobe.versioncue.soapdime.SoapDimeServer;
import com.adobe.versioncue.soapdime.external.VersionedTypeMappingFactory;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.MessageContext;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.schema.SchemaVersion;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A user goes out in a SOAP response the way the SoapDime stack answers (its type mapping, its
 * response message, the result parameter of its content handler) and is read back by Axis 1.1.
 */
public class SUser3SoapTest {

    /**
     * The 2001 XML Schema URI, used both as the messages' encoding style and as the key under
     * which the type mapping is registered.
     */
    private static final String XSD = SchemaVersion.SCHEMA_2001.getXsdURI();
    private static final QName USER = new QName("urn:test:user", "SUser");
    private static final QName STATUS = new QName("urn:test:base", "SStatus");

    private static SOAPService service;

    @BeforeClass
    public static void registerTypes() {
        // the plug-in that the type registration reports to
        new SoapDimePlugin();
        SoapDimeFactory.getInstance();
        TypeMapping tm = VersionedTypeMappingFactory.getTypeMapping();
        tm.register(SUser3.class, USER, new SUser3Serialization.SUser3SerializerFactory(SUser3.class, USER),
                new SUser3Serialization.SUser3DeserializerFactory(SUser3.class, USER));
        tm.register(SStatus3.class, STATUS, new SStatus3Serialization.SStatus3SerializerFactory(SStatus3.class, STATUS),
                new SStatus3Serialization.SStatus3DeserializerFactory(SStatus3.class, STATUS));
        service = new SOAPService();
        // The mapping is registered under the same URI that messageContext sets as the encoding
        // style, so the serializers are found on both the writing and the reading side.
        service.getTypeMappingRegistry().register(XSD, tm);
    }

    private static MessageContext messageContext() throws Exception {
        MessageContext msgContext = new MessageContext(new SoapDimeServer());
        // Multi-refs are off for the context as a whole; the result parameter is wrapped with
        // SoapContentHandler.withMultiRefs below, as the content handler wraps its result.
        msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
        msgContext.setService(service);
        msgContext.setEncodingStyle(XSD);
        return msgContext;
    }

    private static String respond(Object result) throws Exception {
        MessageContext msgContext = messageContext();
        SOAPEnvelope envelope = new SOAPEnvelope(msgContext.getSOAPConstants());
        // The response is SoapDime's Message rather than Axis's, so its writeTo is the one under
        // test.
        Message response = new Message(envelope);
        response.setMessageContext(msgContext);
        msgContext.setResponseMessage(response);
        RPCElement body = new RPCElement("getUserResponse");
        body.setNamespaceURI("urn:test:user");
        body.setEncodingStyle(XSD);
        // The parameter is named return with no namespace; readBack takes the body's first
        // parameter whatever its name.
        body.addParam(SoapContentHandler.withMultiRefs(new RPCParam(new QName("", "return"), result)));
        envelope.addBodyElement(body);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        response.writeTo(out);
        return out.toString("UTF-8");
    }

    private static Object readBack(String xml) throws Exception {
        MessageContext msgContext = messageContext();
        // The written response is parsed as a request, since only its body parameters are read
        // back; it is attached to the context before the envelope is parsed, so parsing works with
        // the context's service and its type mapping.
        org.apache.axis.Message request = new org.apache.axis.Message(xml);
        request.setMessageContext(msgContext);
        msgContext.setRequestMessage(request);
        RPCElement body = (RPCElement) request.getSOAPEnvelope().getFirstBody();
        Vector params = body.getParams();
        // getValue gives the deserialized object, which is an SUser3 only if the written type was
        // matched to the registered QName.
        return ((RPCParam) params.get(0)).getValue();
    }

    @Test
    public void userGoesOutAndComesBackWithItsStatus() throws Exception {
        SUser3 user = new SUser3();
        user.setId("u-42");
        user.setName("jdoe");
        user.setDisplayname("J. Doe");
        user.setEmail("jdoe@example.com");
        user.setIsEnabled(true);
        // A fixed instant in milliseconds, so the comparison does not depend on the clock.
        Date expires = new Date(1200000000000L);
        user.setExpirationDate(expires);
        SStatus3 status = new SStatus3();
        status.setErrorcode(7);
        status.setCategory(ISStatus2.CATEGORY_WARNING);
        status.setErrormessage("almost");
        user.setStatus(status);

        String xml = respond(user);
        Object back = readBack(xml);

        // The XML is the failure message, so a wrong type shows what was actually written.
        assertTrue(xml, back instanceof SUser3);
        SUser3 read = (SUser3) back;
        assertEquals("u-42", read.getId());
        assertEquals("jdoe", read.getName());
        assertEquals("J. Doe", read.getDisplayname());
        assertEquals("jdoe@example.com", read.getEmail());
        assertTrue(read.getIsEnabled());
        assertEquals(expires, read.getExpirationDate());
        // the status is written as a multi-ref and must follow the body, or the reader loses it
        assertTrue(xml, read.getStatus() instanceof SStatus3);
        assertEquals(7, read.getStatus().getErrorcode());
        assertEquals(ISStatus2.CATEGORY_WARNING, read.getStatus().getCategory());
        assertEquals("almost", read.getStatus().getErrormessage());
    }
}
