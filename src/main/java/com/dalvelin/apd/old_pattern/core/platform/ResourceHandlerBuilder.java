package com.dalvelin.apd.old_pattern.core.platform;

/**
 * Declares no members of its own; it only implements LifecycleObserver.
 */
public final class ResourceHandlerBuilder<Type> implements androidx.lifecycle.LifecycleObserver {
}
