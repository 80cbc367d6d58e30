/*
 * Stand-in for a Fabric kit: a crash-reporting service, not rebuilt here.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
