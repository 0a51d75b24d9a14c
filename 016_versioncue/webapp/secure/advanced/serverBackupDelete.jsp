<%@ include file="/includes/taglibs.jsp" %>
<%-- Confirms the deletion of the checked server backups. --%>
<h:form id="serverBackupDelete">
	<r:h2><h:outputText value="#{bundle.Head_ServerBackupDelete}"/></r:h2>
	<h:message id="serverBackupActionMessage" for="serverBackupActionMessage"/>
	<vc:list list="#{uiSelectionBean.list}" var="backup">
		<h:outputText value="#{backup.name}"/>
		<h:outputText value=" (#{backup.comment})" rendered="#{backup.comment != null && backup.comment != ''}"/>
		<r:br/>
	</vc:list>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<h:commandButton id="delete" action="#{serverBackupActions.delete}" value="#{bundle.Bt_Delete}"/>
</h:form>
