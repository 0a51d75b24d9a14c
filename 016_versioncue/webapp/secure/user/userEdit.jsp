<%@ include file="/includes/taglibs.jsp" %>
<%-- A user, new or existing: name, display name, password (twice; an existing user's stays
     unchanged until a new one is typed), e-mail, phone, information, system role (a change of it
     redraws the page with the project creator right that goes with it), and the user's role in
     each project. --%>
<h2><h:outputText value="#{bundle.Head_User}"/></h2>
<h:form id="user">
	<h:panelGrid columns="3">
		<h:outputLabel for="name" value="#{bundle.Usr_LoginName}"/>
		<h:inputText id="name" value="#{userBean.name}" required="true" disabled="#{userBean.rootAdministrator}"/>
		<h:message for="name" styleClass="error"/>
		<h:outputLabel for="displayName" value="#{bundle.Usr_DisplayName}"/>
		<h:inputText id="displayName" value="#{userBean.displayName}"/>
		<h:message for="displayName" styleClass="error"/>
		<h:outputLabel for="password" value="#{bundle.Misc_Password}"/>
		<h:inputSecret id="password" value="#{userBean.password}" redisplay="true"
				validator="#{userActions.filterUnchangedPassword}"/>
		<h:message for="password" styleClass="error"/>
		<h:outputLabel for="verifyPassword" value="#{bundle.Usr_VerifyPassword}"/>
		<h:inputSecret id="verifyPassword" value="#{userBean.verifyPassword}" redisplay="true">
			<vc:validateEqual for="password"/>
		</h:inputSecret>
		<h:message for="verifyPassword" styleClass="error"/>
		<h:outputLabel for="email" value="#{bundle.Usr_Email}"/>
		<h:inputText id="email" value="#{userBean.email}">
			<vc:validateEmail/>
		</h:inputText>
		<h:message for="email" styleClass="error"/>
		<h:outputLabel for="phone" value="#{bundle.Usr_Phone}"/>
		<h:inputText id="phone" value="#{userBean.phone}"/>
		<h:message for="phone" styleClass="error"/>
		<h:outputLabel for="info" value="#{bundle.Usr_Info}"/>
		<h:inputTextarea id="info" value="#{userBean.info}" rows="3"/>
		<h:message for="info" styleClass="error"/>
		<h:outputLabel for="systemRole" value="#{bundle.Usr_SystemRole}"/>
		<h:selectOneMenu id="systemRole" value="#{userBean.systemRole}" onchange="this.form.submit();"
				valueChangeListener="#{userActions.systemRoleChanged}" disabled="#{userBean.rootAdministrator}">
			<f:selectItems value="#{userRolesBean.rolesSelectItems}"/>
		</h:selectOneMenu>
		<h:message for="systemRole" styleClass="error"/>
		<h:outputLabel for="projectCreator" value="#{bundle.Usr_ProjectCreator}"/>
		<h:selectBooleanCheckbox id="projectCreator" value="#{userBean.projectCreator}"
				disabled="#{!userBean.roleUser}"/>
		<h:message for="projectCreator" styleClass="error"/>
	</h:panelGrid>

	<h3><h:outputText value="#{bundle.Usr_ProjectAssignments}"/></h3>
	<vc:sortedDataTable id="projectAssignments" value="#{userAssignmentsListBean.list}" var="assignment"
			sortColumn="#{userAssignmentsListBean.sortColumn}" sortAscending="#{userAssignmentsListBean.sortAscending}">
		<h:column id="projectName">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_Project}"/></f:facet>
			<h:outputText value="#{assignment.projectName}"/>
		</h:column>
		<h:column id="projectRole">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_ProjectPrivileges}"/></f:facet>
			<h:selectOneMenu id="role" value="#{assignment.projectRole}" rendered="#{assignment.editable}"
					valueChangeListener="#{userBean.assignmentsChanged}">
				<f:selectItem itemValue="0" itemLabel="#{bundle.Pop_None}"/>
				<f:selectItem itemValue="1" itemLabel="#{bundle.Pop_Read}"/>
				<f:selectItem itemValue="2" itemLabel="#{bundle.Pop_Write}"/>
				<f:selectItem itemValue="3" itemLabel="#{bundle.Pop_Administrate}"/>
			</h:selectOneMenu>
			<h:outputText value="#{assignment.projectRoleStr}" rendered="#{!assignment.editable}"/>
		</h:column>
		<h:column id="publishRight">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_PublishRight}"/></f:facet>
			<h:selectBooleanCheckbox id="publish" value="#{assignment.publishRight}" rendered="#{assignment.editable}"
					valueChangeListener="#{userBean.assignmentsChanged}"/>
			<h:outputText value="#{assignment.publishRight}" rendered="#{!assignment.editable}">
				<vc:convertCustomBoolean textTrue="#{bundle.Usr_Allowed}" textFalse="#{bundle.Usr_NotAllowed}"/>
			</h:outputText>
		</h:column>
		<h:column id="startReviewRight">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_ReviewInitiation}"/></f:facet>
			<h:selectBooleanCheckbox id="startReview" value="#{assignment.startReviewRight}"
					rendered="#{assignment.editable}" valueChangeListener="#{userBean.assignmentsChanged}"/>
			<h:outputText value="#{assignment.startReviewRight}" rendered="#{!assignment.editable}">
				<vc:convertCustomBoolean textTrue="#{bundle.Usr_Allowed}" textFalse="#{bundle.Usr_NotAllowed}"/>
			</h:outputText>
		</h:column>
	</vc:sortedDataTable>
	<h:message for="projectAssignments" styleClass="error"/>

	<p>
	<h:commandButton id="save" action="#{userActions.save}" value="#{bundle.Bt_Save}" rendered="#{!userBean.duplicate}"/>
	<h:commandButton id="duplicate" action="#{userActions.duplicate}" value="#{bundle.Bt_Save}" rendered="#{userBean.duplicate}"/>
	<h:commandButton id="reset" action="#{userActions.reset}" value="#{bundle.Bt_Reset}" immediate="true"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
