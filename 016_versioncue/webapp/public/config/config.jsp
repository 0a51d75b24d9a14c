<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/includes/taglibs.jsp" %>
<%-- First-run configuration, shown on the server's own machine until the server is configured:
     the server's name, the password of the administrator "system" (twice), whether the server is
     shared, and whether users are created as they log in. --%>
<f:view>
<html>
<head>
<title><h:outputText value="#{serverInfoBean.productName}"/></title>
</head>
<body>
<h2><h:outputText value="#{bundle.Head_Config}"/></h2>
<p><h:outputText value="#{bundle.Txt_Config}"/></p>
<h:form id="config">
	<h:messages globalOnly="true"/>
	<h:panelGrid columns="3">
		<h:outputLabel for="serverName" value="#{bundle.Prefs_ServerName}"/>
		<h:inputText id="serverName" value="#{configBean.serverName}" required="true"/>
		<h:message for="serverName"/>
		<h:outputLabel for="password" value="#{bundle.Config_Password}"/>
		<h:inputSecret id="password" value="#{configBean.password}" required="true"/>
		<h:message for="password"/>
		<h:outputLabel for="verifyPassword" value="#{bundle.Config_VerifyPassword}"/>
		<h:inputSecret id="verifyPassword" value="#{configBean.verifyPassword}" required="true">
			<vc:validateEqual for="password"/>
		</h:inputSecret>
		<h:message for="verifyPassword"/>
		<h:outputLabel for="visibility" value="#{bundle.Prefs_Visibility}"/>
		<h:selectOneRadio id="visibility" value="#{configBean.visibility}" layout="pageDirection">
			<f:selectItem itemValue="false" itemLabel="#{bundle.Prefs_ServerPrivate}"/>
			<f:selectItem itemValue="true" itemLabel="#{bundle.Prefs_ServerPublic}"/>
		</h:selectOneRadio>
		<h:message for="visibility"/>
		<h:outputLabel for="autoUsers" value="#{bundle.Prefs_UserAccounts}"/>
		<h:selectOneRadio id="autoUsers" value="#{configBean.autoUsers}" layout="pageDirection">
			<f:selectItem itemValue="false" itemLabel="#{bundle.Prefs_AutoUserCreation_Off}"/>
			<f:selectItem itemValue="true" itemLabel="#{bundle.Prefs_AutoUserCreation_On}"/>
		</h:selectOneRadio>
		<h:message for="autoUsers"/>
	</h:panelGrid>
	<h:commandButton id="save" action="#{configActions.save}" value="#{bundle.Bt_Save}"/>
</h:form>
</body>
</html>
</f:view>
