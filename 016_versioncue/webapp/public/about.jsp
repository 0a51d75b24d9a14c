<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/includes/taglibs.jsp" %>
<%-- About the server: product, version and build, the system it runs on, its database, since
     when it runs, and the notices of the third-party libraries. --%>
<f:view>
<html>
<head>
<title><h:outputText value="#{serverInfoBean.productName}"/></title>
</head>
<body>
<h2><h:outputText value="#{serverInfoBean.productName}"/></h2>
<h:panelGrid columns="2">
	<h:outputText value="#{bundle.Home_Version}"/>
	<h:outputText value="#{serverInfoBean.productVersion}"/>
	<h:outputText value="#{bundle.About_Build}"/>
	<h:outputText value="#{serverInfoBean.buildNo}"/>
	<h:outputText value="#{bundle.About_OS}"/>
	<h:outputText value="#{serverInfoBean.serverOS}"/>
	<h:outputText value="#{bundle.About_JavaVM}"/>
	<h:outputText value="#{serverInfoBean.javaVMVersion}"/>
	<h:outputText value="#{bundle.About_Database}"/>
	<h:outputText value="#{serverInfoBean.database}"/>
	<h:outputText value="#{bundle.About_Started}"/>
	<h:outputText value="#{serverInfoBean.starttime}">
		<f:convertDateTime type="both" dateStyle="medium" timeStyle="medium"/>
	</h:outputText>
	<h:outputText value="#{bundle.Home_Uptime}"/>
	<h:outputText value="#{serverInfoBean.uptime}"/>
</h:panelGrid>
<p>
<h:outputLink value="#{goURLUtilBean.localizedURL}">
	<h:outputText value="#{bundle.About_Notices}"/>
</h:outputLink>
</p>
<p>
<h:outputLink value="#{path}/secure/home.faces">
	<h:outputText value="#{bundle.Navi_Home}"/>
</h:outputLink>
</p>
</body>
</html>
</f:view>
