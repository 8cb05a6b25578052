/*
 * Shows the categories in a RecyclerView and opens the channels screen when one is tapped. After
 * the view is created, the list gets the adapter of a lazily built CategoryController, and the
 * fragment starts observing the view model's categories. Each successful result registers this
 * fragment as the controller's click listener and hands the list to the controller. A row click
 * comes back through onCategoryClick, which navigates with the chosen item in the arguments.
 */
package com.dalvelin.apd.old_pattern.features.category;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvelin.apd.old_pattern.core.platform.FragmentObserver;
import com.dalvelin.apd.old_pattern.core.platform.resource.Resource;
import com.dalvelin.apd.old_pattern.features.category.epoxy.CategoryController;
import com.dalvelin.net.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

public final class CategoryFragment extends InjectableFragment implements CategoryController.CategoryClickListener {

    /**
     * Stays null until the first findCachedView call, which is why clearViewCache checks for null.
     */
    private HashMap viewCache;

    /**
     * Scopes the view model to this fragment's own ViewModelStore, which ViewModelStoreProvider
     * gets through FragmentProvider. The null factory producer makes the lazy use
     * getDefaultViewModelProviderFactory, which InjectableFragment overrides to return Hilt's
     * factory.
     */
    private final Lazy viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CategoryViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

    /**
     * ControllerFactory runs on the first getController call, so each fragment instance keeps a
     * single controller across emissions.
     */
    private final Lazy controllerLazy = LazyKt.lazy(ControllerFactory.INSTANCE);

    private final int layoutId = R.layout.fragment_category;

    private final CategoryController getController() {
        return (CategoryController) this.controllerLazy.getValue();
    }

    private final CategoryViewModel getViewModel() {
        return (CategoryViewModel) this.viewModelLazy.getValue();
    }

    private final void setupRecyclerView() {
        // findCachedView returns null when getView() is null, so this must run after the view
        // exists; otherwise setItemAnimator throws a NullPointerException.
        RecyclerView rvCategories = (RecyclerView) findCachedView(R.id.rvCategories);
        rvCategories.setItemAnimator(null);
        rvCategories.setAdapter(getController().getAdapter());
    }

    private final void observeCategories() {
        FragmentObserver.observe(this, getViewModel().getCategories(), new Function1<Resource<? extends List<? extends CategoryItem>>, Unit>() {

            final class CategoriesCallback extends Lambda<Unit> implements Function1<List<? extends CategoryItem>, Unit> {
                CategoriesCallback() {
                    super(1);
                }

                public final void showCategories(List<CategoryItem> it) {
                    // The listener is set again on every emission, before setData, so models built
                    // from the new list send their clicks to this fragment.
                    getController().setListener(CategoryFragment.this);
                    getController().setData(it);
                }

                @Override
                public Unit invoke(List<? extends CategoryItem> list) {
                    showCategories((List) list);
                    return Unit.INSTANCE;
                }
            }

            public final void handleResource(Resource<? extends List<CategoryItem>> it) {
                // Null resources are skipped, and only a success callback is registered, so no
                // other resource state triggers any action in this fragment.
                if (it != null) {
                    it.onSuccess(new CategoriesCallback());
                }
            }

            @Override
            public Unit invoke(Resource<? extends List<? extends CategoryItem>> resource) {
                handleResource((Resource) resource);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onCategoryClick(CategoryItem category) {
        NavController findNavController = FragmentKt.findNavController(this);
        // The item goes into the arguments under the key "category". bundleOf throws
        // IllegalArgumentException if the value's type cannot be stored in a Bundle.
        findNavController.navigate(R.id.channelsFragment, BundleKt.bundleOf(TuplesKt.to("category", category)));
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    // Looks views up by id and keeps them until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null entry, including one cached after an earlier failed findViewById, is looked up
        // again on each call.
        if (view == null) {
            View view2 = getView();
            // Before the view is created or after it is destroyed, this returns null and stores
            // nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        setHasOptionsMenu(false);
        getBaseActivity().setBackButtonVisible(false);
        // The adapter is attached before observing starts, so the first categories delivered
        // already have a list to appear in.
        setupRecyclerView();
        observeCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops the next view from getting cached views of
        // the old hierarchy.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets the activity's requested orientation back to SCREEN_ORIENTATION_USER.
        getBaseActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
}
