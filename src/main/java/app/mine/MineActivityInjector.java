package app.mine;

import com.valrevo.mine.MineActivity;

/**
 * Fills the injected members of MineActivity.
 */
public interface MineActivityInjector {
    void injectMineActivity(MineActivity activity);
}
