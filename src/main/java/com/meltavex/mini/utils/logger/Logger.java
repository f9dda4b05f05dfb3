/*
 * Static front over a single shared Printer: each method forwards its arguments unchanged to that
 * one instance, so all callers share its tags and settings. Only getSettings and withTag are
 * public; getSettings asks the printer for the settings stored under the default tag, and withTag
 * builds a new Printer for the given tag.
 */
package com.meltavex.mini.utils.logger;

public final class Logger {
  /**
   * Created once when the class loads; every static method below delegates to this instance.
   */
  private static final Printer printer = new LoggerPrinter();

  private static final String DEFAULT_TAG = "LOGGER";

  private Logger() {
    // no instance
  }

  private static Printer createPrinter(String tag, int methodCount) {
    return printer.createPrinter(tag, methodCount);
  }

  private static void error(Throwable throwable, String message, Object... args) {
    printer.error(throwable, message, args);
  }

  public static Settings getSettings() {
    return printer.getSettingsFor(DEFAULT_TAG);
  }

  private static void debug(String message, Object... args) {
    printer.debug(message, args);
  }

  private static void verbose(String message, Object... args) {
    printer.verbose(message, args);
  }

  private static void error(String message, Object... args) {
    // Calls the throwable-taking error with null as the throwable.
    printer.error(null, message, args);
  }

  private static void warn(String message, Object... args) {
    printer.warn(message, args);
  }

  private static void info(String message, Object... args) {
    printer.info(message, args);
  }

  private static void wtf(String message, Object... args) {
    printer.wtf(message, args);
  }

  private static Settings getSettingsFor(String tag) {
    return printer.getSettingsFor(tag);
  }

  public static Printer withTag(String tag) {
    // The method count is read from printer.getSettings() at call time, which is a separate
    // Printer call from getSettingsFor(DEFAULT_TAG) used by getSettings above.
    return printer.createPrinter(
      tag, printer.getSettings().getMethodCount()
    );
  }

  private static void addTag(String tag) {
    printer.addTag(tag);
  }

  private static void removeTag(String tagToRemove) {
    printer.removeTag(tagToRemove);
  }

  private static Printer withMethodCount(int methodCount) {
    // Passes a null tag with the given method count.
    return printer.createPrinter(null, methodCount);
  }
}
