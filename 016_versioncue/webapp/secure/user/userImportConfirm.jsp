<%@ include file="/includes/taglibs.jsp" %>
<%-- Asks before the chosen users are imported. --%>
<h2><h:outputText value="#{bundle.Head_UserImport}"/></h2>
<h:form id="userImportConfirm">
	<p><h:outputText value="#{bundle.Txt_UserImportConfirm}"/></p>
	<h:dataTable id="users" value="#{uiSelectionBean.list}" var="user">
		<h:column><h:outputText value="#{user.displayName}"/></h:column>
		<h:column><h:outputText value="#{user.name}"/></h:column>
	</h:dataTable>
	<h:panelGroup id="userImportActionMessage">
		<h:commandButton id="import" action="#{userImportActions.importUsers}" value="#{bundle.Bt_Import}"/>
		<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</h:panelGroup>
	<h:message for="userImportActionMessage" styleClass="error"/>
</h:form>
