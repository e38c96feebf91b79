/*
 * Keeps localized records in memory as a map from key to locale to record, with optimistic
 * versioning per record. Creation stores version 0. Updates and removal first go through
 * findVersion, which requires the caller's version to equal the stored one. Updates then pass
 * through raiseVersion, which adds one. Removal refuses records flagged as default.
 * getLocalizedDataMapClone builds serializable copies of a key's records on first read and caches
 * them. Every write to a key drops that key from the cache so the next read rebuilds it, and
 * clearCache drops every key.
 */
package org.everit.localization.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Pattern;

import org.everit.localization.api.dto.LocalizedData;
import org.everit.localization.api.dto.LocalizedDataType;
import org.everit.localization.api.dto.SerializableLocalizedData;

/**
 * {@link LocalizationService} that keeps its records in memory, with a cache of their serializable copies.
 */
public class LocalizationServiceImpl implements LocalizationService {

  /**
   * The records by key and locale.
   */
  private final Map<String, Map<Locale, LocalizedData>> records = new HashMap<>();

  /**
   * The serializable copies of the records by key and locale, filled on first read of a key.
   */
  private final Map<String, Map<Locale, SerializableLocalizedData>> cache = new HashMap<>();

  /**
   * Throws {@link IllegalArgumentException} if any of the values is null.
   */
  private static void checkNotNull(final Object... values) {
    // Checks every value given, so a parameter left out of a call, such as fileName, may be null.
    for (Object value : values) {
      if (value == null) {
        throw new IllegalArgumentException("Illegal null value");
      }
    }
  }

  @Override
  public void clearCache() {
    cache.clear();
  }

  /**
   * Stores a new record of version 0, or throws {@link ErrorCode#EXISTING_RECORD}.
   */
  private LocalizedData create(final String key, final Locale locale, final LocalizedDataType dataType,
      final boolean isDefaultLocale) {
    // The inner map is made on first use of a key and is not removed when its last locale is
    // removed, so a key can map to an empty map.
    Map<Locale, LocalizedData> byLocale = records.computeIfAbsent(key, k -> new HashMap<>());
    if (byLocale.containsKey(locale)) {
      throw new LocalizationServiceException(ErrorCode.EXISTING_RECORD);
    }
    LocalizedData localizedData = new LocalizedData();
    localizedData.setKey(key);
    localizedData.setLocale(locale);
    localizedData.setDataType(dataType);
    localizedData.setDefaultLocale(isDefaultLocale);
    localizedData.setVersion(0L);
    byLocale.put(locale, localizedData);
    // Drops the key's cached clone so the next read includes the new locale; for example, a clone
    // of greeting holding only English is rebuilt once German is created.
    cache.remove(key);
    return localizedData;
  }

  @Override
  public LocalizedData createLocalizedBinaryData(final String key, final Locale locale, final byte[] binaryValue,
      final String fileName, final boolean isDefaultLocale) {
    checkNotNull(key, locale, binaryValue);
    // create runs before the value is set, so on EXISTING_RECORD the stored record keeps its old
    // value.
    LocalizedData localizedData = create(key, locale, LocalizedDataType.BINARY, isDefaultLocale);
    localizedData.setBinaryValue(binaryValue);
    localizedData.setFileName(fileName);
    return localizedData;
  }

  @Override
  public LocalizedData createLocalizedStringData(final String key, final Locale locale, final String stringValue,
      final boolean isDefaultLocale) {
    checkNotNull(key, locale, stringValue);
    LocalizedData localizedData = create(key, locale, LocalizedDataType.STRING, isDefaultLocale);
    localizedData.setStringValue(stringValue);
    return localizedData;
  }

  /**
   * Gets the record of the given version, or throws {@link ErrorCode#LOCALIZED_DATA_NOT_FOUND} or
   * {@link ErrorCode#OPTIMISTIC_LOCKING_ERROR}.
   */
  private LocalizedData findVersion(final String key, final Locale locale, final Long version) {
    // A missing record throws LOCALIZED_DATA_NOT_FOUND here before versions are compared; for
    // example, stored 1 and given 0 gives OPTIMISTIC_LOCKING_ERROR.
    LocalizedData localizedData = getLocalizedDataByKey(key, locale);
    if (!localizedData.getVersion().equals(version)) {
      throw new LocalizationServiceException(ErrorCode.OPTIMISTIC_LOCKING_ERROR);
    }
    return localizedData;
  }

  @Override
  public List<Locale> getAvailableLocales() {
    Set<Locale> locales = new LinkedHashSet<>();
    // The LinkedHashSet keeps the first-seen order and drops repeats: greeting {en, de} and logo
    // {de} give two locales, in an order that follows HashMap iteration.
    records.values().forEach(byLocale -> locales.addAll(byLocale.keySet()));
    return new ArrayList<>(locales);
  }

  @Override
  public LocalizedData getLocalizedDataByKey(final String key, final Locale locale) {
    // An unknown key falls back to an empty map, so it reaches the same not-found error as an
    // unknown locale.
    LocalizedData localizedData = records.getOrDefault(key, Map.of()).get(locale);
    if (localizedData == null) {
      throw new LocalizationServiceException(ErrorCode.LOCALIZED_DATA_NOT_FOUND);
    }
    return localizedData;
  }

