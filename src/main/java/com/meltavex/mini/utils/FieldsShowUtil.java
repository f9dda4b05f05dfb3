package com.meltavex.mini.utils;

public class FieldsShowUtil {
}
