/*
 * Adapter for cart rows. createDelegate supplies a new CartItemViewHolder that finds its views
 * once, wires its listeners in onSetViews and fills them from a CartItem in bindItem. The activity
 * flips editMode and then calls setItems, and each rebind reads the flag to switch a row between
 * swipe-to-delete with a tappable cover and tap-to-select with a checkbox area. Row listeners
 * report back by posting events or by writing through the repository. openLayouts is the shared
 * list SwipeStateListener uses to track swiped-open rows.
 */
package com.evnelia.mm.ui.cart;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.talvirel.common.adapter.DelegateListAdapter;
import com.talvirel.common.adapter.ItemViewDelegate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.MyNumEditer;
import com.evnelia.mm.common.views.TagView;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import java.util.ArrayList;
import java.util.List;

public class CartBaseAdapter<T> extends DelegateListAdapter<CartItem> {
    /**
     * Read on each onSetViews and bindItem call; the activity sets it before setItems so every row
     * redraws in the new mode.
     */
    public Boolean editMode = false;
    /**
     * Rows currently swiped open; added on open and removed on close, and emptied when another row
     * starts opening.
     */
    public List<SwipeLayout> openLayouts = new ArrayList<SwipeLayout>();
    final Context context;
    /**
     * The activity hides the keyboard from this field when it is non-null.
     */
    public EditText editText;

    protected CartBaseAdapter(List<CartItem> items, Context context) {
        super(items);
        this.context = context;
    }

    @Override
    public ItemViewDelegate<CartItem> createDelegate(Object type) {
        // The type argument is ignored, so every row uses the same holder and layout.
        return new CartItemViewHolder();
    }


    /**
     * Holds the views of one row. The listeners receive the holder and read cartItem, position and
     * buyNum when they fire, so rebinding the row to another item also changes their target.
     */
    public class CartItemViewHolder implements ItemViewDelegate {

        // Lets the row listeners reach the enclosing adapter.
        final CartBaseAdapter<T> outer = CartBaseAdapter.this;

        private View itemView;
        private ImageView coverImage;
        private TextView titleText, remainingText, requireTotalText,
                warmText;
        MyNumEditer numEditor;
        private RelativeLayout selectArea;
        private LinearLayout bottomWrapper;
        ImageView notSelectImage;
        ImageView selectImage;
        SwipeLayout swipeLayout;
        private View contentView;

        /**
         * The quantity last shown or accepted for this row; NumChangeListener stores it back into
         * the item.
         */
        int buyNum;
        private TagView tagView;
        /**
         * Set in getLayoutResId, so it is null until that method has run; NumChangeListener
         * updates the item through it.
         */
        CartItemRepository cartDao;


        CartItem cartItem;
        int position;


        private SwipeLayout.SwipeListener swipeListener;


        @Override
        public void onUpdateViews(Object item, int position) {
            bindItem((CartItem) item, position);
        }

        @Override
        public int getLayoutResId() {
            cartDao = CartItemRepositoryProvider.getRepository();
            return R.layout.activity_cart_item;
        }

        @Override
        public void onBindViews(View convertView) {
            itemView = convertView;

            // The row's root view must be a SwipeLayout, or this cast throws.
            swipeLayout = (SwipeLayout) convertView;
            bottomWrapper = (LinearLayout) swipeLayout.findViewById(R.id.bottom_wrapper);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);


            contentView = convertView.findViewById(R.id.ll_item);
            coverImage = (ImageView) convertView.findViewById(R.id.iv_img_cover);
            titleText = (TextView) convertView.findViewById(R.id.tv_title);
            remainingText = (TextView) convertView.findViewById(R.id.tv_remaining_num);
            requireTotalText = (TextView) convertView.findViewById(R.id.tv_require_total_num);
            numEditor = (MyNumEditer) convertView.findViewById(R.id.my_ed_num);
            selectArea = (RelativeLayout) convertView.findViewById(R.id.rl_select);
            notSelectImage = (ImageView) convertView.findViewById(R.id.not_selcet);
            selectImage = (ImageView) convertView.findViewById(R.id.is_selcet);
            tagView = (TagView) convertView.findViewById(R.id.iv_tag);
            warmText = (TextView) convertView.findViewById(R.id.tv_warm);
        }

