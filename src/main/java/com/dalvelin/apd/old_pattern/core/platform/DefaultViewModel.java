/*
 * Abstract BaseViewModel subclass that adds no members of its own.
 */
package com.dalvelin.apd.old_pattern.core.platform;

public abstract class DefaultViewModel extends BaseViewModel {
}
