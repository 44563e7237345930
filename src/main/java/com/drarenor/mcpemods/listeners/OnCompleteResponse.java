package com.drarenor.mcpemods.listeners;

import java.util.List;

/**
 * Gets, on the main thread, the items of one loaded page.
 */
public interface OnCompleteResponse<T> {
    void onComplete(List<T> response);
}
