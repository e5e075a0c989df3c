/*
 * Callback handing a newly created topic to its host.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.Topic;

public interface CreateTopicListener {
    void onTopicCreated(Topic topic);
}
