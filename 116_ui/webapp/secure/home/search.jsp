<%@ include file="/includes/taglibs.jspf" %>
<%-- Search the reviewable documents (session form formSearch): project, review state, name and
     the number of documents a page. --%>
<jsp:include page="/includes/header.jsp"><jsp:param name="menu" value="search"/></jsp:include>
<div class="content">
<h1><bean:message key="Search.Title"/></h1>
<%@ include file="/includes/errors.jspf" %>
<html:form action="/secure/home/search">
  <input type="hidden" name="action" value="search">
  <table>
    <tr><td><bean:message key="DocumentList.Project"/></td><td>
      <html:select property="projectName">
        <html:option value="//all//"><bean:message key="DocumentList.AllProjects"/></html:option>
        <c:forEach items="${formDocumentList.projectList}" var="project">
          <html:option value="${project.name}"><c:out value="${project.name}"/></html:option>
        </c:forEach>
      </html:select></td></tr>
    <tr><td><bean:message key="DocumentList.State"/></td><td>
      <html:select property="stateFilter">
        <html:option value="//all//"><bean:message key="State.all"/></html:option>
        <html:option value="MYREVIEWS"><bean:message key="State.MYREVIEWS"/></html:option>
        <html:option value="ACTIVE"><bean:message key="State.ACTIVE"/></html:option>
        <html:option value="INACTIVE"><bean:message key="State.INACTIVE"/></html:option>
        <html:option value="UNINITIATED"><bean:message key="State.UNINITIATED"/></html:option>
      </html:select></td></tr>
    <tr><td><bean:message key="DocumentList.Name"/></td><td><html:text property="searchDocument"/></td></tr>
    <tr><td><bean:message key="Search.ItemsPerPage"/></td><td><html:text property="itemsPerPage" size="4"/></td></tr>
  </table>
  <html:submit><bean:message key="Search.Submit"/></html:submit>
</html:form>
</div>
