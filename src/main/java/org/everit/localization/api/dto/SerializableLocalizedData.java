package org.everit.localization.api.dto;

import java.io.Serializable;
import java.util.Locale;

/**
 * Serializable dataholder class for {@link LocalizedData} instances.
 */
public class SerializableLocalizedData implements Serializable {

  /**
   * Serial version UID.
   */
  private static final long serialVersionUID = 1L;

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
   * Default constructor that leaves every property empty.
   */
  public SerializableLocalizedData() {
    // These match the values Java assigns by default; version stays null until set.
    this.dataType = null;
    this.key = null;
    this.version = null;
    this.locale = null;
    this.defaultLocale = false;
    this.stringValue = null;
  }

  /**
   * Constructor to initialize its super class and setting its properties based on the parameter.
   *
   * @param localizedData
   *          The localized data instance which will be the base of the instance.
   */
  public SerializableLocalizedData(final LocalizedData localizedData) {
    // A null localizedData throws NullPointerException here, before any field is set.
    this.dataType = localizedData.getDataType();
    this.key = localizedData.getKey();
    this.version = localizedData.getVersion();
    // Locale is immutable, so sharing the source's instance exposes no mutable state.
    this.locale = localizedData.getLocale();
    this.defaultLocale = localizedData.isDefaultLocale();
    // Only these six properties are copied; anything else the source holds is not kept.
    this.stringValue = localizedData.getStringValue();
  }

  public LocalizedDataType getDataType() {
    return dataType;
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

  /**
   * Null when built by the no-arg constructor and never set.
   */
  public Long getVersion() {
    return version;
  }

  public boolean isDefaultLocale() {
    return defaultLocale;
  }

  public void setDataType(final LocalizedDataType dataType) {
    this.dataType = dataType;
  }

  public void setDefaultLocale(final boolean defaultLocale) {
    this.defaultLocale = defaultLocale;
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
