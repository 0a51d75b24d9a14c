<%@ include file="/includes/taglibs.jsp" %>
<%-- A new project from a folder of the user's computer: the upload applet chooses the folder
     (ProjectImport, action setFolder); create starts the import, and the page that shows its
     progress runs the applet again, which sends the folder's files (action importProject). --%>
<h2><h:outputText value="#{bundle.Head_NewProjectFolder}"/></h2>
<h:form id="newProjectFolder">
	<r:applet code="com.adobe.versioncue.applet.ImportExportApplet" archive="#{path}/applet/ImportExportApplet.jar"
			width="450" height="30" mayscript="true">
		<r:param name="mode" value="import"/>
		<r:param name="browserCookies" value="JSESSIONID=#{projectWizardActions.sessionId}"/>
		<r:param name="remoteFolder" value="#{projectWizardActions.remoteFolder}"/>
		<r:param name="browseButtonText" value="#{bundle.Bt_Browse}"/>
		<r:param name="dialogTitle" value="#{bundle.Proj_ChooseFolder}"/>
		<r:param name="approveButtonText" value="#{bundle.Bt_Choose}"/>
		<r:param name="permissionError" value="#{bundle.Proj_AppletPermission}"/>
	</r:applet>
	<h:panelGroup id="projectName">
		<p>
		<vc:progressButton id="create" action="#{projectWizardActions.createProject}"
				actionMessage="#{newProjectBean.actionMessage}" value="#{bundle.Bt_Create}"/>
		<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
		</p>
	</h:panelGroup>
	<h:message for="projectName" styleClass="error"/>
</h:form>
