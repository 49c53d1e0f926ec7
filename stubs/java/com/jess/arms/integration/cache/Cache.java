/* Stand-in for MVPArms (com.jess.arms), not served: the extras cache of the AppComponent. */
package com.jess.arms.integration.cache;

import java.util.HashMap;
import java.util.Map;

public class Cache {
    private final Map<String, Object> mValues = new HashMap<>();

    public synchronized Object get(String key) {
        return mValues.get(key);
    }

    public synchronized Object put(String key, Object value) {
        return mValues.put(key, value);
    }
}
