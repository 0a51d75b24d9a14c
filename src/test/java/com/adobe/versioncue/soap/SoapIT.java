/*
 * Posts hand-built rpc/encoded SOAP envelopes to the /soap endpoint of a TestServer and checks the
 * answers by their text and by regular expressions. Test calls go through call, which uses post
 * and, while an answer carries status 106, polls the job service until the job is done. post sends
 * plain XML, or a DIME message built by record when attachments are given. projectWithTwoFiles
 * runs once first, creating the shared project, taking its numeric id and uploading two files.
 * Tests add content to the shared project in no set order, so assertions check for the names they
 * need rather than whole listings.
 */
package com.adobe.versioncue.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each SOAP service of the configured server, called as a client calls it: rpc/encoded envelopes
 * posted to /soap with HTTP Basic credentials and the action "namespace#method", attachments in
 * DIME messages. A project with two text files (uploaded in one DIME message) is shared.
 */
public class SoapIT {

    private static final String PROJECT = "SoapIT";

    /**
     * Sent as an explicit nil wherever a method ends with a custom parameter.
     */
    private static final String NULL_CUSTOM = "<customParameter xsi:nil=\"true\"/>";

    /** The shared project as a version 3.0 parameter or array item. */
    private static final String PROJECT3 = "<project xsi:type=\"a:SProject\"><uri xsi:type=\"xsd:string\">project:///" + PROJECT
        + "</uri></project>";

    /**
     * The same element renamed to item, for use inside a SOAP-encoded array.
     */
    private static final String PROJECT3_ITEM = PROJECT3.replace("<project ", "<item ").replace("</project>", "</item>");

    /**
     * Set once in projectWithTwoFiles; post and the WebDAV test build their URLs from it.
     */
    private static TestServer server;

    /**
     * Numeric project id taken from the create answer; the backup service takes it as aID.
     */
    private static String projectId;

    /**
     * Runs once before the tests; if any step here fails, none of the tests in the class runs.
     */
    @BeforeClass
    public static void projectWithTwoFiles() throws Exception {
        server = TestServer.configured();
        String created = call("project", "3.0", "createProject", "<newProjectName xsi:type=\"xsd:string\">" + PROJECT
            + "</newProjectName><infoText xsi:type=\"xsd:string\">shared</infoText><shared xsi:type=\"xsd:boolean\">false</shared>"
            + "<customParameterSerializable xsi:nil=\"true\"/>");
        // The id is the first number of a structureCache value ending in _ID_N, e.g. text ending
        // in _12_3< gives 12.
        Matcher id = Pattern.compile("<structureCache[^>]*>[^<]*_(\\d+)_\\d+<").matcher(created);
        assertTrue(created, id.find());
        projectId = id.group(1);
        // Uploads a.txt and b.txt, each holding its own name as text.
        assertOk(upload("a.txt", "b.txt"));
    }

    @Test
    public void serviceAnswersServerDetailsAndRefusesWrongPassword() throws Exception {
        // Called with no parameters; the answer must carry a serverversion string and a serverid.
        String details = call("service", "3.0", "getServerDetails", "");
        assertTrue(details, details.contains("<serverversion xsi:type=\"xsd:string\">") && details.contains("<serverid"));
        // post is used directly because call would fail on the non-200 status; only the first
        // three characters, the status, are compared.
        assertEquals("401", post("service", "3.0", "getServerDetails", "", "wrong").substring(0, 3));
    }

