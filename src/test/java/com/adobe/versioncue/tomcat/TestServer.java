package com.adobe.versioncue.tomcat;

import static org.junit.Assert.fail;

import com.adobe.versioncue.internal.core.preferences.PreferencesService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * The assembled server for the integration tests: a copy of target/server in a folder of its own,
 * started with the README's start command and stopped with its stop command. Its ports are fixed, so
 * one server runs at a time: starting one stops the one that runs, and the last one stops when the
 * tests end. {@link #configured()} is the server that the client tests share, configured through its
 * first-run page as a user configures a new server.
 */
public final class TestServer {

    public static final String OSGI = "plugins/org.eclipse.osgi_3.3.0.v20070530.jar";

    /** The administrator and the password that {@link #configure()} gives the server. */
    public static final String ADMIN = "system";
    public static final String PASSWORD = "it-password";

    /** The first-run page, which configures a new server. */
    public static final String CONFIG_PAGE = "/admin/public/config/config.faces";

    private static TestServer running;

    private static TestServer configured;

    public final File dir;

    private final StringBuffer output = new StringBuffer();

    private Process process;

    private TestServer(File dir) {
        this.dir = dir;
    }

    /** The shared configured server, started. */
    public static synchronized TestServer configured() throws Exception {
        if (configured == null) {
            configured = copy("it-server");
            configured.configure();
        }
        configured.start();
        return configured;
    }

    /** A fresh copy of the assembled server in target/NAME, not started. */
    public static TestServer copy(String name) throws Exception {
        File assembled = new File(System.getProperty("server.dir", "target/server"));
        File dir = new File(assembled.getParentFile(), name);
        run(new ProcessBuilder("rm", "-rf", dir.getPath()));
        run(new ProcessBuilder("cp", "-a", assembled.getPath(), dir.getPath()));
        return new TestServer(dir);
    }

    /** Stops the server that runs, if one does. */
    public static synchronized void stopRunning() throws Exception {
        if (running != null) {
            running.stop();
        }
    }

    public synchronized void start() throws Exception {
        if (running == this && process.isAlive()) {
            return;
        }
        stopRunning();
        output.setLength(0);
        process = new ProcessBuilder("java", "-Djava.io.tmpdir=data/temp", "-Djava.library.path=native",
            "-Dosgi.java.profile=jar:file:" + OSGI + "!/JavaSE-1.6.profile", "-Dosgi.parentClassloader=app",
            "-jar", "launcher.jar", "-bundleRoots", "plugins", "-osgi.framework", OSGI,
            "-configuration", "configuration", "-application", "com.adobe.versioncue.Tomcat",
            "-config", "config", "-noprogress").directory(dir).redirectErrorStream(true).start();
        running = this;
        Thread reader = new Thread() {
            public void run() {
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String line; (line = in.readLine()) != null;) {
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
        awaitOutput("up and running", 180);
        awaitStartupPlugins(60);
    }

    /**
     * Waits for the plug-ins that the server starts in the background once it is up and running
     * (those with a startup extension), as the debug pages list them: active, failed to start, or
     * only installed (as a plug-in reinstalled on the debug pages stays).
     */
    private void awaitStartupPlugins(int seconds) throws Exception {
        List<String> startup = new ArrayList<String>();
        for (File plugin : new File(dir, "plugins").listFiles()) {
            File xml = new File(plugin, "plugin.xml");
            if (xml.isFile() && new String(Files.readAllBytes(xml.toPath()), "UTF-8").contains("point=\"com.adobe.versioncue.boot.startup\"")) {
                startup.add(plugin.getName());
            }
        }
        long end = System.currentTimeMillis() + seconds * 1000L;
        List<String> waiting = startup;
        while (!waiting.isEmpty()) {
            if (!process.isAlive() || System.currentTimeMillis() > end) {
                fail("plug-ins not started: " + waiting + "\n" + output);
            }
            Thread.sleep(500);
            GetMethod debug = new GetMethod(url("/debug/").toString());
            String page = new HttpClient().executeMethod(debug) == 200 ? debug.getResponseBodyAsString() : "";
            waiting = new ArrayList<String>();
            for (String name : startup) {
                Matcher state = Pattern.compile(">" + Pattern.quote(name) + "</a></td>\n.*\n.*<td>(\\w+)</td></tr>").matcher(page);
                if (!(state.find() && state.group(1).matches("active|installed")) && output.indexOf("Failed to start " + name) < 0) {
                    waiting.add(name);
                }
            }
        }
    }

    /**
     * Stops the server with the stop command, or kills it if that does not end it in two minutes.
     * Whether the stop command succeeded and ended it (true if the server did not run).
     */
    public synchronized boolean stop() throws Exception {
        boolean stopped = true;
        if (process != null && process.isAlive()) {
            Process stop = new ProcessBuilder("java", "-cp", "plugins/com.adobe.versioncue.lib/lib/*" + File.pathSeparator
                + "plugins/*", "com.adobe.versioncue.tomcat.TomcatApplication").directory(dir).inheritIO().start();
            stopped = stop.waitFor() == 0;
            if (!process.waitFor(120, TimeUnit.SECONDS)) {
                stopped = false;
                process.destroy(); // its shutdown hook stops the database
                process.waitFor(60, TimeUnit.SECONDS);
            }
        }
        if (running == this) {
            running = null;
        }
        return stopped;
    }

    /**
     * Configures the server as a user does at its first start: a browser on the server's machine
     * gets the first-run page and sends it back with the server's name and the administrator's
     * password twice.
     */
    private void configure() throws Exception {
        start();
        HttpClient browser = new HttpClient();
        browser.executeMethod(new GetMethod(url(CONFIG_PAGE).toString()));
        int status = browser.executeMethod(configForm(url(CONFIG_PAGE), dir.getName(), PASSWORD, PASSWORD));
        if (status != HttpURLConnection.HTTP_MOVED_TEMP || !settings().getBool(new String[] { "server", "configured" }, false)) {
            fail("the first-run page did not configure the server: status " + status + "\n" + output);
        }
    }

    /** The first-run page's form as a browser sends it (a private server, no automatic users). */
    public static PostMethod configForm(URL page, String serverName, String password, String verifyPassword) {
        PostMethod form = new PostMethod(page.toString());
        form.addParameter("config:serverName", serverName);
        form.addParameter("config:password", password);
        form.addParameter("config:verifyPassword", verifyPassword);
        form.addParameter("config:visibility", "false");
        form.addParameter("config:autoUsers", "false");
        form.addParameter("config:save", "Save");
        form.addParameter("config_SUBMIT", "1");
        return form;
    }

    public PreferencesService settings() throws IOException {
        PreferencesService settings = new PreferencesService(new File(dir, "config/VersionCueSettings.xml"));
        settings.load();
        return settings;
    }

    public int port() throws IOException {
        return settings().getInt(new String[] { "server", "dataPort" }, 0);
    }

    public URL url(String path) throws IOException {
        return new URL("http://localhost:" + port() + path);
    }

    /**
     * Calls a method of a SOAP service of the server as a client does: an envelope that declares the
     * prefixes xsi and xsd holds the method in the namespace (prefix s) with the elements, posted to
     * /soap with the action "namespace#method" and the user's Basic credentials. The call, answered:
     * its status and its answer, read.
     */
    public PostMethod soap(String namespace, String method, String elements, String user, String password) throws Exception {
        PostMethod post = new PostMethod(url("/soap").toString());
        post.setRequestHeader("Authorization", "Basic "
            + new String(Base64.encodeBase64((user + ":" + password).getBytes("UTF-8")), "US-ASCII"));
        post.setRequestHeader("SOAPAction", "\"" + namespace + "#" + method + "\"");
        post.setRequestEntity(new StringRequestEntity("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope"
            + " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soapenv:Body><s:" + method + " xmlns:s=\"" + namespace + "\">"
            + elements + "</s:" + method + "></soapenv:Body></soapenv:Envelope>", "text/xml", "UTF-8"));
        try {
            new HttpClient().executeMethod(post);
            post.getResponseBody();
        } finally {
            post.releaseConnection();
        }
        return post;
    }

    /** What the server has printed since it started. */
    public String output() {
        return output.toString();
    }

    private void awaitOutput(String text, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        synchronized (output) {
            while (output.indexOf(text) < 0) {
                if (!process.isAlive() || System.currentTimeMillis() > end) {
                    fail("no \"" + text + "\" from the server:\n" + output);
                }
                output.wait(1000);
            }
        }
    }

    private static void run(ProcessBuilder command) throws Exception {
        if (command.inheritIO().start().waitFor() != 0) {
            fail("failed: " + command.command());
        }
    }

    static {
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                try {
                    stopRunning();
                } catch (Exception e) {
                    // the JVM ends
                }
            }
        });
    }
}
