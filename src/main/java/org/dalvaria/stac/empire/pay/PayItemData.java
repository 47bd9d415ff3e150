/*
 * Immutable holder of one purchase's price, description, order id and red-package info, all as
 * strings; it does no parsing or checking, so null or malformed values pass through unchanged.
 */
package org.dalvaria.stac.empire.pay;

/**
 * One purchase the game asks the platform to pay for.
 */
public class PayItemData {

    private final String price;
    private final String description;
    private final String simpleOrderId;
    /**
     * May be longer than the payment order carries: the store test gives 150 characters and
     * expects only the first 100 in the order.
     */
    private final String redPackageInfo;

    public PayItemData(String price, String description, String simpleOrderId, String redPackageInfo) {
        this.price = price;
        this.description = description;
        this.simpleOrderId = simpleOrderId;
        this.redPackageInfo = redPackageInfo;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getSimpleOrderId() {
        return simpleOrderId;
    }

    public String getRedPackageInfo() {
        return redPackageInfo;
    }
}
