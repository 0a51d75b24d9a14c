package com.adobe.versioncue.ui.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.util.EncodingUtil;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The review pages and the PDF client's review services on the configured server, with three
 * projects that hold a PDF each (stored by WebDAV) and a second user who may use them (made by SOAP): the
 * initiator starts a review in the browser and logs out; the reviewer's PDF client fetches the envelope and the
 * PDF, sends comments and reads them back; the initiator deletes them on the comments page, or
 * shows one reviewer's comments there.
 */
public class ReviewIT {

    private static final String REVIEWER = "reviewer";

    private static final String REVIEWER_PASSWORD = "reviewer-password";

    private static final String PROJECT = "Reviews";

    private static final String COMMENT_SERVER = "/review/services/CommentServer";

    private static TestServer server;

    @BeforeClass
    public static void projectsWithPdfs() throws Exception {
        server = TestServer.configured();
        soap("user", "createUser", "<name>" + REVIEWER + "</name><passwd>" + REVIEWER_PASSWORD + "</passwd>");
        String reviewer = "<user xsi:type=\"s:SUser\"><name xsi:type=\"xsd:string\">" + REVIEWER + "</name></user>";
        soap("user", "setSystemUserRole", reviewer + "<roleName xsi:type=\"xsd:string\">User</roleName>");
        for (String name : new String[] { "browser", "client", "filter", "private", "lines", "mail" }) {
            soap("project", "createProject", "<newProjectName>" + name + PROJECT + "</newProjectName>");
            soap("user", "addUserToProject", reviewer + "<projectName xsi:type=\"xsd:string\">" + name + PROJECT
                + "</projectName><roleName xsi:type=\"xsd:string\">User</roleName>");
            PutMethod put = new PutMethod(server.url("/webdav/" + name + PROJECT + "/documents/" + name + ".pdf").toString());
            put.setRequestHeader("Authorization", basic(TestServer.ADMIN, TestServer.PASSWORD));
            put.setRequestHeader("User-Agent", "Microsoft Data Access Internet Publishing Provider DAV");
            put.setRequestEntity(new ByteArrayRequestEntity(pdf(name + ".pdf"), "application/pdf"));
            assertEquals(name, HttpURLConnection.HTTP_CREATED, new HttpClient().executeMethod(put));
        }
    }

    @Test
    public void browserStartsReview() throws Exception {
        HttpClient browser = logIn();
        String list = page(browser, "/review/secure/home/home.do?statefilter=//all//");
        assertTrue(list, list.contains("browser.pdf") && list.contains("browser" + PROJECT));

        String versions = page(browser, "/review/secure/home/documentList.do?action=select&documentIndex=" + row(list, "browser.pdf"));
        assertTrue(versions, versions.contains("<h1>browser.pdf</h1>") && versions.contains("No review"));

        String edit = page(browser, "/review/secure/home/document.do?action=review&selected=0");
        assertTrue(edit, edit.contains("Start a review") && edit.contains("<td>" + REVIEWER + "</td>"));

        int year = Calendar.getInstance().get(Calendar.YEAR);
        String past = page(browser, nextPage(year - 1));
        assertTrue(past, past.contains("The deadline must not be in the past.") && past.contains("name=\"page\" value=\"1\""));

        String second = page(browser, nextPage(year + 1));
        assertTrue(second, second.contains("name=\"page\" value=\"2\"") && second.contains("selectedUser[0].value"));

        PostMethod start = new PostMethod(server.url("/review/secure/review/edit.do").toString());
        start.addParameter("page", "2");
        start.addParameter("action", "start");
        start.addParameter("selectedUser[0].value", "on");
        String started = page(browser, start);
        assertTrue(started, started.contains("Active review") && !started.contains("class=\"error\""));

        // log out ends on the login page, and a secure page after it asks for the login again
        assertTrue(page(browser, "/review/login/actionLogoff.do").contains("j_security_check"));
        assertTrue(page(browser, "/review/secure/home/home.do").contains("j_security_check"));
    }

