/*
 * Static helpers with no shared state, each working only on its arguments. Most build strings by
 * plain concatenation or StringBuilder appends. The rest log through android.util.Log, read a
 * binder interface from a Parcel, or pass values on to s90, bc0 and c.c.a.e.a_2 methods.
 * SettingsItemClickListener uses appendIntString and newBuilder to format the version and Android
 * release text of the support email.
 */
package app.util.text;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.b.h.a.bc0;
import c.d.b.b.h.a.s90;
import c.d.b.b.h.a.si3;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;

public class TextHelper {
    /**
     * Multiplies before dividing, so integer division truncates only once. For example, (7, 3, 2,
     * 1) gives 21 / 2 + 1 = 11. The product can overflow int, and a zero divisor throws
     * ArithmeticException.
     */
    public static int scaleAndOffset(int value, int scale, int divisor, int offset) {
        return value * scale / divisor + offset;
    }

    /**
     * The message and cause go only to s90.b; the returned RemoteException is created without
     * them, and the caller decides whether to throw it.
     */
    public static RemoteException remoteError(String message, Throwable cause) {
        s90.b(message, cause);
        return new RemoteException();
    }

    /**
     * Recycles the parcel after reading the binder, so the caller must not use the parcel
     * afterwards.
     */
    public static IObjectWrapper readInterface(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Joins prefix, value and suffix into one message and hands it, with the cause, to bc0.a. For
     * example, code , 5 and ! give code 5!.
     */
    public static bc0 newStatusError(String prefix, long value, String suffix, Throwable cause) {
        return bc0.a(prefix + value + suffix, cause);
    }

    /**
     * Appends the view id to whatever the builder already holds and returns the whole text.
     */
    public static String appendViewId(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.getId());
        return sb.toString();
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String concatIntPair(String first, int firstValue, String second, int secondValue) {
        return first + firstValue + second + secondValue;
    }

    public static String concatLong(String text, long value) {
        return text + value;
    }

    /**
     * The fragment is joined through its toString, and a null fragment becomes the text null.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder, so earlier content stays in the result; with an empty
     * builder and an empty suffix it returns only the digits.
     */
    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithLong(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderFromFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The tag is the last parameter. The message and value are joined, so count= and 3 log
     * count=3.
     */
    public static void logWarning(String message, int value, String tag) {
        Log.w(tag, message + value);
    }

    /**
     * The key and entry are each passed with their error text to c.c.a.e.a_2.a before the put. The
     * put then stores entryKey and entryValue, not key and entry.
     */
    public static void putMapEntry(String key, String keyError, si3 entry, String entryError, LinkedHashMap map, String entryKey, si3 entryValue) {
        c.c.a.e.a_2.a((Object) key, keyError);
        c.c.a.e.a_2.a(entry, entryError);
        map.put(entryKey, entryValue);
    }

    /**
     * Appends the fragment's string form to the caller's builder and logs the whole builder text
     * at debug level under tag.
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static String concatIntSuffix(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