    @Test
    public void projectCreatedListedAndFound() throws Exception {
        String params = "<infoText xsi:type=\"xsd:string\">x</infoText><shared xsi:type=\"xsd:boolean\">false</shared>" + NULL_CUSTOM;
        String created = call("project", "3.0", "createProject", "<newProjectName xsi:type=\"xsd:string\">Listed</newProjectName>" + params);
        assertOk(created);
        assertTrue(created, created.contains("<uri xsi:type=\"xsd:string\">project:///Listed</uri>"));
        // Creating the same name again must answer with code 806 among its status codes.
        assertTrue(codes(call("project", "3.0", "createProject", "<newProjectName xsi:type=\"xsd:string\">Listed</newProjectName>" + params)).contains("806"));
        // An empty name must answer with code 1401.
        assertTrue(codes(call("project", "3.0", "createProject", "<newProjectName xsi:type=\"xsd:string\"></newProjectName>" + params)).contains("1401"));
        String all = call("project", "3.0", "exploreProjects", "<filter xsi:nil=\"true\"/>" + NULL_CUSTOM);
        assertTrue(all, all.contains("project:///Listed<") && all.contains("project:///" + PROJECT + "<"));
        String found = call("project", "3.0", "findProject", "<projectName xsi:type=\"xsd:string\">Listed</projectName>" + NULL_CUSTOM);
        // findProject by name must give Listed and not the shared project.
        assertTrue(found, found.contains("project:///Listed<") && !found.contains("project:///" + PROJECT + "<"));
    }

    @Test
    public void userCreatedAndListedWithTheProject() throws Exception {
        // Creates a user with a name and password; the answer must repeat the name.
        String user = call("user", "2.0", "createUser", "<name xsi:type=\"xsd:string\">anna</name><passwd xsi:type=\"xsd:string\">secret</passwd>");
        assertOk(user);
        assertTrue(user, user.contains("<name xsi:type=\"xsd:string\">anna</name>"));
        // Gives the new user the role User in the shared project, so that the project's user list
        // below includes it.
        assertOk(call("user", "2.0", "addUserToProject", "<user xsi:type=\"u:SUser\"><name xsi:type=\"xsd:string\">anna</name></user>"
            + "<projectName xsi:type=\"xsd:string\">" + PROJECT + "</projectName><roleName xsi:type=\"xsd:string\">User</roleName>"));
        String users = call("project", "3.0", "exploreProjectUsers", PROJECT3
            + "<onlyLockHolders xsi:type=\"xsd:boolean\">false</onlyLockHolders>" + NULL_CUSTOM);
        assertTrue(users, users.contains(">anna<"));
    }

    @Test
    public void assetUploadedByDimeAndListed() throws Exception {
        // upload stores each file's name as its text, so asset.txt must read back as the text
        // asset.txt.
        assertOk(upload("asset.txt"));
        String listed = explore();
        assertTrue(listed, listed.contains("files:///" + PROJECT + "/asset.txt<") && listed.contains("files:///" + PROJECT + "/a.txt<"));
        // Fetched over WebDAV with the same Basic credentials, at the project name followed by the
        // file name.
        HttpURLConnection get = (HttpURLConnection) server.url("/webdav/" + PROJECT + "/asset.txt").openConnection();
        get.setRequestProperty("Authorization", basic(TestServer.PASSWORD));
        assertEquals(200, get.getResponseCode());
        assertEquals("asset.txt", read(get.getInputStream()));
    }

    @Test
    public void searchFindsAssetByName() throws Exception {
        // Searches the filename property in the shared project for a.t, without versions or
        // deleted assets; a.txt contains a.t and b.txt does not, so only a.txt may be found.
        String found = call("search", "3.0", "searchText", "<sAssets xsi:type=\"soapenc:Array\" soapenc:arrayType=\"a:SProject[1]\">"
            + PROJECT3_ITEM + "</sAssets><sProperties xsi:type=\"soapenc:Array\" soapenc:arrayType=\"xsd:string[1]\">"
            + "<item xsi:type=\"xsd:string\">filename</item></sProperties><searchExpr xsi:type=\"xsd:string\">a.t</searchExpr>"
            + "<inclVersion xsi:type=\"xsd:boolean\">false</inclVersion><inclDeleted xsi:type=\"xsd:boolean\">false</inclDeleted>"
            + "<categoryFilter xsi:nil=\"true\"/><resulttype xsi:type=\"xsd:int\">1</resulttype>" + NULL_CUSTOM);
        assertTrue(found, found.contains("files:///" + PROJECT + "/a.txt<") && !found.contains("/b.txt<"));
    }

