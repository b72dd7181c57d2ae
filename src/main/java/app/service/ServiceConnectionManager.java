/*
 * Binds and unbinds Android services, recording each ServiceConnection in a concurrent map so
 * unbind can pass the tracked connection to unbindService and drop the record. getInstance creates
 * one shared instance lazily. Binding first refuses a package flagged as stopped, then records the
 * connection and calls bindService. The record is removed if the bind returns false or throws.
 * Connections that are zzs instances skip the map in both directions.
 */
package app.service;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.RecentlyNonNull;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import com.google.android.gms.common.internal.zzs;
import com.google.android.gms.common.wrappers.Wrappers;

/**
 * Keeps track of service connections bound through it so that they can be unbound later.
 */
public class ServiceConnectionManager {

    /**
     * Guards only the creation of instance in getInstance.
     */
    public static final Object lock;

    /**
     * It is volatile so the unlocked read in getInstance sees a fully built object created on
     * another thread.
     */
    @Nullable
    public static volatile ServiceConnectionManager instance;

    /**
     * Maps each tracked connection to itself. An entry means bindWithTracking recorded it and it
     * has not since been unbound or failed.
     */
    @RecentlyNonNull
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> connections;

    static {
        lock = new Object();
    }

    public ServiceConnectionManager() {
        this.connections = new ConcurrentHashMap<ServiceConnection, ServiceConnection>();
    }

    @RecentlyNonNull
    public static ServiceConnectionManager getInstance() {
        // The unlocked test keeps later calls lock-free. The locked test stops two threads from
        // both creating an instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnectionManager();
                }
            }
        }
        ServiceConnectionManager singleton = instance;
        Objects.requireNonNull(singleton, "null reference");
        return singleton;
    }

    @SuppressLint(value = {"UntrackedBindService"})
    public void unbind(@RecentlyNonNull Context context,
                       @RecentlyNonNull ServiceConnection serviceConnection) {

        // Untracked and zzs connections go straight to unbindService. Errors, such as
        // IllegalArgumentException for a connection that is not bound, are dropped.
        if (serviceConnection instanceof zzs || !connections.containsKey(serviceConnection)) {
            try {
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException) {
                // failures to unbind are ignored
            }
        } else {
            try {
                ServiceConnection exists = this.connections.get(serviceConnection);
                try {
                    context.unbindService(exists);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException) {
                    // failures to unbind are ignored
                }
            } finally {
                // Removal sits in finally, so the record goes even if unbindService throws
                // something not caught above.
                this.connections.remove(serviceConnection);
            }
        }
    }

    @SuppressLint(value = {"UntrackedBindService"})
    public final boolean bindWithTracking(Context context,
                                          String logTag,
                                          Intent intent,
                                          ServiceConnection connection,
                                          int flags, boolean watchInvalidation) {

        ComponentName component = intent.getComponent();
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // NameNotFoundException is ignored, so a package the PackageManager cannot find still
            // proceeds to bindService.
            try {
                // A stopped package is not bound
                if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ex) {
            }
        }
        // zzs connections are bound without being recorded, matching how unbind treats them.
        if (connection instanceof zzs) {
            return context.bindService(intent, connection, flags);
        }
        // putIfAbsent keeps the first record, so binding the same connection again leaves the map
        // unchanged.
        ServiceConnection putIfAbsent = this.connections.putIfAbsent(connection, connection);
        if (putIfAbsent != null) {
            if (connection != putIfAbsent) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, logTag, intent.getAction());
            }
        }
        // If bindService returns false or throws, the record is removed so unbind will not treat
        // the connection as tracked. remove(key, value) deletes the entry only while it still maps
        // to this connection.
        try {
            boolean bound = context.bindService(intent, connection, flags);
            if (!bound) {
                this.connections.remove(connection, connection);
            }
            return bound;
        } catch (Throwable throwable) {
            this.connections.remove(connection, connection);
            throw throwable;
        }
    }

    /**
     * Delegates to bindWithTracking, passing the context's class name as the tag.
     */
    public boolean bind(@RecentlyNonNull Context context,
                        @RecentlyNonNull Intent intent,
                        @RecentlyNonNull ServiceConnection serviceConnection,
                        int flags) {

        String callerClassName = context.getClass().getName();
        boolean watchInvalidation = true;
        return this.bindWithTracking(context, callerClassName,
                intent, serviceConnection, flags, watchInvalidation);

    }
}
