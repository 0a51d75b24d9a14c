/*
 * Uses one AdminBrowser session on the server backup page. A delete with no selection checks the
 * refusal message. The create button is sent through progress() with a comment. The new row is
 * then found by that comment, and its check box name is used for a delete that a second form
 * confirms.
 */
package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The backups of the whole server: a deletion with nothing chosen is refused, a backup made with a
 * comment is listed with it, then deleted.
 */
public class AdminServerBackupIT {

    /**
     * Prefix of the backup form's inputs and buttons.
     */
    private static final String FORM = "content:serverBackup:";

    @Test
    public void backUpListAndDelete() throws Exception {
        AdminBrowser browser = new AdminBrowser(TestServer.configured());
        browser.get("/admin/secure/advanced/serverBackup.faces");
        browser.submit("content:serverBackup", map(), FORM + "delete");
        assertTrue(browser.text(), browser.text().contains("Choose the server backups to delete."));

        // The time makes the comment unique, so the row match and the final absence check cannot
        // hit a backup from an earlier run.
        String comment = "before the upgrade " + System.currentTimeMillis();
        browser.progress("content:serverBackup", FORM + "create", map(FORM + "comment", comment));
        // Captures the name of the row's check box; the comment must sit in the cell right after a
        // "Server backup" cell.
        Matcher row = Pattern.compile("name=\"(" + FORM + "list_\\d+:checked)\"[^>]*/></td><td>Server backup [^<]*</td><td>"
            + comment + "</td>").matcher(browser.page);
        assertTrue(browser.page, row.find());

        browser.submit("content:serverBackup", map(row.group(1), "true"), FORM + "delete");
        // The delete button only leads to a confirmation form, and this submit carries out the
        // deletion.
        browser.submit("content:serverBackupDelete", map(), "content:serverBackupDelete:delete");
        assertFalse(browser.text(), browser.text().contains(comment));
    }
}