    @Test
    public void pdfClientCommentsRoundTrip() throws Exception {
        HttpClient initiator = logIn();
        Matcher ids = startReview(initiator, "client.pdf");
        String doc = "docId=" + ids.group(1) + "&verNum=" + ids.group(2);

        // the reviewer's PDF client: the envelope names the PDF, which comes whole or in part
        HttpClient client = new HttpClient();
        String envelope = EncodingUtil.getAsciiString(body(client, reviewer(new GetMethod(server.url("/review/acrobat/Annotate.fdf?" + doc).toString())), 200));
        assertTrue(envelope, envelope.startsWith("%FDF") && envelope.replace("\\\r", "").contains("/acrobat/misc/FetchPDF/client.pdf?" + doc));
        assertEquals(new String(pdf("client.pdf"), "ISO-8859-1"), new String(body(client, reviewer(new GetMethod(
            server.url("/review/acrobat/misc/FetchPDF/client.pdf?" + doc).toString())), 200), "ISO-8859-1"));
        GetMethod range = reviewer(new GetMethod(server.url("/review/acrobat/misc/FetchPDF/client.pdf?" + doc).toString()));
        range.setRequestHeader("Range", "bytes=0-7");
        assertEquals("%PDF-1.4", new String(body(client, range, 206), "ISO-8859-1"));
        GetMethod suffix = reviewer(new GetMethod(server.url("/review/acrobat/misc/FetchPDF/client.pdf?" + doc).toString()));
        suffix.setRequestHeader("Range", "bytes=-6");
        assertEquals("%%EOF\n", new String(body(client, suffix, 206), "ISO-8859-1"));

        // comments sent as FDF are kept and stored, then come back as XFDF and from the comment service
        upload(client, doc, REVIEWER, REVIEWER_PASSWORD, comment("client.pdf", "c1", REVIEWER, "Looks good"));
        String xfdf = comments(doc);
        assertTrue(xfdf, xfdf.contains("name=\"c1\"") && xfdf.contains("Looks good"));

        PostMethod enumerate = reviewer(new PostMethod(server.url(COMMENT_SERVER).toString()));
        enumerate.setRequestHeader("SOAPAction", "\"http://ns.adobe.com/CommentServer/enumerate\"");
        enumerate.setRequestEntity(new StringRequestEntity(envelope("<enumerate xmlns=\"http://ns.adobe.com/CommentServer/\"><docId>"
            + ids.group(1) + "</docId><verNum>" + ids.group(2) + "</verNum><userId>" + REVIEWER + "</userId></enumerate>", ""),
            "text/xml", "UTF-8"));
        String annotations = new String(body(client, enumerate, 200), "UTF-8");
        assertTrue(annotations, annotations.contains("<name>c1</name>") && annotations.contains("<author>" + REVIEWER + "</author>"));

        // the initiator's comments page lists the comment and deletes it
        String page = page(initiator, "/review/secure/home/document.do?action=view&selected=0");
        assertTrue(page, page.contains("Looks good") && page.contains("name=\"formComment[0].checked\""));
        PostMethod choose = new PostMethod(server.url("/review/secure/review/comments.do").toString());
        choose.addParameter("action", "delete");
        choose.addParameter("userId", "//all//");
        choose.addParameter("formComment[0].checked", "true");
        assertTrue(page(initiator, choose).contains("Delete these comments?"));
        PostMethod delete = new PostMethod(server.url("/review/secure/review/commentsDelete.do").toString());
        delete.addParameter("action", "delete");
        assertFalse(page(initiator, delete).contains("Looks good"));
        assertFalse(comments(doc).contains("Looks good"));
    }

    @Test
    public void commentsOfTheChosenReviewer() throws Exception {
        HttpClient initiator = logIn();
        Matcher ids = startReview(initiator, "filter.pdf");
        String doc = "docId=" + ids.group(1) + "&verNum=" + ids.group(2);
        upload(new HttpClient(), doc, REVIEWER, REVIEWER_PASSWORD, comment("filter.pdf", "c1", REVIEWER, "Looks good"));
        upload(new HttpClient(), doc, TestServer.ADMIN, TestServer.PASSWORD, comment("filter.pdf", "c2", TestServer.ADMIN, "Needs work"));
        String all = page(initiator, "/review/secure/home/document.do?action=view&selected=0");
        assertTrue(all, all.contains("Looks good") && all.contains("Needs work"));

        // the page's own form: the chosen reviewer's comments come in the same answer
        String[][] choices = { { REVIEWER, "Looks good", "Needs work" }, { "System Administrator", "Needs work", "Looks good" } };
        for (String[] choice : choices) {
            Matcher option = Pattern.compile("<option value=\"(\\d+)\">" + Pattern.quote(choice[0]) + "<").matcher(all);
            assertTrue(all, option.find());
            PostMethod update = new PostMethod(server.url("/review/secure/review/comments.do").toString());
            update.addParameter("userId", option.group(1));
            update.addParameter("action", "update");
            String shown = page(initiator, update);
            assertTrue(choice[0] + ": " + shown, shown.contains(choice[1]) && !shown.contains(choice[2]));
        }
    }

