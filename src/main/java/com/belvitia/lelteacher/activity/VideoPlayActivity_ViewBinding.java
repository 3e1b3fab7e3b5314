/*
 * Connects the five view fields of VideoPlayActivity to their layout ids and clears them again.
 * The one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.belvitia.lelteacher.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.belvitia.lelteacher.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // The layout id ijkView is bound to the field named ijkVideoView, so a rename must change both
    // sides.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.ijkView, "field 'ijkVideoView'", VideoView.class);
    target.tvVideoBack = Utils.findRequiredViewAsType(source, R.id.tvVideoBack, "field 'tvVideoBack'", TextView.class);
    target.tvMusicTitle = Utils.findRequiredViewAsType(source, R.id.tvMusicTitle, "field 'tvMusicTitle'", TextView.class);
    target.tvMusicPlayOrPause = Utils.findRequiredViewAsType(source, R.id.tvMusicPlayOrPause, "field 'tvMusicPlayOrPause'", ImageView.class);
    target.llMusicBg = Utils.findRequiredViewAsType(source, R.id.llMusicBg, "field 'llMusicBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ijkVideoView = null;
    target.tvVideoBack = null;
    target.tvMusicTitle = null;
    target.tvMusicPlayOrPause = null;
    target.llMusicBg = null;
  }
}
