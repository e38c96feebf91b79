package org.everit.localization.api.dto;

/**
 * Types of value of the localized data record.
 */
public enum LocalizedDataType {
  STRING,
  /**
   * SerializableLocalizedData has no field for binary content, only this tag.
   */
  BINARY
}