    @Test
    public void metadataSetAndReadBackAsAttachments() throws Exception {
        String packet = "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
            + "<rdf:Description rdf:about=\"\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title><rdf:Alt>"
            + "<rdf:li xml:lang=\"x-default\">Greeting card</rdf:li></rdf:Alt></dc:title></rdf:Description></rdf:RDF></x:xmpmeta>";
        String file = "<asset xsi:type=\"a:SFile\"><uri xsi:type=\"xsd:string\">files:///" + PROJECT + "/b.txt</uri></asset>";
        // The packet goes as the DIME record with id xmp, which the href cid:xmp of the metadata
        // element names.
        assertOk(call("metadata", "3.0", "setXMPMetadata", file + "<metadata xsi:type=\"d:Binary\"><datahandler href=\"cid:xmp\"/>"
            + "</metadata>" + NULL_CUSTOM, "xmp", "application/rdf+xml", packet));
        String answer = call("metadata", "3.0", "getXMPMetadata", file + "<revNo xsi:type=\"xsd:int\">0</revNo>" + NULL_CUSTOM);
        // the packet comes as the DIME record that the answer's reference names
        Matcher ref = Pattern.compile("<xmp xsi:type=\"\\w+:Binary\"[^>]*><datahandler href=\"cid:(\\w+)\"").matcher(answer);
        // The id named in the reference must appear again later in the message, as the id of its
        // DIME record.
        assertTrue(answer, ref.find() && answer.indexOf(ref.group(1)) < answer.lastIndexOf(ref.group(1)));
        // The title text must come after that last occurrence of the id, in the data of the
        // record.
        assertTrue(answer, answer.indexOf("Greeting card</rdf:li>") > answer.lastIndexOf(ref.group(1)));
    }

    @Test
    public void backupOfProjectListed() throws Exception {
        // Passes an empty array of backup settings; the project's backup list must then hold an
        // SBackup.
        assertOk(call("backup", "2.0", "createProjectBackup", "<aID xsi:type=\"xsd:int\">" + projectId + "</aID>"
            + "<aSetting xsi:type=\"soapenc:Array\" soapenc:arrayType=\"k:SBackupSetting[0]\"/>"));
        String backups = call("backup", "2.0", "getProjectBackups", "<aID xsi:type=\"xsd:int\">" + projectId + "</aID>");
        assertTrue(backups, backups.contains(":SBackup\""));
    }

    @Test
    public void collectionMadeOnce() throws Exception {
        // A collection named Pair over a.txt and b.txt.
        String params = "<fullPath xsi:type=\"xsd:string\">Pair</fullPath><assets xsi:type=\"soapenc:Array\" soapenc:arrayType=\"a2:SFile[2]\">"
            + "<item xsi:type=\"a2:SFile\"><uri xsi:type=\"xsd:string\">files:///" + PROJECT + "/a.txt</uri></item>"
            + "<item xsi:type=\"a2:SFile\"><uri xsi:type=\"xsd:string\">files:///" + PROJECT + "/b.txt</uri></item></assets>";
        assertOk(call("collection", "2.0", "createCollection", params));
        // A second collection with the same path and assets must answer code 1725.
        assertTrue(codes(call("collection", "2.0", "createCollection", params)).contains("1725"));
    }

    @Test
    public void alternatesMadeAndListed() throws Exception {
        // Uploads two more files in one DIME message, then makes them alternates of each other
        // with no collection given.
        assertOk(upload("large.txt", "small.txt"));
        assertOk(call("alternate", "3.0", "makeAlternates", "<collection xsi:nil=\"true\"/><assets xsi:type=\"soapenc:Array\""
            + " soapenc:arrayType=\"a:SFile[2]\"><item xsi:type=\"a:SFile\"><uri xsi:type=\"xsd:string\">files:///" + PROJECT
            + "/large.txt</uri></item><item xsi:type=\"a:SFile\"><uri xsi:type=\"xsd:string\">files:///" + PROJECT
            + "/small.txt</uri></item></assets>" + NULL_CUSTOM));
        String alternates = call("alternate", "3.0", "getAlternates", "<asset xsi:type=\"a:SFile\"><uri xsi:type=\"xsd:string\">files:///"
            + PROJECT + "/large.txt</uri></asset><filter xsi:nil=\"true\"/>" + NULL_CUSTOM);
        // The alternates of large.txt must include an SAlternateCollection and small.txt.
        assertTrue(alternates, alternates.contains(":SAlternateCollection\"") && alternates.contains("/small.txt<"));
    }

