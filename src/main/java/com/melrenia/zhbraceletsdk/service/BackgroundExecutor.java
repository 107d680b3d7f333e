package com.melrenia.zhbraceletsdk.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One worker thread for writes that must not block a GATT callback. */
class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    static ExecutorService getInstance() {
        return EXECUTOR;
    }
}
