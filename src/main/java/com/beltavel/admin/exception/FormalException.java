/*
 * Unchecked exception whose constructors each pass their arguments unchanged to RuntimeException,
 * so throwing it needs no throws clause.
 */
package com.beltavel.admin.exception;

public class FormalException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public FormalException() {
    super();
  }

  public FormalException(String message) {
    super(message);
  }

  public FormalException(Throwable cause) {
    super(cause);
  }

  public FormalException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Lets callers disable suppression or stack-trace capture, which the other constructors leave
   * enabled.
   */
  public FormalException(
      String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }
}
