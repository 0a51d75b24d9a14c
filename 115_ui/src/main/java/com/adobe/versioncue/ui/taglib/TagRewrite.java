/*
 * Runs the tag body through the response's URL encoding, which may append the session id when
 * cookies are not in use. The result is printed to the enclosing writer.
 */
package com.adobe.versioncue.ui.taglib;

import com.adobe.versioncue.ui.UIPlugin;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TagRewrite extends BodyTagSupport {

    public int doAfterBody() throws JspException {
        BodyContent body = this.getBodyContent();
        String url = body.getString();
        // The body is cleared, so only the encoded URL reaches the page and the raw body text does
        // not.
        body.clearBody();

        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
        url = response.encodeURL(url);

        try
        {
            getPreviousOut().print(url);
        }
        catch (IOException e)
        {
            UIPlugin.getCLog().error(this, "Exception in TagRewrite!", e);
            throw new JspException("Exception in TagRewrite: " + e);
        }

        return SKIP_BODY;
    }

}
