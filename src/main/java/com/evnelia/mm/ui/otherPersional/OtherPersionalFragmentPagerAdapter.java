/*
 * Supplies the pages of the other-user profile: a new buy, lottery or share record fragment for
 * each position, each given the user's id, nickname and avatar as arguments. Titles and page count
 * are taken from tabTitles.
 */
package com.evnelia.mm.ui.otherPersional;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class OtherPersionalFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private final String[] tabTitles;

    private final int userId;

    private final String nickname;

    private final String avatar;

    public OtherPersionalFragmentPagerAdapter(FragmentManager fm, String[] tabTitles, int userId, String nickname, String avatar) {
        super(fm);
        this.tabTitles = tabTitles;
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only positions 0 to 2 create a fragment; any other position leaves it null and
        // setArguments below throws, so tabTitles may hold at most three titles.
        switch (position) {
            case 0:
                fragment = new OtherBuyRecordAllFragment();
                break;
            case 1:
                fragment = new OtherLotteryRecordFragment();
                break;
            case 2:
                fragment = new OtherShareRecordFragment();
                break;
        }

        Bundle args = new Bundle();
        // The keys user_id, nickname and avatar match those the record fragments read from their
        // arguments.
        args.putInt("user_id", userId);
        args.putString("nickname", nickname);
        args.putString("avatar", avatar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
