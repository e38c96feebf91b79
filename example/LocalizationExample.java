/*
 * Walks one in-memory localization service through creating, importing, reading, updating and
 * removing records, printing each result. The steps build on each other, so their order matters.
 * The versions passed to the updates and removals match only because of the writes made before
 * them. The map clone taken early is reused later for the map update.
 */
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.everit.localization.api.LocalizationService;
import org.everit.localization.api.LocalizationServiceException;
import org.everit.localization.api.LocalizationServiceImpl;
import org.everit.localization.api.dto.LocalizedData;
import org.everit.localization.api.dto.SerializableLocalizedData;

/**
 * Runs each job of the localization service on a few records of two locales and prints what comes back.
 */
public class LocalizationExample {

  /**
   * Runs the example.
   *
   * @param args
   *          Not used.
   */
  public static void main(final String[] args) {
    LocalizationService service = new LocalizationServiceImpl();
    LocalizedData hello = service.createLocalizedStringData("greeting", Locale.ENGLISH, "Hello", true);
    System.out.println("created string: " + hello.getStringValue() + ", version " + hello.getVersion());
    LocalizedData logo = service.createLocalizedBinaryData("logo", Locale.GERMAN, new byte[] { 1, 2, 3 }, "logo.png",
        false);
    System.out.println("created binary: " + logo.getFileName() + ", " + logo.getBinaryValue().length + " bytes");

    Properties properties = new Properties();
    properties.setProperty("greeting", "Hallo");
    properties.setProperty("farewell", "Auf Wiedersehen");
    properties.setProperty("other.text", "left out");
    // Keys must match the whole pattern, so greeting and farewell become new German records at
    // version 0 and other.text is skipped; with overwrite off, an existing German record would be
    // left as it is.
    service.importProperties(properties, Locale.GERMAN, false, "greeting|farewell", false);

    LocalizedData hallo = service.getLocalizedDataByKey("greeting", Locale.GERMAN);
    System.out.println("get greeting/de: " + hallo.getStringValue() + ", version " + hallo.getVersion());
    // greeting, logo and farewell together hold English and German, and repeats are dropped, so
    // two locales print, in hash-map order.
    System.out.println("available locales: " + service.getAvailableLocales());
    System.out.println("locales of greeting: " + service.getSupportedLocalesByKey("greeting"));
    Map<Locale, SerializableLocalizedData> clone = service.getLocalizedDataMapClone("greeting");
    System.out.println("map clone of greeting: " + clone.keySet());

    // Version 0 is what the import gave greeting/de; the update raises it to 1 and drops greeting
    // from the cache.
    LocalizedData updated = service.updateLocalizedStringData("greeting", Locale.GERMAN, "Guten Tag", false, 0L);
    System.out.println("updated: " + updated.getStringValue() + ", version " + updated.getVersion());
    // The clone from before the update still holds this entry; the map update reads key, locale,
    // value, flag and version from each entry and ignores the map key.
    SerializableLocalizedData english = clone.get(Locale.ENGLISH);
    english.setStringValue("Hi");
    service.updateLocalizedStringDataMap(Map.of("greeting", english));
    System.out.println("updated from map: " + service.getLocalizedDataByKey("greeting", Locale.ENGLISH)
        .getStringValue());
    logo = service.updateLocalizedBinaryData("logo", Locale.GERMAN, new byte[] { 4, 5 }, "logo2.png", false, 0L);
    System.out.println("updated binary: " + logo.getFileName() + ", version " + logo.getVersion());

    // farewell/de is not default and is still at version 0, so it can be removed.
    LocalizedData removed = service.removeLocalizedData("farewell", Locale.GERMAN, 0L);
    System.out.println("removed: " + removed.getKey() + "/" + removed.getLocale());
    service.clearCache();
    // The cache was emptied, so the clone is rebuilt from the live records and shows the updated
    // German value, Guten Tag.
    System.out.println("after clearCache, map clone of greeting: " + service.getLocalizedDataMapClone("greeting")
        .get(Locale.GERMAN).getStringValue());
    try {
      // The version check runs before the default-locale check, so a stale version reports
      // OPTIMISTIC_LOCKING_ERROR even for a default record; the catch prints the code of whichever
      // check fails.
      service.removeLocalizedData("greeting", Locale.ENGLISH, 1L);
    } catch (LocalizationServiceException e) {
      System.out.println("remove greeting/en failed: " + e.getErrorCode());
    }
  }

}
