package com.melmera.ddc.pdo;

/**
 * Thrown when no object has the primary key that was looked up.
 */
public class PDOObjectNotFoundException extends PDOException {

  public PDOObjectNotFoundException(String message) {
    super(message);
  }
}
