<%@ include file="/includes/taglibs.jsp" %>
<%-- The users: sorted by a click on a column header; a user's name opens it; the checked users
     are duplicated (the first), deleted or exported. --%>
<h2><h:outputText value="#{bundle.Head_Users}"/></h2>
<h:form id="users">
	<vc:sortedDataTable id="userList" value="#{userListBean.list}" var="user" varIndex="index"
			sortColumn="#{userListBean.sortColumn}" sortAscending="#{userListBean.sortAscending}">
		<h:column id="select">
			<f:facet name="header"><vc:selectAllCheckbox for="checked"/></f:facet>
			<vc:selectBooleanCheckbox id="checked" value="#{user.checked}"/>
		</h:column>
		<h:column id="displayName">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_DisplayName}"/></f:facet>
			<h:commandLink id="edit" action="#{userListActions.edit}">
				<h:outputText value="#{user.displayName}"/>
				<f:param name="index" value="#{index}"/>
			</h:commandLink>
		</h:column>
		<h:column id="name">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_LoginName}"/></f:facet>
			<h:outputText value="#{user.name}"/>
		</h:column>
		<h:column id="systemRole">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_SystemRole}"/></f:facet>
			<h:outputText value="#{bundle[user.systemRoleAsKey]}"/>
		</h:column>
		<h:column id="email">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_Email}"/></f:facet>
			<h:outputLink value="mailto:#{user.emailUrl}" rendered="#{user.emailUrl != null}">
				<h:outputText value="#{user.email}"/>
			</h:outputLink>
		</h:column>
	</vc:sortedDataTable>
	<h:message for="userList" styleClass="error"/>
	<p>
	<h:commandButton id="create" action="#{userListActions.create}" value="#{bundle.Bt_New}"/>
	<h:commandButton id="duplicate" action="#{userListActions.duplicate}" value="#{bundle.Bt_Duplicate}"/>
	<h:commandButton id="delete" action="#{userListActions.delete}" value="#{bundle.Bt_Delete}"/>
	<h:commandButton id="export" action="#{userListActions.exportConfirm}" value="#{bundle.Bt_Export}"/>
	</p>
	<h:outputLink value="#{path}/secure/user/userImport.faces">
		<h:outputText value="#{bundle.Usr_ImportLink}"/>
	</h:outputLink>
</h:form>
