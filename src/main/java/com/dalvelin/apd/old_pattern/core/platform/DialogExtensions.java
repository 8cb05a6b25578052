package com.dalvelin.apd.old_pattern.core.platform;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each helper sets one field on the given builder and returns that same builder, so calls can be
 * chained.
 */
public final class DialogExtensions {

    public static final AlertDialog.Builder withMessage(AlertDialog.Builder $this$withMessage, final String message) {
        Intrinsics.checkNotNullParameter($this$withMessage, "$this$message");
        Intrinsics.checkNotNullParameter(message, "message");
        $this$withMessage.setMessage(message);
        return $this$withMessage;
    }

    public static final AlertDialog.Builder withTitle(AlertDialog.Builder $this$withTitle, final String title) {
        Intrinsics.checkNotNullParameter($this$withTitle, "$this$title");
        Intrinsics.checkNotNullParameter(title, "title");
        $this$withTitle.setTitle(title);
        return $this$withTitle;
    }
}
