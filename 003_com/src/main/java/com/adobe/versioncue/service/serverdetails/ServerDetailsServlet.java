/*
 * Serves GET requests with the server details held by the plug-in as a small XML document, or with
 * status 503 while the plug-in has none. Each value is escaped and written as one element, and
 * null values are left out.
 */
package com.adobe.versioncue.service.serverdetails;

import com.adobe.versioncue.service.serverdetails.ServerDetailsPlugin.ServerDetails;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers the details that the plug-in keeps (name, version, GUID and URL of the server) as a
 * small XML document.
 */
public class ServerDetailsServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		ServerDetails details = ServerDetailsPlugin.getInstance().getServerDetails();
		if (details == null) {
			response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
			return;
		}
		// Set before getWriter, so the writer encodes in UTF-8, as the XML declaration states.
		response.setContentType("text/xml; charset=UTF-8");
		PrintWriter out = response.getWriter();
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.println("<serverdetails>");
		element(out, "name", details.getName());
		element(out, "version", details.getServerVersion());
		element(out, "id", details.getServerGUID());
		element(out, "url", details.getServerUrl());
		out.println("</serverdetails>");
	}

	private static void element(PrintWriter out, String name, String value) {
		if (value != null) {
			// The & is replaced first so the entities added next are not escaped again: "a<b&c"
			// becomes "a&lt;b&amp;c".
			value = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			out.println("  <" + name + ">" + value + "</" + name + ">");
		}
	}
}
