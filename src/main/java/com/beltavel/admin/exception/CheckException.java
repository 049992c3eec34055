package com.beltavel.admin.exception;

/**
 * A failed business check; RestExceptionHandler answers it with the cause's message as the title.
 */
public class CheckException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public CheckException(String message) {
    super(message);
  }

  public CheckException(String message, Throwable cause) {
    super(message, cause);
  }
}
