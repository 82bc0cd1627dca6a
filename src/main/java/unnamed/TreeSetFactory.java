package unnamed;

import java.util.TreeSet;

public class TreeSetFactory implements ObjectFactory<Object> {

    public TreeSetFactory(ObjectFactories factory) {
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty, naturally ordered set; the constructor argument is
        // ignored.
        return new TreeSet<>();
    }
}
