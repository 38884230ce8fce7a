/*
 * ApiModule subclass for miscellaneous user features; it adds no requests and no state.
 */
package com.evnelia.mm.service.user.misc;

import com.evnelia.mm.service.ApiModule;

public class MiscModel extends ApiModule implements MiscApi {

}
