package com.adobe.versioncue.tomcat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.wire.connection.multiplexer.WireIT;

import java.util.Random;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.junit.Test;

/**
 * WebDAV on the configured server (/webdav): the root lists the project, two files go into its
 * documents folder and come back equal, the folder lists them, one is deleted; a wrong password
 * gets 401.
 */
public class WebDavIT {

    @Test
    public void putReadListDelete() throws Exception {
        TestServer server = TestServer.configured();
        String project = "WebDAV-" + System.currentTimeMillis();
        WireIT.createProject(server, project);
        String root = dav(server, "PROPFIND", "/webdav/", null, TestServer.PASSWORD).text();
        assertTrue(root, root.contains("<D:href>/webdav/</D:href>") && root.contains("<D:href>/webdav/" + project + "/</D:href>"));
        String folder = "/webdav/" + project + "/documents/";
        byte[] text = "plain text\n".getBytes("UTF-8");
        byte[] binary = new byte[70000];
        new Random(17).nextBytes(binary);

        assertEquals(201, dav(server, "PUT", folder + "a.txt", text, TestServer.PASSWORD).status);
        assertEquals(201, dav(server, "PUT", folder + "b.bin", binary, TestServer.PASSWORD).status);
        assertArrayEquals(text, dav(server, "GET", folder + "a.txt", null, TestServer.PASSWORD).body);
        assertArrayEquals(binary, dav(server, "GET", folder + "b.bin", null, TestServer.PASSWORD).body);
        Answer list = dav(server, "PROPFIND", folder, null, TestServer.PASSWORD);
        assertEquals(207, list.status);
        assertTrue(list.text(), list.text().contains(folder + "a.txt") && list.text().contains(folder + "b.bin"));

        assertEquals(204, dav(server, "DELETE", folder + "a.txt", null, TestServer.PASSWORD).status);
        assertEquals(404, dav(server, "GET", folder + "a.txt", null, TestServer.PASSWORD).status);
        list = dav(server, "PROPFIND", folder, null, TestServer.PASSWORD);
        assertFalse(list.text(), list.text().contains(folder + "a.txt"));
        assertTrue(list.text(), list.text().contains(folder + "b.bin"));
        // the root of a project's files is write-protected: files go into its documents folder
        assertEquals(403, dav(server, "MKCOL", "/webdav/" + project + "/new/", null, TestServer.PASSWORD).status);
        assertEquals(401, dav(server, "PROPFIND", folder, null, "wrong").status);
    }

    /** A status and a body. */
    static final class Answer {
        final int status;
        final byte[] body;

        Answer(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        String text() throws Exception {
            return new String(body, "UTF-8");
        }
    }

    /**
     * Sends a WebDAV request as the administrator with the given password, from the Windows client
     * (PROPFIND: depth 1).
     */
    static Answer dav(TestServer server, final String method, String path, byte[] body, String password)
        throws Exception {
        HttpClient client = new HttpClient();
        client.getParams().setAuthenticationPreemptive(true);
        client.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(TestServer.ADMIN, password));
        EntityEnclosingMethod request = new EntityEnclosingMethod(server.url(path).toString()) {
            public String getName() {
                return method;
            }
        };
        if (body != null) {
            request.setRequestEntity(new ByteArrayRequestEntity(body));
        }
        request.setRequestHeader("Depth", "1");
        request.setRequestHeader("User-Agent", "Microsoft-WebDAV-MiniRedir/10.0.19045");
        try {
            int status = client.executeMethod(request);
            byte[] answer = request.getResponseBody();
            return new Answer(status, answer == null ? new byte[0] : answer);
        } finally {
            request.releaseConnection();
        }
    }
}
