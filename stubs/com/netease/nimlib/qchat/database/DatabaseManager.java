// Stand-in for the IM SDK's QChat database holder (open after login).
package com.netease.nimlib.qchat.database;

public final class DatabaseManager {
    private static final DatabaseManager INSTANCE = new DatabaseManager();
    private volatile boolean opened;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        opened = true;
    }
}
