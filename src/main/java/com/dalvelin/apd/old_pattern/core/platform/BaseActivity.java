/*
 * Base activity that adds a lazy view-lookup cache, optional listeners for volume keys and window
 * focus, and an overridable onBackHandled hook. Dependency injection and subscription handling
 * come from InjectableActivity and DisposableActivity above it. Both volume keys report to the
 * same single VolumeKeyListener, and the key event still continues to super.
 */
package com.dalvelin.apd.old_pattern.core.platform;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvelin.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class BaseActivity extends InjectableActivity implements androidx.lifecycle.LifecycleOwner {

    /**
     * Maps boxed view ids to views; it is created on the first getCachedView call.
     */
    private HashMap viewCache;
    private VolumeKeyListener volumeKeyListener;
    private Function1<? super Boolean, Unit> focusChangeListener;

    @Override
    public void finish() {
        super.finish();
        // onBackHandled runs after finish and again in onCreate. The base version does nothing and
        // returns true, and both calls ignore the result.
        onBackHandled();
    }

    public View getCachedView(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // A missing view is stored as null. Because get also returns null for an absent key, the
        // next call searches the hierarchy again.
        View v = (View) viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }

        return v;
    }

    public final void setImageContainerVisibility(final boolean isVisible) {
        // Does nothing when the current layout has no imageContainer view.
        LinearLayout imageContainer = (LinearLayout) getCachedView(R.id.imageContainer);
                if (imageContainer == null) {
                    return;
                }

        ViewExtensions.setVisible(imageContainer, isVisible);
    }

    public final void setVolumeKeyListener(final VolumeKeyListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.volumeKeyListener = listener;
    }

    public final void setFocusChangeListener(final Function1<? super Boolean, Unit> listener) {
        this.focusChangeListener = listener;
    }

    public boolean onBackHandled() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBackHandled();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Volume down is handled on key press and volume up on key release. In either case the
        // listener is called and the event still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            try {
                VolumeKeyListener listener = this.volumeKeyListener;
                        if (listener != null) {
                            listener.onVolumeKey();
                        }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            try {
                VolumeKeyListener listener = this.volumeKeyListener;
                        if (listener != null) {
                            listener.onVolumeKey();
                        }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A null listener, which is the default, means focus changes are not reported.
        Function1<? super Boolean, Unit> listener = this.focusChangeListener;
        if (listener != null) {
            listener.invoke(hasFocus);
        }
    }

    /**
     * A single callback for both volume keys; it does not say which key was pressed.
     */
    public interface VolumeKeyListener {
        void onVolumeKey();
    }
}
