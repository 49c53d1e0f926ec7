/* Plain stand-in for ShareSDK (share and third-party sign-in), not rebuilt: what a platform keeps of its
 * signed-in user. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> mValues = new HashMap<>();

    public String get(String key) {
        return mValues.get(key);
    }

    void put(String key, String value) {
        mValues.put(key, value);
    }

    void removeAccount() {
        mValues.clear();
    }
}
