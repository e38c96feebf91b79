package org.everit.localization.api;

import org.everit.serviceutil.api.exception.AbstractServiceException;
import org.everit.serviceutil.api.exception.Param;

/**
 * Exception to the Localization Service.
 */
public class LocalizationServiceException extends AbstractServiceException {

  /**
   * Changing this value makes previously serialized instances of this exception fail to
   * deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor that creates a {@link LocalizationServiceException} instance.
   *
   * @param errorCode
   *          The error code.
   */
  public LocalizationServiceException(final ErrorCode errorCode) {
    super(errorCode);
  }

  /**
   * Constructor that creates a {@link LocalizationServiceException} instance.
   *
   * @param errorCode
   *          The error code.
   * @param params
   *          Array of parameters.
   */
  public LocalizationServiceException(final ErrorCode errorCode, final Param... params) {
    // Called with no params, the varargs array is empty rather than null.
    super(errorCode, params);
  }

  /**
   * Constructor that creates a {@link LocalizationServiceException} instance.
   *
   * @param errorCode
   *          The error code.
   * @param cause
   *          The cause of the exception.
   */
  public LocalizationServiceException(final ErrorCode errorCode, final Throwable cause) {
    super(errorCode, cause);
  }

  /**
   * Constructor that creates a {@link LocalizationServiceException} instance.
   *
   * @param errorCode
   *          The error code.
   * @param cause
   *          The cause of the exception.
   * @param params
   *          Array of parameters.
   */
  public LocalizationServiceException(final ErrorCode errorCode, final Throwable cause, final Param... params) {
    // A call with only a code and a cause picks the non-varargs constructor above, not this one
    // with empty params.
    super(errorCode, cause, params);
  }

}
