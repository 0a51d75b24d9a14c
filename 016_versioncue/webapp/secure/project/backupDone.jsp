<%@ include file="/includes/taglibs.jsp" %>
<%-- The backup that was just made. --%>
<h2><h:outputText value="#{bundle.Head_ProjectBackupDone}"/></h2>
<h:form id="projectBackupDone">
	<h:panelGrid columns="2">
		<h:outputText value="#{bundle.Cpt_Name}"/>
		<h:outputText id="name" value="#{backupExecutionBean.name}"/>
		<h:outputText value="#{bundle.Cpt_Project}"/>
		<h:outputText id="projectName" value="#{backupExecutionBean.projectName}"/>
		<h:outputText value="#{bundle.Cpt_Created}"/>
		<h:outputText value="#{backupExecutionBean.creationDate}">
			<f:convertDateTime type="both" dateStyle="medium" timeStyle="medium"/>
		</h:outputText>
		<h:outputText value="#{bundle.Cpt_DiskUsage}"/>
		<h:outputText id="diskUsage" value="#{backupExecutionBean.diskUsage}">
			<f:converter converterId="MemorySizeConverter"/>
		</h:outputText>
		<h:outputText value="#{bundle.Proj_AssetCount}"/>
		<h:outputText id="assetCount" value="#{backupExecutionBean.assetCount}"/>
	</h:panelGrid>
	<h:commandButton id="ok" action="cancel" value="#{bundle.Cpt_Ok}"/>
</h:form>
