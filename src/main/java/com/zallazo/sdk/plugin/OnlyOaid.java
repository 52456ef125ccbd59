/*
 * Reads the OAID that OaidSDK saved in its "oaid" preferences; "" while there is none.
 */
package com.zallazo.sdk.plugin;

import android.content.Context;

import com.zallazo.sdk.OaidSDK;
import com.zallazo.sdk.OnlySDK;

public class OnlyOaid {
    private static OnlyOaid instance;

    public static OnlyOaid getInstance() {
        if (instance == null) {
            instance = new OnlyOaid();
        }
        return instance;
    }

    public String getOaid() {
        return OnlySDK.getInstance().getApplication().getSharedPreferences("oaid", Context.MODE_PRIVATE).getString(OaidSDK.OAID, "");
    }
}
