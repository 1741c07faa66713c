/*
 * Reports an error raised on the bridge side to ErrorReporter. logException reads the message
 * string from position 0 and the Throwable from position 1. It builds a tag from the call name, a
 * string made by decode, and the hex hash of the message. Optional arguments after those two give
 * an extra JSONObject and a boolean flag. decode builds its string from the static scramble table
 * while holding the shared Cursor lock, and it uses Cursor's static fields as scratch state.
 */
package com.ironsource.adqualitysdk.sdk.connector;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;

public final class LogErrorFunction extends BridgeFunction {

    /**
     * cycleCounter and cycleIndex are stepped modulo 128 inside logException; their values never
     * reach the report.
     */
    private static int cycleCounter;
    private static int cycleIndex = 1;
    /**
     * seedA is added to every table index in decode, and seedB is added to the start argument to
     * give the first decoded character.
     */
    private static int seedA = 1723160829;
    private static int seedB = 398516319;
    /**
     * shiftKey is added to lengthBias to give the decoded length, and it is also added to the
     * table entry read when that sum is -1.
     */
    private static int shiftKey = 75;
    private static short[] keyShorts;
    private static byte[] scramble;

    /**
     * Always returns null, so the caller gets no value back. Its only effect is the single
     * ErrorReporter.report call made on whichever branch runs.
     */
    public static Object logException(BridgeCall call, List<Object> args) {
        boolean shouldStopPage = false;
        // str.hashCode() is called directly below, so if getArg yields null for position 0 the tag
        // cannot be built.
        String str = getArg(args, 0, String.class);
        String tag = new StringBuilder().append(call.getName())
                .append(decode(TextUtils.indexOf("", '0', 0) - 1723160828, (short) (80 - TextUtils.indexOf("", "")),
                TextUtils.lastIndexOf("", '0', 0) - 398516260, (byte) (AndroidCharacter.getMirror('0') - 73),
                -77 - (byte) KeyEvent.getModifierMetaStateMask()).intern()).append(Integer.toHexString(str.hashCode()))
                .toString();
        Throwable e = getArg(args, 1, Throwable.class);
        // Resolve extra data and flag from the optional arguments
        JSONObject extra;
        // The flag defaults to false. [msg, e] reports extra null and false. [msg, e, true]
        // reports extra null and true. [msg, e, json] reports json and false. [msg, e, json, true]
        // reports json and true.
        if (args.size() > 2) {
            if (hasArg(args, 2, JSONObject.class)) {
                extra = getArg(args, 2, JSONObject.class);
                boolean hasBoolPos3 = args.size() > 3;
                if (hasBoolPos3 && hasArg(args, 3, Boolean.class)) {
                    int step = cycleCounter + 87;
                    cycleIndex = step % 128;
                    int parity = step % 2;
                    shouldStopPage = getArg(args, 3, Boolean.class).booleanValue();
                    int next = cycleIndex + 115;
                    cycleCounter = next % 128;
                    int nextParity = next % 2;
                }
            } else {
                // When position 2 is neither a JSONObject nor a Boolean, the flag keeps its false
                // default and extra is null.
                shouldStopPage = hasArg(args, 2, Boolean.class) ? getArg(args, 2, Boolean.class).booleanValue() : shouldStopPage;
                extra = null;
            }
            ErrorReporter.report(call.getName(), str, tag, e, extra, shouldStopPage);
            int step = cycleCounter + 49;
            cycleIndex = step % 128;
            int parity = step % 2;
        } else {
            // No extra parameters, report error with default flags
            ErrorReporter.report(call.getName(), str, tag, e, null, false);
        }
        return null;
    }

    static {
        // scramble is set here and is not reassigned anywhere in this class, so decode reads its
        // bytes from scramble and not from keyShorts.
        scramble = new byte[]{-74};
    }

    // Decodes an obfuscated string constant
    private static String decode(int index, short delta, int start, byte key, int lengthBias) {
        String result;
        // Every decode call uses the static Cursor fields as its working state. Holding
        // Cursor.lock stops two calls from overwriting each other's position and previous
        // character mid-string.
        synchronized (Cursor.lock) {
            StringBuilder builder = new StringBuilder();
            int base = shiftKey;
            int length = lengthBias + base;
            // When lengthBias + shiftKey is exactly -1, the real length comes from the table entry
            // at seedA + index. The cursor then starts one slot further on, which accounts for the
            // +1 below.
            boolean lookup = length == -1;
            if (lookup) {
                byte[] bytes = scramble;
                if (bytes != null) {
                    length = (byte) (bytes[seedA + index] + base);
                } else {
                    length = (short) (keyShorts[seedA + index] + base);
                }
            }
            // A computed length of zero or less skips the loop and returns an empty string.
            if (length > 0) {
                Cursor.position = index + length - 2 + seedA + (lookup ? 1 : 0);
                Cursor.key = key;
                builder.append(Cursor.current = (char) (start + seedB));
                Cursor.previous = Cursor.current;
                Cursor.count = 1;
                while (Cursor.count < length) {
                    byte[] bytes = scramble;
                    if (bytes != null) {
                        byte value = bytes[Cursor.position--];
                        Cursor.current = (char) (Cursor.previous + ((byte) (value + delta) ^ Cursor.key));
                    } else {
                        short value = keyShorts[Cursor.position--];
                        Cursor.current = (char) (Cursor.previous + ((short) (value + delta) ^ Cursor.key));
                    }
                    builder.append(Cursor.current);
                    Cursor.previous = Cursor.current;
                    Cursor.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
