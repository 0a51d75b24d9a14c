<%@ include file="/includes/taglibs.jspf" %>
<%-- The comments chosen for deletion (session form formCommentsDelete), to confirm. --%>
<jsp:include page="/includes/header.jsp"><jsp:param name="menu" value="home"/></jsp:include>
<div class="content">
<h1><bean:message key="CommentsDelete.Title"/></h1>
<p><c:out value="${formCommentsDelete.documentName}"/> (<c:out value="${formCommentsDelete.projectName}"/>)</p>
<%@ include file="/includes/errors.jspf" %>
<html:form action="/secure/review/commentsDelete">
  <table class="list">
    <tr>
      <th><bean:message key="Column.Page"/></th>
      <th><bean:message key="Column.Reviewer"/></th>
      <th><bean:message key="Column.Modified"/></th>
      <th><bean:message key="Column.Comment"/></th>
    </tr>
    <c:forEach items="${formCommentsDelete.commentList}" var="comment">
    <tr>
      <td><c:out value="${comment.docPage}"/></td>
      <td><c:out value="${comment.userName}"/></td>
      <td><fmt:formatDate value="${comment.modificationDate}" type="both"/></td>
      <td><b><c:out value="${comment.subject}"/></b> <c:out value="${comment.strippedContent}"/></td>
    </tr>
    </c:forEach>
  </table>
  <button type="submit" name="action" value="delete"><bean:message key="Comments.Delete"/></button>
  <button type="submit" name="action" value="cancel"><bean:message key="Button.Cancel"/></button>
</html:form>
<c:set var="list" value="${formCommentsDelete}"/><c:set var="action" value="/secure/review/commentsDelete.do"/>
<%@ include file="/includes/paging.jspf" %>
</div>
