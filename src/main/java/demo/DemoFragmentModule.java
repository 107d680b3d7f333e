package demo;

import dagger.Module;

/**
 * The fragment component's own module, named by FragmentComponent. No fragment in the tree asks
 * for a binding of its own at that level, so it holds none.
 */
@Module
public abstract class DemoFragmentModule {
    private DemoFragmentModule() {
    }
}
