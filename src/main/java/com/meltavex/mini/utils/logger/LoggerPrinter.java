package com.meltavex.mini.utils.logger;

import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Printer that writes to logcat under its tag: the message (formatted with its args), the
 * throwable's stack trace, and, per the tag's Settings, the thread name and the calling methods.
 * Printers made by createPrinter share the settings and the tag filter of the one that made them.
 */
final class LoggerPrinter implements Printer {

  private static final String DEFAULT_TAG = "LOGGER";

  private final String tag;
  private final int methodCount;
  private final HashMap<String, Settings> settingsByTag;
  /** When not empty, only these tags are printed. */
  private final HashSet<String> tags;

  LoggerPrinter() {
    this(DEFAULT_TAG, new Settings().getMethodCount(), new HashMap<String, Settings>(), new HashSet<String>());
  }

  private LoggerPrinter(String tag, int methodCount, HashMap<String, Settings> settingsByTag, HashSet<String> tags) {
    this.tag = tag != null ? tag : DEFAULT_TAG;
    this.methodCount = methodCount;
    this.settingsByTag = settingsByTag;
    this.tags = tags;
  }

  @Override
  public Printer createPrinter(String tag, int methodCount) {
    return new LoggerPrinter(tag, methodCount, settingsByTag, tags);
  }

  @Override
  public Settings getSettings() {
    return getSettingsFor(tag);
  }

  @Override
  public Settings getSettingsFor(String tag) {
    synchronized (settingsByTag) {
      Settings settings = settingsByTag.get(tag);
      if (settings == null) {
        settings = new Settings();
        settingsByTag.put(tag, settings);
      }
      return settings;
    }
  }

  @Override
  public void addTag(String tag) {
    synchronized (tags) {
      tags.add(tag);
    }
  }

  @Override
  public void removeTag(String tagToRemove) {
    synchronized (tags) {
      tags.remove(tagToRemove);
    }
  }

  @Override
  public void error(Throwable throwable, String message, Object... args) {
    log(Log.ERROR, throwable, message, args);
  }

  @Override
  public void error(String message, Object... args) {
    log(Log.ERROR, null, message, args);
  }

  @Override
  public void debug(String message, Object... args) {
    log(Log.DEBUG, null, message, args);
  }

  @Override
  public void verbose(String message, Object... args) {
    log(Log.VERBOSE, null, message, args);
  }

  @Override
  public void warn(String message, Object... args) {
    log(Log.WARN, null, message, args);
  }

  @Override
  public void info(String message, Object... args) {
    log(Log.INFO, null, message, args);
  }

  @Override
  public void wtf(String message, Object... args) {
    log(Log.ASSERT, null, message, args);
  }

  private void log(int priority, Throwable throwable, String message, Object... args) {
    Settings settings = getSettings();
    if (settings.getLogLevel() == LogLevel.NONE) {
      return;
    }
    synchronized (tags) {
      if (!tags.isEmpty() && !tags.contains(tag)) {
        return;
      }
    }

    StringBuilder text = new StringBuilder();
    if (settings.isShowThreadInfo()) {
      text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
    }
    appendMethods(text, settings.getMethodOffset());
    if (message != null) {
      text.append(args == null || args.length == 0 ? message : String.format(message, args));
    }
    if (throwable != null) {
      text.append('\n').append(Log.getStackTraceString(throwable));
    }
    Log.println(priority, tag, text.toString());
  }

  /**
   * The methodCount callers that precede the Logger and LoggerPrinter frames, after skipping
   * offset of them.
   */
  private void appendMethods(StringBuilder text, int offset) {
    if (methodCount <= 0) {
      return;
    }
    StackTraceElement[] trace = Thread.currentThread().getStackTrace();
    int start = 0;
    for (int i = 0; i < trace.length; i++) {
      String name = trace[i].getClassName();
      if (name.equals(LoggerPrinter.class.getName()) || name.equals(Logger.class.getName())) {
        start = i + 1;
      }
    }
    start += offset;
    for (int i = start; i < trace.length && i < start + methodCount; i++) {
      StackTraceElement element = trace[i];
      text.append(element.getClassName()).append('.').append(element.getMethodName())
          .append(" (").append(element.getFileName()).append(':').append(element.getLineNumber()).append(")\n");
    }
  }
}
