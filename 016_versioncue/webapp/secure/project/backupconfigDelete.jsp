<%@ include file="/includes/taglibs.jsp" %>
<%-- Confirms the deletion of the checked backup configurations of a project, with their
     schedules and backups. --%>
<h:form id="backupconfigDelete">
	<r:h2><h:outputText value="#{bundle.Head_BackupConfigDelete}"/></r:h2>
	<h:message id="deleteList" for="deleteList"/>
	<vc:list list="#{uiSelectionBean.list}" var="backupconfig">
		<h:outputText value="#{backupconfig.name}"/>
		<r:br/>
	</vc:list>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<h:commandButton id="delete" action="#{backupconfigActions.delete}" value="#{bundle.Bt_Delete}"/>
</h:form>
