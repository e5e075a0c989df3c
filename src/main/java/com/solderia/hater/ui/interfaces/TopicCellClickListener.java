/*
 * Callback fired with an ice breaker's metadata when its topic cell is clicked.
 */
package com.solderia.hater.ui.interfaces;

import com.solderia.hater.models.IceBreakerMetadata;

public interface TopicCellClickListener {
    void onTopicClick(IceBreakerMetadata metadata);
}
