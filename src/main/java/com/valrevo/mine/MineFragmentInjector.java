package com.valrevo.mine;

/**
 * Fills the injected members of MineFragment.
 */
public interface MineFragmentInjector {
    void injectMineFragment(MineFragment fragment);
}
