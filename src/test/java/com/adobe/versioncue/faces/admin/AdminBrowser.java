package com.adobe.versioncue.faces.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.adobe.versioncue.tomcat.TestServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * A browser of the admin pages for the integration tests, logged in as the administrator: it reads
 * a page's form and sends it back as a browser does, its fields as they stand with the changes
 * given, the button or link pressed, and a progress button's job followed to its end as the
 * page's script does.
 */
public final class AdminBrowser {

    private static final Pattern FORM = Pattern.compile("(?s)<form id=\"([^\"]*)\"[^>]*action=\"([^\"]*)\"[^>]*>(.*?)</form>");
    private static final Pattern FIELD = Pattern.compile(
        "(?s)<input([^>]*)>|<select([^>]*)>(.*?)</select>|<textarea([^>]*)>(.*?)</textarea>");
    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private static final Pattern OPTION = Pattern.compile("<option value=\"([^\"]*)\"([^>]*)>");
    private static final Pattern TASK = Pattern.compile("var taskId='(\\d+)'");

    public final HttpClient client = new HttpClient();
    private final TestServer server;
    /** the page shown last */
    public String page = "";

    public AdminBrowser(TestServer server) throws Exception {
        this.server = server;
        get("/admin/secure/home.faces");
        PostMethod login = new PostMethod(server.url("/admin/secure/j_security_check").toString());
        login.addParameter("j_username", TestServer.ADMIN);
        login.addParameter("j_password", TestServer.PASSWORD);
        client.executeMethod(login);
        get("/admin/secure/home.faces");
    }

    public String get(String path) throws Exception {
        return show(new GetMethod(server.url(path).toString()));
    }

    /** Sends the form back with the changes (null drops a field) and the button pressed. */
    public String submit(String form, Map<String, String> changes, String button) throws Exception {
        Map<String, String> fields = fields(form);
        fields.putAll(changes);
        if (button != null) {
            fields.put(button, "x");
        }
        return post(form, fields);
    }

    /** Sends the form back as a click on its command link does. */
    public String link(String form, String link, Map<String, String> changes) throws Exception {
        Map<String, String> fields = fields(form);
        fields.putAll(changes);
        fields.put(form + ":_link_hidden_", link);
        return post(form, fields);
    }

    /** Presses a progress button and follows its job: polls its progress, then ends the action. */
    public String progress(String form, String button, Map<String, String> changes) throws Exception {
        submit(form, changes, button);
        for (Matcher task = TASK.matcher(page); task.find(); task = TASK.matcher(page)) {
            Map<String, String> fields = fields(form);
            fields.put("taskId", task.group(1));
            fields.put(button, "getProgress");
            long end = System.currentTimeMillis() + 300000;
            while (!post(form, fields).contains("<completed>true</completed>") && System.currentTimeMillis() < end) {
                Thread.sleep(500);
            }
            fields.put(button, "endAction");
            post(form, fields);
        }
        return page;
    }

    /** The fields of a form of the page shown, as a browser sends them. */
    public Map<String, String> fields(String form) {
        Matcher m = FORM.matcher(page);
        while (m.find()) {
            if (!m.group(1).equals(form)) {
                continue;
            }
            Map<String, String> fields = new LinkedHashMap<String, String>();
            fields.put(" action", m.group(2));
            for (Matcher f = FIELD.matcher(m.group(3)); f.find();) {
                Map<String, String> a = attributes(f.group(1) != null ? f.group(1) : f.group(2) != null ? f.group(2) : f.group(4));
                String type = a.containsKey("type") ? a.get("type") : "text";
                if (!a.containsKey("name") || a.containsKey("disabled") || type.matches("submit|button|image")
                    || type.matches("checkbox|radio") && !a.containsKey("checked")) {
                    continue;
                }
                String value = a.containsKey("value") ? a.get("value") : type.equals("checkbox") ? "on" : "";
                if (f.group(2) != null) {
                    value = null;
                    for (Matcher o = OPTION.matcher(f.group(3)); o.find();) {
                        if (value == null || o.group(2).contains("selected")) {
                            value = o.group(1);
                        }
                    }
                } else if (f.group(4) != null) {
                    value = f.group(5);
                }
                fields.put(a.get("name"), value == null ? null : unescape(value));
            }
            return fields;
        }
        throw new AssertionError("no form " + form + " in:\n" + page);
    }

    /** The page's text without its tags and scripts. */
    public String text() {
        return unescape(page.replaceAll("(?s)<script.*?</script>", "").replaceAll("<[^>]+>", " ").replaceAll("\\s+", " "));
    }

    private String post(String form, Map<String, String> fields) throws Exception {
        PostMethod post = new PostMethod(server.url(fields.get(" action")).toString());
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Iterator<Map.Entry<String, String>> it = fields.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> field = it.next();
            if (field.getValue() != null && !field.getKey().equals(" action")) {
                pairs.add(new NameValuePair(field.getKey(), field.getValue()));
            }
        }
        post.setRequestBody(pairs.toArray(new NameValuePair[pairs.size()]));
        return show(post);
    }

    /** Sends the request in the browser's session; it must answer 200, and its answer is the page shown. */
    public String show(HttpMethod method) throws Exception {
        assertEquals(method.getPath(), 200, client.executeMethod(method));
        page = method.getResponseBodyAsString();
        assertNotNull(page);
        return page;
    }

    /** The names and values given in pairs. */
    public static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, String> attributes(String tag) {
        Map<String, String> a = new LinkedHashMap<String, String>();
        for (Matcher m = ATTRIBUTE.matcher(tag); m.find();) {
            a.put(m.group(1), m.group(2));
        }
        return a;
    }

    private static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
