/*
 * Butter Knife binding for SAudioPlayerActivity. The constructor looks up each view by id inside
 * the inflated source view and assigns it to the matching activity field. unbind nulls those same
 * fields so the activity stops holding the views. Binding must happen before the fields are used,
 * and unbind may run only once.
 */
package cyvato.caipuzuofa2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cyvato.caipuzuofa2.circle.rotatecircleimageview;

public class SAudioPlayerActivity_ViewBinding implements Unbinder {
  public SAudioPlayerActivity target;

  @UiThread
  public SAudioPlayerActivity_ViewBinding(SAudioPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.mVisualEffect = Utils.findRequiredViewAsType(source, R.id.visual_effect, "field 'mVisualEffect'", ImageView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'mPlayTime'", TextView.class);
    target.mAudio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'mAudio'", SeekBar.class);
    target.mPlayMode = Utils.findRequiredViewAsType(source, R.id.play_mode, "field 'mPlayMode'", Button.class);
    target.mPre = Utils.findRequiredViewAsType(source, R.id.pre, "field 'mPre'", Button.class);
    target.mPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'mPlay'", Button.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", Button.class);
    // Cast to the project's own rotatecircleimageview type, checked the same way as the framework
    // widgets.
    target.mrotateImageView = Utils.findRequiredViewAsType(source, R.id.rotateImageView, "field 'mrotateImageView'", rotatecircleimageview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SAudioPlayerActivity target = this.target;
    // A null target means unbind already ran; clearing target before the fields makes a second
    // call fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVisualEffect = null;
    target.mArtist = null;
    target.mPlayTime = null;
    target.mAudio = null;
    target.mPlayMode = null;
    target.mPre = null;
    target.mPlay = null;
    target.mNext = null;
    target.mrotateImageView = null;
  }
}