    @Test
    public void linksOfAsset() throws Exception {
        // Asks for the links of a.txt with no filter; the answer must name a.txt itself.
        String links = call("linkmgnt", "2.0", "getLinks", "<asset xsi:type=\"a2:SFile\"><uri xsi:type=\"xsd:string\">files:///" + PROJECT
            + "/a.txt</uri></asset><filter xsi:nil=\"true\"/>");
        assertOk(links);
        assertTrue(links, links.contains("files:///" + PROJECT + "/a.txt<"));
    }

    @Test
    public void goLiveSiteFolderMade() throws Exception {
        // After the site folder is created in the shared project, the listing must hold a
        // web-content folder.
        assertOk(call("golive", "3.0", "createSiteFolder", PROJECT3 + "<parameter xsi:nil=\"true\"/>"));
        String listed = explore();
        assertTrue(listed, listed.contains("files:///" + PROJECT + "/web-content/<"));
    }

    @Test
    public void contentImportedFromFolder() throws Exception {
        // The import source is a folder under target; mkdirs leaves an existing folder as it is,
        // and the file is rewritten each run.
        File folder = new File("target/soap-import/in");
        folder.mkdirs();
        OutputStream out = new FileOutputStream(new File(folder, "imported.txt"));
        out.write("imported".getBytes("UTF-8"));
        out.close();
        assertOk(call("imexport", "2.0", "importContent", "<srcURI xsi:type=\"xsd:string\">file:///</srcURI><srcPath xsi:type=\"xsd:string\">"
            + folder.getAbsolutePath() + "</srcPath><target xsi:type=\"a2:SFileContainer\"><uri xsi:type=\"xsd:string\">files:///"
            + PROJECT + "</uri></target>"));
        // Until the listing shows the file, it is read again every 500 ms; after 60 s the test
        // fails.
        for (long end = System.currentTimeMillis() + 60000; !explore().contains("/imported.txt<"); Thread.sleep(500)) {
            assertTrue("not imported", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void jobStatusOfUnknownJob() throws Exception {
        // An unknown job id must answer with code 105.
        assertTrue(codes(call("job", "3.0", "getJobStatus", "<jobId xsi:type=\"xsd:int\">987654</jobId>")).contains("105"));
    }

    @Test
    public void genericCallOfUnknownName() throws Exception {
        // invokeGeneric with an unknown namespace and method name and no arguments must answer
        // with code 1305.
        assertTrue(codes(call("genericcall", "3.0", "invokeGeneric", "<namespace xsi:type=\"xsd:string\">urn:none</namespace>"
            + "<methodname xsi:type=\"xsd:string\">nothing</methodname>"
            + "<args xsi:type=\"soapenc:Array\" soapenc:arrayType=\"b:SKeyValuePair[0]\"/>")).contains("1305"));
    }

    private static String explore() throws Exception {
        return call("asset", "3.0", "exploreAssets", "<assets xsi:type=\"soapenc:Array\" soapenc:arrayType=\"a:SProject[1]\">"
            + PROJECT3_ITEM + "</assets><depth xsi:type=\"xsd:int\">2</depth>"
            + "<showUndeleted xsi:type=\"xsd:boolean\">true</showUndeleted><showDeleted xsi:type=\"xsd:boolean\">false</showDeleted>"
            + "<filter xsi:nil=\"true\"/>" + NULL_CUSTOM);
    }

    /** Uploads text files named NAME holding NAME into the project, in one DIME message. */
    private static String upload(String... names) throws Exception {
        StringBuffer params = new StringBuffer("<params xsi:type=\"soapenc:Array\" soapenc:arrayType=\"a:SUploadAssetParams["
            + names.length + "]\">");
        // Three strings per file (id, type, text) as post expects, e.g. a.txt and b.txt give f0,
        // text/plain, a.txt, f1, text/plain, b.txt.
        String[] attachments = new String[names.length * 3];
        for (int i = 0; i < names.length; i++) {
            params.append("<item xsi:type=\"a:SUploadAssetParams\"><asset xsi:type=\"a:SFile\"><uri xsi:type=\"xsd:string\">files:///"
                + PROJECT + "/" + names[i] + "</uri></asset><mimetype xsi:type=\"xsd:string\">text/plain</mimetype>"
                + "<content xsi:type=\"d:Binary\"><datahandler href=\"cid:f" + i + "\"/></content></item>");
            attachments[3 * i] = "f" + i;
            attachments[3 * i + 1] = "text/plain";
            attachments[3 * i + 2] = names[i];
        }
        // Replaces existing assets and unlocks them after the check-in, with the comment new.
        return call("asset", "3.0", "upload", params + "</params><checkInComment xsi:type=\"xsd:string\">new</checkInComment>"
            + "<replaceAsset xsi:type=\"xsd:boolean\">true</replaceAsset><doUnlock xsi:type=\"xsd:boolean\">true</doUnlock>"
            + "<cancelLock xsi:type=\"xsd:boolean\">false</cancelLock><filter xsi:nil=\"true\"/>" + NULL_CUSTOM, attachments);
    }

    private static void assertOk(String answer) {
        // An answer passes only with no SOAP fault and at least one status code, each of them 0:
        // "0 0 " matches (0 )+, while an empty string or "0 806 " does not.
        assertFalse(answer, answer.contains("Fault>"));
        assertTrue(answer, codes(answer).matches("(0 )+"));
    }

    /** The status codes in an answer, each followed by a space. */
    private static String codes(String answer) {
        StringBuffer codes = new StringBuffer();
        // Collects the number of each errorcode element in document order.
        for (Matcher m = Pattern.compile("<errorcode[^>]*>(\\d+)<").matcher(answer); m.find();) {
            codes.append(m.group(1)).append(' ');
        }
        return codes.toString();
    }

    /**
     * Calls a method as the administrator and gives its answer; a version 3.0 call that still runs
     * (status 106) is asked for by its job id until it is done.
     */
    private static String call(String service, String version, String method, String params, String... attachments) throws Exception {
        // Calls as the administrator; any answer whose status is not 200 fails here.
        String answer = post(service, version, method, params, TestServer.PASSWORD, attachments);
        assertTrue(answer, answer.startsWith("200 "));
        // While the current answer holds code 106 followed by a job id, waits 500 ms and asks the
        // job service for that job's status; DOTALL lets .* cross line breaks between the code and
        // the id.
        for (Matcher job; (job = Pattern.compile(">106</errorcode>.*<jobid[^>]*>(\\d+)<", Pattern.DOTALL).matcher(answer)).find();) {
            Thread.sleep(500);
            answer = post("job", "3.0", "getJobStatus", "<jobId xsi:type=\"xsd:int\">" + job.group(1) + "</jobId>", TestServer.PASSWORD);
        }
        return answer;
    }

    /**
     * Posts the envelope of a call and gives the HTTP status, a space and the answer. Attachments
     * (id, type and text of each) make it a DIME message: the envelope, then one record each.
     */
    private static String post(String service, String version, String method, String params, String password, String... attachments)
        throws Exception {
        // The service name and version follow the namespace base, e.g. user and 2.0 make it end in
        // user/2.0/; this namespace is used for the method element and for SOAPAction.
        String ns = "http://ns.adobe.com/workgroup/" + service + "/" + version + "/";
        // The envelope declares every prefix that the params strings use (a, a2, b, u, k, d), so
        // callers need not declare them.
        String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope"
            + " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:a=\"http://ns.adobe.com/workgroup/asset/3.0/\" xmlns:a2=\"http://ns.adobe.com/workgroup/asset/2.0/\""
            + " xmlns:b=\"http://ns.adobe.com/workgroup/base/3.0/\" xmlns:u=\"http://ns.adobe.com/workgroup/user/2.0/\""
            + " xmlns:k=\"http://ns.adobe.com/workgroup/backup/2.0/\" xmlns:d=\"http://ns.adobe.com/workgroup/soapdime/\">"
            + "<soapenv:Body><m:" + method + " xmlns:m=\"" + ns + "\" soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
            + params + "</m:" + method + "></soapenv:Body></soapenv:Envelope>";
        HttpURLConnection http = (HttpURLConnection) server.url("/soap").openConnection();
        // setDoOutput makes HttpURLConnection send a body, which turns the request into a POST.
        http.setDoOutput(true);
        http.setRequestProperty("Authorization", basic(password));
        // SOAPAction is the quoted namespace, then '#', then the method name.
        http.setRequestProperty("SOAPAction", "\"" + ns + "#" + method + "\"");
        http.setRequestProperty("Content-Type", attachments.length > 0 ? "application/dime" : "text/xml; charset=utf-8");
        OutputStream out = http.getOutputStream();
        if (attachments.length > 0) {
            DataOutputStream dime = new DataOutputStream(out);
            // The envelope goes first, with an empty id, format 0x20 and the SOAP envelope
            // namespace as its type; its flags value differs from those of the attachments.
            record(dime, 0x0c, 0x20, "", "http://schemas.xmlsoap.org/soap/envelope/", envelope);
            for (int i = 0; i < attachments.length; i += 3) {
                // Attachments follow with format 0x10; i + 3 < length holds for every triple but
                // the last, so with six strings i=0 gets flags 0x08 and i=3 gets 0x0a.
                record(dime, i + 3 < attachments.length ? 0x08 : 0x0a, 0x10, attachments[i], attachments[i + 1], attachments[i + 2]);
            }
        } else {
            out.write(envelope.getBytes("UTF-8"));
        }
        out.close();
        // Error statuses put their body in getErrorStream, because getInputStream throws an
        // IOException for them.
        int status = http.getResponseCode();
        return status + " " + read(status < 400 ? http.getInputStream() : http.getErrorStream());
    }

    private static String basic(String password) throws Exception {
        // The credentials are ADMIN:password in UTF-8, Base64-encoded after the word Basic.
        return "Basic " + new String(Base64.encodeBase64((TestServer.ADMIN + ":" + password).getBytes("UTF-8")), "US-ASCII");
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // in != null covers an error answer with no body, which then reads as empty text.
        for (int n; in != null && (n = in.read(buf)) > 0;) {
            data.write(buf, 0, n);
        }
        // ISO-8859-1 maps each byte to one char, so any bytes become text without failing, and
        // non-ASCII UTF-8 text shows up as several chars.
        return data.toString("ISO-8859-1");
    }

    /** A DIME record: the flags (version, first, last), the type format, then id, type and data padded. */
    private static void record(DataOutputStream dime, int flags, int format, String id, String type, String data) throws Exception {
        // id and type are written as ASCII and data as UTF-8; the lengths below are byte counts.
        byte[][] fields = { id.getBytes("US-ASCII"), type.getBytes("US-ASCII"), data.getBytes("UTF-8") };
        dime.writeByte(flags);
        dime.writeByte(format);
        dime.writeShort(0);
        // The header is 12 bytes: flags, format, a zero short, the id and type lengths as shorts
        // and the data length as an int.
        dime.writeShort(fields[0].length);
        dime.writeShort(fields[1].length);
        dime.writeInt(fields[2].length);
        for (byte[] field : fields) {
            dime.write(field);
            // Pads each field to a multiple of 4 with (4 - length % 4) % 4 zeros, e.g. 9 bytes get
            // 3 zeros and 8 bytes get none.
            dime.write(new byte[(4 - field.length % 4) % 4]);
        }
    }
}
