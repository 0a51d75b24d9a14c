<%@ include file="/includes/taglibs.jspf" %>
<%-- The comments of a document version (ViewComments servlet): the request attributes doc,
     comments (the root comments, sorted) and, for one reviewer, user. --%>
<html>
<head><title><c:out value="${requestScope.doc.filename}"/></title><link href="<c:url value="/style/main.css"/>" rel="stylesheet" type="text/css"></head>
<body>
<h1><c:out value="${requestScope.doc.filename}"/></h1>
<c:if test="${!empty requestScope.user}"><p><bean:message key="Column.Reviewer"/>: <c:out value="${requestScope.user.displayName}"/></p></c:if>
<table class="list">
  <tr>
    <th><bean:message key="Column.Page"/></th>
    <th><bean:message key="Column.Reviewer"/></th>
    <th><bean:message key="Column.Modified"/></th>
    <th><bean:message key="Column.Comment"/></th>
  </tr>
  <c:forEach items="${requestScope.comments}" var="comment">
  <tr>
    <td><c:out value="${comment.page + 1}"/></td>
    <td><c:out value="${comment.owner}"/></td>
    <td><fmt:formatDate value="${comment.modificationDate}" type="both"/></td>
    <td><b><c:out value="${comment.subject}"/></b> <c:out value="${comment.contents}"/></td>
  </tr>
  </c:forEach>
</table>
</body>
</html>
