<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/includes/taglibs.jsp" %>
<%-- The login form that the container shows for a page under /secure; it posts the user's name
     and password to j_security_check. --%>
<f:view>
<html>
<head>
<title><h:outputText value="#{serverInfoBean.productName}"/></title>
</head>
<body>
<h2><h:outputText value="#{bundle.Head_Login}"/></h2>
<vc:realmForm id="login" action="j_security_check">
	<h:panelGrid columns="2">
		<h:outputLabel for="j_username" value="#{bundle.Usr_LoginName}"/>
		<vc:realmInputText id="j_username"/>
		<h:outputLabel for="j_password" value="#{bundle.Misc_Password}"/>
		<vc:realmSecretText id="j_password"/>
	</h:panelGrid>
	<h:commandButton id="submit" value="#{bundle.Bt_Login}"/>
</vc:realmForm>
</body>
</html>
</f:view>
