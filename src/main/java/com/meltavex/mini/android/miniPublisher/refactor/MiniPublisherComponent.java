/*
 * Declares an empty interface with no methods or constants.
 */
package com.meltavex.mini.android.miniPublisher.refactor;

public interface MiniPublisherComponent {

}
