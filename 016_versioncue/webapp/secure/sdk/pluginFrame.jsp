<%@ include file="/includes/taglibs.jsp" %>
<%-- A plug-in's administration page in a frame. --%>
<h:form id="pluginFrame">
	<r:h2><h:outputText value="#{pluginAdmin.headline}"/></r:h2>
	<r:p><h:outputText value="#{pluginAdmin.summary}"/></r:p>
	<r:iframe id="frame" src="#{pluginAdmin.viewUrl}" width="100%" height="500" frameborder="0"/>
	<h:commandButton id="back" action="back" value="#{bundle.Bt_Back}" immediate="true"/>
</h:form>
