<%@ include file="/includes/taglibs.jspf" %>
<%-- The comments of a review (session form formComments), of all reviewers or of one: page and
     sort them, open one in the PDF viewer, choose some to delete. --%>
<jsp:include page="/includes/header.jsp"><jsp:param name="menu" value="home"/></jsp:include>
<div class="content">
<h1><bean:message key="Comments.Title"/></h1>
<p><c:out value="${formComments.documentName}"/> (<c:out value="${formComments.projectName}"/>)</p>
<%@ include file="/includes/errors.jspf" %>
<c:url var="comments" value="/secure/review/comments.do"/>
<html:form action="/secure/review/comments">
  <bean:message key="Comments.Reviewer"/>
  <html:select property="userId">
    <html:option value="//all//"><bean:message key="Comments.AllReviewers"/></html:option>
    <c:forEach items="${formComments.userList}" var="user">
      <html:option value="${user.id}"><c:out value="${user.displayname}"/></html:option>
    </c:forEach>
  </html:select>
  <button type="submit" name="action" value="update"><bean:message key="Button.Update"/></button>
  <table class="list">
    <tr>
      <th></th>
      <th><a href="<c:out value="${comments}?action=sort&list=commentList&sortBy=pageSortOrder"/>"><bean:message key="Column.Page"/></a></th>
      <th><a href="<c:out value="${comments}?action=sort&list=commentList&sortBy=userName"/>"><bean:message key="Column.Reviewer"/></a></th>
      <th><a href="<c:out value="${comments}?action=sort&list=commentList&sortBy=modificationDate"/>"><bean:message key="Column.Modified"/></a></th>
      <th><bean:message key="Column.Comment"/></th>
    </tr>
    <c:forEach items="${formComments.commentList}" var="comment">
    <tr>
      <td><input type="checkbox" name="<c:out value="${comment.checkboxName}"/>.checked" value="true" <c:if test="${comment.checked}">checked</c:if>></td>
      <td><a href="<c:out value="${comment.acrobatUrl}"/>"><c:out value="${comment.docPage}"/></a></td>
      <td><c:out value="${comment.userName}"/></td>
      <td><fmt:formatDate value="${comment.modificationDate}" type="both"/></td>
      <td><img src="<c:out value="${comment.commentImage}"/>" alt="<c:out value="${comment.imageAlt}"/>">
        <b><c:out value="${comment.subject}"/></b> <c:out value="${comment.strippedContent}"/>
        <c:forEach items="${comment.statusNotes}" var="note"><br><i><c:out value="${note.userName}"/>: <c:out value="${note.subject}"/></i></c:forEach></td>
    </tr>
    <c:forEach items="${comment.replies}" var="reply">
    <tr class="reply">
      <td><input type="checkbox" name="<c:out value="${reply.checkboxName}"/>.checked" value="true" <c:if test="${reply.checked}">checked</c:if>></td>
      <td></td>
      <td><c:out value="${reply.userName}"/></td>
      <td><fmt:formatDate value="${reply.modificationDate}" type="both"/></td>
      <td>&rarr; <c:out value="${reply.strippedContent}"/></td>
    </tr>
    </c:forEach>
    </c:forEach>
  </table>
  <button type="submit" name="action" value="delete"><bean:message key="Comments.Delete"/></button>
  <button type="submit" name="action" value="open"><bean:message key="Comments.Open"/></button>
</html:form>
<c:set var="list" value="${formComments}"/><c:set var="action" value="/secure/review/comments.do"/>
<%@ include file="/includes/paging.jspf" %>
</div>
