package com.drarenor.mcpemods.listeners;

/**
 * Told, on the main thread, that a background job has finished well.
 */
public interface OnComplete {
    void success();
}
