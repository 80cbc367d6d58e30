/*
 * Stand-in for a Google Play services API token: a sign-in service, not rebuilt here.
 */
package com.google.android.gms.common.api;

public final class Api {
}
