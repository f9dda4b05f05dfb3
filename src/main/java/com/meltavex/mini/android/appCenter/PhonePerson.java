/*
 * Holds one contact row's name, number and avatar URI, with equality and hashing over all three
 * fields, so the adapter's list lookups match by value.
 */
package com.meltavex.mini.android.appCenter;

/**
 * 手机联系人bean
 */
public class PhonePerson {

    public String name;

    public String phone;

    //头像的uri
    public String avatarUri;

    private void setAvatarUri(String URI) {
        this.avatarUri = URI;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhonePerson)) return false;

        PhonePerson that = (PhonePerson) o;

        // A null field equals only another null field; hashCode uses the same three fields, so
        // equal objects hash alike.
        if (avatarUri != null ? !avatarUri.equals(that.avatarUri) : that.avatarUri != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (phone != null ? !phone.equals(that.phone) : that.phone != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (avatarUri != null ? avatarUri.hashCode() : 0);
        return result;
    }

}
