package com.meltavex.mini.android.soundUGCPublisher;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the music on the device; picking a song returns it to the publisher as audio_name,
 * audio_path, audio_file_size (bytes) and audio_duaration (seconds).
 */
public class ChooseMusicActivity extends Activity {
    private final List<String> names = new ArrayList<String>();
    private final List<String> paths = new ArrayList<String>();
    private final List<Long> sizes = new ArrayList<Long>();
    private final List<Integer> durations = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadMusic();
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("audio_name", names.get(position));
                data.putExtra("audio_path", paths.get(position));
                data.putExtra("audio_file_size", sizes.get(position).longValue());
                data.putExtra("audio_duaration", durations.get(position).intValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(listView);
    }

    private void loadMusic() {
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DURATION};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
            while (cursor != null && cursor.moveToNext()) {
                names.add(cursor.getString(0));
                paths.add(cursor.getString(1));
                sizes.add(cursor.getLong(2));
                durations.add((int) (cursor.getLong(3) / 1000L));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
