/*
 * Implements the application lifecycle listener with empty callbacks, so proxy create, attach,
 * configuration change and terminate events do nothing here.
 */
package com.zallazo.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class AdLogApplication implements IApplicationListener {
    @Override
    public void onProxyCreate() {
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onProxyTerminate() {
    }
}
