package org.dalvaria.IF;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's base activity: the running instance is reachable from the platform code.
 */
public class IF extends Activity {

    /** The payment channel's purchase order queries. */
    public interface Payment {
        void queryPurchaseOrder();
    }

    private static IF instance;

    /** The channel's payment object; channels without one leave it null. */
    public Payment m_payment;

    public static IF getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * Restarts the game activity, so that the platform's login opens again for the other account.
     */
    public void changeAccount() {
        recreate();
    }
}
