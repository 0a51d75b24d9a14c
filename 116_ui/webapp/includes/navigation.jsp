<%@ include file="/includes/taglibs.jspf" %>
<%-- The navigation tile of the page header. --%>
<div class="navigation">
  <a href="<c:url value="/secure/home/home.do"/>"><bean:message key="Navi.Home"/></a>
  <a href="<c:url value="/secure/home/search.jsp"/>"><bean:message key="Navi.Search"/></a>
  <a href="<c:url value="/login/actionLogoff.do"/>"><bean:message key="Navi.LogOut"/></a>
</div>
