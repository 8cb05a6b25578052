/*
 * A CardView whose measured height always equals its width, giving a square card. Only the
 * constructors used for XML inflation are provided.
 */
package com.dalvelin.apd.new_pattern.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

public final class GridCardView extends CardView {

    public GridCardView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, which means no default style attribute.
        this(context, attrs, 0);
    }

    public GridCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // The width spec is used for both dimensions, which keeps the card square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

}
