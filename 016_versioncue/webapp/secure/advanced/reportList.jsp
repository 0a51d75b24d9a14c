<%@ include file="/includes/taglibs.jsp" %>
<%-- Reports of the imports and exports of projects: one type, of one project or of all; the
     details of one, the deletion of the checked ones. --%>
<h:form id="reportListBean">
	<r:h2><h:outputText value="#{bundle.Head_Reports}"/></r:h2>
	<h:message id="reportActionMessage" for="reportActionMessage"/>
	<h:panelGrid columns="2">
		<h:outputLabel for="reportType" value="#{bundle.Cpt_ReportType}"/>
		<h:selectOneMenu id="reportType" value="#{reportListBean.reportType}" onchange="submit()">
			<f:selectItems value="#{reportListBean.reportTypeList}"/>
		</h:selectOneMenu>
		<h:outputLabel for="projectFilter" value="#{bundle.Cpt_Project}"/>
		<h:selectOneMenu id="projectFilter" value="#{reportListBean.projectFilter}" onchange="submit()">
			<f:selectItems value="#{reportListBean.projectList}"/>
		</h:selectOneMenu>
	</h:panelGrid>
	<x:dataTable id="list" value="#{reportListBean.list}" var="report" rowIndexVar="index">
		<h:column>
			<h:selectBooleanCheckbox id="checked" value="#{report.checked}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Project}"/></f:facet>
			<h:commandLink id="details" action="#{reportActions.showReportDetails}">
				<h:outputText value="#{report.projectName}"/>
				<f:param name="selectedReportIndex" value="#{index}"/>
			</h:commandLink>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle[reportListBean.keyForExecutionLocationColumnHeader]}"/></f:facet>
			<h:outputText value="#{report.executionLocation}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Started}"/></f:facet>
			<h:outputText value="#{report.startDate}">
				<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
			</h:outputText>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_CreatedBy}"/></f:facet>
			<h:outputText value="#{report.creationUser}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Files}"/></f:facet>
			<h:outputText value="#{report.fileCount}"/>
		</h:column>
		<h:column>
			<f:facet name="header"><h:outputText value="#{bundle.Cpt_Status}"/></f:facet>
			<h:outputText value="#{bundle.Cpt_Status0}" rendered="#{report.status == 0}"/>
			<h:outputText value="#{bundle.Cpt_Status1}" rendered="#{report.status == 1}"/>
			<h:outputText value="#{bundle.Cpt_Status2}" rendered="#{report.status == 2}"/>
		</h:column>
	</x:dataTable>
	<h:commandButton id="delete" action="#{reportActions.confirmDeleteReports}" value="#{bundle.Bt_Delete}"/>
</h:form>
