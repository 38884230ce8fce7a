/*
 * Fills PersionalActivity's fourteen view fields by looking up each id in the inflated layout, and
 * sets them all back to null on unbind. ButterKnife's bind(this, contentView) call in the activity
 * reaches this class, as does unbind(this) in onDestroy. Each lookup pairs an id with the field it
 * fills, so adding a @Bind field to the activity means adding a matching pair of lines here and a
 * null assignment in unbind.
 */
package com.evnelia.mm.ui.persional;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evnelia.mm.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersionalActivity$$ViewBinder<T extends PersionalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView searches the source view and throws if the id is absent, using the quoted
   * field text in its error; castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNickname'");
    target.mNickname = finder.castView(view, R.id.nickname, "field 'mNickname'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.user_info, "field 'mUserInfo'");
    target.mUserInfo = finder.castView(view, R.id.user_info, "field 'mUserInfo'");
    view = finder.findRequiredView(source, R.id.panel, "field 'mPanel'");
    target.mPanel = finder.castView(view, R.id.panel, "field 'mPanel'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.iv_notification, "field 'mIvNotification'");
    target.mIvNotification = finder.castView(view, R.id.iv_notification, "field 'mIvNotification'");
    view = finder.findRequiredView(source, R.id.unread_point, "field 'mUnreadPoint'");
    target.mUnreadPoint = finder.castView(view, R.id.unread_point, "field 'mUnreadPoint'");
    view = finder.findRequiredView(source, R.id.rl_notification, "field 'mRlNotification'");
    target.mRlNotification = finder.castView(view, R.id.rl_notification, "field 'mRlNotification'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
    // mBnRechange, mLlBalance and mLogin are declared as plain View, so the found view is stored
    // without a cast.
    view = finder.findRequiredView(source, R.id.bn_rechange, "field 'mBnRechange'");
    target.mBnRechange = view;
    view = finder.findRequiredView(source, R.id.persional_menu_grid, "field 'mPersionalMenuGrid'");
    target.mPersionalMenuGrid = finder.castView(view, R.id.persional_menu_grid, "field 'mPersionalMenuGrid'");
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'mLlBalance'");
    target.mLlBalance = view;
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin'");
    target.mLogin = view;
  }

  /**
   * Clearing every field releases the layout's views; after this any access to them throws
   * NullPointerException, which is why the activity unregisters from the event bus before
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mNickname = null;
    target.mTvId = null;
    target.mUserInfo = null;
    target.mPanel = null;
    target.mAvatar = null;
    target.mIvNotification = null;
    target.mUnreadPoint = null;
    target.mRlNotification = null;
    target.mIvSetting = null;
    target.mBalance = null;
    target.mBnRechange = null;
    target.mPersionalMenuGrid = null;
    target.mLlBalance = null;
    target.mLogin = null;
  }
}
