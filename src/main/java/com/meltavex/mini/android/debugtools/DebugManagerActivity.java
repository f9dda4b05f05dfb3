/*
 * Debug settings screen built from R.xml.debug_config, where each preference opens
 * DebugConfigListActivity for one config type. Every click goes through openConfigList, which
 * passes the XML config path and a type number. The numbers 1 to 9 are the same as DebugManager's
 * CONFIG_TYPE values and init entries. Preferences absent from the XML are skipped by the null
 * checks, and the rest still work.
 */
package com.meltavex.mini.android.debugtools;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

public class DebugManagerActivity extends PreferenceActivity {

    private static String LOGTAG = "DebugManagerActivity";
    private static String BT_OPEN_ANIM_KEY = "debug_bt_open_anim";
    private static String BASIC_INFO_KEY = "debug_basic_info";
    private static String MCS_KEY = "debug_mcs";
    private static String TALK_KEY = "debug_talk";
    private static String EMOTION_KEY = "debug_emotion";
    private static String SKIN_KEY = "debug_skin";
    private static String INCSYNC_KEY = "debug_incsync";
    private static String CHANNEL_KEY = "debug_channel";
    private static String PAYMENT_KEY = "debug_payment";

    private static String VIDEO_KEY = "debug_video";

    private Preference basicInfoPref;
    private Preference mcsPref;
    private Preference talkPref;
    private Preference channelPref;
    private Preference emotionPref;
    private Preference skinPref;
    private Preference incsyncPref;
    private Preference paymentPref;

    private Preference videoPref;

    private int lastRequestType;
    private String configFilePath;

    public DebugManagerActivity() {
        // The config file path is fixed when the activity is constructed and reused for every
        // click.
        configFilePath = Methods.getLogDirPath("rrdc") + "/debug_config.xml";
    }

    /**
     * The extra keys are the same strings DebugManager keeps as CONFIG_FILE_PATH_KEY and
     * CONFIG_SETTING_TYPE_KEY. The callers in this class pass only the numbers 1 to 9.
     */
    final void openConfigList(int configType) {
        Intent intent = new Intent(this, DebugConfigListActivity.class);
        intent.putExtra("config_file_path", configFilePath);
        intent.putExtra("config_setting_type", configType);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be inflated before findPreference can return them.
        addPreferencesFromResource(R.xml.debug_config);

        basicInfoPref = findPreference(BASIC_INFO_KEY);
        // findPreference returns null for a key missing from the XML, and such an entry simply
        // gets no listener.
        if (basicInfoPref != null) {
            basicInfoPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Type 1 opens the entry that DebugManager.init builds with AppInfoItems;
                    // returning true marks the click as handled.
                    openConfigList(1);
                    return true;
                }
            });
        }
        mcsPref = findPreference(MCS_KEY);
        if (mcsPref != null) {
            mcsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Type 2 maps to the mcs_server category in DebugManager.init.
                    openConfigList(2);
                    return true;
                }
            });
        }
        talkPref = findPreference(TALK_KEY);
        if (talkPref != null) {
            talkPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Type 3 is the Talk category, whose content is parsed into a host and ports.
                    openConfigList(3);
                    return true;
                }
            });
        }

        emotionPref = findPreference(EMOTION_KEY);
        if (emotionPref != null) {
            emotionPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Type 5; the numbers follow DebugManager, not the order of registration here.
                    openConfigList(5);
                    return true;
                }
            });
        }

        skinPref = findPreference(SKIN_KEY);
        if (skinPref != null) {
            skinPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Type 6 maps to the skin category.
                    openConfigList(6);
                    return true;
                }
            });
        }

        incsyncPref = findPreference(INCSYNC_KEY);
        if (incsyncPref != null) {
            incsyncPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Type 7 maps to the incsync category.
                    openConfigList(7);
                    return true;
                }
            });
        }

        paymentPref = findPreference(PAYMENT_KEY);
        if (paymentPref != null) {
            paymentPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Type 8 maps to the payment category.
                    openConfigList(8);
                    return true;
                }
            });
        }

        videoPref = findPreference(VIDEO_KEY);
        if (videoPref != null) {
            videoPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Type 9 maps to the video category.
                    openConfigList(9);
                    return true;
                }
            });
        }

        // Channel is registered last but uses type 4, matching CONFIG_TYPE_CHANNEL.
        channelPref = findPreference(CHANNEL_KEY);
        if (channelPref != null) {
            channelPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    openConfigList(4);
                    return true;
                }
            });
        }
    }
}
