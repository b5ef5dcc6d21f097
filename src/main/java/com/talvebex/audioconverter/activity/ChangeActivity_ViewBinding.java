/*
 * Connects ChangeActivity's annotated fields to views found under a source view, and routes clicks
 * on fh and change_btn to onViewClicked through debouncing listeners. The one-argument constructor
 * uses the activity's decor view as that source. unbind clears the fields and listeners and can
 * succeed only once; a second call throws IllegalStateException.
 */
package com.talvebex.audioconverter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;

public class ChangeActivity_ViewBinding implements Unbinder {
  private ChangeActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View fhView;

  private View changeBtnView;

  public ChangeActivity_ViewBinding(ChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeActivity_ViewBinding(final ChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using this description, when the id is absent; castView then checks
    // that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    fhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actInclude = Utils.findRequiredViewAsType(source, R.id.act_include, "field 'actInclude'", RelativeLayout.class);
    target.changeRv = Utils.findRequiredViewAsType(source, R.id.change_rv, "field 'changeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onViewClicked'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", Button.class);
    changeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeActivity target = this.target;
    // A null target means unbind already ran, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fh = null;
    target.actInclude = null;
    target.changeRv = null;
    target.changeBtn = null;
    target.titleName = null;

    fhView.setOnClickListener(null);
    fhView = null;
    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
  }
}
