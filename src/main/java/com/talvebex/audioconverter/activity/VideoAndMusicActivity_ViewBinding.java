/*
 * Binds VideoAndMusicActivity's views into its fields and sends clicks on fh, videoPlay,
 * videoImgKg, videoSelectMusic and videoSave to onViewClicked. These are the same five ids named
 * in that method's @OnClick list. Each clickable view is also kept in a private field so that
 * unbind can remove its listener. Every lookup is required, so the layout must hold each id with
 * the declared view type before binding. Unbind can run only once; a second call throws.
 */
package com.talvebex.audioconverter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.audioconverter.R;
import com.talvebex.audioconverter.view.CustomVideoView;

public class VideoAndMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the guard against clearing twice.
   */
  private VideoAndMusicActivity target;

  /**
   * Each of these fields holds one view that gets a listener below. They are used only by unbind.
   */
  private View view2131165338;

  private View view2131165631;

  private View view2131165629;

  private View view2131165632;

  private View view2131165634;

  /**
   * Searches from the window's decor view, which covers the content set with setContentView.
   */
  public VideoAndMusicActivity_ViewBinding(VideoAndMusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoAndMusicActivity_ViewBinding(final VideoAndMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description text when the id is missing, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.fh, "field 'fh' and method 'onViewClicked'");
    target.fh = Utils.castView(view, R.id.fh, "field 'fh'", RelativeLayout.class);
    view2131165338 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on play does
    // not start and stop in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Cast to CustomVideoView, so the layout must use that class at this id or binding throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", CustomVideoView.class);
    view = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlay' and method 'onViewClicked'");
    target.videoPlay = Utils.castView(view, R.id.video_play, "field 'videoPlay'", ImageView.class);
    view2131165631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoSeekBar = Utils.findRequiredViewAsType(source, R.id.video_seekBar, "field 'videoSeekBar'", SeekBar.class);
    target.videoYuans = Utils.findRequiredViewAsType(source, R.id.video_yuans, "field 'videoYuans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_img_kg, "field 'videoImgKg' and method 'onViewClicked'");
    target.videoImgKg = Utils.castView(view, R.id.video_img_kg, "field 'videoImgKg'", ImageView.class);
    view2131165629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoSelectTv = Utils.findRequiredViewAsType(source, R.id.video_select_tv, "field 'videoSelectTv'", TextView.class);
    target.videoSelectMusicName = Utils.findRequiredViewAsType(source, R.id.video_select_music_name, "field 'videoSelectMusicName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_select_music, "field 'videoSelectMusic' and method 'onViewClicked'");
    target.videoSelectMusic = Utils.castView(view, R.id.video_select_music, "field 'videoSelectMusic'", LinearLayout.class);
    view2131165634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_save, "field 'videoSave' and method 'onViewClicked'");
    target.videoSave = Utils.castView(view, R.id.video_save, "field 'videoSave'", RelativeLayout.class);
    view2131165632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoStartTv = Utils.findRequiredViewAsType(source, R.id.video_start_tv, "field 'videoStartTv'", TextView.class);
    target.videoEndTv = Utils.findRequiredViewAsType(source, R.id.video_end_tv, "field 'videoEndTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Taking target and nulling the field before any clearing makes every later call hit the
    // exception.
    VideoAndMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's fields no longer reference views from the bound layout.
    target.fh = null;
    target.titleName = null;
    target.videoView = null;
    target.videoPlay = null;
    target.videoSeekBar = null;
    target.videoYuans = null;
    target.videoImgKg = null;
    target.videoSelectTv = null;
    target.videoSelectMusicName = null;
    target.videoSelectMusic = null;
    target.videoSave = null;
    target.videoStartTv = null;
    target.videoEndTv = null;

    // Listeners are detached through the saved views, because target's fields are already null at
    // this point.
    view2131165338.setOnClickListener(null);
    view2131165338 = null;
    view2131165631.setOnClickListener(null);
    view2131165631 = null;
    view2131165629.setOnClickListener(null);
    view2131165629 = null;
    view2131165634.setOnClickListener(null);
    view2131165634 = null;
    view2131165632.setOnClickListener(null);
    view2131165632 = null;
  }
}
