<%@ tag isELIgnored="true" %>
<%@ include file="/includes/taglibs.jsp" %>
<%@ attribute name="width" %>
<%-- a transparent image of the given width (default 1), for spacing --%>
<c:set var="width" value="${width}" scope="request"/>
<h:graphicImage url="#{imagePath}/spacer.gif" width="#{empty width ? '1' : width}" height="1" alt=""/>
