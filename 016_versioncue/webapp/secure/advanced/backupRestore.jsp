<%@ include file="/includes/taglibs.jsp" %>
<%-- Restores a project backup as a new project: its name and information, and whether the
     backup's users and their assignments come along. --%>
<h:form id="backupRestore">
	<r:h2><h:outputText value="#{bundle.Head_BackupRestore}"/></r:h2>
	<h:panelGrid columns="2">
		<h:outputText value="#{bundle.Cpt_Backup}"/>
		<h:outputText id="backupName" value="#{backupExecutionBean.name}"/>
		<h:outputText value="#{bundle.Cpt_Project}"/>
		<h:outputText value="#{backupExecutionBean.projectName}"/>
		<h:outputText value="#{bundle.Cpt_Created}"/>
		<h:outputText value="#{backupExecutionBean.creationDate}">
			<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
		</h:outputText>
	</h:panelGrid>
	<h:panelGrid columns="3">
		<h:outputLabel for="newProjectName" value="#{bundle.Cpt_NewProjectName}"/>
		<h:inputText id="newProjectName" value="#{backupRestoreBean.newProjectName}" required="true" size="40"/>
		<h:message for="newProjectName"/>
		<h:outputLabel for="info" value="#{bundle.Cpt_Info}"/>
		<h:inputTextarea id="info" value="#{backupRestoreBean.info}" rows="3" cols="40"/>
		<h:message for="info"/>
	</h:panelGrid>
	<h:panelGrid columns="1">
		<h:panelGroup>
			<h:selectBooleanCheckbox id="restoreUsers" value="#{backupRestoreBean.restoreUsers}"/>
			<h:outputLabel for="restoreUsers" value="#{bundle.Cpt_RestoreUsers}"/>
		</h:panelGroup>
		<h:panelGroup>
			<h:selectBooleanCheckbox id="restoreUserAssignments" value="#{backupRestoreBean.restoreUserAssignments}"/>
			<h:outputLabel for="restoreUserAssignments" value="#{bundle.Cpt_RestoreUserAssignments}"/>
		</h:panelGroup>
	</h:panelGrid>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<vc:progressButton id="restore" action="#{projectBackupActions.restore}" value="#{bundle.Bt_Restore}"/>
</h:form>
