<%@ include file="/includes/taglibs.jspf" %>
<%-- A review of a version, first page (session form formReviewEdit): the participants, private
     mode, deadline and comment; or, to stop or delete the review, its settings to confirm. --%>
<jsp:include page="/includes/header.jsp"><jsp:param name="menu" value="home"/></jsp:include>
<div class="content">
<c:set var="review" value="${formReviewEdit}"/>
<h1><bean:message key="ReviewEdit.Title.${review.reviewAction}"/></h1>
<p><c:out value="${review.revision.name}"/>, <bean:message key="Column.Version"/> <c:out value="${review.revisionNo}"/></p>
<%@ include file="/includes/errors.jspf" %>
<html:form action="/secure/review/edit">
  <input type="hidden" name="page" value="1">
  <h2><bean:message key="ReviewEdit.Participants"/></h2>
  <table class="list">
    <c:forEach items="${review.userList}" var="user" varStatus="row">
    <tr>
      <td><input type="checkbox" name="user[<c:out value="${row.index}"/>].value" value="<c:out value="${user.mailValue}"/>"
        <c:if test="${user.checked}">checked</c:if> <c:if test="${review.disabledView}">disabled</c:if>></td>
      <td><c:out value="${user.displayname}"/></td>
      <td><c:out value="${user.email}"/></td>
      <td><fmt:formatDate value="${user.modificationDate}" type="both"/></td>
    </tr>
    </c:forEach>
  </table>
  <p><input type="checkbox" name="privateMode" value="true" <c:if test="${review.privateMode}">checked</c:if>>
    <bean:message key="ReviewEdit.Private"/></p>
  <p><input type="checkbox" name="deadlineEnabled" value="true" <c:if test="${review.deadlineEnabled}">checked</c:if>>
    <bean:message key="ReviewEdit.Deadline"/>
    <select name="day">
      <c:forEach items="${review.daysToSelect}" var="day">
        <option value="<c:out value="${day.value}"/>" <c:if test="${day.value == review.day}">selected</c:if>><c:out value="${day.label}"/></option>
      </c:forEach>
    </select>
    <select name="month">
      <c:forEach begin="1" end="12" var="month">
        <option value="<c:out value="${month}"/>" <c:if test="${month == review.month}">selected</c:if>><bean:message key="Month.${month}"/></option>
      </c:forEach>
    </select>
    <select name="year">
      <c:forEach items="${review.yearsToSelect}" var="year">
        <option value="<c:out value="${year.value}"/>" <c:if test="${year.value == review.year}">selected</c:if>><c:out value="${year.label}"/></option>
      </c:forEach>
    </select></p>
  <p><bean:message key="ReviewEdit.Comment"/><br><textarea name="comment" rows="4" cols="60"><c:out value="${review.comment}"/></textarea></p>
  <c:choose>
    <c:when test="${review.reviewAction == 'stop'}">
      <button type="submit" name="action" value="stop"><bean:message key="RevisionList.Stop"/></button>
    </c:when>
    <c:when test="${review.reviewAction == 'delete'}">
      <button type="submit" name="action" value="delete"><bean:message key="RevisionList.Delete"/></button>
    </c:when>
    <c:otherwise>
      <button type="submit" name="action" value="next"><bean:message key="Button.Next"/></button>
      <button type="submit" name="action" value="reset"><bean:message key="Button.Reset"/></button>
    </c:otherwise>
  </c:choose>
  <a href="<c:url value="/secure/home/revisionList.jsp"/>"><bean:message key="Button.Cancel"/></a>
</html:form>
</div>
