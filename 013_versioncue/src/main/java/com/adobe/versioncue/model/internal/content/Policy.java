package com.adobe.versioncue.model.internal.content;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Default policy for model related logging and reporting.
 */
public final class Policy
{
  /**
  * Returns a null safe implementation of IProgressMonitor interface.
  * @param monitor The progress monitor implementation, may be null.
  * @return A progress monitor that will never be null. If the param is null then a dummy implementation is used to avoid runtime NPEs inside the code.
  */
  public static IProgressMonitor monitorFor(IProgressMonitor monitor)
  {
    // Callers can then use the monitor without null checks. A new NullProgressMonitor is created
    // on each null call.
    return null != monitor ? monitor : (IProgressMonitor) new NullProgressMonitor();
  }

  /**
   * Returns a general error status.
   * @param message The error status message.
   * @param exception A problem that occured when performing the operation.
   * @return An error status instance.
   */
  public static IStatus errorStatusFor(String message, Exception exception)
  {
    // These checks run only with assertions enabled. Otherwise a null message or exception is
    // passed straight to Status.
    assert message != null : "message != null";
    assert exception != null : "exception != null";
    
    IStatus result = new Status("com.adobe.versioncue.model", IStatus.ERROR, -1, message, exception);
    return result;
  }
  
  /**
   * Returns a general error status.
   * @param message The error status message.
   * @return An error status instance.
   */
  public static IStatus errorStatusFor(String message)
  {
    assert message != null : "message != null";
    // Uses the same plugin id, severity and code as the two-argument overload, but without an
    // exception.
    IStatus result = new Status("com.adobe.versioncue.model", IStatus.ERROR, -1, message);
    return result;
  }

  /**
   * Returns a general error status.
   * @param message The error status message.
   * @param exception A problem that occured when performing the operation, may be null.
   * @return An error status instance.
   */
  public static IStatus statusFor(String message, Exception exception)
  {
    return null != exception ? errorStatusFor(message, exception) : errorStatusFor(message);
  }

  /**
   * Closes a stream in a finally block: a null stream is skipped and a failure to close is
   * ignored, so it does not hide the outcome of the operation.
   * @param stream The stream to close, may be null.
   */
  public static void safeClose(InputStream stream)
  {
    if (null != stream)
    {
      try
      {
        stream.close();
      }
      catch (IOException e)
      {
        // the operation's own result or exception counts
      }
    }
  }

  /**
   * Closes a stream in a finally block, like {@link #safeClose(InputStream)}.
   * @param stream The stream to close, may be null.
   */
  public static void safeClose(OutputStream stream)
  {
    if (null != stream)
    {
      try
      {
        stream.close();
      }
      catch (IOException e)
      {
        // the operation's own result or exception counts
      }
    }
  }
}
