package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.migration.MigrationIT;
import com.adobe.versioncue.tomcat.TestServer;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/**
 * The migration page pointed at this same server as the older one: the machine setting CS2Port
 * names a second port on this machine that leads to this server, as an older server's own port
 * would. The page finds the server there; a wrong login is refused with its message, the
 * administrator's lists the server's projects.
 */
public class AdminMigrationIT {

    @Test
    public void migrationPageListsTheOlderServersProjects() throws Exception {
        TestServer server = TestServer.configured();
        String name = "Older " + System.currentTimeMillis();
        MigrationIT.createProject(server, name);
        ServerSocket relay = relay(server.port());
        File setting = new File(server.dir, "config/VersionCueGlobalSettings.properties");
        Writer out = new FileWriter(setting);
        try {
            out.write("CS2Port=" + relay.getLocalPort() + "\n");
            out.close();
            AdminBrowser browser = new AdminBrowser(server);
            browser.get("/admin/secure/advanced/advanced.faces");
            browser.link("content:advanced", "content:advanced:migration", map());
            assertFalse(browser.text(), browser.text().contains("could not be reached"));

            login(browser, "wrong");
            assertTrue(browser.text(), browser.text().contains("The user name or the password is wrong."));
            login(browser, TestServer.PASSWORD);
            assertTrue(browser.text(), browser.text().contains("Choose the projects to migrate.") && browser.text().contains(name));
        } finally {
            relay.close();
            setting.delete();
        }
    }

    /** Logs in to the older server on the migration page. */
    private static void login(AdminBrowser browser, String password) throws Exception {
        browser.submit("content:migrationForm", map("content:migrationForm:j_username", TestServer.ADMIN,
            "content:migrationForm:j_password", password), "content:migrationForm:VC2_login");
    }

    /** A second port on this machine whose connections are passed on to the server's port. */
    private static ServerSocket relay(final int port) throws Exception {
        final ServerSocket relay = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
        Thread accept = new Thread() {
            public void run() {
                try {
                    while (true) {
                        Socket client = relay.accept();
                        Socket target = new Socket("localhost", port);
                        pipe(client.getInputStream(), target.getOutputStream());
                        pipe(target.getInputStream(), client.getOutputStream());
                    }
                } catch (Exception e) {
                    // the relay is closed
                }
            }
        };
        accept.setDaemon(true);
        accept.start();
        return relay;
    }

    private static void pipe(final InputStream in, final OutputStream out) {
        Thread thread = new Thread() {
            public void run() {
                try {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0;) {
                        out.write(buffer, 0, n);
                        out.flush();
                    }
                    out.close();
                } catch (Exception e) {
                    // one side has closed
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }
}
