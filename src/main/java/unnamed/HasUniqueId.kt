package unnamed

/** An item with a stable id (list diffing, de-duplication). */
interface HasUniqueId {
    val uniqueId: String
}
