<%@ include file="/includes/taglibs.jsp" %>
<%-- Exports the chosen users into a user list of the server: its file name and a comment. --%>
<h2><h:outputText value="#{bundle.Head_UserExport}"/></h2>
<h:form id="userExport">
	<h:dataTable id="users" value="#{uiSelectionBean.list}" var="user">
		<h:column><h:outputText value="#{user.displayName}"/></h:column>
		<h:column><h:outputText value="#{user.name}"/></h:column>
	</h:dataTable>
	<h:panelGrid columns="3">
		<h:outputLabel for="fileName" value="#{bundle.Usr_ExportFileName}"/>
		<h:inputText id="fileName" value="#{userExportBean.fileName}" required="true"/>
		<h:message for="fileName" styleClass="error"/>
		<h:outputLabel for="comment" value="#{bundle.Usr_ExportComment}"/>
		<h:inputText id="comment" value="#{userExportBean.comment}"/>
		<h:message for="comment" styleClass="error"/>
	</h:panelGrid>
	<h:commandButton id="export" action="#{userListActions.export}" value="#{bundle.Bt_Export}"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
</h:form>
