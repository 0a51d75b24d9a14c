<%@ include file="/includes/taglibs.jsp" %>
<%-- Asks before the chosen projects are deleted, with or without the files that users have locked. --%>
<h2><h:outputText value="#{bundle.Head_ProjectDelete}"/></h2>
<h:form id="projectDeleteList">
	<p><h:outputText value="#{bundle.Txt_ProjectDelete}"/></p>
	<h:dataTable id="projects" value="#{uiSelectionBean.list}" var="project">
		<h:column><h:outputText value="#{project.name}"/></h:column>
	</h:dataTable>
	<h:selectBooleanCheckbox id="ignoreLocks" value="#{projectActions.ignoreLocks}"/>
	<h:outputLabel for="ignoreLocks" value="#{bundle.Proj_IgnoreLocks}"/>
	<h:panelGroup id="projectName">
		<p>
		<vc:progressButton id="delete" action="#{projectActions.deleteMultipleProjects}" value="#{bundle.Bt_Delete}"/>
		<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
		</p>
	</h:panelGroup>
	<h:message for="projectName" styleClass="error"/>
</h:form>
