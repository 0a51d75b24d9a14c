<%@ include file="/includes/taglibs.jsp" %>
<%-- Project backups: the backups made of the projects, of one project or of all; restore one,
     delete or download the checked ones. --%>
<h:form id="formProjectBackupList">
	<r:h2><h:outputText value="#{bundle.Head_Backups}"/></r:h2>
	<h:message id="backupList" for="backupList"/>
	<h:panelGrid columns="2">
		<h:outputLabel for="projectFilter" value="#{bundle.Cpt_Project}"/>
		<h:selectOneMenu id="projectFilter" value="#{backupListBean.projectFilter}" onchange="submit()"
				valueChangeListener="#{backupListBean.changeProjectFilter}">
			<f:selectItem itemValue="//all//" itemLabel="#{bundle.formPrefs_logLevelKey_all}"/>
			<f:selectItems value="#{backupListBean.projectsWithExecutions}"/>
		</h:selectOneMenu>
	</h:panelGrid>
	<x:dataTable id="list" value="#{backupListBean.list}" var="backup" rowIndexVar="index">
		<h:column>
			<h:selectBooleanCheckbox id="checked" value="#{backup.checked}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Name}"/></f:facet>
			<h:outputText value="#{backup.name}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Project}"/></f:facet>
			<h:outputText value="#{backup.projectName}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Created}"/></f:facet>
			<h:outputText value="#{backup.creationDate}">
				<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
			</h:outputText>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_CreatedBy}"/></f:facet>
			<h:outputText value="#{backup.creationUser}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Size}"/></f:facet>
			<h:outputText value="#{backup.diskUsage}" converter="MemorySizeConverter"/>
		</h:column>
		<h:column>
			<h:commandLink id="restore" action="#{backupListActions.restore}">
				<h:outputText value="#{bundle.Bt_Restore}"/>
				<f:param name="index" value="#{index}"/>
			</h:commandLink>
		</h:column>
	</x:dataTable>
	<h:message for="list"/>
	<h:commandButton id="delete" action="#{backupListActions.delete}" value="#{bundle.Bt_Delete}"/>
	<h:commandButton id="save" action="#{backupListActions.save}" value="#{bundle.Bt_Download}"/>
</h:form>
