/*
 * Mutable row holder for one user: identifiers, location, display data, photo bytes and scopes.
 */
package com.zoho.accounts.zohoaccounts.database;

public class UserTable {
    public String ZUID;

    public String location;

    public String baseUrl;

    public String displayName;

    public byte[] photo;

    public int isOneAuth;

    public String currentScopes;

    public String email;
}
