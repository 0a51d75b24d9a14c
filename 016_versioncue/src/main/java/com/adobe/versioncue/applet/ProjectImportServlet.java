package com.adobe.versioncue.applet;

import com.adobe.versioncue.utils.pax.PaxInputStream;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This is the receiving idiom of a direct martialling applet <=> Java VCCL switchbox, wrapped as InputStream.
 * 
 * 
 */
public class ProjectImportServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /**
     * Object holder for the state the import wrapper can be in
     * 
     * 
     */
    public static enum State {
        AWAITING_CONTENT, CONTENT_AVAILABLE, IMPORT_FINISHED
    }

    /**
     * Called with "setFolder" and the folder URL to prepare a Java VC project import, or with "importProject" to
     * deliver the project content.
     * 
     * @param req
     *            The HttpServletRequest.
     * @param res
     *            The HttpServletResponse.
     * 
     * @throws ServletException
     * @throws IOException
     * 
     */
    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse res) throws ServletException, IOException {
        // Encoding and type must be set before getWriter for UTF-8 to take effect.
        res.setCharacterEncoding("UTF-8");
        res.setContentType("text/plain");
        final Writer writer = res.getWriter();
        final HttpSession session = req.getSession(false);

        if (session == null) {
            writer.write("false");
        } else {
            final String action = req.getParameter("action");

            if ("setFolder".equals(action)) {
                // A missing folder parameter stores null. Execution falls through to the shared
                // "true" below.
                session.setAttribute("ProjectImport.remoteFolder", req.getParameter("folder"));
            } else if ("importProject".equals(action)) {
                // This wraps this request's body. Reading has to finish before the state leaves
                // CONTENT_AVAILABLE, because after that this request returns.
                session.setAttribute("ProjectImport.paxInputStream", new PaxInputStream(req.getInputStream()));
                setState(session, State.CONTENT_AVAILABLE);

                // Block while the content is available, keeping the request stream open for the reader.
                do {
                    try {
                        // Polls once a second. A state change made by another request in this
                        // session, a removed attribute, or an interrupt ends the wait.
                        Thread.sleep(1000);
                    } catch (final InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                } while (ProjectImportServlet.getState(session) == ProjectImportServlet.State.CONTENT_AVAILABLE);

                ProjectImportServlet.setState(session, ProjectImportServlet.State.AWAITING_CONTENT);
            } else {
                writer.write("false");
                // Returning here skips the shared "true" below.
                return;
            }

            // For importProject this line is reached only after the wait ends, so "true" means the
            // hand-off is over.
            writer.write("true");
        }
    }

    /**
     * An absent state is stored as AWAITING_CONTENT on the first read.
     */
    private static State getState(final HttpSession session) {
        State state = (State) session.getAttribute("ProjectImport.state");

        if (state == null) {
            state = State.AWAITING_CONTENT;
            ProjectImportServlet.setState(session, state);
        }

        return state;
    }

    private static void setState(final HttpSession session, final State state) {
        session.setAttribute("ProjectImport.state", state);
    }
}
