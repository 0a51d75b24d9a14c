<%@ page contentType="text/html; charset=UTF-8" import="com.adobe.versioncue.faces.admin.UIAdminComponent" %>
<%-- Where the admin filter sends a user it refused (a plain page: the session is gone): why,
     after the parameter errorId (wrongCredentials or notAuthorized), and the way back to the
     login. --%>
<%
	String errorId = "notAuthorized".equals(request.getParameter("errorId")) ? "notAuthorized" : "wrongCredentials";
	UIAdminComponent admin = UIAdminComponent.getInstance();
%>
<html>
<head>
<title><%= admin.getLocMessage(request.getLocale(), "Head.Login") %></title>
</head>
<body>
<h2><%= admin.getLocMessage(request.getLocale(), "Head.Login") %></h2>
<p id="error"><%= admin.getLocMessage(request.getLocale(), "Init." + errorId) %></p>
<p><a href="<%= request.getContextPath() %>/secure/home.faces"><%= admin.getLocMessage(request.getLocale(), "Bt.Login") %></a></p>
</body>
</html>
