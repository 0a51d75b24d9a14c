<%@ include file="/includes/taglibs.jsp" %>
<%-- A plug-in's administration page in a window of its own, opened as the page loads. --%>
<h:form id="pluginWindow">
	<r:h2><h:outputText value="#{pluginAdmin.headline}"/></r:h2>
	<r:p><h:outputText value="#{pluginAdmin.summary}"/></r:p>
	<r:p><h:outputLink id="open" value="#{pluginAdmin.viewUrl}" target="_blank">
		<h:outputText value="#{bundle.Txt_OpenPluginWindow}"/>
	</h:outputLink></r:p>
	<f:verbatim><script type="text/javascript">window.open(document.getElementById('content:pluginWindow:open').href);</script></f:verbatim>
	<h:commandButton id="back" action="back" value="#{bundle.Bt_Back}" immediate="true"/>
</h:form>
