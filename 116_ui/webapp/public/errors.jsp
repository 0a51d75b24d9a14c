<%@ include file="/includes/taglibs.jspf" %>
<%-- Why a login was refused (errorId wrongCredentials or notAuthorized). --%>
<html>
<head><title><bean:message key="Login.Title"/></title><link href="<c:url value="/style/main.css"/>" rel="stylesheet" type="text/css"></head>
<body>
<h1><bean:message key="Login.Title"/></h1>
<c:choose>
  <c:when test="${param.errorId == 'notAuthorized'}"><p class="error"><bean:message key="Errors.notAuthorized"/></p></c:when>
  <c:otherwise><p class="error"><bean:message key="Errors.wrongCredentials"/></p></c:otherwise>
</c:choose>
<p><a href="<c:url value="/login/init.do"/>"><bean:message key="Login.Again"/></a></p>
</body>
</html>
