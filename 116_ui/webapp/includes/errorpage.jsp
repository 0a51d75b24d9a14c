<%@ include file="/includes/taglibs.jspf" %>
<%-- The error page of the review pages (/errorpage.do): the exception that a page threw. --%>
<html>
<head><title><bean:message key="Error.Title"/></title><link href="<c:url value="/style/main.css"/>" rel="stylesheet" type="text/css"></head>
<body>
<h1><bean:message key="Error.Title"/></h1>
<p><c:out value="${requestScope['javax.servlet.jsp.jspException'].message}"/></p>
<p><a href="<c:url value="/secure/home/home.do"/>"><bean:message key="Navi.Home"/></a></p>
</body>
</html>
