/*
 * Singleton cache and accessor for the user and presenter profile values kept through
 * EncryptionUtil. Getters decrypt a key on first read and keep the plaintext in decryptedPrefs.
 * Save methods pass the value to EncryptionUtil.addEncryption and then evict that key, so the next
 * read decrypts the new value. remove deletes keys from LocalTalkStore and from the cache
 * together. encryptKeysToDb hands all nine key names to
 * EncryptionUtil.encryptSharedPreferenceKeysIfExists.
 */
package com.zoho.showtime.viewer.util.common;

import java.util.HashMap;
import java.util.Map;

import unnamed.LocalTalkStore;
import unnamed.LogMessageBuilder;

public enum EncryptedPreferences {

    INSTANCE;

    public static final String TAG = EncryptedPreferences.class.getSimpleName();

    public static final String USER_NAME = "userName";
    public static final String USER_LAST_NAME = "userLastName";
    public static final String USER_EMAIL_ID = "userEmailId";
    public static final String USER_ZUID = "userZuid";
    public static final String USER_PROFILE_PIC = "userProfilePic";
    public static final String PRESENTER_NAME = "presenterName";
    public static final String PRESENTER_PROFILE_PIC = "presenterProfilePic";
    public static final String USER_NAME_WITH_PRESENTER = "prefUserNameWithPresenter";
    public static final String USER_EMAIL_WITH_PRESENTER = "prefUserEmailWithPresenter";


    /**
     * Plain HashMap shared through the enum singleton. Each entry stays until a save or remove
     * evicts it.
     */
    public Map<String, String> decryptedPrefs = new HashMap<>();

    /**
     * Called after every save, so a getter never returns the plaintext from before the write.
     */
    private void clearDecryptedPref(String key) {
        decryptedPrefs.remove(key);
    }

    public static void encryptKeysToDb() {
        EncryptionUtil.encryptSharedPreferenceKeysIfExists(USER_NAME, USER_LAST_NAME, USER_EMAIL_ID, USER_ZUID, USER_PROFILE_PIC,
                PRESENTER_NAME, PRESENTER_PROFILE_PIC, USER_NAME_WITH_PRESENTER, USER_EMAIL_WITH_PRESENTER);
    }

    /**
     * A null entry counts as a miss. Example: the first getPresenterName call decrypts and caches
     * the value, and a second call returns the cached string. If decryptPref returns null, that
     * null is stored, and the next call decrypts again.
     */
    private String getDecryptedPrefValue(String key, String defaultValue) {
        String value = decryptedPrefs.get(key);
        if (value == null) {
            value = EncryptionUtil.decryptPref(key, defaultValue);
            decryptedPrefs.put(key, value);
        }
        return value;
    }

    public String getPresenterName() {
        return getDecryptedPrefValue(PRESENTER_NAME, "");
    }

    public String getPresenterProfilePic() {
        return getDecryptedPrefValue(PRESENTER_PROFILE_PIC, "");
    }

    public String getUserEmailId() {
        return getDecryptedPrefValue(USER_EMAIL_ID, "");
    }

    public String getUserEmailWithPresenter() {
        return getDecryptedPrefValue(USER_EMAIL_WITH_PRESENTER, "");
    }

    public String getUserProfilePic() {
        return getDecryptedPrefValue(USER_PROFILE_PIC, "");
    }

    public String getUserZuid() {
        return getDecryptedPrefValue(USER_ZUID, "");
    }

    /**
     * Cleaning is applied on read as well as in saveVmUserLastName, so the result passes through
     * removeUnwantedCharacters even if the stored value did not.
     */
    public String getVmUserLastName() {
        return ViewMoteUtil.removeUnwantedCharacters(getDecryptedPrefValue(USER_LAST_NAME, ""));
    }

    public String getVmUserName() {
        return ViewMoteUtil.removeUnwantedCharacters(getDecryptedPrefValue(USER_NAME, ""));
    }

    /**
     * Unlike getVmUserName, this value is returned without removeUnwantedCharacters.
     */
    public String getVmUserNameWithPresenter() {
        return getDecryptedPrefValue(USER_NAME_WITH_PRESENTER, "");
    }

    /**
     * Deletes from the backing store first, then drops each key from the cache so no stale
     * plaintext is left. An empty argument list leaves the cache unchanged.
     */
    public void remove(String... prefKeys) {
        LocalTalkStore.getInstance().remove(prefKeys);
        for (String prefKey : prefKeys) {
            decryptedPrefs.remove(prefKey);
        }
    }

