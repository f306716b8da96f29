/*
 * Told which linked cross-promotion ad the user clicked.
 */
package com.tellato.android.crosspromo;

import com.tellato.android.crosspromo.domain.LinkedAd;

public interface OnCrossClickListener {
    void onItemClick(LinkedAd linkedAd);
}
