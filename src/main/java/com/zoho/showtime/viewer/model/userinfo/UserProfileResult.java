package com.zoho.showtime.viewer.model.userinfo;

import com.google.gson.annotations.SerializedName;

/**
 * {@link UserProfileResult} Model Class corresponding for Json Data of {@link UserProfileResponse#userProfileResult}
 */
public class UserProfileResult {

    /**
     * Stores the Full Name of User
     * <p>
     * <ul>
     * <li>
     * Code Name: FULLNAME
     * </li>
     * </ul>
     * </p>
     */
    @SerializedName("FULLNAME")
    public String fullName;

    /**
     * Stores the Login Name of User
     * <p>
     * <ul>
     * <li>
     * Code Name: LOGINNANE
     * </li>
     * </ul>
     * </p>
     */
    @SerializedName("LOGINNANE")
    public String loginName;

    /**
     * Stores the email of the User
     * <p>
     * <ul>
     * <li>
     * Code Name: EMAIL
     * </li>
     * </ul>
     * </p>
     */
    @SerializedName("EMAIL")
    public String email;

    /**
     * Stores the Zuid of User
     * <p>
     * <ul>
     * <li>
     * Code Name: ZUID
     * </li>
     * </ul>
     * </p>
     */
    @SerializedName("ZUID")
    public String zuid;
}
