package com.meltetra.bRendimento.contract;

/**
 * Told when a list's content has changed (loaded, or its last row removed), so the screen shows
 * the list or hides it.
 */
public interface EmptyStateListener {
    void hideEmptyState();
}
