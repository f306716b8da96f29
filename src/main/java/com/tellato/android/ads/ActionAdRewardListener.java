package com.tellato.android.ads;

/**
 * Told how a rewarded video ended: the network's reward key and amount, or a failure.
 */
public interface ActionAdRewardListener {
    void startActionSuccess(String key, int amount);

    /**
     * Takes no reason, so every failure looks the same to the caller.
     */
    void startActionFailed();
}
