/*
 * Holds one gift-sender record and parses a JSON array of them into a list. parseSenderList reads
 * each element's sender name, avatar URL, gift count, send time, sender id, gift picture and star
 * value. It also reads an optional gift type, ticket total and badge flags. The send time is
 * formatted as a minute-precision date string in the device time zone.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GiftSenderInfo
{
  public String giftPicUrl;
  public long fromUserId;
  public String fromUserName;
  public String giftCount;
  public String fromUserImgUrl;
  public String sendTime;
  public int star;
  private String giftName;
  private String giftTotalPrice;
  public long starIconFlag;
  public int redHostFlag;
  public int ticketStar;
  private String giftId;
  public int giftType;

  public static List<GiftSenderInfo> parseSenderList(JsonArray jsonArray)
  {
    // A null array yields null, not an empty list.
    if (jsonArray == null)
      return null;
    ArrayList<GiftSenderInfo> senders = new ArrayList<>();
    JsonObject[] arrayOfJsonObject = new JsonObject[jsonArray.size()];
    jsonArray.copyTo(arrayOfJsonObject);
    for (int i = 0; i < arrayOfJsonObject.length; i++)
    {
      GiftSenderInfo sender = new GiftSenderInfo();
      // The name comes from the "formUserName" key, and the avatar comes from the nested object's
      // "large_url".
      sender.fromUserName = arrayOfJsonObject[i].getString("formUserName");
      sender.fromUserImgUrl = arrayOfJsonObject[i].getJsonObject("fromUserImgUrl").getString("large_url");
      sender.giftCount = arrayOfJsonObject[i].getString("giftCount");
      arrayOfJsonObject[i].getString("giftId");
      // A missing send time defaults to 0, which formats as the epoch start in the device time
      // zone.
      long l = arrayOfJsonObject[i].optLong("sendGiftTime", 0L);
      Date date = new Date(l);
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      sender.sendTime = simpleDateFormat.format(date);
      sender.fromUserId = arrayOfJsonObject[i].getLong("fromUserId");
      sender.giftPicUrl = arrayOfJsonObject[i].getString("giftPicUrl");
      arrayOfJsonObject[i].getString("giftName");
      arrayOfJsonObject[i].getString("giftTotalPrice");
      // These keys are optional; when one is absent, giftType, ticketStar or the two flags keep
      // their zero default, so the row shows the gift picture rather than the ticket layout.
      if (arrayOfJsonObject[i].containsKey("giftType"))
        sender.giftType = ((int)arrayOfJsonObject[i].getLong("giftType"));
      if (arrayOfJsonObject[i].containsKey("ticketStar"))
        sender.ticketStar = ((int)arrayOfJsonObject[i].getLong("ticketStar"));
      if (arrayOfJsonObject[i].containsKey("userRedAndVipInfoResponse"))
      {
        sender.starIconFlag = arrayOfJsonObject[i].getJsonObject("userRedAndVipInfoResponse").getLong("star_icon_flag");
        sender.redHostFlag = ((int)arrayOfJsonObject[i].getJsonObject("userRedAndVipInfoResponse").getLong("red_host_flag"));
      }
      // Long values are narrowed to int by a cast, so values beyond the int range wrap.
      sender.star = ((int)arrayOfJsonObject[i].getLong("star"));
      senders.add(sender);
    }
    return senders;
  }

  private static String formatTime(long time)
  {
    Date date = new Date(time);
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
  }
}
