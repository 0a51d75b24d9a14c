<%@ include file="/includes/taglibs.jsp" %>
<%-- The users were exported: where their list lies on the server. --%>
<h2><h:outputText value="#{bundle.Head_UserExport}"/></h2>
<h:form id="userExportDone">
	<p>
	<h:outputText value="#{bundle.Txt_UserExportDone}"/>
	<h:outputText id="fullPath" value="#{userExportBean.fullPath}"/>
	</p>
	<h:commandButton id="ok" action="cancel" value="#{bundle.Cpt_Ok}"/>
</h:form>
