<%@ include file="/includes/taglibs.jsp" %>
<%-- Exports a project: to a folder of the user's computer (through the upload applet: it chooses
     the folder with ProjectExport, action setFolder, and once the export runs fetches the files
     with action exportProject), to an FTP server or to a WebDAV server. --%>
<h2><h:outputText value="#{bundle.Head_ProjectExport}"/></h2>
<h:form id="formProjectExport">
	<h:panelGrid columns="3">
		<h:outputLabel for="projectName" value="#{bundle.Cpt_Project}"/>
		<h:inputText id="projectName" value="#{projectExportBean.projectName}" required="true"/>
		<h:message for="projectName" styleClass="error"/>
	</h:panelGrid>
	<p>
	<h:commandLink id="folder" immediate="true" actionListener="#{projectExportActions.initializeExportType}">
		<h:outputText value="#{bundle.Proj_TypeFolder}"/>
	</h:commandLink>
	<h:commandLink id="ftp" immediate="true" actionListener="#{projectExportActions.initializeExportType}">
		<h:outputText value="#{bundle.Proj_TypeFtp}"/>
	</h:commandLink>
	<h:commandLink id="webdav" immediate="true" actionListener="#{projectExportActions.initializeExportType}">
		<h:outputText value="#{bundle.Proj_TypeWebdav}"/>
	</h:commandLink>
	</p>
	<r:applet code="com.adobe.versioncue.applet.ImportExportApplet" archive="#{path}/applet/ImportExportApplet.jar"
			width="450" height="30" mayscript="true" rendered="#{projectExportBean.protocol == 4}">
		<r:param name="mode" value="export"/>
		<r:param name="browserCookies" value="JSESSIONID=#{projectWizardActions.sessionId}"/>
		<r:param name="remoteFolder" value="#{projectExportActions.remoteFolder}"/>
		<r:param name="browseButtonText" value="#{bundle.Bt_Browse}"/>
		<r:param name="dialogTitle" value="#{bundle.Proj_ChooseFolder}"/>
		<r:param name="approveButtonText" value="#{bundle.Bt_Choose}"/>
		<r:param name="permissionError" value="#{bundle.Proj_AppletPermission}"/>
	</r:applet>
	<h:panelGrid columns="3" rendered="#{projectExportBean.protocol == 2 || projectExportBean.protocol == 3}">
		<h:outputLabel for="serverUrl" value="#{bundle.Proj_Server}"/>
		<h:inputText id="serverUrl" value="#{projectExportBean.serverUrl}" required="true"/>
		<h:message for="serverUrl" styleClass="error"/>
		<h:outputLabel for="serverPort" value="#{bundle.Misc_Port}"/>
		<h:inputText id="serverPort" value="#{projectExportBean.serverPort}" required="true"/>
		<h:message for="serverPort" styleClass="error"/>
		<h:outputLabel for="serverDir" value="#{bundle.Proj_ServerDir}"/>
		<h:inputText id="serverDir" value="#{projectExportBean.serverDir}"/>
		<h:message for="serverDir" styleClass="error"/>
		<h:outputLabel for="serverUser" value="#{bundle.Usr_LoginName}"/>
		<h:inputText id="serverUser" value="#{projectExportBean.serverUser}"/>
		<h:message for="serverUser" styleClass="error"/>
		<h:outputLabel for="serverPassword" value="#{bundle.Misc_Password}"/>
		<h:inputSecret id="serverPassword" value="#{projectExportBean.serverPassword}" redisplay="true"/>
		<h:message for="serverPassword" styleClass="error"/>
		<h:outputLabel for="usePassive" value="#{bundle.Proj_UsePassive}" rendered="#{projectExportBean.protocol == 2}"/>
		<h:selectBooleanCheckbox id="usePassive" value="#{projectExportBean.usePassive}" rendered="#{projectExportBean.protocol == 2}"/>
		<h:message for="usePassive" styleClass="error" rendered="#{projectExportBean.protocol == 2}"/>
		<h:outputLabel for="useProxy" value="#{bundle.Proj_UseProxy}"/>
		<h:selectBooleanCheckbox id="useProxy" value="#{projectExportBean.useProxy}"/>
		<h:message for="useProxy" styleClass="error"/>
	</h:panelGrid>
	<p>
	<vc:progressButton id="export" action="#{projectExportActions.exportProject}" value="#{bundle.Bt_Export}"
			rendered="#{projectExportBean.protocol != 0}"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
