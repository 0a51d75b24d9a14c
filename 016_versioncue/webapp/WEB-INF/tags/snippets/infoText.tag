<%@ tag isELIgnored="true" %>
<%@ include file="/includes/taglibs.jsp" %>
<%@ attribute name="key" %>
<%@ attribute name="style" %>
<%@ attribute name="styleClass" %>
<%-- an info icon beside the bundle text of the given key --%>
<c:set var="key" value="${key}" scope="request"/>
<c:set var="style" value="${style}" scope="request"/>
<c:set var="styleClass" value="${styleClass}" scope="request"/>
<r:table border="0" cellspacing="0" cellpadding="0" style="#{empty style ? 'padding-top:5px' : style}">
	<r:tr valign="top">
		<r:td width="25">
			<h:graphicImage url="#{imagePath}/ic_info.gif" alt=""/>
		</r:td>
		<r:td>
			<h:outputText value="#{bundle[requestScope.key]}" styleClass="#{empty styleClass ? 'infoText' : styleClass}"/>
		</r:td>
	</r:tr>
</r:table>
