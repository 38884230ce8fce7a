/*
 * Empty ApiModule registered under ProfileApi; it defines no requests of its own.
 */
package com.evnelia.mm.service.profile;

import com.evnelia.mm.service.ApiModule;

public class ProfileService extends ApiModule implements ProfileApi {
}
