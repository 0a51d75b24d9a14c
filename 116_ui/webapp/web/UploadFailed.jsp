<%@ include file="/includes/taglibs.jspf" %>
<%-- Comments kept for another user than the one now logged in (request attribute userId). --%>
<html>
<head><title><bean:message key="Error.Title"/></title><link href="<c:url value="/style/main.css"/>" rel="stylesheet" type="text/css"></head>
<body>
<h1><bean:message key="Error.Title"/></h1>
<p class="error"><bean:message key="UploadFailed.Text" arg0="${requestScope.userId}"/></p>
</body>
</html>
