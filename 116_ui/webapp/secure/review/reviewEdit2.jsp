<%@ include file="/includes/taglibs.jspf" %>
<%-- A review of a version, second page (session form formReviewEdit): the chosen participants,
     whether to invite them by mail, and the mail's subject and text; then start or save. --%>
<jsp:include page="/includes/header.jsp"><jsp:param name="menu" value="home"/></jsp:include>
<div class="content">
<c:set var="review" value="${formReviewEdit}"/>
<h1><bean:message key="ReviewEdit.Title.${review.reviewAction}"/></h1>
<p><c:out value="${review.revision.name}"/>, <bean:message key="Column.Version"/> <c:out value="${review.revisionNo}"/></p>
<%@ include file="/includes/errors.jspf" %>
<html:form action="/secure/review/edit">
  <input type="hidden" name="page" value="2">
  <h2><bean:message key="ReviewEdit.Participants"/></h2>
  <table class="list">
    <c:forEach items="${review.selectedUsers}" var="user" varStatus="row">
    <tr>
      <td><input type="checkbox" name="selectedUser[<c:out value="${row.index}"/>].value" value="<c:out value="${user.mailValue}"/>" checked></td>
      <td><c:out value="${user.displayname}"/></td>
      <td><c:out value="${user.email}"/></td>
    </tr>
    </c:forEach>
  </table>
  <p><input type="checkbox" name="inviteUsers" value="true" <c:if test="${review.inviteUsers}">checked</c:if>>
    <bean:message key="ReviewEdit.Invite"/></p>
  <p><bean:message key="ReviewEdit.Subject"/><br><input type="text" name="emailSubject" size="60" value="<c:out value="${review.emailSubject}"/>"></p>
  <p><bean:message key="ReviewEdit.Message"/><br><textarea name="emailMessage" rows="6" cols="60"><c:out value="${review.emailMessage}"/></textarea></p>
  <button type="submit" name="action" value="previous"><bean:message key="Button.Previous"/></button>
  <c:choose>
    <c:when test="${review.reviewAction == 'edit'}">
      <button type="submit" name="action" value="save"><bean:message key="Button.Save"/></button>
    </c:when>
    <c:otherwise>
      <button type="submit" name="action" value="start"><bean:message key="RevisionList.Start"/></button>
    </c:otherwise>
  </c:choose>
</html:form>
</div>
