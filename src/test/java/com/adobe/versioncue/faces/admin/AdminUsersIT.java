package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The users' pages as the administrator uses them: a new user is refused without a name and with
 * two passwords that differ, then created, and the list sorted the other way round; edited (its system role, whose change redraws the page
 * with the project creator right that goes with it, and its phone), saved and shown again; exported
 * into a user list, deleted, and imported back from that list.
 */
public class AdminUsersIT {

    private static final String USER = "content:user:";

    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L);

    @Test
    public void createEditExportDeleteAndImport() throws Exception {
        AdminBrowser browser = new AdminBrowser(TestServer.configured());
        String name = "user" + RUN;
        String displayName = "User " + RUN;

        browser.get("/admin/secure/user/userList.faces");
        browser.submit("content:users", map(), "content:users:create");
        browser.submit("content:user", map(USER + "name", "", USER + "displayName", displayName, USER + "password", "pw1",
            USER + "verifyPassword", "pw1"), USER + "save");
        assertTrue(browser.text(), browser.text().contains("\"name\": Value is required."));
        browser.submit("content:user", map(USER + "name", name, USER + "password", "pw1", USER + "verifyPassword", "pw2"),
            USER + "save");
        assertTrue(browser.text(), browser.text().contains("The entries do not match."));
        browser.submit("content:user", map(USER + "password", "pw1", USER + "verifyPassword", "pw1", USER + "email",
            name + "@example.com"), USER + "save");
        assertTrue(browser.text(), browser.text().contains(displayName + " " + name + " User " + name + "@example.com"));

        // a click on the sorted column's header turns the order round
        assertTrue(browser.page.indexOf(">System Administrator<") < browser.page.indexOf(">" + displayName + "<"));
        Matcher header = Pattern.compile("id=\"(content:users:userList:[^\"]*)\">Name<").matcher(browser.page);
        assertTrue(browser.page, header.find());
        browser.link("content:users", header.group(1), map());
        assertTrue(browser.page, browser.page.indexOf(">System Administrator<") > browser.page.indexOf(">" + displayName + "<"));

        // the system role redraws the page: an administrator creates projects, the check box is fixed
        edit(browser, displayName);
        browser.submit("content:user", map(USER + "systemRole", "System Administrator"), null);
        assertTrue(browser.page, browser.page.matches("(?s).*<input[^>]*id=\"content:user:projectCreator\"[^>]*checked[^>]*disabled.*"));
        browser.submit("content:user", map(USER + "phone", "555-" + RUN), USER + "save");
        edit(browser, displayName);
        Map<String, String> fields = browser.fields("content:user");
        assertEquals("System Administrator", fields.get(USER + "systemRole"));
        assertEquals("555-" + RUN, fields.get(USER + "phone"));
        assertEquals("##NOTCHANGED##", fields.get(USER + "password"));

        browser.get("/admin/secure/user/userList.faces");
        browser.submit("content:users", map(checkbox(browser, displayName), "true"), "content:users:export");
        browser.submit("content:userExport", map("content:userExport:fileName", "list" + RUN), "content:userExport:export");
        assertTrue(browser.text(), browser.text().contains("list" + RUN + ".xml"));

        browser.get("/admin/secure/user/userList.faces");
        browser.submit("content:users", map(checkbox(browser, displayName), "true"), "content:users:delete");
        browser.submit("content:userDelete", map(), "content:userDelete:delete");
        assertFalse(browser.text(), browser.text().contains(displayName));

        browser.get("/admin/secure/user/userImport.faces");
        Matcher list = Pattern.compile("id=\"(content:userImport:userLists_(\\d+):open)\">list" + RUN + "<").matcher(browser.page);
        assertTrue(browser.page, list.find());
        browser.link("content:userImport", list.group(1), map("selectedUserlistIndex", list.group(2)));
        browser.submit("content:userImportSelect", map("content:userImportSelect:userList_0:checked", "true"),
            "content:userImportSelect:import");
        browser.submit("content:userImportConfirm", map(), "content:userImportConfirm:import");
        assertTrue(browser.text(), browser.text().contains(displayName + " " + name + " System administrator"));
    }

    /** Opens the user of the list with this name. */
    static void edit(AdminBrowser browser, String displayName) throws Exception {
        browser.get("/admin/secure/user/userList.faces");
        Matcher row = Pattern.compile("id=\"(content:users:userList_(\\d+):edit)\">" + displayName + "<").matcher(browser.page);
        assertTrue(browser.page, row.find());
        browser.link("content:users", row.group(1), map("index", row.group(2)));
    }

    private static String checkbox(AdminBrowser browser, String displayName) {
        Matcher row = Pattern.compile("id=\"content:users:userList_(\\d+):edit\">" + displayName + "<").matcher(browser.page);
        assertTrue(browser.page, row.find());
        return "content:users:userList_" + row.group(1) + ":checked";
    }
}
