/*
 * Shows another user's profile header (avatar, nickname and id) above tabs whose pages list that
 * user's records. createContentView sets up the toolbar, inflates the layout and finds the views
 * that loadContent then fills. loadContent reads the user from the launching intent's extras,
 * fills the header and hands the tab titles and user details to
 * OtherPersionalFragmentPagerAdapter.
 */
package com.evnelia.mm.ui.otherPersional;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.ui.ToolbarActivity;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherPersionalActivity extends ToolbarActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private View contentView;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView idView;

    private int userId;
    private String avatar;
    private String nickname;

    /**
     * Read when the activity is constructed; its length is the number of tabs the pager adapter
     * reports.
     */
    private final String[] tabTitles = AppResources.getStringArray(R.array.other_persional_tab_titles);

    @Override
    protected View createContentView() {
        setupToolbar("TA的个人中心", true);

        contentView = View.inflate(this, R.layout.activity_other_persional, null);

        viewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) contentView.findViewById(R.id.tabLayout);

        avatarView = (CircleImageView) contentView.findViewById(R.id.avatar);
        nicknameView = (TextView) contentView.findViewById(R.id.nickname);
        idView = (TextView) contentView.findViewById(R.id.id);

        return contentView;
    }

    @Override
    protected void initLogics() {
    }

    @Override
    protected void loadContent() {
        // Extras "avatar", "id" and "nickname" are required; without any, extras is null and
        // this throws.
        Bundle extras = getIntent().getExtras();
        avatar = extras.getString("avatar");
        userId = extras.getInt("id");
        nickname = extras.getString("nickname");

        ImageLoader.getInstance().displayImage(NullSafeStrings.emptyIfNull(avatar, 50),
                avatarView, ImageOptions.avatarOptions());
        // Appending an empty string makes the id text; an int passed to setText would be taken as
        // a resource id.
        idView.setText(userId + "");
        nicknameView.setText(nickname);

        OtherPersionalFragmentPagerAdapter fragmentAdapter =
                new OtherPersionalFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, userId, nickname, avatar);
        viewPager.setAdapter(fragmentAdapter);
        // Follows setAdapter so the tabs are created from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
