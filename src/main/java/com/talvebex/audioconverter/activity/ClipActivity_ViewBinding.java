/*
 * Binds ClipActivity's annotated fields to the views in its layout and routes clicks on the back
 * area, the play icon and the save button to onViewClicked. The constructor looks each view up by
 * id in the source view and writes it straight into the activity's fields, which is why those
 * fields are not private. unbind undoes all of this, and a second call throws because target is
 * already null.
 */
package com.talvebex.audioconverter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.view.TwoWayRattingBar;

public class ClipActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ClipActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View viewFh;

  private View viewClipPlayImg;

  private View viewClipSaveBtn;

  /**
   * Binds against the window's decor view, so every id in the activity's content layout can be
   * found.
   */
  public ClipActivity_ViewBinding(ClipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClipActivity_ViewBinding(final ClipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without any of
    // these views fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    viewFh = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click that arrives too soon
    // after one it already handled. Each of the three listeners forwards the clicked view, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.actInclude = Utils.findRequiredViewAsType(source, R.id.act_include, "field 'actInclude'", RelativeLayout.class);
    target.twoSeekbar = Utils.findRequiredViewAsType(source, R.id.two_seekbar, "field 'twoSeekbar'", TwoWayRattingBar.class);
    target.clipStartTimeTv = Utils.findRequiredViewAsType(source, R.id.clip_start_time_tv, "field 'clipStartTimeTv'", TextView.class);
    target.clipPickTimeTv = Utils.findRequiredViewAsType(source, R.id.clip_pick_time_tv, "field 'clipPickTimeTv'", TextView.class);
    target.clipEndTimeTv = Utils.findRequiredViewAsType(source, R.id.clip_end_time_tv, "field 'clipEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clip_play_img, "field 'clipPlayImg' and method 'onViewClicked'");
    target.clipPlayImg = Utils.castView(view, R.id.clip_play_img, "field 'clipPlayImg'", ImageView.class);
    viewClipPlayImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clipPlayStartTv = Utils.findRequiredViewAsType(source, R.id.clip_play_start_tv, "field 'clipPlayStartTv'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.clipPlayEndTv = Utils.findRequiredViewAsType(source, R.id.clip_play_end_tv, "field 'clipPlayEndTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clip_save_btn, "field 'clipSaveBtn' and method 'onViewClicked'");
    target.clipSaveBtn = Utils.castView(view, R.id.clip_save_btn, "field 'clipSaveBtn'", Button.class);
    viewClipSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    ClipActivity target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fh = null;
    target.actInclude = null;
    target.twoSeekbar = null;
    target.clipStartTimeTv = null;
    target.clipPickTimeTv = null;
    target.clipEndTimeTv = null;
    target.clipPlayImg = null;
    target.clipPlayStartTv = null;
    target.seekBar = null;
    target.clipPlayEndTv = null;
    target.clipSaveBtn = null;
    target.titleName = null;

    // Listeners are detached so the views no longer call back into the activity.
    viewFh.setOnClickListener(null);
    viewFh = null;
    viewClipPlayImg.setOnClickListener(null);
    viewClipPlayImg = null;
    viewClipSaveBtn.setOnClickListener(null);
    viewClipSaveBtn = null;
  }
}
