package com.valrevo.frame;

/**
 * Listed in app.frame.di.AppComponent's modules; it adds no bindings of its own.
 */
@dagger.Module
public final class FrameModule {
}
