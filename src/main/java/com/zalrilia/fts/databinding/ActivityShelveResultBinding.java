/*
 * Binds activity_shelve_result's views in one pass. inflate builds the layout and hands it to
 * bind, which looks up each required id and builds the binding only when all of them are found.
 * The fields are final and non-null once the binding is built.
 */
package com.zalrilia.fts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrilia.fts.R;

/**
 * Holds every view with an id in activity_shelve_result. The root is a LinearLayout.
 */
public final class ActivityShelveResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Hall;

  @NonNull
  public final TextView Rack;

  @NonNull
  public final TextView Row;

  @NonNull
  public final TextView Shelf;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final RecyclerView cnicListView;

  private ActivityShelveResultBinding(@NonNull LinearLayout rootView, @NonNull TextView Hall,
      @NonNull TextView Rack, @NonNull TextView Row, @NonNull TextView Shelf,
      @NonNull AppCompatButton btnOk, @NonNull RecyclerView cnicListView) {
    this.rootView = rootView;
    this.Hall = Hall;
    this.Rack = Rack;
    this.Row = Row;
    this.Shelf = Shelf;
    this.btnOk = btnOk;
    this.cnicListView = cnicListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShelveResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShelveResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand, so bind always gets the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_shelve_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShelveResultBinding bind(@NonNull View rootView) {
    int id;
    // Every view is required. The first lookup that finds nothing breaks out of this block, and id
    // still holds the id that was missing.
    missingId: {
      id = R.id.Hall;
      TextView Hall = ViewBindings.findChildViewById(rootView, id);
      if (Hall == null) {
        break missingId;
      }

      id = R.id.Rack;
      TextView Rack = ViewBindings.findChildViewById(rootView, id);
      if (Rack == null) {
        break missingId;
      }

      id = R.id.Row;
      TextView Row = ViewBindings.findChildViewById(rootView, id);
      if (Row == null) {
        break missingId;
      }

      id = R.id.Shelf;
      TextView Shelf = ViewBindings.findChildViewById(rootView, id);
      if (Shelf == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cnic_ListView;
      RecyclerView cnicListView = ViewBindings.findChildViewById(rootView, id);
      if (cnicListView == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new ActivityShelveResultBinding((LinearLayout) rootView, Hall, Rack, Row, Shelf,
          btnOk, cnicListView);
    }
    // Turns the id into its resource name for the message. For example, a missing Rack gives
    // "Missing required view with ID: com.zalrilia.fts:id/Rack".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
