/*
 * Chooses the timestamp to request sensitive words for, once the stored update time has been read.
 */
package com.eldanex.live.service;

import com.eldanex.live.lib.util.Logger2;

class LocalTimestampCallback implements SensitiveUpdateService.TimestampCallback {

    final SensitiveUpdateService service;

    LocalTimestampCallback(SensitiveUpdateService service) {
        this.service = service;
    }

    @Override
    public void onTimestamp(long time) {
        Logger2.info("SensitiveUpdateService", "getTimestamp : " + time);
        // Without the word file, the fixed default is requested whatever time was stored. When the
        // stored time equals that default, the existing file is deleted before the request.
        if (service.illegalFile.exists()) {
            if (time == 1460685971450L) {
                service.illegalFile.delete();
            }
            service.timeStore.getSensitiveWords(time);
        } else {
            service.timeStore.getSensitiveWords(1460685971450L);
        }
    }
}
