/*
 * Epoxy model for one category row. bind writes the title into the holder's text view and sets a
 * click handler that runs clickAction. title must be set before bind, or bind throws. A missing
 * clickAction only fails when the row is clicked. The holder finds its text view through a
 * delegated property tied to R.id.tvCategory.
 */
package com.dalvelin.apd.old_pattern.features.category.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalvelin.apd.old_pattern.core.platform.ViewExtensions;
import com.dalvelin.apd.ui.epoxy.BaseEpoxyHolder;
import com.dalvelin.net.R;
import com.google.android.material.textview.MaterialTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class CategoryItemBaseModel extends EpoxyModelWithHolder<CategoryItemBaseModel.CategoryItemHolder> {
    public String title;

    public Function0<Unit> clickAction;

    @Override
    public void bind(CategoryItemHolder holder) {
        super.bind(holder);
        MaterialTextView tvCategory = holder.getTvCategory();
        String str = this.title;
        if (str != null) {
            tvCategory.setText(str);
            // The handler calls getClickAction when the click happens, not during bind, so it runs
            // whatever action the model holds then.
            ViewExtensions.setOnClick(holder.getTvCategory(), new Function1<View, Unit>() {
                @Override
                public Unit invoke(View view) {
                    onClick(view);
                    return Unit.INSTANCE;
                }

                public final void onClick(View view) {
                    CategoryItemBaseModel.this.getClickAction().invoke();
                }
            });
        } else {
            // Throws Kotlin's UninitializedPropertyAccessException when bind runs with no title;
            // the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
    }

    public final Function0<Unit> getClickAction() {
        Function0<Unit> function0 = this.clickAction;
        if (function0 == null) {
            // Throws UninitializedPropertyAccessException when the click handler fires and no
            // click action has been set.
            Intrinsics.throwUninitializedPropertyAccessException("click");
            throw null;
        }
        return function0;
    }

    public static final class CategoryItemHolder extends BaseEpoxyHolder {

        /**
         * Property metadata for the delegate; getTvCategory passes entry 0, which describes
         * tvCategory.
         */
        static final KProperty[] $$delegatedProperties;

        private final ReadOnlyProperty tvCategory$delegate = bind(R.id.tvCategory);

        static {
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl tvCategoryProperty = new PropertyReference1Impl(CategoryItemHolder.class, "tvCategory", "getTvCategory()Lcom/google/android/material/textview/MaterialTextView;", 0);
            Reflection.property1(tvCategoryProperty);
            properties[0] = tvCategoryProperty;
            $$delegatedProperties = properties;
        }

        public final MaterialTextView getTvCategory() {
            // Each call reads the text view through the delegate created by bind(R.id.tvCategory),
            // passing this holder and the property metadata.
            return (MaterialTextView) this.tvCategory$delegate.getValue(this, $$delegatedProperties[0]);
        }
    }
}
