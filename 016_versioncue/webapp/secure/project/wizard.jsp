<%@ include file="/includes/taglibs.jsp" %>
<%-- A new project, first page: name, information, sharing, login, lock protection, compatibility
     with older clients, and what the project is made from (nothing, a folder of the user's
     computer, an FTP or a WebDAV server), which leads to the next page. --%>
<h2><h:outputText value="#{bundle.Head_NewProject}"/></h2>
<h:form id="newProject">
	<h:panelGrid columns="3">
		<h:outputLabel for="projectName" value="#{bundle.Cpt_Name}"/>
		<h:inputText id="projectName" value="#{newProjectBean.name}" required="true"
				validator="#{newProjectBean.checkProjectName}"/>
		<h:message for="projectName" styleClass="error"/>
		<h:outputLabel for="info" value="#{bundle.Cpt_Info}"/>
		<h:inputTextarea id="info" value="#{newProjectBean.info}" rows="3"/>
		<h:message for="info" styleClass="error"/>
		<h:outputLabel for="sharing" value="#{bundle.Proj_Sharing}"/>
		<h:selectBooleanCheckbox id="sharing" value="#{newProjectBean.sharing}"/>
		<h:message for="sharing" styleClass="error"/>
		<h:outputLabel for="authRequired" value="#{bundle.Proj_AuthRequired}"/>
		<h:selectBooleanCheckbox id="authRequired" value="#{newProjectBean.authRequired}"
				valueChangeListener="#{projectWizardActions.refresh}"/>
		<h:message for="authRequired" styleClass="error"/>
		<h:outputLabel for="lockProtection" value="#{bundle.Proj_LockProtection}"/>
		<h:selectBooleanCheckbox id="lockProtection" value="#{newProjectBean.lockProtection}"/>
		<h:message for="lockProtection" styleClass="error"/>
		<h:outputLabel for="useVersionCompatibility" value="#{bundle.Proj_Compatibility}"/>
		<h:selectBooleanCheckbox id="useVersionCompatibility" value="#{newProjectBean.useVersionCompatibility}"/>
		<h:message for="useVersionCompatibility" styleClass="error"/>
	</h:panelGrid>
	<h3><h:outputText value="#{bundle.Proj_Type}"/></h3>
	<h:panelGrid columns="1">
		<h:commandLink id="blank" action="#{projectWizardActions.selectType}">
			<h:outputText value="#{bundle.Proj_TypeBlank}"/>
			<f:param name="projectType" value="blank"/>
		</h:commandLink>
		<h:commandLink id="folder" action="#{projectWizardActions.selectType}">
			<h:outputText value="#{bundle.Proj_TypeFolder}"/>
			<f:param name="projectType" value="folder"/>
		</h:commandLink>
		<h:commandLink id="ftp" action="#{projectWizardActions.selectType}">
			<h:outputText value="#{bundle.Proj_TypeFtp}"/>
			<f:param name="projectType" value="ftp"/>
		</h:commandLink>
		<h:commandLink id="webdav" action="#{projectWizardActions.selectType}">
			<h:outputText value="#{bundle.Proj_TypeWebdav}"/>
			<f:param name="projectType" value="webdav"/>
		</h:commandLink>
	</h:panelGrid>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
</h:form>
