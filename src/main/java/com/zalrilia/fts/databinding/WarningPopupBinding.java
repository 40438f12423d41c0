/*
 * Binds the warning_popup layout, whose root is a LinearLayout, to typed fields for its two
 * buttons, a Lottie animation view and six text views. inflate creates the view tree and passes it
 * to bind. bind finds each child by resource ID in a fixed order, then either builds the binding
 * through the private constructor or throws with the first missing ID, so a returned binding never
 * holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrilia.fts.R;

public final class WarningPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton Negative;

  @NonNull
  public final AppCompatButton Positive;

  @NonNull
  public final TextView Rack;

  @NonNull
  public final TextView Row;

  @NonNull
  public final TextView Shelve;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final TextView fileNo;

  @NonNull
  public final TextView hall;

  @NonNull
  public final TextView title;

  private WarningPopupBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton Negative,
      @NonNull AppCompatButton Positive, @NonNull TextView Rack, @NonNull TextView Row,
      @NonNull TextView Shelve, @NonNull LottieAnimationView animation, @NonNull TextView fileNo,
      @NonNull TextView hall, @NonNull TextView title) {
    this.rootView = rootView;
    this.Negative = Negative;
    this.Positive = Positive;
    this.Rack = Rack;
    this.Row = Row;
    this.Shelve = Shelve;
    this.animation = animation;
    this.fileNo = fileNo;
    this.hall = hall;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the popup root, not the parent;
    // parent only supplies layout params, and attaching happens on the next lines, which throw if
    // parent is null.
    View root = inflater.inflate(R.layout.warning_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningPopupBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it set to the ID that failed.
    int id;
    // A break from this block skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.Negative;
      AppCompatButton Negative = ViewBindings.findChildViewById(rootView, id);
      if (Negative == null) {
        break missingId;
      }

      id = R.id.Positive;
      AppCompatButton Positive = ViewBindings.findChildViewById(rootView, id);
      if (Positive == null) {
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

      id = R.id.Shelve;
      TextView Shelve = ViewBindings.findChildViewById(rootView, id);
      if (Shelve == null) {
        break missingId;
      }

      id = R.id.animation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.fileNo;
      TextView fileNo = ViewBindings.findChildViewById(rootView, id);
      if (fileNo == null) {
        break missingId;
      }

      id = R.id.hall;
      TextView hall = ViewBindings.findChildViewById(rootView, id);
      if (hall == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new WarningPopupBinding((LinearLayout) rootView, Negative, Positive, Rack, Row, Shelve,
          animation, fileNo, hall, title);
    }
    // getResourceName turns the failing numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
