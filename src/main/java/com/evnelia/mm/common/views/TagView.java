/*
 * Frame that shows at most one of two tag icons: level 5 shows the first, level 10 the second, and
 * any other level hides both.
 */
package com.evnelia.mm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evnelia.mm.R;

public class TagView extends FrameLayout{

    private ImageView tag5Icon;
    private ImageView tag10Icon;

    public TagView(Context context) {
        super(context);
        initViews(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        // Both constructors inflate the tag layout into this frame, so the two icon fields are set
        // before showTagLevel can use them.
        inflate(context, R.layout.tag_view,this);
        tag5Icon = (ImageView) findViewById(R.id.iv_tag_5);
        tag10Icon = (ImageView) findViewById(R.id.iv_tag_10);
    }

    public void showTagLevel(int level){
        if(level == 5){
            tag5Icon.setVisibility(VISIBLE);
            tag10Icon.setVisibility(View.GONE);
        }else if(level == 10){
            tag5Icon.setVisibility(View.GONE);
            tag10Icon.setVisibility(VISIBLE);
        }else{
            tag5Icon.setVisibility(GONE);
            tag10Icon.setVisibility(GONE);
        }
    }
}
