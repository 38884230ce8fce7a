/*
 * On a tap on a product-detail banner, shows the waiting dialog and sends a signed GET for the
 * banner's product id, handing the reply to ProductRefreshCallback.
 */
package com.evnelia.mm.common.views;

import android.view.View;

import com.evnelia.mm.MyActivity;
import com.evnelia.mm.entity.FocusPicListEntity;
import com.evnelia.mm.utils.ParamSigner;
import com.zhy.http.okhttp.OkHttpUtils;

class ProductRefreshListener implements View.OnClickListener {

    final FocusPicPageBinder owner;
    final FocusPicListEntity entity;

    ProductRefreshListener(FocusPicPageBinder owner, FocusPicListEntity entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        ((MyActivity) owner.view.context).showWaitingDialog(true);
        // The view's shared signParams map is cleared first, so only productIds goes into the
        // signature, matching the one business parameter sent.
        owner.view.signParams.clear();
        owner.view.signParams.put("productIds", entity.productId + "");
        OkHttpUtils.get()
                .url("http://api.shop.example/1/manifest/refresh")
                .addParams("productIds", entity.productId + "")
                .addParams("sign", ParamSigner.signParams(owner.view.signParams, 1))
                .build().execute(new ProductRefreshCallback(this));
    }

}
