<%@ include file="/includes/taglibs.jsp" %>
<%-- The users of the chosen user list: the checked ones are imported. --%>
<h2><h:outputText value="#{bundle.Head_UserImport}"/></h2>
<h:form id="userImportSelect">
	<p><h:outputText value="#{userImportUserListBean.fileName}"/></p>
	<vc:sortedDataTable id="userList" value="#{userImportUserListBean.list}" var="user"
			sortColumn="#{userImportUserListBean.sortColumn}" sortAscending="#{userImportUserListBean.sortAscending}">
		<h:column id="select">
			<f:facet name="header"><vc:selectAllCheckbox for="checked"/></f:facet>
			<vc:selectBooleanCheckbox id="checked" value="#{user.checked}"/>
		</h:column>
		<h:column id="displayName">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_DisplayName}"/></f:facet>
			<h:outputText value="#{user.displayName}"/>
		</h:column>
		<h:column id="name">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_LoginName}"/></f:facet>
			<h:outputText value="#{user.name}"/>
		</h:column>
		<h:column id="existing">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_Existing}"/></f:facet>
			<h:outputText value="#{user.existing}">
				<vc:convertCustomBoolean textTrue="#{bundle.Usr_ExistingYes}" textFalse=""/>
			</h:outputText>
		</h:column>
	</vc:sortedDataTable>
	<h:message for="userList" styleClass="error"/>
	<p>
	<h:commandButton id="import" action="#{userImportActions.confirmImport}" value="#{bundle.Bt_Import}"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
