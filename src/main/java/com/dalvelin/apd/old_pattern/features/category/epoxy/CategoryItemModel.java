/*
 * Concrete model for category rows. It adds chaining setters for id, title and clickAction, plus
 * optional bind and unbind listener hooks, to CategoryItemBaseModel. Every setter calls onMutation
 * before changing a field. The pre-bind and post-bind hooks check that the model has not changed
 * since it was added to a controller. equals and hashCode combine super's result with title,
 * clickAction and whether each listener is set, and Epoxy's diffing uses these to decide whether a
 * row changed.
 */
package com.dalvelin.apd.old_pattern.features.category.epoxy;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.dalvelin.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CategoryItemModel extends CategoryItemBaseModel implements GeneratedModel<CategoryItemBaseModel.CategoryItemHolder>, CategoryItemModelBuilder {

    private OnModelBoundListener<CategoryItemModel, CategoryItemBaseModel.CategoryItemHolder> onBind;
    private OnModelUnboundListener<CategoryItemModel, CategoryItemBaseModel.CategoryItemHolder> onUnbind;
    private OnModelVisibilityStateChangedListener<CategoryItemModel, CategoryItemBaseModel.CategoryItemHolder> onVisibilityStateChanged;
    private OnModelVisibilityChangedListener<CategoryItemModel, CategoryItemBaseModel.CategoryItemHolder> onVisibilityChanged;

    @Override
    public EpoxyModel id(long id) {
        // Forwards to idInternal, which sets the id through EpoxyModel.id.
        idInternal(id);
        return this;
    }

    @Override
    public CategoryItemModel id(Number... id) {
        // CategoryController passes a single value here, the item's hashCode.
        idsInternal(id);
        return this;
    }

    @Override
    public CategoryItemModelBuilder clickAction(Function0<Unit> click) {
        setClickAction(click);
        return this;
    }

    public CategoryItemModel setClickAction(Function0<Unit> clickAction) {
        // Calls onMutation before the field changes, so Epoxy can report a change made after the
        // model was added to a controller.
        onMutation();
        this.clickAction = clickAction;
        return this;
    }

    @Override
    protected CategoryItemBaseModel.CategoryItemHolder createNewHolder() {
        return new CategoryItemBaseModel.CategoryItemHolder();
    }

    @Override
    public void handlePostBind(CategoryItemBaseModel.CategoryItemHolder holder, int position) {
        OnModelBoundListener<CategoryItemModel, CategoryItemBaseModel.CategoryItemHolder> onModelBoundListener = this.onBind;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, holder, position);
        }
        // Because the check comes after the listener, a listener that changes the model during
        // binding is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CategoryItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CategoryItemModel that = (CategoryItemModel) o;
        // Only compares whether each listener is set, not which listener it is.
        if ((this.onBind == null) != (that.onBind == null)) {
            return false;
        }
        if ((this.onUnbind == null) != (that.onUnbind == null)) {
            return false;
        }
        if ((this.onVisibilityStateChanged == null) != (that.onVisibilityStateChanged == null)) {
            return false;
        }
        if ((this.onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
            return false;
        }
        String str = this.title;
        // Titles are compared null-safely: two null titles match, and one null title does not.
        if (str == null ? that.title != null : !str.equals(that.title)) {
            return false;
        }
        Function0<Unit> function0 = this.clickAction;
        // ItemClickAction does not override equals, so this compares click actions by identity.
        // Models rebuilt for the same item with new click actions are therefore unequal.
        return function0 == null ? that.clickAction == null : function0.equals(that.clickAction);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, CategoryItemBaseModel.CategoryItemHolder holder, int position) {
        // Runs before bind and checks that the model has not changed since it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public CategoryItemModel idInternal(long id) {
        super.id(id);
        return this;
    }

    public CategoryItemModel idsInternal(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public int hashCode() {
        // Folds each field into the hash by multiplying by 31 and adding it. For example, with
        // super hash h, no listeners and title "A" (hash 65), this gives h*31^5 + 65; the line
        // below multiplies that by 31 and adds clickAction's hash.
        int hashCode = (((((((((super.hashCode() * 31) + (this.onBind != null ? 1 : 0)) * 31) + (this.onUnbind != null ? 1 : 0)) * 31) + (this.onVisibilityStateChanged != null ? 1 : 0)) * 31) + (this.onVisibilityChanged == null ? 0 : 1)) * 31) + (this.title != null ? this.title.hashCode() : 0);
        return (hashCode * 31) + (this.clickAction != null ? this.clickAction.hashCode() : 0);
    }

    public CategoryItemModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public void unbind(CategoryItemBaseModel.CategoryItemHolder holder) {
        // The base unbind runs first, then the optional unbound listener.
        super.unbind(holder);
        OnModelUnboundListener<CategoryItemModel, CategoryItemBaseModel.CategoryItemHolder> onModelUnboundListener = this.onUnbind;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public CategoryItemModelBuilder title(String title) {
        setTitle(title);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds the model with super.addTo, then runs Epoxy's debug validation against the
        // controller.
        addWithDebugValidation(controller);
    }

    @Override
    public String toString() {
        return "ItemCategoryEpoxyModel_{title=" + this.title + "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // The row layout used when no other layout is set on the model.
        return R.layout.item_category;
    }
}
