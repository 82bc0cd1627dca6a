/*
 * Shares one zero-length serializer array, so callers can reuse it instead of allocating new empty
 * arrays.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class EmptySerializers {
    public static final KSerializer<?>[] EMPTY_SERIALIZERS = new KSerializer[0];
}
