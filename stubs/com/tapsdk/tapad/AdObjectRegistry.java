// Stand-in for the TapAD SDK's registry of ads and their proto objects, which no registry serves here.
package com.tapsdk.tapad;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdObjectRegistry {

    private static final int MAX_ENTRIES = 256;

    // Weak on both sides; the oldest pair goes when full.
    public static final Map<WeakReference<?>, WeakReference<?>> references = Collections.synchronizedMap(
            new LinkedHashMap<WeakReference<?>, WeakReference<?>>() {
                @Override
                protected boolean removeEldestEntry(Map.Entry<WeakReference<?>, WeakReference<?>> eldest) {
                    return size() > MAX_ENTRIES;
                }
            });

    private AdObjectRegistry() {
    }
}
