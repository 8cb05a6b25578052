/*
 * Empty abstract base type with no members or behaviour.
 */
package com.dalvelin.apd.old_pattern.core.platform;

public abstract class BaseObject {
}
