/*
 * Reads the device's active network through ConnectivityManager, WifiManager and NetworkInterface
 * and reports it as strings or codes. The results cover a type name of wifi, 2G, 3G or
 * unknowaccpoint, an operator-prefixed detail, the local IPv4 address, DNS servers and an APN
 * category name. Every public method looks up the active network itself on each call, so results
 * follow the current connection and nothing is cached. Integer addresses from WifiManager pass
 * through intToIp, and getApnName names the category that getApnType derives from the network's
 * extra info.
 */
package com.meltavex.networkdetection.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtil {
    private static int CONNECT_STATE_CONNECTED = 1;
    private static int CONNECT_STATE_CONNECTING = 2;
    /**
     * These category codes equal the literal values that getApnType returns.
     */
    private static int unicomWapType = 1;
    private static int unicomNetType = 2;
    private static int mobileWapType = 3;
    private static int mobileNetType = 4;
    private static int telecomType = 5;
    private static int wifiType = 6;
    private static int subtypeMobile = 3;
    /**
     * Returned by getNetworkType when there is no active network.
     */
    private static int networkNone = -1;
    private static int apnType;
    private static int subtypeOne = 1;
    private static int subtypeTwo = 2;
    private static int subtypeThree = 3;
    private static int subtypeFour = 4;
    private static String WIFI_NAME = "wifi";
    private static String NET_2G = "2G";
    private static String NET_3G = "3G";
    private static String NO_ACCESS_POINT = "unknowaccpoint";
    private static String SHELL_COMMAND = "sh";
    private static String NEWLINE = "\n";
    private static String EXIT_COMMAND = "exit\n";
    private static String CTWAP_APN = "ctwap";
    private static String CMWAP_APN = "cmwap";
    private static String CMNET_APN = "cmnet";
    private static String WAP3G_APN = "3gwap";
    private static String UNIWAP_APN = "uniwap";
    private static String NET3G_APN = "3gnet";
    private static String UNINET_APN = "uninet";

    /**
     * Walks every interface in enumeration order and returns the first non-loopback IPv4 address,
     * so with several interfaces the result depends on that order; no match or any exception gives
     * an empty string.
     */
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface
                    .getNetworkInterfaces(); interfaces
                         .hasMoreElements(); ) {
                NetworkInterface networkInterface = interfaces
                        .nextElement();
                for (Enumeration<InetAddress> addresses = networkInterface
                        .getInetAddresses(); addresses
                             .hasMoreElements(); ) {
                    InetAddress ip = addresses
                            .nextElement();
                    // Loopback addresses and every IPv6 address are passed over.
                    if ((!ip.isLoopbackAddress()) && (ip instanceof Inet4Address)) {
                        return ip.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Type 1 is ConnectivityManager.TYPE_WIFI; any other connected type is named by its subtype,
     * and a missing or unconnected network gives unknowaccpoint.
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnected())) {
            if (networkInfo.getType() == 1) {
                return WIFI_NAME;
            }
            return getGenerationName(networkInfo.getSubtype());
        }
        return NO_ACCESS_POINT;
    }

    /**
     * Only 2G and 3G get the operator prefix, e.g. operator X on 3G gives X-3G; wifi and
     * unknowaccpoint pass through unchanged.
     */
    public static String getNetworkTypeDetail(Context context) {
        String method = getNetworkTypeName(context);
        if (("2G".equals(method))
                || ("3G".equals(method)))
            return DeviceInfoUtils.getOperatorName(context) + "-" + method;
        return method;
    }

    /**
     * Wifi addresses come from WifiManager and all other types from the interface scan; an
     * unconnected network gives an empty string.
     */
    public static String getLocalIp(Context context) {
        String ip = "";
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnected())) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                ip = getWifiIp(context);
            } else {
                ip = getLocalIpAddress();
            }
        }
        return ip;
    }

    /**
     * A disabled wifi radio gives an empty string instead of an address.
     */
    private static String getWifiIp(Context context) {
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled() ? intToIp(wifiManager
                .getConnectionInfo().getIpAddress()) : "";
    }

    /**
     * Off wifi, the servers are read from the net.dns1 and net.dns2 system properties through a
     * shell; on wifi they come from DHCP as dns1,dns2. An unconnected network gives an empty
     * string, and an exception keeps whatever was read before it.
     */
    public static String getDnsServers(Context context) {
        String dnsServers = "";
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if ((networkInfo != null) && (networkInfo.isConnected())) {
            if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                try {
                    Process in = Runtime.getRuntime().exec(new String[]{
                            SHELL_COMMAND, "-c", "getprop net.dns1 && getprop net.dns2"});
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(in.getInputStream()));
                    try {
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            dnsServers = dnsServers + line;
                        }
                    } finally {
                        in.destroy();
                        reader.close();
                    }
                    new StringBuilder("getDnsByCommand(net.dns1&net.dns2): ").append(dnsServers);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                if (wifiManager.isWifiEnabled()) {
                    DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                    dnsServers = intToIp(dhcpInfo.dns1) + "," + intToIp(dhcpInfo.dns2);
                }
            }
        }
        return dnsServers;
    }

    /**
     * Categories 1 to 5 have names; 0 for unknown and 6 for wifi both fall to net.
     */
    public static String getApnName(Context context) {
        String apnName = "net";
        int apnType = getApnType(context);
        switch (apnType) {
            case 1:
                apnName = "unicom-wap";
                break;
            case 2:
                apnName = "unicom-net";
                break;
            case 3:
                apnName = "mobile-wap";
                break;
            case 4:
                apnName = "mobile-net";
                break;
            case 5:
                apnName = "telecom";
                break;
            default:
                apnName = "net";
        }
        return apnName;
    }

    /**
     * Returns 0 when the network is unavailable, for types other than wifi and mobile, when mobile
     * extra info is missing or unmatched, and on any exception; matching ignores case because the
     * extra info is lowercased first.
     */
    private static int getApnType(Context context) {
        int apnType = 0;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if ((networkInfo != null) && (networkInfo.isAvailable())) {
                int nType = networkInfo.getType();
                if (nType == 1)
                    apnType = 6;
                else if (nType == 0) {
                    String extraInfo = networkInfo.getExtraInfo();
                    if (extraInfo != null) {
                        String eInfo = extraInfo.toLowerCase();
                        if (eInfo.equals("3gwap"))
                            apnType = 1;
                        else if (eInfo.equals("uniwap"))
                            apnType = 1;
                        else if ((eInfo.equals("uninet")) || (eInfo.equals("3gnet")))
                            apnType = 2;
                        else if (eInfo.equals("cmwap"))
                            apnType = 3;
                        else if (eInfo.equals("cmnet"))
                            apnType = 4;
                        else if (eInfo.equals("#777"))
                            apnType = 5;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return apnType;
    }

    /**
     * Returns the raw ConnectivityManager type of the active network, e.g. 0 for TYPE_MOBILE and 1
     * for TYPE_WIFI, even when it is not connected, and -1 when there is none.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return networkNone;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                networkInfo.getSubtype();
                break;
            default:
                break;

        }

        return networkInfo.getType();
    }

    /**
     * True only when an active network is both available and connected; any exception yields
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean networkAvailable = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if ((networkInfo != null) && (networkInfo.isAvailable())
                    && (networkInfo.isConnected())) {
                networkAvailable = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return networkAvailable;
    }

    // Subtypes UMTS, EVDO_0, EVDO_A, HSDPA, HSUPA and HSPA count as 3G, all others as 2G.
    private static String getGenerationName(int networkType) {
        if (networkType != 3 && networkType != 5 && networkType != 6 && networkType != 8
                && networkType != 10 && networkType != 9) {
            return NET_2G;
        }
        return NET_3G;
    }

    private static int getSubtypeCategory(int networkType) {
        switch (networkType) {
            case 1:
            case 2:
            case 4:
                return 2;
            default:
                return 3;
        }
    }

    private static String intToIp(int i) {

        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

}
