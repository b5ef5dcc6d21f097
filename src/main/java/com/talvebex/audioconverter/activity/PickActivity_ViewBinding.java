/*
 * Binds PickActivity's views by id into its fields and sends clicks on the fh and pick_rl views to
 * its onViewClicked method. The constructor does every lookup and attaches both listeners in one
 * pass. unbind undoes this by clearing the four fields, detaching both listeners and dropping the
 * target, and it may run only once per binding.
 */
package com.talvebex.audioconverter.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;

public class PickActivity_ViewBinding implements Unbinder {
  private PickActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the same holds for
   * pickRlClickedView.
   */
  private View fhClickedView;

  private View pickRlClickedView;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public PickActivity_ViewBinding(PickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickActivity_ViewBinding(final PickActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    fhClickedView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to
    // onViewClicked, which tells the two views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pickRv = Utils.findRequiredViewAsType(source, R.id.pick_rv, "field 'pickRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pick_rl, "field 'pickRl' and method 'onViewClicked'");
    target.pickRl = Utils.castView(view, R.id.pick_rl, "field 'pickRl'", RelativeLayout.class);
    pickRlClickedView = view;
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
    PickActivity target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws instead
    // of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fh = null;
    target.pickRv = null;
    target.pickRl = null;
    target.titleName = null;

    fhClickedView.setOnClickListener(null);
    fhClickedView = null;
    pickRlClickedView.setOnClickListener(null);
    pickRlClickedView = null;
  }
}
