/*
 * Starts slapd as a child process with a generated config under target/ldap-it, waits until its
 * port accepts connections, and fills it over JNDI with a base entry, a people unit and two
 * inetOrgPerson entries. It then copies and starts a TestServer and posts the server's first-run
 * form with autoUsers switched on. The single test drives the admin pages through the shared
 * static AdminBrowser, while the SOAP and WebDAV requests carry Basic authentication built in
 * call. The slapd, server and admin fields are shared from setup through the test to teardown, and
 * admin is rebuilt after the server restarts.
 */
package com.adobe.versioncue.ldap;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adobe.versioncue.faces.admin.AdminBrowser;
import com.adobe.versioncue.tomcat.TestServer;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Users of a directory: an OpenLDAP server (Debian's slapd) on 127.0.0.1 with a folder of its own
 * and two people, and a server of its own that lets users be created at their first login. The
 * administrator points the server at the directory on the LDAP page; a person of the directory logs
 * in over SOAP (and is created at that first login) and WebDAV, a wrong password is refused, the
 * other person is imported, and after a restart the synchronization takes a changed display name
 * and e-mail from the directory.
 */
public class LdapIT {

    /**
     * The port is above 1024, and listening() and directory() both connect to it on 127.0.0.1.
     */
    private static final int PORT = 38989;
    private static final String BASE = "dc=example,dc=com";
    /**
     * The root DN has rootpw secret in slapd.conf, binds for the JNDI setup and is also the bind
     * user entered on the LDAP page.
     */
    private static final String ROOT = "cn=admin," + BASE;
    private static final String PEOPLE = "ou=people," + BASE;
    private static final String LDAP_PAGE = "/admin/secure/advanced/ldapPreferences.faces";
    private static final String FORM = "content:ldapPreferences";
    /**
     * JSF field names are the form id, a colon and the field name, for example
     * content:ldapPreferences:ldapEnabled.
     */
    private static final String FIELD = FORM + ":";

    /**
     * stopDirectory checks these fields for null, which covers a setup that failed before they
     * were set.
     */
    private static Process slapd;
    private static TestServer server;
    private static AdminBrowser admin;

    @BeforeClass
    public static void startDirectory() throws Exception {
        File dir = new File("target/ldap-it").getAbsoluteFile();
        // Removing the previous run's directory gives mdb an empty database, so the
        // createSubcontext calls below do not meet entries that already exist.
        new ProcessBuilder("rm", "-rf", dir.getPath()).start().waitFor();
        new File(dir, "db").mkdirs();
        FileWriter conf = new FileWriter(new File(dir, "slapd.conf"));
        // The config loads the core, cosine and inetorgperson schemas and the mdb backend; the
        // people entries need inetOrgPerson.
        conf.write("include /etc/ldap/schema/core.schema\ninclude /etc/ldap/schema/cosine.schema\n"
            + "include /etc/ldap/schema/inetorgperson.schema\nmodulepath /usr/lib/ldap\nmoduleload back_mdb\n"
            + "database mdb\nsuffix \"" + BASE + "\"\nrootdn \"" + ROOT + "\"\nrootpw secret\ndirectory " + dir + "/db\n");
        conf.close();
        // -d 0 keeps slapd in the foreground, so the Process stays alive for destroy() in
        // stopDirectory, and its output goes to slapd.log.
        slapd = new ProcessBuilder("/usr/sbin/slapd", "-d", "0", "-f", dir + "/slapd.conf", "-h", "ldap://127.0.0.1:" + PORT + "/")
            .redirectErrorStream(true).redirectOutput(new File(dir, "slapd.log")).start();
        // Polls every 200 ms, and after 50 failed polls (about 10 s) or once slapd has exited, the
        // test fails and points at the log.
        for (int i = 0; !listening(); i++) {
            if (i == 50 || !slapd.isAlive()) {
                fail("slapd did not start, see " + dir + "/slapd.log");
            }
            Thread.sleep(200);
        }
        DirContext ldap = directory();
        // Each entry is created under the one before it, so the base must come first, then people,
        // then the two persons.
        ldap.createSubcontext(BASE, attributes("dcObject organization", "dc", "example", "o", "Example"));
        ldap.createSubcontext(PEOPLE, attributes("organizationalUnit", "ou", "people"));
        ldap.createSubcontext("uid=alice," + PEOPLE, attributes("inetOrgPerson", "uid", "alice", "cn", "Alice Adams",
            "sn", "Adams", "mail", "alice@example.com", "userPassword", "alice-pw"));
        ldap.createSubcontext("uid=bob," + PEOPLE, attributes("inetOrgPerson", "uid", "bob", "cn", "Bob Brown", "sn",
            "Brown", "mail", "bob@example.com", "userPassword", "bob-pw"));
        ldap.close();

        // a server of its own, whose first-run page lets users be created at their first login
        server = TestServer.copy("ldap-server");
        server.start();
        PostMethod config = TestServer.configForm(server.url(TestServer.CONFIG_PAGE), "ldap-server", TestServer.PASSWORD,
            TestServer.PASSWORD);
        // Any autoUsers value already in the form is removed first, so the post carries a single
        // true.
        config.removeParameter("config:autoUsers");
        config.addParameter("config:autoUsers", "true");
        HttpClient browser = new HttpClient();
        // The config page is fetched with the same client before the form is posted, and the post
        // must answer with a 302 redirect.
        browser.executeMethod(new GetMethod(server.url(TestServer.CONFIG_PAGE).toString()));
        assertEquals(302, browser.executeMethod(config));
        admin = new AdminBrowser(server);
    }

    @Test
    public void directoryUsers() throws Exception {
        // the LDAP page: switched on, the directory, its search base, the user id key, the bind user, and
        // an hourly synchronization
        String page = admin.get(LDAP_PAGE);
        // The switch's id is generated (_id followed by digits), so it is read from the page HTML
        // before the link is clicked.
        Matcher enable = Pattern.compile("value='(content:ldapPreferences:_id\\d+)'").matcher(page);
        assertTrue(page, enable.find());
        admin.link(FORM, enable.group(1), map());
        String saved = admin.submit(FORM, map(FIELD + "ldapEnabled", "true", FIELD + "ldapServerAddress", "127.0.0.1",
            FIELD + "ldapServerPort", "" + PORT, FIELD + "ldapSearchBase", PEOPLE, FIELD + "ldapUserIdKey", "uid",
            FIELD + "ldapUsername", ROOT, FIELD + "ldapUserPassword", "secret", FIELD + "ldapSynchronizationEnabled", "true",
            FIELD + "synchronizationPeriod", "1", FIELD + "periodQualifier", "2"), FIELD + "save");
        // A saved form answers with a page containing content:advanced, and the assertion prints
        // the page otherwise.
        assertTrue(saved, saved.contains("content:advanced"));

        // alice logs in over SOAP and is created; a wrong password is refused
        assertEquals(401, soap("alice", "wrong"));
        assertEquals(200, soap("alice", "alice-pw"));
        assertTrue(users(), users().contains("alice@example.com"));
        assertEquals(401, soap("alice", "wrong"));

        // and over WebDAV
        assertEquals(207, webdav("alice", "alice-pw"));
        assertEquals(401, webdav("alice", "wrong"));

        // bob is imported by the administrator
        PostMethod importUser = new PostMethod(server.url("/admin/secure/flex/ImportExternalUser").toString());
        importUser.addParameter("ids", "bob");
        String job = admin.show(importUser);
        assertTrue(job, job.contains("<jobStatus"));
        // The import runs as a job, so the user list is polled once a second, for about 30 s,
        // until bob's e-mail shows.
        for (int i = 0; !users().contains("bob@example.com"); i++) {
            assertTrue(users(), i < 30);
            Thread.sleep(1000);
        }

        // while the server is stopped the directory changes alice; the synchronization, scheduled again
        // at the start, takes it over
        server.stop();
        DirContext ldap = directory();
        ldap.modifyAttributes("uid=alice," + PEOPLE, new ModificationItem[] {
            new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("mail", "alice.new@example.com")),
            new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute("cn", "Alice Changed")) });
        ldap.close();
        server.start();
        // admin is rebuilt for the restarted server before users() is called again.
        admin = new AdminBrowser(server);
        // Waits up to about 180 s for the synchronization to bring in the new e-mail, then checks
        // the new display name as well.
        for (int i = 0; !users().contains("alice.new@example.com"); i++) {
            assertTrue(users(), i < 180);
            Thread.sleep(1000);
        }
        assertTrue(users(), users().contains("Alice Changed"));
    }

    @AfterClass
    public static void stopDirectory() throws Exception {
        if (server != null) {
            server.stop();
        }
        if (slapd != null) {
            slapd.destroy();
        }
    }

    /** The administration's user list, with each user's display name and e-mail. */
    private static String users() throws Exception {
        return admin.get("/admin/secure/user/userList.faces");
    }

    private static int soap(String user, String password) throws Exception {
        String ns = "http://ns.adobe.com/workgroup/project/2.0/";
        PostMethod post = new PostMethod(server.url("/soap/").toString());
        // The SOAPAction header is the namespace followed by #exploreProjects, in quotes.
        post.setRequestHeader("SOAPAction", "\"" + ns + "#exploreProjects\"");
        post.setRequestEntity(new StringRequestEntity("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:s=\"" + ns + "\"><soapenv:Body><s:exploreProjects/></soapenv:Body></soapenv:Envelope>", "text/xml", "UTF-8"));
        int status = call(post, user, password);
        // A 200 that carries a SOAP Fault fails here, so a returned 200 means the call itself went
        // through.
        assertFalse(post.getResponseBodyAsString(), status == 200 && post.getResponseBodyAsString().contains("Fault>"));
        return status;
    }

    private static int webdav(String user, String password) throws Exception {
        // getName is overridden so that this entity-enclosing method goes out as PROPFIND, and
        // Depth 1 asks for the root and its direct children.
        EntityEnclosingMethod propfind = new EntityEnclosingMethod(server.url("/webdav/").toString()) {
            public String getName() {
                return "PROPFIND";
            }
        };
        propfind.setRequestHeader("Depth", "1");
        propfind.setRequestHeader("User-Agent", "Microsoft-WebDAV-MiniRedir");
        return call(propfind, user, password);
    }

    private static int call(HttpMethod method, String user, String password) throws Exception {
        // The Basic header is built by hand from user:password in UTF-8, Base64-encoded, so the
        // credentials go with the first request.
        method.setRequestHeader("Authorization", "Basic " + new String(Base64.encodeBase64((user + ":" + password).getBytes("UTF-8"))));
        int status = new HttpClient().executeMethod(method);
        // The body is read so the whole response is consumed before the status is returned, and
        // its content is not used.
        method.getResponseBodyAsString();
        return status;
    }

    private static DirContext directory() throws Exception {
        // The context binds as the root DN through the JDK's LDAP provider, and callers close it
        // when done.
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://127.0.0.1:" + PORT);
        env.put(Context.SECURITY_PRINCIPAL, ROOT);
        env.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialDirContext(env);
    }

    /**
     * objectClasses is space-separated and values alternate name and value, so (uid, alice, cn,
     * Alice Adams) gives uid=alice and cn=Alice Adams, while BasicAttributes(true) ignores the
     * case of attribute ids.
     */
    private static BasicAttributes attributes(String objectClasses, String... values) {
        BasicAttributes attributes = new BasicAttributes(true);
        BasicAttribute classes = new BasicAttribute("objectClass");
        for (String objectClass : objectClasses.split(" ")) {
            classes.add(objectClass);
        }
        attributes.put(classes);
        for (int i = 0; i < values.length; i += 2) {
            attributes.put(values[i], values[i + 1]);
        }
        return attributes;
    }

    /**
     * Returns true once a TCP connection to the port succeeds, and any failure, such as a refused
     * connection, reads as not yet listening.
     */
    private static boolean listening() {
        try {
            new Socket("127.0.0.1", PORT).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
