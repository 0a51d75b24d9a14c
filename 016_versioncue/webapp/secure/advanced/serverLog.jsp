<%@ include file="/includes/taglibs.jsp" %>
<%-- The server's log file: its entries of one level or of all, sorted by a column (click its
     header). --%>
<h:form id="serverLog">
	<r:h2><h:outputText value="#{bundle.Head_ServerLog}"/></r:h2>
	<r:p><h:outputText id="logFile" value="#{serverLogBean.fullLogFilePath}"/></r:p>
	<h:outputLabel for="filterLogLevel" value="#{bundle.Prefs_LogLevel}"/>
	<h:selectOneMenu id="filterLogLevel" value="#{serverLogBean.filterLogLevel}" onchange="submit()">
		<f:selectItems value="#{serverLogBean.logLevelList}"/>
	</h:selectOneMenu>
	<x:dataTable id="logEntries" value="#{serverLogBean.logEntries}" var="entry" rows="100"
			sortColumn="#{serverLogBean.sortColumn}" sortAscending="#{serverLogBean.sortAscending}">
		<h:column>
			<f:facet name="header">
				<x:commandSortHeader id="sortDate" columnName="logDate" arrow="true">
					<h:outputText value="#{bundle.Cpt_Date}"/>
				</x:commandSortHeader>
			</f:facet>
			<h:outputText value="#{entry.logDate}">
				<f:convertDateTime pattern="yyyy-MM-dd HH:mm:ss,SSS"/>
			</h:outputText>
		</h:column>
		<h:column>
			<f:facet name="header">
				<x:commandSortHeader id="sortLevel" columnName="logLevel" arrow="true">
					<h:outputText value="#{bundle.Cpt_Level}"/>
				</x:commandSortHeader>
			</f:facet>
			<h:outputText value="#{entry.logLevelString}"/>
		</h:column>
		<h:column>
			<f:facet name="header">
				<x:commandSortHeader id="sortThread" columnName="logThread" arrow="true">
					<h:outputText value="#{bundle.Cpt_Thread}"/>
				</x:commandSortHeader>
			</f:facet>
			<h:outputText value="#{entry.logThread}"/>
		</h:column>
		<h:column>
			<f:facet name="header">
				<x:commandSortHeader id="sortMessage" columnName="logMessage" arrow="true">
					<h:outputText value="#{bundle.Cpt_Message}"/>
				</x:commandSortHeader>
			</f:facet>
			<h:outputText value="#{entry.logMessage}"/>
		</h:column>
	</x:dataTable>
	<vc:dataNavigation id="pages" for="logEntries"/>
</h:form>
