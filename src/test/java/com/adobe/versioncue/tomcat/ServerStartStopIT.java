package com.adobe.versioncue.tomcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.internal.core.preferences.PreferencesService;
import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Starts the assembled server (target/server) with the README's start command, asks its port for a
 * page and stops it with the README's stop command; the server starts and stops its own database.
 */
public class ServerStartStopIT {

    private static final String OSGI = "plugins/org.eclipse.osgi_3.3.0.v20070530.jar";

    private final File serverDir = new File(System.getProperty("server.dir", "target/server"));

    private final StringBuffer output = new StringBuffer();

    private Process server;

    @Test
    public void startAnswerStop() throws Exception {
        TestServer.stopRunning(); // the ports are fixed
        PreferencesService settings = new PreferencesService(new File(serverDir, "config/VersionCueSettings.xml"));
        settings.load();
        int port = settings.getInt(new String[] { "server", "dataPort" }, 0);
        int databasePort = Integer.parseInt(new DatabaseConfiguration().getPort());

        server = start("java", "-Djava.io.tmpdir=data/temp", "-Djava.library.path=native",
            "-Dosgi.java.profile=jar:file:" + OSGI + "!/JavaSE-1.6.profile", "-Dosgi.parentClassloader=app",
            "-jar", "launcher.jar", "-bundleRoots", "plugins", "-osgi.framework", OSGI,
            "-configuration", "configuration", "-application", "com.adobe.versioncue.Tomcat",
            "-config", "config", "-noprogress");
        awaitOutput("up and running", 180);
        assertTrue("the database is not running", open(databasePort));

        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/").openConnection();
        assertTrue("status " + connection.getResponseCode(), connection.getResponseCode() > 0);
        assertTrue(connection.getHeaderField("Server"), connection.getHeaderField("Server").startsWith("Apache-Coyote"));
        connection.disconnect();

        Process stop = new ProcessBuilder("java", "-cp", "plugins/com.adobe.versioncue.lib/lib/*" + File.pathSeparator
            + "plugins/*", "com.adobe.versioncue.tomcat.TomcatApplication").directory(serverDir).inheritIO().start();
        assertEquals(0, stop.waitFor());
        assertTrue("the server is still running:\n" + output, server.waitFor(120, TimeUnit.SECONDS));
        assertFalse("port " + port + " is still open", open(port));
        assertFalse("the database is still running", open(databasePort));
    }

    @After
    public void kill() throws InterruptedException {
        if (server != null && server.isAlive()) {
            server.destroy(); // its shutdown hook stops the database
            server.waitFor(60, TimeUnit.SECONDS);
        }
    }

    private static boolean open(int port) {
        try {
            new Socket("localhost", port).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private Process start(String... command) throws IOException {
        final Process process = new ProcessBuilder(command).directory(serverDir).redirectErrorStream(true).start();
        Thread reader = new Thread() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String line; (line = in.readLine()) != null;) {
                        System.out.println(line);
                        synchronized (output) {
                            output.append(line).append('\n');
                            output.notifyAll();
                        }
                    }
                } catch (IOException e) {
                    // the process ended
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
        return process;
    }

    private void awaitOutput(String text, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        synchronized (output) {
            while (output.indexOf(text) < 0) {
                if (!server.isAlive() || System.currentTimeMillis() > end) {
                    fail("no \"" + text + "\" from the server:\n" + output);
                }
                output.wait(1000);
            }
        }
    }
}
