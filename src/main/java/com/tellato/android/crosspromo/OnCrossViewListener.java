/*
 * Told which linked cross-promotion ad came into view.
 */
package com.tellato.android.crosspromo;

import com.tellato.android.crosspromo.domain.LinkedAd;

public interface OnCrossViewListener {
    void onItemView(LinkedAd linkedAd);
}
