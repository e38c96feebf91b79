/*
 * Checks each job of the in-memory service: string and binary creation, reads, locale lists,
 * property import, versioned updates, map updates, removal, the cached map clone and each error
 * code. The instance initializer seeds greeting in English, flagged default, and in German, both
 * at version 0. JUnit Jupiter makes a new test instance per method by default, so every test
 * starts from just those two records. assertCode wraps assertThrows and compares the error code of
 * the caught exception.
 */
package org.everit.localization.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.everit.localization.api.dto.LocalizedData;
import org.everit.localization.api.dto.LocalizedDataType;
import org.everit.localization.api.dto.SerializableLocalizedData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Tests of each job of {@link LocalizationServiceImpl} and of its error paths.
 */
class LocalizationServiceImplTest {

  /**
   * The service under test, holding "greeting" in English (default) and German.
   */
  private final LocalizationService service = new LocalizationServiceImpl();

  {
    // The English default flag is what makes removing English fail later; German is left
    // non-default so that it can be removed.
    service.createLocalizedStringData("greeting", Locale.ENGLISH, "Hello", true);
    service.createLocalizedStringData("greeting", Locale.GERMAN, "Hallo", false);
  }

  private static void assertCode(final ErrorCode errorCode, final Executable call) {
    // assertThrows fails the test unless the call throws this type, and it returns the exception
    // so its code can be checked.
    assertEquals(errorCode, assertThrows(LocalizationServiceException.class, call).getErrorCode());
  }

  @Test
  void createAndGetStringData() {
    LocalizedData data = service.getLocalizedDataByKey("greeting", Locale.GERMAN);
    assertEquals("Hallo", data.getStringValue());
    assertEquals(LocalizedDataType.STRING, data.getDataType());
    // A created record starts at version 0.
    assertEquals(0L, data.getVersion());
  }

  @Test
  void createBinaryData() {
    service.createLocalizedBinaryData("logo", Locale.GERMAN, new byte[] { 1 }, "logo.png", false);
    LocalizedData data = service.getLocalizedDataByKey("logo", Locale.GERMAN);
    assertEquals(LocalizedDataType.BINARY, data.getDataType());
    assertArrayEquals(new byte[] { 1 }, data.getBinaryValue());
    assertEquals("logo.png", data.getFileName());
  }

  @Test
  void listLocales() {
    // farewell adds only German, which greeting already has, so the distinct count stays two.
    service.createLocalizedStringData("farewell", Locale.GERMAN, "Tschau", false);
    assertEquals(Set.of(Locale.ENGLISH, Locale.GERMAN), Set.copyOf(service.getAvailableLocales()));
    // The size check catches repeated locales that Set.copyOf on the line above would hide.
    assertEquals(2, service.getAvailableLocales().size());
    assertEquals(Set.of(Locale.ENGLISH, Locale.GERMAN), Set.copyOf(service.getSupportedLocalesByKey("greeting")));
    // An unknown key gives an empty list rather than an exception.
    assertTrue(service.getSupportedLocalesByKey("unknown").isEmpty());
  }

  @Test
  void importProperties() {
    Properties properties = new Properties();
    properties.setProperty("greeting", "Bonjour");
    properties.setProperty("farewell", "Au revoir");
    properties.setProperty("other", "left out");
    // The pattern takes greeting and farewell but not other; greeting gains French beside its
    // English and German.
    service.importProperties(properties, Locale.FRENCH, false, "greeting|farewell", true);
    assertEquals(Set.of(Locale.FRENCH), Set.copyOf(service.getSupportedLocalesByKey("farewell")));
    assertTrue(service.getSupportedLocalesByKey("other").isEmpty());

    properties.setProperty("greeting", "Salut");
    // With overwrite off, the existing French greeting keeps Bonjour and version 0.
    service.importProperties(properties, Locale.FRENCH, false, "greeting", true);
    assertEquals("Bonjour", service.getLocalizedDataByKey("greeting", Locale.FRENCH).getStringValue());
    // With overwrite on, the record takes Salut and goes from version 0 to 1 without a version
    // being passed in.
    service.importProperties(properties, Locale.FRENCH, true, "greeting", false);
    LocalizedData data = service.getLocalizedDataByKey("greeting", Locale.FRENCH);
    assertEquals("Salut", data.getStringValue());
    assertEquals(1L, data.getVersion());
  }

