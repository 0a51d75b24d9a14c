/*
 * Integration tests that drive a running server over HTTP. SOAP envelopes are built as text from
 * the string and ns helpers and posted through TestServer.soap, while file content goes in and out
 * through WebDAV PUT and GET with a Basic authorization header built by hand. Every project and
 * user name ends in RUN, so each run creates fresh ones on the same server. Answers are read as
 * raw text: errorCodes collects every errorcode element, and the tests take 0 as success and 200
 * as a refused right. The export test reuses one HttpClient across the admin UI's form login and
 * skips itself when that UI has no export page.
 */
package com.adobe.versioncue.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.faces.admin.AdminProjectsIT;
import com.adobe.versioncue.tomcat.TestServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.util.EncodingUtil;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs that the plug-ins' registrations join, on the configured server through its clients
 * (SOAP and WebDAV): a project role grants reading and writing in its project and nothing beyond,
 * and a project administrator backs up the project but not the server; search by file name and by
 * XMP keyword; the thumbnail of an uploaded image; a version-2 project call; a project exported to
 * a WebDAV folder and imported back.
 */
public class ControllerWiringIT {

    /**
     * Captures the digits of each errorcode element, whatever attributes it carries, e.g.
     * <errorcode xsi:type="xsd:int">200</errorcode> yields 200.
     */
    private static final Pattern ERROR_CODE = Pattern.compile("<errorcode[^>]*>(\\d+)</errorcode>");

    /**
     * Assigned once by start before any test runs; every helper below reaches the server through
     * it.
     */
    private static TestServer server;

