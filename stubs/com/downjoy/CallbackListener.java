// Stand-in for the store's login and billing SDK: the answer of one of its dialogs.
package com.downjoy;

public interface CallbackListener<T> {

    void callback(int status, T data);
}
