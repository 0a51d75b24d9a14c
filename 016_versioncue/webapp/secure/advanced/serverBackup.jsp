<%@ include file="/includes/taglibs.jsp" %>
<%-- Server backups: the backups of the whole server (restore one, delete the checked ones) and a
     new backup with a comment. --%>
<h:form id="serverBackup">
	<r:h2><h:outputText value="#{bundle.Head_ServerBackup}"/></r:h2>
	<h:message id="serverBackupActionMessage" for="serverBackupActionMessage"/>
	<h:message id="serverBackupListMessage" for="serverBackupListMessage"/>
	<x:dataTable id="list" value="#{serverBackupListBean.list}" var="backup" rowIndexVar="index">
		<h:column>
			<h:selectBooleanCheckbox id="checked" value="#{backup.checked}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Name}"/></f:facet>
			<h:outputText value="#{backup.name}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Comment}"/></f:facet>
			<h:outputText value="#{backup.comment}"/>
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
			<h:commandLink id="restore" action="#{serverBackupActions.confirmRestore}">
				<h:outputText value="#{bundle.Bt_Restore}"/>
				<f:param name="selectedBackupIndex" value="#{index}"/>
			</h:commandLink>
		</h:column>
	</x:dataTable>
	<h:commandButton id="delete" action="#{serverBackupActions.confirmDelete}" value="#{bundle.Bt_Delete}"/>
	<r:h3><h:outputText value="#{bundle.Head_NewServerBackup}"/></r:h3>
	<h:panelGrid columns="2">
		<h:outputLabel for="comment" value="#{bundle.Cpt_Comment}"/>
		<h:inputText id="comment" value="#{serverBackupBean.comment}" size="50"/>
	</h:panelGrid>
	<vc:progressButton id="create" action="#{serverBackupActions.create}" value="#{bundle.Bt_BackupNow}"/>
</h:form>
