/*
 * Renders a submit button that can follow a long-running job and answers that job's progress
 * requests. When the button is encoded, it is disabled while it holds a task id. For such a
 * running task it also writes hidden fields, script variables and script includes that the page
 * uses to poll. When a request is decoded, the value posted under the button's client id picks a
 * command. getProgress and cancelAction reply with a small XML document and end the request,
 * endAction turns the job's result into the button's navigation outcome, and any other non-null
 * value is a plain submit. The taskId request parameter selects the job in the ProgressJobFactory
 * singleton.
 */
package com.adobe.versioncue.faces.components.renderer;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.faces.components.ProgressButton;
import com.adobe.versioncue.faces.components.utils.AddVCResource;
import com.adobe.versioncue.faces.components.utils.ProgressInfo;
import com.adobe.versioncue.faces.components.utils.ProgressJobFactory;

import java.io.IOException;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.FactoryFinder;
import javax.faces.application.ViewHandler;
import javax.faces.component.UICommand;
import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.el.MethodBinding;
import javax.faces.render.RenderKit;
import javax.faces.render.RenderKitFactory;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.renderkit.RendererUtils;
import org.apache.myfaces.renderkit.html.HTML;
import org.apache.myfaces.renderkit.html.HtmlButtonRenderer;
import org.apache.myfaces.renderkit.html.HtmlRendererUtils;
import org.apache.myfaces.renderkit.html.util.JavascriptUtils;

/**
 * ProgressButton renderer. This renderer renders the button relative to the
 * normal MyFaces HtmlButtonRenderer and decorates the submit button with
 * additional feedback functions and progress behavior support.
 */

public class ProgressButtonRenderer extends HtmlButtonRenderer {

    /**
     * Prefix for the request-scope keys written in encodeEnd, e.g. "ProgressButton.actionMessage";
     * such entries live only for the current request.
     */
    private static final String PROGRESS_BUTTON_NS = "ProgressButton.";

    /**
     * Request parameter carrying the job id; it matches the name of the hidden "taskId" input
     * written in renderScript.
     */
    private static final String PARAM_TASKID = "taskId";

    /**
     * Command values are read from the request parameter named after the button's client id, not
     * from a parameter of their own.
     */
    private static final String COMMAND_GETPROGRESS = "getProgress";

    private static final String COMMAND_ENDACTION = "endAction";

    private static final String COMMAND_CANCELACTION = "cancelAction";

    private static final Log LOG = LogFactory
            .getLog(ProgressButtonRenderer.class);


    /*
     * (non-Javadoc)
     * 
     * @see org.apache.myfaces.renderkit.html.HtmlButtonRenderer#decode(javax.faces.context.FacesContext,
     *      javax.faces.component.UIComponent)
     */
    @Override
    public void decode(FacesContext context, UIComponent component) {
        // The cast requires the component to be a ProgressButton; any other component throws
        // ClassCastException here.
        ProgressButton progressButton = (ProgressButton) component;
        String clientId = component.getClientId(context);
        Map parameter = context.getExternalContext()
                .getRequestParameterMap();
        // A null value means this button was not part of the request, so no branch below runs and
        // no action event is queued.
        String param = (String) parameter.get(clientId);
        if (COMMAND_GETPROGRESS.equals(param)) {
            String taskIdParam = (String) parameter.get(PARAM_TASKID);
            // Integer.parseInt throws NumberFormatException when the taskId parameter is missing
            // or not numeric, so every command branch needs a valid id.
            int taskId = Integer.parseInt(taskIdParam);
            ProgressInfo info = ProgressJobFactory.getInstance()
                    .getProgress(taskId);
            // An unknown or finished job can yield null; an empty ProgressInfo still lets the
            // client receive a well-formed reply.
            if (info == null) {
                info = new ProgressInfo();
            }
            // super.decode is skipped on purpose: a polling request only gets the XML answer and
            // never fires the button's action.
            renderProgressResponse(context, info);
        } else if (COMMAND_CANCELACTION.equals(param)) {
            String taskIdParam = (String) parameter.get(PARAM_TASKID);
            int taskId = Integer.parseInt(taskIdParam);
            // The job is cancelled first and its progress is read afterwards, so the reply shows
            // the state after the cancel request.
            ProgressJobFactory.getInstance()
                    .cancelAction(taskId);
            ProgressInfo info = ProgressJobFactory.getInstance()
                    .getProgress(taskId);
            if (info == null) {
                info = new ProgressInfo();
            }
            renderProgressResponse(context, info);
        } else if (COMMAND_ENDACTION.equals(param)) {
            String taskIdParam = (String) parameter.get(PARAM_TASKID);
            int taskId = Integer.parseInt(taskIdParam);
            // The action is replaced before super.decode queues the action event, so navigation
            // uses the job's result instead of the bound method.
            endAction(progressButton, taskId);
            super.decode(context, component);
        } else if (param != null) {
            // A normal click clears the action, so the queued event carries no method binding and
            // the job is not started or ended here.
            progressButton.setAction(null);
            super.decode(context, component);
        }
    }

