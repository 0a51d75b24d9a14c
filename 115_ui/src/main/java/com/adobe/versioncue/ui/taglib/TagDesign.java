/*
 * Writes a text value for the page's current design, looked up by key in a resource bundle. The
 * design name comes from the session or, on first use, from a "design" request cookie. It is
 * turned into a Locale whose language is that name, so the standard bundle lookup picks the
 * per-design properties file. The design Locale and the loaded bundle are both cached in the
 * session.
 */
package com.adobe.versioncue.ui.taglib;

import com.adobe.versioncue.ui.UIPlugin;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TagDesign extends TagSupport {

    private String key;

    public int doStartTag() throws JspException {
        try {
            final ResourceBundle designBundle = getDesignBundle(getDesign());
            if (designBundle != null) {
                // A key missing from the bundle throws MissingResourceException, which the catch
                // below logs and rethrows as a JspException.
                final String value = designBundle.getString(key);
                JspWriter writer = pageContext.getOut();
                // An empty value writes nothing and is only logged as an error.
                if (writer != null && value != null && value.length() > 0) {
                    writer.write(value);
                } else {
                    UIPlugin.getCLog().error(this, "Error in TagDesign!");
                }
            } else {
                UIPlugin.getCLog().error(this, "The ResourceBundle for design '" + getDesign().getLanguage() + "' could not be initialized!");
            }
            return SKIP_BODY;
        } catch (Exception e) {
            UIPlugin.getCLog().error(this, "Exception in TagDesign!", e);
            throw new JspException("Exception in TagDesign: " + e.getMessage());
        }
    }

    private ResourceBundle getDesignBundle(Locale design) {
        // The bundle sits under one fixed session key, so once loaded, later calls return it
        // without looking at the design argument.
        ResourceBundle designBundle = (ResourceBundle) pageContext.getSession().getAttribute("designBundle");
        if (designBundle == null) {
            designBundle = ResourceBundle.getBundle("com.adobe.versioncue.ui.designs.designs", design);
            pageContext.getSession().setAttribute("designBundle", designBundle);
        }
        return designBundle;
    }

    private Locale getDesign() {
        Locale design = (Locale) pageContext.getSession().getAttribute("design");
        if (design == null) {
            design = getDesignFromCookie();
            pageContext.getSession().setAttribute("design", design);
        }
        return design;
    }

    private Locale getDesignFromCookie() {
        String designName = "default";
        Cookie cookie;

        // Without an HTTP request there are no cookies to read, so the design stays "default".
        if (pageContext.getRequest() instanceof HttpServletRequest) {
            // read the design saved in the request cookies
            Cookie[] cookies = ((HttpServletRequest) pageContext.getRequest()).getCookies();

            if (cookies == null) {
                return new Locale(designName, "");
            }

            for (int i = 0; i < cookies.length; i++) {
                cookie = cookies[i];

                // The first cookie named "design" wins.
                if (cookie.getName().equals("design")) {
                    designName = cookie.getValue();
                    break;
                }
            }
        }

        // A cookie value of "blue" gives Locale("blue", ""), so the bundle lookup tries
        // designs_blue first and then falls back to the base designs bundle.
        return new Locale(designName, "");
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
