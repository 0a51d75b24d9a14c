<%@ include file="/includes/taglibs.jsp" %>
<%-- a thin horizontal rule: a grey and a white row, each one pixel high --%>
<r:table width="100%" border="0" cellspacing="0" cellpadding="0">
	<r:tr bgcolor="#666666" height="1">
		<r:td height="1"><s:space/></r:td>
	</r:tr>
	<r:tr bgcolor="white" height="1">
		<r:td height="1"><s:space/></r:td>
	</r:tr>
</r:table>
