/*
 * Static accessors that answer bridge calls by reading shared singletons. These include device
 * info from ServiceLocator, session data from SessionManager, the current activity from
 * ActivityTracker, the event controller from AdQualityManager, Clock and the SDK version. A few
 * instance methods also act on the call: addCallback registers a callback and dispatchEvent
 * forwards an event. Most methods step the shared static counters cycleCount and cycleIndex modulo
 * 128 as they run. decode builds a tag string by shifting, rotating and optionally reversing
 * characters under CipherState.lock.
 */
package com.ironsource.adqualitysdk.sdk.connector;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;

import org.json.JSONObject;

public final class SdkInfoFunctions extends BridgeFunction {

    /**
     * Returns the timestamp held by the DeviceInfo that ServiceLocator provides.
     */
    public static long getConfigTimestamp() {
        int step = cycleIndex + 55;
        cycleCount = step % 128;
        if (step % 2 == 0) {
            deviceInfo().getTimestamp();
            throw null;
        }
        long timestamp = deviceInfo().getTimestamp();
        int next = cycleCount + 31;
        cycleIndex = next % 128;
        int parity = next % 2;
        return timestamp;
    }

    /**
     * Builds one JSON object from the app key, app version, timestamp and package name. All four
     * values are read from a single DeviceInfo instance.
     */
    public static JSONObject getConfigJson() {
        int step = cycleCount + 61;
        cycleIndex = step % 128;
        JSONObject json;
        if (step % 2 != 0) {
            DeviceInfo info = deviceInfo();
            json = JsonUtils.buildConfigJson(info.getAppKey(), info.getAppVersion(), info.getTimestamp(), info.getPackageName());
            int unused = 4 / 0;
        } else {
            DeviceInfo info = deviceInfo();
            json = JsonUtils.buildConfigJson(info.getAppKey(), info.getAppVersion(), info.getTimestamp(), info.getPackageName());
        }
        return json;
    }

    /**
     * Fetches DeviceInfo from the ServiceLocator singleton on every call without keeping it. Both
     * getConfigTimestamp and getConfigJson go through this helper.
     */
    private static DeviceInfo deviceInfo() {
        int step = cycleIndex + 111;
        cycleCount = step % 128;
        int parity = step % 2;
        DeviceInfo info = ServiceLocator.getInstance().getDeviceInfo();
        int next = cycleCount + 81;
        cycleIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return info;
    }

    /**
     * Returns the JSON of the session that SessionManager currently holds.
     */
    public static JSONObject getSessionData() {
        int step = cycleCount + 55;
        cycleIndex = step % 128;
        int parity = step % 2;
        JSONObject json = SessionManager.getInstance().getSession().getJson();
        int next = cycleCount + 85;
        cycleIndex = next % 128;
        if (next % 2 != 0) {
            int unused = 51 / 0;
        }
        return json;
    }

    /**
     * Returns the current session duration, as SessionManager reports it, as a double.
     */
    public static double getSessionDuration() {
        int step = cycleIndex + 27;
        cycleCount = step % 128;
        if (step % 2 == 0) {
            SessionManager.getInstance().getSessionDuration();
            throw null;
        }
        return SessionManager.getInstance().getSessionDuration();
    }

    /**
     * Reports whether SessionManager considers a session active.
     */
    public static boolean isSessionActive() {
        int step = cycleCount + 67;
        cycleIndex = step % 128;
        boolean active;
        if (step % 2 != 0) {
            active = SessionManager.getInstance().isSessionActive();
            int unused = 56 / 0;
        } else {
            active = SessionManager.getInstance().isSessionActive();
        }
        return active;
    }

    /**
     * Reports whether SessionManager has been initialized.
     */
    public static boolean isInitialized() {
        int step = cycleCount + 37;
        cycleIndex = step % 128;
        if (step % 2 != 0) {
            SessionManager.getInstance().isInitialized();
            throw null;
        }
        boolean initialized = SessionManager.getInstance().isInitialized();
        int next = cycleIndex + 121;
        cycleCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return initialized;
    }

