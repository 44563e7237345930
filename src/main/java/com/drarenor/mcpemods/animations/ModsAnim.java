package com.drarenor.mcpemods.animations;

import android.app.Activity;
import android.view.View;

import com.drarenor.mcpemods.R;

/**
 * Brings the parts of the home screen into view: the toolbar drops in, then the tool menu and the
 * section cards slide in one after another. Each part ends where the layout put it.
 */
public class ModsAnim {

    private static final long DURATION = 400;
    private static final long STEP = 100;

    private static Activity activity;

    public static void init(Activity activity) {
        ModsAnim.activity = activity;
    }

    public static void initToolBar() {
        enter(R.id.toolbar_actionbar, 0, 0, -100);
    }

    public static void initToolMenu() {
        int[] tools = {R.id.ic_share, R.id.ic_rate, R.id.ic_settings};
        for (int i = 0; i < tools.length; i++) {
            enter(tools[i], STEP * (i + 1), 0, -50);
        }
    }

    public static void initMainMenu() {
        int[] cards = {R.id.cMods, R.id.cMaps, R.id.cSkins, R.id.cTextures};
        for (int i = 0; i < cards.length; i++) {
            enter(cards[i], STEP * (i + 2), -300, 0);
        }
    }

    private static void enter(int id, long delay, float fromX, float fromY) {
        View view = activity.findViewById(id);
        view.setAlpha(0f);
        view.setTranslationX(fromX);
        view.setTranslationY(fromY);
        view.animate().alpha(1f).translationX(0).translationY(0).setStartDelay(delay).setDuration(DURATION);
    }
}
