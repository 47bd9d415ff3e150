/*
 * Static bridge methods that pass game requests on to platform services. A purchase log goes to
 * the game publisher, a purchase-history query is posted to the UI thread, and a quit request goes
 * to the shared platform helper's sdkExit. The other methods ignore their arguments or only write
 * a debug log.
 */
package com.mellaren.of.jni;

import android.util.Log;

import com.mellaren.of.kings.AbstractPlatformHelper;

import org.dalvaria.IF.IF;
import org.dalvaria.util.GameContext;

public class Jni{

    public static void trackEvent(String s){

    }
    public static void trackRegisterEvent(String s){

    }

    public static void sendPayLog(String orderId,String payType){
        GameContext.getGamePublisher().triggerEventPurchase(orderId,payType);
    }

    public static void queryHistoryPurchase() {
        Log.d("Zgirls","Zgirls queryPurchaseOrder start");
        // The query runs later on the UI thread, so this method returns before it finishes. It
        // only queries when a payment object exists, and any exception is printed rather than
        // passed to the caller.
        IF.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                try {
                    if (IF.getInstance().m_payment != null)
                    {
                        IF.getInstance().m_payment.queryPurchaseOrder();
                    }
                    Log.d("Zgirls","Zgirls queryPurchaseOrder finish");
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
             }
        });
    }

    public static void payPal(String buyAmt,String payInfo){
        Log.d("debug","payPal or alipay");
    }

    public static void doPlatformQuit(){
        // Uses the shared helper from getPlatformHelper, which creates it on first use; what
        // quitting does depends on that helper's sdkExit.
        AbstractPlatformHelper.getPlatformHelper().sdkExit();
    }

}
