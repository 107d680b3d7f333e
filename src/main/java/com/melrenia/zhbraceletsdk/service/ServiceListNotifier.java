package com.melrenia.zhbraceletsdk.service;

import java.util.ArrayList;

import app.bracelet.callback.SimpleCallback;

/**
 * Tells the connector listeners about the link: onStart when the watch is ready (notifications
 * enabled), onFinish when it is lost.
 */
class ServiceListNotifier {
    static void notifyConnected(ArrayList<SimpleCallback> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onStart();
        }
    }

    static void notifyDisconnected(ArrayList<SimpleCallback> listeners) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onFinish();
        }
    }
}
