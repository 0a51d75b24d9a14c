package com.melmera.ddc.pdo;

/**
 * Thrown when an object cannot be created because an object with the same primary key (or the
 * same values of another unique key) already exists.
 */
public class PDODuplicateKeyException extends PDOException {

  public PDODuplicateKeyException(String message, Throwable cause) {
    super(message, cause);
  }
}
