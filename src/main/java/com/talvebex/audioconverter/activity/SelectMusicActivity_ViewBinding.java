/*
 * Binds SelectMusicActivity's views by id into its fields and sends clicks on the fh view and the
 * select button to its onViewClicked. The constructor does every lookup and listener wiring step
 * at once. unbind clears the four fields, detaches both listeners and releases the target, and it
 * throws if called again.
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

public class SelectMusicActivity_ViewBinding implements Unbinder {
  private SelectMusicActivity target;

  private View fhClickedView;

  /**
   * Held only so unbind can detach the listener attached to the select button.
   */
  private View selectBtnClickedView;

  public SelectMusicActivity_ViewBinding(SelectMusicActivity target) {
    // Looks ids up from the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMusicActivity_ViewBinding(final SelectMusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    fhClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.selectRv = Utils.findRequiredViewAsType(source, R.id.select_rv, "field 'selectRv'", RecyclerView.class);
    // findRequiredView fails with the given description when the id is missing, and castView fails
    // when the view isn't a Button, so a mismatched layout is caught at bind time.
    view = Utils.findRequiredView(source, R.id.select_btn, "field 'selectBtn' and method 'onViewClicked'");
    target.selectBtn = Utils.castView(view, R.id.select_btn, "field 'selectBtn'", Button.class);
    selectBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMusicActivity target = this.target;
    // Throws on a second unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fh = null;
    target.titleName = null;
    target.selectRv = null;
    target.selectBtn = null;

    fhClickedView.setOnClickListener(null);
    fhClickedView = null;
    selectBtnClickedView.setOnClickListener(null);
    selectBtnClickedView = null;
  }
}
