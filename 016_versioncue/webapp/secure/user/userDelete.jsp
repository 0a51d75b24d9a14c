<%@ include file="/includes/taglibs.jsp" %>
<%-- Asks before the chosen users are deleted. --%>
<h2><h:outputText value="#{bundle.Head_UserDelete}"/></h2>
<h:form id="userDelete">
	<p><h:outputText value="#{bundle.Txt_UserDelete}"/></p>
	<h:dataTable id="users" value="#{uiSelectionBean.list}" var="user">
		<h:column><h:outputText value="#{user.displayName}"/></h:column>
		<h:column><h:outputText value="#{user.name}"/></h:column>
	</h:dataTable>
	<h:panelGroup id="userActionMessage">
		<h:commandButton id="delete" action="#{userActions.delete}" value="#{bundle.Bt_Delete}"/>
		<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</h:panelGroup>
	<h:message for="userActionMessage" styleClass="error"/>
</h:form>
