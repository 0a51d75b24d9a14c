<%@ include file="/includes/taglibs.jsp" %>
<%-- The user lists exported on this server: a list's name opens its users for the import; the
     checked lists are deleted. --%>
<h2><h:outputText value="#{bundle.Head_UserImport}"/></h2>
<h:form id="userImport">
	<vc:sortedDataTable id="userLists" value="#{userExportListBean.list}" var="userList" varIndex="index"
			sortColumn="#{userExportListBean.sortColumn}" sortAscending="#{userExportListBean.sortAscending}">
		<h:column id="select">
			<f:facet name="header"><vc:selectAllCheckbox for="checked"/></f:facet>
			<vc:selectBooleanCheckbox id="checked" value="#{userList.checked}"/>
		</h:column>
		<h:column id="fileName">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_ExportFileName}"/></f:facet>
			<h:commandLink id="open" action="#{userImportActions.userSelection}">
				<h:outputText value="#{userList.fileName}"/>
				<f:param name="selectedUserlistIndex" value="#{index}"/>
			</h:commandLink>
		</h:column>
		<h:column id="creationDate">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Cpt_Created}"/></f:facet>
			<h:outputText value="#{userList.creationDate}">
				<f:convertDateTime type="both" dateStyle="medium" timeStyle="short"/>
			</h:outputText>
		</h:column>
		<h:column id="userCount">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_UserCount}"/></f:facet>
			<h:outputText value="#{userList.userCount}"/>
		</h:column>
		<h:column id="comment">
			<f:facet name="header"><vc:sortCommand linkText="#{bundle.Usr_ExportComment}"/></f:facet>
			<h:outputText value="#{userList.comment}"/>
		</h:column>
	</vc:sortedDataTable>
	<p>
	<h:commandButton id="delete" action="#{userImportActions.confirmDeleteUserlists}" value="#{bundle.Bt_Delete}"/>
	<h:message for="delete" styleClass="error"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