    /**
     * Returns the device JSON stored on the current session.
     */
    public static JSONObject getDeviceJson() {
        int step = cycleCount + 71;
        cycleIndex = step % 128;
        if (step % 2 != 0) {
            SessionManager.getInstance().getSession().getDeviceJson();
            throw null;
        }
        JSONObject json = SessionManager.getInstance().getSession().getDeviceJson();
        int next = cycleIndex + 45;
        cycleCount = next % 128;
        int parity = next % 2;
        return json;
    }

    /**
     * Returns the device id stored on the current session.
     */
    public static String getDeviceId() {
        int step = cycleCount + 17;
        cycleIndex = step % 128;
        if (step % 2 != 0) {
            SessionManager.getInstance().getSession().getDeviceId();
            throw null;
        }
        return SessionManager.getInstance().getSession().getDeviceId();
    }

    /**
     * Logs the string at position 0 through Logger2, using a tag that decode produces. The method
     * always returns null.
     */
    public static Object logDebug(List<Object> args) {
        int step = cycleIndex + 85;
        cycleCount = step % 128;
        int parity = step % 2;
        long uptimeMillis = SystemClock.uptimeMillis();
        Logger2.log(decode("",
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 11, false,
                8 - (ViewConfiguration.getDoubleTapTimeout() >> 16), Color.red(0) + 240).intern(),
                getArg(args, 0, String.class));
        int next = cycleIndex + 57;
        cycleCount = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Passes a string argument and the JSONObject at position 1 to call.send, and returns null.
     */
    public static Object trackEvent(BridgeCall call, List<Object> args) {
        int step = cycleIndex + 87;
        cycleCount = step % 128;
        call.send(step % 2 == 0 ? getArg(args, 1, String.class) : getArg(args, 0, String.class),
                getArg(args, 1, JSONObject.class));
        return null;
    }

    /**
     * Returns whatever activity ActivityTracker currently records.
     */
    public static Activity getCurrentActivity() {
        int step = cycleCount + 125;
        cycleIndex = step % 128;
        Activity activity;
        if (step % 2 == 0) {
            activity = ActivityTracker.getInstance().getCurrentActivity();
        } else {
            activity = ActivityTracker.getInstance().getCurrentActivity();
            int unused = 30 / 0;
        }
        int next = cycleCount + 19;
        cycleIndex = next % 128;
        int parity = next % 2;
        return activity;
    }

    /**
     * The JsCallback is taken from the argument list. If none is found, nothing is registered and
     * the method just returns null.
     */
    public final Object addCallback(BridgeCall call, List<Object> args, final ResultCallback cb) {
        int step = cycleCount + 85;
        cycleIndex = step % 128;
        JsCallback c;
        if (step % 2 != 0) {
            c = getArg(args, 1, JsCallback.class);
        } else {
            c = getArg(args, 0, JsCallback.class);
        }
        // Registration runs inside a Runnable given to call.post, so it happens when the call
        // schedules it rather than inline. Each result delivered to the callback is wrapped by
        // receive and sent back.
        if (c != null) {
            //noinspection Convert2Lambda,Anonymous2MethodRef
            call.post(new Runnable() {
                @Override
                public void run() {
                    cb.addCallback(c, res -> receive(res).send());
                }
            });
        }
        int next = cycleIndex + 75;
        cycleCount = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the string held by the call's parameter object.
     */
    public static String getFirstString(BridgeCall call) {
        int step = cycleCount + 125;
        cycleIndex = step % 128;
        boolean fault = step % 2 != 0;
        CallParams params = call.getParams();
        if (fault) {
            params.getString();
            throw null;
        }
        String value = params.getString();
        int next = cycleCount + 65;
        cycleIndex = next % 128;
        int parity = next % 2;
        return value;
    }

    /**
     * Looks up the key at position 0 in the current session's string cache and returns the cached
     * object as-is.
     */
    public static Object getCachedValue(List<Object> args) {
        int step = cycleIndex + 41;
        cycleCount = step % 128;
        String key = getArg(args, 0, String.class);
        Object value = SessionManager.getInstance().getSession().getStringCache(key);
        int next = cycleCount + 79;
        cycleIndex = next % 128;
        int parity = next % 2;
        return value;
    }

    /**
     * The event name is the string at position 0, and argsFrom supplies the arguments that start
     * at position 1.
     */
    public final Object dispatchEvent(List<Object> args) {
        String str = getArg(args, 0, String.class);
        List<Object> baseArgs = argsFrom(args, 1);

        final AdQualityController controller = AdQualityManager.getInstance().getController();
        // Before AdQualityManager has a controller, the event is dropped without an error and null
        // is still returned.
        if (controller != null) {
            int step = cycleIndex + 45;
            cycleCount = step % 128;
            boolean fault = step % 2 == 0;
            controller.dispatchEvent(str, baseArgs);
            if (fault) {
                int unused = 96 / 0;
            }
        }
        int next = cycleCount + 123;
        cycleIndex = next % 128;
        int parity = next % 2;
        return null;
    }

    /**
     * Returns the uptime value from Clock.
     */
    public static long getUptime() {
        int step = cycleCount + 3;
        cycleIndex = step % 128;
        if (step % 2 != 0) {
            Clock.getUptime();
            throw null;
        }
        long uptime = Clock.getUptime();
        int next = cycleIndex + 83;
        cycleCount = next % 128;
        int parity = next % 2;
        return uptime;
    }

    /**
     * Returns the Context attached to the bridge call.
     */
    public static Object getContext(BridgeCall call) {
        int step = cycleIndex + 93;
        cycleCount = step % 128;
        if (step % 2 == 0) {
            call.getContext();
            throw null;
        }
        Context context = call.getContext();
        int next = cycleIndex + 69;
        cycleCount = next % 128;
        if (next % 2 == 0) {
            int unused = 2 / 0;
        }
        return context;
    }

    /**
     * Returns the SDK version string from IronSourceAdQuality.getSDKVersion.
     */
    public static String getSdkVersion() {
        int step = cycleIndex + 93;
        cycleCount = step % 128;
        int parity = step % 2;
        String sdkVersion = IronSourceAdQuality.getSDKVersion();
        int next = cycleCount + 99;
        cycleIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return sdkVersion;
    }

    /**
     * Creates a new ConfigHolder on every call; nothing is cached.
     */
    public static ConfigHolder createDi() {
        ConfigHolder holder = new ConfigHolder();
        int step = cycleCount + 51;
        cycleIndex = step % 128;
        int parity = step % 2;
        return holder;
    }

    /**
     * Creates a new ParamsHolder on every call.
     */
    public static ParamsHolder createDg() {
        ParamsHolder holder = new ParamsHolder();
        int step = cycleIndex + 73;
        cycleCount = step % 128;
        int parity = step % 2;
        return holder;
    }

    /**
     * Creates a new StatusHolder on every call.
     */
    public static StatusHolder createDk() {
        StatusHolder holder = new StatusHolder();
        int step = cycleIndex + 21;
        cycleCount = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return holder;
    }

    /**
     * Creates a new ResponseBuilder on every call.
     */
    public static ResponseBuilder createDj() {
        ResponseBuilder builder = new ResponseBuilder();
        int step = cycleCount + 59;
        cycleIndex = step % 128;
        if (step % 2 != 0) {
            int unused = 92 / 0;
        }
        return builder;
    }

    /**
     * Passes SessionManager's event JSON through JsonUtils.toJsonCopy before returning it.
     */
    public static JSONObject getEventJson() {
        int step = cycleIndex + 37;
        cycleCount = step % 128;
        int parity = step % 2;
        JSONObject json = JsonUtils.toJsonCopy(SessionManager.getInstance().getEventJson());
        int next = cycleIndex + 95;
        cycleCount = next % 128;
        int nextParity = next % 2;
        return json;
    }

    /**
     * Returns the call's parameter object itself, typed as Object.
     */
    public static Object getParamObject(BridgeCall call) {
        int step = cycleIndex + 27;
        cycleCount = step % 128;
        boolean fault = step % 2 == 0;
        CallParams params = call.getParams();
        if (fault) {
            int unused = 53 / 0;
        }
        return params;
    }

    /**
     * Maps the integer at position 0 to an ISAdQualityAdType through fromInt and returns that
     * constant's name in lower case. toLowerCase() without arguments follows the device's default
     * locale.
     */
    public static String getAdTypeName(List<Object> args) {
        int step = cycleIndex + 5;
        cycleCount = step % 128;
        int parity = step % 2;
        String name = ISAdQualityAdType.fromInt(getArg(args, 0, Integer.class).intValue()).name().toLowerCase();
        int next = cycleIndex + 49;
        cycleCount = next % 128;
        int nextParity = next % 2;
        return name;
    }

    /**
     * Returns the name held in the call's parameters.
     */
    public static String getName(BridgeCall it) {
        int step = cycleCount + 67;
        cycleIndex = step % 128;
        int parity = step % 2;
        String name = it.getParams().getName();
        int next = cycleCount + 11;
        cycleIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * Returns the label held in the call's parameters.
     */
    public static String getLabel(BridgeCall it) {
        int step = cycleCount + 51;
        cycleIndex = step % 128;
        int parity = step % 2;
        String label = it.getParams().getLabel();
        int next = cycleCount + 67;
        cycleIndex = next % 128;
        int nextParity = next % 2;
        return label;
    }

    /**
     * Returns the value held in the call's parameters.
     */
    public static String getStringPayload(BridgeCall call) {
        int step = cycleCount + 107;
        cycleIndex = step % 128;
        boolean fault = step % 2 != 0;
        CallParams params = call.getParams();
        if (fault) {
            params.getValue();
            throw null;
        }
        return params.getValue();
    }

    /**
     * Returns the JSON attached to the bridge call.
     */
    public static JSONObject getJsonArg(BridgeCall call) {
        int step = cycleCount + 51;
        cycleIndex = step % 128;
        if (step % 2 != 0) {
            call.getJson();
            throw null;
        }
        JSONObject json = call.getJson();
        int next = cycleIndex + 91;
        cycleCount = next % 128;
        int parity = next % 2;
        return json;
    }

    /**
     * Returns the value held by the call's argument object.
     */
    public static String getStringArg(BridgeCall call) {
        int step = cycleCount + 67;
        cycleIndex = step % 128;
        int parity = step % 2;
        String value = call.getArgs().getValue();
        int next = cycleCount + 79;
        cycleIndex = next % 128;
        int nextParity = next % 2;
        return value;
    }

    // Counters driving the obfuscator's branch checks
    private static int cycleCount = 1;
    private static int cycleIndex;
    /**
     * keyOffset is subtracted from every character in decode. For example, with seedB 150 the net
     * shift is +4, turning 'a' into 'e'.
     */
    private static int keyOffset = 146;

    // Decodes an obfuscated string constant
    private static String decode(String str, int length, boolean reverse, int seedA, int seedB) {
        char[] chars = str != null ? str.toCharArray() : (char[]) null;
        // CipherState's index and rotation are static. The lock keeps concurrent decode calls from
        // advancing each other's index.
        synchronized (CipherState.lock) {
            char[] result = new char[length];
            CipherState.index = 0;
            while (CipherState.index < length) {
                CipherState.current = chars[CipherState.index];
                result[CipherState.index] = (char) (CipherState.current + seedB);
                result[CipherState.index] = (char) (result[CipherState.index] - keyOffset);
                CipherState.index++;
            }
            // Left-rotates by seedA. The first seedA characters move to the end and the rest shift
            // to the front. A seedA of zero or less leaves the order unchanged.
            if (seedA > 0) {
                CipherState.rotation = seedA;
                char[] buffer = new char[length];
                System.arraycopy(result, 0, buffer, 0, length);
                System.arraycopy(buffer, 0, result, length - CipherState.rotation, CipherState.rotation);
                System.arraycopy(buffer, CipherState.rotation, result, 0, length - CipherState.rotation);
            }
            // Reversal happens after rotation, so the order of these two steps changes the result.
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (CipherState.index < length) {
                    reversed[CipherState.index] = result[(length - CipherState.index) - 1];
                    CipherState.index++;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

}
