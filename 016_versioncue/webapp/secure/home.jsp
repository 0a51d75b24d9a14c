<%@ include file="/includes/taglibs.jsp" %>
<%-- Home: the server, its addresses and version, how long it runs, and who is logged in. --%>
<h:panelGrid columns="2">
	<h:outputText value="#{bundle.Prefs_ServerName}"/>
	<h:outputText id="serverName" value="#{serverInfoBean.serverName}"/>
	<h:outputText value="#{bundle.Home_ServerUrl}"/>
	<h:outputText id="serverUrl" value="#{serverInfoBean.serverUrl}"/>
	<h:outputText value="#{bundle.Home_WebdavUrl}"/>
	<h:outputText id="webdavUrl" value="#{serverInfoBean.webdavUrl}"/>
	<h:outputText value="#{bundle.Home_Version}"/>
	<h:outputText id="version" value="#{serverInfoBean.productVersion}"/>
	<h:outputText value="#{bundle.Home_Uptime}"/>
	<h:outputText id="uptime" value="#{serverInfoBean.uptime}"/>
	<h:outputText value="#{bundle.Home_CurrentUser}"/>
	<h:outputText id="currentUser" value="#{sessionInfoBean.currentUser.name}"/>
</h:panelGrid>
