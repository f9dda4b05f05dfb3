package com.meltavex.mini.utils.logger;

/**
 * A logger that can spawn printers bound to a tag and a method count.
 */
public interface Printer {

  Printer createPrinter(String tag, int methodCount);

  /**
   * The throwable may be null; Logger passes null for plain errors.
   */
  void error(Throwable throwable, String message, Object... args);

  Settings getSettings();

  /**
   * Given message will be logged
   *
   * @param message to be logged
   */
  void debug(String message, Object... args);

  /**
   * Given message will be logged
   *
   * @param message to be logged
   */
  void verbose(String message, Object... args);

  /**
   * Logger never calls this overload directly.
   */
  void error(String message, Object... args);

  /**
   * Given message will be logged
   *
   * @param message to be logged
   */
  void warn(String message, Object... args);

  /**
   * Given message will be logged
   *
   * @param message to be logged
   */
  void info(String message, Object... args);

  /**
   * Given message will be logged
   *
   * @param message to be logged
   */
  void wtf(String message, Object... args);

  /**
   * Settings are looked up per tag.
   */
  Settings getSettingsFor(String tag);

  void addTag(String tag);

  void removeTag(String tagToRemove);
}
