/*
 * Encrypts and decrypts string values for local storage, and moves plain preference entries into
 * an encrypted record store. On API 14–22 the AES key is derived on every call from a
 * caller-supplied string by password-based derivation. On newer devices an AES-GCM key is kept in
 * the Android KeyStore, and its IV is kept base64-encoded in a private SharedPreferences file. The
 * higher-level methods wrap results in EncryptionData records saved through LocalTalkStore,
 * flagging whether encryption worked and which path was used. decryptPref reads those records back
 * and rewrites derived-key records once the KeyStore path is available.
 */
package com.zoho.showtime.viewer.util.common

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import unnamed.EncryptionData
import unnamed.LocalTalkStore

/**
 * The KeyStore entry and the preferences file hold the shared state across calls;
 * DEFAULT_CRYPT_KEY is the only mutable field.
 */
object EncryptionUtil {

    val TAG = EncryptionUtil::class.java.simpleName
    /**
     * Every KeyStore lookup, creation and deletion here uses this alias, so renaming it orphans
     * the existing key and makes stored KeyStore ciphertext undecryptable.
     */
    private val KEY_ALIAS = "authToken_key"
    private val AndroidKeyStore = "AndroidKeyStore"
    private val SHARED_PREFERENCE_NAME = "encryption_preference"
    /**
     * The preferences key for the one IV written by generateRandomIV and reused for every KeyStore
     * encryption and decryption; if it is removed while the key remains, a new IV is made and
     * earlier ciphertext fails the GCM check.
     */
    private val PUBLIC_IV = "PUBLIC_IV"
    private val PBE_ALGORITHM = "PBEWithSHA256And256BitAES-CBC-BC"
    /**
     * The transformation names no mode or padding and no IV is passed, so encryptWithoutKeyStore
     * and decryptWithoutKeyStore rely on the provider resolving both calls to the same defaults.
     */
    private val ENCRYPTION_ALGORITHM = "AES"

    //encryption
    private val AES_MODE_M = "AES/GCM/NoPadding"
    private val RSA_MODE_M_DEC = "RSA/ECB/OAEPPadding"
    private val RSA_MODE_M_ENC = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"

    private val PROVIDER = "BC"
    /**
     * This count, KEY_LENGTH and the salt all feed PBEKeySpec; changing any of them derives a
     * different key, so existing derived-key ciphertext stops decrypting.
     */
    private val ITERATION_COUNT = 1000
    private val KEY_LENGTH = 256

    /**
     * Because the salt is fixed, the same someUID derives the same key on every call; the
     * derived-key decryption depends on this, since nothing is stored.
     */
    private val salt = byteArrayOf(0x0, 0x0, 0x0)





    /**
     * The API level picks the path: SDK 22 uses the derived key, while SDK 23 uses the KeyStore
     * with a 128-bit GCM tag. A null key rethrows as DefaultKeyIsNullException, and any other
     * failure, including derived-key errors, is wrapped in KeyStoreKeyCorruptedException.
     */
    fun encrypt(ctx: Context, someUID: String? , input: String): String {
        try {
            if (Build.VERSION.SDK_INT in 14..22) {
                if (someUID != null) {
                    return encryptWithoutKeyStore(someUID, input)
                } else {
                    throw DefaultKeyIsNullException(" passed key is null")
                }
            }
            initializeKeyStoreProperties(ctx.applicationContext)
            val cipher = Cipher.getInstance(AES_MODE_M)
            // apply() in generateRandomIV updates the in-memory preferences at once, so an IV
            // created just above is already readable here.
            val ivParameterSpec = GCMParameterSpec(128, Base64.decode(ctx.applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(PUBLIC_IV, null), Base64.DEFAULT))
            cipher.init(Cipher.ENCRYPT_MODE, getAesKeyFromKS(), ivParameterSpec)
            return Base64.encodeToString(cipher.doFinal(input.toByteArray(Charset.forName("UTF-8"))), Base64.DEFAULT)
        } catch (e: DefaultKeyIsNullException) {
            // The exception is rethrown here so that the generic catch below does not wrap it.
            throw DefaultKeyIsNullException(e.message)
        } catch (e: Exception) {
            throw KeyStoreKeyCorruptedException(" user has changed device lock , need to logout the user", e)
        }
    }


