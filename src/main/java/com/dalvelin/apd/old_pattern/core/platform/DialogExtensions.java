/*
 * Builder helpers that set a message or a title and return the same builder, so calls can be
 * chained. Both reject null arguments.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogExtensions {

    public static final AlertDialog.Builder withMessage(AlertDialog.Builder builder, final String message) {
        Intrinsics.checkNotNullParameter(builder, "$this$message");
        Intrinsics.checkNotNullParameter(message, "message");
        builder.setMessage(message);
        return builder;
    }

    public static final AlertDialog.Builder withTitle(AlertDialog.Builder builder, final String title) {
        Intrinsics.checkNotNullParameter(builder, "$this$title");
        Intrinsics.checkNotNullParameter(title, "title");
        builder.setTitle(title);
        return builder;
    }
}
