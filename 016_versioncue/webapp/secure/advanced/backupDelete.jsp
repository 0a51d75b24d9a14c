<%@ include file="/includes/taglibs.jsp" %>
<%-- Confirms the deletion of the one project backup that was checked. --%>
<h:form id="backupDelete">
	<r:h2><h:outputText value="#{bundle.Head_BackupDelete}"/></r:h2>
	<h:message id="backupList" for="backupList"/>
	<h:panelGrid columns="2">
		<h:outputText value="#{bundle.Cpt_Backup}"/>
		<h:outputText id="backupName" value="#{backupExecutionBean.name}"/>
		<h:outputText value="#{bundle.Cpt_Project}"/>
		<h:outputText value="#{backupExecutionBean.projectName}"/>
	</h:panelGrid>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<h:commandButton id="delete" action="#{projectBackupActions.deleteSingleProjectBackup}" value="#{bundle.Bt_Delete}"/>
</h:form>
