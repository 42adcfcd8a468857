// Stand-in for the JPush SDK (cn.jpush.android.api.TagAliasCallback), which no registry serves:
// the outcome of setting the alias and tags (code 0 for success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
