<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="http://myfaces.apache.org/extensions" prefix="x" %>
<%@ taglib uri="http://java.sun.com/jstl/core" prefix="c" %>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles" %>
<%@ taglib uri="/WEB-INF/taglib/vccomponents.tld" prefix="vc" %>
<%@ taglib uri="/WEB-INF/taglib/vccomponents.tld" prefix="r" %>
<%@ taglib tagdir="/WEB-INF/tags/snippets" prefix="s" %>
