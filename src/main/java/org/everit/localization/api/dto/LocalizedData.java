package org.everit.localization.api.dto;

import java.util.Locale;

/**
 * Dataholder class of a localized data record, string or binary.
 */
public class LocalizedData {

  /**
   * The data type of the localized data.
   */
  private LocalizedDataType dataType;

  /**
   * The key of the localized data.
   */
  private String key;

  /**
   * The version of the localized data.
   */
  private Long version;

  /**
   * The locale.
   */
  private Locale locale;

  /**
   * The property which shows whether the localized data instance is default.
   */
  private boolean defaultLocale;

  /**
   * The string localized data.
   */
  private String stringValue;

  /**
   * The binary localized data.
   */
  private byte[] binaryValue;

  /**
   * The name of the file of the binary localized data.
   */
  private String fileName;

  public byte[] getBinaryValue() {
    return binaryValue;
  }

  public LocalizedDataType getDataType() {
    return dataType;
  }

  public String getFileName() {
    return fileName;
  }

  public String getKey() {
    return key;
  }

  public Locale getLocale() {
    return locale;
  }

  public String getStringValue() {
    return stringValue;
  }

  public Long getVersion() {
    return version;
  }

  public boolean isDefaultLocale() {
    return defaultLocale;
  }

  public void setBinaryValue(final byte[] binaryValue) {
    this.binaryValue = binaryValue;
  }

  public void setDataType(final LocalizedDataType dataType) {
    this.dataType = dataType;
  }

  public void setDefaultLocale(final boolean defaultLocale) {
    this.defaultLocale = defaultLocale;
  }

  public void setFileName(final String fileName) {
    this.fileName = fileName;
  }

  public void setKey(final String key) {
    this.key = key;
  }

  public void setLocale(final Locale locale) {
    this.locale = locale;
  }

  public void setStringValue(final String stringValue) {
    this.stringValue = stringValue;
  }

  public void setVersion(final Long version) {
    this.version = version;
  }

}
