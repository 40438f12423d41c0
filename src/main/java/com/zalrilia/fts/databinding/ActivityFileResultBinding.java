/*
 * Binds the activity_file_result layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up each required child by its resource ID and passes them all to the
 * private constructor. The resulting object exposes every child as a public final field and the
 * root ScrollView through getRoot. A missing child makes bind throw instead of returning, so any
 * binding that exists has all its fields non-null. Callers reach it through inflate, or through
 * bind for a view tree that already exists.
 */
package com.zalrilia.fts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zalrilia.fts.R;

import me.grantland.widget.AutofitTextView;

public final class ActivityFileResultBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; bind makes it the same object as rootLayout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton AddProfile;

  @NonNull
  public final TextInputEditText FileNo;

  @NonNull
  public final TextInputEditText Hall;

  @NonNull
  public final TextInputEditText Rack;

  @NonNull
  public final TextInputEditText RequestId;

  @NonNull
  public final TextInputEditText Row;

  @NonNull
  public final TextInputEditText Section;

  @NonNull
  public final TextInputEditText Serial;

  @NonNull
  public final TextInputEditText Shelf;

  @NonNull
  public final AutofitTextView ShelfCode;

  @NonNull
  public final TextInputEditText Subject;

  @NonNull
  public final TextInputEditText Year;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final RecyclerView cnicListView;

  @NonNull
  public final CardView fileInfo;

  @NonNull
  public final TextInputEditText fileType;

  @NonNull
  public final AppCompatButton generateCode;

  @NonNull
  public final TextInputEditText program;

  /**
   * Not a separate child: bind fills it by casting the root view, so it and rootView refer to the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final AppCompatButton scanCode;

  @NonNull
  public final AppCompatButton update;

  private ActivityFileResultBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton AddProfile,
      @NonNull TextInputEditText FileNo, @NonNull TextInputEditText Hall,
      @NonNull TextInputEditText Rack, @NonNull TextInputEditText RequestId,
      @NonNull TextInputEditText Row, @NonNull TextInputEditText Section,
      @NonNull TextInputEditText Serial, @NonNull TextInputEditText Shelf,
      @NonNull AutofitTextView ShelfCode, @NonNull TextInputEditText Subject,
      @NonNull TextInputEditText Year, @NonNull AppCompatButton btnOk,
      @NonNull RecyclerView cnicListView, @NonNull CardView fileInfo,
      @NonNull TextInputEditText fileType, @NonNull AppCompatButton generateCode,
      @NonNull TextInputEditText program, @NonNull ScrollView rootLayout,
      @NonNull AppCompatButton scanCode, @NonNull AppCompatButton update) {
    this.rootView = rootView;
    this.AddProfile = AddProfile;
    this.FileNo = FileNo;
    this.Hall = Hall;
    this.Rack = Rack;
    this.RequestId = RequestId;
    this.Row = Row;
    this.Section = Section;
    this.Serial = Serial;
    this.Shelf = Shelf;
    this.ShelfCode = ShelfCode;
    this.Subject = Subject;
    this.Year = Year;
    this.btnOk = btnOk;
    this.cnicListView = cnicListView;
    this.fileInfo = fileInfo;
    this.fileType = fileType;
    this.generateCode = generateCode;
    this.program = program;
    this.rootLayout = rootLayout;
    this.scanCode = scanCode;
    this.update = update;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so parent only supplies layout params and the
    // call returns the layout root rather than the parent; attaching happens separately below, and
    // bind receives that root.
    View root = inflater.inflate(R.layout.activity_file_result, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileResultBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the first child that was not
    // found.
    int id;
    // Any break out of this labeled block skips the return and lands at the throw below.
    missingId: {
      id = R.id.AddProfile;
      // Lookups run in a fixed order, so when several children are missing only the first one in
      // this sequence is reported.
      AppCompatButton AddProfile = ViewBindings.findChildViewById(rootView, id);
      if (AddProfile == null) {
        break missingId;
      }

      id = R.id.FileNo;
      TextInputEditText FileNo = ViewBindings.findChildViewById(rootView, id);
      if (FileNo == null) {
        break missingId;
      }

      id = R.id.Hall;
      TextInputEditText Hall = ViewBindings.findChildViewById(rootView, id);
      if (Hall == null) {
        break missingId;
      }

      id = R.id.Rack;
      TextInputEditText Rack = ViewBindings.findChildViewById(rootView, id);
      if (Rack == null) {
        break missingId;
      }

      id = R.id.RequestId;
      TextInputEditText RequestId = ViewBindings.findChildViewById(rootView, id);
      if (RequestId == null) {
        break missingId;
      }

      id = R.id.Row;
      TextInputEditText Row = ViewBindings.findChildViewById(rootView, id);
      if (Row == null) {
        break missingId;
      }

      id = R.id.Section;
      TextInputEditText Section = ViewBindings.findChildViewById(rootView, id);
      if (Section == null) {
        break missingId;
      }

      id = R.id.Serial;
      TextInputEditText Serial = ViewBindings.findChildViewById(rootView, id);
      if (Serial == null) {
        break missingId;
      }

      id = R.id.Shelf;
      TextInputEditText Shelf = ViewBindings.findChildViewById(rootView, id);
      if (Shelf == null) {
        break missingId;
      }

      id = R.id.ShelfCode;
      AutofitTextView ShelfCode = ViewBindings.findChildViewById(rootView, id);
      if (ShelfCode == null) {
        break missingId;
      }

      id = R.id.Subject;
      TextInputEditText Subject = ViewBindings.findChildViewById(rootView, id);
      if (Subject == null) {
        break missingId;
      }

      id = R.id.Year;
      TextInputEditText Year = ViewBindings.findChildViewById(rootView, id);
      if (Year == null) {
        break missingId;
      }

      // Field and resource names differ here: btnOk looks up R.id.btn_ok, and cnicListView below
      // looks up R.id.cnic_ListView.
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

      id = R.id.fileInfo;
      CardView fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.fileType;
      TextInputEditText fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.generateCode;
      AppCompatButton generateCode = ViewBindings.findChildViewById(rootView, id);
      if (generateCode == null) {
        break missingId;
      }

      id = R.id.program;
      TextInputEditText program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
        break missingId;
      }

      // rootLayout takes the root itself, so no lookup is needed; a root that is not a ScrollView
      // throws ClassCastException here, before the remaining lookups run.
      ScrollView rootLayout = (ScrollView) rootView;

      id = R.id.scanCode;
      AppCompatButton scanCode = ViewBindings.findChildViewById(rootView, id);
      if (scanCode == null) {
        break missingId;
      }

      id = R.id.update;
      AppCompatButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups succeeded; rootView is passed twice, once as
      // the private root and once as rootLayout.
      return new ActivityFileResultBinding((ScrollView) rootView, AddProfile, FileNo, Hall, Rack,
          RequestId, Row, Section, Serial, Shelf, ShelfCode, Subject, Year, btnOk, cnicListView,
          fileInfo, fileType, generateCode, program, rootLayout, scanCode, update);
    }
    // getResourceName returns the "package:type/entry" form, for example "com.zalrilia.fts:id/Hall".
    // The method throws rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
