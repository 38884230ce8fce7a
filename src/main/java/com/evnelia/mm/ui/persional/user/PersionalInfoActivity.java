/*
 * Profile screen that edits the nickname and avatar and links to the mobile, address and delivery
 * screens. The view is built in createContentView, and the EventBus subscription runs from
 * loadContent until onDestroy. Each onResume reloads the user from MyApplication. A nickname
 * change goes through the profile service and returns as UpdateNicknameEvent. An avatar change
 * goes through four steps: pick an image, read its bytes, request an upload token
 * (AvaterTokenEvent), upload, then updateAvatar (UpdateAvatarEvent). The nickname and avatarUrl
 * fields hold the pending values until their success event, and saveUser then stores them.
 */
package com.evnelia.mm.ui.persional.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelia.mm.Event.AvaterTokenEvent;
import com.evnelia.mm.Event.ExistEvent;
import com.evnelia.mm.Event.UpdateAvatarEvent;
import com.evnelia.mm.Event.UpdateNicknameEvent;
import com.evnelia.mm.Event.UpdateUserInfoEvent;
import com.evnelia.mm.MyApplication;
import com.evnelia.mm.R;
import com.evnelia.mm.api.account.ProfileService;
import com.evnelia.mm.api.account.ProfileServiceImpl;
import com.evnelia.mm.entity.UserEntity;
import com.evnelia.mm.service.version.VersionApi;
import com.evnelia.mm.service.version.VersionService;
import com.evnelia.mm.ui.ToolbarActivity;
import com.evnelia.mm.ui.persional.address.AddressActivity;
import com.evnelia.mm.ui.persional.delivery.DeliveryActivity;
import com.evnelia.mm.utils.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import de.greenrobot.event.EventBus;

/**
 * The logged-in user's profile: nickname, avatar, mobile, the rows to the user's addresses and
 * deliveries, and logout. A change is saved with the user and told to the personal centre through
 * UpdateUserInfoEvent.
 */
public class PersionalInfoActivity extends ToolbarActivity implements View.OnClickListener {
    /**
     * This request code is passed to the picker and is the only one onActivityResult acts on.
     */
    static final int PICK_AVATAR = 1;

    private ImageView avatarView;
    private EditText nicknameView;
    private TextView mobileView;

    private ProfileServiceImpl profileService;
    private VersionService tokenService;
    private UserEntity user;
    private byte[] avatarBytes;
    private String nickname;
    private String avatarUrl;

    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_persional_info, null);
        avatarView = (ImageView) contentView.findViewById(R.id.avatar);
        nicknameView = (EditText) contentView.findViewById(R.id.nickname);
        mobileView = (TextView) contentView.findViewById(R.id.mobile);
        avatarView.setOnClickListener(this);
        contentView.findViewById(R.id.save_nickname).setOnClickListener(this);
        contentView.findViewById(R.id.bind_mobile).setOnClickListener(this);
        contentView.findViewById(R.id.addresses).setOnClickListener(this);
        contentView.findViewById(R.id.deliveries).setOnClickListener(this);
        contentView.findViewById(R.id.logout).setOnClickListener(this);
        return contentView;
    }

    @Override
    protected void loadContent() {
        setupToolbar("个人资料", true);
        // This subscription lets EventBus call the onEventMainThread methods below on the main
        // thread; onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The mobile may have changed on the bind screen.
        user = MyApplication.getCurrentUser();
        // The user is replaced by a fresh copy on every resume, so an edited nickname that was
        // never saved is dropped. While logged out this copy is an empty entity.
        ImageLoader.getInstance().displayImage(user.avatar, avatarView, ImageOptions.forAvatar());
        nicknameView.setText(user.nickName);
        mobileView.setText(user.mobile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initLogics() {
        profileService = (ProfileServiceImpl) getLogic(ProfileService.class);
        tokenService = (VersionService) getLogic(VersionApi.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_AVATAR);
                break;
            case R.id.save_nickname:
                // The trimmed text counts a nickname of only spaces as empty, and it is kept in
                // the field so the answer handler can apply it.
                nickname = nicknameView.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    showToast("昵称不能为空！");
                } else {
                    hideKeyboard(nicknameView);
                    showWaitingDialog(true);
                    // The waiting dialog stays open until UpdateNicknameEvent closes it.
                    profileService.updateNickname(nickname, user.id);
                }
                break;
            case R.id.bind_mobile:
                startActivity(new Intent(this, PersionalBingOrChangeMobileActivity.class));
                break;
            case R.id.addresses:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.deliveries:
                startActivity(new Intent(this, DeliveryActivity.class));
                break;
            case R.id.logout:
                EventBus.getDefault().post(new ExistEvent());
                finish();
                break;
        }
    }

    /**
     * The picked picture is read whole, then uploaded once the upload token is there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a cancelled pick, or a result with no data or no URI
        // are ignored.
        if (requestCode != PICK_AVATAR || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The image is copied in 4096-byte reads until -1 and held whole in memory; a
            // 10000-byte image takes reads of 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            avatarBytes = out.toByteArray();
        } catch (Exception e) {
            // On a read failure no dialog was opened and no token is requested.
            showToast("图片读取失败！");
            return;
        }
        showWaitingDialog(true);
        // The answer arrives as AvaterTokenEvent, which carries the token and domain that the
        // upload needs.
        tokenService.getAvatarToken();
    }

    public void onEventMainThread(final AvaterTokenEvent event) {
        // The upload starts only when there is no message, the code is "-100" and result is true;
        // any other answer closes the waiting dialog with a toast.
        if (event.message == null && event.code.equals("-100") && event.result) {
            new UploadManager().put(avatarBytes, null, event.token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK() && response != null && response.has("key")) {
                        // The URL joins the event's domain and the returned key with a slash; for
                        // domain d and key k it is d/k. It is kept so UpdateAvatarEvent can apply
                        // it.
                        avatarUrl = event.domain + "/" + response.optString("key");
                        profileService.updateAvatar(avatarUrl, user.id);
                    } else {
                        // The waiting dialog, opened before the token request, stays open through
                        // the upload and is closed on each failure branch or by the update answer.
                        showWaitingDialog(false);
                        showToast("头像上传失败，请检查网络！");
                    }
                }
            }, null);
        } else {
            showWaitingDialog(false);
            showToast("头像上传失败，请检查网络！");
        }
    }

    public void onEventMainThread(UpdateAvatarEvent event) {
        showWaitingDialog(false);
        // Boolean.TRUE.equals treats a null result as a failure.
        if (event.message == null && event.code.equals("-100") && Boolean.TRUE.equals(event.result)) {
            user.avatar = avatarUrl;
            saveUser("头像修改成功！");
            ImageLoader.getInstance().displayImage(user.avatar, avatarView, ImageOptions.forAvatar());
        } else {
            showToast("头像修改失败！");
        }
    }

    public void onEventMainThread(UpdateNicknameEvent event) {
        showWaitingDialog(false);
        if (event.message == null && event.code.equals("-100") && Boolean.TRUE.equals(event.result)) {
            user.nickName = nickname;
            saveUser("昵称修改成功！");
        } else {
            showToast("昵称修改失败！");
        }
    }

    /**
     * This persists the edited user, posts UpdateUserInfoEvent so the personal centre refreshes,
     * and then shows the success message.
     */
    private void saveUser(String message) {
        MyApplication.saveUser(user);
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        showToast(message);
    }
}
