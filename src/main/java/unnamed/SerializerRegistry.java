/*
 * Abstract lookup of kotlinx serializers. It finds a serializer by KClass and type-argument
 * serializers, or a polymorphic serializer by base class and serial name, or a default one by base
 * class and value. It can also register its contents into a SerializersModuleCollector. The static
 * bridge fills in an empty type-argument list when the caller leaves it out.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.modules.SerializersModuleCollector;

public abstract class SerializerRegistry {
    public SerializerRegistry(DefaultConstructorMarker marker) {
    }

    /**
     * This is a default-argument bridge. Bit value 2 in i marks the type-argument list as omitted,
     * and CollectionsKt.emptyList() is used in its place.
     */
    public static KSerializer serializerForDefault(SerializerRegistry serializerRegistry, KClass kClass, List list, int i, Object obj) {
        // With i = 2 or 3 the bit is set and the given list is ignored; with i = 0 or 1 the list
        // is passed as given.
        return serializerRegistry.serializerFor(kClass, (i & 2) != 0 ? CollectionsKt.emptyList() : list);
    }

    public abstract void registerModule(SerializersModuleCollector collector);

    public abstract <T> KSerializer<T> serializerFor(KClass<T> kClass, List<? extends KSerializer<?>> typeArgumentsSerializers);

    public abstract <T> DeserializationStrategy<? extends T> findPolymorphicSerializer(KClass<? super T> baseClass, String serialName);

    public abstract <T> SerializationStrategy<T> findPolymorphicDefault(KClass<? super T> baseClass, T value);
}
