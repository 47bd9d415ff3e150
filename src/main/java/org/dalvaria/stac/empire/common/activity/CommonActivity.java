/*
 * Game activity that each channel's activity extends, supplying its publish channel through
 * getPublishImpl, which GameContext.getGamePublisher calls.
 */
package org.dalvaria.stac.empire.common.activity;

import org.dalvaria.IF.IF;
import org.dalvaria.stac.empire.publish.IPublishChannel;

public abstract class CommonActivity extends IF {

    protected IPublishChannel m_publishChannel;

    public abstract IPublishChannel getPublishImpl();
}
