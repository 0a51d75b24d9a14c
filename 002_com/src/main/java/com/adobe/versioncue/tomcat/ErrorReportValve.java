package com.adobe.versioncue.tomcat;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.Log;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpResponse;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.util.RequestUtil;

/**
 * Error report valve of the host. It writes a short page with the status code and message for
 * every error status that the application left without a body; unlike Tomcat's own report it
 * shows neither the server version nor a stack trace, the exception goes to the server log.
 */
public class ErrorReportValve extends org.apache.catalina.valves.ErrorReportValve {

	public String getInfo() {
		return "Error Report Valve";
	}

	protected void report(Request request, Response response, Throwable throwable) throws IOException {
		if (!(response instanceof HttpResponse) || !(response.getResponse() instanceof HttpServletResponse)) {
			return;
		}
		HttpResponse httpResponse = (HttpResponse) response;
		int statusCode = httpResponse.getStatus();
		// only errors, and only where nothing has been written yet
		if (statusCode < 400 || response.getContentCount() > 0) {
			return;
		}
		Throwable rootCause = throwable;
		if (rootCause instanceof ServletException && ((ServletException) rootCause).getRootCause() != null) {
			rootCause = ((ServletException) rootCause).getRootCause();
		}
		if (rootCause != null) {
			Log.getInstance("com.adobe.versioncue.tomcat").error(this, "Request failed with status " + statusCode, rootCause);
		}
		String message = RequestUtil.filter(httpResponse.getMessage());
		if (message == null) {
			message = "";
		}
		String title = RequestUtil.filter(Core.getProductName()) + " - HTTP Status " + statusCode;

		StringBuffer page = new StringBuffer();
		page.append("<html><head><title>").append(title).append("</title></head><body>");
		page.append("<h1>").append(title).append("</h1>");
		if (message.length() > 0) {
			page.append("<p>").append(message).append("</p>");
		}
		page.append("</body></html>");

		HttpServletResponse servletResponse = (HttpServletResponse) response.getResponse();
		servletResponse.setContentType("text/html");
		servletResponse.setCharacterEncoding("UTF-8");
		PrintWriter writer = response.getReporter();
		if (writer != null) {
			writer.write(page.toString());
		}
	}
}