    @Test
    public void privateReviewShowsTheComments() throws Exception {
        HttpClient initiator = logIn();
        Matcher ids = startReview(initiator, "private.pdf", "&privateMode=true");
        String doc = "docId=" + ids.group(1) + "&verNum=" + ids.group(2);
        upload(new HttpClient(), doc, REVIEWER, REVIEWER_PASSWORD, comment("private.pdf", "c1", REVIEWER, "Looks good"));

        // the reviewer reads their own comments back, and the review's owner sees them
        String xfdf = comments(doc);
        assertTrue(xfdf, xfdf.contains("name=\"c1\"") && xfdf.contains("Looks good"));
        String page = page(initiator, "/review/secure/home/document.do?action=view&selected=0");
        assertTrue(page, page.contains("Looks good"));
    }

    @Test
    public void commentOfTwoLinesShowsBoth() throws Exception {
        HttpClient initiator = logIn();
        Matcher ids = startReview(initiator, "lines.pdf");
        String doc = "docId=" + ids.group(1) + "&verNum=" + ids.group(2);
        upload(new HttpClient(), doc, REVIEWER, REVIEWER_PASSWORD, comment("lines.pdf", "c1", REVIEWER, "First line\\rSecond line"));
        String page = page(initiator, "/review/secure/home/document.do?action=view&selected=0");
        assertTrue(page, page.contains("First line") && page.contains("Second line"));
    }

    @Test
    public void invitationWithoutMessageCarriesTheLinkInItsBody() throws Exception {
        String started = start(logIn(), "mail.pdf", "", "inviteUsers", "true", "emailSubject", "Invitation", "emailMessage", "");
        assertTrue(started, started.contains("?subject=Invitation&amp;body="));
    }

    private static Matcher startReview(HttpClient initiator, String name) throws Exception {
        return startReview(initiator, name, "");
    }

