/*
 * Publish channel that reports a purchase only by writing its order id and pay type to the debug
 * log under the tag GlobalPublishImpl.
 */
package com.mellaren.of.publish;

import android.util.Log;

import org.dalvaria.stac.empire.publish.IPublishChannel;

public class GlobalPublishImpl implements IPublishChannel {

    @Override
    public void triggerEventPurchase(String orderId, String payType) {
        Log.d("GlobalPublishImpl", "purchase event orderId=" + orderId + " payType=" + payType);
    }
}
