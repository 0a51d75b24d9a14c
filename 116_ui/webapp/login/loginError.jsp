<%@ include file="/includes/taglibs.jspf" %>
<%-- The page after a failed login: the login form again, with the reason. --%>
<html>
<head><title><bean:message key="Login.Title"/></title><link href="<c:url value="/style/main.css"/>" rel="stylesheet" type="text/css"></head>
<body>
<h1><bean:message key="Login.Title"/></h1>
<p class="error"><bean:message key="Login.Failed"/></p>
<form method="post" action="j_security_check">
  <table>
    <tr><td><bean:message key="Login.User"/></td><td><input type="text" name="j_username"></td></tr>
    <tr><td><bean:message key="Login.Password"/></td><td><input type="password" name="j_password"></td></tr>
  </table>
  <input type="submit" value="<bean:message key="Login.Submit"/>">
</form>
</body>
</html>
