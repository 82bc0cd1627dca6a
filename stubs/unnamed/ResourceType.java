// Stand-in for the closed accounts sign-in SDK: resource kinds for ResourceUtils.getIdentifier.
package unnamed;

public enum ResourceType {
    string, drawable, color, layout, id
}
