/*
 * Static helpers that build log and error text. They either concatenate strings, numbers and
 * objects, or append to a caller's StringBuilder and return its whole content. No state is shared.
 * A null argument prints as "null", except where a method calls into it (RecyclerView,
 * XmlPullParser, Class, the builder), which must then be non-null.
 */
package app.util;

import android.net.Uri;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.umeng.commonsdk.debug.UMLogUtils;

import java.lang.reflect.Type;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

    public static float mapRange(float value, float from, float scale, float to) {
        // Shifts by from, scales, then offsets: mapRange(5, 2, 10, 1) gives (5-2)*10+1 = 31.
        return (value - from) * scale + to;
    }

    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder sb) {
        // Appends rather than replaces, so the returned string also holds whatever sb already had.
        // The added text starts with a space.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static String concat(String left, String right) {
        return left + right;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendUrl(String text, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(text));
        return sb.toString();
    }

    public static String concatWithType(String dump, Type type) {
        return dump + type;
    }

    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String attributes) {
        sb.append(parser.getPositionDescription());
        sb.append(attributes);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder buildIndexed(String prefix, int value, String suffix) {
        // Returns the builder, not a string, so callers can keep appending.
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildPair(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void logError(String message, Throwable t, String TAG) {
        // The throwable is joined through its toString, so only its class and message are logged,
        // not its stack trace.
        Log.e(TAG, message + t);
    }

    public static String appendClassNames(Class<?> clazz, StringBuilder sb, String body, String footer) {
        // The simple class name is written twice: for class Foo, body "(" and footer ")" add
        // "Foo(Foo)".
        sb.append(clazz.getSimpleName());
        sb.append(body);
        sb.append(clazz.getSimpleName());
        sb.append(footer);
        return sb.toString();
    }

    /**
     * Returns nothing; the caller reads the result from sb.
     */
    public static void appendChar(StringBuilder sb, String a, char b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static String concatIntBetween(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatInts(String prefix, int firstValue, String middle, int secondValue) {
        // Ints print in decimal: concatInts("a", 1, "-", 2) gives "a1-2".
        return prefix + firstValue + middle + secondValue;
    }

    public static String concatLong(String label, long value) {
        return label + value;
    }

    public static String concatUri(String prefix, Uri URI) {
        return prefix + URI;
    }

    public static String concatWithValue(String prefix, Fragment value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatObject(String message, Object args) {
        return message + args;
    }
}
