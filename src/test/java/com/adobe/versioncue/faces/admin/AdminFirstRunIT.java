package com.adobe.versioncue.faces.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.net.HttpURLConnection;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.After;
import org.junit.Test;

/**
 * A new server as its administrator meets it, in a browser on the server's machine: sent to the
 * first-run page, which refuses a second password that differs and configures the server with a
 * good form; then the login, which shows the error page for a wrong password and home with the
 * main menu for the right one, and the log off, after which home asks for the login again.
 */
public class AdminFirstRunIT {

    private static final String HOME = "/admin/secure/home.faces";

    private TestServer server;

    private final HttpClient browser = new HttpClient();

    @Test
    public void configureLogInLogOff() throws Exception {
        server = TestServer.copy("admin-first-run");
        server.start();
        assertEquals(503, status("/webdav/"));
        assertEquals(503, status("/soap"));

        // sent to the first-run page
        GetMethod root = new GetMethod(server.url("/").toString());
        root.setFollowRedirects(false);
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, browser.executeMethod(root));
        assertEquals(server.url(TestServer.CONFIG_PAGE).toString(), root.getResponseHeader("Location").getValue());
        assertTrue(page(new GetMethod(server.url(TestServer.CONFIG_PAGE).toString())).contains("config:verifyPassword"));

        // a second password that differs is refused
        String refused = page(TestServer.configForm(server.url(TestServer.CONFIG_PAGE), "first-run", "one-password", "another"));
        assertTrue(refused, refused.contains("The entries do not match."));
        assertFalse(configured());
        assertEquals(503, status("/webdav/"));

        // a good form configures the server; the session ends, home asks for the login
        PostMethod good = TestServer.configForm(server.url(TestServer.CONFIG_PAGE), "first-run", "new-password", "new-password");
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, browser.executeMethod(good));
        assertEquals(server.url(HOME).toString(), good.getResponseHeader("Location").getValue());
        assertTrue(configured());
        assertTrue(status("/webdav/") != 503);
        assertTrue(status("/soap") != 503);

        // a wrong password shows the error page
        assertTrue(page(new GetMethod(server.url(HOME).toString())).contains("j_security_check"));
        String error = page(login("wrong-password"));
        assertTrue(error, error.contains("The user name or the password is wrong."));

        // the new password shows home with the main menu and the user
        page(new GetMethod(server.url(HOME).toString()));
        PostMethod login = login("new-password");
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, browser.executeMethod(login));
        String home = page(new GetMethod(server.url(HOME).toString()));
        assertTrue(home, home.contains("first-run") && home.contains("<span id=\"content:currentUser\">system</span>"));
        assertTrue(home, home.contains("/admin/secure/user/userList.faces") && home.contains("/admin/secure/project/list.faces"));

        // log off ends the session
        PostMethod logoff = new PostMethod(server.url(HOME).toString());
        logoff.addParameter("header_SUBMIT", "1");
        logoff.addParameter("header:_link_hidden_", "header:logoff");
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, browser.executeMethod(logoff));
        assertTrue(page(new GetMethod(server.url(HOME).toString())).contains("j_security_check"));
    }

    @After
    public void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    private PostMethod login(String password) throws Exception {
        PostMethod form = new PostMethod(server.url("/admin/secure/j_security_check").toString());
        form.addParameter("j_username", TestServer.ADMIN);
        form.addParameter("j_password", password);
        return form;
    }

    private String page(HttpMethod method) throws Exception {
        assertEquals(method.getPath(), 200, browser.executeMethod(method));
        return method.getResponseBodyAsString();
    }

    private int status(String path) throws Exception {
        GetMethod get = new GetMethod(server.url(path).toString());
        get.setFollowRedirects(false);
        return new HttpClient().executeMethod(get);
    }

    private boolean configured() throws Exception {
        return server.settings().getBool(new String[] { "server", "configured" }, false);
    }
}
