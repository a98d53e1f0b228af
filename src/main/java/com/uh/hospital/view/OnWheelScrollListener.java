package com.uh.hospital.view;

/**
 * Told when the user starts dragging a {@link WheelView} and when it has settled on an item.
 */
public interface OnWheelScrollListener {
    /**
     * This is called once per drag, on its first move; a plain tap never calls it.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * This is called after the wheel has snapped to its final item.
     */
    void onScrollingFinished(WheelView wheel);
}