        @Override
        public void onSetViews() {
            // The swipe listener is built once per holder; the click listeners are rebuilt on
            // every call.
            if (swipeListener == null) {
                swipeListener = new SwipeStateListener(this);
            }
            numEditor.setTextColor(AppResources.getColor(R.color.tabSelectedTextColor));
            numEditor.setOnAfterTextChangedListener(new NumChangeListener(this));

            contentView.setOnClickListener(new SelectToggleClickListener(this));

            coverImage.setOnClickListener(new ProductDetailClickListener(this));

            swipeLayout.addSwipeListener(swipeListener);

            bottomWrapper.setOnClickListener(new DismissCartItemClickListener(this));

            // Edit mode makes the whole row a select toggle and turns off the cover click and
            // swiping; normal mode does the reverse.
            if (editMode) {
                contentView.setClickable(true);
                coverImage.setClickable(false);
                swipeLayout.setSwipeEnabled(false);
            } else {
                contentView.setClickable(false);
                coverImage.setClickable(true);
                swipeLayout.setSwipeEnabled(true);
            }
        }

        public void bindItem(CartItem cartItem, int position) {
            this.cartItem = cartItem;
            this.position = position;


                // Repeats the mode switch here because a redraw after editMode changes may only
                // rebind the row.
                if (editMode) {
                    contentView.setClickable(true);
                    coverImage.setClickable(false);
                    swipeLayout.setSwipeEnabled(false);
                } else {
                    contentView.setClickable(false);
                    coverImage.setClickable(true);
                    swipeLayout.setSwipeEnabled(true);
                }

                // A null item hides the row instead of binding it.
                if (cartItem != null) {
                    itemView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(
                            NullSafeStrings.nullToEmpty(cartItem.getImgCover(), 75),
                            coverImage, ImageOptions.getDisplayOptions());
                    tagView.showTagLevel(cartItem.getPriceLen());
                    // A step other than 1 shows a note that the count must be a multiple of
                    // priceLen; the editor is given the same step.
                    if (cartItem.getPriceLen() != 1) {
                        warmText.setText("参与人次需是" + cartItem.getPriceLen() + "的倍数");
                        warmText.setVisibility(View.VISIBLE);
                    } else {
                        warmText.setVisibility(View.GONE);
                    }
                    numEditor.setStepLength(cartItem.getPriceLen());
                    numEditor.setRequireTotalNum(cartItem.getRequireNum());
                    titleText.setText("" + cartItem.getTitle());
                    requireTotalText.setText("" + cartItem.getRequireNum());
                    // Remaining is requireNum minus soldNum; for example, 100 required and 95 sold
                    // shows 5.
                    remainingText.setText("" + (cartItem.getRequireNum() - cartItem.getSoldNum()));
                    if (cartItem.getNumber() != null) {
                        // A stored quantity above the remaining count is shown capped: 8 with 5
                        // remaining displays 5. A null quantity leaves the editor's text
                        // untouched.
                        if (cartItem.getNumber() > (cartItem.getRequireNum() - cartItem.getSoldNum())) {
                            buyNum = cartItem.getRequireNum() - cartItem.getSoldNum();
                        } else {
                            buyNum = cartItem.getNumber();
                        }
                        numEditor.setTextNum(buyNum);
                    }

                    // The checkbox area appears only in edit mode, and the checked image follows
                    // the item's select flag.
                    if (editMode) {
                        selectArea.setVisibility(View.VISIBLE);
                        if (cartItem.getIsSelect()) {
                            selectImage.setVisibility(View.VISIBLE);
                            notSelectImage.setVisibility(View.GONE);
                        } else {
                            selectImage.setVisibility(View.GONE);
                            notSelectImage.setVisibility(View.VISIBLE);
                        }
                    } else {
                        selectArea.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.GONE);
                }

        }
    }

}
