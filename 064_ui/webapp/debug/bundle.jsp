<%@ page session="false" contentType="text/html; charset=UTF-8" import="com.adobe.versioncue.debug.ui.DebugUIActivator,com.adobe.versioncue.webapp.WebappUtils,java.net.URLEncoder,org.apache.commons.lang.StringEscapeUtils,org.osgi.framework.Bundle" %><%!
    private static String h(Object value) {
        return value == null ? "" : StringEscapeUtils.escapeHtml(value.toString());
    }
%><%
    // the server's own machine only: the debug application sets no realm
    if (!WebappUtils.isRequestLocal(request)) {
        response.sendError(HttpServletResponse.SC_FORBIDDEN);
        return;
    }
    DebugUIActivator debug = DebugUIActivator.getInstance();
    String name = request.getParameter("name");
    Bundle bundle = name != null ? debug.getBundle(name) : null;
    if (bundle == null) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        return;
    }
    if ("POST".equals(request.getMethod())) {
        debug.uninstallBundle(bundle);
        response.sendRedirect("bundle.jsp?name=" + URLEncoder.encode(name, "UTF-8"));
        return;
    }
%>
<html>
<head><title>Plug-in <%= h(name) %></title></head>
<body>
<p><a href="index.jsp">Server status</a></p>
<h1>Plug-in <%= h(name) %></h1>
<table border="1">
<tr><th>Name</th><td><%= h(debug.getBundleName(bundle)) %></td></tr>
<tr><th>Provider</th><td><%= h(debug.getBundleProvider(bundle)) %></td></tr>
<tr><th>Version</th><td><%= h(debug.getBundleVersion(bundle)) %></td></tr>
<tr><th>State</th><td><%= debug.getBundleState(bundle) %></td></tr>
<tr><th>Location</th><td><%= h(bundle.getLocation()) %></td></tr>
</table>

<h2>Dependent plug-ins</h2>
<table border="1">
<tr><th>Plug-in</th><th>State</th></tr>
<% Bundle[] dependents = debug.getDependentBundles(bundle);
   for (int i = 0; i < dependents.length; i++) { %>
<tr><td><a href="bundle.jsp?name=<%= URLEncoder.encode(String.valueOf(dependents[i].getSymbolicName()), "UTF-8") %>"><%= h(dependents[i].getSymbolicName()) %></a></td>
<td><%= debug.getBundleState(dependents[i]) %></td></tr>
<% } %>
</table>

<form method="post" action="bundle.jsp?name=<%= URLEncoder.encode(name, "UTF-8") %>">
<p>Stop the plug-in and its dependents, uninstall them and install them again (they stay installed, not started):
<input type="submit" value="Uninstall and reinstall"/></p>
</form>
</body>
</html>
