/*
 * Serves HTTP POST requests by wrapping the work in an anonymous IVCService and handing it to the
 * inherited runVCservice, whose callback builds a RequestHandler and delegates the request and
 * response to it.
 */
package com.adobe.versioncue.wire.webapp;

import com.adobe.versioncue.webapp.api.AbstractVersionCueServlet;
import com.adobe.versioncue.wire.connection.RequestHandler;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * VersionCue Servlet that serves wire requests.
 */
public class WireServlet extends AbstractVersionCueServlet {
  private static final long serialVersionUID = 1L;

  /*
   * (non-Javadoc)
   * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  protected void doPost(HttpServletRequest req, final HttpServletResponse resp)
      throws ServletException, IOException {

    IVCService vcService = new IVCService() {
      public void service(HttpServletRequest request, HttpServletResponse response)
          throws ServletException {
        // A new handler is created on every callback, so no handler state is carried between
        // requests.
        RequestHandler requestHandler = new RequestHandler();
        requestHandler.service(request, response);
      }
    };
    // The callback uses its own parameters rather than the captured req and resp.
    runVCservice(vcService, req, resp);
  }
}
