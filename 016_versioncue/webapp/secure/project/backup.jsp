<%@ include file="/includes/taglibs.jsp" %>
<%-- Backs up the project chosen in the project list now: the backup's name and information, and
     what it holds besides the current files (versions, metadata, users). --%>
<h2><h:outputText value="#{bundle.Head_ProjectBackup}"/></h2>
<h:form id="projectBackup">
	<h:panelGrid columns="3">
		<h:outputText value="#{bundle.Cpt_Project}"/>
		<h:outputText id="projectName" value="#{backupconfigBean.projectName}"/>
		<h:outputText value=""/>
		<h:outputLabel for="backupName" value="#{bundle.Cpt_Name}"/>
		<h:inputText id="backupName" value="#{backupconfigBean.name}" required="true"/>
		<h:message for="backupName" styleClass="error"/>
		<h:outputLabel for="info" value="#{bundle.Cpt_Info}"/>
		<h:inputTextarea id="info" value="#{backupconfigBean.info}" rows="3"/>
		<h:message for="info" styleClass="error"/>
		<h:outputLabel for="optionRevisions" value="#{bundle.Proj_BackupContents2}"/>
		<h:selectBooleanCheckbox id="optionRevisions" value="#{backupconfigBean.optionRevisions}"/>
		<h:message for="optionRevisions" styleClass="error"/>
		<h:outputLabel for="optionMetadata" value="#{bundle.Proj_BackupContents3}"/>
		<h:selectBooleanCheckbox id="optionMetadata" value="#{backupconfigBean.optionMetadata}"/>
		<h:message for="optionMetadata" styleClass="error"/>
		<h:outputLabel for="optionUsers" value="#{bundle.Proj_BackupContents4}"/>
		<h:selectBooleanCheckbox id="optionUsers" value="#{backupconfigBean.optionUsers}"/>
		<h:message for="optionUsers" styleClass="error"/>
	</h:panelGrid>
	<p>
	<vc:progressButton id="backup" action="#{projectBackupActions.backup}" value="#{bundle.Bt_BackupNow}"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
