package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.junit.Test;

/**
 * The maintenance pages of the administrator: the locks of a project are reset (the lock of a file
 * that a WebDAV client took is listed, and a second reset finds none), and the old versions of a
 * project's files are deleted (all but the newest one, with the count of those removed; a choice of
 * neither way is refused, and so is the choice by date sent without a date).
 */
public class AdminLocksAndRevisionsIT {

    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L);

    @Test
    public void resetLocks() throws Exception {
        TestServer server = TestServer.configured();
        AdminBrowser browser = new AdminBrowser(server);
        String project = "locks" + RUN;
        HttpClient dav = project(server, browser, project);
        EntityEnclosingMethod lock = new EntityEnclosingMethod(server.url("/webdav/" + project + "/documents/file.txt").toString()) {
            public String getName() {
                return "LOCK";
            }
        };
        lock.setRequestHeader("Timeout", "Second-3600");
        lock.setRequestEntity(new StringRequestEntity("<?xml version=\"1.0\"?><D:lockinfo xmlns:D=\"DAV:\"><D:lockscope>"
            + "<D:exclusive/></D:lockscope><D:locktype><D:write/></D:locktype></D:lockinfo>", "text/xml", "UTF-8"));
        assertEquals(200, dav.executeMethod(lock));

        String form = "content:resetLocks";
        browser.get("/admin/secure/advanced/resetLocks.faces");
        browser.submit(form, map(form + ":selectedProject", project), form + ":reset");
        assertTrue(browser.text(), browser.text().contains("The locks of the project were reset. Project File User Status "
            + project + " /" + project + "/documents/file.txt System Administrator OK"));
        browser.submit(form, map(form + ":selectedProject", project), form + ":reset");
        assertTrue(browser.text(), browser.text().contains("No locks were found."));
    }

    @Test
    public void cleanUpRevisions() throws Exception {
        TestServer server = TestServer.configured();
        AdminBrowser browser = new AdminBrowser(server);
        String project = "versions" + RUN;
        project(server, browser, project);

        String form = "content:cleanupRevisions";
        browser.get("/admin/secure/advanced/cleanupRevisions.faces");
        browser.progress(form, form + ":delete", map(form + ":selectedProject", project));
        assertTrue(browser.text(), browser.text().contains("Choose which versions to delete"));
        browser.progress(form, form + ":delete", map(form + ":selectedProject", project, form + ":byNumber", "true",
            form + ":keepVersions", "1"));
        assertTrue(browser.text(), browser.text().contains("Versions removed by the last clean-up 2 "));
        browser.progress(form, form + ":delete", map(form + ":byDate", "true"));
        assertTrue(browser.text(), browser.text().contains("Enter a valid date."));
    }

    /** A project made with the wizard whose file documents/file.txt a WebDAV client wrote three times. */
    private static HttpClient project(TestServer server, AdminBrowser browser, String project) throws Exception {
        AdminProjectsIT.wizard(browser, project, "blank", true);
        browser.progress("content:newProjectBean", "content:newProjectBean:create", map());
        HttpClient dav = new HttpClient();
        dav.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(TestServer.ADMIN, TestServer.PASSWORD));
        for (int version = 1; version <= 3; version++) {
            PutMethod put = new PutMethod(server.url("/webdav/" + project + "/documents/file.txt").toString());
            put.setRequestEntity(new ByteArrayRequestEntity(("version " + version).getBytes()));
            assertEquals(version == 1 ? 201 : 204, dav.executeMethod(put));
        }
        return dav;
    }
}
