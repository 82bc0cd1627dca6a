/*
 * Hands Gson a new, empty TreeSet on every construct call, to be filled with elements in natural
 * order during deserialization.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

public class TreeSetFactory implements ObjectConstructor<Object> {

    public TreeSetFactory(ConstructorConstructor factory) {
    }

    @Override
    public Object construct() {
        return new TreeSet<>();
    }
}
