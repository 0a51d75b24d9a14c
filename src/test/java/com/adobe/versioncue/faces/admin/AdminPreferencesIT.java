/*
 * Drives one AdminBrowser session through the advanced pages in a fixed order, each call working
 * on the page the previous call left in the browser. The security tab and the preferences form are
 * reached through command links, not by URL. The preferences form is submitted once with bad
 * values and once with good ones, then reopened and read back through fields(). The LDAP form
 * follows the same pattern after its generated enable link is found in the raw page source.
 */
package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The server's settings on the advanced pages: the preferences and the LDAP preferences refuse an
 * invalid value with its message, save and show the values again (the review address is emptied
 * and LDAP switched off again at the end); the security page shows the installed certificate chain.
 */
public class AdminPreferencesIT {

    /**
     * Client id prefix of the preferences form's inputs; each field and button is named as this
     * prefix plus its own id, as in PREFS + "save".
     */
    private static final String PREFS = "content:preferencesForm:";

    /**
     * Client id prefix of the LDAP form's inputs, used the same way as PREFS.
     */
    private static final String LDAP = "content:ldapPreferences:";

    @Test
    public void certificatePreferencesAndLdap() throws Exception {
        AdminBrowser browser = new AdminBrowser(TestServer.configured());
        browser.get("/admin/secure/advanced/advanced.faces");
        browser.link("content:advanced", "content:advanced:securityPreferences", map());
        // The subject's CN must be one run of non-blank characters, and the fingerprint must be
        // one upper-case hex pair plus 19 more pairs, each after a colon: 20 bytes, the length of
        // a SHA-1 digest.
        assertTrue(browser.text(), browser.text().matches(".*Issued to CN=\\S+ .* SHA-1 fingerprint [0-9A-F]{2}(:[0-9A-F]{2}){19} .*"));

        preferences(browser);
        // The current workspace name is read before the failing submit blanks it, so that the
        // valid submit can send it back unchanged.
        String name = browser.fields("content:preferencesForm").get(PREFS + "workspaceName");
        // Two bad values go in one submit, and both messages are expected on the same response, so
        // neither field's check may stop the other from reporting.
        browser.submit("content:preferencesForm", map(PREFS + "reviewUrl", "no address", PREFS + "workspaceName", "  "), PREFS + "save");
        assertTrue(browser.text(), browser.text().contains("\"no address\" is not a valid address"));
        assertTrue(browser.text(), browser.text().contains("Enter a value."));
        browser.submit("content:preferencesForm", map(PREFS + "reviewUrl", "http://review.example:8080/", PREFS + "logFileSize", "2048",
            PREFS + "workspaceName", name), PREFS + "save");
        preferences(browser);
        // The address was sent with a trailing slash and is expected back without it.
        assertEquals("http://review.example:8080", browser.fields("content:preferencesForm").get(PREFS + "reviewUrl"));
        assertEquals("2048", browser.fields("content:preferencesForm").get(PREFS + "logFileSize"));
        // An empty review address is saved so the address set above does not stay on the server.
        browser.submit("content:preferencesForm", map(PREFS + "reviewUrl", ""), PREFS + "save");

        browser.get("/admin/secure/advanced/ldapPreferences.faces");
        // The link that enables LDAP has a generated id (_id followed by digits), so it is found
        // through its value attribute in the page source instead of by name.
        Matcher enable = Pattern.compile("value='(" + LDAP + "_id\\d+)'").matcher(browser.page);
        assertTrue(browser.page, enable.find());
        browser.link("content:ldapPreferences", enable.group(1), map());
        // A period of 0 is below the minimum of 1 and provokes the message checked next; the map
        // is then reused with only the period changed.
        Map<String, String> ldap = map(LDAP + "ldapServerAddress", "ldap.example.invalid", LDAP + "ldapServerPort", "1389",
            LDAP + "ldapSearchBase", "dc=example,dc=com", LDAP + "ldapSynchronizationEnabled", "true",
            LDAP + "synchronizationPeriod", "0");
        browser.submit("content:ldapPreferences", ldap, LDAP + "save");
        assertTrue(browser.text(), browser.text().contains("Enter a period of at least 1."));
        ldap.put(LDAP + "synchronizationPeriod", "2");
        browser.submit("content:ldapPreferences", ldap, LDAP + "save");
        browser.get("/admin/secure/advanced/ldapPreferences.faces");
        Map<String, String> shown = browser.fields("content:ldapPreferences");
        assertEquals("true", shown.get(LDAP + "ldapEnabled"));
        assertEquals("ldap.example.invalid", shown.get(LDAP + "ldapServerAddress"));
        assertEquals("1389", shown.get(LDAP + "ldapServerPort"));
        assertEquals("2", shown.get(LDAP + "synchronizationPeriod"));
        // Null for both check boxes clears them; the assertNull after the reload confirms that
        // LDAP ends up switched off.
        browser.submit("content:ldapPreferences", map(LDAP + "ldapEnabled", null, LDAP + "ldapSynchronizationEnabled", null), LDAP + "save");
        browser.get("/admin/secure/advanced/ldapPreferences.faces");
        assertNull(browser.fields("content:ldapPreferences").get(LDAP + "ldapEnabled"));
    }

    /**
     * The preferences page is opened through the advanced page's link each time, so every call
     * starts again from that page.
     */
    private static void preferences(AdminBrowser browser) throws Exception {
        browser.get("/admin/secure/advanced/advanced.faces");
        browser.link("content:advanced", "content:advanced:preferences", map());
    }
}
