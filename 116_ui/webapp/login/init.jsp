<%@ page isELIgnored="true" import="java.net.URI" %><%--
 The entry after the login (/login/init.do): on to the page that asked for the login (nexturl,
 this server's pages only), else to the document list. --%><%
    String target = request.getContextPath() + "/secure/home/home.do";
    String next = request.getParameter("nexturl");
    if (next != null) {
        try {
            URI uri = new URI(next.trim());
            String scheme = uri.getScheme();
            if (scheme == null ? uri.getRawAuthority() == null && next.startsWith("/")
                    : (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))
                      && request.getServerName().equalsIgnoreCase(uri.getHost())) {
                target = next;
            }
        } catch (Exception e) {
            // not a URL: the document list
        }
    }
    response.sendRedirect(target);
%>
