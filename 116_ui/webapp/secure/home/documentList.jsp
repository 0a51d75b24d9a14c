<%@ include file="/includes/taglibs.jspf" %>
<%-- The reviewable documents of the user's projects (session form formDocumentList): filter by
     project, review state and name, page through them, open one's versions. --%>
<jsp:include page="/includes/header.jsp"><jsp:param name="menu" value="home"/></jsp:include>
<div class="content">
<h1><bean:message key="DocumentList.Title"/></h1>
<%@ include file="/includes/errors.jspf" %>
<html:form action="/secure/home/documentList">
  <input type="hidden" name="action" value="update">
  <bean:message key="DocumentList.Project"/>
  <html:select property="projectName">
    <html:option value="//all//"><bean:message key="DocumentList.AllProjects"/></html:option>
    <c:forEach items="${formDocumentList.projectList}" var="project">
      <html:option value="${project.name}"><c:out value="${project.name}"/></html:option>
    </c:forEach>
  </html:select>
  <bean:message key="DocumentList.State"/>
  <html:select property="stateFilter">
    <html:option value="MYREVIEWS"><bean:message key="State.MYREVIEWS"/></html:option>
    <html:option value="//all//"><bean:message key="State.all"/></html:option>
    <html:option value="ACTIVE"><bean:message key="State.ACTIVE"/></html:option>
    <html:option value="INACTIVE"><bean:message key="State.INACTIVE"/></html:option>
    <html:option value="UNINITIATED"><bean:message key="State.UNINITIATED"/></html:option>
  </html:select>
  <bean:message key="DocumentList.Name"/>
  <html:text property="searchDocument"/>
  <html:submit><bean:message key="Button.Update"/></html:submit>
</html:form>
<c:url var="sort" value="/secure/home/documentList.do?action=sort&list=documentList"/>
<table class="list">
  <tr>
    <th><a href="<c:out value="${sort}&sortBy=name"/>"><bean:message key="Column.Name"/></a></th>
    <th><bean:message key="Column.Project"/></th>
    <th><bean:message key="Column.Owner"/></th>
    <th><a href="<c:out value="${sort}&sortBy=modificationDate"/>"><bean:message key="Column.Modified"/></a></th>
    <th><bean:message key="Column.Versions"/></th>
    <th><bean:message key="Column.ActiveReview"/></th>
    <th><bean:message key="Column.InactiveReviews"/></th>
  </tr>
  <c:forEach items="${formDocumentList.documentList}" var="document" varStatus="row">
  <tr>
    <td><a href="<c:url value="/secure/home/documentList.do?action=select&documentIndex=${row.index}"/>"><c:out value="${document.name}"/></a></td>
    <td><c:out value="${document.projectName}"/></td>
    <td><c:out value="${document.ownerName}"/></td>
    <td><fmt:formatDate value="${document.modificationDate}" type="both"/></td>
    <td><c:out value="${document.revisionCount}"/></td>
    <td><c:out value="${document.activeRevisionNoHR}"/></td>
    <td><c:out value="${document.inactiveReviewsHR}"/></td>
  </tr>
  </c:forEach>
</table>
<c:set var="list" value="${formDocumentList}"/><c:set var="action" value="/secure/home/documentList.do"/>
<%@ include file="/includes/paging.jspf" %>
</div>
