package com.adobe.versioncue.applet;

import com.adobe.versioncue.utils.pax.PaxOutputStream;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This is the sending idiom of a direct martialling applet <=> Java VCCL switchbox, wrapped as OutputStream.
 * 
 * 
 */
public class ProjectExportServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /**
     * Object holder for the state the export wrapper can be in
     * 
     * 
     */
    public static enum State {
        AWAITING_OUTPUT, OUTPUT_READY, EXPORT_FINISHED
    }

    /**
     * Called with "setFolder" and the folder URL to prepare a Java VC project export.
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
        // Encoding and type are set before getWriter so that the writer uses UTF-8. Once the
        // writer exists, a later call would not change it.
        res.setCharacterEncoding("UTF-8");
        res.setContentType("text/plain");
        final Writer writer = res.getWriter();
        // With false, no new session is created. A request without an existing session gets
        // "false" for every action.
        final HttpSession session = req.getSession(false);

        if (session == null) {
            writer.write("false");
        } else {
            final String action = req.getParameter("action");

            if ("setFolder".equals(action)) {
                // A missing folder parameter stores null, and the request still answers "true".
                session.setAttribute("ProjectExport.remoteFolder", req.getParameter("folder"));
                writer.write("true");
            } else {
                writer.write("false");
            }
        }
    }

    /**
     * Called with "exportProject" from the applet to stream the project to it.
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
    protected void doGet(final HttpServletRequest req, final HttpServletResponse res) throws ServletException, IOException {
        final HttpSession session = req.getSession(false);

        if (session == null) {
            res.setCharacterEncoding("UTF-8");
            res.setContentType("text/plain");
            res.getWriter().write("false");
        } else {
            final String action = req.getParameter("action");

            if ("exportProject".equals(action)) {
                res.setContentType("application/octet-stream");
                // This stream wraps this response's body. It can only be written while this
                // request stays in the loop below. The content type is set before the stream is
                // taken, and no charset is set because the body is binary.
                session.setAttribute("ProjectExport.paxOutputStream", new PaxOutputStream(res.getOutputStream()));
                setState(session, State.OUTPUT_READY);

                // Block while the output is ready, keeping the response stream open for the writer.
                do {
                    try {
                        // Polls once a second. An interrupt restores the thread's interrupt flag and
                        // ends the wait. Otherwise the loop ends only when another request in this
                        // session moves the state off OUTPUT_READY. A removed state attribute reads
                        // as AWAITING_OUTPUT, which also ends it.
                        Thread.sleep(1000);
                    } catch (final InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                } while (ProjectExportServlet.getState(session) == ProjectExportServlet.State.OUTPUT_READY);

                // Resetting the state lets the next exportProject call start from AWAITING_OUTPUT.
                ProjectExportServlet.setState(session, ProjectExportServlet.State.AWAITING_OUTPUT);
            } else {
                res.setCharacterEncoding("UTF-8");
                res.setContentType("text/plain");
                res.getWriter().write("false");
            }
        }
    }

    /**
     * Reading has a side effect: an absent state is stored as AWAITING_OUTPUT on the first read.
     */
    private static State getState(final HttpSession session) {
        State state = (State) session.getAttribute("ProjectExport.state");

        if (state == null) {
            state = State.AWAITING_OUTPUT;
            ProjectExportServlet.setState(session, state);
        }

        return state;
    }

    private static void setState(final HttpSession session, final State state) {
        session.setAttribute("ProjectExport.state", state);
    }
}
