/*
 * Shows the current user's saved addresses, reloading them from the address service each time the
 * screen resumes. Results arrive as bus events handled on the main thread. AddressListEvent fills
 * the list or the empty view, and DeleteAddressEvent from a row's delete button asks for
 * confirmation. DeleteMyAddressEvent reports the deletion and triggers another reload. The footer
 * opens AddAddressActivity while fewer than three addresses exist.
 */
package com.evnelia.mm.ui.persional.address;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evnelia.mm.Event.AddressListEvent;
import com.evnelia.mm.Event.DeleteAddressEvent;
import com.evnelia.mm.Event.DeleteMyAddressEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.entity.AddressListEntity;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.user.address.AddressApi;
import com.evnelia.mm.service.user.address.AddressModel;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.utils.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends ToolBarLoadingViewActivity {


    private View emptyView;
    private ListView listView;
    private AddressItemAdapter addressAdapter;
    AddressModel addressService;
    View addFooterView;
    private EventRequestCallback loadRequest;
    private List<AddressListEntity> addresses = new ArrayList<AddressListEntity>();
    private UserEntity currentUser;
    AlertDialog deleteDialog;
    /**
     * Last successful list reply; the footer does nothing until one arrives.
     */
    AddressListEvent lastListEvent;

    @Override
    protected View getContentView() {
        setupToolbar("地址列表", true);
        View contentView = View.inflate(this, R.layout.activity_address, null);
        listView = (ListView) contentView.findViewById(R.id.list);
        emptyView = contentView.findViewById(R.id.empty);
        return contentView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistered while paused, so replies posted meanwhile are not delivered here; onResume
        // requests the list again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        loadRequest = addressService.getAddressList(currentUser.id);
    }

    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showLoading();
        currentUser = MyApplication.getCurrentUser();
        addFooterView = getAddAddressView();
        addFooterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first successful list reply are ignored. Example: with two
                // addresses the add screen opens, while three show the limit toast.
                if (lastListEvent != null) {
                    if (lastListEvent.listData == null || lastListEvent.listData.size() < 3) {
                        startActivity(new Intent(AddressActivity.this, AddAddressActivity.class));
                    } else {
                        showToast("最多只能有三条记录，请向左滑动地址并删除，才可添加新地址！");
                    }
                }
            }
        });
    }

    @Override
    protected void initLogics() {
        addressService = (AddressModel) getLogic(AddressApi.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadRequest != null) {
            loadRequest.cancelCall();
            loadRequest = null;
        }
    }

    public void onEventMainThread(AddressListEvent event) {
        // Also closes the waiting dialog left open by a delete, since a successful delete reloads
        // the list.
        showWaitingDialog(false);
        // Cleared so onDestroy does not cancel a call that has already replied.
        loadRequest = null;
        if (event.message == null && event.code.equals("-100")) {
            lastListEvent = event;
            if (event.listData != null && event.listData.size() != 0) {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                addresses.clear();
                // The old list is cleared, then the field is pointed at the event's list, which
                // the adapter receives next.
                addresses = event.listData;
                if (addressAdapter == null) {
                    addressAdapter = new AddressListAdapter(addresses, AddressActivity.this);
                    listView.setAdapter(addressAdapter);
                } else {
                    addressAdapter.setItems(addresses);
                }
                // When rows exist, the success state and footer appear after a 200 ms delay; for
                // the empty view they appear at once.
                AppResources.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.showSuccess();
                        addFooterView.setVisibility(View.VISIBLE);
                    }
                }, 200);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                loadingView.showSuccess();
                addFooterView.setVisibility(View.VISIBLE);
            }
        } else {
            // With nothing shown yet, the whole screen switches to the error state; with rows
            // already shown, they stay and only a toast appears.
            if (addresses.size() == 0) {
                loadingView.showError();
            } else {
                showToast("网络异常");
            }
        }
    }


    /**
     * Posted by a row's delete button. The first dialog listener starts the delete, whose reply
     * comes back as DeleteMyAddressEvent.
     */
    public void onEventMainThread(final DeleteAddressEvent event) {
        deleteDialog = createDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showWaitingDialog(true);
                addressService.deleteAddress(event.id);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteDialog.dismiss();
            }
        }, R.string.dialog_address_message,
                R.string.ok_message, R.string.cancel_message
        );
        deleteDialog.show();
    }

    public void onEventMainThread(DeleteMyAddressEvent event) {
        // On success the list is reloaded and the waiting dialog stays up until that reply
        // arrives; on any failure it closes here.
        if (event.message == null && event.code.equals("-100")) {
            if (event.result) {
                showToast("删除地址成功");
                loadRequest =addressService.getAddressList(currentUser.id);

            } else {
                showToast("网络异常，删除地址失败");
                showWaitingDialog(false);
            }
        } else {
            showToast("网络异常，删除地址失败");
            showWaitingDialog(false);
        }

    }

    /**
     * Concrete subclass set on the ListView; it adds nothing to AddressItemAdapter.
     */
    class AddressListAdapter extends AddressItemAdapter<AddressListEntity> {
        AddressListAdapter(List items, Context context) {
            super(items, context);
        }
    }


}
