/*
 * Mutable holder for EXIF values that copies them onto an android.media.ExifInterface. Callers
 * fill fields directly or through setters, then call writeAttributes or its aliases copyTo and
 * applyTo. That only sets tags in memory, so the ExifInterface's saveAttributes must follow, as
 * writeTempExif does. String fields start as "" and are skipped when empty or null, while
 * orientation, white balance and flash are written even when 0.
 */
package com.meltavex.mini.android.utils;

import android.media.ExifInterface;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ExifData {
  /**
   * Written to TAG_DATETIME unchanged, so it must already be in the form ExifInterface expects.
   * getTime and setTime use this same field.
   */
  public String dateTime  = "";

  public int    flash;

  /**
   * GPS strings are passed through as given, so they must already be in each tag's own format;
   * nothing here converts numbers.
   */
  public String latitude  = "";

  public String latitudeRef = "";

  /**
   * Written as TAG_IMAGE_LENGTH together with width, and only when both are non-zero.
   */
  public int    length;

  public String longitude = "";

  public String longitudeRef = "";

  public int    width;

  public int    orientation;

  public String make      = "";

  public String model     = "";

  public int    whiteBalance;

  // For Android 3.0 API level 11
  public String aperture = "";

  public String exposureTime = "";

  public String focalLength = "";

  public String iso = "";

  public ExifData() {
  }

  /**
   * Writes the bytes to a fixed file under external storage, opens it with ExifInterface, applies
   * the fields and saves, so every call overwrites the same file. Returns that path, or null after
   * any exception.
   */
  private static String writeTempExif(final byte[] imageData, ExifData exifData) {
    try {
      String path = Environment.getExternalStorageDirectory() + "/ExampleApp/tmp/";

      File file = new File(path);
      // If the folders cannot be created, the FileOutputStream constructor throws and the method
      // returns null.
      if (!file.exists()) {
        file.mkdirs();
      }
      File file2 = new File(file, "test4.jpg");

      FileOutputStream filecon = null;
      filecon = new FileOutputStream(file2);
      filecon.write(imageData);
      filecon.close();

      // ExifInterface opens the file only after close, so it reads the complete JPEG just written.
      ExifInterface exif = new ExifInterface(file2.getPath());

      exifData.writeAttributes(exif);
      exif.saveAttributes();

      return file2.getPath();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private String getDateTime() {
    return dateTime;
  }

  private int getFlash() {
    return flash;
  }

  private String getLatitude() {
    return latitude;
  }

  private String getLatitudeRef() {
    return latitudeRef;
  }

  private String getLongitude() {
    return longitude;
  }

  private String getLongitudeRef() {
    return longitudeRef;
  }

  private int getWhiteBalance() {
    return whiteBalance;
  }

  private String getAperture() {
    return aperture;
  }

  private String getExposureTime() {
    return exposureTime;
  }

  private String getFocalLength() {
    return focalLength;
  }

  private String getIso() {
    return iso;
  }

  private int getLength() {
    return length;
  }

  private String getModel() {
    return model;
  }

  private int getOrientation() {
    return orientation;
  }

  /**
   * Returns the same dateTime field as getDateTime.
   */
  private String getTime() {
    return dateTime;
  }

  private int getWidth() {
    return width;
  }

  private String getMake() {
    return make;
  }

  public final void writeAttributes(ExifInterface exif) {
    // Both must be set, so a width or length of 0 leaves the image's existing dimension tags as
    // they were.
    if (width != 0 && length != 0) {
      exif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(length));
      exif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
    }
    // TextUtils.isEmpty treats null and "" alike, so a setter given null simply drops that tag.
    if (!TextUtils.isEmpty(model)) {
      exif.setAttribute(ExifInterface.TAG_MODEL, model);
    }
    if (!TextUtils.isEmpty(make)) {
      exif.setAttribute(ExifInterface.TAG_MAKE, make);
    }
    if (!TextUtils.isEmpty(dateTime)) {
      exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
    }
    // Latitude and Longitude.
    if (!TextUtils.isEmpty(latitude)) {
      exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, String.valueOf(latitude));
    }
    if (!TextUtils.isEmpty(latitudeRef)) {
      exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, String.valueOf(latitudeRef));
    }
    if (!TextUtils.isEmpty(longitude)) {
      exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, String.valueOf(longitude));
    }
    if (!TextUtils.isEmpty(longitudeRef)) {
      exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, String.valueOf(longitudeRef));
    }
    // These three ints are always written, so a field never set overwrites the file's tag with 0.
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
    exif.setAttribute(ExifInterface.TAG_WHITE_BALANCE, String.valueOf(whiteBalance));
    exif.setAttribute(ExifInterface.TAG_FLASH, String.valueOf(flash));
    if (!TextUtils.isEmpty(focalLength)) {
      exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, focalLength);
    }
    // Aperture, exposure time and ISO are written only on API level 11 (HONEYCOMB) and later.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      if (!TextUtils.isEmpty(aperture)) {
        exif.setAttribute(ExifInterface.TAG_F_NUMBER, aperture);
      }
      if (!TextUtils.isEmpty(exposureTime)) {
        exif.setAttribute(ExifInterface.TAG_EXPOSURE_TIME, exposureTime);
      }
      if (!TextUtils.isEmpty(iso)) {
        exif.setAttribute(ExifInterface.TAG_ISO, iso);
      }
    }
  }

  /**
   * Same as writeAttributes, as is applyTo below.
   */
  public final void copyTo(ExifInterface exif) {
    writeAttributes(exif);
  }

  public final void applyTo(ExifInterface exif) {
    writeAttributes(exif);
  }

  public final void setLatitudeRef(String latitudeRef) {
    this.latitudeRef = latitudeRef;
  }

  public final void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public final void setLongitudeRef(String longitudeRef) {
    this.longitudeRef = longitudeRef;
  }

  public final void setMake(String make) {
    this.make = make;
  }

  public final void setModel(String model) {
    this.model = model;
  }

  public final void setAperture(String aperture) {
    this.aperture = aperture;
  }

  public final void setExposureTime(String expsoureTime) {
    this.exposureTime = expsoureTime;
  }

  public final void setFocalLength(String focalLength) {
    this.focalLength = focalLength;
  }

  public final void setIso(String iso) {
    this.iso = iso;
  }

  public final void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public final void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public final void setLength(int length) {
    this.length = length;
  }

  public final void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  /**
   * Alias of setDateTime; both store into dateTime.
   */
  public final void setTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public final void setWidth(int width) {
    this.width = width;
  }

  public final void setFlash(int flash) {
    this.flash = flash;
  }

  public final void setWhiteBalance(int whiteBalance) {
    this.whiteBalance = whiteBalance;
  }

  @Override
  public String toString() {
    // Builds one tab-separated name and value per line, in field order.
    StringBuffer buffer = new StringBuffer();
    buffer.append("dateTime").append("\t").append(dateTime).append("\n");
    buffer.append("flash").append("\t").append(flash).append("\n");
    buffer.append("latitude").append("\t").append(latitude).append("\n");
    buffer.append("latitudeRef").append("\t").append(latitudeRef).append("\n");
    buffer.append("longitude").append("\t").append(longitude).append("\n");
    buffer.append("longitudeRef").append("\t").append(longitudeRef).append("\n");
    buffer.append("width").append("\t").append(width).append("\n");
    buffer.append("length").append("\t").append(length).append("\n");
    buffer.append("make").append("\t").append(make).append("\n");
    buffer.append("model").append("\t").append(model).append("\n");
    buffer.append("orientation").append("\t").append(orientation).append("\n");
    buffer.append("whiteBalance").append("\t").append(whiteBalance).append("\n");
    buffer.append("aperture").append("\t").append(aperture).append("\n");
    buffer.append("exposureTime").append("\t").append(exposureTime).append("\n");
    buffer.append("focalLength").append("\t").append(focalLength).append("\n");
    buffer.append("iso").append("\t").append(iso).append("\n");
    return buffer.toString();
  }

}
