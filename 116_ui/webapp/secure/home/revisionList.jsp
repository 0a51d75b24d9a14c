<%@ include file="/includes/taglibs.jspf" %>
<%-- The versions of a document (session form formDocument) and their reviews: start, edit, stop
     or delete a review, see its comments, open a version in the PDF viewer. --%>
<jsp:include page="/includes/header.jsp"><jsp:param name="menu" value="home"/></jsp:include>
<div class="content">
<h1><c:out value="${formDocument.name}"/></h1>
<p><bean:message key="Column.Project"/>: <c:out value="${formDocument.projectName}"/></p>
<%@ include file="/includes/errors.jspf" %>
<c:if test="${!empty sessionScope.invitationMailUrl}">
  <p><a href="<c:out value="${sessionScope.invitationMailUrl}"/>"><bean:message key="RevisionList.Invite"/></a></p>
  <c:remove var="invitationMailUrl" scope="session"/>
</c:if>
<c:if test="${sessionScope.openReview}">
  <p><a href="<c:url value="/secure/home/document.do?action=open"/>"><bean:message key="RevisionList.OpenSelected" arg0="${sessionScope.reviewToOpen.revisionNo}"/></a></p>
</c:if>
<c:url var="document" value="/secure/home/document.do"/>
<table class="list">
  <tr>
    <th><a href="<c:out value="${document}?action=sort&list=revisionList&sortBy=revisionNo"/>"><bean:message key="Column.Version"/></a></th>
    <th><bean:message key="Column.Modified"/></th>
    <th><bean:message key="Column.Owner"/></th>
    <th><bean:message key="Column.Review"/></th>
    <th></th>
  </tr>
  <c:forEach items="${formDocument.revisionList}" var="revision" varStatus="row">
  <tr>
    <td><c:out value="${revision.revisionNo}"/></td>
    <td><fmt:formatDate value="${revision.modificationDate}" type="both"/></td>
    <td><c:out value="${revision.owner}"/></td>
    <td><bean:message key="State.${revision.state}"/></td>
    <td>
      <a href="<c:out value="${document}?action=select&documentIndex=${row.index}"/>"><bean:message key="RevisionList.Open"/></a>
      <c:if test="${revision.state != 'ACTIVE'}">
        <a href="<c:out value="${document}?action=review&selected=${row.index}"/>"><bean:message key="RevisionList.Start"/></a>
      </c:if>
      <c:if test="${revision.state == 'ACTIVE'}">
        <a href="<c:out value="${document}?action=edit&selected=${row.index}"/>"><bean:message key="RevisionList.Edit"/></a>
        <a href="<c:out value="${document}?action=stop&selected=${row.index}"/>"><bean:message key="RevisionList.Stop"/></a>
      </c:if>
      <c:if test="${!empty revision.review}">
        <a href="<c:out value="${document}?action=view&selected=${row.index}"/>"><bean:message key="RevisionList.Comments"/></a>
        <a href="<c:out value="${document}?action=delete&selected=${row.index}"/>"><bean:message key="RevisionList.Delete"/></a>
      </c:if>
    </td>
  </tr>
  </c:forEach>
</table>
<c:set var="list" value="${formDocument}"/><c:set var="action" value="/secure/home/document.do"/>
<%@ include file="/includes/paging.jspf" %>
</div>
