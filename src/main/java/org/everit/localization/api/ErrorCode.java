package org.everit.localization.api;

/**
 * Error codes of the Localization Service.
 */
public enum ErrorCode {

  /**
   * Unable to create a record with the specific key and locale parameter beacause the record allready exists.
   */
  EXISTING_RECORD,

  /**
   * The default locale cannot be removed.
   */
  DEFAULT_VALUE,

  /**
   * A localized record cannot be found based on parameters.
   */
  LOCALIZED_DATA_NOT_FOUND,

  /**
   * An optimistic locking error occured during update.
   */
  OPTIMISTIC_LOCKING_ERROR,

  /**
   * If the user tries to remove a record with key and default local which is cached, this code will be returned.
   */
  DEFAULT_LOCALE_CANNOT_BE_REMOVED

}
