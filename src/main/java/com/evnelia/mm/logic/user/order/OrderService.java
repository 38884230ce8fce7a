package com.evnelia.mm.logic.user.order;

import com.evnelia.mm.service.ApiModule;

/**
 * Carries no requests of its own; registered so that OrderApi resolves to an instance.
 */
public class OrderService extends ApiModule implements OrderApi {
}