  @Test
  void updateData() {
    // Version 0 matches, and passing true makes German default as well; the service allows two
    // default records for one key.
    service.updateLocalizedStringData("greeting", Locale.GERMAN, "Guten Tag", true, 0L);
    LocalizedData data = service.getLocalizedDataByKey("greeting", Locale.GERMAN);
    assertEquals("Guten Tag", data.getStringValue());
    assertTrue(data.isDefaultLocale());
    assertEquals(1L, data.getVersion());

    // The string update left version 1, so 1 must be passed here; it is raised to 2 and the type
    // switches to BINARY.
    data = service.updateLocalizedBinaryData("greeting", Locale.GERMAN, new byte[] { 2 }, "hallo.wav", false, 1L);
    assertEquals(LocalizedDataType.BINARY, data.getDataType());
    assertArrayEquals(new byte[] { 2 }, data.getBinaryValue());
    assertEquals("hallo.wav", data.getFileName());
    assertEquals(2L, data.getVersion());
  }

  @Test
  void updateDataMap() {
    // The clone entry carries the key, locale, version and flag that the map update passes on; the
    // map key greeting is not read.
    SerializableLocalizedData english = service.getLocalizedDataMapClone("greeting").get(Locale.ENGLISH);
    english.setStringValue("Hi");
    service.updateLocalizedStringDataMap(Map.of("greeting", english));
    assertEquals("Hi", service.getLocalizedDataByKey("greeting", Locale.ENGLISH).getStringValue());
  }

  @Test
  void removeData() {
    LocalizedData removed = service.removeLocalizedData("greeting", Locale.GERMAN, 0L);
    assertEquals("Hallo", removed.getStringValue());
    // Only English is left, so the order of the copy cannot vary.
    assertEquals(List.of(Locale.ENGLISH), List.copyOf(service.getSupportedLocalesByKey("greeting")));
  }

  @Test
  void mapCloneIsRebuiltAfterWrite() {
    Map<Locale, SerializableLocalizedData> clone = service.getLocalizedDataMapClone("greeting");
    assertEquals("Hallo", clone.get(Locale.GERMAN).getStringValue());
    // Clearing the returned map leaves the cache as it was, because it is a copy; the update then
    // drops greeting from the cache, so the next clone shows Servus.
    clone.clear();
    service.updateLocalizedStringData("greeting", Locale.GERMAN, "Servus", false, 0L);
    assertEquals("Servus", service.getLocalizedDataMapClone("greeting").get(Locale.GERMAN).getStringValue());
    // An unknown key gives an empty map.
    assertTrue(service.getLocalizedDataMapClone("unknown").isEmpty());
  }

  @Test
  void clearCache() {
    service.getLocalizedDataMapClone("greeting");
    // Changing the live record through its setter skips the service, so nothing drops the cache.
    service.getLocalizedDataByKey("greeting", Locale.GERMAN).setStringValue("Servus");
    // The cached copies made by the first call still hold Hallo until clearCache forces a rebuild
    // from the live record.
    assertEquals("Hallo", service.getLocalizedDataMapClone("greeting").get(Locale.GERMAN).getStringValue());
    service.clearCache();
    assertEquals("Servus", service.getLocalizedDataMapClone("greeting").get(Locale.GERMAN).getStringValue());
  }

  @Test
  void errorCodes() {
    // greeting/de already exists, so EXISTING_RECORD comes back even though the file name is null,
    // which is not checked.
    assertCode(ErrorCode.EXISTING_RECORD,
        () -> service.createLocalizedBinaryData("greeting", Locale.GERMAN, new byte[0], null, false));
    assertCode(ErrorCode.LOCALIZED_DATA_NOT_FOUND, () -> service.getLocalizedDataByKey("greeting", Locale.FRENCH));
    // Version 1 is passed while the stored version is still 0.
    assertCode(ErrorCode.OPTIMISTIC_LOCKING_ERROR,
        () -> service.updateLocalizedStringData("greeting", Locale.GERMAN, "x", false, 1L));
    assertCode(ErrorCode.OPTIMISTIC_LOCKING_ERROR, () -> service.removeLocalizedData("greeting", Locale.GERMAN, 1L));
    // Version 0 matches, so the default-locale check is reached and refuses English.
    assertCode(ErrorCode.DEFAULT_LOCALE_CANNOT_BE_REMOVED,
        () -> service.removeLocalizedData("greeting", Locale.ENGLISH, 0L));
    // The null string fails checkNotNull before any lookup, so IllegalArgumentException comes back
    // rather than a service error code.
    assertThrows(IllegalArgumentException.class,
        () -> service.updateLocalizedStringData("greeting", Locale.GERMAN, null, false, 0L));
  }

}
