<%@ include file="/includes/taglibs.jsp" %>
<%-- Confirms the deletion of the reports chosen (the checked ones, or the one shown). --%>
<h:form id="reportDelete">
	<r:h2><h:outputText value="#{bundle.Head_ReportDelete}"/></r:h2>
	<h:message id="reportActionMessage" for="reportActionMessage"/>
	<vc:list list="#{uiSelectionBean.list}" var="report">
		<h:outputText value="#{report.projectName}: #{report.executionLocation}"/>
		<r:br/>
	</vc:list>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	<h:commandButton id="delete" action="#{reportActions.deleteReports}" value="#{bundle.Bt_Delete}"/>
</h:form>
