/*
 * The test installs a sample plug-in into the server's plugins folder and then restarts the server
 * so that the plug-in is loaded. The plug-in is made of a bundle manifest, a plugin.xml with an
 * admin page embedded as an inner frame and a main menu tab, the page itself, and an icon copied
 * from the admin plug-in's images. The install and the restart are skipped when the folder already
 * exists, so they happen once for each server directory. AdminBrowser then checks the list row,
 * fetches the icon, opens the page's frame and follows the main menu tab.
 */
package com.adobe.versioncue.faces.admin;

import static com.adobe.versioncue.faces.admin.AdminBrowser.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.tomcat.TestServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.methods.GetMethod;
import org.junit.Test;

/**
 * The plug-in list as the administrator sees it once a plug-in with an administration page is
 * installed: the list names it with its headline, summary, version, vendor and icon; its page opens
 * in a frame, and its main menu tab shows the page inside the administration's layout.
 */
public class AdminPluginsIT {

    /**
     * ID names both the plug-in folder and the bundle's symbolic name, and the page URLs are built
     * from it followed by ".page".
     */
    private static final String ID = "com.example.admin.sample";

    @Test
    public void installedPluginListedAndShown() throws Exception {
        TestServer server = TestServer.configured();
        File plugin = new File(server.dir, "plugins/" + ID);
        if (!plugin.isDirectory()) {
            write(new File(plugin, "META-INF/MANIFEST.MF"), "Manifest-Version: 1.0\nBundle-ManifestVersion: 2\n"
                + "Bundle-Name: Sample Administration\nBundle-SymbolicName: " + ID + ";singleton:=true\n"
                + "Bundle-Version: 1.0.0\nBundle-Vendor: Example Vendor\n");
            write(new File(plugin, "plugin.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?eclipse version=\"3.2\"?>\n<plugin>\n"
                + "<extension id=\"page\" point=\"com.adobe.versioncue.ui.admin.api.pluginAdmin\">\n"
                + "<pluginAdmin url=\"/admin/plugins/" + ID + ".page/page.html\" embedType=\"INNER_FRAME\" headline=\"Sample settings\"\n"
                + " summary=\"The settings of the sample\" version=\"1.0\" icon=\"icon.png\"/></extension>\n"
                + "<extension point=\"com.adobe.versioncue.ui.admin.api.mainmenuTab\">\n"
                + "<tab name=\"sample\" headline=\"Sample\" url=\"/plugins/" + ID + ".page/page.html\" withMenu=\"true\"/></extension>\n"
                + "</plugin>\n");
            write(new File(plugin, "page.html"), "<p id=\"sample\">The page of the sample</p>\n");
            Files.copy(new File(server.dir, "plugins/com.adobe.versioncue.ui.admin/webapp/images/ic_plugins.png").toPath(),
                new File(plugin, "icon.png").toPath());
            // The restart is needed for the server to read the newly written plug-in; without it,
            // the list would not show the sample.
            server.stop();
            server.start();
        }
        AdminBrowser browser = new AdminBrowser(server);
        browser.get("/admin/secure/advanced/plugins.faces");
        assertTrue(browser.text(), browser.text().contains("Sample settings The settings of the sample 1.0 Example Vendor"));
        // The first row's image is matched by its id, and group 1 holds its src, which is served
        // by this same server.
        Matcher icon = Pattern.compile("<img id=\"content:plugins:list_0:\\w+\" src=\"([^\"]*)\"").matcher(browser.page);
        assertTrue(browser.page, icon.find());
        GetMethod get = new GetMethod(server.url(icon.group(1)).toString());
        assertEquals(200, browser.client.executeMethod(get));
        // Comparing the byte count with the copied file shows that the served icon is that file
        // and not an error page.
        assertEquals(new File(plugin, "icon.png").length(), get.getResponseBody().length);

        // The select link needs the row index as an extra field, since it is not among the form's
        // inputs.
        browser.link("content:plugins", "content:plugins:list_0:select", map("index", "0"));
        assertTrue(browser.page, browser.page.contains("<iframe id=\"content:pluginFrame:frame\" src=\"/admin/plugins/" + ID + ".page/page.html\""));
        assertTrue(browser.get("/admin/plugins/" + ID + ".page/page.html").contains("The page of the sample"));

        browser.get("/admin/secure/home.faces");
        // The main menu tab is found by its headline "Sample", and its link leads under
        // /admin/sdk/plugins/ rather than straight to the page.
        Matcher tab = Pattern.compile("href=\"(/admin/sdk/plugins/[^\"]*)\"[^>]*>Sample<").matcher(browser.page);
        assertTrue(browser.page, tab.find());
        browser.get(tab.group(1));
        // The header's log-off link shows that the plug-in's page is wrapped in the
        // administration's layout.
        assertTrue(browser.page, browser.page.contains("header:logoff") && browser.page.contains("The page of the sample"));
    }

    /**
     * The parent folders are created first, and the writer is closed in finally even when writing
     * fails.
     */
    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Writer out = new FileWriter(file);
        try {
            out.write(text);
        } finally {
            out.close();
        }
    }
}
