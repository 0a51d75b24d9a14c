<%@ include file="/includes/taglibs.jsp" %>
<%-- The page of a plug-in's main menu tab (/admin/sdk/PATH, SDKServlet): the page at PATH of this
     application, inside the layout. --%>
<f:verbatim><jsp:include page="<%= (String) request.getAttribute(\"sdkUrl\") %>" flush="false"/></f:verbatim>
