package com.adobe.versioncue.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxInputStream;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.Test;

/**
 * The migration service as a newer server calls it on this one: /check answers anyone, /list and
 * /export ask the administrator's login; /list names a project made by SOAP, and /export sends it
 * over the socket whose port it answers, as a Pax archive of the mappings, the users and the table
 * dumps.
 */
public class MigrationIT {

    @Test
    public void checkListAndExportAProject() throws Exception {
        TestServer server = TestServer.configured();
        String name = "Migration " + System.currentTimeMillis();
        createProject(server, name);

        HttpClient anyone = new HttpClient();
        assertEquals(200, anyone.executeMethod(get(server, "/migration/check?protocol=3")));
        assertEquals(400, anyone.executeMethod(get(server, "/migration/check?protocol=2")));
        assertEquals(401, anyone.executeMethod(get(server, "/migration/list?protocol=3&type=projects")));
        assertEquals(400, admin().executeMethod(get(server, "/migration/list?protocol=3&type=users")));

        Socket socket = new Socket("localhost", export(server, name));
        List<String> entries = new ArrayList<String>();
        try {
            PaxInputStream pax = new PaxInputStream(socket.getInputStream());
            for (PaxEntry entry; (entry = pax.getNextEntry()) != null;) {
                entries.add(entry.getName());
            }
        } finally {
            socket.close();
        }
        assertTrue(entries.toString(), entries.get(0).equals("mappings.obj") && entries.get(1).equals("users.xml")
            && entries.contains("BHAsset") && entries.contains("BHAssetVersion"));
    }

    /**
     * Finds the project in /list and asks /export for it: the answer gives the port where the
     * export waits for its client, holding the database until the project has gone by.
     */
    public static int export(TestServer server, String name) throws Exception {
        HttpClient admin = admin();
        GetMethod list = get(server, "/migration/list?protocol=3&type=projects");
        assertEquals(200, admin.executeMethod(list));
        String projects = list.getResponseBodyAsString();
        Matcher project = Pattern.compile("<project><id>(\\d+)</id><name>" + name + "</name>").matcher(projects);
        assertTrue(projects, project.find());
        GetMethod export = get(server, "/migration/export?protocol=3&type=project&select=" + project.group(1));
        assertEquals(200, admin.executeMethod(export));
        return Integer.parseInt(export.getResponseHeader("X-Port").getValue());
    }

    /** Makes a project as a client does, by the SOAP project service. */
    public static void createProject(TestServer server, String name) throws Exception {
        PostMethod post = server.soap("http://ns.adobe.com/workgroup/project/2.0/", "createProject",
            "<newProjectName xsi:type=\"xsd:string\">" + name + "</newProjectName>", TestServer.ADMIN, TestServer.PASSWORD);
        String answer = post.getResponseBodyAsString();
        assertTrue(answer, post.getStatusCode() == 200 && answer.contains(name + "</name>"));
    }

    private static HttpClient admin() {
        HttpClient admin = new HttpClient();
        admin.getState().setCredentials(null, null, new UsernamePasswordCredentials(TestServer.ADMIN, TestServer.PASSWORD));
        return admin;
    }

    private static GetMethod get(TestServer server, String path) throws Exception {
        return new GetMethod(server.url(path).toString());
    }
}
