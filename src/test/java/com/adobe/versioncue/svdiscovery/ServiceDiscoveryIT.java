package com.adobe.versioncue.svdiscovery;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.fail;

import com.adobe.versioncue.faces.admin.AdminBrowser;
import com.adobe.versioncue.tomcat.TestServer;

import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.junit.Test;

/**
 * Service discovery: a DNS-SD browser on this machine (JmDNS on the loopback, where a private
 * server announces itself) finds the configured server's service with its name and port, and finds
 * the new name once the name is changed on the admin preferences page.
 */
public class ServiceDiscoveryIT {

    private static final String TYPE = "_adobe-vcs._tcp.local.";

    @Test
    public void foundByNameAndPort() throws Exception {
        TestServer server = TestServer.configured();
        String name = server.dir.getName();
        find(server.port(), name);

        AdminBrowser admin = new AdminBrowser(server);
        try {
            rename(admin, server, "renamed-" + name);
            find(server.port(), "renamed-" + name);
        } finally {
            rename(admin, server, name);
        }
    }

    /** Saves the server's name on the preferences page, reached from the advanced page. */
    private static void rename(AdminBrowser admin, TestServer server, String name) throws Exception {
        admin.get("/admin/secure/advanced/advanced.faces");
        admin.link("content:advanced", "content:advanced:preferences", map());
        admin.submit("content:preferencesForm", map("content:preferencesForm:workspaceName", name,
            "content:preferencesForm:reviewUrl", server.url("").toString()), "content:preferencesForm:save");
    }

    /** Browses until a service of the server's type with the port announces the name. */
    private static void find(int port, String name) throws Exception {
        StringBuffer seen = new StringBuffer();
        for (int i = 0; i < 20; i++) {
            JmDNS browser = JmDNS.create(InetAddress.getLoopbackAddress());
            try {
                for (ServiceInfo service : browser.list(TYPE, 3000)) {
                    if (service.getPort() == port && name.equals(service.getPropertyString("name"))) {
                        return;
                    }
                    seen.append(service.getName()).append(' ').append(service.getPort()).append(' ')
                        .append(service.getPropertyString("name")).append('\n');
                }
            } finally {
                browser.close();
            }
        }
        fail("no " + TYPE + " service " + name + " on port " + port + "; seen:\n" + seen);
    }
}
