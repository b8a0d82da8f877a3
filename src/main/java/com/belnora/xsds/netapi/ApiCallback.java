/*
 * Receives one API call's outcome: the parsed model, or a failure code with a message, and then
 * completion.
 */
package com.belnora.xsds.netapi;

public interface ApiCallback<M> {
    void onSuccess(M model);

    void onFailure(int code, String msg);

    void onCompleted();
}
