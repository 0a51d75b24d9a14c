<%@ include file="/includes/taglibs.jsp" %>
<%-- Asks before the chosen user lists are deleted. --%>
<h2><h:outputText value="#{bundle.Head_UserListDelete}"/></h2>
<h:form id="userListDelete">
	<h:dataTable id="userLists" value="#{uiSelectionBean.list}" var="userList">
		<h:column><h:outputText value="#{userList.fileName}"/></h:column>
	</h:dataTable>
	<p>
	<h:commandButton id="delete" action="#{userImportActions.deleteUserlists}" value="#{bundle.Bt_Delete}"/>
	<h:message for="delete" styleClass="error"/>
	<h:commandButton id="cancel" action="back" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
