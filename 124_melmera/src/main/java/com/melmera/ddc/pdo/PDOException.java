/*
 * Unchecked exception that keeps its cause in its own field rather than the standard one. It folds
 * the cause's message into getMessage, and when printed it appends the cause's stack trace after
 * its own.
 */
package com.melmera.ddc.pdo;

import java.io.PrintStream;
import java.io.PrintWriter;

public class PDOException extends RuntimeException {
  /**
   * Joins the two messages with ": ", so "Unable to read object" with cause message "timeout"
   * gives "Unable to read object: timeout". With either one missing only the other appears, and
   * with both missing the result is an empty string.
   */
  public String getMessage() {
    String message = "";
    if (super.getMessage() != null) {
      message = super.getMessage();
    }
    if (m_cause != null) {
      if (message.length() > 0) {
        message = message + ": ";
      }
      message = message + m_cause.getMessage();
    }
    return message;
  }
  
  public PDOException()
  {
    initialize();
  }
  
  public PDOException(String message) {
    super(message);
    initialize();
  }
  
  public PDOException(String message, Throwable cause) {
    super(message);
    initialize();
    m_cause = cause;
  }
  
  public PDOException(Throwable cause) {
    initialize();
    m_cause = cause;
  }
  
  public Throwable getCause() {
    return m_cause;
  }
  
  /**
   * Unlike Throwable's version, this may be called again and replaces any earlier cause.
   */
  public Throwable initCause(Throwable cause) {
    m_cause = cause;
    return this;
  }
  
  /**
   * Prints to standard output rather than standard error.
   */
  public void printStackTrace() {
    printStackTrace(System.out);
  }
  
  public void printStackTrace(PrintStream s) {
    super.printStackTrace(s);
    if (m_cause != null) {
      s.println("\nNested Exception Stack Trace:");
      m_cause.printStackTrace(s);
    }
  }
  
  public void printStackTrace(PrintWriter s) {
    super.printStackTrace(s);
    if (m_cause != null) {
      s.println("\nNested Exception Stack Trace:");
      m_cause.printStackTrace(s);
    }
  }
  
  private final void initialize() {
    m_cause = null;
  }
  
  private Throwable m_cause;
}
