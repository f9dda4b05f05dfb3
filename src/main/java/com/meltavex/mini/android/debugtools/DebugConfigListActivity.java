/*
 * Shows the debug configuration choices for one setting type and writes the user's pick back
 * through the shared DebugManager. onCreate reads the setting type and config file path from the
 * launching intent. It copies the bundled debug_config.xml asset over that path, points the
 * manager at it, then builds the list. For types above 1, a footer row takes a custom value: a
 * comment, or a host plus two ports for type 3. selectedIndex is shared by the footer listeners,
 * the item click listener and saveSettings, which runs on pause and from the save menu item.
 */
package com.meltavex.mini.android.debugtools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class DebugConfigListActivity extends Activity {
	private static final String TAG = "DebugConfigListActivity";

	private DebugManager manager;

	private View rootView;

	private LayoutInflater inflater;
	private ListView listView;
	private EditText commentEdit;
	private EditText hostEdit;
	private EditText httpPortEdit;
	private EditText socketPortEdit;
	private String filePath;
	private int settingType;
	
	DebugConfigListAdapter adapter;
	
	private boolean loaded = false;

	/**
	 * -2 means nothing has been chosen yet, -1 means the custom footer row, and any other value is
	 * an index into manager.items.getItems(); saveSettings ignores -2.
	 */
	int selectedIndex = -2;
	View mCustomView;
	private AdapterView.OnItemClickListener mItemClickListener;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// settingType is 1-based and selects the title from debug_setting_items, so type 3 shows
		// the array's third entry, menus[2].
		settingType = getIntent().getIntExtra("config_setting_type", -1);
		String[] menus = getResources().getStringArray(R.array.debug_setting_items);
		this.setTitle(menus[settingType - 1]);
		manager = DebugManager.getInstance();
		String configPath = getIntent().getStringExtra("config_file_path");
		// The asset is copied before setFilePath, so the manager reads the fresh copy; each launch
		// overwrites whatever file was at the path.
		copyAssetToFile(configPath);
		manager.setFilePath(configPath);
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		loaded = false;
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.debug_config_list_activity, null);
		setContentView(rootView);
		mCustomView = inflater.inflate(R.layout.debug_config_list_item_custom,
				null);
		listView = (ListView) rootView.findViewById(R.id.debug_config_list);
		// The footer is added before setAdapter is called at the end of this method, which older
		// ListView versions require for footers.
		listView.addFooterView(mCustomView);
		// Types above 1 get an editable custom row and selectable items; type 1 hides the footer
		// and never registers the item click listener, so its list is display-only.
		if (settingType > 1) {
			commentEdit = (EditText) mCustomView
					.findViewById(R.id.debug_config_list_item_custom_content);
			hostEdit = (EditText) mCustomView
					.findViewById(R.id.debug_config_list_item_custom_host);
			httpPortEdit = (EditText) mCustomView
					.findViewById(R.id.debug_config_list_item_custom_http_port);
			socketPortEdit = (EditText) mCustomView
					.findViewById(R.id.debug_config_list_item_custom_socket_port);

			// Type 3 edits a host and two ports, while every other type above 1 edits a single
			// comment text.
			if (settingType == 3) {
				commentEdit.setVisibility(View.GONE);
				hostEdit.setVisibility(View.VISIBLE);
				httpPortEdit.setVisibility(View.VISIBLE);
				socketPortEdit.setVisibility(View.VISIBLE);
			} else {
				commentEdit.setVisibility(View.VISIBLE);
				hostEdit.setVisibility(View.GONE);
				httpPortEdit.setVisibility(View.GONE);
				socketPortEdit.setVisibility(View.GONE);
			}
			TextView tagView = (TextView) mCustomView
					.findViewById(R.id.debug_config_list_item_custom_tag);
			tagView.setText(R.string.common_custom);
			mCustomView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					selectedIndex = -1;
					((RadioButton) mCustomView
							.findViewById(R.id.debug_config_list_item_custom_check))
							.setChecked(true);
					// Passing -1 to the adapter matches no row, so every list radio button is
					// drawn unchecked and only the footer stays checked.
					if (adapter != null && adapter.getCount() > 0) {
						adapter.setSelectedPosition(selectedIndex);
						adapter.notifyDataSetChanged();
					}
					((RadioButton) mCustomView
							.findViewById(R.id.debug_config_list_item_custom_check))
							.setChecked(true);
					mCustomView.invalidate();
				}
			});
			// Moving focus into any of the four edit fields selects the footer, so typing a custom
			// value counts as choosing it without a click.
			View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
				@SuppressLint("NewApi")
				@Override
				public void onFocusChange(View view,
						boolean hasFocus) {
					if (hasFocus) {
						selectedIndex = -1;
						((RadioButton) mCustomView
								.findViewById(R.id.debug_config_list_item_custom_check))
								.setChecked(true);
						mCustomView.invalidate();
					}
				}
			};
			commentEdit.setOnFocusChangeListener(focusChangeListener);
			hostEdit.setOnFocusChangeListener(focusChangeListener);
			httpPortEdit.setOnFocusChangeListener(focusChangeListener);
			socketPortEdit.setOnFocusChangeListener(focusChangeListener);
		} else {
			mCustomView.setVisibility(View.GONE);
		}

		this.mItemClickListener = new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position,
					long id) {
				// Items come before the footer, so positions 0 to n-1 line up with the indexes of
				// manager.items.getItems() that saveSettings reads.
				selectedIndex = position;
				adapter.setSelectedPosition(selectedIndex);
				((RadioButton) mCustomView
						.findViewById(R.id.debug_config_list_item_custom_check))
						.setChecked(false);
				mCustomView.invalidate();
				adapter.notifyDataSetChanged();
			}
		};
		
		// init must run before the adapter is built, because the adapter is handed
		// manager.items.getItems().
		manager.init(settingType);

		if (settingType > 1) {
			listView.setOnItemClickListener(this.mItemClickListener);
		}
		adapter = new DebugConfigListAdapter(this, manager.items.getItems(),
				settingType);
		listView.setAdapter(adapter);
	}

	/**
	 * Repeats initView's footer setup for types above 1: it shows the fields for the current type
	 * and wires click and focus listeners that set selectedIndex to -1.
	 */
	private void initCustomView() {
		commentEdit = (EditText) mCustomView
				.findViewById(R.id.debug_config_list_item_custom_content);
		hostEdit = (EditText) mCustomView
				.findViewById(R.id.debug_config_list_item_custom_host);
		httpPortEdit = (EditText) mCustomView
				.findViewById(R.id.debug_config_list_item_custom_http_port);
		socketPortEdit = (EditText) mCustomView
				.findViewById(R.id.debug_config_list_item_custom_socket_port);

		if (settingType == 3) {
			commentEdit.setVisibility(View.GONE);
			hostEdit.setVisibility(View.VISIBLE);
			httpPortEdit.setVisibility(View.VISIBLE);
			socketPortEdit.setVisibility(View.VISIBLE);
		} else {
			commentEdit.setVisibility(View.VISIBLE);
			hostEdit.setVisibility(View.GONE);
			httpPortEdit.setVisibility(View.GONE);
			socketPortEdit.setVisibility(View.GONE);
		}
		TextView tagView = (TextView) mCustomView
				.findViewById(R.id.debug_config_list_item_custom_tag);
		tagView.setText(R.string.common_custom);
		mCustomView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedIndex = -1;
				((RadioButton) mCustomView
						.findViewById(R.id.debug_config_list_item_custom_check))
						.setChecked(true);
				if (adapter != null && adapter.getCount() > 0) {
					adapter.setSelectedPosition(selectedIndex);
					adapter.notifyDataSetChanged();
				}
				((RadioButton) mCustomView
						.findViewById(R.id.debug_config_list_item_custom_check))
						.setChecked(true);
				mCustomView.invalidate();
			}
		});
		View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view,
					boolean hasFocus) {
				if (hasFocus) {
					selectedIndex = -1;
					((RadioButton) mCustomView
							.findViewById(R.id.debug_config_list_item_custom_check))
							.setChecked(true);
					mCustomView.invalidate();
				}
			}
		};
		commentEdit.setOnFocusChangeListener(focusChangeListener);
		hostEdit.setOnFocusChangeListener(focusChangeListener);
		httpPortEdit.setOnFocusChangeListener(focusChangeListener);
		socketPortEdit.setOnFocusChangeListener(focusChangeListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item id 0 saves and id 1 restores; onOptionsItemSelected switches on these ids.
		menu.add(0, 0, 0, R.string.debug_config_list_menu_save);
		menu.add(0, 1, 1, R.string.debug_config_list_menu_restore);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The manager is released only when the activity is destroyed, after the final save in
		// onPause.
		manager.release();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		// Only id 0 has an action here; any other id, including the restore entry, just returns
		// true.
		switch (item.getItemId()) {
		case 0:
			saveSettings();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on every pause keeps the current choice when the user leaves the screen without
		// using the menu.
		saveSettings();
	}

	private boolean saveSettings() {
		if (settingType <= 1) {
			return false;
		}
		String value = null;
		if (settingType == 3) {
			Bundle data = null;
			if (selectedIndex > -2) {
				if (selectedIndex == -1) {
					data = new Bundle();
					String host = hostEdit.getText().toString();
					if (host.startsWith("http://")) {
						host = host.substring("http://".length());
					}
					String httpPort = httpPortEdit.getText().toString();
					String socketPort = socketPortEdit.getText().toString();
					// One empty field drops the whole custom entry, so nothing is saved.
					if (TextUtils.isEmpty(host) || TextUtils.isEmpty(httpPort)
							|| TextUtils.isEmpty(socketPort)) {
						data = null;
					} else {
						data.putString(DebugInfoItem.KEY.TALK_HOST.name(), host);
						// Port fields are parsed as ints; one that does not parse drops the entry, as an empty field does.
						try {
							data.putInt(DebugInfoItem.KEY.TALK_HTTP_PORT.name(),
									Integer.parseInt(httpPort));
							data.putInt(DebugInfoItem.KEY.TALK_SOCKET_PORT.name(),
									Integer.parseInt(socketPort));
						} catch (NumberFormatException e) {
							data = null;
						}
					}
				} else {
					// A list choice saves that item's own Bundle as is.
					data = manager.items.getItems().get(selectedIndex).getData();
				}
			}

			if (data != null) {
				manager.saveConfig(settingType, data);
				return true;
			}
		} else {
			// For types other than 3 the saved value is the footer's comment text or the chosen
			// item's text.
			if (selectedIndex > -2) {
				if (selectedIndex == -1) {
					value = commentEdit.getText().toString();
				} else {
					value = manager.items.getItems().get(selectedIndex)
							.getText();
				}
			}
			// Nothing is saved when no choice was made (value stays null) or the custom comment is
			// empty.
			if (!TextUtils.isEmpty(value)) {
				Bundle bundle = new Bundle();
				bundle.putString(DebugInfoItem.KEY.COMMENT.name(), value);
				manager.saveConfig(settingType, bundle);
				return true;
			}
		}
		return true;
	}

	/**
	 * Parses the three talk fields the same way as saveSettings' custom branch, returning null
	 * when any field is empty; a non-numeric port throws NumberFormatException out of this method.
	 */
	private Bundle buildTalkBundle() {
		Bundle bundle = new Bundle();
		String str1 = this.hostEdit.getText().toString();
		String str2 = str1;
		if (str1.startsWith("http://")) {
			str2 = str2.substring("http://".length());
		}
		String str3 = this.httpPortEdit.getText().toString();
		String str4 = this.socketPortEdit.getText().toString();
		if ((TextUtils.isEmpty(str2)) || (TextUtils.isEmpty(str3))
				|| (TextUtils.isEmpty(str4)))
			return null;
		bundle.putString(DebugInfoItem.KEY.TALK_HOST.name(), str2);
		bundle.putInt(DebugInfoItem.KEY.TALK_HTTP_PORT.name(),
				Integer.parseInt(str3));
		bundle.putInt(DebugInfoItem.KEY.TALK_SOCKET_PORT.name(),
				Integer.parseInt(str4));
		return bundle;
	}
	
	/**
	 * The target path must contain '/', since the parent directory is taken as the text before the
	 * last slash and created if missing.
	 */
	private void copyAssetToFile(String targetFile) {
		File file = new File(targetFile);
		if (file.exists()) {
			file.delete();
		}		
		
		String dir = targetFile.substring(0, targetFile.lastIndexOf("/"));
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		AssetManager am = getAssets();
		InputStream is = null;
		FileOutputStream os = null;
		InputStreamReader isr = null;
		OutputStreamWriter osw = null;
		try {
			is = am.open("debug_config.xml");
			if (is == null) {
				return;
			}
			isr = new InputStreamReader(is);
			os = new FileOutputStream(targetFile);
			osw = new OutputStreamWriter(os);
			// Copies in 1024-char chunks through a reader and writer that both use the platform
			// default charset.
			char[] data = new char[1024];
			int length = 0;
			while ((length = isr.read(data)) != -1) {
				osw.write(data, 0 , length);
			}
		} catch (IOException e) {
			// a failed copy is ignored; the streams are closed below
		} finally {
			// The writer is flushed first so its buffered characters reach the file before the
			// underlying streams are closed.
			try {
				if (osw != null) {
					osw.flush();
				}
				if (is != null) {
					is.close();
				}
				if (isr != null) {
					isr.close();
				}
				if (os != null) {
					os.close();
				}
				if (osw != null) {
					osw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
}
