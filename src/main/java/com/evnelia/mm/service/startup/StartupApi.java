/*
 * Empty interface that puts the startup module under the shared Observer contract.
 */
package com.evnelia.mm.service.startup;

import com.talvirel.common.base.observer.Observer;

public interface StartupApi extends Observer {
}
