<%@ include file="/includes/taglibs.jsp" %>
<%-- A new project, last page: the users' roles in it (the compiled tile); create makes the
     project (importing its files from the server of the previous page) with these roles. --%>
<h2><h:outputText value="#{bundle.Head_NewProjectUsers}"/></h2>
<h:form id="newProjectBean">
	<p><h:outputText value="#{newProjectBean.name}"/></p>
	<tiles:insert page="/secure/project/userAssignmentsTile.jsp" flush="false">
		<tiles:put name="projectBean" beanName="newProjectBean" beanScope="session"/>
	</tiles:insert>
	<h:panelGroup id="projectName">
		<vc:progressButton id="create" action="#{projectWizardActions.createProject}"
				actionMessage="#{newProjectBean.actionMessage}" value="#{bundle.Bt_Create}"/>
		<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</h:panelGroup>
	<h:message for="projectName" styleClass="error"/>
</h:form>
