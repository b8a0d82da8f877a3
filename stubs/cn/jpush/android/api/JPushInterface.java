// Stand-in for JPush (push service): only the members this app calls; registers nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Alias and tags are answered at once with result code 0 (success).
 */
public class JPushInterface {

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        callback.gotResult(0, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        callback.gotResult(0, null, tags);
    }
}
