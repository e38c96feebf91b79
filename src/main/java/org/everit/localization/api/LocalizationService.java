package org.everit.localization.api;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.everit.localization.api.dto.LocalizedData;
import org.everit.localization.api.dto.SerializableLocalizedData;

/**
 * Service responsible for managing localizations.
 */
public interface LocalizationService {

  /**
   * Clears the whole cache.
   */
  void clearCache();

  /**
   * Creates binary localizedData to the key.
   *
   * @param key
   *          The key of the record.
   * @param locale
   *          The locale of the record.
   * @param binaryValue
   *          The binary data.
   * @param fileName
   *          The name of the file.
   * @param isDefaultLocale
   *          True is it is the default locale.
   * @return The saved LocalizedData instance.
   * @throws IllegalArgumentException
   *           thrown if the parameters contain illegal null value.
   * @throws LocalizationServiceException
   *           If a record with the specific key and locale exists, the
   *           {@value ErrorCode#EXISTING_RECORD} exception code is given.
   */
  LocalizedData createLocalizedBinaryData(String key, Locale locale, byte[] binaryValue, String fileName,
      boolean isDefaultLocale);

  /**
   * Creates string localizedData to the key.
   *
   * @param key
   *          The key of the record.
   * @param locale
   *          The locale of the record.
   * @param stringValue
   *          The value of the string localized data.
   * @param isDefaultLocale
   *          True is it is the default locale.
   * @return The saved StringLocalizedData instance.
   * @throws IllegalArgumentException
   *           thrown if the parameters contain illegal null value.
   * @throws LocalizationServiceException
   *           If a record with the specific key and locale exists, the
   *           {@value ErrorCode#EXISTING_RECORD} exception code is given.
   */
  LocalizedData createLocalizedStringData(String key, Locale locale, String stringValue,
      boolean isDefaultLocale);

  /**
   * Gets a list of the available locales for each key.
   *
   * @return The list of the available locales.
   */
  List<Locale> getAvailableLocales();

  /**
   * Getting a localized data instance chained by key and locale.
   *
   * @param key
   *          The key of the record.
   * @param locale
   *          The locale of the record.
   * @return The localized data instance.
   * @throws LocalizationServiceException
   *           If a record with the specific key and locale does not exist, the
   *           {@value ErrorCode#LOCALIZED_DATA_NOT_FOUND} exception code is given.
   */
  LocalizedData getLocalizedDataByKey(String key, Locale locale);

  /**
   * Gets a Map instance contains Locales as key and SerializableLocalizedData as value. This map is a clone of the
   * cached map. Mind that this method cloning the highest level of map only, it means that the SerializableLocalizedData
   * instances contained by this map are not cloned.
   *
   * @param key
   *          The key of the records.
   * @throws IllegalArgumentException
   *           thrown if the parameters contain illegal null value.
   */
  Map<Locale, SerializableLocalizedData> getLocalizedDataMapClone(String key);

  /**
   * Gets the supported locales by key.
   *
   * @param key
   *          The key of the records.
   * @return The list of supported locales.
   * @throws IllegalArgumentException
   *           thrown if the parameters contain illegal null value.
   */
  Collection<Locale> getSupportedLocalesByKey(String key);

  /**
   * Import a properties based on collection of records contains key, locale and localized property.
   *
   * @param properties
   *          The property collection with locale, key and content.
   * @param locale
   *          The locale of the properties.
   * @param overwriteExisting
   *          True if the already existing record should be overwritten.
   * @param pattern
   *          The pattern of the import key.
   * @param isDefaultLocale
   *          True is the locale is the default locale.
   */
  void importProperties(Properties properties, Locale locale, boolean overwriteExisting, String pattern,
      boolean isDefaultLocale);

  /**
   * Removes the record which is bound to this locale and key parameter. If the version parameter is not equal to the
   * version of the record then it is throws new OptimisticLockingFailureException().
   *
   * @param key
   *          The key parameter.
   * @param locale
   *          The locale parameter.
   * @param version
   *          The version of the record.
   * @return The instance of the removed record.
   * @throws IllegalArgumentException
   *           thrown if the parameters contain illegal null value.
   * @throws OptimisticLockingFailureException
   *           If the version parameter does not equal the version of the record.
   * @throws LocalizationServiceException
   *           if a record with the specific key and locale does not exist, the
   *           {@value ErrorCode#LOCALIZED_DATA_NOT_FOUND} exception code is given.
   *
   */
  LocalizedData removeLocalizedData(String key, Locale locale, Long version);

  /**
   * Updates localizedData with binary data based on key and locale.
   *
   * @param key
   *          The key of the record.
   * @param locale
   *          The locale of the record.
   * @param binaryValue
   *          The byte value of the binary localized data.
   * @param fileName
   *          The name of the file.
   * @param isDefaultLocale
   *          The isDefaultLocale parameter.
   * @param version
   *          The version of the record.
   * @return The updated LocalizedData instance.
   * @throws IllegalArgumentException
   *           thrown if the parameters contain illegal null value.
   * @throws OptimisticLockingFailureException
   *           If the version parameter does not equal the version of the record.
   * @throws LocalizationServiceException
   *           If there are no record to for the specific key or locale parameter the
   *           {@value ErrorCode#LOCALIZED_DATA_NOT_FOUND} exception code is given.
   */
  LocalizedData updateLocalizedBinaryData(String key, Locale locale, byte[] binaryValue, String fileName,
      boolean isDefaultLocale, Long version);

  /**
   * Updates localizedData with string data based on key and locale.
   *
   * @param key
   *          The key of the record.
   * @param locale
   *          The locale of the record.
   * @param stringValue
   *          The value of the record.
   * @param isDefaultLocale
   *          The isDefaultLocale parameter.
   * @param version
   *          The version of the record.
   *
   * @return The updated StringLocalizedData instance.
   * @throws IllegalArgumentException
   *           thrown if the parameters contain illegal null value.
   * @throws OptimisticLockingFailureException
   *           If the version parameter does not equal the version of the record.
   * @throws LocalizationServiceException
   *           If there are no record to for the specific key or locale parameter the
   *           {@value ErrorCode#LOCALIZED_DATA_NOT_FOUND} exception code is given.
   */
  LocalizedData updateLocalizedStringData(String key, Locale locale, String stringValue,
      boolean isDefaultLocale, Long version);

  /**
   * Updates localizedData with string data based on key and locale.
   *
   * @param localizedDataMap
   *          The Map instance contains the new localized data to save in the cache.
   */
  void updateLocalizedStringDataMap(Map<String, SerializableLocalizedData> localizedDataMap);

}