    /**
     * Only the key is deleted and the stored IV stays, so the next encrypt creates a new key that
     * reuses the old IV.
     */
    fun clearEncryptionKeysFromKeyStore() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val keyStore = getKeyStoreInstance()
        if (checkKeyStoreForKey()) {
            keyStore.deleteEntry(KEY_ALIAS)
        }
    }

    /**
     * The flag sends records written on API 14–22 down the derived-key path even on newer devices.
     * Unlike in encrypt, a null key here lands in the generic catch and is wrapped. An
     * IllegalStateException maps to KeyStoreKeyCorruptedException, and every other failure maps to
     * KeyMismatchOrTextNotEncrypted.
     */
    fun decrypt(ctx: Context, someUID: String?, input: String, wasEncryptKeyStoreNullWhileEncrypt: Boolean): String {
        try {
            if (Build.VERSION.SDK_INT in 14..22) {
                if (someUID != null) {
                    return decryptWithoutKeyStore(someUID, input)
                } else {
                    throw DefaultKeyIsNullException(" passed key is null ")
                }
            } else if (wasEncryptKeyStoreNullWhileEncrypt) {
                if (someUID != null) {
                    return decryptWithoutKeyStore(someUID, input)
                } else {
                    throw DefaultKeyIsNullException(" passed key is null ")
                }
            } else {
                // If nothing was encrypted before, this creates a fresh key and IV, so decryption
                // then fails with the mismatch exception rather than a missing-key error.
                initializeKeyStoreProperties(ctx.applicationContext)
                val ivParameterSpec = GCMParameterSpec(128, Base64.decode(ctx.applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(PUBLIC_IV, null), Base64.DEFAULT))

                val cipher = Cipher.getInstance(AES_MODE_M)

                cipher.init(Cipher.DECRYPT_MODE, getAesKeyFromKS(), ivParameterSpec)
                // The GCM tag is checked in doFinal, so a wrong key, wrong IV or altered text
                // throws here instead of returning garbage.
                return String(cipher.doFinal(Base64.decode(input
                        .toByteArray(charset("UTF-8")), Base64.DEFAULT)),
                        Charsets.UTF_8)
            }
        }
        catch (e : IllegalStateException ){
            throw KeyStoreKeyCorruptedException(" user has changed device lock , need to logout the user", e)
        }
        catch (e: Exception) {
            throw KeyMismatchOrTextNotEncrypted(" not an encrypted text, or key not same as encryption" , e)
        }
    }

    private fun base64Decryption(input: ByteArray): ByteArray = Base64.decode(input, Base64.DEFAULT)

    private fun encryptWithoutKeyStore(someUID: String, input: String): String {
        val cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKeyWithoutKeystore(someUID))
        return Base64.encodeToString(cipher.doFinal(input.toByteArray(Charset.forName("UTF-8"))), Base64.DEFAULT)
    }

    private fun decryptWithoutKeyStore(someUID: String, input: String): String {
        val cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, getSecretKeyWithoutKeystore(someUID))
        return String(cipher.doFinal(base64Decryption(input
                .toByteArray(charset("UTF-8")))),
                Charsets.UTF_8)
    }

    /**
     * The derived key is 256 bits, computed with 1000 iterations through the "BC" provider.
     */
    @Throws(Exception::class)
    private fun getSecretKeyWithoutKeystore(someUID: String) : SecretKey {

        val pbeKeySpec = PBEKeySpec(someUID.toCharArray(),
                salt,
                ITERATION_COUNT,
                KEY_LENGTH

        )

        val secretKeyFactory = SecretKeyFactory.getInstance(PBE_ALGORITHM, PROVIDER)
        val key = secretKeyFactory.generateSecret(pbeKeySpec)
        return SecretKeySpec(key.encoded, PBE_ALGORITHM)
    }

    /**
     * Both steps are idempotent: they create the key and the IV only when missing, so every
     * encrypt and decrypt may call this.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun initializeKeyStoreProperties(ctx: Context) {
        generateEncryptKey()
        generateRandomIV(ctx.applicationContext)
    }

    /**
     * Randomized encryption is switched off because the KeyStore otherwise rejects a
     * caller-supplied IV in encrypt mode, and this class supplies its stored IV.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun generateEncryptKey() {
        if (!checkKeyStoreForKey()) {
            val keyGenerator = KeyGenerator
                    .getInstance(KeyProperties.KEY_ALGORITHM_AES, AndroidKeyStore)
            keyGenerator.init(KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build())
            keyGenerator.generateKey()
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun generateRandomIV(ctx: Context) {

        val sharedPref = ctx.applicationContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
        if (sharedPref.getString(PUBLIC_IV, null) == null) {
            // The 12 bytes give the 96-bit IV length used with GCM.
            val generatedIv = SecureRandom().generateSeed(12)
            val encryptedIV = Base64.encodeToString(generatedIv, Base64.DEFAULT)
            sharedPref.edit().apply {
                putString(PUBLIC_IV, encryptedIV)
                apply()
            }
        }
    }


    @TargetApi(Build.VERSION_CODES.M)
    private fun checkKeyStoreForKey(): Boolean {
        if (Build.VERSION.SDK_INT >= 23 ) {
            return getKeyStoreInstance().containsAlias(KEY_ALIAS)
        } else {
            return false
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun getKeyStoreInstance(): KeyStore {
        val keyStore = KeyStore.getInstance(AndroidKeyStore)
        // The AndroidKeyStore must be loaded with a null parameter before aliases or keys can be
        // read.
        keyStore.load(null)
        return keyStore
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun getAesKeyFromKS(): Key {
        val store = getKeyStoreInstance()
        // getKey returns null when the alias is absent, and the non-null cast then throws; encrypt
        // and decrypt catch this.
        return store.getKey(KEY_ALIAS, null) as SecretKey
    }


    // Re-encrypts values that were stored without the key store once the key store is available
    fun updateDefaultEncryptionInDb(prefData: EncryptionData,
                                    decryptedContent: String) {
        // This runs only on API 23+ for records that encrypted successfully on the derived-key
        // path; the !! operators assume non-null flags, which decryptPref checks first. For
        // example, a record saved on API 22 is decrypted after an upgrade to 23, then
        // addEncryption stores it again with withoutKeyStore=false.
        if (Build.VERSION.SDK_INT >= 23 && prefData.total!! && prefData.withoutKeyStore!!) {
            runAsync {
                VmLog.i(TAG, "updateDefaultEncryptionInDb :: " + prefData.prefKey)
                addEncryption(prefData.prefKey!!, decryptedContent)
            }
        }
    }

    /**
     * The plain entry is removed only after saveEncryptionData reports success; absent or empty
     * values are left untouched. If encryption fails, the record still saves with the plaintext
     * and total=false.
     */
    fun moveSharedPrefIfExists(preferences: SharedPreferences, s: String) {

        VmLog.i(TAG, "moveSharedPrefIfExists :: " + s)

        if (preferences.contains(s)) {
            val content = preferences.getString(s , "")
            if (content != null && content .length > 0) {
                val encryptionData = getEncryptionData(s, content)
                if (LocalTalkStore.getInstance().saveEncryptionData(encryptionData)) {
                    preferences.edit()?.remove(s)?.apply()
                    VmLog.e(TAG, "moveSharedPrefIfExists :: " + s + " removed")
                }
            }
        }
    }

    fun isEncryptionPossible():Boolean{
        var encPos = false
        try {
            // Encrypting a fixed string tests the active path; on API 23+ this also creates the
            // KeyStore key and IV as a side effect. Any exception yields false.
            if ("".equals(encrypt(ViewMoteApplication.getContext(), DEFAULT_CRYPT_KEY, "ViewerApp"))) {
                encPos = false
            } else {
                encPos = true
            }
        }catch(ex : Exception) {

        }
        return encPos
    }

    /**
     * s is the fallback value. With no record, the plain "view_mote_prefs" entry is read. A record
     * with any null field returns s, an unencrypted record returns its stored text, and a failed
     * decryption returns s.
     */
    @JvmStatic
    fun decryptPref(key: String, s: String? = null): String? {
        var decryptedValue : String? = s
        val encryptionData = LocalTalkStore.getInstance().findEncryptionData(key)
        VmLog.i(TAG, "decryptPref :: " + key + " => " + encryptionData)
        if (encryptionData == null) {
            // This covers keys never moved by encryptSharedPreferenceKeysIfExists.
            return ViewMoteApplication.getContext().getSharedPreferences("view_mote_prefs", Context.MODE_PRIVATE).getString(key, s)
        } else {
            val encryptedString = encryptionData.encryptedValue
            val isEncrypted = encryptionData.total
            val isEncryptedWithoutKeyStore = encryptionData.withoutKeyStore
            if (encryptedString != null && isEncrypted != null && isEncryptedWithoutKeyStore != null) {
                if (isEncrypted) {
                    try {
                        decryptedValue = decrypt(ViewMoteApplication.getContext(), DEFAULT_CRYPT_KEY, encryptedString, isEncryptedWithoutKeyStore)
                    } catch (e: Exception) {
                        VmLog.e(TAG, "DecryptEncryption failure :: " + e.message)
                        // decryptedValue still equals s here because the assignment never
                        // completed.
                        return decryptedValue
                    }

                    if (decryptedValue != null) {
                        // A successful read may trigger the background rewrite onto the KeyStore
                        // path.
                        updateDefaultEncryptionInDb(encryptionData, decryptedValue)
                    }
                } else {
                    decryptedValue = encryptedString
                }
            }
            return decryptedValue
        }
    }

    @JvmStatic
    fun addEncryption(key: String, value: String): Boolean {
        val encryptionData = getEncryptionData(key, value)
        VmLog.e(TAG, "addEncryption :: " + key)
        return LocalTalkStore.getInstance().saveEncryptionData(encryptionData)
    }

    /**
     * Every encrypt and decrypt call here passes this as someUID, so changing it alters the
     * derived key and strands existing derived-key records.
     */
    internal var DEFAULT_CRYPT_KEY = "DEFAULT_CRYPT_KEY_PLACEHOLDER"
    /**
     * The withoutKeyStore flag follows the API level, not the path that actually ran. A failed
     * encrypt stores the plaintext with total=false, which decryptPref then returns as is.
     */
    fun getEncryptionData(key: String, value: String): EncryptionData {

        var encryptedString=""
        val encryptionData = EncryptionData()
        encryptionData.prefKey=key

        try {
            encryptedString = encrypt(ViewMoteApplication.getContext(), DEFAULT_CRYPT_KEY, value)
            encryptionData.encryptedValue=encryptedString
            encryptionData.total=true
        } catch (e: Exception) {
            VmLog.e(TAG, "AddEncryption failure :: " + e.message)
            encryptionData.encryptedValue = value
            encryptionData.total = false
        }

        // if below condition satisfies, key is not stored in keyStore manager.
        if (Build.VERSION.SDK_INT in 14..22) {
            encryptionData.withoutKeyStore = true
        } else {
            encryptionData.withoutKeyStore = false
        }
        return encryptionData
    }


    @JvmStatic
    fun encryptSharedPreferenceKeysIfExists(vararg keys: String) {
        val sharedPref = ViewMoteApplication.getContext().getSharedPreferences("view_mote_prefs", Context.MODE_PRIVATE)
        for (s in keys) {
            moveSharedPrefIfExists(sharedPref, s)
        }
    }
}
