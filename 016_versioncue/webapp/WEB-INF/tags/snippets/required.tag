<%@ include file="/includes/taglibs.jsp" %>
<%-- the mark of a required field --%>
<h:outputText value="#{bundle.Misc_Required}" escape="false" styleClass="required"/>
