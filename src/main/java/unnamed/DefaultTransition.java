/*
 * Holds one fixed default value, dh1.e, in a final field.
 */
package unnamed;

public final class DefaultTransition {

    public final dh1 defaultValue = dh1.e;
}
