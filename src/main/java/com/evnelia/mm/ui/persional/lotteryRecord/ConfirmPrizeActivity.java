/*
 * Lets the winner claim a prize, with the form chosen by the "is_virtual" extra. Types "0", "3"
 * and "4" need a delivery address picked from the user's list, "1" needs a QQ number, and "2"
 * needs an Alipay account with the real name. The activity listens on the EventBus only between
 * onResume and onPause, and each onResume reloads the addresses for the address types, so the list
 * is fresh after AddAddressActivity. Address events select a row, open a delete dialog or reload
 * after a delete. The confirm button sends a confirmPrize call, and its ConfirmPrizeEvent answer
 * finishes the screen on success.
 */
package com.evnelia.mm.ui.persional.lotteryRecord;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirel.common.utils.ListViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evnelia.mm.Event.AddressListEvent;
import com.evnelia.mm.Event.AddressSelectEvent;
import com.evnelia.mm.Event.ConfirmPrizeEvent;
import com.evnelia.mm.Event.DeleteAddressEvent;
import com.evnelia.mm.Event.DeleteMyAddressEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.AddressListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.product.ProductRepository;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.service.user.address.AddressApi;
import com.evnelia.mm.service.user.address.AddressModel;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.ui.persional.address.AddAddressActivity;
import com.evnelia.mm.utils.AppResources;
import com.evnelia.mm.utils.ImageOptions;
import com.evnelia.mm.utils.NullSafeStrings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConfirmPrizeActivity extends ToolBarLoadingViewActivity implements View.OnClickListener {

    /**
     * Built anew for each DeleteAddressEvent and shown at once.
     */
    AlertDialog deleteDialog;
    AddressModel addressService;
    private View contentView;
    private TextView periodCodeView;
    private TextView productTitleView;
    private TextView requireNumView;
    private TextView joinNumView;
    private ImageView productImageView;
    private TextView lotteryNumView;
    private View qqLayout;
    private TextView endTimeView;
    private EditText qqEditText;
    private View alipayLayout;
    private EditText alipayEditText;
    private View alipayNameLayout;
    private EditText alipayNameEditText;
    private View addressLayout;
    private ListView addressListView;
    private View addAddressButton;
    private View confirmButton;

    private UserEntity currentUser;
    private Bundle args;

    /**
     * Handles of running calls; each is cleared when its answer event arrives and cancelled in
     * onDestroy if still set.
     */
    private EventRequestCallback confirmRequest;
    private EventRequestCallback addressRequest;
    private ProductRepository orderService;

    /**
     * Set from the "is_virtual" extra in bindLoadingView; onResume and onClick dereference it, so
     * that must run first.
     */
    private String virtualType;
    private int retryCount = 0;
    /**
     * Swapped for the event's own list on each non-empty load, so the field does not always point
     * at the object it started with.
     */
    private List<AddressListEntity> addressList = new ArrayList<AddressListEntity>();
    /**
     * The address the confirm button sends; null while no address is loaded.
     */
    private AddressListEntity selectedAddress;
    private AddressListAdapter addressAdapter;

    @Override
    protected void onPause() {
        super.onPause();
        // Events arriving while paused are not delivered here; onResume registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        if (virtualType.equals("0") || virtualType.equals("3") || virtualType.equals("4")) {
            // For the address types the loading screen stays until the AddressListEvent answer;
            // the other types need no fetch and show the content at once.
            addressRequest = addressService.getAddressList(currentUser.id);
            addressLayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.GONE);
            alipayLayout.setVisibility(View.GONE);
            alipayNameLayout.setVisibility(View.GONE);
        } else {
            loadingView.showSuccess();
            addressLayout.setVisibility(View.GONE);
            // Only the QQ or the Alipay inputs are shown, matching the fields onClick checks for
            // that type.
            if (virtualType.equals("1")) {
                qqLayout.setVisibility(View.VISIBLE);
                alipayLayout.setVisibility(View.GONE);
                alipayNameLayout.setVisibility(View.GONE);
            } else if (virtualType.equals("2")) {
                qqLayout.setVisibility(View.GONE);
                alipayLayout.setVisibility(View.VISIBLE);
                alipayNameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View getContentView() {
        setupToolbar("领奖", true);
        initViews();

        return contentView;
    }

    private void initViews() {
        contentView = View.inflate(this, R.layout.activity_confirm_prize, null);
        periodCodeView = (TextView) contentView.findViewById(R.id.period_code);
        productTitleView = (TextView) contentView.findViewById(R.id.product_title);
        requireNumView = (TextView) contentView.findViewById(R.id.require_total_num);
        joinNumView = (TextView) contentView.findViewById(R.id.user_join_num);
        productImageView = (ImageView) contentView.findViewById(R.id.product_img_cover);
        lotteryNumView = (TextView) contentView.findViewById(R.id.lottery_num);
        endTimeView = (TextView) contentView.findViewById(R.id.end_time);

        qqLayout = contentView.findViewById(R.id.QQ);
        qqEditText = (EditText) contentView.findViewById(R.id.qq_text);

        alipayLayout = contentView.findViewById(R.id.alipay);
        alipayEditText = (EditText) contentView.findViewById(R.id.alipay_text);

        alipayNameLayout = contentView.findViewById(R.id.alipay_name);
        alipayNameEditText = (EditText) contentView.findViewById(R.id.alipay_name_text);

        addressLayout = contentView.findViewById(R.id.address);
        addressListView = (ListView) contentView.findViewById(R.id.address_list);
        addAddressButton = contentView.findViewById(R.id.add_address);
        addAddressButton.setOnClickListener(this);
        confirmButton = contentView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void bindLoadingView(StatusLayout loadingView) {
        // Stays on the loading screen; onResume decides when content is shown.
        loadingView.showLoading();
        currentUser = MyApplication.getCurrentUser();
        args = getIntent().getExtras();
        virtualType = args.getString("is_virtual");

        ImageLoader.getInstance().displayImage(NullSafeStrings.nullToEmpty(args.getString("imgCover"), 85),
                productImageView, ImageOptions.defaultOptions());
        periodCodeView.setText(args.getInt("periodCode") + "");
        productTitleView.setText(args.getString("title"));
        requireNumView.setText(args.getInt("requireNum") + "");
        joinNumView.setText(args.getInt("joinNum") + "");
        // lotteryNum and endTime are read as strings, unlike the integer extras above.
        lotteryNumView.setText(args.getString("lotteryNum"));
        endTimeView.setText(args.getString("endTime"));
    }

    @Override
    protected void initLogics() {
        orderService = (ProductRepository) getLogic(ProductService.class);
        addressService = (AddressModel) getLogic(AddressApi.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (confirmRequest != null) {
            confirmRequest.cancelCall();
            confirmRequest = null;
        }

        if (addressRequest != null) {
            addressRequest.cancelCall();
            addressRequest = null;
        }
    }

    public void onEventMainThread(AddressListEvent event) {
        addressRequest = null;
        // Hiding the waiting dialog here also ends the wait after a successful delete, whose
        // handler only reloads the list.
        showWaitingDialog(false);
        if (event.message == null && event.code.equals("-100")) {
            if (event.listData == null || event.listData.size() == 0) {
                // With no addresses, selectedAddress is null and confirm refuses to send; the old
                // rows are dropped so the add limit counts none.
                selectedAddress = null;
                addAddressButton.setVisibility(View.VISIBLE);
                addressListView.setVisibility(View.GONE);
                addressList.clear();
                loadingView.showSuccess();
            } else {
                addAddressButton.setVisibility(View.VISIBLE);
                addressListView.setVisibility(View.VISIBLE);
                // clear empties the previous list object before the field takes the event's list,
                // which setItems then gives to the adapter.
                addressList.clear();
                addressList = event.listData;

                // The first address is selected by default: with three addresses, index 0 becomes
                // selectedAddress and indexes 1 and 2 are unmarked.
                for (int i = 0; i < addressList.size(); i++) {
                    if (i == 0) {
                        addressList.get(i).isSelect = true;
                        selectedAddress = addressList.get(i);
                    } else {
                        addressList.get(i).isSelect = false;
                    }
                }
                // The adapter is created on the first non-empty load only; the select handler
                // needs it to exist.
                if (addressAdapter == null) {
                    addressAdapter = new ConfirmPrizeAddressAdapter(this, addressList, this);
                    addressListView.setAdapter(addressAdapter);
                } else {
                    addressAdapter.setItems(addressList);
                }
                // Recomputes the list view's height after its rows change.
                ListViewUtils.fixListViewHeight(addressListView);
                // ConfirmPrizeHideLoadingTask runs with this activity 200 ms later, after the
                // height is set.
                AppResources.postDelayed(new ConfirmPrizeHideLoadingTask(this), 200);
            }

        } else {
            // A failed load shows the error screen only when no addresses are listed; otherwise
            // they stay and a toast is shown.
            if (addressList.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常");
            }
        }
    }

    public void onEventMainThread(AddressSelectEvent event) {
        // Marks only the row at event.position: with position 1 of three rows, row 1 becomes
        // selectedAddress and rows 0 and 2 are unmarked. A position outside the list unmarks every
        // row but leaves selectedAddress unchanged.
        for (int i = 0; i < addressList.size(); i++) {
            if (i == event.position) {
                addressList.get(i).isSelect = true;
                selectedAddress = addressList.get(i);
            } else {
                addressList.get(i).isSelect = false;
            }
        }
        addressAdapter.setItems(addressList);
    }

    public void onEventMainThread(ConfirmPrizeEvent event) {
        confirmRequest = null;
        showWaitingDialog(false);
        // Success needs a null message, code "-100" and a true result; the screen then closes.
        if (event.message == null && event.code.equals("-100")) {
            if (event.result) {
                showToast("提交成功！");
                finish();
            } else {
                showToast("对不起，可能因网络问题，提交信息失败");
            }
        } else {
            showToast("对不起，可能因网络问题，提交信息失败");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // All three inputs are read, but only those of the current type are checked and sent.
            String qq = qqEditText.getText().toString().trim();
            String alipay = alipayEditText.getText().toString().trim();
            String alipayName = alipayNameEditText.getText().toString().trim();

            if (virtualType.equals("0") || virtualType.equals("3") || virtualType.equals("4")) {
                if (selectedAddress == null) {
                    showToast("请添加收货地址");
                } else {
                    showWaitingDialog(true);
                    // All types use the same eight-argument call and fill the slots they do not
                    // use with empty strings; the address types send the recipient, mobile and
                    // address of selectedAddress.
                    confirmRequest = orderService.confirmPrize(args.getInt("lotteryId"), currentUser.id, args.getInt("productId"),
                            "", "", selectedAddress.to, selectedAddress.mobile, selectedAddress.address);
                }
            } else if (virtualType.equals("1")) {
                if (TextUtils.isEmpty(qq)) {
                    showToast("QQ不能为空");
                } else {
                    showWaitingDialog(true);
                    confirmRequest = orderService.confirmPrize(args.getInt("lotteryId"), currentUser.id, args.getInt("productId"),
                            qq, "", "", "", "");
                }
            } else if (virtualType.equals("2")) {
                // The Alipay type needs both the account and the real name; the account is checked
                // first.
                if (TextUtils.isEmpty(alipay)) {
                    showToast("支付宝账号不能为空");
                } else if (TextUtils.isEmpty(alipayName)) {
                    showToast("真实姓名不能为空");
                } else {
                    showWaitingDialog(true);
                    confirmRequest = orderService.confirmPrize(args.getInt("lotteryId"), currentUser.id, args.getInt("productId"),
                            "", alipay, alipayName, "", "");
                }
            }
        } else if (v.getId() == R.id.add_address) {
            // At most three addresses: with three listed, the add screen is refused with a toast
            // until one is deleted.
            if (addressList.size() < 3) {
                // No result is awaited; onResume reloads the list when this screen comes back.
                startActivity(new Intent(this, AddAddressActivity.class));
            } else {
                showToast("最多只能有三条记录，请向左滑动地址并删除，才可添加新地址！");
            }
        }
    }

    public void onEventMainThread(DeleteAddressEvent event) {
        // Both listeners receive this activity; the delete listener also gets the event naming the
        // address to remove.
        deleteDialog = createDialog(new DeleteAddressDialogListener(this, event), new ConfirmPrizeDismissListener(this), R.string.dialog_address_message,
                R.string.ok_message, R.string.cancel_message);
        deleteDialog.show();
    }

    public void onEventMainThread(DeleteMyAddressEvent event) {
        if (event.message == null && event.code.equals("-100")) {
            if (event.result) {
                showToast("删除地址成功");
                // A successful delete reloads the addresses; the waiting dialog stays until the
                // AddressListEvent handler hides it.
                addressRequest = addressService.getAddressList(currentUser.id);
            } else {
                showToast("网络异常，删除地址失败");
                // On failure nothing is reloaded, so the dialog is hidden here.
                showWaitingDialog(false);
            }
        } else {
            showToast("网络异常，删除地址失败");
            showWaitingDialog(false);
        }
    }
}
