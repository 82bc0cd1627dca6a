/*
 * Gives the gallery comment screen its views, each looked up once. bind wraps a root view that is
 * already inflated, and the constructor fills every field with findViewById. The empty-state area
 * gets its own binding, made from the view with id empty_state. getRoot returns the same view that
 * was passed to bind.
 */
package com.zoho.backstage.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.backstage.integration.vsmcamp.R;

import unnamed.EmptyStateNewBinding;

/** View binding of layout activity_gallery_comment. */
public final class ActivityGalleryCommentBinding {
    private final View root;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final EmptyStateNewBinding emptyState;
    public final EditText commentInput;
    public final ImageButton sendComment;

    /**
     * Each field is filled by findViewById on the given root, so a field stays null when the
     * layout has no view with that id.
     */
    private ActivityGalleryCommentBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyState = new EmptyStateNewBinding(null, root.findViewById(R.id.empty_state));
        commentInput = root.findViewById(R.id.comment_input);
        sendComment = root.findViewById(R.id.send_comment);
    }

    public static ActivityGalleryCommentBinding bind(View root) {
        return new ActivityGalleryCommentBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
