/*
 * Marker interface for the profile module; it adds no methods to BaseModule.
 */
package com.evnelia.mm.api.account;

import com.talvirel.common.base.observer.BaseModule;

public interface ProfileService extends BaseModule {

}
