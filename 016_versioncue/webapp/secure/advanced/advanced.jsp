<%@ include file="/includes/taglibs.jsp" %>
<%-- Advanced: the server's settings (for users who may change them), its backups, locks,
     versions, log, reports, plug-ins and migration, and the restart (for system administrators). --%>
<h:form id="advanced">
	<r:h2><h:outputText value="#{bundle.Navi_Advanced}"/></r:h2>
	<h:message id="preferencesMessage" for="preferencesMessage"/>
	<h:panelGrid columns="2" rendered="#{rights['com.adobe.versioncue.controller.server.setSettings']}">
		<h:commandLink id="preferences" action="#{preferencesActions.loadPreferences}">
			<h:outputText value="#{bundle.Head_Preferences}"/>
		</h:commandLink>
		<h:outputText value="#{bundle.Txt_Prefs1}"/>
		<h:outputLink id="ldapPreferences" value="#{path}/secure/advanced/ldapPreferences.faces">
			<h:outputText value="#{bundle.Head_LDAPPreferences}"/>
		</h:outputLink>
		<h:outputText value="#{bundle.Txt_LDAPPreferences}"/>
		<h:commandLink id="securityPreferences" action="#{securityPreferencesActions.checkVersionCueCertificate}">
			<h:outputText value="#{bundle.Head_SecurityPreferences}"/>
		</h:commandLink>
		<h:outputText value="#{bundle.Txt_SecurityPreferences}"/>
	</h:panelGrid>
	<h:panelGrid columns="2">
		<h:outputLink id="backups" value="#{path}/secure/advanced/backups.faces">
			<h:outputText value="#{bundle.Head_Backups}"/>
		</h:outputLink>
		<h:outputText value="#{bundle.Txt_Backups}"/>
		<h:outputLink id="serverBackup" value="#{path}/secure/advanced/serverBackup.faces">
			<h:outputText value="#{bundle.Head_ServerBackup}"/>
		</h:outputLink>
		<h:outputText value="#{bundle.Txt_ServerBackup}"/>
		<h:outputLink id="resetLocks" value="#{path}/secure/advanced/resetLocks.faces">
			<h:outputText value="#{bundle.Head_ResetLocks}"/>
		</h:outputLink>
		<h:outputText value="#{bundle.Txt_ResetLocks1}"/>
		<h:outputLink id="cleanupRevisions" value="#{path}/secure/advanced/cleanupRevisions.faces">
			<h:outputText value="#{bundle.Head_CleanupRevisions}"/>
		</h:outputLink>
		<h:outputText value="#{bundle.Txt_CleanupRevisions}"/>
		<h:outputLink id="serverLog" value="#{path}/secure/advanced/serverLog.faces">
			<h:outputText value="#{bundle.Head_ServerLog}"/>
		</h:outputLink>
		<h:outputText value="#{bundle.Txt_ServerLog}"/>
		<h:outputLink id="reportList" value="#{path}/secure/advanced/reportList.faces">
			<h:outputText value="#{bundle.Head_Reports}"/>
		</h:outputLink>
		<h:outputText value="#{bundle.Txt_Reports}"/>
		<h:outputLink id="plugins" value="#{path}/secure/advanced/plugins.faces">
			<h:outputText value="#{bundle.Head_Plugins}"/>
		</h:outputLink>
		<h:outputText value="#{bundle.Txt_Plugins}"/>
		<h:commandLink id="migration" action="#{migrationActions.checkVC2Server}">
			<h:outputText value="#{bundle.Adv_Migration1}"/>
		</h:commandLink>
		<h:outputText value="#{bundle.Adv_Migration2}"/>
		<h:commandLink id="restart" action="#{advancedActions.serverRestart}" rendered="#{sessionInfoBean.systemAdmin}">
			<h:outputText value="#{bundle.Head_Restart}"/>
		</h:commandLink>
		<h:outputText value="#{bundle.Txt_Restart}" rendered="#{sessionInfoBean.systemAdmin}"/>
	</h:panelGrid>
</h:form>
