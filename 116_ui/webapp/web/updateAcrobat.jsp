<%@ include file="/includes/taglibs.jspf" %>
<%-- The page that the review envelope opens in a PDF viewer that is too old for reviews. --%>
<html>
<head><title><bean:message key="UpdateViewer.Title"/></title><link href="<c:url value="/style/main.css"/>" rel="stylesheet" type="text/css"></head>
<body>
<h1><bean:message key="UpdateViewer.Title"/></h1>
<p><bean:message key="UpdateViewer.Text"/></p>
</body>
</html>
