/*
 * Fluent holder whose methods each record one setting and return this: network, adapter and
 * custom-event extras go into the ExtrasBuilder a, and a string goes into b.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import adextras.ExtrasBuilder;

public final class zzc {
  public final ExtrasBuilder a = new ExtrasBuilder();
  
  public String b;
  
  public final zzc zza(NetworkExtras extras) {
    this.a.addNetworkExtras(extras);
    return this;
  }
  
  public final zzc zzb(Class<? extends MediationAdapter> adapterClass, Bundle bundle) {
    // Keyed by the adapter's class name, so a second bundle for the same class replaces the first.
    this.a.adapterExtras.putBundle(adapterClass.getName(), bundle);
    return this;
  }
  
  public final zzc zzc(Class<? extends CustomEvent> customEventClass, Bundle bundle) {
    this.a.addCustomEventExtras(customEventClass, bundle);
    return this;
  }
  
  public final zzc zzd(String value) {
    this.b = value;
    return this;
  }
}
