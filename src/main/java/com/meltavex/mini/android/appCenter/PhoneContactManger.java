/*
 * Reads the device's phone contacts through the contacts content provider and reports whether one
 * given package is installed. getInstance keeps a single instance built from the first Context
 * passed in, and later calls reuse it whatever their argument. readPhoneContacts queries
 * phone-number rows with PROJECTION and turns each usable row into a PhonePerson.
 */
package com.meltavex.mini.android.appCenter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取手机通讯录的信息管理类
 */
public class PhoneContactManger {
    private static PhoneContactManger instance;
    /**
     * 微信的包名
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private Context mContext;

    /**
     * 当前需要的数据范围，名称，号码，头像，联系人id
     */
    private static final String[] PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    private PhoneContactManger(Context context) {
        mContext = context;
    }

    public static PhoneContactManger getInstance(Context context) {
        if (instance == null) instance = new PhoneContactManger(context);
        return instance;
    }


    /**
     * 判断是否安装微信
     */
    public final boolean isWeChatInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which lands
            // in the catch and yields false.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 读取手机通讯录
     */
    public final List<PhonePerson> readPhoneContacts() {
        List<PhonePerson> list = new ArrayList<PhonePerson>();
        ContentResolver cr = mContext.getContentResolver();
        // With no selection and no sort order, every phone row comes back, and a contact with
        // several numbers appears once per number.
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
                null, //条件子句
                null,//条件取值
                null);//排序

        if (cur != null) {
            while (cur.moveToNext()) {
                // Column indexes follow PROJECTION: 0 is the name, 1 the number, 2 the photo id
                // and 3 the contact id.
                String phoneNum = cur.getString(1);
                //去除为空的号码或者不是11位的号码
                if (TextUtils.isEmpty(phoneNum) || phoneNum.trim().length() != 11) {
                    continue;
                }

                String phoneName = cur.getString(0);

                Long lid = cur.getLong(3);//id

                Long photoId = cur.getLong(2);

                PhonePerson phonePerson = new PhonePerson();
                phonePerson.name = phoneName;
                // The stored number keeps its whitespace, and the length check only trims the
                // ends: " 12345678901" passes, but "123 4567 8901" (13 characters) is skipped.
                phonePerson.phone = phoneNum;

                // The avatar URI points at the contact entry built from the contact id, not the
                // photo id, and is set only when the photo id is above 0.
                if (photoId > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, lid);
                    phonePerson.avatarUri = uri.toString();
                }
                list.add(phonePerson);

            }
            cur.close();
        }
        return list;
    }


}
