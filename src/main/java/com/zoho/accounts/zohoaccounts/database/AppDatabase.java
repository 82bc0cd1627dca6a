/*
 * Declares a database type exposing one user DAO and one token DAO.
 */
package com.zoho.accounts.zohoaccounts.database;

import unnamed.BaseDatabase;
import unnamed.TokenDao;
import unnamed.UserDao;

public abstract class AppDatabase extends BaseDatabase {
    public abstract UserDao userDao();
    public abstract TokenDao tokenDao();
}
