<%@ include file="/includes/taglibs.jsp" %>
<%-- The projects of the version 2 server: the checked ones are migrated to this server. --%>
<h:form id="migrationProjects">
	<r:h2><h:outputText value="#{bundle.Migration_Welcome}"/></r:h2>
	<r:p><h:outputText value="#{bundle.Txt_MigrationProjects}"/></r:p>
	<x:dataTable id="list" value="#{migrationBean.vc2ProjectListBean.list}" var="project">
		<h:column>
			<h:selectBooleanCheckbox id="checked" value="#{project.checked}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Project}"/></f:facet>
			<h:outputText value="#{project.currentName}"/>
		</h:column>
	</x:dataTable>
	<h:commandButton id="cancel" action="toAdvanced" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<vc:progressButton id="migrate" action="#{migrationActions.migrateVC2Projects}" value="#{bundle.Bt_Migrate}"/>
</h:form>
