package unnamed

/**
 * One preference value as the local store keeps it: the key, the stored text, whether that text is
 * encrypted (total) and whether it was encrypted without the key store.
 */
class EncryptionData {
    var prefKey: String? = null
    var encryptedValue: String? = null
    var total: Boolean? = null
    var withoutKeyStore: Boolean? = null
}
