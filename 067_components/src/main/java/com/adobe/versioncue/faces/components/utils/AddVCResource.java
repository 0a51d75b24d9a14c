package com.adobe.versioncue.faces.components.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.myfaces.component.html.util.ExtensionsResponseWrapper;

/**
 * Adds the scripts and style sheets of the project's JSF components to a page and serves them.
 * A resource of a component lies in the "resource" folder beside the component's class
 * (for example com/adobe/versioncue/faces/components/resource/progressUtils.js for ProgressButton)
 * and is reached under a mapped path that VCExtensionsFilter recognizes. Entries for the page
 * header are collected in the request; the filter writes them into the head of the page.
 */
public final class AddVCResource
{
    /** the package of the components whose resources can be served */
    private static final String COMPONENTS_PACKAGE = "com.adobe.versioncue.faces.components.";

    /** the path segment that marks a mapped resource: under /versioncue/*, where VCExtensionsFilter is mapped */
    private static final String RESOURCE_VIRTUAL_PATH = "/versioncue/vcExtensionResource";

    /** request attribute holding the header entries to render */
    private static final String HEADER_INFO_ATTRIBUTE = AddVCResource.class.getName() + ".headerInfo";

    /** start of this class; part of each path, so a browser reloads the resources after a restart */
    private static final long LAST_MODIFIED = System.currentTimeMillis() / 1000 * 1000;

    private AddVCResource()
    {
        super();
    }

    /**
     * Writes a script element loading the component's script at the current position.
     */
    public static void addJavaScriptHere(Class component, String resourceFileName, FacesContext context) throws IOException
    {
        addJavaScriptHere(component, resourceFileName, context, null);
    }

    /**
     * Writes a script element loading the component's script at the current position, as part
     * of the given component (for example the form the script works on).
     */
    public static void addJavaScriptHere(Class component, String resourceFileName, FacesContext context,
            UIComponent uiComponent) throws IOException
    {
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("script", uiComponent);
        writer.writeAttribute("type", "text/javascript", null);
        writer.writeAttribute("src", getResourceMappedPath(component, resourceFileName, context), null);
        writer.endElement("script");
    }

    /**
     * Adds a script element loading the component's script to the page header.
     * @param defer true to let the browser run the script after the page is parsed
     */
    public static void addJavaScriptToHeader(Class component, String resourceFileName, boolean defer, FacesContext context)
    {
        String src = getResourceMappedPath(component, resourceFileName, context);
        addHeaderInfo(context, "<script type=\"text/javascript\" src=\"" + src + "\""
            + (defer ? " defer=\"true\"" : "") + "></script>\n");
    }

    /**
     * Adds a link to the component's style sheet to the page header.
     */
    public static void addStyleSheet(Class component, String resourceFileName, FacesContext context)
    {
        String href = getResourceMappedPath(component, resourceFileName, context);
        addHeaderInfo(context, "<link rel=\"stylesheet\" href=\"" + href + "\" type=\"text/css\"/>\n");
    }

    /**
     * Adds a script to the page header; the same script is added once only.
     */
    public static void addInlineScriptToHeader(String script, FacesContext context)
    {
        addHeaderInfo(context, "<script type=\"text/javascript\">\n" + script + "\n</script>\n");
    }

    /**
     * The path under which the resource of the component is served, for example
     * /context/versioncue/vcExtensionResource/ProgressButton/1170000000000/progressUtils.js.
     * An empty resource name gives the path of the component's resource folder.
     */
    public static String getResourceMappedPath(Class component, String resourceFileName, FacesContext context)
    {
        String className = component.getName();
        if (!className.startsWith(COMPONENTS_PACKAGE))
        {
            throw new IllegalArgumentException("Resources are only served for classes in " + COMPONENTS_PACKAGE);
        }
        HttpServletRequest request = (HttpServletRequest) context.getExternalContext().getRequest();
        return request.getContextPath() + RESOURCE_VIRTUAL_PATH + "/" + className.substring(COMPONENTS_PACKAGE.length())
            + "/" + LAST_MODIFIED + "/" + resourceFileName;
    }