  @Override
  public Map<Locale, SerializableLocalizedData> getLocalizedDataMapClone(final String key) {
    checkNotNull(key);
    // The copies are built only when the key is not cached yet; an unknown key caches an empty
    // map.
    Map<Locale, SerializableLocalizedData> cached = cache.computeIfAbsent(key, k -> {
      Map<Locale, SerializableLocalizedData> byLocale = new HashMap<>();
      records.getOrDefault(k, Map.of())
          .forEach((locale, localizedData) -> byLocale.put(locale, new SerializableLocalizedData(localizedData)));
      return byLocale;
    });
    // Only the map is copied: the values are the cached objects, so setting a field on one also
    // changes the cached entry until a write to the key or clearCache drops it.
    return new HashMap<>(cached);
  }

  @Override
  public Collection<Locale> getSupportedLocalesByKey(final String key) {
    checkNotNull(key);
    // Copying the key set keeps changes made by the caller out of the records.
    return new ArrayList<>(records.getOrDefault(key, Map.of()).keySet());
  }

  @Override
  public void importProperties(final Properties properties, final Locale locale, final boolean overwriteExisting,
      final String pattern, final boolean isDefaultLocale) {
    // matches() needs the whole key to fit the pattern, so "greeting|farewell" takes greeting and
    // farewell, while "greet" would take neither.
    Pattern keyPattern = Pattern.compile(pattern);
    for (String key : properties.stringPropertyNames()) {
      if (!keyPattern.matcher(key).matches()) {
        continue;
      }
      // With overwriteExisting off, an existing record keeps its value and version; with it on,
      // updateString skips the version check and raises the version, for example from 0 to 1.
      LocalizedData existing = records.getOrDefault(key, Map.of()).get(locale);
      if (existing == null) {
        createLocalizedStringData(key, locale, properties.getProperty(key), isDefaultLocale);
      } else if (overwriteExisting) {
        updateString(existing, properties.getProperty(key), isDefaultLocale);
      }
    }
  }

  /**
   * Sets the default flag of the record, raises its version by 1 and drops its key from the cache.
   */
  private LocalizedData raiseVersion(final LocalizedData localizedData, final boolean isDefaultLocale) {
    // The flag is set on every update, so an update passing false clears the default flag of a
    // record that had it.
    localizedData.setDefaultLocale(isDefaultLocale);
    localizedData.setVersion(localizedData.getVersion() + 1);
    cache.remove(localizedData.getKey());
    return localizedData;
  }

  @Override
  public LocalizedData removeLocalizedData(final String key, final Locale locale, final Long version) {
    checkNotNull(key, locale, version);
    LocalizedData localizedData = findVersion(key, locale, version);
    if (localizedData.isDefaultLocale()) {
      throw new LocalizationServiceException(ErrorCode.DEFAULT_LOCALE_CANNOT_BE_REMOVED);
    }
    // findVersion has already found the record, so the inner map exists; it stays in records even
    // when this empties it.
    records.get(key).remove(locale);
    cache.remove(key);
    return localizedData;
  }

  @Override
  public LocalizedData updateLocalizedBinaryData(final String key, final Locale locale, final byte[] binaryValue,
      final String fileName, final boolean isDefaultLocale, final Long version) {
    checkNotNull(key, locale, binaryValue, version);
    LocalizedData localizedData = findVersion(key, locale, version);
    // Switching the type leaves any earlier string value on the record; updateString likewise
    // leaves an earlier binary value and file name.
    localizedData.setDataType(LocalizedDataType.BINARY);
    localizedData.setBinaryValue(binaryValue);
    localizedData.setFileName(fileName);
    return raiseVersion(localizedData, isDefaultLocale);
  }

  @Override
  public LocalizedData updateLocalizedStringData(final String key, final Locale locale, final String stringValue,
      final boolean isDefaultLocale, final Long version) {
    checkNotNull(key, locale, stringValue, version);
    return updateString(findVersion(key, locale, version), stringValue, isDefaultLocale);
  }

  @Override
  public void updateLocalizedStringDataMap(final Map<String, SerializableLocalizedData> localizedDataMap) {
    // Only the values are read, each naming its own key and locale; each update runs on its own,
    // so an exception partway leaves the earlier entries applied.
    for (SerializableLocalizedData data : localizedDataMap.values()) {
      updateLocalizedStringData(data.getKey(), data.getLocale(), data.getStringValue(), data.isDefaultLocale(),
          data.getVersion());
    }
  }

  /**
   * Sets the string value and the STRING type of the record, then raises its version.
   */
  private LocalizedData updateString(final LocalizedData localizedData, final String stringValue,
      final boolean isDefaultLocale) {
    localizedData.setDataType(LocalizedDataType.STRING);
    localizedData.setStringValue(stringValue);
    return raiseVersion(localizedData, isDefaultLocale);
  }

}
