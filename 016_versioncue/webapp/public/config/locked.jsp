<%@ page contentType="text/html; charset=UTF-8" %>
<%@ include file="/includes/taglibs.jsp" %>
<%-- Shown to a browser on another machine while the server is not configured yet. --%>
<f:view>
<html>
<head>
<title><h:outputText value="#{serverInfoBean.productName}"/></title>
</head>
<body>
<h2><h:outputText value="#{bundle.Head_Config}"/></h2>
<p><h:outputText value="#{bundle.Txt_ConfigLocked}"/></p>
</body>
</html>
</f:view>
