package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.internal.persistence.databases.mysql.DatabaseConfiguration;
import com.adobe.versioncue.tomcat.TestServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
 * The projects' pages as the administrator uses them: a blank project is made with the new-project
 * wizard, a user's role in it chosen on its last page; the project is edited, its information and
 * the user's role saved and shown again (on the project and on the user), then set back to read from
 * administrate and from read and write, which WebDAV follows (the user reads and no longer writes); a
 * second project is made from a WebDAV folder of this same server and holds its files; the first one
 * is deleted, and its rows leave the database.
 */
public class AdminProjectsIT {

    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L);

    private static final String TILE = ":projectUserAssignments:userAssignments_";

    @Test
    public void createEditAssignImportAndDelete() throws Exception {
        TestServer server = TestServer.configured();
        AdminBrowser browser = new AdminBrowser(server);
        String user = "Member " + RUN;
        browser.get("/admin/secure/user/userList.faces");
        browser.submit("content:users", map(), "content:users:create");
        browser.submit("content:user", map("content:user:name", "member" + RUN, "content:user:displayName", user,
            "content:user:password", "pw1", "content:user:verifyPassword", "pw1"), "content:user:save");

        // a blank project; the user may read in it
        String project = "blank" + RUN;
        wizard(browser, project, "blank", false);
        String row = row(browser, "content:newProjectBean", user);
        browser.progress("content:newProjectBean", "content:newProjectBean:create", map(row + "roleToSelect", "1"));
        assertTrue(browser.text(), browser.text().contains(project + " first"));

        edit(browser, project);
        row = row(browser, "content:projectBean", user);
        assertEquals("1", browser.fields("content:projectBean").get(row + "roleToSelect"));
        browser.submit("content:projectBean", map("content:projectBean:info", "edited", row + "roleToSelect", "3"),
            "content:projectBean:save");
        edit(browser, project);
        assertEquals("edited", browser.fields("content:projectBean").get("content:projectBean:info"));
        assertEquals("3", browser.fields("content:projectBean").get(row(browser, "content:projectBean", user) + "roleToSelect"));
        AdminUsersIT.edit(browser, user);
        assertTrue(browser.page, browser.page.matches("(?s).*<td>" + project + "</td><td><select [^>]*>((?!</select>).)*"
            + "<option value=\"3\" selected=\"selected\">.*"));

        // back to read, from administrate and from read and write: the user reads and no longer writes
        HttpClient dav = new HttpClient();
        dav.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(TestServer.ADMIN, TestServer.PASSWORD));
        HttpClient member = new HttpClient();
        member.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials("member" + RUN, "pw1"));
        assertEquals(201, dav.executeMethod(put(server, project, "by the administrator")));
        role(browser, project, user, "1");
        assertEquals(200, member.executeMethod(new GetMethod(server.url("/webdav/" + project + "/note.txt").toString())));
        assertEquals(403, member.executeMethod(put(server, project, "by the reader")));
        role(browser, project, user, "3");
        role(browser, project, user, "2");
        assertEquals(204, member.executeMethod(put(server, project, "by the writer")));
        role(browser, project, user, "1");
        AdminUsersIT.edit(browser, user);
        assertTrue(browser.page, browser.page.matches("(?s).*<td>" + project + "</td><td><select [^>]*>((?!</select>).)*"
            + "<option value=\"1\" selected=\"selected\">.*"));
        assertEquals(403, member.executeMethod(put(server, project, "by the reader")));

        // a project from a WebDAV folder of this server
        String source = "source" + RUN;
        wizard(browser, source, "blank", true);
        browser.progress("content:newProjectBean", "content:newProjectBean:create", map());
        PutMethod put = new PutMethod(server.url("/webdav/" + source + "/documents/note.txt").toString());
        put.setRequestEntity(new ByteArrayRequestEntity("from WebDAV".getBytes()));
        assertEquals(201, dav.executeMethod(put));
        String imported = "webdav" + RUN;
        wizard(browser, imported, "webdav", false);
        String form = "content:newProjectWebdav";
        browser.submit(form, map(form + ":serverUrl", "localhost", form + ":serverPort", Integer.toString(server.port()),
            form + ":serverDir", "webdav/" + source + "/documents", form + ":serverUser", TestServer.ADMIN,
            form + ":serverPassword", TestServer.PASSWORD), form + ":next");
        browser.progress("content:newProjectBean", "content:newProjectBean:create", map());
        assertTrue(browser.text(), browser.text().contains(imported));
        HttpMethod get = new GetMethod(server.url("/webdav/" + imported + "/note.txt").toString());
        assertEquals(browser.text(), 200, dav.executeMethod(get));
        assertEquals("from WebDAV", get.getResponseBodyAsString());

        int id = first("SELECT id FROM BHAsset WHERE name = ? AND unionType = 'Project'", project);
        browser.get("/admin/secure/project/list.faces");
        browser.submit("content:projects", map(checkbox(browser, project), "true"), "content:projects:delete");
        browser.progress("content:projectDelete", "content:projectDelete:delete", map());
        assertTrue(browser.text(), browser.text().contains(imported));
        assertFalse(browser.text(), browser.text().contains(project));
        purged(id);
    }

    /** Waits until the job that purges a deleted project in the background has removed its rows. */
    public static void purged(int id) throws Exception {
        String rows = "SELECT COUNT(*) FROM BHAsset WHERE id = ? OR projectId = ?";
        for (long end = System.currentTimeMillis() + 60000; first(rows, id, id) > 0 && System.currentTimeMillis() < end;) {
            Thread.sleep(500);
        }
        assertEquals(0, first(rows, id, id));
    }

    /** The first column of the query's first row, in the server's database. */
    public static int first(String sql, Object... values) throws Exception {
        DatabaseConfiguration db = new DatabaseConfiguration();
        Connection database = DriverManager.getConnection("jdbc:mariadb://localhost:" + db.getPort() + "/versioncue",
            db.getUserName(), db.getPassword());
        try {
            PreparedStatement query = database.prepareStatement(sql);
            for (int i = 0; i < values.length; i++) {
                query.setObject(i + 1, values[i]);
            }
            ResultSet row = query.executeQuery();
            assertTrue(sql, row.next());
            return row.getInt(1);
        } finally {
            database.close();
        }
    }

    /** The wizard's first page, sent with the project type chosen. */
    static void wizard(AdminBrowser browser, String name, String type, boolean compatible) throws Exception {
        browser.get("/admin/secure/project/list.faces");
        browser.submit("content:projects", map(), "content:projects:create");
        String form = "content:newProject:";
        browser.link("content:newProject", form + type, map(form + "projectName", name, form + "info", "first",
            form + "authRequired", "true", form + "useVersionCompatibility", compatible ? "true" : null, "projectType", type));
    }

    private static void edit(AdminBrowser browser, String project) throws Exception {
        browser.get("/admin/secure/project/list.faces");
        Matcher row = Pattern.compile("id=\"(content:projects:projectList_(\\d+):edit)\">" + project + "<").matcher(browser.page);
        assertTrue(browser.page, row.find());
        browser.link("content:projects", row.group(1), map("index", row.group(2)));
    }

    /** Saves the user's role in the project on the project's page, which shows it again. */
    private static void role(AdminBrowser browser, String project, String user, String role) throws Exception {
        edit(browser, project);
        browser.submit("content:projectBean", map(row(browser, "content:projectBean", user) + "roleToSelect", role),
            "content:projectBean:save");
        edit(browser, project);
        assertEquals(role, browser.fields("content:projectBean").get(row(browser, "content:projectBean", user) + "roleToSelect"));
    }

    /** A PUT of the project's note.txt. */
    private static PutMethod put(TestServer server, String project, String text) throws Exception {
        PutMethod put = new PutMethod(server.url("/webdav/" + project + "/note.txt").toString());
        put.setRequestEntity(new ByteArrayRequestEntity(text.getBytes()));
        return put;
    }

    /** The row of the user in the user assignments of the page's form. */
    private static String row(AdminBrowser browser, String form, String user) {
        Matcher row = Pattern.compile("<td[^>]*><span[^>]*>" + user + "</span></td><td[^>]*><select id=\"" + form + TILE
            + "(\\d+):roleToSelect\"").matcher(browser.page);
        assertTrue(browser.page, row.find());
        return form + TILE + row.group(1) + ":";
    }

    private static String checkbox(AdminBrowser browser, String project) {
        Matcher row = Pattern.compile("id=\"content:projects:projectList_(\\d+):edit\">" + project + "<").matcher(browser.page);
        assertTrue(browser.page, row.find());
        return "content:projects:projectList_" + row.group(1) + ":checked";
    }
}
