// Stand-in for the org.everit.serviceutil.api.exception library, which this project does not ship.
package org.everit.serviceutil.api.exception;

/**
 * Stand-in for the base of the service exceptions: it keeps an error code, named in its message.
 */
public abstract class AbstractServiceException extends RuntimeException {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The error code of the exception.
   */
  private final Enum<?> errorCode;

  /**
   * Constructor that keeps the error code.
   *
   * @param errorCode
   *          The error code.
   */
  public AbstractServiceException(final Enum<?> errorCode) {
    this(errorCode, (Throwable) null);
  }

  /**
   * Constructor that keeps the error code; the parameters are not kept.
   *
   * @param errorCode
   *          The error code.
   * @param params
   *          Array of parameters.
   */
  public AbstractServiceException(final Enum<?> errorCode, final Param... params) {
    this(errorCode, (Throwable) null);
  }

  /**
   * Constructor that keeps the error code and passes the cause on.
   *
   * @param errorCode
   *          The error code.
   * @param cause
   *          The cause of the exception.
   */
  public AbstractServiceException(final Enum<?> errorCode, final Throwable cause) {
    super(errorCode.name(), cause);
    this.errorCode = errorCode;
  }

  /**
   * Constructor that keeps the error code and passes the cause on; the parameters are not kept.
   *
   * @param errorCode
   *          The error code.
   * @param cause
   *          The cause of the exception.
   * @param params
   *          Array of parameters.
   */
  public AbstractServiceException(final Enum<?> errorCode, final Throwable cause, final Param... params) {
    this(errorCode, cause);
  }

  public Enum<?> getErrorCode() {
    return errorCode;
  }

}
