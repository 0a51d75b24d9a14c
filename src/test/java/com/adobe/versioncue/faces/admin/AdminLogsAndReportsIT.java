/*
 * Two integration tests drive the admin pages through AdminBrowser, the logged-in browser that
 * reads a form's fields and posts them back. The first builds a multipart upload by hand from the
 * certificate form's fields, because AdminBrowser's own post sends only name-value pairs. It then
 * filters the server log down to one level. The second makes two projects with the wizard, writes
 * one file into the first over WebDAV and exports that project into the second one's WebDAV
 * folder. It then finds the export's report in the report list, opens its details and deletes it.
 */
package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.junit.Test;

/**
 * The server log and the reports: a file that is no certificate is refused and its error logged;
 * the log page lists its entries, and those of the error level only when filtered (the newest
 * first). A project
 * exported to a WebDAV folder of this server shows its report, which the report list holds with its
 * details until it is deleted.
 */
public class AdminLogsAndReportsIT {

    /**
     * The current time modulo 100000000 keeps the last eight digits as a suffix for project names,
     * so that names from earlier runs are unlikely to clash; at 1234567890123 ms it is "67890123",
     * giving "reported67890123".
     */
    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L);

    /**
     * The report-list form's field names are its form id followed by a colon and the field's own
     * id.
     */
    private static final String REPORTS = "content:reportListBean:";

    @Test
    public void serverLogFilteredByLevel() throws Exception {
        AdminBrowser browser = new AdminBrowser(TestServer.configured());
        browser.get("/admin/secure/advanced/advanced.faces");
        browser.link("content:advanced", "content:advanced:securityPreferences", map());
        browser.submit("content:securityPreferences", map(), "content:securityPreferences:installCertificate");
        // The form is read from the page that the installCertificate button led to, including its
        // action under the key " action", which no real field name can match.
        Map<String, String> fields = browser.fields("content:certificateInstallation1");
        List<Part> parts = new ArrayList<Part>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // The action entry and the fields that were dropped as null are left out, as
            // AdminBrowser's post does for a url-encoded form.
            if (!field.getKey().equals(" action") && field.getValue() != null) {
                parts.add(new StringPart(field.getKey(), field.getValue()));
            }
        }
        // A browser sends the pressed submit button, but fields() leaves out all buttons, so it is
        // added here.
        parts.add(new StringPart("content:certificateInstallation1:save", "Import"));
        // The uploaded bytes are plain text, so the certificate import is expected to fail and log
        // its error.
        parts.add(new FilePart("content:certificateInstallation1:inputFile", new ByteArrayPartSource("server.cer", "no certificate".getBytes())));
        PostMethod upload = new PostMethod(TestServer.configured().url(fields.get(" action")).toString());
        upload.setRequestEntity(new MultipartRequestEntity(parts.toArray(new Part[parts.size()]), upload.getParams()));
        // The upload is sent with browser.client so it carries the logged-in session, but not
        // through show(), so browser.page still holds the form's page.
        assertEquals(200, browser.client.executeMethod(upload));
        assertTrue(upload.getResponseBodyAsString().contains("The certificate could not be loaded."));

        browser.get("/admin/secure/advanced/serverLog.faces");
        assertTrue(browser.text(), browser.text().contains(" OFF [main] "));
        // With the button null, only the fields are posted, so the new filter level takes effect
        // without pressing a button.
        browser.submit("content:serverLog", map("content:serverLog:filterLogLevel", "4"), null);
        browser.link("content:serverLog", "content:serverLog:logEntries:sortDate", map());
        assertTrue(browser.text(), browser.text().contains(" ERROR ") && browser.text().contains("Loading custom certificate failed"));
        assertFalse(browser.text(), browser.text().contains(" OFF ") || browser.text().contains(" INFO "));
    }

    @Test
    public void exportReportListedWithDetailsAndDeleted() throws Exception {
        TestServer server = TestServer.configured();
        AdminBrowser browser = new AdminBrowser(server);
        String project = "reported" + RUN;
        String target = "target" + RUN;
        for (String name : new String[] { project, target }) {
            AdminProjectsIT.wizard(browser, name, "blank", false);
            browser.progress("content:newProjectBean", "content:newProjectBean:create", map());
        }
        HttpClient dav = new HttpClient();
        dav.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(TestServer.ADMIN, TestServer.PASSWORD));
        PutMethod put = new PutMethod(server.url("/webdav/" + project + "/report.txt").toString());
        put.setRequestEntity(new ByteArrayRequestEntity("reported".getBytes()));
        assertEquals(201, dav.executeMethod(put));

        browser.get("/admin/secure/project/list.faces");
        // The greedy leading pattern takes the row index from the project's edit link. For
        // example, id="content:projects:projectList_3:edit">reported67890123< gives the checkbox
        // name content:projects:projectList_3:checked.
        String checkbox = browser.page.replaceAll("(?s).*id=\"content:projects:projectList_(\\d+):edit\">" + project + "<.*",
            "content:projects:projectList_$1:checked");
        browser.submit("content:projects", map(checkbox, "true"), "content:projects:export");
        String form = "content:formProjectExport:";
        // The WebDAV choice is clicked first, which reloads the export form before the export
        // button is pressed with the server fields filled in.
        browser.link("content:formProjectExport", form + "webdav", map());
        // The target is this server's own port and the second project's WebDAV folder, logged in
        // as the administrator.
        browser.progress("content:formProjectExport", form + "export", map(form + "serverUrl", "localhost", form + "serverPort",
            Integer.toString(server.port()), form + "serverDir", "/webdav/" + target, form + "serverUser", TestServer.ADMIN,
            form + "serverPassword", TestServer.PASSWORD));
        assertTrue(browser.text(), browser.text().matches(".*Exported to webdav://localhost:\\d+/webdav/" + target
            + " .* Files 1 Files transferred 1 Files failed 0 .*" + project + "/report.txt Succeeded.*"));

        browser.get("/admin/secure/advanced/reportList.faces");
        browser.submit("content:reportListBean", map(REPORTS + "reportType", "Export"), null);
        // The project filter's option value for the project is taken as its id. For example,
        // <option value="12">reported67890123</option> gives "12".
        String projectId = browser.page.replaceAll("(?s).*<option value=\"(\\d+)\">" + project + "</option>.*", "$1");
        browser.submit("content:reportListBean", map(REPORTS + "projectFilter", projectId), null);
        assertTrue(browser.text(), browser.text().contains(project + " webdav://localhost:" + server.port() + "/webdav/" + target));
        // selectedReportIndex is not a field of the form; it is added through the changes, as the
        // details link's script would add it.
        browser.link("content:reportListBean", REPORTS + "list_0:details", map("selectedReportIndex", "0"));
        assertTrue(browser.text(), browser.text().contains(project + "/report.txt Succeeded"));
        browser.submit("content:reportListBean", map(), REPORTS + "delete");
        // Deleting asks for a confirmation on its own form, and pressing its button removes the
        // report from the list.
        browser.submit("content:reportDelete", map(), "content:reportDelete:delete");
        assertFalse(browser.text(), browser.text().contains("/webdav/" + target));
    }
}
