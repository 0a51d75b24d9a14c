<%@ include file="/includes/taglibs.jsp" %>
<%-- Asks before the chosen project is deleted, with or without the files that users have locked. --%>
<h2><h:outputText value="#{bundle.Head_ProjectDelete}"/></h2>
<h:form id="projectDelete">
	<p><h:outputText value="#{bundle.Txt_ProjectDelete}"/></p>
	<p><h:outputText id="name" value="#{projectBean.name}"/></p>
	<h:selectBooleanCheckbox id="ignoreLocks" value="#{projectActions.ignoreLocks}"/>
	<h:outputLabel for="ignoreLocks" value="#{bundle.Proj_IgnoreLocks}"/>
	<h:panelGroup id="projectName">
		<p>
		<vc:progressButton id="delete" action="#{projectActions.deleteSingleProject}" value="#{bundle.Bt_Delete}"/>
		<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
		</p>
	</h:panelGroup>
	<h:message for="projectName" styleClass="error"/>
</h:form>