    /**
     * Starts a review of the document as the initiator, the reviewer ticked, with the further
     * fields of the first page; the ids of its version that the PDF client's requests carry.
     */
    private static Matcher startReview(HttpClient initiator, String name, String fields) throws Exception {
        start(initiator, name, fields);
        page(initiator, "/review/secure/home/document.do?action=select&documentIndex=0");
        GetMethod open = new GetMethod(server.url("/review/secure/home/document.do?action=open").toString());
        open.setFollowRedirects(false);
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, initiator.executeMethod(open));
        Matcher ids = Pattern.compile("Annotate\\.fdf\\?docId=(\\d+)&verNum=(\\d+)").matcher(open.getResponseHeader("Location").getValue());
        assertTrue(open.getResponseHeader("Location").getValue(), ids.find());
        return ids;
    }

    /**
     * Starts a review of the document as the initiator, the reviewer ticked, with the further
     * fields of the first page and the further name and value pairs of the second; the page it ends on.
     */
    private static String start(HttpClient initiator, String name, String fields, String... pageTwo) throws Exception {
        String list = page(initiator, "/review/secure/home/home.do?statefilter=//all//");
        page(initiator, "/review/secure/home/documentList.do?action=select&documentIndex=" + row(list, name));
        page(initiator, "/review/secure/home/document.do?action=review&selected=0");
        page(initiator, nextPage(Calendar.getInstance().get(Calendar.YEAR) + 1) + fields);
        PostMethod start = new PostMethod(server.url("/review/secure/review/edit.do").toString());
        start.addParameter("page", "2");
        start.addParameter("action", "start");
        start.addParameter("selectedUser[0].value", "on");
        for (int i = 0; i < pageTwo.length; i += 2) {
            start.addParameter(pageTwo[i], pageTwo[i + 1]);
        }
        return page(initiator, start);
    }

    /** A text comment with its pop-up, as the PDF client sends it. */
    private static String comment(String pdf, String name, String user, String text) {
        return "%FDF-1.2\n1 0 obj\n<< /FDF << /Annots [2 0 R 3 0 R] /F (" + pdf + ") >> >>\nendobj\n"
            + "2 0 obj\n<< /Type /Annot /Subtype /Text /Page 0 /Rect [10 10 30 30] /NM (" + name + ") /T (" + user + ") /Contents (" + text + ")"
            + " /Subj (Note) /M (D:20260101120000Z) /CreationDate (D:20260101120000Z) /C [1 1 0] /Name /Comment /Popup 3 0 R >>\nendobj\n"
            + "3 0 obj\n<< /Type /Annot /Subtype /Popup /Page 0 /Rect [30 30 130 100] /Parent 2 0 R /Open false >>\nendobj\n"
            + "trailer\n<< /Root 1 0 R >>\n%%EOF\n";
    }

    /** The user's PDF client sends the comments (FDF), then completes the upload. */
    private static void upload(HttpClient client, String doc, String user, String password, String fdf) throws Exception {
        PostMethod upload = new PostMethod(server.url("/review/acrobat/Upload?userId=" + user + "&" + doc
            + "&nexturl=/review/acrobat/UploadComplete").toString());
        upload.setRequestHeader("Authorization", basic(user, password));
        upload.setRequestEntity(new ByteArrayRequestEntity(fdf.getBytes("ISO-8859-1"), "application/vnd.fdf"));
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, client.executeMethod(upload));
        GetMethod complete = new GetMethod(server.url("/review/acrobat/UploadComplete?" + doc).toString());
        complete.setRequestHeader("Authorization", basic(user, password));
        complete.setFollowRedirects(false);
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, client.executeMethod(complete));
        assertTrue(complete.getResponseHeader("Location").getValue().endsWith("/review/acrobat/Annotate.fdf?" + doc));
    }

    private static String comments(String doc) throws Exception {
        GetMethod get = reviewer(new GetMethod(server.url("/review/acrobat/GetCommentsFile?" + doc + "&userId=" + REVIEWER).toString()));
        return new String(body(new HttpClient(), get, 200), "UTF-8");
    }

    /** The first page of a review of the chosen document, the only user ticked, a deadline on 15 June of the year. */
    private static String nextPage(int year) {
        return "/review/secure/review/edit.do?page=1&action=next&user[0].value=on&deadlineEnabled=true&day=15&month=6&comment=Please+have+a+look&year=" + year;
    }

    private static HttpClient logIn() throws Exception {
        HttpClient browser = new HttpClient();
        assertTrue(page(browser, "/review/").contains("j_security_check"));
        PostMethod login = new PostMethod(server.url("/review/login/j_security_check").toString());
        login.addParameter("j_username", TestServer.ADMIN);
        login.addParameter("j_password", TestServer.PASSWORD);
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, browser.executeMethod(login));
        assertTrue(page(browser, login.getResponseHeader("Location").getValue()).contains("Documents to review"));
        return browser;
    }

    /** The row of the document in the document list. */
    private static int row(String list, String name) {
        Matcher m = Pattern.compile("documentIndex=(\\d+)\">" + Pattern.quote(name) + "<").matcher(list);
        assertTrue(list, m.find());
        return Integer.parseInt(m.group(1));
    }

    private static String page(HttpClient browser, String path) throws Exception {
        return page(browser, new GetMethod(path.startsWith("http") ? path : server.url(path).toString()));
    }

    /** The page that the request ends on, following redirects. */
    private static String page(HttpClient browser, HttpMethod method) throws Exception {
        int status = browser.executeMethod(method);
        if (status == HttpURLConnection.HTTP_MOVED_TEMP) {
            return page(browser, method.getResponseHeader("Location").getValue());
        }
        assertEquals(method.getPath(), 200, status);
        return method.getResponseBodyAsString();
    }

    private static byte[] body(HttpClient client, HttpMethod method, int status) throws Exception {
        assertEquals(method.getPath(), status, client.executeMethod(method));
        return method.getResponseBody();
    }

    private static <M extends HttpMethod> M reviewer(M method) {
        method.setRequestHeader("Authorization", basic(REVIEWER, REVIEWER_PASSWORD));
        return method;
    }

    private static String basic(String user, String password) {
        return "Basic " + EncodingUtil.getAsciiString(org.apache.commons.codec.binary.Base64.encodeBase64(
            EncodingUtil.getAsciiBytes(user + ":" + password)));
    }

    private static String envelope(String body, String namespaces) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" + namespaces
            + "><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>";
    }

    /** Calls a method of a SOAP service of the server as its administrator. */
    private static void soap(String service, String method, String parameters) throws Exception {
        PostMethod post = server.soap("http://ns.adobe.com/workgroup/" + service + "/2.0/", method, parameters, TestServer.ADMIN,
            TestServer.PASSWORD);
        assertEquals(post.getPath(), 200, post.getStatusCode());
        String answer = new String(post.getResponseBody(), "UTF-8");
        assertFalse(answer, answer.contains("Fault>"));
    }

    /** A PDF of one empty page. */
    private static byte[] pdf(String title) throws Exception {
        String[] objects = { "<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>", "<< /Title (" + title + ") >>" };
        StringBuffer pdf = new StringBuffer("%PDF-1.4\n");
        StringBuffer xref = new StringBuffer("xref\n0 5\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 5 /Root 1 0 R /Info 4 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes("ISO-8859-1");
    }
}
