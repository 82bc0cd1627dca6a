/*
 * Collects key/value state for saving through a SavedStateRegistry Bundle. At save time each
 * provider in providers is asked for its Bundle. The Bundle is type-checked and then either pushed
 * into the MutableLiveData that restoredValues holds for that key, or stored in values. Everything
 * in values then goes into the result as two parallel lists under "keys" and "values".
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.savedstate.SavedStateRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateStore {

    /**
     * Matched with isInstance, so subclasses and implementations count. Primitive entries such as
     * int.class never match an object, so only the reference types in the list decide.
     */
    public static final Class[] SUPPORTED_TYPES = {
            boolean.class, boolean[].class, double.class, double[].class, int.class,
            int[].class, long.class, long[].class,
            String.class, String[].class, Binder.class,
            Bundle.class, byte.class, byte[].class,
            char.class, char[].class, CharSequence.class,
            CharSequence[].class, ArrayList.class, float.class,
            float[].class, Parcelable.class, Parcelable[].class,
            Serializable.class, short.class, short[].class,
            SparseArray.class, Size.class, SizeF.class
    };

    public final Map<String, SavedStateRegistry.SavedStateProvider> providers = new HashMap<>();
    public final Map<String, Object> restoredValues = new HashMap<>();
    public final Map<String, Object> values;

    public final SavedStateRegistry.SavedStateProvider savedStateProvider = new SavedStateRegistry.SavedStateProvider() {
        @Override
        public Bundle saveState() {
            // Iterates a copy of providers, so a provider that changes the map during saveState
            // does not break the loop with a ConcurrentModificationException.
            for (Map.Entry<String, SavedStateRegistry.SavedStateProvider> entry : new HashMap<>(providers).entrySet()) {
                Bundle savedState = entry.getValue().saveState();
                String key = entry.getKey();
                // only values of the supported types may be stored
                if (savedState != null) {
                    boolean supported = false;
                    for (Class type : SUPPORTED_TYPES) {
                        if (type.isInstance(savedState)) {
                            supported = true;
                            break;
                        }
                    }
                    if (!supported) {
                        throw new IllegalArgumentException("Can't put value with type " + savedState.getClass()
                                + " into saved state");
                    }
                }
                // A key that has a LiveData in restoredValues gets the new value pushed there
                // instead of into values, so it is left out of the saved lists.
                MutableLiveData liveData = (MutableLiveData) restoredValues.get(key);
                if (liveData != null) {
                    liveData.setValue(savedState);
                    continue;
                }
                values.put(key, savedState);
            }

            Set<String> keySet = values.keySet();
            ArrayList keys = new ArrayList(keySet.size());
            ArrayList value = new ArrayList(keys.size());
            // Keys and values are added in the same pass, so position i in both lists always
            // belongs together; an empty map saves two empty lists.
            for (String key : keySet) {
                keys.add(key);
                value.add(values.get(key));
            }

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("keys", keys);
            bundle.putParcelableArrayList("values", value);
            return bundle;
        }
    };

    public SavedStateStore() {
        values = new HashMap<>();
    }

    public SavedStateStore(Map<String, Object> initialState) {
        // Copies the map, so later changes to initialState do not reach the store.
        values = new HashMap<>(initialState);
    }
}