    /**
     * The current time in milliseconds written in base 36 (digits and lowercase letters); it is
     * fixed when the class loads, so all tests of one run share the same suffix.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    @BeforeClass
    public static void start() throws Exception {
        server = TestServer.configured();
    }

    @Test
    public void projectRoleReadsAndWritesInItsProjectAndIsRefusedTheRest() throws Exception {
        String project = project("Role");
        String user = "role" + RUN;
        // The administrator creates the user and then gives it the User role in the new project;
        // the user element is typed as SUser in the user service's namespace.
        soap(TestServer.ADMIN, TestServer.PASSWORD, "user", "createUser", string("name", user) + string("passwd", "role-pw"));
        soap(TestServer.ADMIN, TestServer.PASSWORD, "user", "addUserToProject", "<user xsi:type=\"u:SUser\" xmlns:u=\""
            + ns("user") + "\">" + string("name", user) + "</user>" + string("projectName", project) + string("roleName", "User"));

        // 201 proves the write right; reading the same path back as the user proves the read right
        // and that the bytes arrived unchanged.
        assertEquals(201, put(user, "role-pw", "/webdav/" + project + "/documents/note.txt", "written by the user".getBytes()));
        assertEquals("written by the user", new String(get(user, "role-pw", "/webdav/" + project + "/documents/note.txt")));

        // soap still demands HTTP 200 and no fault, so the refusal must arrive as error code 200
        // inside a normal answer, and the refused project's name must not appear in it.
        String refused = soap(user, "role-pw", "project", "createProject", string("newProjectName", "Not" + project));
        assertTrue(refused, errorCodes(refused).contains("200"));
        assertFalse(refused, refused.contains(">Not" + project + "<"));
    }

    @Test
    public void projectAdministratorBacksUpTheProjectAndIsRefusedAServerBackup() throws Exception {
        String project = "Backup" + RUN;
        // Created here rather than through project() because the answer's structureCache is
        // needed: the pattern takes the first number of its trailing pair, e.g.
        // ..._42_7</structureCache> gives 42, which is sent as the project's aID.
        Matcher id = Pattern.compile("_(\\d+)_\\d+</structureCache>").matcher(
            soap(TestServer.ADMIN, TestServer.PASSWORD, "project", "createProject", string("newProjectName", project)));
        assertTrue(id.find());
        String user = "admin" + RUN;
        soap(TestServer.ADMIN, TestServer.PASSWORD, "user", "createUser", string("name", user) + string("passwd", "pa-pw"));
        soap(TestServer.ADMIN, TestServer.PASSWORD, "user", "addUserToProject", "<user xsi:type=\"u:SUser\" xmlns:u=\"" + ns("user")
            + "\">" + string("name", user) + "</user>" + string("projectName", project) + string("roleName", "Project Administrator"));
        // An empty SOAP-encoded array of backup settings, sent to both backup calls.
        String settings = "<aSetting xsi:type=\"e:Array\" e:arrayType=\"k:SBackupSetting[0]\" xmlns:e="
            + "\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:k=\"" + ns("backup") + "\"/>";

        // The project backup must succeed: the answer must hold an SBackup and at least one error
        // code, and every code must be 0.
        String backup = soap(user, "pa-pw", "backup", "createProjectBackup", "<aID xsi:type=\"xsd:int\">" + id.group(1) + "</aID>" + settings);
        assertTrue(backup, backup.contains(":SBackup\"") && !errorCodes(backup).isEmpty());
        for (String code : errorCodes(backup)) {
            assertEquals(backup, "0", code);
        }
        // The same user asks for a server backup, which must be refused with code 200.
        String refused = soap(user, "pa-pw", "backup", "createServerBackup", settings);
        assertTrue(refused, errorCodes(refused).contains("200"));
    }

    @Test
    public void searchFindsAStoredAssetByFileNameAndByXmpKeyword() throws Exception {
        String project = project("Search");
        String name = "found-" + RUN + ".xml";
        String keyword = "kw" + RUN;
        // The content is an XMP packet whose dc:subject holds the keyword, so the keyword search
        // has something to find; name and keyword are unique to this run.
        assertEquals(201, put(TestServer.ADMIN, TestServer.PASSWORD, "/webdav/" + project + "/documents/" + name,
            xmp(keyword).getBytes("UTF-8")));
        String uri = "files:///" + project + "/documents/" + name;

        assertTrue(search("filename", name).contains(uri));
        assertTrue(search("keywords", keyword).contains(uri));
        // The asset's keyword does not contain this longer value, so the asset must not be listed.
        assertFalse(search("keywords", "no" + keyword).contains(uri));
    }

    @Test
    public void thumbnailIsMadeForAnUploadedImage() throws Exception {
        String project = project("Thumb");
        // A 64 x 48 PNG made in memory; the unequal sides let the answer's width and height be
        // told apart.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff8000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        assertEquals(201, put(TestServer.ADMIN, TestServer.PASSWORD, "/webdav/" + project + "/documents/image.png", png.toByteArray()));

        String asset = "<asset xsi:type=\"a:SFile\" xmlns:a=\"" + ns("asset") + "\">"
            + string("uri", "files:///" + project + "/documents/image.png") + "</asset>";
        // The thumbnail may not exist right after the upload, so the call is repeated about once a
        // second for up to 120000 ms until the answer reports width 64; the final check also
        // demands height 48.
        long end = System.currentTimeMillis() + 120000;
        String answer;
        do {
            // Because soap fails at once on a fault, a thumbnail that is not ready yet must come
            // back as a normal answer for the loop to keep trying.
            Thread.sleep(1000);
            answer = soap(TestServer.ADMIN, TestServer.PASSWORD, "asset", "getPreviewThumbnail", asset
                + "<thumbnailWidth xsi:type=\"xsd:int\">64</thumbnailWidth><thumbnailHeight xsi:type=\"xsd:int\">64</thumbnailHeight>");
        } while (!answer.contains(">64</width>") && System.currentTimeMillis() < end);
        assertTrue(answer, answer.contains(">64</width>") && answer.contains(">48</height>"));
    }

    @Test
    public void versionTwoProjectCallAnswers() throws Exception {
        String project = project("Two");
        // Searching with the new name as prefix must list that project, and the answer must carry
        // error codes, all of them 0.
        String answer = soap(TestServer.ADMIN, TestServer.PASSWORD, "project", "findProjects", string("projectNamePrefix", project));
        assertTrue(answer, answer.contains(">" + project + "</name>"));
        assertFalse(answer, errorCodes(answer).isEmpty());
        for (String code : errorCodes(answer)) {
            assertEquals(answer, "0", code);
        }
    }

    @Test
    public void projectExportedToAWebdavFolderAndImportedBack() throws Exception {
        String project = project("Export");
        String name = "exported-" + RUN + ".txt";
        assertEquals(201, put(TestServer.ADMIN, TestServer.PASSWORD, "/webdav/" + project + "/documents/" + name, "round trip".getBytes()));
        // The target folder is a second new project; the export is sent to its documents/export
        // path over WebDAV.
        String folder = project("Folder");

        // the administrator exports the project to a new WebDAV folder through the admin UI's export page
        HttpClient browser = new HttpClient();
        // A protected page is requested before posting to j_security_check, as the container's
        // form login expects; the same client then carries the session into every later request.
        GetMethod page = new GetMethod(server.url("/admin/secure/home.faces").toString());
        browser.executeMethod(page);
        PostMethod login = new PostMethod(server.url("/admin/secure/j_security_check").toString());
        login.addParameter("j_username", TestServer.ADMIN);
        login.addParameter("j_password", TestServer.PASSWORD);
        browser.executeMethod(login);
        browser.executeMethod(new GetMethod(server.url("/admin/secure/home.faces").toString())); // where the login leads
        GetMethod exportPage = new GetMethod(server.url("/admin/secure/project/export.faces").toString());
        // Skips rather than fails when the page does not answer 200 or is not the export form.
        Assume.assumeTrue("the admin UI has no project export page",
            browser.executeMethod(exportPage) == 200 && exportPage.getResponseBodyAsString().contains("formProjectExport"));
        // The form is posted twice, each time with every field: first as if the webdav link were
        // clicked, through the hidden link field, then as if the Export button were pressed.
        PostMethod webdav = exportForm(project, folder);
        webdav.addParameter("content:formProjectExport:_link_hidden_", "content:formProjectExport:webdav");
        browser.executeMethod(webdav);
        PostMethod export = exportForm(project, folder);
        export.addParameter("content:formProjectExport:export", "Export");
        browser.executeMethod(export);

        // imported back into a new project from that folder
        String back = project("Back");
        // The export may still be running, so the import is retried about once a second for up to
        // two minutes, until the answer has no error code, its first code is 0, or time runs out.
        long end = System.currentTimeMillis() + 120000;
        List<String> codes;
        do {
            Thread.sleep(1000);
            // The source is this server's own WebDAV, with the administrator's credentials inside
            // the URI, at the path the export form named; the target is the documents folder of
            // the new Back project.
            String answer = soap(TestServer.ADMIN, TestServer.PASSWORD, "imexport", "importContent",
                string("srcURI", "webdav://" + TestServer.ADMIN + ":" + TestServer.PASSWORD + "@localhost:" + server.port())
                + string("srcPath", "webdav/" + folder + "/documents/export") + "<target xsi:type=\"a:SFileContainer\" xmlns:a=\""
                + ns("asset") + "\">" + string("uri", "files:///" + back + "/documents/") + "</target>");
            codes = errorCodes(answer);
        } while (!codes.isEmpty() && !"0".equals(codes.get(0)) && System.currentTimeMillis() < end);
        // A filename search must now list the exported file under the Back project's documents
        // folder.
        assertTrue(search("filename", name).contains("files:///" + back + "/documents/"));

        // the exported project is deleted: the export has let go of its content, so the purge removes it
        int id = AdminProjectsIT.first("SELECT id FROM BHAsset WHERE name = ? AND unionType = 'Project'", project);
        soap(TestServer.ADMIN, TestServer.PASSWORD, "project", "deleteProject", "<project xsi:type=\"a:SProject\" xmlns:a=\""
            + ns("asset") + "\">" + string("uri", "project:///" + project) + "</project>");
        AdminProjectsIT.purged(id);
    }

    /**
     * Fills the export form with the project, this server's host and port, the target directory
     * and the administrator's credentials; each caller adds the one field that says which control
     * was used.
     */
    private static PostMethod exportForm(String project, String folder) throws Exception {
        PostMethod form = new PostMethod(server.url("/admin/secure/project/export.faces").toString());
        form.addParameter("content:formProjectExport:projectName", project);
        form.addParameter("content:formProjectExport:serverUrl", "localhost");
        form.addParameter("content:formProjectExport:serverPort", Integer.toString(server.port()));
        form.addParameter("content:formProjectExport:serverDir", "webdav/" + folder + "/documents/export");
        form.addParameter("content:formProjectExport:serverUser", TestServer.ADMIN);
        form.addParameter("content:formProjectExport:serverPassword", TestServer.PASSWORD);
        form.addParameter("content:formProjectExport_SUBMIT", "1");
        return form;
    }

