<%@ include file="/includes/taglibs.jsp" %>
<%-- A new project from a WebDAV server: the server, port, folder, user and password, the proxy,
     whether the files are imported as a web site; the connection can be tried. --%>
<h2><h:outputText value="#{bundle.Head_NewProjectWebdav}"/></h2>
<h:form id="newProjectWebdav">
	<h:panelGrid columns="3">
		<h:outputLabel for="serverUrl" value="#{bundle.Proj_Server}"/>
		<h:inputText id="serverUrl" value="#{newProjectBean.serverUrl}" required="true"/>
		<h:message for="serverUrl" styleClass="error"/>
		<h:outputLabel for="serverPort" value="#{bundle.Misc_Port}"/>
		<h:inputText id="serverPort" value="#{newProjectBean.serverPort}" required="true"/>
		<h:message for="serverPort" styleClass="error"/>
		<h:outputLabel for="serverDir" value="#{bundle.Proj_ServerDir}"/>
		<h:inputText id="serverDir" value="#{newProjectBean.serverDir}"/>
		<h:message for="serverDir" styleClass="error"/>
		<h:outputLabel for="serverUser" value="#{bundle.Usr_LoginName}"/>
		<h:inputText id="serverUser" value="#{newProjectBean.serverUser}"/>
		<h:message for="serverUser" styleClass="error"/>
		<h:outputLabel for="serverPassword" value="#{bundle.Misc_Password}"/>
		<h:inputSecret id="serverPassword" value="#{newProjectBean.serverPassword}" redisplay="true"/>
		<h:message for="serverPassword" styleClass="error"/>
		<h:outputLabel for="useProxy" value="#{bundle.Proj_UseProxy}"/>
		<h:selectBooleanCheckbox id="useProxy" value="#{newProjectBean.useProxy}"/>
		<h:message for="useProxy" styleClass="error"/>
		<h:outputLabel for="importAsWebsite" value="#{bundle.Proj_ImportAsWebsite}"/>
		<h:selectBooleanCheckbox id="importAsWebsite" value="#{newProjectBean.importAsWebsite}"/>
		<h:message for="importAsWebsite" styleClass="error"/>
	</h:panelGrid>
	<p>
	<vc:progressButton id="checkConnection" action="#{projectWizardActions.checkConnection}" value="#{bundle.Bt_CheckConnection}"/>
	<h:commandButton id="next" action="#{projectWizardActions.prepareUserAssignments}" value="#{bundle.Bt_Next}"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
