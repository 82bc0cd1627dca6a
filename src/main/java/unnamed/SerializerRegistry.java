package unnamed;

import java.util.List;

import kotlinx.serialization.KSerializer;

public abstract class SerializerRegistry {
    /**
     * The marker argument is ignored.
     */
    public SerializerRegistry(x30 marker) {
    }

    /**
     * This is a default-argument bridge. Bit value 2 in i marks the type-argument list as omitted,
     * and cb0.e is used in its place.
     */
    public static KSerializer serializerForDefault(SerializerRegistry serializerRegistry, v51 kClass, List list, int i, Object obj) {
        return serializerRegistry.serializerFor(kClass, (i & 2) != 0 ? cb0.e : null);
    }

    public abstract void registerModule(kd2 collector);

    public abstract <T> KSerializer<T> serializerFor(v51<T> kClass, List<? extends KSerializer<?>> typeArgumentsSerializers);

    public abstract <T> z40<? extends T> findPolymorphicSerializer(v51<? super T> baseClass, String serialName);

    public abstract <T> cd2<T> findPolymorphicDefault(v51<? super T> baseClass, T value);
}
