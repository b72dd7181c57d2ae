package app.debugger;

import adapters.AdapterInfo;
import ads.AdState;
import ads.AdUnit;

/////////////////////////////////////////////////////////////////////////////////////////////
//
//  Placeholder ad unit for an adapter that is not integrated.
//
/////////////////////////////////////////////////////////////////////////////////////////////

public class NotIntegratedAdapter extends AdUnit {

    @Override
    public int getAdapterVersion() {
        // Falls back to -1 when no adapter info was supplied.
        return adapterInfo != null ? adapterInfo.version : -1;
    }

    public NotIntegratedAdapter(AdapterInfo adapterInfo) {
        super(adapterInfo);
        // The state is set at construction, so this unit reports NOT_INTEGRATED from the outset.
        this.setStatus(null, AdState.NOT_INTEGRATED, null);
    }

}
