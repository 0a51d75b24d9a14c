<%@ include file="/includes/taglibs.jsp" %>
<%-- Confirms the restore of a server backup: the server's projects, users and settings are
     replaced by those of the backup. --%>
<h:form id="serverBackupRestore">
	<r:h2><h:outputText value="#{bundle.Head_ServerBackupRestore}"/></r:h2>
	<r:p><h:outputText value="#{bundle.Txt_ServerBackupRestore}"/></r:p>
	<h:panelGrid columns="2">
		<h:outputText value="#{bundle.Cpt_Name}"/>
		<h:outputText id="name" value="#{serverBackupBean.name}"/>
		<h:outputText value="#{bundle.Cpt_Comment}"/>
		<h:outputText value="#{serverBackupBean.comment}"/>
		<h:outputText value="#{bundle.Cpt_Created}"/>
		<h:outputText value="#{serverBackupBean.creationDate}">
			<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
		</h:outputText>
	</h:panelGrid>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<h:commandButton id="restore" action="restore" value="#{bundle.Bt_Restore}"/>
</h:form>
