package com.adobe.versioncue.tomcat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;

import org.junit.Test;

/**
 * Starts a copy of the assembled server (target/server) with the README's start command, asks its
 * port for a page and stops it with the README's stop command; the server starts and stops its own
 * database.
 */
public class ServerStartStopIT {

    @Test
    public void startAnswerStop() throws Exception {
        TestServer server = TestServer.copy("start-stop-server");
        int port = server.port();
        int databasePort = Integer.parseInt(new DatabaseConfiguration().getPort());

        server.start();
        assertTrue("the database is not running", open(databasePort));

        HttpURLConnection connection = (HttpURLConnection) server.url("/").openConnection();
        assertTrue("status " + connection.getResponseCode(), connection.getResponseCode() > 0);
        assertTrue(connection.getHeaderField("Server"), connection.getHeaderField("Server").startsWith("Apache-Coyote"));
        connection.disconnect();

        assertTrue("the stop command did not end the server:\n" + server.output(), server.stop());
        assertFalse("port " + port + " is still open", open(port));
        assertFalse("the database is still running", open(databasePort));
    }

    private static boolean open(int port) {
        try {
            new Socket("localhost", port).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
