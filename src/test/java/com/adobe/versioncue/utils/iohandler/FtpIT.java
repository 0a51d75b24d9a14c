package com.adobe.versioncue.utils.iohandler;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.faces.admin.AdminBrowser;
import com.adobe.versioncue.tomcat.TestServer;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Projects from and to an FTP server (Debian's python3-pyftpdlib on 127.0.0.1, a user and a folder
 * of three files): the project wizard reports a wrong password, makes a project of the folder's
 * files, and the project export writes them to another folder of the server.
 */
public class FtpIT {

    private static final int PORT = 38921;
    private static final String[] FILES = { "one.txt", "two.txt", "three.bin" };
    private static final String PROJECT = "FtpProject";
    private static final String EXPORT = "content:formProjectExport";
    private static final String WIZARD = "content:newProjectFtp";

    private static final File DIR = new File("target/ftp-it").getAbsoluteFile();

    private static Process ftpd;

    @BeforeClass
    public static void startFtpServer() throws Exception {
        new ProcessBuilder("rm", "-rf", DIR.getPath()).start().waitFor();
        new File(DIR, "site").mkdirs();
        for (int i = 0; i < FILES.length; i++) {
            byte[] content = new byte[1000 * i + 10];
            for (int b = 0; b < content.length; b++) {
                content[b] = (byte) (b * (i + 7));
            }
            Files.write(new File(DIR, "site/" + FILES[i]).toPath(), content);
        }
        ftpd = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-i", "127.0.0.1", "-p", "" + PORT, "-w", "-d",
            DIR.getPath(), "-u", "ftpuser", "-P", "ftp-pw").redirectErrorStream(true)
            .redirectOutput(new File(DIR.getParentFile(), "ftp-it.log")).start();
        for (int i = 0; !listening(); i++) {
            if (i == 50 || !ftpd.isAlive()) {
                fail("the FTP server did not start, see target/ftp-it.log");
            }
            Thread.sleep(200);
        }
    }

    @Test
    public void projectFromFtpAndBack() throws Exception {
        TestServer server = TestServer.configured();
        AdminBrowser admin = new AdminBrowser(server);

        // the wizard: a new project from an FTP server; a wrong password is reported on the page
        admin.get("/admin/secure/project/wizard.faces");
        admin.link("content:newProject", "content:newProject:ftp", map("content:newProject:projectName", PROJECT,
            "projectType", "ftp"));
        String refused = admin.progress(WIZARD, WIZARD + ":checkConnection", ftpFields(WIZARD, "site", "wrong"));
        assertTrue(refused, refused.contains("Cannot connect to ftp://127.0.0.1:" + PORT + "/site: 530"));

        // the right one: the folder's files become the project's
        admin.submit(WIZARD, ftpFields(WIZARD, "site", "ftp-pw"), WIZARD + ":next");
        admin.progress("content:newProjectBean", "content:newProjectBean:create", map());
        // (the server imports the files in the background, one after the other)
        for (String file : FILES) {
            GetMethod get = new GetMethod(server.url("/webdav/" + PROJECT + "/" + file).toString());
            get.setRequestHeader("Authorization", "Basic "
                + new String(Base64.encodeBase64((TestServer.ADMIN + ":" + TestServer.PASSWORD).getBytes("UTF-8"))));
            for (int i = 0; new HttpClient().executeMethod(get) == 404; i++) {
                assertTrue(file + " not imported", i < 120);
                Thread.sleep(1000);
            }
            assertEquals(file, 200, get.getStatusCode());
            assertArrayEquals(file, Files.readAllBytes(new File(DIR, "site/" + file).toPath()), get.getResponseBody());
        }

        // the export of the project to another folder of the server
        String list = admin.get("/admin/secure/project/list.faces");
        Matcher row = Pattern.compile("name=\"(content:projects:projectList_\\d+:checked)\"((?!name=).)*>"
            + PROJECT + "<", Pattern.DOTALL).matcher(list);
        assertTrue(list, row.find());
        admin.submit("content:projects", map(row.group(1), "true"), "content:projects:export");
        admin.link(EXPORT, EXPORT + ":ftp", map());
        admin.progress(EXPORT, EXPORT + ":export", ftpFields(EXPORT, "out", "ftp-pw"));
        for (String file : FILES) {
            assertArrayEquals(file, Files.readAllBytes(new File(DIR, "site/" + file).toPath()),
                Files.readAllBytes(new File(DIR, "out/" + PROJECT + "/" + file).toPath()));
        }
    }

    @AfterClass
    public static void stopFtpServer() throws Exception {
        // the server's background work on the new files may hold its stop for a while
        TestServer.stopRunning();
        if (ftpd != null) {
            ftpd.destroy();
        }
    }

    /** The FTP server's fields of the form, with the folder and the password. */
    private static Map<String, String> ftpFields(String form, String folder, String password) {
        return map(form + ":serverUrl", "127.0.0.1", form + ":serverPort", "" + PORT, form + ":serverDir", folder,
            form + ":serverUser", "ftpuser", form + ":serverPassword", password, form + ":usePassive", "true");
    }

    private static boolean listening() {
        try {
            new Socket("127.0.0.1", PORT).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
