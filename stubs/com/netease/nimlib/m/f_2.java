// Stand-in for the IM SDK's DB query helper holder; only its collection-callback interface is used.
package com.netease.nimlib.m;

public final class f_2 {
    private f_2() {
    }

    /** Receives the collection a DB query produced. */
    public interface a_2 {
        void callback(Object obj);
    }
}
