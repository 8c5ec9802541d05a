/*
 * A caller implements both: onSuccess takes the parsed result, onFailure the code and message as
 * strings.
 */
package com.xmiles.tool.network.response;

/** The answer to a backend request: the parsed data, or the failure's code and message. Called on the main thread. */
public interface IResponse<T> {

    void onSuccess(T t);

    void onFailure(String code, String msg);
}
