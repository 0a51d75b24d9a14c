<%@ include file="/includes/taglibs.jsp" %>
<%-- The result of a migration: the projects migrated (some under a new name, when the name was
     taken) and those that failed, with the reason; the checked failed ones can be tried again. --%>
<h:form id="migrationResult">
	<r:h2><h:outputText value="#{bundle.Migration_Welcome}"/></r:h2>
	<r:h3><h:outputText value="#{bundle.Head_MigratedProjects}"/></r:h3>
	<x:dataTable id="migrated" value="#{migrationBean.migratedProjectListBean.list}" var="project">
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Project}"/></f:facet>
			<h:outputText value="#{project.currentName}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_FormerName}"/></f:facet>
			<h:outputText value="#{project.name}"/>
		</h:column>
	</x:dataTable>
	<r:p><h:outputText value="#{bundle.Txt_MigrationRenamed}" rendered="#{migrationBean.migratedProjectListBean.projectsRenamed}"/></r:p>
	<h:panelGroup rendered="#{migrationBean.migrationFailures}">
		<r:h3><h:outputText value="#{bundle.Head_FailedProjects}"/></r:h3>
		<x:dataTable id="failed" value="#{migrationBean.failedProjectListBean.list}" var="project">
			<h:column>
				<h:selectBooleanCheckbox id="checked" value="#{project.checked}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="#{bundle.Cpt_Project}"/></f:facet>
				<h:outputText value="#{project.currentName}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="#{bundle.Cpt_Message}"/></f:facet>
				<h:outputText value="#{project.errorMessage}"/>
			</h:column>
		</x:dataTable>
		<vc:progressButton id="retry" action="#{migrationActions.migrateVC2Projects}" value="#{bundle.Bt_Retry}"/>
	</h:panelGroup>
	<h:commandButton id="done" action="toAdvanced" value="#{bundle.Bt_Ok}"/>
</h:form>
