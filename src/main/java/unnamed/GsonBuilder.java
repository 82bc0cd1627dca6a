/*
 * Collects Gson settings and type adapters, then builds a Gson instance from them.
 * registerTypeAdapter accepts a serializer, deserializer, instance creator or type adapter and
 * files it into the factory list or the instance-creator map. create then merges the plain
 * factories and the hierarchy factories, each in reverse registration order. It also appends date
 * adapters when custom date and time styles are set.
 */
package unnamed;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GsonBuilder {
    public Excluder excluder = Excluder.DEFAULT;
    public FieldNamingStrategy fieldNamingStrategy = FieldNamingPolicy.IDENTITY;
    public final List<TypeAdapterFactory> factories = new ArrayList<>();
    public final List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
    public boolean serializeNulls = false;
    /**
     * Both styles start at 2, and create treats 2 as "no custom style", so no date adapters are
     * added unless both are changed.
     */
    public int dateStyle = 2;
    public int timeStyle = 2;
    public boolean escapeHtmlChars = true;
    public LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
    public final Map<Type, InstanceCreator<?>> instanceCreators = new HashMap<>();

    public Gson create() {
        List<TypeAdapterFactory> list = this.factories;
        int size = list.size();
        List<TypeAdapterFactory> list2 = this.hierarchyFactories;
        // The three extra slots hold the Date, Timestamp and sql.Date adapters that may be
        // appended below.
        int size2 = list2.size() + size + 3;
        ArrayList arrayList = new ArrayList(size2);
        arrayList.addAll(list);
        // Reversing puts the most recently registered factory first. Hierarchy factories, reversed
        // the same way, come after all plain factories.
        Collections.reverse(arrayList);
        ArrayList arrayList2 = new ArrayList(list2);
        Collections.reverse(arrayList2);
        arrayList.addAll(arrayList2);
        int i = this.dateStyle;
        int i2 = this.timeStyle;
        // Both styles must differ from 2. For example, dateStyle 1 with timeStyle 2 adds nothing,
        // while 1 and 3 add all three adapters.
        if (i != 2 && i2 != 2) {
            DefaultDateTypeAdapter dateAdapter = new DefaultDateTypeAdapter(Date.class, i, i2);
            DefaultDateTypeAdapter timestampAdapter = new DefaultDateTypeAdapter(Timestamp.class, i, i2);
            DefaultDateTypeAdapter sqlDateAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, i, i2);
            arrayList.add(new TreeTypeAdapterFactory(Date.class, dateAdapter));
            arrayList.add(new TreeTypeAdapterFactory(Timestamp.class, timestampAdapter));
            arrayList.add(new TreeTypeAdapterFactory(java.sql.Date.class, sqlDateAdapter));
        }
        // The unmerged factory lists are passed alongside the merged arrayList.
        return new Gson(this.excluder, this.fieldNamingStrategy, this.instanceCreators, this.serializeNulls, false, false, this.escapeHtmlChars, false, false, false, this.longSerializationPolicy, null, this.dateStyle, this.timeStyle, list, this.hierarchyFactories, arrayList);
    }

    public GsonBuilder registerTypeAdapter(Type type, Object obj) {
        boolean isSerializer = obj instanceof JsonSerializer;
        boolean z = false;
        // Any object that is none of the four accepted kinds fails this argument check before
        // anything is stored.
        Preconditions.checkArgument(isSerializer || (obj instanceof JsonDeserializer) || (obj instanceof InstanceCreator) || (obj instanceof TypeAdapter));
        if (obj instanceof InstanceCreator) {
            this.instanceCreators.put(type, (InstanceCreator) obj);
        }
        if (isSerializer || (obj instanceof JsonDeserializer)) {
            TypeToken typeToken = new TypeToken<>(type);
            List<TypeAdapterFactory> list = this.factories;
            // The exact-type flag is true only for a plain class such as Date, whose type equals
            // its raw type, and false for a parameterized type such as List<String>.
            if (typeToken.type == typeToken.rawType) {
                z = true;
            }
            list.add(new TreeTypeAdapter.SingleTypeFactory(obj, typeToken, z, null));
        }
        // Each kind is checked on its own, so one object that is both a serializer and a
        // TypeAdapter adds two factories.
        if (obj instanceof TypeAdapter) {
            List<TypeAdapterFactory> list2 = this.factories;
            TypeToken typeToken2 = new TypeToken<>(type);
            TypeAdapter typeAdapter = (TypeAdapter) obj;
            list2.add(new TypeTokenAdapterFactory(typeToken2, typeAdapter));
        }
        return this;
    }
}