    /** A new project of the administrator, named after its test and this run. */
    private static String project(String test) throws Exception {
        String name = test + RUN;
        String answer = soap(TestServer.ADMIN, TestServer.PASSWORD, "project", "createProject", string("newProjectName", name));
        // The answer must echo the new name in a name element, otherwise the test fails here.
        assertTrue(answer, answer.contains(">" + name + "</name>"));
        return name;
    }

    /** The assets whose criterion contains the value, over every project (search, version 2). */
    private static String search(String criterion, String value) throws Exception {
        // Asset, categories and filter are sent as xsi:nil, operator code 8 is passed unchanged,
        // and older versions are excluded from the answer.
        return soap(TestServer.ADMIN, TestServer.PASSWORD, "search", "searchPropertyExpression",
            "<asset xsi:nil=\"true\"/><categories xsi:nil=\"true\"/>" + string("property", criterion)
            + "<operator xsi:type=\"xsd:int\">8</operator>" + string("value", value)
            + "<includeVersions xsi:type=\"xsd:boolean\">false</includeVersions><filter xsi:nil=\"true\"/>");
    }

    /** A document that holds an XMP packet with the keyword as its dc:subject. */
    private static String xmp(String keyword) {
        // The keyword is inserted without escaping, so it must not contain XML markup characters.
        return "<?xpacket begin=\"\ufeff\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?><x:xmpmeta xmlns:x=\"adobe:ns:meta/\">"
            + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"><rdf:Description rdf:about=\"\""
            + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:subject><rdf:Bag><rdf:li>" + keyword
            + "</rdf:li></rdf:Bag></dc:subject></rdf:Description></rdf:RDF></x:xmpmeta><?xpacket end=\"w\"?>";
    }

