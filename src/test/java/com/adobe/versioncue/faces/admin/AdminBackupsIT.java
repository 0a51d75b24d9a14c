/*
 * Drives the administration pages through an AdminBrowser against a configured test server,
 * checking the page text after each step. A blank project is created and a file is put into it
 * over WebDAV. A backup configuration is added on the project's backup tab, first refused without
 * a day, then saved and run. The backup is then found in the backup list, downloaded, and restored
 * under a new name whose file is read back. Finally the backup is deleted. Form fields are
 * addressed by their client ids, built from the EDIT and LIST prefixes.
 */
package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.junit.Test;

/**
 * A project's backups as the administrator makes them: a backup configuration of the project is
 * scheduled (a weekly one without a day is refused), run, listed among the project backups,
 * downloaded, restored as a new project that holds the project's file, and deleted.
 */
public class AdminBackupsIT {

    /**
     * The current time modulo 100000000, so names differ between runs on the same server; a time
     * of 1234567890123 gives "67890123".
     */
    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L);

    private static final String EDIT = "content:backupconfigEdit:";

    private static final String LIST = "content:formProjectBackupList:";

    @Test
    public void scheduleRunListRestoreAndDelete() throws Exception {
        TestServer server = TestServer.configured();
        AdminBrowser browser = new AdminBrowser(server);
        String project = "backed" + RUN;
        AdminProjectsIT.wizard(browser, project, "blank", false);
        browser.progress("content:newProjectBean", "content:newProjectBean:create", map());
        HttpClient dav = new HttpClient();
        // Credentials for any scope, so both the PUT here and the GET after the restore
        // authenticate as the administrator.
        dav.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(TestServer.ADMIN, TestServer.PASSWORD));
        PutMethod put = new PutMethod(server.url("/webdav/" + project + "/note.txt").toString());
        put.setRequestEntity(new ByteArrayRequestEntity("backed up".getBytes()));
        // 201 means the file was created in the new project.
        assertEquals(201, dav.executeMethod(put));

        // a configuration on the project's backup tab, scheduled daily at 23:30
        browser.get("/admin/secure/project/list.faces");
        // Group 1 is the client id of the project's edit link, and group 2 is its row index, which
        // the link needs as "index".
        Matcher row = Pattern.compile("id=\"(content:projects:projectList_(\\d+):edit)\">" + project + "<").matcher(browser.page);
        assertTrue(browser.page, row.find());
        browser.link("content:projects", row.group(1), map("index", row.group(2)));
        browser.submit("content:projectBean", map(), "content:projectBean:tabs.1");
        browser.submit("content:projectBean", map(), "content:projectBean:createBackupconfig");
        // Saving with interval "2" and no day checked must be refused with this message.
        browser.submit("content:backupconfigEdit", map(EDIT + "backupName", "nightly", EDIT + "scheduleInterval", "2"), EDIT + "save");
        assertTrue(browser.text(), browser.text().contains("Choose at least one day."));
        // 23:30 must show in the list as "11:30 PM", which the regex below checks.
        browser.submit("content:backupconfigEdit", map(EDIT + "scheduleInterval", "1", EDIT + "hour", "23", EDIT + "minute", "30",
            EDIT + "keepAllBackups", null, EDIT + "keepBackups", "3"), EDIT + "save");
        assertTrue(browser.text(), browser.text().matches(".*nightly first On [^;]*11:30 PM.*"));

        // run now, listed among the project's backups, downloaded
        browser.progress("content:projectBean", "content:projectBean:executeBackupconfig",
            map("content:projectBean:backupconfigList_0:checked", "true"));
        // The progress page names the project once the backup has run.
        assertTrue(browser.text(), browser.text().contains(project));
        browser.get("/admin/secure/advanced/backups.faces");
        browser.submit("content:formProjectBackupList", map(LIST + "projectFilter", project), null);
        assertTrue(browser.text(), browser.text().contains("nightly " + project));
        // Saving a checked row downloads the backup, so the response is no longer the list page.
        browser.submit("content:formProjectBackupList", map(LIST + "list_0:checked", "true"), LIST + "save");
        assertFalse(browser.page.contains("formProjectBackupList"));

        // restored under a new name, with its file
        browser.get("/admin/secure/advanced/backups.faces");
        browser.link("content:formProjectBackupList", LIST + "list_0:restore", map("index", "0"));
        // The restore form proposes the project's name with " (restored)" appended; the test
        // replaces it.
        assertEquals(project + " (restored)", browser.fields("content:backupRestore").get("content:backupRestore:newProjectName"));
        String restored = "restored" + RUN;
        browser.progress("content:backupRestore", "content:backupRestore:restore", map("content:backupRestore:newProjectName", restored));
        assertTrue(browser.text(), browser.text().contains(restored));
        HttpMethod get = new GetMethod(server.url("/webdav/" + restored + "/note.txt").toString());
        // Reading the file from the restored project shows the backup held the content put before
        // it ran.
        assertEquals(200, dav.executeMethod(get));
        assertEquals("backed up", get.getResponseBodyAsString());

        // deleted
        browser.get("/admin/secure/advanced/backups.faces");
        // Deleting takes two steps: mark and delete on the list, then confirm on a second page.
        browser.submit("content:formProjectBackupList", map(LIST + "list_0:checked", "true"), LIST + "delete");
        browser.submit("content:backupDelete", map(), "content:backupDelete:delete");
        assertFalse(browser.text(), browser.text().contains("nightly " + project));
    }
}
