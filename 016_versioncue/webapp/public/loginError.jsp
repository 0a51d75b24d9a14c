<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/includes/taglibs.jsp" %>
<%-- The login form again, after a wrong user name or password; it posts the user's name
     and password to j_security_check. --%>
<f:view>
<html>
<head>
<title><h:outputText value="#{serverInfoBean.productName}"/></title>
</head>
<body>
<h2><h:outputText value="#{bundle.Head_Login}"/></h2>
<p><h:outputText id="error" value="#{bundle.Txt_LoginError}" style="color:red"/></p>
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
