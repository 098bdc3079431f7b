/*
 * Receives product row taps and share-button taps, each identified by adapter position.
 */
package com.misara.callbacks;

public interface AdaptorClick {
    void adaptorItemClicked(int position);

    void adaptorItemShareClicked(int position);
}
