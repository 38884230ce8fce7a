/*
 * Shows the locally stored wish list and lets the user change quantities, delete rows and start an
 * order. Items load from the cart repository in onResume and are written back in onPause, and the
 * EventBus registration is held between those two calls. Rows, dialogs and listeners report back
 * through posted events and through the shared cartItems and dialog fields. A normal mode shows
 * the buy bar, while the edit toggle swaps in a delete bar with select-all and multi-select. Pull
 * to refresh asks the product service for current data, and CartProductRefreshListEvent merges
 * that data into the local items.
 */
package com.evnelia.mm.ui.cart;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evnelia.mm.Event.BuyNumChangeEvent;
import com.evnelia.mm.Event.CartProductRefreshListEvent;
import com.evnelia.mm.Event.CartSelectChangeEvent;
import com.evnelia.mm.Event.DismissCartItemEvent;
import com.evnelia.mm.Event.RefreshCartEvent;
import com.evnelia.mm.Event.SubmitOrderEntity;
import com.evnelia.mm.Event.UpdateCartInfoEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.db.manager.CartItemRepositoryProvider;
import com.evnelia.mm.db.model.CartItem;
import com.evnelia.mm.db.repository.CartItemRepository;
import com.evnelia.mm.product.ProductRepository;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.ui.orders.SubmitOrdersActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends ToolBarLoadingViewActivity implements  View.OnClickListener {
    private int pageIndex = 0;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private View delBar, editBar;
    private TextView buyNowButton;
    private TextView delButton;
    private TextView rightTextView;
    /**
     * Package-private so the dialog button listeners can dismiss it; it is replaced each time a
     * delete confirmation opens.
     */
    AlertDialog dialog;
    private TextView cancelTextView;
    private TextView delNumText, buyNumText, totalPriceText;
    private ImageView notSelectImage, selectImage;
    /**
     * Recounted from the items' select flags on every CartSelectChangeEvent.
     */
    private int selectedCount;
    /**
     * Sum of the non-null quantities, recomputed on resume, refresh and quantity change; the buy
     * button refuses to continue while it is 0.
     */
    private int totalBuyNum;
    /**
     * Assigned by CartRefreshListener on each pull and cancelled in onDestroy if set.
     */
    EventRequestCallback cartRequest;
    private EventRequestCallback productRequest;
    private CartBaseAdapter<CartItem> adapter;
    /**
     * The list the adapter shows and the listeners index into; it is replaced wholesale on resume
     * and on RefreshCartEvent, so holders of an older reference stop seeing changes.
     */
    List<CartItem> cartItems;
    ProductRepository cartApi;
    /**
     * Rebuilt by CartRefreshListener as the comma-joined product ids sent to the product service.
     */
    StringBuffer productIds;
    private CartItemRepository cartDao;

    @Override
    protected void onDestroy() {
        // Either handle is null until the matching request has been made, hence the checks.
        super.onDestroy();
        if (productRequest != null){
            productRequest.cancelCall();
        }
        if (cartRequest != null){
            cartRequest.cancelCall();
        }
    }

    @Override
    protected View getContentView() {
        // The second setupToolbar argument is true only when the launching intent carries extras.
        if (getIntent().getExtras() != null) {
            setupToolbar("心愿清单", true);
        } else {
            setupToolbar("心愿清单", false);
        }
        rightTextView = getEditView();
        cancelTextView = getEditCancelView();
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(this,
                R.layout.activity_cart, null);
        refreshListView = (PullToRefreshListView) relativeLayout.findViewById(R.id.pull_refresh_list);
        listView = refreshListView.getRefreshableView();
        // Closes the keyboard when the user starts dragging the list, since quantities are typed
        // inside rows.
        listView.setOnScrollListener(new ScrollKeyboardHider());
        refreshListView.setOnRefreshListener(new CartRefreshListener(this));

        // Start in normal mode: edit toggle shown, cancel hidden, buy bar shown, delete bar
        // hidden; onClick switches these four together.
        rightTextView.setVisibility(View.VISIBLE);
        cancelTextView.setVisibility(View.GONE);
        rightTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);

        editBar = relativeLayout.findViewById(R.id.edit_bar);
        editBar.setVisibility(View.VISIBLE);
        buyNumText = (TextView) relativeLayout.findViewById(R.id.tv_buy_num);
        totalPriceText = (TextView) relativeLayout.findViewById(R.id.tv_total_price);
        buyNowButton = (TextView) relativeLayout.findViewById(R.id.buy_now);
        buyNowButton.setOnClickListener(this);

        delBar = relativeLayout.findViewById(R.id.del_bar);
        delBar.setVisibility(View.GONE);
        notSelectImage = (ImageView) relativeLayout.findViewById(R.id.not_selcet);
        selectImage = (ImageView) relativeLayout.findViewById(R.id.is_selcet);
        delButton = (TextView) relativeLayout.findViewById(R.id.del);
        delNumText = (TextView) relativeLayout.findViewById(R.id.tv_del_num);
        delBar.setOnClickListener(this);
        delButton.setOnClickListener(this);
        return relativeLayout;
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        loadingView.showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so events only arrive while the activity is in the
        // foreground.
        EventBus.getDefault().register(this);
        cartDao = CartItemRepositoryProvider.getRepository();
        cartItems = cartDao.loadAll();
        // Selection is reset on every resume, so edit-mode picks never survive leaving the screen.
        for (CartItem cartItem : cartItems) {
            cartItem.setIsSelect(false);
        }
        // With no items the edit toggles are hidden as well, since edit mode has nothing to act
        // on.
        if (cartItems.size() == 0) {
            loadingView.showCartEmpty();
            rightTextView.setVisibility(View.GONE);
            cancelTextView.setVisibility(View.GONE);
        } else {
            // The adapter is created once and then only handed the new list; editMode is forced
            // off so rows redraw in normal mode.
            if (adapter == null) {
                adapter = new CartItemAdapter(CartActivity.this, cartItems, this);
                listView.setAdapter(adapter);
            } else {
                adapter.editMode = false;
                adapter.setItems(cartItems);
            }
            // The first label counts rows and the second sums quantities: numbers 2, null and 5
            // give "3" and "7".
            buyNumText.setText("" + cartItems.size());
            totalBuyNum = 0;
            for (CartItem cartItem : cartItems) {
                if (cartItem.getNumber() != null) {
                    totalBuyNum = totalBuyNum + cartItem.getNumber();
                }
            }
            totalPriceText.setText("" + totalBuyNum);
            rightTextView.setVisibility(View.VISIBLE);
            cancelTextView.setVisibility(View.GONE);

            editBar.setVisibility(View.VISIBLE);
            delBar.setVisibility(View.GONE);

            loadingView.showSuccess();
        }
        // Ends the pull-to-refresh spinner whether or not items were found.
        refreshListView.onRefreshComplete();
    }


    @Override
    protected void initLogics() {
        cartApi = (ProductRepository) getLogic(ProductService.class);
    }

    /**
     * Asks for confirmation before deleting the single row named by the event; the dialog is kept
     * in the field so the cancel listener can dismiss it.
     */
    public void onEventMainThread(DismissCartItemEvent event) {
        CancelDialogClickListener cancelListener = new CancelDialogClickListener(this);
        DeleteItemClickListener deleteListener = new DeleteItemClickListener(this, event);
        dialog = createDialog(deleteListener, cancelListener, R.string.dialog_message, R.string.ok_message, R.string.cancel_message);
        dialog.show();
    }

    /**
     * Recomputes the totals after a row's quantity changed. The same summing rule as onResume
     * applies: null quantities are ignored. The rows also report while the list lays them out;
     * the labels then wait for that layout to end, as a label set during it is not measured again
     * and keeps its old width.
     */
    public void onEventMainThread(final BuyNumChangeEvent event) {
        if (listView.isInLayout()) {
            // The posted runnable runs after the current layout pass returns, and it re-enters
            // this handler so the check is repeated.
            listView.post(new Runnable() {
                @Override
                public void run() {
                    onEventMainThread(event);
                }
            });
            return;
        }
        buyNumText.setText("" + cartItems.size());
        totalBuyNum = 0;
        for (CartItem cartItem : cartItems) {
            if (cartItem.getNumber() != null) {
                totalBuyNum = totalBuyNum + cartItem.getNumber();
            }
        }
        totalPriceText.setText("" + totalBuyNum);
    }

    /**
     * Recounts selections from the items rather than tracking increments, so the count stays right
     * however rows were toggled.
     */
    public void onEventMainThread(CartSelectChangeEvent event) {
        selectedCount = 0;
        for (CartItem cartItem : cartItems) {
            if (cartItem.getIsSelect()) {
                selectedCount = selectedCount + 1;
            }
        }
        delNumText.setText("" + selectedCount);
        // The select-all icon shows only when every row is picked; for example, 3 of 3 shows it
        // and 2 of 3 does not. An empty list also counts as all selected.
        if (selectedCount == cartItems.size()) {
            selectImage.setVisibility(View.VISIBLE);
            notSelectImage.setVisibility(View.GONE);
        } else {
            selectImage.setVisibility(View.GONE);
            notSelectImage.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reloads and redraws like onResume, but keeps each item's stored select flag and leaves the
     * EventBus registration alone.
     */
    public void onEventMainThread(RefreshCartEvent event) {
        cartItems = cartDao.loadAll();
        if (cartItems.size() == 0) {
            loadingView.showCartEmpty();
            rightTextView.setVisibility(View.GONE);
            cancelTextView.setVisibility(View.GONE);
        } else {
            if (adapter == null) {
                // This path builds a RefreshedCartItemAdapter when none exists yet; otherwise the
                // existing adapter is reused.
                adapter = new RefreshedCartItemAdapter(CartActivity.this, cartItems, this);
                listView.setAdapter(adapter);
            } else {
                adapter.editMode = false;
                adapter.setItems(cartItems);
            }
            buyNumText.setText("" + cartItems.size());
            totalBuyNum = 0;
            for (CartItem cartItem : cartItems) {
                if (cartItem.getNumber() != null) {
                    totalBuyNum = totalBuyNum + cartItem.getNumber();
                }
            }
            totalPriceText.setText("" + totalBuyNum);
            rightTextView.setVisibility(View.VISIBLE);
            cancelTextView.setVisibility(View.GONE);

            editBar.setVisibility(View.VISIBLE);
            delBar.setVisibility(View.GONE);

            loadingView.showSuccess();
        }
        refreshListView.onRefreshComplete();
    }

    public void onEventMainThread(CartProductRefreshListEvent event) {
        // Merges only a response whose message is null and whose code is "-100"; any other
        // response leaves the list unchanged.
        if (event.message == null && event.code.equals("-100")) {
            if (event.listData.size() != 0) {
                List<CartItem> cartListTemp = event.listData;
                for (int i = 0; i < cartListTemp.size(); i++) {
                    CartItem cartItem = cartListTemp.get(i);
                    cartItem.setIsSelect(false);
                    for (int j = 0; j < cartItems.size(); j++) {
                        // Ids are compared as text, so numeric ids of different boxed types still
                        // match, and a null id matches another null id as "null".
                        String productId = cartItems.get(j).getProductId() + "";
                        String cartListProductId = cartItem.getProductId() + "";
                        if (productId.equals(cartListProductId)) {
                            cartItems.get(j).setIsSelect(false);
                            // Only server-side fields are copied onto the local item; the local
                            // quantity and product id are kept.
                            cartItems.get(j).setPeriodId(cartItem.getPeriodId());
                            cartItems.get(j).setPeriodCode(cartItem.getPeriodCode());
                            cartItems.get(j).setRequireNum(cartItem.getRequireNum());
                            cartItems.get(j).setSoldNum(cartItem.getSoldNum());
                            cartItems.get(j).setTitle(cartItem.getTitle());
                            // Stops at the first local match, so with duplicate product ids only
                            // the first row is updated. Server items with no local match are
                            // ignored.
                            break;
                        }
                    }
                }
                // Posted once after the whole merge with the local list, not the server list.
                EventBus.getDefault().post(new UpdateCartInfoEvent(cartItems));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists quantities and select flags before unregistering, so changes made in this visit
        // are saved.
        cartDao.update(cartItems);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Entering edit mode clears every selection and resets the delete counter before the
            // rows redraw with checkboxes.
            case R.id.edit:
                rightTextView.setVisibility(View.GONE);
                cancelTextView.setVisibility(View.VISIBLE);
                editBar.setVisibility(View.GONE);
                delBar.setVisibility(View.VISIBLE);
                notSelectImage.setVisibility(View.VISIBLE);
                selectImage.setVisibility(View.GONE);
                adapter.editMode = true;
                for (CartItem cartItem : cartItems) {
                    cartItem.setIsSelect(false);
                }
                delNumText.setText("0");
                adapter.setItems(cartItems);
                // editText is only set by code outside the adapter class, so it may be null.
                if (adapter.editText != null) {
                    hideKeyboard(adapter.editText);
                }
                break;
            case R.id.buy_now:
                // Not logged in shows the login view instead of checking quantities.
                if (MyApplication.isLoggedIn()) {
                    if (totalBuyNum == 0) {
                        showToast("购买人次不能为0");
                    } else {
                        Intent intent = new Intent(this, SubmitOrdersActivity.class);
                        Bundle bundle = new Bundle();
                        SubmitOrderEntity entity = new SubmitOrderEntity();
                        // Hands the whole cart list to the order screen, not only selected rows;
                        // the entity travels as a Serializable extra under "orders".
                        entity.list = cartItems;
                        bundle.putSerializable("orders", entity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                } else {
                    showLoginView();
                }
                break;
            case R.id.del_bar:
                // The visible icon decides the direction: the unchecked icon selects all, and
                // otherwise everything is cleared.
                if (notSelectImage.getVisibility() == View.VISIBLE) {
                    notSelectImage.setVisibility(View.GONE);
                    selectImage.setVisibility(View.VISIBLE);
                    for (CartItem cartItem : cartItems) {
                        cartItem.setIsSelect(true);
                    }
                    adapter.setItems(cartItems);
                    delNumText.setText("" + cartItems.size());
                } else {
                    notSelectImage.setVisibility(View.VISIBLE);
                    selectImage.setVisibility(View.GONE);
                    for (CartItem cartItem : cartItems) {
                        cartItem.setIsSelect(false);
                    }
                    adapter.setItems(cartItems);
                    delNumText.setText("0");
                }
                break;
            case R.id.del:
                // Counts and collects the selected items in one pass; the captured list is what
                // the confirm button later deletes.
                int selectedNum = 0;
                List<CartItem> cartItemDel = new ArrayList<CartItem>();
                for (CartItem cartItem : cartItems) {
                    if (cartItem.getIsSelect()) {
                        cartItemDel.add(cartItem);
                        selectedNum = selectedNum + 1;
                    }
                }
                if (selectedNum == 0) {
                    showToast("您还没选择要删除的商品！");
                } else {
                    DeleteSelectedClickListener deleteListener = new DeleteSelectedClickListener(this, cartItemDel);
                    CancelDeleteClickListener cancelListener = new CancelDeleteClickListener(this);
                    dialog = createDialog(deleteListener, cancelListener, R.string.dialog_message, R.string.ok_message, R.string.cancel_message);
                    dialog.show();
                }
                break;
            // Leaving edit mode keeps the select flags; they are cleared the next time edit mode
            // is entered.
            case R.id.editCancel:
                rightTextView.setVisibility(View.VISIBLE);
                cancelTextView.setVisibility(View.GONE);
                editBar.setVisibility(View.VISIBLE);
                delBar.setVisibility(View.GONE);

                adapter.editMode = false;
                adapter.setItems(cartItems);
                if (adapter.editText != null) {
                    hideKeyboard(adapter.editText);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Recursively gives every view except EditText a touch listener that hides the keyboard, so
     * tapping outside a text field closes it.
     */
    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // ViewGroups get the listener too, and their children are then visited below.
            view.setOnTouchListener(new HideKeyboardTouchListener(this));
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    protected class ScrollKeyboardHider implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Acts only when a finger starts a scroll; fling and idle states are ignored, and
            // clearing focus keeps a row's field from staying focused.
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View currentFocus = CartActivity.this.getCurrentFocus();
                if (currentFocus != null) {
                    hideKeyboard(currentFocus);
                    currentFocus.clearFocus();
                }

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

        }
    }

}
