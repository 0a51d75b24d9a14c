/*
 * JSP tag that prints, in order, the admin web application's path, the URL from the session's
 * PluginURLRewriter and the tag's path attribute, with no separators added.
 */
package com.adobe.versioncue.faces.admin.utils;

import com.adobe.versioncue.faces.admin.beans.PluginURLRewriter;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * JavaServer Tag for rewriting urls to AdminUI plugins
 */
public class RewritePluginURLTag extends TagSupport {

	private static final long serialVersionUID = 616718056981147082L;
	private String path;
	private String adminUIPath;
	
	
	public RewritePluginURLTag() {
		IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
		IExtension extension = extensionRegistry.getExtension(
					"com.adobe.versioncue.tomcat.webApplication", "com.adobe.versioncue.ui.admin.AdminWebApplication");
		IConfigurationElement[] elements = extension.getConfigurationElements();
		// Read once per tag instance from the first configuration element of the registered admin
		// web application extension; the constructor needs that extension to exist and to have at
		// least one element.
		adminUIPath = elements[0].getAttribute("path");
	}

	/**
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			PluginURLRewriter urlRewriter = (PluginURLRewriter)pageContext.getSession().getAttribute("pluginURLRewriter");
			// Example: adminUIPath "/admin", rewriter URL "/plugin" and path "/page.jsp" print
			// "/admin/plugin/page.jsp".
			out.print(adminUIPath + urlRewriter.getUrl() + getPath());
		}
		catch (IOException e) {
			throw new JspException(e);
		}
		// EVAL_PAGE lets the rest of the page render after the tag.
		return EVAL_PAGE;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
