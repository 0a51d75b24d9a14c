<%@ include file="/includes/taglibs.jsp" %>
<%-- Confirms the deletion of the project backups that were checked. --%>
<h:form id="backupDeleteList">
	<r:h2><h:outputText value="#{bundle.Head_BackupDelete}"/></r:h2>
	<h:message id="backupList" for="backupList"/>
	<vc:list list="#{uiSelectionBean.list}" var="backup">
		<h:outputText value="#{backup.name} (#{backup.projectName})"/>
		<r:br/>
	</vc:list>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<h:commandButton id="delete" action="#{projectBackupActions.deleteMultipleProjectBackups}" value="#{bundle.Bt_Delete}"/>
</h:form>
