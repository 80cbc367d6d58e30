/*
 * Stand-in for a Google Play services sign-in scope: a sign-in service, not rebuilt here.
 */
package com.google.android.gms.common.api;

public final class Scope {

    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
