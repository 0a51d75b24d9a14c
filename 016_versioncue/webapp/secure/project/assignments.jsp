<%@ include file="/includes/taglibs.jsp" %>
<%-- The users' roles in the project chosen in the project list (the compiled tile), saved with
     the project. --%>
<h2><h:outputText value="#{bundle.Head_ProjectAssignments}"/></h2>
<h:form id="projectBean">
	<p><h:outputText id="projectName" value="#{assignmentBean.projectName}"/></p>
	<tiles:insert page="/secure/project/userAssignmentsTile.jsp" flush="false">
		<tiles:put name="projectBean" beanName="projectBean" beanScope="session"/>
	</tiles:insert>
	<p>
	<h:commandButton id="save" action="#{projectActions.save}" value="#{bundle.Bt_Save}"/>
	<h:commandButton id="cancel" action="cancel" value="#{bundle.Bt_Cancel}" immediate="true"/>
	</p>
</h:form>
