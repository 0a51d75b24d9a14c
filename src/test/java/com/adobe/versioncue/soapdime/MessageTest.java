/*
 * Writes a Message holding an empty envelope to a stream whose every write throws, and expects
 * writeTo to pass the IOException on instead of returning as if the message had been sent.
 */
package com.adobe.versioncue.soapdime;

import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.axis.message.SOAPEnvelope;
import org.junit.Test;

/**
 * Writing a response message to the client.
 */
public class MessageTest {

    @Test
    public void writeToPassesOnAFailedWrite() throws Exception {
        // Only the single-byte write is overridden; OutputStream's array writes go through it, so
        // every write path fails.
        OutputStream closed = new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException("connection closed");
            }
        };
        try {
            new Message(new SOAPEnvelope()).writeTo(closed);
            fail("a message that was not sent counts as sent");
        } catch (IOException expected) {
        }
    }
}
