/*
 * Holds per-connection settings as two integer-keyed maps, one for HTTP and one for socket
 * transports, each prefilled from a static table of defaults. AbstractArgs copies its subclass's
 * defaults into a private HashMap when it is built, and getValue reads from that copy.
 * HttpConnection reads HTTP keys 0, 1 and 2 as the session wait value, the starting poll interval
 * and the client setting.
 */
package com.meltavex.mobile.android.network.talk.messagecenter;

import java.util.HashMap;
import java.util.Map;

public class ConnectionArgs {
    public HttpArgs httpArgs;
    public SocketArgs socketArgs;

    public ConnectionArgs() {
        httpArgs = new HttpArgs();
        socketArgs = new SocketArgs();
    }

    private ConnectionArgs(SocketArgs socketArgs) {
        this(new HttpArgs(), socketArgs);
    }

    private ConnectionArgs(HttpArgs httpArgs) {
        this(httpArgs, new SocketArgs());
    }

    private ConnectionArgs(HttpArgs httpArgs, SocketArgs socketArgs) {
        this.httpArgs = httpArgs;
        this.socketArgs = socketArgs;
    }

    /**
     * Adds only keys missing from values, so explicitly given entries win; for example values
     * {1=500} with defaults {1=3000, 2=40000} becomes {1=500, 2=40000}.
     */
    private static <K, V> void mergeDefaults(HashMap<K, V> values, HashMap<K, V> defaults) {
        for (Map.Entry<K, V> entry : defaults.entrySet()) {
            if (!values.containsKey(entry.getKey())) {
                values.put(entry.getKey(), entry.getValue());
            }
        }
    }

    static abstract class AbstractArgs<K, V> {
        private HashMap<K, V> values;
        
        public AbstractArgs() {
            values = new HashMap<K, V>();
            // createDefaults is called from this constructor, before the subclass body runs; that
            // works because the subclasses return static tables that already exist once their
            // class is initialised. putAll copies, so later changes to one instance never reach
            // the shared table.
            values.putAll(createDefaults());
        }
        
        @SuppressWarnings("unused")
        private AbstractArgs(Map.Entry<K, V>... entry) {
            values = new HashMap<K, V>();
            for (Map.Entry<K, V> e : entry) {
                values.put(e.getKey(), e.getValue());
            }
            ConnectionArgs.mergeDefaults(values, createDefaults());
        }
        
        /**
         * to create default key value pairs for an instance of {@code AbstractArgs}
         * 
         * @return
         */
        protected abstract HashMap<K, V> createDefaults();
            
        @SuppressWarnings("unused")
        private V getOrDefault(K k, V v) {
            return values.containsKey(k) ? values.get(k) : v;
        }
        
        private synchronized void putValue(K k, V v) {
            values.put(k, v);
        }
        
        public final V getValue(K k) {
            // Returns null for a key absent from the map; a caller that unboxes the result into a
            // primitive then throws NullPointerException.
            return values.get(k);
        }
    }

    public static class HttpArgs extends AbstractArgs<Integer, Integer> {
        private static int KEY_VERSION = 1;
        private static int KEY_TIMEOUT = 2;
        private static int KEY_HOLD = 3;
        /**
         * Has no initializer, so it is 0 and its default entry below is stored under key 0.
         */
        private static int DEFAULT_RETRY;
        
        private static HashMap<Integer, Integer> defaults = new HashMap<Integer, Integer>() {
            private static final long serialVersionUID = -2652479028380742917L;
            {
                put(HttpArgs.KEY_VERSION, 3000);
                put(HttpArgs.KEY_TIMEOUT, 40000);
                put(HttpArgs.KEY_HOLD, 0);
                // Key 0 maps to 0, which HttpConnection puts into the wait attribute of its
                // session request.
                put(DEFAULT_RETRY, 0);
            }
        };
        
        @Override
        protected final HashMap<Integer, Integer> createDefaults() {
            return defaults;
        }
    }

    public static class SocketArgs extends AbstractArgs<Integer, Integer> {
        private static int KEY_VERSION = 1;
        /**
         * Likewise 0, so the 5223 default is stored under key 0.
         */
        private static int DEFAULT_PORT;
        
        private static HashMap<Integer, Integer> defaults = new HashMap<Integer, Integer>() {
            private static final long serialVersionUID = -1005300747998113030L;

            {
                put(SocketArgs.KEY_VERSION, 3000);
                put(DEFAULT_PORT, 5223);
            }
        };
        
        @Override
        protected final HashMap<Integer, Integer> createDefaults() {
            return defaults;
        }
    }
}
