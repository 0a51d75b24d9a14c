<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/includes/taglibs.jsp" %>
<%-- The layout of every page under /secure: the server and the current user with about and
     log off, the main menu, the messages, and the page itself (tiles attribute body) in the
     subview "content". --%>
<f:view>
<html>
<head>
<title><h:outputText value="#{serverInfoBean.productName}"/></title>
</head>
<body>
<h:form id="header">
	<h:panelGrid columns="2" width="100%" columnClasses=",right">
		<h:outputText value="#{serverInfoBean.serverName}" style="font-weight:bold"/>
		<h:panelGroup>
			<h:outputText value="#{sessionInfoBean.currentUser.name}"/>
			<h:outputText value=" | "/>
			<h:outputLink value="#{path}/public/about.faces">
				<h:outputText value="#{bundle.Navi_About}"/>
			</h:outputLink>
			<h:outputText value=" | "/>
			<h:commandLink id="logoff" action="#{logoffActions.logoff}">
				<h:outputText value="#{bundle.Navi_Logoff}"/>
			</h:commandLink>
		</h:panelGroup>
	</h:panelGrid>
	<h:dataTable id="menu" value="#{mainmenuBean.menuItems}" var="item">
		<h:column>
			<h:outputLink value="#{item.url}" style="#{item.selected ? 'font-weight:bold' : ''}">
				<h:outputText value="#{item.headline}"/>
			</h:outputLink>
		</h:column>
	</h:dataTable>
</h:form>
<s:hr/>
<h:messages globalOnly="true"/>
<f:subview id="content">
	<tiles:insert attribute="body" flush="false"/>
</f:subview>
</body>
</html>
</f:view>