    /**
     * @return true if the request asks for a component resource
     */
    public static boolean isResourceMappedPath(HttpServletRequest request)
    {
        return request.getRequestURI().indexOf(RESOURCE_VIRTUAL_PATH + "/") >= 0;
    }

    /**
     * Writes the requested component resource to the response, or sends 404 if there is none.
     */
    public static void serveResource(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        String uri = request.getRequestURI();
        // componentName/lastModified/resourceFileName
        String[] parts = uri.substring(uri.indexOf(RESOURCE_VIRTUAL_PATH) + RESOURCE_VIRTUAL_PATH.length() + 1).split("/", 3);
        if (parts.length < 3 || parts[2].length() == 0 || parts[2].indexOf("..") >= 0)
        {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        InputStream in;
        try
        {
            Class component = Class.forName(COMPONENTS_PACKAGE + parts[0], false, AddVCResource.class.getClassLoader());
            in = component.getResourceAsStream("resource/" + parts[2]);
        }
        catch (ClassNotFoundException e)
        {
            in = null;
        }
        if (in == null)
        {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        response.setContentType(getContentType(parts[2]));
        response.setDateHeader("Last-Modified", LAST_MODIFIED);
        // the path changes with every start, so the browser may keep the resource for a day
        response.setDateHeader("Expires", System.currentTimeMillis() + 24L * 60 * 60 * 1000);
        try
        {
            OutputStream out = response.getOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
        finally
        {
            in.close();
        }
    }

    /**
     * @return true if header entries were added while the request was handled
     */
    public static boolean hasAdditionalHeaderInfoToRender(HttpServletRequest request)
    {
        return request.getAttribute(HEADER_INFO_ATTRIBUTE) != null;
    }

    /**
     * Writes the page held by the wrapper to the response with the header entries inserted
     * before the end of its head; a page without head gets one before its body.
     */
    public static void writeWithFullHeader(HttpServletRequest request, ExtensionsResponseWrapper responseWrapper,
            HttpServletResponse response) throws IOException
    {
        String encoding = response.getCharacterEncoding();
        String page = new String(responseWrapper.getBytes(), encoding);

        StringBuffer header = new StringBuffer();
        Set infos = (Set) request.getAttribute(HEADER_INFO_ATTRIBUTE);
        for (Iterator iter = infos.iterator(); iter.hasNext();)
        {
            header.append((String) iter.next());
        }

        String lowerCasePage = page.toLowerCase();
        int position = lowerCasePage.indexOf("</head>");
        if (position < 0)
        {
            position = lowerCasePage.indexOf("<body");
            if (position < 0)
            {
                position = 0;
            }
            header.insert(0, "<head>\n").append("</head>\n");
        }
        StringBuffer result = new StringBuffer(page.length() + header.length());
        result.append(page.substring(0, position)).append(header).append(page.substring(position));
        response.getOutputStream().write(result.toString().getBytes(encoding));
    }

    private static void addHeaderInfo(FacesContext context, String info)
    {
        HttpServletRequest request = (HttpServletRequest) context.getExternalContext().getRequest();
        Set infos = (Set) request.getAttribute(HEADER_INFO_ATTRIBUTE);
        if (infos == null)
        {
            infos = new LinkedHashSet();
            request.setAttribute(HEADER_INFO_ATTRIBUTE, infos);
        }
        infos.add(info);
    }

    private static String getContentType(String resourceFileName)
    {
        if (resourceFileName.endsWith(".js"))
        {
            return "text/javascript";
        }
        if (resourceFileName.endsWith(".css"))
        {
            return "text/css";
        }
        String contentType = URLConnection.guessContentTypeFromName(resourceFileName);
        return contentType != null ? contentType : "application/octet-stream";
    }
}
