/*
 * Holds a personality string and a haunt string, both starting empty, and converts them to and
 * from JSON. Both parsing methods follow the same rule: only keys whose value is non-null
 * overwrite a field, so absent keys keep earlier values. toString writes both fields back under
 * the same key names. getDisplayText and isEmpty treat the pair as one value, with personality
 * winning.
 */
package com.meltavex.mini.android.profile.info;

import android.text.TextUtils;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.io.Serializable;

public class PersonalityHauntInfo implements Serializable {

    private String personality = "";
    public String haunt = "";

    public PersonalityHauntInfo() {}

    private PersonalityHauntInfo(String personality, String haunt) {
        this.personality = personality;
        this.haunt = haunt;
    }

    private String getDisplayText(){
        // Personality takes precedence; haunt is used only when personality is null or empty,
        // otherwise the empty string.
        return !TextUtils.isEmpty(personality) ? personality:
               !TextUtils.isEmpty(haunt) ? haunt:"";
    }

    private void readFromJson(JsonObject object){
          if(object==null){
              return;
          }
          String personality =  object.getString("personality");
          if(personality!=null){
              this.personality = personality;
          }
          String haunt = object.getString("haunt");
          if(haunt!=null){
              this.haunt = haunt;
          }
    }

    private boolean isEmpty(){
        return TextUtils.isEmpty(personality) && TextUtils.isEmpty(haunt);
    }
    private void parseFromJsonString(String json){
         // Null or empty input leaves both fields unchanged.
         if(TextUtils.isEmpty(json)){
             return ;
         }
         JsonObject jo = (JsonObject)JsonParser.parseString(json);
         if(jo !=null){
             String personality =  jo.getString("personality");
             if(personality!=null){
                 this.personality = personality;
             }
             String haunt = jo.getString("haunt");
             if(haunt!=null){
                 this.haunt = haunt;
             }
         }
    }

    public final void setHaunt(String str){
        this.haunt = str;
    }

    @Override
    public String toString(){
        JsonObject jo = new JsonObject();
        jo.put("personality",personality);
        jo.put("haunt",haunt);
        return jo.toJsonString();
    }
}
