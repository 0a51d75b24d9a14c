<%@ include file="/includes/taglibs.jsp" %>
<%-- A project, or the copy of one that is being duplicated: name, information, sharing, login,
     lock protection; on its tabs the users' roles in it (the compiled tile) and its backup
     configurations. --%>
<h2><h:outputText value="#{bundle.Head_Project}"/></h2>
<h:form id="projectBean">
	<h:panelGrid columns="3">
		<h:outputLabel for="projectName" value="#{bundle.Cpt_Name}"/>
		<h:inputText id="projectName" value="#{projectBean.name}" required="true"/>
		<h:message for="projectName" styleClass="error"/>
		<h:outputLabel for="info" value="#{bundle.Cpt_Info}"/>
		<h:inputTextarea id="info" value="#{projectBean.info}" rows="3"/>
		<h:message for="info" styleClass="error"/>
		<h:outputLabel for="sharing" value="#{bundle.Proj_Sharing}"/>
		<h:selectBooleanCheckbox id="sharing" value="#{projectBean.sharing}"/>
		<h:message for="sharing" styleClass="error"/>
		<h:outputLabel for="authRequired" value="#{bundle.Proj_AuthRequired}"/>
		<h:selectBooleanCheckbox id="authRequired" value="#{projectBean.authRequired}"/>
		<h:message for="authRequired" styleClass="error"/>
		<h:outputLabel for="lockProtection" value="#{bundle.Proj_LockProtection}"/>
		<h:selectBooleanCheckbox id="lockProtection" value="#{projectBean.lockProtection}"/>
		<h:message for="lockProtection" styleClass="error"/>
		<h:outputText value="#{bundle.Cpt_Created}"/>
		<h:outputText value="#{projectBean.creationDate}">
			<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
		</h:outputText>
		<h:outputText value="#{projectBean.creationUser}"/>
		<h:outputText value="#{bundle.Cpt_Modified}"/>
		<h:outputText value="#{projectBean.modDate}">
			<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
		</h:outputText>
		<h:outputText value="#{projectBean.modUser}"/>
	</h:panelGrid>

	<vc:tabbedPane id="tabs" selectedIndex="#{projectBean.selectedTab}" width="100%">
		<x:panelTab id="user" label="#{bundle.Proj_TabUsers}">
			<tiles:insert page="/secure/project/userAssignmentsTile.jsp" flush="false">
				<tiles:put name="projectBean" beanName="projectBean" beanScope="session"/>
			</tiles:insert>
		</x:panelTab>
		<x:panelTab id="backupconf" label="#{bundle.Proj_TabBackups}" rendered="#{!projectBean.new && !projectBean.duplicate}">
			<vc:sortedDataTable id="backupconfigList" value="#{backupconfigListBean.list}" var="backupconfig"
					varIndex="index" sortColumn="#{backupconfigListBean.sortColumn}"
					sortAscending="#{backupconfigListBean.sortAscending}">
				<h:column id="select">
					<f:facet name="header"><vc:selectAllCheckbox for="checked"/></f:facet>
					<vc:selectBooleanCheckbox id="checked" value="#{backupconfig.checked}"/>
				</h:column>
				<h:column id="name">
					<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_Name}"/></f:facet>
					<h:commandLink id="edit" action="#{backupconfigActions.edit}">
						<h:outputText value="#{backupconfig.name}"/>
						<f:param name="index" value="#{index}"/>
					</h:commandLink>
				</h:column>
				<h:column id="info">
					<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_Info}"/></f:facet>
					<h:outputText value="#{backupconfig.info}"/>
				</h:column>
				<h:column id="active">
					<f:facet name="header"><vc:sortCommand linkText="#{bundle.Proj_BackupScheduled}"/></f:facet>
					<h:outputText value="#{backupconfig.active}">
						<f:converter converterId="BooleanOnOffConverter"/>
					</h:outputText>
				</h:column>
				<h:column id="nextExecution">
					<f:facet name="header"><vc:sortCommand linkText="#{bundle.Proj_BackupNext}"/></f:facet>
					<h:outputText value="#{backupconfig.nextExecution}">
						<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
					</h:outputText>
				</h:column>
			</vc:sortedDataTable>
			<h:message for="backupconfigList" styleClass="error"/>
			<h:panelGroup>
				<h:commandButton id="createBackupconfig" action="#{backupconfigActions.create}" value="#{bundle.Bt_New}"/>
				<h:commandButton id="duplicateBackupconfig" action="#{backupconfigActions.prepareDuplicate}" value="#{bundle.Bt_Duplicate}"/>
				<h:commandButton id="deleteBackupconfig" action="#{backupconfigActions.prepareDelete}" value="#{bundle.Bt_Delete}"/>
				<vc:progressButton id="executeBackupconfig" action="#{backupconfigActions.execute}" value="#{bundle.Bt_BackupNow}"/>
				<h:commandButton id="backups" action="#{projectBackupActions.filteredBackupList}" value="#{bundle.Bt_Backups}"/>
			</h:panelGroup>
		</x:panelTab>
	</vc:tabbedPane>

	<p>
	<h:commandButton id="save" action="#{projectActions.save}" value="#{bundle.Bt_Save}" rendered="#{!projectBean.duplicate}"/>
	<vc:progressButton id="duplicate" action="#{projectActions.duplicate}" value="#{bundle.Bt_Save}" rendered="#{projectBean.duplicate}"/>
	<h:commandButton id="reset" action="#{projectActions.reset}" value="#{bundle.Bt_Reset}" immediate="true"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
