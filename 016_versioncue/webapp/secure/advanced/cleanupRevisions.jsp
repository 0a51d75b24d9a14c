<%@ include file="/includes/taglibs.jsp" %>
<%-- Deletes the old versions of a project's files: all but the newest ones, or those older than a
     date (entered once that choice is checked, which shows the page again); then shows how many
     versions were removed and how much space that freed. --%>
<h2><h:outputText value="#{bundle.Head_CleanupRevisions}"/></h2>
<h:form id="cleanupRevisions">
	<h:panelGrid columns="3">
		<h:outputLabel for="selectedProject" value="#{bundle.Cpt_Project}"/>
		<h:selectOneMenu id="selectedProject" value="#{cleanupRevisionsActions.selectedProject}">
			<f:selectItems value="#{cleanupRevisionsActions.projectList}"/>
		</h:selectOneMenu>
		<h:message for="selectedProject" styleClass="error"/>
		<h:outputText value="#{bundle.Txt_CleanupRevs1}"/>
		<h:panelGrid id="deleteTypeSelection" columns="3">
			<h:selectBooleanCheckbox id="byNumber" value="#{cleanupRevisionsActions.byNumber}"/>
			<h:outputLabel for="byNumber" value="#{bundle.Txt_CleanupRevsByNumber}"/>
			<h:inputText id="keepVersions" value="#{cleanupRevisionsActions.keepVersions}" size="4"/>
			<h:selectBooleanCheckbox id="byDate" value="#{cleanupRevisionsActions.byDate}" onclick="this.form.submit();"/>
			<h:outputLabel for="byDate" value="#{bundle.Txt_CleanupRevsByDate}"/>
			<h:inputText id="deleteOlderThan" value="#{cleanupRevisionsActions.deleteOlderThan}" size="10"
					required="true" disabled="#{!cleanupRevisionsActions.byDate}">
				<f:convertDateTime pattern="yyyy-MM-dd"/>
			</h:inputText>
		</h:panelGrid>
		<h:panelGroup>
			<h:message for="deleteTypeSelection" styleClass="error"/>
			<h:message for="keepVersions" styleClass="error"/>
			<h:message for="deleteOlderThan" styleClass="error"/>
		</h:panelGroup>
	</h:panelGrid>
	<h:panelGroup id="cleanupActionMessage">
		<vc:progressButton id="delete" action="#{cleanupRevisionsActions.delete}" value="#{bundle.Bt_Delete}"/>
	</h:panelGroup>
	<h:message for="cleanupActionMessage" styleClass="error"/>
	<h:panelGrid columns="2">
		<h:outputText value="#{bundle.Txt_CleanupRevsRemoved}"/>
		<h:outputText id="removedCount" value="#{cleanupRevisionsActions.removedCount}"/>
		<h:outputText value="#{bundle.Txt_CleanupRevsFreed}"/>
		<h:outputText id="freedDiskSpace" value="#{cleanupRevisionsActions.freedDiskSpace}">
			<f:converter converterId="MemorySizeConverter"/>
		</h:outputText>
	</h:panelGrid>
</h:form>
