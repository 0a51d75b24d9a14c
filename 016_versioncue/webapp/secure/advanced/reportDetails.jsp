<%@ include file="/includes/taglibs.jsp" %>
<%-- One import or export report: the project, where from or to, when, how it ended, and its
     files (all, those that succeeded or those that failed, sorted by a column). --%>
<h:form id="reportListBean">
	<r:h2><h:outputText value="#{bundle.Head_ReportDetails}"/></r:h2>
	<h:panelGrid columns="2">
		<h:outputText value="#{bundle.Cpt_Project}"/>
		<h:outputText id="projectName" value="#{reportBean.projectName}"/>
		<h:outputText value="#{bundle.Cpt_ReportType}"/>
		<h:outputText id="reportType" value="#{reportBean.reportType}"/>
		<h:panelGroup>
			<h:outputText value="#{bundle.Cpt_ImportExecutionLocation}" rendered="#{reportBean.reportType == 'Import'}"/>
			<h:outputText value="#{bundle.Cpt_ExportExecutionLocation}" rendered="#{reportBean.reportType == 'Export'}"/>
		</h:panelGroup>
		<h:outputText id="executionLocation" value="#{reportBean.executionLocation}"/>
		<h:outputText value="#{bundle.Cpt_Started}"/>
		<h:outputText value="#{reportBean.startDate}">
			<f:convertDateTime type="both" dateStyle="medium" timeStyle="medium"/>
		</h:outputText>
		<h:outputText value="#{bundle.Cpt_Ended}"/>
		<h:outputText value="#{reportBean.endDate}">
			<f:convertDateTime type="both" dateStyle="medium" timeStyle="medium"/>
		</h:outputText>
		<h:outputText value="#{bundle.Cpt_CreatedBy}"/>
		<h:outputText value="#{reportBean.creationUser}"/>
		<h:outputText value="#{bundle.Cpt_Status}"/>
		<h:panelGroup>
			<h:outputText value="#{bundle.Cpt_Status0}" rendered="#{reportBean.status == 0}"/>
			<h:outputText value="#{bundle.Cpt_Status1}" rendered="#{reportBean.status == 1}"/>
			<h:outputText value="#{bundle.Cpt_Status2}" rendered="#{reportBean.status == 2}"/>
		</h:panelGroup>
		<h:outputText value="#{bundle.Cpt_Files}"/>
		<h:outputText id="fileCount" value="#{reportBean.fileCount}"/>
		<h:outputText value="#{bundle.Cpt_FilesOk}"/>
		<h:outputText id="filesOk" value="#{reportBean.filesOk}"/>
		<h:outputText value="#{bundle.Cpt_FilesError}"/>
		<h:outputText id="filesError" value="#{reportBean.filesError}"/>
		<h:outputText value="#{bundle.Cpt_Size}"/>
		<h:outputText value="#{reportBean.diskUsage}" converter="MemorySizeConverter"/>
	</h:panelGrid>
	<h:outputLabel for="fileListFilter" value="#{bundle.Cpt_Status}"/>
	<h:selectOneMenu id="fileListFilter" value="#{reportBean.fileListFilter}" onchange="submit()">
		<f:selectItems value="#{reportBean.statusFilterList}"/>
	</h:selectOneMenu>
	<x:dataTable id="reportBean" value="#{reportBean.fileList}" var="file" rows="100"
			sortColumn="#{reportBean.fileListCompareField}" sortAscending="#{reportBean.fileListSortAscending}">
		<h:column>
			<f:facet name="header">
				<x:commandSortHeader id="sortUrl" columnName="url" arrow="true">
					<h:outputText value="#{bundle.Cpt_File}"/>
				</x:commandSortHeader>
			</f:facet>
			<h:outputText value="#{file.url}"/>
		</h:column>
		<h:column>
			<f:facet name="header">
				<x:commandSortHeader id="sortStatus" columnName="status" arrow="true">
					<h:outputText value="#{bundle.Cpt_Status}"/>
				</x:commandSortHeader>
			</f:facet>
			<h:outputText value="#{bundle.Cpt_Status0}" rendered="#{file.status == 0}"/>
			<h:outputText value="#{bundle.Cpt_Status1}" rendered="#{file.status == 1}"/>
			<h:outputText value="#{bundle.Cpt_Status2}" rendered="#{file.status == 2}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Message}"/></f:facet>
			<h:outputText value="#{file.errorMsg}"/>
		</h:column>
	</x:dataTable>
	<h:message for="reportBean"/>
	<vc:dataNavigation id="pages" for="reportBean"/>
	<h:commandButton id="back" action="back" value="#{bundle.Bt_Back}" immediate="true"/>
	<h:commandButton id="delete" action="#{reportActions.confirmDeleteSingleReport}" value="#{bundle.Bt_Delete}"/>
</h:form>
