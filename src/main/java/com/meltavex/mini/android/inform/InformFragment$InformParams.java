/*
 * Carries the request fields of a report submission, filled by reflection from a bundle whose keys
 * equal the field names. populateFromBundle copies matching non-null values, then keeps the whole
 * bundle in the public bundle field.
 */
package com.meltavex.mini.android.inform;

import android.os.Bundle;

import java.lang.reflect.Field;

public class InformFragment$InformParams {

    public Bundle   bundle;

    private String  v;

    private String  remark;

    private int     reason;

    private int     reportTypeValue;

    private long    ownerId;

    private int     count;

    private String  reportUserName;

    private long    proseCutorId;

    private int     repliedId;

    private int     reportCount;

    private String  content;

    private String  url;

    private String  name;

    private int     ownerType;
    
    private int  sortIndex;
    
    private String  proseName;
    
    private InformFragment fragment;

    public InformFragment$InformParams(InformFragment fragment) {
    }

    /**
     * populate all the fields from a bundle.
     */
    public final void populateFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        try {
            // getDeclaredFields includes private fields, hence setAccessible. Keys such as v,
            // remark, reason, content, url or name fill their fields, and other keys are ignored.
            // A value whose type differs from its field throws, and the catch then ends the loop
            // with earlier fields already set.
            Field[] fields = this.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = bundle.get(field.getName());

                if (value != null) {
                    field.set(this, value);
                }
            }
        } catch (Exception e) {
            // nothing
        }
        this.bundle = bundle;
    }

}
