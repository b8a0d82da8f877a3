// Stand-in for JPush (push service): only the members this app calls; registers nothing.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
