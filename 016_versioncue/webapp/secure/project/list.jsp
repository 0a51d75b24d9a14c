<%@ include file="/includes/taglibs.jsp" %>
<%-- The projects the user may see: sorted by a click on a column header; a project's name opens
     it; the checked projects are duplicated, backed up or exported (the first), deleted, or get
     their user assignments (one). --%>
<h2><h:outputText value="#{bundle.Head_Projects}"/></h2>
<h:form id="projects">
	<vc:sortedDataTable id="projectList" value="#{projectListBean.list}" var="project" varIndex="index"
			sortColumn="#{projectListBean.sortColumn}" sortAscending="#{projectListBean.sortAscending}">
		<h:column id="select">
			<f:facet name="header"><vc:selectAllCheckbox for="checked"/></f:facet>
			<vc:selectBooleanCheckbox id="checked" value="#{project.checked}"/>
		</h:column>
		<h:column id="name">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_Name}"/></f:facet>
			<h:commandLink id="edit" action="#{projectListActions.edit}">
				<h:outputText value="#{project.name}"/>
				<f:param name="index" value="#{index}"/>
			</h:commandLink>
		</h:column>
		<h:column id="info">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_Info}"/></f:facet>
			<h:outputText value="#{project.info}"/>
		</h:column>
		<h:column id="creationDate">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_Created}"/></f:facet>
			<h:outputText value="#{project.creationDate}">
				<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
			</h:outputText>
		</h:column>
		<h:column id="modDate">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_Modified}"/></f:facet>
			<h:outputText value="#{project.modDate}">
				<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
			</h:outputText>
		</h:column>
		<h:column id="diskUsage">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_DiskUsage}"/></f:facet>
			<h:outputText value="#{project.diskUsage}">
				<f:converter converterId="MemorySizeConverter"/>
			</h:outputText>
		</h:column>
	</vc:sortedDataTable>
	<h:message for="projectList" styleClass="error"/>
	<p>
	<h:commandButton id="create" action="#{projectListActions.create}" value="#{bundle.Bt_New}"/>
	<h:commandButton id="duplicate" action="#{projectListActions.duplicate}" value="#{bundle.Bt_Duplicate}"/>
	<h:commandButton id="backup" action="#{projectListActions.backup}" value="#{bundle.Bt_Backup}"/>
	<h:commandButton id="export" action="#{projectListActions.export}" value="#{bundle.Bt_Export}"/>
	<h:commandButton id="delete" action="#{projectListActions.delete}" value="#{bundle.Bt_Delete}"/>
	<h:commandButton id="assign" action="#{assignPermissionActions.assignFromProjectList}" value="#{bundle.Bt_AssignUsers}"/>
	</p>
</h:form>
