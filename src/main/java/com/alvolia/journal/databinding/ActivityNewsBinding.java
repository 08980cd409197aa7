/*
 * Wraps the inflated news screen layout, a FrameLayout root holding three ImageViews, as typed
 * fields. Either inflate overload inflates the layout and passes the root to bind, which finds the
 * children by ID and builds the instance. bind can also be called directly on a view that is
 * already inflated.
 */
package com.alvolia.journal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvolia.journal.R;

public final class ActivityNewsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView fullscreenImage;

    @NonNull
    public final ImageView notShowAgainButton;

    private ActivityNewsBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView fullscreenImage, @NonNull ImageView notShowAgainButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.fullscreenImage = fullscreenImage;
        this.notShowAgainButton = notShowAgainButton;
    }

    @NonNull
    public static ActivityNewsBinding bind(@NonNull View view) {
        // missingId is advanced before each lookup, so a null result still names the view that
        // failed; e.g. if close_button is found but fullscreen_image is not, the exception names
        // fullscreen_image.
        int missingId = R.id.close_button;
        ImageView closeButton = ViewBindings.findChildViewById(view, R.id.close_button);
        if (closeButton != null) {
            missingId = R.id.fullscreen_image;
            ImageView fullscreenImage = ViewBindings.findChildViewById(view, R.id.fullscreen_image);
            if (fullscreenImage != null) {
                missingId = R.id.not_show_again_button;
                ImageView notShowAgainButton = ViewBindings.findChildViewById(view, R.id.not_show_again_button);
                if (notShowAgainButton != null) {
                    // The root is cast without a check, so bind throws ClassCastException if the
                    // given view is not a FrameLayout.
                    return new ActivityNewsBinding((FrameLayout) view, closeButton, fullscreenImage, notShowAgainButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityNewsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating without attaching and then adding the root by hand makes bind receive the
        // layout's own root rather than the parent; when attachToParent is true, viewGroup must be
        // non-null.
        View root = layoutInflater.inflate(R.layout.activity_news, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
