package com.adobe.versioncue.tomcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * A browser logged in to a test server's administration as its administrator: it shows pages and
 * sends their forms as a browser does, with every field the page shows (filled, checked or chosen
 * as shown) unless the test gives it, and the button pressed. A progress button's job is followed
 * as the page's script does it: its progress is asked until it is complete, then the form is sent
 * with endAction.
 */
public final class AdminBrowser {

    private static final Pattern TAG = Pattern.compile("<input\\b([^>]*)>|<select\\b([^>]*)>(.*?)</select>", Pattern.DOTALL);

    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private final TestServer server;

    private final HttpClient client = new HttpClient();

    public AdminBrowser(TestServer server) throws Exception {
        this.server = server;
        show("/admin/secure/home.faces");
        PostMethod login = new PostMethod(server.url("/admin/secure/j_security_check").toString());
        login.addParameter("j_username", TestServer.ADMIN);
        login.addParameter("j_password", TestServer.PASSWORD);
        client.executeMethod(login);
        assertTrue(show("/admin/secure/home.faces").contains("header:logoff"));
    }

    /** The page at the path, which must answer 200. */
    public String show(String path) throws Exception {
        return page(new GetMethod(server.url(path).toString()));
    }

    /** Shows the page at the path and sends its form; see {@link #send(String, String, String, String, String...)}. */
    public String submit(String path, String form, String button, String... fields) throws Exception {
        return send(show(path), path, form, button, fields);
    }

    /**
     * Sends the form (its id) of the page (as shown) to the path with the button pressed (none for a
     * link, whose hidden field the test gives). The fields are names (without the form's id, unless
     * the page names the field so) and values; a null value leaves the field out. Returns the page
     * that answers.
     */
    public String send(String page, String path, String form, String button, String... fields) throws Exception {
        Map<String, String> values = fields(page, form);
        for (int i = 0; i < fields.length; i += 2) {
            values.put(values.containsKey(fields[i]) ? fields[i] : form + ":" + fields[i], fields[i + 1]);
        }
        if (button != null) {
            values.put(form + ":" + button, button);
        }
        String answer = post(path, values);
        Matcher task = Pattern.compile("taskId='(\\d+)'").matcher(answer);
        if (task.find()) {
            values.put("taskId", task.group(1));
            values.put(form + ":" + button, "getProgress");
            for (int i = 0; !post(path, values).contains("<completed>true</completed>"); i++) {
                assertTrue("the job of " + button + " does not end", i < 300);
                Thread.sleep(500);
            }
            values.put(form + ":" + button, "endAction");
            answer = post(path, values);
        }
        return answer;
    }

    /** Sends the request in the browser's session; it must answer 200 (redirects are followed). */
    public String page(HttpMethod method) throws Exception {
        int status = client.executeMethod(method);
        if (status == 302) {
            return show(method.getResponseHeader("Location").getValue().replaceFirst("^https?://[^/]*", ""));
        }
        assertEquals(method.getPath(), 200, status);
        return method.getResponseBodyAsString();
    }

    private String post(String path, Map<String, String> values) throws Exception {
        PostMethod post = new PostMethod(server.url(path).toString());
        for (Map.Entry<String, String> value : values.entrySet()) {
            if (value.getValue() != null) {
                post.addParameter(value.getKey(), value.getValue());
            }
        }
        return page(post);
    }

    /** The fields that a browser sends for the form as the page shows it. */
    private static Map<String, String> fields(String page, String form) {
        Matcher html = Pattern.compile("<form id=\"" + Pattern.quote(form) + "\".*?</form>", Pattern.DOTALL).matcher(page);
        assertTrue("no form " + form + " in\n" + page, html.find());
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (Matcher tag = TAG.matcher(html.group()); tag.find();) {
            Map<String, String> attributes = new LinkedHashMap<String, String>();
            boolean select = tag.group(1) == null;
            for (Matcher a = ATTRIBUTE.matcher(select ? tag.group(2) : tag.group(1)); a.find();) {
                attributes.put(a.group(1), a.group(2));
            }
            String name = attributes.get("name");
            String type = String.valueOf(attributes.get("type"));
            if (name == null || type.matches("submit|button|image")
                || (type.matches("checkbox|radio") && !attributes.containsKey("checked"))) {
                continue;
            }
            if (select) {
                Matcher option = Pattern.compile("<option value=\"([^\"]*)\"( selected)?").matcher(tag.group(3));
                while (option.find()) {
                    if (option.group(2) != null || !values.containsKey(name)) {
                        values.put(name, option.group(1));
                    }
                }
            } else {
                values.put(name, attributes.containsKey("value") ? attributes.get("value") : "");
            }
        }
        return values;
    }
}
