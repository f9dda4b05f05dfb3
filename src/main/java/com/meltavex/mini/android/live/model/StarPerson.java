/*
 * parseHost returns null for null input, and otherwise a new StarPerson whose fields keep their
 * default values.
 */
package com.meltavex.mini.android.live.model;

import com.meltavex.mini.utils.json.JsonObject;

public class StarPerson {
    private int userId;
    private String userName;
    private String headUrl;
    private int concern;

    private static StarPerson parseHost(JsonObject object) {
        StarPerson hotHost = null;
        if (object != null) {
            hotHost = new StarPerson();
            object.getLong("hostId");
            object.getLong("has_followed");
            object.getString("hostName");
            object.getString("headUrl");
        }
        return hotHost;
    }
}
