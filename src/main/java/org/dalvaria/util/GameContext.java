package org.dalvaria.util;

import android.app.Activity;

import org.dalvaria.IF.IF;
import org.dalvaria.stac.empire.common.activity.CommonActivity;
import org.dalvaria.stac.empire.publish.IPublishChannel;

/**
 * The running game activity, for code that has no reference to it.
 */
public class GameContext {

    public static Activity getActivityInstance() {
        return IF.getInstance();
    }

    public static CommonActivity getGameInstance() {
        return (CommonActivity) IF.getInstance();
    }

    public static IPublishChannel getGamePublisher() {
        return getGameInstance().getPublishImpl();
    }
}
