/*
 * Holds logging options, with defaults of two methods, thread info shown, offset zero and level
 * FULL. The mutators return this so calls can be chained, but they are private, so outside code
 * can only read the values through the getters.
 */
package com.meltavex.mini.utils.logger;

/**
 * Logger settings: method count, thread info visibility, method offset and log level.
 */
public final class Settings {
  private int methodCount = 2;
  private boolean showThreadInfo = true;
  private int methodOffset = 0;
  private LogLevel logLevel = LogLevel.FULL;

  private Settings setLogLevel(LogLevel logLevel) {
    this.logLevel = logLevel;
    return this;
  }

  private Settings disableThreadInfo() {
    // Only turns thread info off; no method turns it back on.
    showThreadInfo = false;
    return this;
  }

  private Settings setMethodCount(int methodCount) {
    this.methodCount = methodCount;
    return this;
  }

  private Settings setMethodOffset(int offset) {
    this.methodOffset = offset;
    return this;
  }

  public final int getMethodCount() {
    return methodCount;
  }

  public final boolean isShowThreadInfo() {
    return showThreadInfo;
  }

  public final LogLevel getLogLevel() {
    return logLevel;
  }

  /**
   * Default offset is 0.
   */
  public final int getMethodOffset() {
    return methodOffset;
  }
}
