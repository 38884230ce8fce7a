/*
 * Collects a receiver name, phone number, province/city/district and detail address, and submits
 * them as a new address. The area row opens an inline picker of three linked wheels filled from a
 * province XML asset. Moving the province wheel refills the city wheel, which refills the district
 * wheel, and the confirm button writes the joined names into the area text. Saving validates the
 * form into shared string fields that submitAddress then reads. The server reply comes back as an
 * AddAddressEvent on the main thread, and leaving with any field filled asks for confirmation
 * first.
 */
package com.evnelia.mm.ui.persional.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirel.common.utils.ClipboardUtils;
import com.evnelia.mm.Event.AddAddressEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.api.account.ProfileService;
import com.evnelia.mm.api.account.ProfileServiceImpl;
import com.evnelia.mm.common.http.event.EventRequestCallback;
import com.evnelia.mm.common.views.StatusLayout;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.user.address.AddressApi;
import com.evnelia.mm.service.user.address.AddressModel;
import com.evnelia.mm.ui.ToolBarLoadingViewActivity;
import com.evnelia.mm.ui.ToolbarActivity;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Acts as its own click, touch and wheel-change listener, so each callback tells its source apart
 * by view id or by wheel instance.
 */
public class AddAddressActivity extends ToolBarLoadingViewActivity implements View.OnClickListener, View.OnTouchListener, OnWheelChangedListener {

    private View contentView;

    EditText addressInput;

    TextView areaText;
    private LinearLayout areaPicker;
    EditText nameInput;
    EditText phoneInput;
    private View areaRow;
    private WheelView provinceWheel, cityWheel, districtWheel;
    private Button confirmButton;
    private UserEntity currentUser;


    /**
     * Current picker selection; it is updated as the wheels move and joined into the area text on
     * confirm.
     */
    protected String selectedProvince;
    protected String selectedCity;
    protected String selectedDistrict = "";
    /**
     * Lookup tables rebuilt by loadAreaData. provinces holds the province wheel's items,
     * provinceCities maps a province name to its city names, and cityDistricts maps province name
     * plus city name to district names.
     */
    protected String[] provinces;
    protected Map<String, String[]> provinceCities = new HashMap<String, String[]>();
    protected Map<String, String[]> cityDistricts = new HashMap<String, String[]>();
    /**
     * District name to zipcode, read when the district wheel moves.
     */
    protected Map<String, String> districtCodes = new HashMap<String, String>();
    protected String selectedDistrictCode = "";
    private Boolean isLoading = false;
    /**
     * Trimmed form values. The save button or confirmExit sets them and submitAddress reads them,
     * so they must be filled before it runs.
     */
    String receiverName, phoneNumber, areaName, detailAddress;
    private AddressModel addressService;
    /**
     * Handles kept so onDestroy can cancel each one that is non-null.
     */
    private EventRequestCallback addRequest, pendingRequest, areaRequest;
    private TextView saveAction;
    private ProfileServiceImpl addressManagerService;

    /**
     * Parses the province_data.xml asset with SAX into the lookup tables. It sets the default
     * selection to the first district of the first city of the first province.
     */
    protected void loadAreaData() {
        AssetManager assetManager = getAssets();
        InputStream inputStream;

        try {
            inputStream = assetManager.open("province_data.xml");
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            AddressXmlParser parser = new AddressXmlParser();
            saxParser.parse(inputStream, parser);
            inputStream.close();
            List<ProvinceModel> provinceList = parser.getProvinceList();
            // The default selection is taken before the tables are built, from the first entries
            // of the parsed lists.
            if (provinceList != null && !provinceList.isEmpty()) {
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    selectedCity = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0).getDistrictList();

                    selectedDistrict = districtList.get(0).getName();
                    selectedDistrictCode = districtList.get(0).getZipcode();
                }
            }

