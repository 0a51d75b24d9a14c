<%@ include file="/includes/taglibs.jsp" %>
<%-- Restarts the server as the page is shown (the action answers false); a server that does not
     run as a service stops and is started again by hand. --%>
<r:h2><h:outputText value="#{bundle.Head_Restart}"/></r:h2>
<h:outputText id="restart" value="#{securityPreferencesActions.restart}">
	<vc:convertCustomBoolean textTrue="" textFalse="#{bundle.Txt_Restarting}"/>
</h:outputText>
