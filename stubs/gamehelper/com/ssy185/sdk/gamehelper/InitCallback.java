package com.ssy185.sdk.gamehelper;

/**
 * Stand-in for the speed helper SDK's init callback (see GameHelper).
 */
public interface InitCallback {
    void onSuccess();

    void onFailed();
}
