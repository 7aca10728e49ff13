/*
 * One-method callback implemented by whatever reacts to taps in a list.
 */
package com.ixlerel.dev19481.app673482;

/**
 * Told the adapter position of a tapped item.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
