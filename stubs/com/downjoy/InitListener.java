// Stand-in for the store's login and billing SDK: told when its init is done.
package com.downjoy;

public interface InitListener {

    void onInitComplete();
}
