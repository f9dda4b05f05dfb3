package com.meltavex.mini.android.utils;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the EXIF attributes of a JPEG file into an ExifData, so that they can be written to a
 * copy of the image.
 */
public class ExifUtil {
  private final String path;

  public ExifUtil(String path) {
    this.path = path;
  }

  /**
   * A file without EXIF, or one that cannot be read, gives an ExifData with its defaults.
   */
  public final ExifData readExifData() {
    ExifData data = new ExifData();
    ExifInterface exif;
    try {
      exif = new ExifInterface(path);
    } catch (IOException e) {
      e.printStackTrace();
      return data;
    }
    data.width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
    data.length = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
    data.orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
    data.whiteBalance = exif.getAttributeInt(ExifInterface.TAG_WHITE_BALANCE, 0);
    data.flash = exif.getAttributeInt(ExifInterface.TAG_FLASH, 0);
    data.model = valueOf(exif, ExifInterface.TAG_MODEL);
    data.make = valueOf(exif, ExifInterface.TAG_MAKE);
    data.dateTime = valueOf(exif, ExifInterface.TAG_DATETIME);
    data.latitude = valueOf(exif, ExifInterface.TAG_GPS_LATITUDE);
    data.latitudeRef = valueOf(exif, ExifInterface.TAG_GPS_LATITUDE_REF);
    data.longitude = valueOf(exif, ExifInterface.TAG_GPS_LONGITUDE);
    data.longitudeRef = valueOf(exif, ExifInterface.TAG_GPS_LONGITUDE_REF);
    data.focalLength = valueOf(exif, ExifInterface.TAG_FOCAL_LENGTH);
    data.aperture = valueOf(exif, ExifInterface.TAG_F_NUMBER);
    data.exposureTime = valueOf(exif, ExifInterface.TAG_EXPOSURE_TIME);
    data.iso = valueOf(exif, ExifInterface.TAG_ISO);
    return data;
  }

  private static String valueOf(ExifInterface exif, String tag) {
    String value = exif.getAttribute(tag);
    return value != null ? value : "";
  }
}
