// Stand-in for the store's login and billing SDK: the answer to submitted role data.
package com.downjoy;

public interface ResultListener {

    void onResult(Object result);
}
