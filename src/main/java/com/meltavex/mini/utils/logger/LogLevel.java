/*
 * Two logging levels, FULL and NONE, held by Settings.
 */
package com.meltavex.mini.utils.logger;

public enum LogLevel {
  FULL,
  NONE
}
