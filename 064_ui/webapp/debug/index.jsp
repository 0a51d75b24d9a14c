<%@ page session="false" contentType="text/html; charset=UTF-8" import="com.adobe.versioncue.core.IJob,com.adobe.versioncue.debug.ui.ActiveSession,com.adobe.versioncue.debug.ui.DebugUIActivator,com.adobe.versioncue.model.server.IServerGlobals,com.adobe.versioncue.webapp.WebappUtils,java.net.URLEncoder,java.util.Date,org.apache.commons.lang.StringEscapeUtils,org.osgi.framework.Bundle" %><%!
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
%>
<html>
<head><title>Server status</title></head>
<body>
<h1>Server status</h1>

<h2>Plug-ins</h2>
<table border="1">
<tr><th>Plug-in</th><th>Name</th><th>Provider</th><th>Version</th><th>State</th></tr>
<% Bundle[] bundles = debug.getBundles();
   for (int i = 0; i < bundles.length; i++) {
       Bundle bundle = bundles[i]; %>
<tr><td><a href="<%= request.getContextPath() %>/debug/bundle.jsp?name=<%= URLEncoder.encode(String.valueOf(bundle.getSymbolicName()), "UTF-8") %>"><%= h(bundle.getSymbolicName()) %></a></td>
<td><%= h(debug.getBundleName(bundle)) %></td><td><%= h(debug.getBundleProvider(bundle)) %></td>
<td><%= h(debug.getBundleVersion(bundle)) %></td><td><%= debug.getBundleState(bundle) %></td></tr>
<% } %>
</table>

<h2>Server globals</h2>
<% IServerGlobals globals = debug.getServerGlobals(); %>
<table border="1">
<tr><th>Name</th><td><%= h(globals.getName()) %></td></tr>
<tr><th>Version</th><td><%= h(globals.getVersion()) %></td></tr>
<tr><th>UUID</th><td><%= h(globals.getUuid()) %></td></tr>
<tr><th>Server URL</th><td><%= h(globals.getServerUrl()) %></td></tr>
<tr><th>WebDAV URL</th><td><%= h(globals.getWebDAVUrl()) %></td></tr>
<tr><th>Projects shared</th><td><%= h(globals.isShareProjects()) %></td></tr>
<tr><th>Authorized access only</th><td><%= globals.isAuthorizedAccessOnly() %></td></tr>
<tr><th>Group size</th><td><%= h(globals.getGroupSize()) %></td></tr>
<tr><th>Optimize</th><td><%= h(globals.getOptimize()) %></td></tr>
<tr><th>HTTP proxy</th><td><%= h(globals.getHttpProxy()) %>:<%= h(globals.getHttpProxyPort()) %></td></tr>
<tr><th>FTP proxy</th><td><%= h(globals.getFtpProxy()) %>:<%= h(globals.getFtpProxyPort()) %></td></tr>
<tr><th>Log level</th><td><%= h(globals.getLogLevel()) %></td></tr>
<tr><th>Log size</th><td><%= h(globals.getLogSize()) %></td></tr>
<tr><th>Compress logs</th><td><%= h(globals.isCompressLogs()) %></td></tr>
</table>

<h2>Running jobs</h2>
<table border="1">
<tr><th>Id</th><th>Job</th><th>Task</th><th>Created</th><th>Started</th><th>User</th><th>Progress</th></tr>
<% IJob[] jobs = debug.getRunningJobs();
   for (int i = 0; i < jobs.length; i++) {
       IJob job = jobs[i]; %>
<tr><td><%= job.getId() %></td><td><%= h(job.getJobname()) %></td><td><%= h(job.getTaskname()) %></td>
<td><%= new Date(job.getCreationTime()) %></td><td><%= job.getStartTime() > 0 ? String.valueOf(new Date(job.getStartTime())) : "" %></td>
<td><%= h(job.getExecutorUserName()) %></td><td><%= job.getProgress() %></td></tr>
<% } %>
</table>

<h2>Sessions</h2>
<table border="1">
<tr><th>User</th><th>Created</th><th>Last access</th></tr>
<% ActiveSession[] sessions = debug.getActiveUsers();
   for (int i = 0; i < sessions.length; i++) {
       ActiveSession active = sessions[i]; %>
<tr><td><%= active.user != null ? h(active.user.getName()) : "" %></td><td><%= active.creationTime %></td><td><%= active.lastAccessTime %></td></tr>
<% } %>
</table>
</body>
</html>
