// Stand-in for the TG watch SDK's TGClient: one link to a watch, the members the app calls.
package com.talbeto.sdk;

public abstract class TGClient {
    public abstract void connect(String address);

    public abstract void disconnect();

    public abstract boolean isConnected();

    public abstract void release();

    public abstract void addConnectionListener(TGConnectionListener listener);

    public abstract void removeConnectionListener(TGConnectionListener listener);

    public abstract void addEventListener(TGEventListener listener);

    public abstract void removeEventListener(TGEventListener listener);

    public abstract boolean hasFunction(int function);

    public abstract int getDeviceId();

    public abstract int getDevicePlatform();

    public abstract int getContactCount();

    public abstract TGCommandBuilder getCommandBuilder();

    public abstract TGDialManager getDialManager();

    public abstract TGOTAManager getOtaManager();

    public abstract TGGpsManager getGpsManager();

    public abstract void registerHealthDataCallback(TGHealthDataCallback callback);

    public abstract void unregisterHealthDataCallback(TGHealthDataCallback callback);

    public abstract void registerWorkoutDataCallback(TGWorkoutDataCallback callback);

    public abstract void unregisterWorkoutDataCallback(TGWorkoutDataCallback callback);

    public abstract void syncHealthData();

    public abstract void syncWorkoutData();
}
