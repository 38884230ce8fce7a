/*
 * Builds one process-wide BaseModelManager and fills it with bindings from API interface classes
 * to service instances. getInstance creates the registry lazily on first call. Registration runs
 * from the onCreate override, which hands off to registerServices. Each register call pairs one
 * interface class with one freshly built implementation. Callers therefore reach a service through
 * the interface it was registered under, not through its concrete class.
 */
package com.evnelia.mm.service;

import android.content.Context;

import com.talvirel.common.base.observer.BaseModelManager;
import com.evnelia.mm.service.activity.ActivityApi;
import com.evnelia.mm.service.activity.ActivityService;
import com.evnelia.mm.logic.user.order.OrderApi;
import com.evnelia.mm.logic.user.order.OrderService;
import com.evnelia.mm.api.account.ProfileServiceImpl;
import com.evnelia.mm.service.user.address.AddressApi;
import com.evnelia.mm.service.user.address.AddressModel;
import com.evnelia.mm.service.user.misc.MiscApi;
import com.evnelia.mm.service.user.misc.MiscModel;
import com.evnelia.mm.service.user.record.BuyRecordApi;
import com.evnelia.mm.service.user.record.BuyRecordModel;
import com.evnelia.mm.api.sms.SmsApi;
import com.evnelia.mm.api.sms.SmsModel;
import com.evnelia.mm.service.bill.BillApi;
import com.evnelia.mm.service.bill.BillService;
import com.evnelia.mm.lottery.LotteryRepository;
import com.evnelia.mm.lottery.LotteryService;
import com.evnelia.mm.service.notification.NotificationApi;
import com.evnelia.mm.service.notification.NotificationService;
import com.evnelia.mm.product.ProductRepository;
import com.evnelia.mm.product.ProductService;
import com.evnelia.mm.service.profile.ProfileApi;
import com.evnelia.mm.service.profile.ProfileService;
import com.evnelia.mm.redenvelope.RedEnvelopeRepository;
import com.evnelia.mm.redenvelope.RedEnvelopeService;
import com.evnelia.mm.service.share.ShareApi;
import com.evnelia.mm.service.share.ShareModel;
import com.evnelia.mm.service.startup.StartupApi;
import com.evnelia.mm.service.startup.StartupModel;
import com.evnelia.mm.service.version.VersionApi;
import com.evnelia.mm.service.version.VersionService;

public class ServiceRegistry extends BaseModelManager {

    /**
     * Typed as the base manager, so callers of getInstance see only the BaseModelManager API; null
     * until the first getInstance call.
     */
    private static BaseModelManager instance;

    /**
     * Private, so getInstance is the only way to build a registry.
     */
    private ServiceRegistry(Context context) {
        super(context);
    }

    /**
     * Synchronized on the class so two threads racing on the first call cannot build two
     * registries. The Context is used only on that first call; later calls return the existing
     * instance and ignore their argument.
     */
    public static synchronized BaseModelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceRegistry(context);
        }

        return instance;
    }

    @Override
    protected void onCreate(Context context) {
        // Registration runs from the base manager's onCreate hook rather than from the
        // constructor.
        registerServices(context);
    }

    // Binds each service interface to its implementation.
    private void registerServices(Context context) {
        register(ProductService.class, new ProductRepository());
        register(MiscApi.class, new MiscModel());
        // Fully qualified because the simple name ProfileService is imported from the
        // service.profile package, which is the one bound to ProfileApi further down.
        register(com.evnelia.mm.api.account.ProfileService.class, new ProfileServiceImpl());
        register(SmsApi.class, new SmsModel());
        register(MiscApi.class, new MiscModel());
        register(BuyRecordApi.class, new BuyRecordModel());
        register(BillApi.class, new BillService());
        register(LotteryService.class, new LotteryRepository());
        register(ShareApi.class, new ShareModel());
        // This ProfileService is the empty ApiModule from service.profile, not the account class
        // bound above.
        register(ProfileApi.class, new ProfileService());
        register(AddressApi.class, new AddressModel());
        register(VersionApi.class, new VersionService());
        register(NotificationApi.class, new NotificationService());
        register(RedEnvelopeService.class, new RedEnvelopeRepository());
        register(ActivityApi.class, new ActivityService());
        register(StartupApi.class, new StartupModel());
        register(OrderApi.class, new OrderService());
    }
}
