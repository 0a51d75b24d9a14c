<%@ include file="/includes/taglibs.jsp" %>
<%-- Resets the locks of a project, of a user, or of a user in a project, and lists the locks it
     reset. --%>
<h2><h:outputText value="#{bundle.Head_ResetLocks}"/></h2>
<h:form id="resetLocks">
	<h:panelGrid columns="2">
		<h:outputLabel for="selectedProject" value="#{bundle.Cpt_Project}"/>
		<h:selectOneMenu id="selectedProject" value="#{resetLocksActions.selectedProject}">
			<f:selectItems value="#{resetLocksActions.projectList}"/>
		</h:selectOneMenu>
		<h:outputLabel for="selectedUser" value="#{bundle.Cpt_UserName}"/>
		<h:selectOneMenu id="selectedUser" value="#{resetLocksActions.selectedUser}">
			<f:selectItems value="#{resetLocksActions.userList}"/>
		</h:selectOneMenu>
	</h:panelGrid>
	<h:panelGroup id="resetLocksActionMessage">
		<h:commandButton id="reset" action="#{resetLocksActions.reset}" value="#{bundle.Bt_Reset}"/>
	</h:panelGroup>
	<h:message for="resetLocksActionMessage" styleClass="error"/>
	<h:panelGroup rendered="#{resetLocksActions.resultMessageKey != null}">
		<p><h:outputText id="result" value="#{bundle[resetLocksActions.resultMessageKey]}"/></p>
		<h:dataTable id="locks" value="#{resetLocksActions.unlockResultList}" var="lock">
			<h:column>
				<f:facet name="header"><h:outputText value="#{bundle.Cpt_Project}"/></f:facet>
				<h:outputText value="#{lock.projectName}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="#{bundle.Cpt_File}"/></f:facet>
				<h:outputText value="#{lock.uriPath}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="#{bundle.Cpt_UserName}"/></f:facet>
				<h:outputText value="#{lock.userName}"/>
			</h:column>
			<h:column>
				<f:facet name="header"><h:outputText value="#{bundle.Cpt_Status}"/></f:facet>
				<h:outputText value="#{lock.status}"/>
			</h:column>
		</h:dataTable>
	</h:panelGroup>
</h:form>