    /**
     * Codes keep their order in the answer. An answer with none gives an empty list, which the
     * backup and findProjects checks reject and which ends the import retry loop.
     */
    private static List<String> errorCodes(String answer) {
        List<String> codes = new ArrayList<String>();
        for (Matcher m = ERROR_CODE.matcher(answer); m.find();) {
            codes.add(m.group(1));
        }
        return codes;
    }

    /**
     * Builds a version-2 service namespace by putting the service name between a fixed prefix and
     * /2.0/.
     */
    private static String ns(String service) {
        return "http://ns.adobe.com/workgroup/" + service + "/2.0/";
    }

    /**
     * Inserts the value unescaped, e.g. string("name", "x") gives <name
     * xsi:type="xsd:string">x</name>.
     */
    private static String string(String name, String value) {
        return "<" + name + " xsi:type=\"xsd:string\">" + value + "</" + name + ">";
    }

    /** Calls a method of a version-2 SOAP service; the answer, as text (a DIME answer keeps its bytes). */
    private static String soap(String user, String password, String service, String method, String parameters) throws Exception {
        PostMethod post = server.soap(ns(service), method, parameters, user, password);
        assertEquals(post.getPath(), 200, post.getStatusCode());
        // ISO-8859-1 maps every byte to exactly one character, so DIME bytes survive in the
        // string. Any status other than 200, or any text containing Fault>, fails the calling
        // test.
        String answer = new String(post.getResponseBody(), "ISO-8859-1");
        assertFalse(answer, answer.contains("Fault>"));
        return answer;
    }

    private static int put(String user, String password, String path, byte[] content) throws Exception {
        PutMethod put = new PutMethod(server.url(path).toString());
        put.setRequestEntity(new ByteArrayRequestEntity(content));
        put.setRequestHeader("Authorization", basic(user, password));
        // Returns the status instead of asserting it, so callers can check for 201. A new
        // HttpClient is used for each request, so the Authorization header is sent every time.
        int status = new HttpClient().executeMethod(put);
        put.releaseConnection();
        return status;
    }

    private static byte[] get(String user, String password, String path) throws Exception {
        // Any status other than 200 fails the test.
        return execute(user, password, new GetMethod(server.url(path).toString()), 200);
    }

    private static byte[] execute(String user, String password, HttpMethod method, int status) throws Exception {
        method.setRequestHeader("Authorization", basic(user, password));
        try {
            // The body is read inside the try, while the connection is still held; finally
            // releases it whether or not the status assertion passed.
            assertEquals(method.getPath(), status, new HttpClient().executeMethod(method));
            return method.getResponseBody();
        } finally {
            method.releaseConnection();
        }
    }

    /**
     * HTTP Basic credentials: user:password as ASCII bytes, Base64-encoded, e.g. user a with
     * password b gives Basic YTpi.
     */
    private static String basic(String user, String password) {
        return "Basic " + EncodingUtil.getAsciiString(org.apache.commons.codec.binary.Base64.encodeBase64(
            EncodingUtil.getAsciiBytes(user + ":" + password)));
    }
}
