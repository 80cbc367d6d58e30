/*
 * Stand-in for the status of a Google Play services call: a sign-in service, not rebuilt here.
 */
package com.google.android.gms.common.api;

public final class Status {

    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
