/*
 * Holds the JSON read back from the profile disk cache for one fragment. GetProfileCacheTask sets
 * only profileJson, in the background, and onPostExecute reads it. The byte constructor just
 * delegates to the private one.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.utils.json.JsonObject;

class ProfileFragment2016$CacheHolder
{
    public JsonObject profileJson;
    public JsonObject profileCacheA;
    public JsonObject profileCacheB;
    public JsonObject profileCacheC;
    public JsonObject profileCacheX;
    public JsonObject profileCacheY;
    public JsonObject profileCacheZ;
    
    private ProfileFragment2016 fragment;
    
    private ProfileFragment2016$CacheHolder(ProfileFragment2016 fragment)
    {
        this.fragment = fragment;
    }
    
    ProfileFragment2016$CacheHolder(ProfileFragment2016 fragment,
            byte b)
    {
        this(fragment);
    }
}
