/*
 * Empty interface that puts the SMS module under the shared Observer contract.
 */
package com.evnelia.mm.api.sms;

import com.talvirel.common.base.observer.Observer;

public interface SmsApi extends Observer {
}
