package org.dalvaria.stac.empire.publish;

/**
 * The game's publish channel: where its events are reported.
 */
public interface IPublishChannel {

    void triggerEventPurchase(String orderId, String payType);
}