    public void savePresenterName(String presenterName) {
        // addEncryption is called inside the expression that builds this log message, so the save
        // happens while the string is built. Removing or stripping the log call would also drop
        // the write.
        VmLog.v(TAG, LogMessageBuilder.joinedBuilder("PRESENTER_NAME: ", presenterName, " saved :").append(EncryptionUtil.addEncryption(PRESENTER_NAME, presenterName)).toString());
        clearDecryptedPref(PRESENTER_NAME);
    }

    public void savePresenterProfilePic(String presenterProfilePic) {
        // Only the length of the picture value is logged. A null argument throws at length()
        // before addEncryption runs, so nothing is saved.
        VmLog.v(TAG, LogMessageBuilder.builder("PRESENTER_PROFILE_PIC: ").append(presenterProfilePic.length()).append(" saved :").append(EncryptionUtil.addEncryption(PRESENTER_PROFILE_PIC, presenterProfilePic)).toString());
        clearDecryptedPref(PRESENTER_PROFILE_PIC);
    }

    public void saveUserEmailId(String userEmailId) {
        // The raw email also goes to InstantAppsUtil as a cookie before the encrypted save.
        InstantAppsUtil.INSTANCE.addCookie(USER_EMAIL_ID, userEmailId);
        VmLog.v(TAG, LogMessageBuilder.joinedBuilder("USER_EMAIL_ID: ", userEmailId, " saved :").append(EncryptionUtil.addEncryption(USER_EMAIL_ID, userEmailId)).toString());
        clearDecryptedPref(USER_EMAIL_ID);
    }

    public void saveUserEmailWithPresenter(String userEmailWithPresenter) {
        VmLog.v(TAG, LogMessageBuilder.joinedBuilder("USER_EMAIL_WITH_PRESENTER: ", userEmailWithPresenter, " saved :").append(EncryptionUtil.addEncryption(USER_EMAIL_WITH_PRESENTER, userEmailWithPresenter)).toString());
        clearDecryptedPref(USER_EMAIL_WITH_PRESENTER);
    }

    public void saveUserProfilePic(String userProfilePic) {
        VmLog.v(TAG, LogMessageBuilder.builder("USER_PROFILE_PIC: ").append(userProfilePic.length()).append(" saved :").append(EncryptionUtil.addEncryption(USER_PROFILE_PIC, userProfilePic)).toString());
        clearDecryptedPref(USER_PROFILE_PIC);
    }

    public void saveUserZuid(String userZuid) {
        VmLog.v(TAG, LogMessageBuilder.joinedBuilder("ZUID: ", userZuid, " saved :").append(EncryptionUtil.addEncryption(USER_ZUID, userZuid)).toString());
        clearDecryptedPref(USER_ZUID);
    }

    public void saveVmUserLastName(String userLastName) {
        // The cleaned name is used for both the cookie and the stored value, so the two match.
        String cleanedUserLastName = ViewMoteUtil.removeUnwantedCharacters(userLastName);
        InstantAppsUtil.INSTANCE.addCookie(USER_LAST_NAME, cleanedUserLastName);
        VmLog.v(TAG, LogMessageBuilder.joinedBuilder("Username: ", cleanedUserLastName, " saved :").append(EncryptionUtil.addEncryption(USER_LAST_NAME, cleanedUserLastName)).toString());
        clearDecryptedPref(USER_LAST_NAME);
    }

    public void saveVmUserName(String userName) {
        String cleanedUserName = ViewMoteUtil.removeUnwantedCharacters(userName);
        InstantAppsUtil.INSTANCE.addCookie(USER_NAME, cleanedUserName);
        VmLog.v(TAG, LogMessageBuilder.joinedBuilder("Username: ", cleanedUserName, " saved :").append(EncryptionUtil.addEncryption(USER_NAME, cleanedUserName)).toString());
        clearDecryptedPref(USER_NAME);
    }

    public void saveVmUserNameWithPresenter(String userNameWithPresenter) {
        VmLog.v(TAG, LogMessageBuilder.joinedBuilder("USER_NAME_WITH_PRESENTER: ", userNameWithPresenter, " saved :").append(EncryptionUtil.addEncryption(USER_NAME_WITH_PRESENTER, userNameWithPresenter)).toString());
        clearDecryptedPref(USER_NAME_WITH_PRESENTER);
    }
}