    /**
     * Get the result of the progress job and set it as action of the given
     * progressButton
     * 
     * @param progressButton
     *               The ProgressButton to evaluate
     * @param taskId
     */
    public static void endAction(ProgressButton progressButton, int taskId) {
        // A String result becomes a fixed outcome that wraps the original expression string, so
        // getActionMethod must not be null in that case; a null or non-String result clears the
        // action.
        Object result = ProgressJobFactory.getInstance()
                .getResult(taskId);
        if (result instanceof String) {
            MethodBinding mb = new ProgressMethodBinding(progressButton.getActionMethod()
                    .getExpressionString(), (String) result);
            progressButton.setAction(mb);
        } else {
            progressButton.setAction(null);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.myfaces.renderkit.html.HtmlButtonRenderer#encodeEnd(javax.faces.context.FacesContext,
     *      javax.faces.component.UIComponent)
     */
    public void encodeEnd(FacesContext context, UIComponent component)
            throws IOException {
        // Fails early unless the component is a UICommand, before the ProgressButton cast below.
        RendererUtils.checkParamValidity(context, component, UICommand.class);
        ProgressButton progressButton = (ProgressButton) component;
        String clientId = component.getClientId(context);
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement(HTML.INPUT_ELEM, component);
        writer.writeAttribute(HTML.ID_ATTR, clientId, null);
        writer.writeAttribute(HTML.NAME_ATTR, clientId, null);

        Object value = progressButton.getValue();
        if (value != null) {
            writer.writeAttribute(HTML.VALUE_ATTR, value, null);
        }
        // An image attribute switches the input to type "image" with that src; otherwise it is a
        // plain submit input.
        String image = progressButton.getImage();
        if (image != null) {
            writer.writeAttribute(HTML.TYPE_ATTR, "image", null);
            writer.writeAttribute(HTML.SRC_ATTR, image, "image");
        } else {
            writer.writeAttribute(HTML.TYPE_ATTR, "submit", null);
        }
        // With JavaScript allowed, the component's own onclick is left out of the pass-through
        // set, and in both branches disabled is excluded because it is decided on the next line.
        if (JavascriptUtils.isJavascriptAllowed(context.getExternalContext())) {
            HtmlRendererUtils
                    .renderHTMLAttributes(
                            writer,
                            component,
                            HTML.BUTTON_PASSTHROUGH_ATTRIBUTES_WITHOUT_DISABLED_AND_ONCLICK);
        } else {
            HtmlRendererUtils.renderHTMLAttributes(writer, component,
                    HTML.BUTTON_PASSTHROUGH_ATTRIBUTES_WITHOUT_DISABLED);
        }
        // A task id above zero means a job is running, so the button is rendered disabled even
        // when the component itself is enabled.
        if (isDisabled(context, component) || progressButton.getTaskId() > 0) {
            writer.writeAttribute(HTML.DISABLED_ATTR, Boolean.TRUE, null);
        }

        // Do not allow the button to be clicked twice.
        writer.writeAttribute("onclick", "if (this.wasClicked == true) return false; this.wasClicked = true; return true;", null);
        
        writer.endElement(HTML.INPUT_ELEM);

        Map requestMap = context.getExternalContext().getRequestMap();
        requestMap.put(PROGRESS_BUTTON_NS + "actionMessage", progressButton
                .getActionMessage());
        requestMap.put(PROGRESS_BUTTON_NS + "enableCancel", new Boolean(
                progressButton.isEnableCancel()));
        requestMap.put(PROGRESS_BUTTON_NS + "cancelMessage", progressButton
                .getCancelMessage());
        // The polling script is emitted only for a running job; e.g. taskId 0 renders just the
        // button.
        if (progressButton.getTaskId() > 0) {
            renderScript(context, progressButton, writer);
        }
    }

    private void renderScript(FacesContext context,
            ProgressButton progressButton, ResponseWriter writer)
            throws IOException {
        // Requires an enclosing form, because its client id is written into the script as formId.
        UIForm parentForm = RendererUtils.findParentForm(progressButton);

        ViewHandler viewHandler = context.getApplication()
                .getViewHandler();
        String viewId = context.getViewRoot()
                .getViewId();
        // The URL of the current view, which the script posts its progress and cancel commands to.
        String actionURL = viewHandler.getActionURL(context, viewId);

        // Write the hidden input field (xhtml compatible write)
        writer
                .write("<input id=\"hiddenClientId\""
                        + "name=\"willBeReplacedDynamically\""
                        + " type=\"hidden\"" + "/>");
        // Its name matches PARAM_TASKID, so a value placed here arrives in decode as the taskId
        // parameter.
        writer.write("<input id=\"hiddenTaskId\""
                + " name=\"taskId\""
                + " type=\"hidden\"" + "/>");
        // Localized text to use
        String cancelMessage = progressButton.getCancelMessage();
        // convert to percent encoded UTF-8
        cancelMessage = Unicode.getUTF8PercentEncoded(cancelMessage);
        // The message is encoded twice: first by the Unicode helper, then every resulting
        // character by encodeUnicodeForJavascript.
        cancelMessage = encodeUnicodeForJavascript(cancelMessage);
        writer
                .write("<input id=\"cancelMessage\" " +
                                "forceId=\"true\" " +
                                "value=\"" + cancelMessage + "\"" + 
                                " type=\"hidden\"" + "/>");
        // Each value is written raw inside single quotes, so it relies on the encoding above
        // producing only '%' and hex digits.
        writer.write("<script type='text/javascript'>");
        // write the action url so we can use XmlHttpObject
        writer.write("var formAction='" + actionURL + "';");
        // form name is used to indicate the form that will be submitted
        writer.write("var formId='" + parentForm.getClientId(context)
                + "';");
        // This indicates the button element to disable/enable behavior
        writer.write("var clientId='" +
                progressButton.getClientId(context) + "';");
        // To be used in case we need to cancel
        writer.write("var taskId='" + progressButton.getTaskId() + "';");
        // The action message goes through the same two-step encoding as the cancel message before
        // it becomes a script string.
        String am = progressButton.getActionMessage();
        // convert to percent encoded UTF-8
        am = Unicode.getUTF8PercentEncoded(am);
        am = encodeUnicodeForJavascript(am);
        writer.write("var actionMessage='" + am + "';");
        // Use for cancel behavior

        writer.write("var enableCancel=" + progressButton.isEnableCancel() + ";");
        writer.write("</script>");

        // Sets the page-level isFormComplete flag to false before the form-completion script is
        // included.
        AddVCResource.addInlineScriptToHeader("var isFormComplete = false;",
                context);

        AddVCResource.addJavaScriptHere(ProgressButton.class,
                "progressFormCompleteIndicator.js", context, parentForm);

        AddVCResource.addJavaScriptHere(
                ProgressButton.class,
                "progressUtils.js",
                context);
    }


    /**
     * Replaces every char with "%" plus its UTF-16 code in lowercase hex without padding, e.g.
     * "Ab" becomes "%41%62"; null and "" both yield "".
     */
    public String encodeUnicodeForJavascript(String string) {
        if (string == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < string.length(); ++i) {
            char c = string.charAt(i);
            sb.append("%" + Integer.toHexString(c));
        }
        return sb.toString();
    }

    /**
     * Create the responseWriter if the context has none yet
     * 
     * @param context
     * @return The responseWriter of the context
     * @throws IOException
     */
    private ResponseWriter createResponseWriter(FacesContext context)
            throws IOException {
        // During decode no writer exists yet, so one is created only then; an existing writer is
        // reused and the headers below are not set.
        ResponseWriter writer = context.getResponseWriter();
        if (writer == null) {
            HttpServletResponse response = (HttpServletResponse) context
                    .getExternalContext()
                    .getResponse();
            // Marks the reply as uncacheable XML so that repeated polls get fresh progress data.
            response.setContentType("text/xml");
            response.setHeader("Cache-Control", "no-cache");

            RenderKitFactory renderFactory = (RenderKitFactory) FactoryFinder
                    .getFactory(FactoryFinder.RENDER_KIT_FACTORY);
            // The writer comes from the render kit of the current view, encodes UTF-8 and writes
            // straight into the servlet response.
            RenderKit renderKit = renderFactory.getRenderKit(context, context
                    .getViewRoot()
                    .getRenderKitId());
            writer = renderKit.createResponseWriter(response.getWriter(),
                    "text/html", "utf-8");
            context.setResponseWriter(writer);
        }
        return writer;
    }

    /**
     * Render a simple response to the client, that contains the percentage
     * completed and the completion state
     * 
     * @param context
     * @param progressInfo
     */
    private void renderProgressResponse(FacesContext context,
            ProgressInfo progressInfo) {
        try {
            ResponseWriter writer = createResponseWriter(context);

            // Writes e.g.
            // <progress><taskId>7</taskId><percentage>40</percentage><completed>false</completed><taskName>Copy</taskName></progress>.
            writer.startElement("progress", null);
            writer.startElement("taskId", null);
            writer.writeText(String.valueOf(progressInfo.getTaskId()), null);
            writer.endElement("taskId");
            writer.startElement("percentage", null);
            writer.writeText(String.valueOf(progressInfo.getProgress()), null);
            writer.endElement("percentage");
            writer.startElement("completed", null);
            writer.writeText(String.valueOf(progressInfo.isComplete()), null);
            writer.endElement("completed");
            writer.startElement("taskName", null);
            writer.writeText(progressInfo.getTaskName(), null);
            writer.endElement("taskName");
            writer.endElement("progress");

            // The view was taken from the session to answer; it goes back there, so that the next
            // poll and the final endAction find it.
            context.getApplication().getStateManager().saveSerializedView(context);
            // Ends the JSF lifecycle here, so no page is rendered after the XML.
            context.responseComplete();
        } catch (IOException e) {
            String msg = "Ajax Response rendering failed!";
            LOG.error(msg, e);
            throw new FacesException(msg, e);
        }
    }

}
