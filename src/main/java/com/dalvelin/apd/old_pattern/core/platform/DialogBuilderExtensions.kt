/*
 * Kotlin extension forms of the DialogExtensions title and message setters. Each returns the
 * builder, so calls can be chained.
 */
package com.dalvelin.apd.old_pattern.core.platform

import androidx.appcompat.app.AlertDialog

fun AlertDialog.Builder.withTitle(title: String): AlertDialog.Builder = DialogExtensions.withTitle(this, title)

fun AlertDialog.Builder.withMessage(message: String): AlertDialog.Builder = DialogExtensions.withMessage(this, message)
