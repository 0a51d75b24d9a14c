<%@ include file="/includes/taglibs.jsp" %>
<%-- Restores the server backup that was confirmed as the page is shown (the action answers false
     when it is done); the server then needs a restart. --%>
<r:h2><h:outputText value="#{bundle.Head_ServerBackupRestore}"/></r:h2>
<h:outputText id="restored" value="#{serverBackupActions.restore}">
	<vc:convertCustomBoolean textTrue="" textFalse="#{bundle.Txt_ServerBackupRestored}"/>
</h:outputText>
