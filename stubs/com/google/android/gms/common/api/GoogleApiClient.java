/*
 * Stand-in for Google Play services' API client: a sign-in service, not rebuilt here. connect()
 * signs the local player in when the device holds a Google account ("com.google") and has a
 * network; else it reports SIGN_IN_REQUIRED, resolved by choosing an account, or NETWORK_ERROR.
 * disconnect() signs out.
 */
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    private static final String ACCOUNT_TYPE = "com.google";
    private final Context context;
    private OnConnectionFailedListener failedListener;
    private boolean connected = false;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public void connect() {
        if (AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length == 0) {
            fail(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                    AccountManager.newChooseAccountIntent(null, null, new String[]{ACCOUNT_TYPE},
                            null, null, null, null)));
        } else if (!hasNetwork()) {
            fail(new ConnectionResult(ConnectionResult.NETWORK_ERROR, null));
        } else {
            connected = true;
        }
    }

    /** Whether the device has a connected network, which every call to the services needs. */
    public boolean hasNetwork() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private void fail(ConnectionResult result) {
        connected = false;
        if (failedListener != null) {
            failedListener.onConnectionFailed(result);
        }
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return false;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static class Builder {

        private final GoogleApiClient client;

        public Builder(Context context) {
            client = new GoogleApiClient(context);
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            client.failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
