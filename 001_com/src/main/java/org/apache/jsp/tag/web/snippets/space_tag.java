/*
 * Renders a tag file that writes a one-pixel-high spacer image through a JSF graphic image tag.
 * doTag creates the two tag handler pools, copies the width attribute into request scope with a
 * c:set, then emits the image. Both helpers take handlers from the pools and return them, and
 * doTag releases the pools when it ends, so each call builds them afresh.
 */
package org.apache.jsp.tag.web.snippets;

import javax.servlet.ServletConfig;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Built from /WEB-INF/tags/snippets/space.tag: a transparent spacer image, width pixels wide
 * (1 when width is not given) and 1 pixel high, that keeps a table cell open.
 */
public final class space_tag
    extends javax.servlet.jsp.tagext.SimpleTagSupport
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Files this tag was built from, reported through getDependants so the JSP runtime can detect
     * when they change.
     */
    private static java.util.Vector dependants;
    static {
      dependants = new java.util.Vector(2);
      dependants.add("/includes/taglibs.jsp");
      dependants.add("/WEB-INF/taglib/vccomponents.tld");
    }

    private JspContext jspContext;
    private java.io.Writer writer;

    public void setJspContext(JspContext ctx) {
       super.setJspContext(ctx);
       java.util.ArrayList temp = null;
            // All variable lists and the alias map are null, so the wrapper has no tag variables
            // to copy back to the calling page.
            this.jspContext = new org.apache.jasper.runtime.JspContextWrapper(ctx, temp, temp, temp, null);
    }

    public JspContext getJspContext() {
        return jspContext;
    }
    private TagHandlerPool setVarValueScopePool;
    private TagHandlerPool graphicImagePool;
    private java.lang.String width;
    public java.lang.String getWidth() {
        return this.width;
    }
    public void setWidth(java.lang.String width) {
        this.width = width;
    }

    public java.util.List getDependants() {
        return dependants;
    }

    private void initPools(ServletConfig config) {
      setVarValueScopePool = TagHandlerPool.getTagHandlerPool(config);
      graphicImagePool = TagHandlerPool.getTagHandlerPool(config);
    }
    public void _jspDestroy() {
      setVarValueScopePool.release();
      graphicImagePool.release();
    }

    public void doTag() throws JspException, java.io.IOException {
      // The cast holds only because setJspContext stored a JspContextWrapper, which is a
      // PageContext, so setJspContext must run before doTag.
      PageContext pageContext = (PageContext) jspContext;
      ServletConfig config = pageContext.getServletConfig();
      JspWriter out = jspContext.getOut();

      // The pools must exist before doSetWidth and doImage take handlers from them.
      initPools(config);

      // A null width stores no page attribute; a given width is stored as received, unchecked.
      if (this.getWidth() != null)
      pageContext.setAttribute("width", (java.lang.String) this.getWidth());

      try {
        out.write("\r\n\r\n\r\n\r\n");
        // The c:set copies width into request scope, where the #{} expression of the image finds
        // it; an unset width removes the request attribute, so the default applies.
        if (doSetWidth(pageContext)) return;
        out.write('\r');
        out.write('\n');
        if (doImage(pageContext)) return;
        out.write('\r');
        out.write('\n');
      } catch( Throwable t ) {
        if (t instanceof SkipPageException)
            throw (SkipPageException) t;
        if (t instanceof java.io.IOException)
            throw (java.io.IOException) t;
        if (t instanceof java.lang.IllegalStateException)
            throw (java.lang.IllegalStateException) t;
        if (t instanceof JspException)
            throw (JspException) t;
        // Any other Throwable, including unchecked exceptions and errors, is wrapped so that it
        // fits the declared throws clause.
        throw new JspException(t);
      } finally {
        ((org.apache.jasper.runtime.JspContextWrapper) this.jspContext).syncEndTagFile();
        // Runs even after a failure, so pools from this call are always released, including
        // handlers that were taken but never reused.
        _jspDestroy();
      }
    }

    private boolean doSetWidth(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) setVarValueScopePool.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      _jspx_th_c_set_0.setPageContext(pageContext);
      _jspx_th_c_set_0.setParent(null);
      _jspx_th_c_set_0.setVar("width");
      _jspx_th_c_set_0.setValue("${width}");
      _jspx_th_c_set_0.setScope("request");
      int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
      // SKIP_PAGE becomes a SkipPageException, which doTag rethrows unchanged to stop the calling
      // page.
      if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      // Reached only on normal completion; a failing handler is never returned to the pool.
      setVarValueScopePool.reuse(_jspx_th_c_set_0);
      // Always false, so the early return in doTag never fires.
      return false;
    }

    private boolean doImage(PageContext pageContext) throws Throwable {
        JspWriter out = pageContext.getOut();
      org.apache.myfaces.taglib.html.HtmlGraphicImageTag _jspx_th_h_graphicImage_0 = (org.apache.myfaces.taglib.html.HtmlGraphicImageTag) graphicImagePool.get(org.apache.myfaces.taglib.html.HtmlGraphicImageTag.class);
      _jspx_th_h_graphicImage_0.setPageContext(pageContext);
      _jspx_th_h_graphicImage_0.setParent(null);
      _jspx_th_h_graphicImage_0.setUrl("#{imagePath}/spacer.gif");
      // EL empty is true for null and for "", so both yield width 1; a width of "20" yields 20.
      _jspx_th_h_graphicImage_0.setWidth("#{empty width ? '1' : width}");
      _jspx_th_h_graphicImage_0.setHeight("1");
      // An empty alt marks the image as decorative to screen readers.
      _jspx_th_h_graphicImage_0.setAlt("");
      int _jspx_eval_h_graphicImage_0 = _jspx_th_h_graphicImage_0.doStartTag();
      if (_jspx_th_h_graphicImage_0.doEndTag() == Tag.SKIP_PAGE) {
        throw new SkipPageException();
      }
      graphicImagePool.reuse(_jspx_th_h_graphicImage_0);
      return false;
    }
}
