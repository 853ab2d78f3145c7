/*
 * Stand-in for OkGo's StringCallback: receives the response body as text; onError, empty unless overridden, gets a
 * failed request or an unsuccessful answer.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
