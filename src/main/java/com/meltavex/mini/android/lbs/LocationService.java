/*
 * Gathers cell, Wi-Fi, GPS and network-provider readings into one shared JSON object and tells
 * registered handlers when a locate round has a result. requestLocate registers a handler, resets
 * the round, arms two timers and starts each source. Sources report back only by posting integer
 * codes to handler, which sets bits in messageFlags and resultFlags and calls reportResult or
 * finishLocating. Until finishLocating runs two seconds in, reportResult computes a code but
 * notifyHandlers drops it; after that, the first report drains the handler list. The JSON,
 * listeners, histories and handler list are static, so they outlive a round and are shared by
 * every instance.
 */
package com.meltavex.mini.android.lbs;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationService extends Service {
	
	/**
	 * The values matter more than the names. requestLocate uses bit 1 for the cell scan, 2 for the
	 * Wi-Fi read, 4 for GPS and 8 for delayed network updates. The handler reuses the same numbers
	 * as message codes and flag bits.
	 */
	private static final int FLAG_NONE = 0;
	private static final int TYPE_CELL = 1;
	private static final int TYPE_WIFI = 2;
	private static int STATE_GPS = 4;
	private static int STATE_WIFI = 8;

	private static final int FLAG_CELL_CHANGED = 16;
	private static final int FLAG_GPS_TIMEOUT = 32;
	private static final int FLAG_NETWORK_TIMEOUT = 64;
	private static final int FLAG_CACHE = 128;

	/**
	 * Posted by a source that cannot run. The handler adds the absolute value to messageFlags
	 * only.
	 */
	private static final int ERROR_CELL_UNAVAILABLE = -1;
	private static final int ERROR_WIFI_UNAVAILABLE = -2;
	private static final int ERROR_GPS_DISABLED = -4;
	private static final int ERROR_NETWORK_DISABLED = -8;
	/**
	 * Values sent to the locate handlers. reportResult picks among them from flag bits, so a name
	 * need not match the source: a network fix after finishing yields 4.
	 */
	private static int RESULT_CELL_GSM = 1;
	private static int RESULT_CELL_CDMA = 2;
	private static int RESULT_WIFI = 3;
	private static int RESULT_GPS = 4;
	private static int RESULT_GPS_CACHED = 5;
	private static int RESULT_NETWORK = 6;
	private static int RESULT_NETWORK_CACHED = 7;
	private static int RESULT_DEFAULT = 2;

	private static final int TIMEOUT_MS = 30 * 1000;
	private static final int RETRY_COUNT = 3;
	private static final int MAX_NEIGHBOR_CELLS = 10;
	private LocationService$LocationBinder binder;
	/**
	 * Static and set in onCreate. isProviderEnabled treats null as no provider.
	 */
	static LocationManager locationManager;
	private WifiManager wifiManager;
	private TelephonyManager telephonyManager;
	private List<ScanResult> scanResults;
	private boolean wifiConnected;
	private long startTime;
	private static long lastUpdateTime;
	private SharedPreferences preferences;
	/**
	 * The listeners and their updating flags are static, so a registered listener survives a new
	 * request. Registration happens again only after stopListeners has cleared the flag.
	 */
	private static LocationListener gpsListener;
	static LocationListener networkListener;
	private static boolean gpsUpdating;
	static boolean networkUpdating;
	private static int sequenceCounter;
	/**
	 * Replaced by each requestLocate. A reference taken earlier through getLocationJson keeps the
	 * old round's data.
	 */
	private static JSONObject locationJson = new JSONObject();
	/**
	 * Never cleared per request, so the first fix of a new round republishes up to two older fixes
	 * with it.
	 */
	private static ArrayList<JSONObject> gpsHistory = new ArrayList<JSONObject>();
	private static ArrayList<JSONObject> networkHistory = new ArrayList<JSONObject>();
	/**
	 * Set by finishLocating two seconds into a round. Until then notifyHandlers returns at once.
	 */
	boolean finished = false;

	/**
	 * Set when a report carries a GPS or network fix bit (4 or 8). It makes finishLocating answer
	 * 1.
	 */
	boolean cacheHit = false;

	private static boolean isLocating;

	private int pendingSources = FLAG_NONE;

	/**
	 * When true, notifyHandlers stops every listener once results go out.
	 */
	private boolean useCache;

	/**
	 * Shared across rounds. Entries are weak, removed when notified, and requestLocate drops older
	 * ones with the same name.
	 */
	static ArrayList<WeakReference<BaseLocationImpl$LocateHandler>> locateHandlers = new ArrayList<WeakReference<BaseLocationImpl$LocateHandler>>();
	/**
	 * messageFlags builds up over one round. resultFlags is reset by handler after every report, so
	 * it holds the bits gathered since the last report.
	 */
	int messageFlags = FLAG_NONE;
	int resultFlags = FLAG_NONE;

	/**
	 * Its bit 16 makes reportResult answer 6 whatever else is set.
	 */
	Runnable cellTimeoutTask = new LocationService$1(this);

	Runnable networkTimeoutTask = new LocationService$2(this);

	/**
	 * Built in a field initializer, so it uses the looper of the thread that constructs the
	 * service. Every source result passes through it.
	 */
	Handler handler = new LocationService$3(this);

	/**
	 * Returns the live object that collectors keep writing to; readers don't hold putJson's lock.
	 */
	public static JSONObject getLocationJson() {
		return locationJson;
	}

	/**
	 * Posts -8 when there is no usable active network or the network provider is missing or off.
	 * Otherwise it registers once, with minTime given in seconds and multiplied to milliseconds,
	 * so 100 becomes 100000.
	 */
	void startNetworkUpdates(int minTime, int minDistanceMeters) {
		NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()) {
			if (!isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				handler.sendEmptyMessage(-8);
				return;
			}

			// Kept across calls; only stopListeners clears it.
			if (networkListener == null) {
				networkListener = new LocationService$6(this);
			}
			Methods.logInfo(null, "===========request net  update=="
					+ networkUpdating);
			// Keeps a second call from registering the same listener again.
			if (!networkUpdating) {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, minTime * 1000,
						minDistanceMeters, networkListener);
				networkUpdating = true;
			}
		} else {
			handler.sendEmptyMessage(-8);
		}
	}

	private void startGpsUpdates(int minTime, int minDistanceMeters) {
		if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			if (gpsListener == null) {
				gpsListener = new LocationService$7(this);
			}
			Methods.logInfo(null, "====request gps update===" + gpsUpdating);
			if (!gpsUpdating) {
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, minTime * 1000,
						minDistanceMeters, gpsListener);
				gpsUpdating = true;
			}
		} else {
			handler.sendEmptyMessage(-4);
		}
	}

	/**
	 * Synchronized so writes from the listeners, the Wi-Fi reads and the background cell task
	 * don't interleave. requestLocate replaces the object under the same lock. Returns false only
	 * when put throws, as for a non-finite number.
	 */
	private synchronized boolean putJson(String key, Object value) {
		boolean ret = false;
		try {
			if (locationJson != null) {
				locationJson.put(key, value);
			}
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	private static boolean isNetworkAvailable(Context context) {
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isAvailable());
	}

	private static boolean isNetworkAvailableFlag(Context context,
			boolean gpsEnabled) {
		NetworkInfo networkInfo = ((ConnectivityManager) context
				.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isAvailable());
	}

	/**
	 * Returns false when there is no manager, when the device lacks the provider, or when the
	 * lookup throws. getAllProviders is checked first, so an absent provider is never asked about.
	 */
	final synchronized boolean isProviderEnabled(String provider) {
		if (locationManager != null) {
			try {
				List<String> providers = locationManager.getAllProviders();
				if (providers != null && providers.contains(provider)) {
					return locationManager.isProviderEnabled(provider);
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * Keeps the three newest GPS fixes and rebuilds the array each time. After fixes A, B, C and
	 * D, gps_location holds [B, C, D].
	 */
	final boolean addGpsLocation(JSONObject location) {
		try {
			if (gpsHistory.size() >= 3) {
				gpsHistory.remove(0);
			}
			gpsHistory.add(location);
			JSONArray locations = new JSONArray();
			java.util.Iterator<JSONObject> it = gpsHistory.iterator();
			while (it.hasNext()) {
				locations.put(it.next());
			}
			putJson("gps_location", locations);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Same three-entry window for network fixes, published under network_location.
	 */
	final boolean addNetworkLocation(JSONObject location) {
		try {
			if (networkHistory.size() >= 3) {
				networkHistory.remove(0);
			}
			networkHistory.add(location);
			JSONArray locations = new JSONArray();
			java.util.Iterator<JSONObject> it = networkHistory.iterator();
			while (it.hasNext()) {
				locations.put(it.next());
			}
			putJson("network_location", locations);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Cancels both timers and unregisters both listeners, then nulls them and clears their flags
	 * so the next round registers fresh ones. The try keeps a failing removeUpdates from reaching
	 * the caller.
	 */
	private void stopListeners() {
		try {
			handler.removeCallbacks(cellTimeoutTask);
			handler.removeCallbacks(networkTimeoutTask);
			if (locationManager != null) {
				if (networkListener != null) {
					locationManager.removeUpdates(networkListener);
					networkUpdating = false;
					networkListener = null;
				}
				if (gpsListener != null) {
					locationManager.removeUpdates(gpsListener);
					gpsUpdating = false;
					gpsListener = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends one code to every live handler and empties the list, so only the first report after
	 * finishing is delivered. Later reports find the list empty until requestLocate adds a
	 * handler.
	 */
	final void notifyHandlers(int result) {
		if (!finished) {
			return;
		}
		// With useCache, the sources stop as soon as an answer is delivered.
		if (useCache) {
			stopListeners();
		}
		while (locateHandlers.size() > 0) {
			WeakReference<BaseLocationImpl$LocateHandler> handlerRef = locateHandlers.get(0);
			if (handlerRef != null) {
				BaseLocationImpl$LocateHandler handler = handlerRef.get();
				// A collected handler is removed without a message.
				if (handler != null) {
					handler.sendEmptyMessage(result);
				}
				locateHandlers.remove(0);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		PreferenceManager.getDefaultSharedPreferences(this);
		return this.binder;
	}

	/**
	 * Unbinding cancels both timers, so an unfinished round never reaches finishLocating.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		stopListeners();
		return super.onUnbind(intent);
	}

	/**
	 * Runs before any bind, so the managers and binder exist by the time a bound client calls
	 * requestLocate.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		this.binder = new LocationService$LocationBinder(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	/**
	 * Picks the code for the handlers from the bits gathered since the last report and passes it
	 * to notifyHandlers, which drops it before finishing.
	 */
	final void reportResult() {
		StringBuffer sb = new StringBuffer();
		sb.append((this.resultFlags & 4) == 4 ? RenrenApplication
				.getContext().getResources()
				.getString(2131755144) : RenrenApplication
				.getContext().getResources()
				.getString(2131755145));
		sb.append((this.resultFlags & 1) == 1 ? RenrenApplication
				.getContext().getResources()
				.getString(2131755146) : RenrenApplication
				.getContext().getResources()
				.getString(2131755147));
		sb.append((this.resultFlags & 2) == 2 ? RenrenApplication
				.getContext().getResources()
				.getString(2131755148) : RenrenApplication
				.getContext().getResources()
				.getString(2131755149));
		sb.append((this.resultFlags & 8) == 8 ? RenrenApplication
				.getContext().getResources()
				.getString(2131755150) : RenrenApplication
				.getContext().getResources()
				.getString(2131755151));
		if ((this.resultFlags & FLAG_CACHE) == FLAG_CACHE) {
			sb.append("use cache");
		}
		int result;
		// A new fix or timeout bit is pending. Bit 16 gives 6; otherwise the answer is 4 after
		// finishing and 1 before.
		if (this.resultFlags != FLAG_NONE) {
			if ((this.resultFlags & FLAG_CELL_CHANGED) == FLAG_CELL_CHANGED) {
				result = RESULT_NETWORK;
			} else if (this.finished) {
				result = RESULT_GPS;
			} else {
				result = RESULT_CELL_GSM;
			}

			// Example: a GPS fix one second in gives result 1, which notifyHandlers drops. At two
			// seconds finishLocating sees cacheHit and sends 1.
			if ((this.resultFlags & STATE_WIFI) == STATE_WIFI
					|| (this.resultFlags & STATE_GPS) == STATE_GPS) {
				this.cacheHit = true;
				System.currentTimeMillis();
			}

			// Once an answer goes out after finishing, the caller's timeout is cancelled so a 16
			// cannot follow.
			if (this.finished) {
				handler.removeCallbacks(this.cellTimeoutTask);
			}
		} else {
			// Among the handler's codes, only 64 reaches here, and only with no 1 or 2 pending.
			// The choice then comes from the whole round's messageFlags.
			if ((this.messageFlags & FLAG_NETWORK_TIMEOUT) == FLAG_NETWORK_TIMEOUT) {
				if (this.finished) {
					result = RESULT_GPS_CACHED;
				} else {
					result = RESULT_CELL_CDMA;
				}
			} else if ((this.messageFlags & FLAG_CELL_CHANGED) == FLAG_CELL_CHANGED
					&& finished) {
				result = RESULT_WIFI;
			} else {
				result = 0;
			}
			// Bit 1 or 2 in messageFlags, set by a success or a failure alike, overrides the
			// choice above: 4 after finishing, 1 before.
			if ((this.messageFlags & TYPE_CELL) == TYPE_CELL) {
				if (finished) {
					result = RESULT_GPS;
				} else {
					result = RESULT_CELL_GSM;
				}
			}
			if ((this.messageFlags & TYPE_WIFI) == TYPE_WIFI) {
				if (finished) {
					result = RESULT_GPS;
				} else {
					result = RESULT_CELL_GSM;
				}
			}
		}
		notifyHandlers(result);
	}

	/**
	 * Marks the round finished. With a fix already seen, it delivers 1 and empties the list.
	 * Otherwise it sends 7 to each live handler not yet answered and marks it, leaving it
	 * registered so a later report still reaches it.
	 */
	final void finishLocating() {
		this.finished = true;
		if (this.cacheHit) {
			notifyHandlers(RESULT_CELL_GSM);
		} else {
			for (int i = 0; i < locateHandlers.size(); i++) {
				WeakReference<BaseLocationImpl$LocateHandler> handlerRef = locateHandlers.get(i);
				if (handlerRef != null) {
					BaseLocationImpl$LocateHandler handler = handlerRef.get();
					if (handler != null) {
						if (!handler.isResultSet()) {
							handler.sendEmptyMessage(RESULT_NETWORK_CACHED);
						}
						handler.markResultSet(true);
					}
				}
			}
		}
		handler.removeCallbacks(networkTimeoutTask);
	}

	/**
	 * Publishes up to the first 10 scan results with a timestamp. It posts 2 when the phone is
	 * connected or a scan list exists, even an empty one, and -2 only when neither holds.
	 */
	private void collectWifiScan() {
		boolean enabled = false;
		this.scanResults = wifiManager.getScanResults();
		if (this.scanResults != null) {
			int count = this.scanResults.size();
			// With 14 results, only indexes 0 to 9 are sent.
			if (count > 10) {
				count = 10;
			}
			if (count > 0) {
				JSONObject location = new JSONObject();
				JSONArray wifiTowers = new JSONArray();
				try {
					location.put("time",
							String.valueOf(System.currentTimeMillis()));
					for (int i = 0; i < count; ++i) {
						ScanResult result = this.scanResults.get(i);
						JSONObject cell = new JSONObject();
						try {
							cell.put("wifi_ssid",
									String.valueOf(result.SSID));
							cell.put("wifi_bssid",
									String.valueOf(result.BSSID));
							cell.put("signal_strength",
									String.valueOf(result.level));
						} catch (JSONException e) {
							// A failed put leaves that entry partial, but it is still added.
							e.printStackTrace();
						}
						wifiTowers.put(cell);
					}
					location.put("wifi_tower_list",
							wifiTowers);
					putJson("wifi_tower_neighbors_info",
							location);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			enabled = true;
		}
		if (this.wifiConnected || enabled) {
			handler.sendEmptyMessage(TYPE_WIFI);
		} else {
			handler.sendEmptyMessage(-2);
		}
	}

	/**
	 * Without a Wi-Fi manager it posts -2 and skips the scan. Otherwise wifiConnected is set
	 * before collectWifiScan reads it.
	 */
	private void collectWifiInfo() {
		if (wifiManager == null) {
			handler.sendEmptyMessage(-2);
			return;
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		boolean b = false;
		JSONObject location = new JSONObject();
		if (wifiInfo != null) {
			try {
				location.put("mac_address",
						wifiInfo.getMacAddress());
				location.put("wifi_ssid",
						wifiInfo.getSSID());
				location.put("wifi_bssid",
						wifiInfo.getBSSID());
				location.put("wifi_ip_address",
						String.valueOf(wifiInfo.getIpAddress()));
				location.put("time",
						String.valueOf(System.currentTimeMillis()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			b = true;
		}
		// Written even without connection info, as an empty object.
		putJson("wifi_tower_connected_info", location);
		wifiConnected = b;
		collectWifiScan();
	}

	/**
	 * Starts a round for callback. It registers the callback, resets shared state and timers, then
	 * starts the sources. The switches are fixed here, so every round reads cell and Wi-Fi and
	 * schedules network updates; stopGps=true leaves out only GPS, giving flags 11 instead of 15.
	 */
	public final synchronized void requestLocate(BaseLocationImpl$LocateHandler callback,
			int timeoutSeconds, boolean stopGps, boolean useCache) {
		int flags;
		String gps = stopGps ? "0" : "1";
		String network = "0";
		String cell = "0";
		String wifi = "0";
		String name = callback.getName();
		// Drop any earlier handler registered under the same name
		Iterator<WeakReference<BaseLocationImpl$LocateHandler>> it = locateHandlers.iterator();
		while (it.hasNext()) {
			WeakReference<BaseLocationImpl$LocateHandler> ref = it.next();
			if (ref != null) {
				BaseLocationImpl$LocateHandler existing = ref.get();
				if (existing != null && existing.getName().equals(name)) {
					it.remove();
				}
			}
		}
		// Held weakly, so this list alone does not keep a caller alive.
		locateHandlers.add(new WeakReference<BaseLocationImpl$LocateHandler>(callback));
		this.useCache = useCache;
		this.cacheHit = false;
		// A fresh object per round. A listener still registered from an earlier round writes its
		// history into it on its next fix.
		locationJson = new JSONObject();

		System.currentTimeMillis();
		finished = false;
		// The previous round's timers are cancelled first, so an older timeout cannot end this
		// round.
		this.handler.removeCallbacks(this.cellTimeoutTask);
		this.handler.removeCallbacks(this.networkTimeoutTask);
		// Example: timeoutSeconds 20 posts the timeout 20000 ms ahead, well after the two-second
		// finish posted next.
		this.handler.postAtTime(this.cellTimeoutTask,
				SystemClock.uptimeMillis() + timeoutSeconds * 1000);
		this.handler.postAtTime(this.networkTimeoutTask,
				SystemClock.uptimeMillis() + 2 * 1000);

		// Stored as one string of model, SDK level and release, separated by semicolons.
		putJson("os_type", Build.MODEL + ";"
				+ Build.VERSION.SDK_INT + ";" + Build.VERSION.RELEASE);

		// Both flag sets start empty, so bits from an earlier round cannot pick this round's
		// result.
		messageFlags = FLAG_NONE;

		resultFlags = FLAG_NONE;

		flags = FLAG_NONE;

		// A "0" switch turns the matching source on
		if ("0".equals(gps)) {
			flags += STATE_GPS;
		}
		if ("0".equals(network)) {
			flags += TYPE_CELL;
		}
		if ("0".equals(cell)) {
			flags += TYPE_WIFI;
		}
		if ("0".equals(wifi)) {
			flags += STATE_WIFI;
		}
		pendingSources = flags;
		if ((flags & TYPE_CELL) == TYPE_CELL) {
			// On model M040 the cell lookup runs in an AsyncTask; elsewhere it runs on this thread
			// before the other sources start.
			if ("M040".equals(Build.MODEL)) {
				new LocationService$4(this).execute();
			} else {
				collectCellInfo();
			}
		}
		if ((flags & STATE_GPS) == STATE_GPS) {
			// Registers GPS with minimum time 0 and minimum distance 10 meters, only when not
			// already updating. A disabled or absent provider posts -4.
			if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				if (gpsListener == null) {
					gpsListener = new LocationService$7(this);
				}
				Methods.logInfo(null, "====request gps update===" + gpsUpdating);
				if (!gpsUpdating) {
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 0, 10, gpsListener);
					gpsUpdating = true;
				}
			} else {
				handler.sendEmptyMessage(-4);
			}
		}
		// Wi-Fi is read synchronously, and its code is queued now.
		if ((flags & TYPE_WIFI) == TYPE_WIFI) {
			collectWifiInfo();
		}
		// Started five seconds in, so a fix from a newly registered network listener arrives after
		// the two-second finish and is reported at once.
		if ((flags & STATE_WIFI) == STATE_WIFI) {
			handler.postAtTime(new LocationService$5(this),
					SystemClock.uptimeMillis() + 5 * 1000);
		}
		if (pendingSources == FLAG_NONE) {
			handler.sendEmptyMessage(FLAG_NETWORK_TIMEOUT);
		}
	}

	private void startLocating(String gps, String cell, String wifi,
			String network, int timeoutSeconds, int minTime, int minDistance) {
		System.currentTimeMillis();
		finished = false;
		handler.removeCallbacks(cellTimeoutTask);
		handler.removeCallbacks(networkTimeoutTask);
		handler.postAtTime(cellTimeoutTask,
				SystemClock.uptimeMillis() + timeoutSeconds * 1000);
		handler.postAtTime(networkTimeoutTask,
				SystemClock.uptimeMillis() + 2 * 1000);

		putJson("os_type", Build.MODEL + ";"
				+ Build.VERSION.SDK_INT + ";" + Build.VERSION.RELEASE);

		messageFlags = FLAG_NONE;
		resultFlags = FLAG_NONE;

		int flags = FLAG_NONE;
		if ("0".equals(gps)) {
			flags += STATE_GPS;
		}
		if ("0".equals(cell)) {
			flags += TYPE_CELL;
		}
		if ("0".equals(wifi)) {
			flags += TYPE_WIFI;
		}
		if ("0".equals(network)) {
			flags += STATE_WIFI;
		}
		pendingSources = flags;
		if ((flags & TYPE_CELL) == TYPE_CELL) {
			if ("M040".equals(Build.MODEL)) {
				new LocationService$4(this).execute();
			} else {
				collectCellInfo();
			}
		}
		if ((flags & STATE_GPS) == STATE_GPS) {
			if (isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				if (gpsListener == null) {
					gpsListener = new LocationService$7(this);
				}
				Methods.logInfo(null, "====request gps update===" + gpsUpdating);
				if (!gpsUpdating) {
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 0, 10, gpsListener);
					gpsUpdating = true;
				}
			} else {
				handler.sendEmptyMessage(-4);
			}
		}
		if ((flags & TYPE_WIFI) == TYPE_WIFI) {
			collectWifiInfo();
		}
		if ((flags & STATE_WIFI) == STATE_WIFI) {
			handler.postAtTime(new LocationService$5(this),
					SystemClock.uptimeMillis() + 5 * 1000);
		}
		if (pendingSources == FLAG_NONE) {
			handler.sendEmptyMessage(FLAG_NETWORK_TIMEOUT);
		}
	}

	/**
	 * Sends 1 when a serving cell or a neighbor list was found and -1 when neither was. Sends
	 * -1 if an exception is thrown and nothing if the second GSM lookup returns null.
	 */
	final void collectCellInfo() {
		if (telephonyManager == null) {
			handler.sendEmptyMessage(-1);
			return;
		}
		boolean odd = false;
		try {
			CellLocation location;
			int odd2 = 0;
			// Any non-null location counts as found below, even when the non-GSM branch stores
			// nothing.
			location = telephonyManager.getCellLocation();
			if (location != null) {
				if (location instanceof GsmCellLocation) {
					JSONObject cell = new JSONObject();
					GsmCellLocation glocation = (GsmCellLocation) telephonyManager
							.getCellLocation();
					if (glocation == null) {
						return;
					}
					String deviceId = telephonyManager.getDeviceId();
					String subscriberId = telephonyManager.getSubscriberId();
					String operator = "";
					int state = telephonyManager.getSimState();
					// 5 is TelephonyManager.SIM_STATE_READY. The operator is read only then and
					// otherwise stays empty.
					if (state == 5) {
						operator = telephonyManager.getSimOperator();
					}
					// Null identifiers are stored as empty strings rather than left out.
					cell.put("imei",
							deviceId == null ? "" : deviceId);
					cell.put("imsi",
							subscriberId == null ? "" : subscriberId);
					cell.put("radio_type", "gsm");
					cell.put("carrier",
							operator == null ? "" : operator);
					cell.put("cell_id",
							String.valueOf(glocation.getCid()));
					if (Methods.isSdkAtLeast(5)) {
						cell.put("location_area_code",
								String.valueOf(glocation.getLac()));
					}
					cell.put("time", String.valueOf(System.currentTimeMillis()));
					Configuration conf = getResources()
							.getConfiguration();
					if (conf != null) {
						cell.put("home_mobile_conutry_code",
								String.valueOf(conf.mcc));
						cell.put("home_mobile_network_code",
								String.valueOf(conf.mnc));
					}
					putJson("cell_tower_connected_info",
							cell);
					// mobile_code is 1 beside the GSM entry and 2 beside the cell_tower entry
					// written by the non-GSM branch.
					putJson("mobile_code", Integer.valueOf(1));
				} else if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
					JSONObject cell = NetUtils.getCdmaCellInfo(telephonyManager);
					if (cell != null) {
						Configuration conf = getResources()
								.getConfiguration();
						if (conf != null) {
							cell.put("home_mobile_conutry_code",
									String.valueOf(conf.mcc));
							cell.put("home_mobile_network_code",
									String.valueOf(conf.mnc));
						}
						putJson("cdma_cell_tower_connected_info",
								cell);
						putJson("mobile_code",
								Integer.valueOf(2));
					}
				}
				odd2 = 1;
			}
			List<NeighboringCellInfo> neighbors = telephonyManager
					.getNeighboringCellInfo();
			if (neighbors != null) {
				int count = neighbors.size();
				// At most the first 10 neighbors are read, and null entries are skipped, so the
				// list can be shorter.
				if (count > 10) {
					count = 10;
				}
				if (count > 0) {
					JSONArray locationTowers = new JSONArray();
					for (int i = 0; i < count; ++i) {
						NeighboringCellInfo info = neighbors.get(i);
						if (info != null) {
							JSONObject cell = new JSONObject();
							cell.put("cell_id",
									String.valueOf(info.getCid()));
							if (Methods.isSdkAtLeast(5)) {
								cell.put("location_area_code",
										String.valueOf(NetUtils.cellLac(info)));
							}
							cell.put("signal_strength"
									, String.valueOf(info.getRssi()));
							locationTowers.put(cell);
						}
					}
					JSONObject location1 = new JSONObject();
					location1.put("time",
							String.valueOf(System.currentTimeMillis()));
					location1.put("cell_tower_list",
							locationTowers);
					putJson("cell_tower_neighbors_info",
							location1);
				}
				// A non-null neighbor list counts as found even when it is empty.
				odd = true;
			}
			if ((odd2 == 0) && (!odd)) {
				handler.sendEmptyMessage(-1);
			} else {
				handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(-1);
		}
	}
}
