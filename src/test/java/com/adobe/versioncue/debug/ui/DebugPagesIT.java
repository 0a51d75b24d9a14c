package com.adobe.versioncue.debug.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.migration.MigrationIT;
import com.adobe.versioncue.tomcat.TestServer;

import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.Test;

/**
 * The debug pages on the server's own machine: the plug-ins with their states, the server's
 * globals, a running job (a client's request that waits while a project export holds the
 * database) and the administrator's session; the server details answer the same name. Then a
 * plug-in's page, reached as a browser follows its link on the list, whose action stops,
 * uninstalls and reinstalls it, after which it is installed and not started.
 */
public class DebugPagesIT {

    private static final String PLUGIN = "com.adobe.versioncue.service.serverdetails";

    private TestServer server;

    @Test
    public void listsPluginsGlobalsJobsSessionsAndReinstallsAPlugin() throws Exception {
        server = TestServer.configured();
        HttpClient browser = new HttpClient();
        PostMethod login = new PostMethod(server.url("/admin/secure/j_security_check").toString());
        login.addParameter("j_username", TestServer.ADMIN);
        login.addParameter("j_password", TestServer.PASSWORD);
        browser.executeMethod(new GetMethod(server.url("/admin/secure/home.faces").toString()));
        assertEquals(302, browser.executeMethod(login));

        final String name = "Debug " + System.currentTimeMillis();
        MigrationIT.createProject(server, name);
        int port = MigrationIT.export(server, name);
        Thread waiting = new Thread() {
            public void run() {
                try {
                    MigrationIT.createProject(server, name + " waiting");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        waiting.start();
        String page = page("/debug/");
        for (int i = 0; i < 50 && !page.matches("(?s).*<h2>Running jobs</h2>.*#createProject.*<h2>Sessions</h2>.*"); i++) {
            Thread.sleep(200);
            page = page("/debug/");
        }
        Socket export = new Socket("localhost", port);
        InputStream in = export.getInputStream();
        while (in.read(new byte[8192]) >= 0) {
            // the project goes by: the database is free again, the waiting request ends
        }
        export.close();
        waiting.join(60000);

        assertTrue(page, page.contains(">com.adobe.versioncue.core</a></td>\n<td>Core</td><td></td>\n<td>3.0.0</td><td>active</td>"));
        assertTrue(page, page.contains("<tr><th>Name</th><td>" + server.dir.getName() + "</td></tr>"));
        assertTrue(page, page.matches("(?s).*<h2>Running jobs</h2>.*#createProject.*<td>System Administrator</td>.*"
            + "<h2>Sessions</h2>.*<tr><td>system</td>.*"));

        String details = page("/serverdetails/");
        assertTrue(details, details.contains("<name>" + server.dir.getName() + "</name>") && details.contains("<version>3.0.0</version>"));

        URL pluginPage = link(server.url("/debug/"), page, "<a href=\"([^\"]*)\">" + Pattern.quote(PLUGIN) + "</a>");
        URL action = link(pluginPage, page(pluginPage), "<form method=\"post\" action=\"([^\"]*)\">");
        PostMethod reinstall = new PostMethod(action.toString());
        assertEquals(302, new HttpClient().executeMethod(reinstall));
        String plugin = page(new URL(action, reinstall.getResponseHeader("Location").getValue()));
        assertTrue(plugin, plugin.contains("<tr><th>State</th><td>installed</td></tr>"));
    }

    private String page(String path) throws Exception {
        return page(server.url(path));
    }

    private static String page(URL url) throws Exception {
        GetMethod get = new GetMethod(url.toString());
        assertEquals(url.toString(), 200, new HttpClient().executeMethod(get));
        return get.getResponseBodyAsString();
    }

    /**
     * The address that a browser makes of a link (the pattern's group) on the page at base.
     */
    private static URL link(URL base, String page, String pattern) throws Exception {
        Matcher link = Pattern.compile(pattern).matcher(page);
        assertTrue(page, link.find());
        return new URL(base, link.group(1));
    }
}
