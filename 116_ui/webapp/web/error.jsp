<%@ include file="/includes/taglibs.jspf" %>
<%-- The error page of the PDF client's servlets: the request attributes Error and Trace. --%>
<html>
<head><title><bean:message key="Error.Title"/></title><link href="<c:url value="/style/main.css"/>" rel="stylesheet" type="text/css"></head>
<body>
<h1><bean:message key="Error.Title"/></h1>
<p class="error"><c:out value="${requestScope.Error}"/></p>
<pre><c:out value="${requestScope.Trace}"/></pre>
</body>
</html>
