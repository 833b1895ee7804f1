/*
 * Gives typed access to the main screen's search icon, two title RelativeLayouts, TabLayout,
 * edit-finish text and content ViewPager. inflate creates the layout and forwards the root to
 * bind. bind looks up seven views by ID, throws a NullPointerException naming the first one
 * missing, and passes them to the constructor. The constructor keeps six of them as final fields.
 */
package cyvato.caipuzuofa2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import cyvato.caipuzuofa2.R;
import cyvato.caipuzuofa2.custom.CircleImageView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlCommonTitle;

  @NonNull
  public final RelativeLayout rlEditTitile;

  @NonNull
  public final TabLayout tlTabMenu;

  @NonNull
  public final TextView tvEditFinish;

  @NonNull
  public final ViewPager vpContent;

  // The avatar view is required by bind() but not kept as a field.
  public ActivityMainBinding(@NonNull final LinearLayout rootView,
      @NonNull final CircleImageView civAvatar, @NonNull final ImageView ivSearch,
      @NonNull final RelativeLayout rlCommonTitle, @NonNull final RelativeLayout rlEditTitile,
      @NonNull final TabLayout tlTabMenu, @NonNull final TextView tvEditFinish,
      @NonNull final ViewPager vpContent) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rlCommonTitle = rlCommonTitle;
    this.rlEditTitile = rlEditTitile;
    this.tlTabMenu = tlTabMenu;
    this.tvEditFinish = tvEditFinish;
    this.vpContent = vpContent;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    // No parent is given, so the view stays detached and its root XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root itself; addView then attaches it
    // when asked, which requires a non-null parent.
    final View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull final View rootView) {
    // The cast targets the project's CircleImageView, so any other class under this ID throws
    // ClassCastException here.
    final CircleImageView civAvatar = (CircleImageView) rootView.findViewById(R.id.civ_avatar);
    // Checked first, so a layout lacking both this view and later ones reports civAvatar in the
    // message.
    if (civAvatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("civAvatar"));
    }
    final ImageView ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);
    if (ivSearch == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivSearch"));
    }
    final RelativeLayout rlCommonTitle = (RelativeLayout) rootView.findViewById(R.id.rl_common_title);
    if (rlCommonTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rlCommonTitle"));
    }
    final RelativeLayout rlEditTitile = (RelativeLayout) rootView.findViewById(R.id.rl_edit_titile);
    if (rlEditTitile == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rlEditTitile"));
    }
    // TabLayout comes from the Material Components library; the same cast rule applies as for the
    // other lookups.
    final TabLayout tlTabMenu = (TabLayout) rootView.findViewById(R.id.tl_tab_menu);
    if (tlTabMenu == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tlTabMenu"));
    }
    final TextView tvEditFinish = (TextView) rootView.findViewById(R.id.tv_edit_finish);
    if (tvEditFinish == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvEditFinish"));
    }
    // This is the androidx ViewPager; a different pager class under vp_content fails the cast.
    final ViewPager vpContent = (ViewPager) rootView.findViewById(R.id.vp_content);
    if (vpContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("vpContent"));
    }
    // The root view itself is cast to LinearLayout, so the layout's top-level element must be one.
    return new ActivityMainBinding((LinearLayout) rootView, civAvatar, ivSearch, rlCommonTitle, rlEditTitile, tlTabMenu, tvEditFinish, vpContent);
  }
}
