/*
 * Stands in for an adapter that has no ad unit implementation, and reports the NOT_INTEGRATED
 * state as soon as it is built so that its list row can still be shown.
 */
package app.debugger;

import adapters.AdapterInfo;
import ads.mediation.AdInitState;
import ads.mediation.AdUnit;

/////////////////////////////////////////////////////////////////////////////////////////////
//
//  Placeholder ad unit for an adapter that is not integrated.
//
/////////////////////////////////////////////////////////////////////////////////////////////

public class NotIntegratedAdapter extends AdUnit {

    /**
     * Returns -1 when no adapter info was given.
     */
    @Override
    public int getAdapterId() {
        return adapterInfo != null ? adapterInfo.id : -1;
    }

    public NotIntegratedAdapter(AdapterInfo adapterInfo) {
        super(adapterInfo);
        this.notifyState(null, AdInitState.NOT_INTEGRATED, null);
    }

}