            // Rebuilt on every call; the maps receive the same keys again, so repeated calls
            // overwrite entries rather than add new ones.
            provinces = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                provinces[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cities = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cities[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j).getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] districtArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        // 区/县对应的邮编，保存到districtCodes
                        districtCodes.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
                        districtArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到cityDistricts；省名在前，因为各省有同名的市（如市辖区）
                    cityDistricts.put(provinces[i] + cities[j], distrinctNameArray);
                }
                // 省-市的数据，保存到provinceCities
                provinceCities.put(provinceList.get(i).getName(), cities);
            }
        } catch (Throwable e) {
            // Any exception or error from opening, parsing or building the tables ends up here and
            // is only printed; entries already put stay in place.
            e.printStackTrace();
        } finally {
            inputStream = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registered until onDestroy, so an AddAddressEvent that arrives while paused still
        // closes the waiting dialog.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Builds the form views and wires the save action and touch listeners before returning the
     * inflated layout.
     */
    @Override
    protected View getContentView() {
        setupToolbar("添加地址", true);
        initViews();
        return contentView;
    }

    private void initViews() {
        contentView = View.inflate(this, R.layout.activity_add_address, null);
        nameInput = (EditText) contentView.findViewById(R.id.name);
        phoneInput = (EditText) contentView.findViewById(R.id.phone_number);
        areaText = (TextView) contentView.findViewById(R.id.area);
        addressInput = (EditText) contentView.findViewById(R.id.address);
        areaRow = contentView.findViewById(R.id.ll_area);
        // The save action comes from the toolbar base class rather than the inflated layout;
        // bindSaveButton makes it visible.
        saveAction = (TextView) getSureSaveView();
        areaPicker = (LinearLayout) contentView.findViewById(R.id.selcet);

        bindSaveButton();
        bindTouchListeners();
    }

    /**
     * Shows the success state right away with no request made first. It routes the toolbar's
     * navigation button through confirmExit, like the back key.
     */
    @Override
    protected void bindLoadingView(StatusLayout statusLayout) {
        statusLayout.showSuccess();
        currentUser = MyApplication.getCurrentUser();

        setOnToolBarNavigationClickListener(new ToolbarActivity.NavigationClickListener() {
            @Override
            public void onNavigationClick() {
                confirmExit();
            }
        });
    }


    private void bindTouchListeners() {
        nameInput.setOnTouchListener(this);
        phoneInput.setOnTouchListener(this);
        addressInput.setOnTouchListener(this);
        // The area row is a click target rather than a touch target, so tapping it opens the
        // picker through onClick.
        areaRow.setOnClickListener(this);
    }

    @Override
    protected void initLogics() {
        // Looked up here because submitAddress calls it; the profile service is fetched as well.
        addressService = (AddressModel) getLogic(AddressApi.class);
        addressManagerService = (ProfileServiceImpl) getLogic(ProfileService.class);
    }


    /**
     * The wheels live inside areaPicker, so lookups are scoped to it.
     */
    private void findWheelViews() {
        provinceWheel = (WheelView) areaPicker.findViewById(R.id.id_province);
        cityWheel = (WheelView) areaPicker.findViewById(R.id.id_city);
        districtWheel = (WheelView) areaPicker.findViewById(R.id.id_district);
        confirmButton = (Button) areaPicker.findViewById(R.id.btn_confirm);
    }

    private void bindWheelListeners() {
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);
        confirmButton.setOnClickListener(this);
    }


    /**
     * Fills the province wheel from freshly parsed data, then cascades the city and district
     * wheels from the province wheel's current item. Example: with every wheel at position 0, the
     * picker shows the first province, its first city and that city's first district.
     */
    private void showAreaPicker() {
        loadAreaData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinces));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        updateCityList();
        updateDistrictList();
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Each wheel refreshes only the wheels below it; the district wheel just updates the
        // selection.
        if (wheel == provinceWheel) {
            updateCityList();
        } else if (wheel == cityWheel) {
            updateDistrictList();
        } else if (wheel == districtWheel) {
            // Uses the wheel position as an index into the district names of selectedProvince's
            // selectedCity, which relies on updateDistrictList having set selectedCity for the
            // adapter shown now.
            selectedDistrict = cityDistricts.get(selectedProvince + selectedCity)[newValue];

            // Zipcode looked up by district name in the table filled by loadAreaData.
            selectedDistrictCode = districtCodes.get(selectedDistrict);

        }
    }

    /**
     * Takes the city at the city wheel's position within selectedProvince, so selectedProvince
     * must already match the province wheel.
     */
    private void updateDistrictList() {
        int cityIndex = cityWheel.getCurrentItem();
        selectedCity = provinceCities.get(selectedProvince)[cityIndex];
        String[] areas = cityDistricts.get(selectedProvince + selectedCity);

        // A city with no district entry gets one empty item, so the wheel has something to show
        // and areas[0] exists. The area text then ends with the city name.
        if (areas == null) {
            areas = new String[] {""};
        }

        districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        // The wheel fires onChanged only when its position changes, so the first district of the
        // new city is taken here as well.
        districtWheel.setCurrentItem(0);
        selectedDistrict = areas[0];
    }

    /**
     * Sets selectedProvince from the province wheel and resets the city wheel to its first city.
     * It then calls updateDistrictList directly, because setCurrentItem(0) on a wheel already at 0
     * fires no onChanged, as noted there.
     */
    private void updateCityList() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinces[pCurrent];
        String[] cities = provinceCities.get(selectedProvince);

        // Same empty placeholder as for districts, so the city wheel always has at least one item.
        if (cities == null) {
            cities = new String[] {""};
        }

        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cityWheel.setCurrentItem(0);
        updateDistrictList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId(  )) {
            case R.id.ll_area:
                // The waiting dialog brackets the XML parse and wheel setup, which run on this
                // thread before it is closed.
                showWaitingDialog(true);
                View view = getCurrentFocus();
                if (view != null) {
                    hideKeyboard(view);
                }
                hideKeyboard(areaText);
                // Views are looked up and change listeners added again on every click of the area
                // row.
                findWheelViews();
                bindWheelListeners();
                showAreaPicker();
                areaPicker.setVisibility(View.VISIBLE);
                showWaitingDialog(false);
                break;
            case R.id.btn_confirm:
                areaPicker.setVisibility(View.GONE);
                // Joined with no separator. Example: province A, city B and district C give "ABC",
                // and a city without districts gives "AB".
                areaText.setText(selectedProvince + selectedCity + selectedDistrict);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus registered in onResume and cancels each request handle still
        // held.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pendingRequest != null) {
            pendingRequest.cancelCall();
        }
        if (addRequest != null) {
            addRequest.cancelCall();
        }
        if (areaRequest != null) {
            areaRequest.cancelCall();
        }

    }


    /**
     * Validates in order and stops at the first problem with a toast: name, phone present, phone
     * format, area, then detail address. Only a form that passes every check reaches
     * submitAddress.
     */
    private void bindSaveButton() {
        saveAction.setVisibility(View.VISIBLE);
        saveAction.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                View view = getCurrentFocus();
                if (view != null) {
                    hideKeyboard(view);
                }

                // Stored in fields rather than locals because submitAddress reads them.
                receiverName = nameInput.getText().toString().trim();
                phoneNumber = phoneInput.getText().toString().trim();
                areaName = areaText.getText().toString().trim();
                detailAddress = addressInput.getText().toString().trim();

                if (TextUtils.isEmpty(receiverName)) {
                    showToast("收货人不能为空，请填写完整！");
                } else if (TextUtils.isEmpty(phoneNumber)) {
                    showToast("手机号码不能为空，请填写完整！");
                } else if (!ClipboardUtils.isMobileNumber(phoneNumber)) {
                    showToast("手机号码格式不正确！");
                } else if (TextUtils.isEmpty(areaName)) {
                    showToast("省市区不能为空，请填写完整！");
                } else if (TextUtils.isEmpty(detailAddress)) {
                    showToast("详细地址不能为空，请填写完整！");
                } else {
                    submitAddress();
                }
            }
        });
    }

    /**
     * Sends area and detail address as one string, e.g. "ABC" plus "No. 1" becomes "ABCNo. 1". The
     * waiting dialog stays up until onEventMainThread handles the AddAddressEvent.
     */
    final void submitAddress() {
        showWaitingDialog(true);
        addRequest = addressService.addAddress(areaName + detailAddress, phoneNumber, receiverName, MyApplication.getCurrentUser().id);
    }

    /**
     * Handles the reply to addAddress and always closes the waiting dialog first. The result flag
     * is read only when code is "-100" and message is null. Code "0202" gives a phone-format
     * toast, and any other code gives a network-failure toast.
     */
    public void onEventMainThread(AddAddressEvent event) {
        showWaitingDialog(false);
        String code = event.code;
        if (code.equals("-100") && event.message == null) {
            if (event.result) {
                showToast("添加地址成功！");
                // AddressActivity reloads its list in onResume, so the new entry shows once this
                // screen finishes.
                finish();
            } else {
                showToast("添加地址失败！");
            }
        } else if (code.equals("0202")) {
            showToast("手机号码格式不正确，请检测！");
        } else {
            showToast("网络异常,添加地址失败！");
        }
    }

    /**
     * Touching any of the three inputs hides the picker. Returning false leaves the touch
     * unconsumed, so the field still gets focus and the cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.name:
                areaPicker.setVisibility(View.GONE);
                break;
            case R.id.phone_number:
                areaPicker.setVisibility(View.GONE);
                break;
            case R.id.address:
                areaPicker.setVisibility(View.GONE);
                break;
        }


        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down action is taken over; returning true keeps it from default
        // handling, and every other event passes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmExit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Held in a field so its own button listeners can dismiss it.
     */
    AlertDialog confirmDialog;
    /**
     * Reads the form the same way the save button does. With all four fields empty it finishes at
     * once; otherwise it shows a dialog whose first listener tries to submit and whose second
     * discards the form and finishes.
     */
    final void confirmExit() {
        View view = getCurrentFocus();
        if (view != null) {
            hideKeyboard(view);
        }

        receiverName = nameInput.getText().toString().trim();
        phoneNumber = phoneInput.getText().toString().trim();
        areaName = areaText.getText().toString().trim();
        detailAddress = addressInput.getText().toString().trim();

        if (TextUtils.isEmpty(receiverName) && TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(areaName) && TextUtils.isEmpty(detailAddress)) {
            finish();
        } else {
            confirmDialog = createDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog.dismiss();
                    // This path checks only that each field is non-empty; unlike the save button,
                    // it does not call isMobileNumber.
                    if (TextUtils.isEmpty(receiverName)) {
                        showToast("收货人不能为空，请填写完整！");
                    } else if (TextUtils.isEmpty(phoneNumber)) {
                        showToast("手机号码不能为空，请填写完整！");
                    } else if (TextUtils.isEmpty(areaName)) {
                        showToast("省市区不能为空，请填写完整！");
                    } else if (TextUtils.isEmpty(detailAddress)) {
                        showToast("详细地址不能为空，请填写完整！");
                    } else {
                        submitAddress();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    confirmDialog.dismiss();
                    finish();
                }
            }, R.string.address_dialog_message,
                    R.string.address_ok_message, R.string.address_cancel_message
            );
            confirmDialog.show();
        }
    }

}
